package oracle.ifs.beans;

import java.util.Hashtable;

import oracle.ifs.common.IfsException;

/**
 * Media system object definition class
 *    identifies that the system object definition subclasses
 *    define attributes of a Media content representation
 *    within a Library to an Iceni server.
 *
 *@see Media
 */
public class MediaDefinition extends SystemObjectDefinition
{
/**
 * default media object definition
 * @exception IfsException
 *     the runtime exception
 */
    public MediaDefinition () throws IfsException
    {
        super();
        // Any class name set by super() is replaced with MEDIA; subclass constructors run after
        // this and replace MEDIA in turn.
        setClassname(Media.CLASS_NAME);
    }

/**
 * media object definition bound to a session
 * @param session the LibrarySession that this definition is bound to.
 * @exception IfsException
 *     the runtime exception
 */
    public MediaDefinition (LibrarySession session) throws IfsException
    {
        // this() runs first so the class name is set before the session is attached.
        this();
        m_Session = session;
    }

/**
* Sets the system option for the context preferences.
*
*@param contextPrefs the context preferences to set.
*@exception IfsException
*     the runtime exception
*/
    public void setContextPreferences(Hashtable contextPrefs)
            throws IfsException
    {
        // The whole table is passed as one value under the system option "ContextPreferences".
        setSystemOption("ContextPreferences", contextPrefs);
    }

/**
* Sets the system options for LOB (storage) parameters.
*
*@param lobParams the LOB parameters to set.
*@exception IfsException
*     the runtime exception
*/
    public void setLobParameters(Hashtable lobParams)
            throws IfsException
    {
        // The whole table is passed as one value under the system option "LobParameters".
        setSystemOption("LobParameters", lobParams);
    }       
}
