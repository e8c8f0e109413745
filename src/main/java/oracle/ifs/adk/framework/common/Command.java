package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * A command that a CommandInvoker runs for its key.
 */
public interface Command
{
    /**
     * Runs the command.
     *
     * @param context the caller's context, e.g. the IfsServerChannel that read the command.
     * @param args the arguments, as the command's ArgumentTranslator handed them on.
     * @return the result, handed to the command's ResultTranslator.
     * @exception IfsException if the command fails.
     */
    public Object execute(Object context, Object args) throws IfsException;
}
