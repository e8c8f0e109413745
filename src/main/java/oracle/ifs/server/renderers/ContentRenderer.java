package oracle.ifs.server.renderers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.server.S_Document;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;

/**
 * Passes a document's stored content straight through. The session argument is not kept, and
 * options are ignored.
 */
public class ContentRenderer implements Renderer
{
    public ContentRenderer(S_LibrarySession session)
    {
    }

    /**
     * This method renders an S_LibraryObject as an InputStream. It returns
     * the content stream of the document; other objects are rejected.
     */
    public InputStream renderAsStream(S_LibraryObject slo, Hashtable options) throws IfsException
    {
        // Anything other than an S_Document is rejected with IfsException 12410 naming the object.
        // A null slo fails on getName() with NullPointerException.
        if (!(slo instanceof S_Document)) throw new IfsException(12410, new Object[] {slo.getName()});
        
        return ((S_Document)slo).getContentStream();
    }
    
    /**
     * This method renders an S_LibraryObject as a Reader. It returns
     * the content reader of the document; other objects are rejected.
     */
    public Reader renderAsReader(S_LibraryObject slo, Hashtable options) throws IfsException
    {
        if (!(slo instanceof S_Document)) throw new IfsException(12410, new Object[] {slo.getName()});
        
        return ((S_Document)slo).getContentReader();
    }

    public RandomAccessContentInterface renderAsRandomAccessContent(S_LibraryObject slo, boolean fAccessMode, Hashtable options) throws IfsException
    {
        if (!(slo instanceof S_Document)) throw new IfsException(12410, new Object[] {slo.getName()});
        
        // Unlike BaseRenderer, this honours fAccessMode and returns the document's own
        // random-access content rather than an in-memory copy.
        return ((S_Document)slo).getRandomAccessContent(fAccessMode);
    }
}
