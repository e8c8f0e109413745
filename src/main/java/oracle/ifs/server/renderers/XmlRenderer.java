package oracle.ifs.server.renderers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;
import oracle.xml.parser.v2.XMLDocument;

/**
 * <code>XmlRenderer</code> is an abstract class for all S_LibraryObject rendering into XML. Subclasses build
 * the DOM tree; this class prints it and offers the result as bytes, stream, reader or string.
 */
public abstract class XmlRenderer implements Renderer
{
	//CONSTANTS
	public static final String CHAR_ENCODING    = "CHAR_ENCODING";  // >>> PUBLIC

	protected Localizer m_Localizer;


	public XmlRenderer(S_LibrarySession ls) throws IfsException
	{
		if(ls == null) throw new IfsException(19001);

		// The localizer is read once here and kept for subclasses building the tree.
		m_Localizer = ls.getLocalizer();
	} 

	public final InputStream renderAsStream(S_LibraryObject slo, Hashtable options) throws IfsException
	{
		byte result[] = renderAsBytes(slo, options);
		return new ByteArrayInputStream(result);
	}

	public final Reader renderAsReader(S_LibraryObject slo, Hashtable options) throws IfsException
	{
		InputStream result = renderAsStream(slo, options);
		// The document prints in UTF-8, so the bytes are decoded as UTF-8.
		return new InputStreamReader(result, StandardCharsets.UTF_8);
	}

	public RandomAccessContentInterface renderAsRandomAccessContent(S_LibraryObject slo, boolean accessMode, Hashtable options) 
	throws IfsException
	{
		// The freshly printed array is not held anywhere else, so it is passed without copying.
		// The access mode is ignored and the result is read-only.
		return new InMemoryRandomAccessContent(renderAsBytes(slo, options), false);
	}

	public final String renderAsString(S_LibraryObject slo, Hashtable options) throws IfsException
	{
		byte result[] = renderAsBytes(slo, options);
		// Decoded as UTF-8, like renderAsReader.
		return new String(result, StandardCharsets.UTF_8);
	}

	private byte[] renderAsBytes(S_LibraryObject slo, Hashtable options) throws IfsException
	{
		// A null options is replaced with an empty Hashtable, so createTree never receives null.
		if(options == null) options = new Hashtable();
		XMLDocument doc = createTree(slo, options);

		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		try
		{
			doc.print(baos);
		}
		catch (IOException e)
		{
			// The IOException is rethrown unchecked and carries only its message text.
			throw new RuntimeException(e.toString());
		}

		return baos.toByteArray();
	}

	/**
	 * This method is to be overridden by subclasses to build the XML document rendering the given object.
	 */
	protected abstract XMLDocument createTree(S_LibraryObject slo, Hashtable options) throws IfsException;
}
