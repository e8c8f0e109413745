/*
 * Definition for INTERMEDIASOURCE objects that also carries an optional text Reader and language.
 * When resolve runs, the reader is wrapped in a session ContentStreamSerializer and both values
 * are passed on as the ContentTextStream and ContentTextLanguage system options, so they must be
 * set before resolving.
 */
package oracle.ifs.beans;

import java.io.Reader;

import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsException;

public class InterMediaSourceDefinition extends CategoryDefinition
{
    protected Reader m_TextReader;
    protected String m_TextLanguage;


    public InterMediaSourceDefinition() throws IfsException
    {
        setClassname(InterMediaSource.CLASS_NAME);
        m_TextReader = null;
        m_TextLanguage = null;
    }
    
    public InterMediaSourceDefinition(LibrarySession session) throws IfsException
    {
        this();
        m_Session =  session;
    }

    public Reader getTextReader() throws IfsException 
    {
      return m_TextReader; 
    }
    
    public void setTextReader(Reader textReader) throws IfsException 
    {
      m_TextReader = textReader;
    }

    public String getTextLanguage() throws IfsException 
    {
      return m_TextLanguage;
    }

    public void setTextLanguage(String language) throws IfsException 
    {
      m_TextLanguage = language;
    }


    /**
     * Runs the superclass resolve first, then sets both options on every call; with no reader,
     * ContentTextStream is set to null rather than left out.
     */
    protected void resolve(LibrarySession sess) throws IfsException
    {
        super.resolve(sess);
        
        ContentStreamSerializer css = null;
        if (m_TextReader != null)
        {
        	css = sess.newContentStreamSerializer();
        	css.setContentReader(m_TextReader);
        }
        
        // set the options
        setSystemOption("ContentTextStream", css);        
        setSystemOption("ContentTextLanguage", m_TextLanguage);    
        
        
    }

    /**
     * Clears only the reader and does not call the superclass; the language is kept, so a later
     * resolve sends a null stream with the old language.
     */
    protected void resolveForTemplate(LibrarySession sess) throws IfsException 
    {
        m_TextReader = null;
    }
    
    
    
}
