/*
 * Stand-in part of the command utility protocol (CUP) server: sends the
 * result of a command to the client as its final reply.
 */
package oracle.ifs.protocols.cup.server;

import oracle.ifs.adk.framework.common.ResultTranslator;
import oracle.ifs.common.IfsException;

/**
 * Writes the reply line a CupCommand returned on the channel that read the
 * command.
 */
public class CupReplyTranslator implements ResultTranslator
{
   /**
    * @param context the CupServerChannel
    * @param result the reply line
    * @return the reply line
    */
   public Object translateResult(Object context, Object result) throws IfsException
   {
      ((CupServerChannel) context).reply((String) result);
      return result;
   }
}
