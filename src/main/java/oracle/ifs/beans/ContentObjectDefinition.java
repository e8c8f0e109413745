package oracle.ifs.beans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsException;

/**
 * DefinitionObject used to create ContentObjects in the repository.
 * The content may be set using a file path to an existing file, a byte stream,
 * a character stream, a character string, or set to be empty.
 */

public class ContentObjectDefinition extends SystemObjectDefinition {
    /**
     * m_ContentType holds one of these codes at a time, and m_Content's type follows it: STREAM
     * holds an InputStream, PATH and STRING hold a String, READER holds a Reader. EMPTY and
     * UNSPECIFIED hold null. The codes are only compared for equality.
     */
    protected static final int CONTENT_TYPE_STREAM = 1;
    protected static final int CONTENT_TYPE_PATH = 2;
    protected static final int CONTENT_TYPE_STRING = 4;
    protected static final int CONTENT_TYPE_UNSPECIFIED = 5;
    protected static final int CONTENT_TYPE_READER = 6;
    protected static final int CONTENT_TYPE_EMPTY = 7;

    /**
     * The type of content being sent by this definition
     */
    protected int m_ContentType; 
    /** ContentObject to transfer unresolved */
    protected Object m_Content = null;  
    /** Name of the format */
    protected String m_FormatName;
    /** media object associated with this document */
    protected Media m_Media;

    /**
      Constructs an empty ContentObjectDefinition with unspecified content.
    */
    public ContentObjectDefinition()
        throws IfsException {
            super();
        // With UNSPECIFIED content, resolve sends no content options at all.
        m_ContentType = CONTENT_TYPE_UNSPECIFIED;
        setClassname(ContentObject.CLASS_NAME);
    }

    /**
     * Constructor for internal Oracle Internet File System use only. 
     * If ContentObjectDefinition is not associated with a valid live LibrarySession, 
     * the ContentObjectDefinition cannot be persisted to the repository.
     * @param session the LibrarySession object context.
     */
	public ContentObjectDefinition(LibrarySession session) throws IfsException {
		this();
        m_Session = session;
    }

    /**
     * Set the format of the content object.
     * @see Format
     */
    public void setFormat(Format format)
        throws IfsException {
        AttributeValue av = AttributeValue.newAttributeValue(format);
        setAttributeByUpperCaseName(ContentObject.FORMAT_ATTRIBUTE, av);
        // Clearing the name stops resolveFormat from replacing this explicit format with a lookup
        // by name.
        m_FormatName = null;
    }

    /**
     * Set the media of the content object.
     * @see Media
     */
    public void setMedia(Media media)
        throws IfsException { 
            // The media is only kept here. resolveMedia turns it into the "MediaObject" system
            // option.
            m_Media = media;
    }

    /**
     * Get the media of the content object.
     * @see Media
     */
    public Media getMedia()
        throws IfsException {
            return m_Media;
    }

    /**
     * Set the content to be read from a file path name
     * This file path is opened by the client and not the server.
     * @param contentPath pathname of the file on the client.
     * @exception oracle.ifs.common.IfsException
     */
    public void setContentPath(String contentPath)
        throws IfsException {
            if (contentPath == null) {
                // A null path is rejected with 31802, and the content set before is kept.
                throw new IfsException(31802);
            } else {
                // Only the path is stored here. The file is opened in resolveContent, so a missing
                // file is reported at resolve time.
                m_ContentType = CONTENT_TYPE_PATH;
                m_Content = contentPath;

        }
    }

    /**
    * Set the content to be read from an input stream of bytes.
     * You are responsible for closing the InputStream when you are finished.
     * @param contentStream the input stream from which to read the content
     * @exception oracle.ifs.common.IfsException
     * @see #getContentStream
    */
    public void setContentStream(InputStream contentStream)
        throws IfsException {
            if (contentStream == null) {
                throw new IfsException(31802);
            } else {
                m_ContentType = CONTENT_TYPE_STREAM;
                m_Content = contentStream;
            }
    }

