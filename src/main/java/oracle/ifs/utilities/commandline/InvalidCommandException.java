/*
 * Checked exception signalling that a typed command name is not registered.
 */
package oracle.ifs.utilities.commandline;

public class InvalidCommandException extends Exception
{

    public InvalidCommandException(String msg)
    {
        super(msg);
    }
}
