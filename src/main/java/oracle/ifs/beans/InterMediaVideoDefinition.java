/*
 * Definition that tags new objects with InterMediaVideo.CLASS_NAME; the text reader, language and
 * resolve behaviour all come from InterMediaSourceDefinition.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public class InterMediaVideoDefinition extends InterMediaSourceDefinition
{
    Reader m_TextReader;


    public InterMediaVideoDefinition() throws IfsException
    {
        setClassname(InterMediaVideo.CLASS_NAME);
        m_TextReader = null;
    }
    
    public InterMediaVideoDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }


}