    /**
    * Set the content to be read from a Reader of characters.
     * If the content is in binary, use InputStream instead.
     * You are responsible for closing the Reader when you are finished.
     * @param contentReader the Reader from which to read the plain text content
     * @exception IfsException
     * @see #getContentReader
     */
    public void setContentReader(Reader contentReader)
        throws IfsException {
            if (contentReader == null) {
                throw new IfsException(31802);
            } else {
                m_ContentType = CONTENT_TYPE_READER;
                m_Content = contentReader;
            }
    }

    /** 
    * Set the content to be a Java String.
     * @param content the content of the document
     * @exception IfsException
     * @see #getContent
     */
    public void setContent(String content)
        throws IfsException
    {
        if (content == null) {
            throw new IfsException(31802);
        } else {
            m_ContentType = CONTENT_TYPE_STRING;
            m_Content = content;
        }
    }

    /** 
    * Set the content to be empty on creation
     * @exception IfsException
     */
    public void setEmptyContent()
        throws IfsException
    {
        // Clearing m_Content makes every content getter return null.
        m_ContentType = CONTENT_TYPE_EMPTY;
        m_Content = null;
    }

    /** 
     * Gets the format for this content object definition.
     * If there is no Format than null is returned.
     * @param sess session from which to get the format object for the given content object definition
     * @return Format for this content object definition
     * @exception oracle.ifs.common.IfsException
     */
    public Format getFormat(LibrarySession sess) throws IfsException {
        Format f = null;
        AttributeValue av = getAttribute(ContentObject.FORMAT_ATTRIBUTE);
        if (av != null)
        {
            SystemObject so = av.getSystemObject(sess);
            // A FORMAT value that is not a Format gives null but stays in the attributes.
            if ((so != null) && (so instanceof Format)) {
                f = (Format)so;
            }
        }
        return f;
    }

    /**
     * Get the current pathname of the file containing the contents
     * of this ContentObjectDefinition.
     * @return the contentPath
     * @exception oracle.ifs.common.IfsException
     */
    public String getContentPath()
        throws IfsException {
            String contentPath = null;
            // Each getter returns null unless the content was set that way. For example, after
            // setContentStream, getContentPath returns null.
            if (m_ContentType == CONTENT_TYPE_PATH) {
                contentPath = (String) m_Content;
            }
            return contentPath;
    }

    /**
     * Get the current plain text of the ContentObjectDefinition
     * @return the content value
     * @exception oracle.ifs.common.IfsException
     * @see #setContent
     */
    public String getContent()
        throws IfsException {
            String content = null;
            if (m_ContentType == CONTENT_TYPE_STRING) {
                content = (String)m_Content;
            }
            return content;
    }

    /**
     * Get the InputStream from the ContentObjectDefinition.
     * You are responsible for closing the InputStream when you are finished.
     * @return the <code>InputStream</code> set as content, or null
     * @exception oracle.ifs.common.IfsException
     * @see #setContentStream
     */
    public InputStream getContentStream()
        throws IfsException {
            InputStream contentStream = null;
            if (m_ContentType == CONTENT_TYPE_STREAM) {
                contentStream = (InputStream) m_Content;
            }
            return contentStream;
    }

    /**
     * Get the Reader representing the contents of the ContentObjectDefinition.
     * This Reader should be buffered to achieve higher performance.
     * If however the content is in binary format, the getContentStream method should be used.
     * You are responsible for closing the Reader when you are finished.
     * @return the <code>Reader</code> set as content, or null
     * @exception oracle.ifs.common.IfsException
     * @see #setContentReader
     */
    public Reader getContentReader( )
        throws IfsException {
            Reader contentReader = null;
            if (m_ContentType == CONTENT_TYPE_READER) {
                contentReader=(Reader)m_Content;
            }
            return contentReader;
    }

    protected void resolveFormat(LibrarySession sess) 
    throws IfsException {
        // The format name is looked up in the session's format collection. setFormat and the line
        // after it clear the name, so a repeated resolve does not look it up again.
        if (m_FormatName != null) 
        {
            Collection fc = sess.getFormatCollection();
            setFormat((Format) fc.getItems(m_FormatName));
            m_FormatName = null;
        }
    }

