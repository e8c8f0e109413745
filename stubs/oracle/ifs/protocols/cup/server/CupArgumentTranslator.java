/*
 * Stand-in part of the command utility protocol (CUP) server: turns the
 * argument text of a command line into the values its command works on.
 */
package oracle.ifs.protocols.cup.server;

import oracle.ifs.adk.framework.common.ArgumentTranslator;
import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.commandline.CommandlineArguments;

/**
 * Parses the argument text (e.g. <code>"my file.txt" copy.txt</code>) into its
 * positional values; quotes group words, and flags are left out.
 */
public class CupArgumentTranslator implements ArgumentTranslator
{
   /**
    * @return a String[] of the positional values, empty for no argument
    */
   public Object translateArguments(Object context, Object args) throws IfsException
   {
      if (args == null)
         return new String[0];
      return new CommandlineArguments((String) args).getPositionalArgumentValues();
   }
}
