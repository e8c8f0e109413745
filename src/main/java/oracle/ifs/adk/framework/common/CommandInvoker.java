package oracle.ifs.adk.framework.common;

import java.util.Hashtable;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * Runs the Command registered for a key: its ArgumentTranslator, the command, then its
 * ResultTranslator. A command registered by class name is created when first invoked.
 */
public class CommandInvoker
{
    /**
     * The session of the server thread that created the invoker
     */
    protected LibrarySession m_Session;

    /**
     * Registered commands: key to Object[] { Command or class name, ArgumentTranslator,
     * ResultTranslator }
     */
    protected Hashtable m_Commands;

    public CommandInvoker(LibrarySession session)
    {
        m_Session = session;
        m_Commands = new Hashtable();
    }

    /**
     * Registers the class (which implements Command) under the key.
     */
    public void registerCommand(Object key, String cmdName, ArgumentTranslator argTrans,
            ResultTranslator resultTrans) throws IfsException
    {
        m_Commands.put(key, new Object[] { cmdName, argTrans, resultTrans });
    }

    /**
     * Registers the command instance under the key.
     */
    public void registerCommand(Object key, Command cmd, ArgumentTranslator argTrans,
            ResultTranslator resultTrans) throws IfsException
    {
        m_Commands.put(key, new Object[] { cmd, argTrans, resultTrans });
    }

    /**
     * Runs the command registered for the key.
     *
     * @param context the caller's context, handed to the translators and the command.
     * @param args the arguments the protocol read.
     * @param key the command key.
     * @return the result, translated when the command has a ResultTranslator.
     * @exception IfsException if no command is registered for the key, or the command fails.
     */
    public Object invoke(Object context, Object args, Object key) throws IfsException
    {
        if (key == null)
            throw new IfsException(68027, m_Session);
        Object[] entry = (Object[]) m_Commands.get(key);
        if (entry == null)
            throw new IfsException(68026, new Object[] { key }, m_Session);
        try
        {
            Command cmd = getCommand(entry);
            ArgumentTranslator argTrans = (ArgumentTranslator) entry[1];
            ResultTranslator resultTrans = (ResultTranslator) entry[2];
            Object cmdArgs = (argTrans == null) ? args : argTrans.translateArguments(context, args);
            Object result = cmd.execute(context, cmdArgs);
            return (resultTrans == null) ? result : resultTrans.translateResult(context, result);
        }
        catch (IfsException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IfsException(68028, new Object[] { key }, e, m_Session);
        }
    }

    /*
     * The command of an entry; one registered by class name is created once.
     */
    private synchronized Command getCommand(Object[] entry) throws Exception
    {
        if (entry[0] instanceof String)
            entry[0] = Class.forName((String) entry[0]).getDeclaredConstructor().newInstance();
        return (Command) entry[0];
    }
}