    protected void resolveContent(LibrarySession sess)
    throws IfsException {
        // UNSPECIFIED content leaves the ContentStream and ContentEmpty options untouched.
        if (m_ContentType == CONTENT_TYPE_UNSPECIFIED) {
            return;
        }
        ContentStreamSerializer css = null;
        Boolean emptyContent = null;
        if (m_ContentType == CONTENT_TYPE_EMPTY)
        {
            // Empty content sends ContentEmpty as true, with a null serializer.
            emptyContent = new Boolean(true);
        }
        else {
            css = sess.newContentStreamSerializer();
            switch (m_ContentType) {
            case CONTENT_TYPE_STREAM:
                css.setContentStream((InputStream)m_Content);
                break;
            case CONTENT_TYPE_PATH:
                try {
                    File f = new File((String)m_Content);
                    // The FileInputStream opened here is handed to the serializer and is not
                    // closed by this method.
                    FileInputStream fis = new FileInputStream(f);
                    css.setContentStream(fis);
                } catch (FileNotFoundException e) {
                    // A missing file becomes IfsException 33600, with the path as its argument and
                    // the original exception as its cause.
                    throw new IfsException(33600,
                                            new Object[] {(String)m_Content}, e,
                                            m_Session); 
                }
                break;
            case CONTENT_TYPE_STRING:
                {
                    // A String is sent as character content through a StringReader, the same way
                    // as a Reader.
                    StringReader stringReader = new StringReader((String)m_Content);
                    css.setContentReader(stringReader);
                }
                break;
            case CONTENT_TYPE_READER:
                css.setContentReader((Reader)m_Content);
                break;
            }
        }
        // Both options are always written and exactly one is null, so unresolveContent can tell
        // empty content from a stream or reader.
        setSystemOption("ContentStream", css);
        setSystemOption("ContentEmpty", emptyContent);
    }

    protected void resolveMedia()
        throws IfsException { 
        // The media goes to the server as a system option, not as an attribute.
        AttributeValue av = AttributeValue.newAttributeValue(m_Media);
        setSystemOption("MediaObject", av);
    }

    /**
     * Resolve the content object definition by setting the format, content and media system options
     * @exception oracle.ifs.common.IfsException
     */
    protected void resolve(LibrarySession sess)
        throws IfsException {
            super.resolve(sess);
            // The superclass resolves first, then format, content and media. The content is set up
            // only after the format attribute is in place.
            resolveFormat(sess);
            resolveContent(sess);
            resolveMedia();
	}

    protected void resolveForTemplate(LibrarySession sess)
        throws IfsException {
        // A template carries no content. The content is dropped before the superclass prepares the
        // template.
        m_Content = null;
        m_ContentType = CONTENT_TYPE_UNSPECIFIED;
            super.resolveForTemplate(sess);

    }

    /**
     * Unresolve the content object definition by restoring the media and content
     * @exception oracle.ifs.common.IfsException
     */
    protected void unresolve(LibrarySession sess)
        throws IfsException
    {
        super.unresolve(sess);
        m_FormatName = null;

        m_Media= null;
        // The media is restored from the "MediaObject" option. A missing value, or one that is not
        // a Media, leaves m_Media null.
        AttributeValue av = (AttributeValue)getSystemOption("MediaObject");
        if (av != null)
        {
            SystemObject so = av.getSystemObject(sess);
            if ((so != null) && (so instanceof Media)) {
                m_Media= (Media)so;
            }
        }

        unresolveContent(sess);
    }

    protected void unresolveContent(LibrarySession sess)
        throws IfsException
    {
        ContentStreamSerializer css = (ContentStreamSerializer)
                        getSystemOption("ContentStream");
        Boolean emptyContent = (Boolean)
                        getSystemOption("ContentEmpty");
        // Any non-null ContentEmpty means empty content, whatever ContentStream holds.
        if (emptyContent != null) {
            m_ContentType = CONTENT_TYPE_EMPTY;
        }
        else if (css != null) {
            // Binary content comes back as a stream and character content as a Reader. Content
            // first set from a path or String therefore reads back through getContentStream or
            // getContentReader. With neither option present, the content type is left unchanged.
            if (css.isBinaryContent()) {
                m_Content = css.getContentStream();
                m_ContentType = CONTENT_TYPE_STREAM;
            }
            else {
                m_Content = css.getContentReader();
                m_ContentType = CONTENT_TYPE_READER;
            }
        }
    }

}
