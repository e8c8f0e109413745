/*
 * Base for renderers that give random-access content by buffering the subclass's byte stream fully
 * in memory. Subclasses supply only the stream and reader forms.
 */
package oracle.ifs.server.renderers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.server.S_LibraryObject;

public abstract class BaseRenderer implements Renderer
{
    public BaseRenderer()
    {
    }
    
    public RandomAccessContentInterface renderAsRandomAccessContent(S_LibraryObject lo, boolean accesMode, Hashtable options) throws IfsException
    {
        try
        {
            InputStream in = renderAsStream(lo, options);
            try
            {
                // The constructor drains the whole stream, so the stream can be closed right
                // after. A failure during close is ignored because the bytes have already been
                // copied.
                return new InMemoryRandomAccessContent(in);
            }
            finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Every exception from rendering or buffering is rewrapped as 12404, including an
            // IfsException thrown by renderAsStream.
            throw new IfsException(12404, e);
        }
    }

    public abstract InputStream renderAsStream(S_LibraryObject lo, Hashtable options) throws IfsException;
    public abstract Reader renderAsReader(S_LibraryObject lo, Hashtable options) throws IfsException;
}
