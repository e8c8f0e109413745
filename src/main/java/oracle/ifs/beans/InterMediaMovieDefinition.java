/*
 * Definition that requests the INTERMEDIAMOVIE class name through a string literal; the text
 * reader, language and resolve steps come from InterMediaSourceDefinition.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public class InterMediaMovieDefinition extends InterMediaSourceDefinition
{
    Reader m_TextReader;


    public InterMediaMovieDefinition() throws IfsException
    {
        setClassname("INTERMEDIAMOVIE");
        m_TextReader = null;
    }
    
    public InterMediaMovieDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }


}
