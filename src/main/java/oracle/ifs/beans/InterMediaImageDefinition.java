/*
 * Definition that tags new objects with InterMediaImage.CLASS_NAME; the text reader, language and
 * resolve behaviour all come from InterMediaSourceDefinition.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public class InterMediaImageDefinition extends InterMediaSourceDefinition
{
    Reader m_TextReader;


    public InterMediaImageDefinition() throws IfsException
    {
        setClassname(InterMediaImage.CLASS_NAME);
        m_TextReader = null;
    }
    
    public InterMediaImageDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }


}
