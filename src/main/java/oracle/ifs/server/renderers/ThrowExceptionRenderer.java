package oracle.ifs.server.renderers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;

/**
 * A <code>ThrowExceptionRenderer</code> just throws an unsubclassed
 * 'unsupported method' exception.
 */
public class ThrowExceptionRenderer implements Renderer
{
    //--------------------------------------------------------------------------
    // M E T H O D S
    //--------------------------------------------------------------------------
    public ThrowExceptionRenderer(S_LibrarySession ls)
    {
    }

    /**
     * Rendering as an InputStream is not supported; always throws.
     */
    public InputStream renderAsStream(S_LibraryObject lo, Hashtable options) throws IfsException
    {
        // Every method throws IfsException 12415 with the object's class name. A null lo throws
        // NullPointerException instead.
        throw new IfsException(12415, new Object[] { lo.getClassName() });
    }
    
    /**
     * Rendering as a Reader is not supported; always throws.
     */
    public Reader renderAsReader(S_LibraryObject lo, Hashtable options) throws IfsException
    {
        throw new IfsException(12415, new Object[] { lo.getClassName() });
    }

    /**
     * Random access is refused the same way, whatever the access mode.
     */
    public RandomAccessContentInterface renderAsRandomAccessContent(S_LibraryObject lo, boolean accessMode, Hashtable options)
    throws IfsException
    {
        throw new IfsException(12415, new Object[] { lo.getClassName() });
    }
}
