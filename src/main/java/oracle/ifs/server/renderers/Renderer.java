/*
 * Three forms in which a renderer turns a server library object into content: a byte stream, a
 * character reader, or random-access content. The options table carries renderer-specific flags.
 */
package oracle.ifs.server.renderers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.server.S_LibraryObject;

public interface Renderer
{
    public InputStream renderAsStream(S_LibraryObject lo, Hashtable options) throws IfsException;
    public Reader renderAsReader(S_LibraryObject lo, Hashtable options) throws IfsException;
    public RandomAccessContentInterface renderAsRandomAccessContent(S_LibraryObject lo, boolean accessMode, Hashtable options) throws IfsException;
}
