package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * Turns the result of a Command into the protocol's answer, e.g. writes its reply.
 */
public interface ResultTranslator
{
    /**
     * @param context the caller's context, e.g. the IfsServerChannel that read the command.
     * @param result the result of the command.
     * @return the translated result, returned by CommandInvoker.invoke.
     * @exception IfsException if the result can't be translated.
     */
    public Object translateResult(Object context, Object result) throws IfsException;
}
