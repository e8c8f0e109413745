package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * Turns the arguments a protocol read into the arguments of a Command.
 */
public interface ArgumentTranslator
{
    /**
     * @param context the caller's context, e.g. the IfsServerChannel that read the command.
     * @param args the protocol-specific arguments.
     * @return the arguments for the command.
     * @exception IfsException if the arguments are not valid.
     */
    public Object translateArguments(Object context, Object args) throws IfsException;
}
