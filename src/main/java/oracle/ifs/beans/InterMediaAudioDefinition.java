/*
 * Definition that requests the INTERMEDIAAUDIO class name; the session constructor chains to the
 * no-argument one before storing the session.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public class InterMediaAudioDefinition extends InterMediaSourceDefinition
{
    Reader m_TextReader;


    public InterMediaAudioDefinition() throws IfsException
    {
        setClassname("INTERMEDIAAUDIO");
        m_TextReader = null;
    }
    
    public InterMediaAudioDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }


}
