/*
 * Definition that requests the INTERMEDIAAUDIOCDTRACK class name; the implicit superclass
 * constructor first sets INTERMEDIAAUDIO, and the assignment here then replaces it.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public class InterMediaAudioCdTrackDefinition extends InterMediaAudioDefinition
{
    Reader m_TextReader;


    public InterMediaAudioCdTrackDefinition() throws IfsException
    {
        setClassname("INTERMEDIAAUDIOCDTRACK");
        m_TextReader = null;
    }
    
    public InterMediaAudioCdTrackDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }


}
