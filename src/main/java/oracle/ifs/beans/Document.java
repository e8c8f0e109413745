package oracle.ifs.beans;

import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/**
 *
 * The Document class is the RepositoryBeans wrapper for the Document class.  
 * A Document is an abstraction of a file.  It is comprised of a collection
 * of attributes and a content object.  The attributes describe the document,
 * and the ContentObject represents the actual content of the document.<br><br>
 *
 * When creating a Document, a DocumentDefinition is used to specify the content for
 * the Document, along with any information about the Media, Format, and
 * other content-related attributes.
 *
 * @see DocumentDefinition
 * @see ContentObjectDefinition
 * @see Format
 * @see Media
 *
 */
public class Document extends TiePublicObject {

    /**
     * The name of the Document class as defined in the server.
     *
     */
    public static final String CLASS_NAME = "DOCUMENT";

    /**
     * The <code>CONTENTOBJECT</code> attribute refers the ContentObject resource
     * which is associated with this Document.  This value is equivalent to the
     * value returned by <code>getContentObject()</code>.
     *
     */
    public static final String CONTENTOBJECT_ATTRIBUTE = "CONTENTOBJECT";

    /**
     * The <code>READBYOWNER</code> attribute indicates whether or not the owner of
     * this document has read it.  This value is equivalent to the value returned
     * by <code>isReadByOwner()</code>.
     *
     */
    public static final String READBYOWNER_ATTRIBUTE = "READBYOWNER";


    /**
     * The <code>CONTENTQUOTA</code> attribute indicates which ContentQuota
     * object is being used to control the quota on this Document's
     * related ContentObject or ContentObjects.
     * This value can be obtained using the <code>getContentQuota()</code>
     * method, and directly modified using the <code>setContentQuota()</code>
     * method.
     */
    public static final String CONTENTQUOTA_ATTRIBUTE = "CONTENTQUOTA";

    // ---------------------------------------------
    // Constructor
    // ---------------------------------------------
    /**
     * @exclude
     *
     */
    protected Document(LibrarySession session, Long id, Long classid,
                       S_LibraryObjectData data)
    throws IfsException {
        // Need super class to do all its loading first
        super(session, id, classid, data);

        // Debug
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "constructor Document(LibrarySession, Long, Long, S_LibraryObjectData)");
    }

    // ---------------------------------------------
    // Attribute: ContentObject
    // ---------------------------------------------

    /**
     * Retrieve a reference to the ContentObject which is associated with this Document.
     *
     * @see ContentObject
     *
     */
    public ContentObject getContentObject()
    throws IfsException {
        // Get the attribute value
        AttributeValue value = getAttributeByUpperCaseName(CONTENTOBJECT_ATTRIBUTE);

        // Return as a ContentObject
        return (ContentObject) value.getSystemObject(m_Session);
    }

    // ---------------------------------------------
    // Attribute: ContentQuota
    // ---------------------------------------------

    /**
     * Get the ContentQuota which is controlling the amount of repository space
     * Document is permitted to use to store its attached ContentObject or ContentObjects.
     *
     * @return the ContentQuota which is controlling the Document, or null
     * if none is set.
     *
     * @see oracle.ifs.beans.ContentQuota
     *
     */
    public ContentQuota getContentQuota()
    throws IfsException {
        // Stays null unless the attribute is present, holds a non-null value and refers to a
        // ContentQuota. Any other PublicObject type also yields null rather than a cast failure.
        ContentQuota retCQ = null;
    
        // Retrieve the ContentQuota attribute value.
        AttributeValue av = getAttributeByUpperCaseName(CONTENTQUOTA_ATTRIBUTE);
        // If the attribute is non-null, create a ContentQuota object from
        // the value.
        if (av != null && !av.isNullValue()) {
            // The object is checked below, so the result is only returned when it is a ContentQuota.
            PublicObject tmp = av.getPublicObject(m_Session);
            if (tmp != null && tmp instanceof ContentQuota) {
                retCQ = (ContentQuota)tmp;
            }
        }
        return retCQ;
    }

    /**
     * Sets the ContentQuota to control the amount of repository space
     * the Document is permitted to use to store its attached ContentObject
     * or ContentObjects.
     *
     * @param cq The specific ContentQuota object to control the amount
     * of repository storage usable by the Document.
     *
     */
    public void setContentQuota(ContentQuota cq)
    throws IfsException {
        // Set the value of the ContentQuota attribute.
        setAttribute(CONTENTQUOTA_ATTRIBUTE, AttributeValue.newAttributeValue(cq));
    }

    // ---------------------------------------------
    // Convenience methods acting on the ContentObject
    // ---------------------------------------------

    // ********* Get/Set Format *******************
    /**
     * Assigns a Format to the ContentObject for this Document.
     *
     * @param format the new Format for the Document's ContentObject
     *
     * @see Format
     *
     */
    public void setFormat(Format format) throws IfsException {
        // The change is not made on the ContentObject directly. A fresh DocumentDefinition
        // carrying only the format is applied through update(). Its ContentObjectDefinition is
        // created on demand by the definition's setter.
        DocumentDefinition docdef = new DocumentDefinition();
        docdef.setFormat(format);
        this.update(docdef);
    }

    // ********* Get/Set Media *******************
    /**
     * Get the Media of the ContentObject for this Document.
     *
     * @return the Media of the ContentObject for the Document, or null
     * if the Document has no ContentObject.
     *
     * @see Media
     *
     */
    public Media getMedia()
    throws IfsException {
        // Each content getter from here on returns null, 0 or false when there is no
        // ContentObject, instead of throwing. The setters and the theme, summary and filter
        // methods throw instead.
        ContentObject co = getContentObject(); 
        return (co == null ? null : co.getMedia());
    }

    /**
     * Get the Format of the ContentObject for this Document.
     *
     * @return the Format for the ContentObject of the Document, or null
     * if the Document has no ContentObject.
     *
     * @see Format
     *
     */
    public Format getFormat()
    throws IfsException {
        ContentObject co = getContentObject(); 
        return (co == null ? null : co.getFormat());
    }

    // ********* Get Character Set *******************
    /**
     * Get the character set of the ContentObject for this Document.
     *
     * @return the character set of the ContentObject for the Document, or
     * null if the Document has no ContentObject.
     */
    public String getCharacterSet()
    throws IfsException {
        ContentObject co = getContentObject(); 
        return (co == null ? null : co.getCharacterSet());
    }

    // ********* Set Character Set *******************
    /**
     * Assign a character set to the ContentObject for this Document.
     *
     * @param charset the character set to assign to the ContentObject.
     */
    public void setCharacterSet(String charset) 
    throws IfsException {
        // Same route as setFormat. The character set is carried as the CHARACTERSET attribute of a
        // new ContentObjectDefinition and applied through update().
        DocumentDefinition docdef = new DocumentDefinition();
        docdef.setCharacterSet(charset);
        this.update(docdef);
    }


    // ********* Get Language *******************
    /**
     * Get the language attribute of this Document's ContentObject.
     *
     * @return the language of the ContentObject, or
     * null if the Document has no ContentObject.
     */
    public String getLanguage()
    throws IfsException {
        ContentObject co = getContentObject(); 
        return (co == null ? null : co.getLanguage());
    }

    // ********* Set Language *******************
    /**
     * Assign a language string to a ContentObject's LANGUAGE attribute.
     *
     * @param language the language to assign to the ContentObject.
     */
    public void setLanguage(String language) 
    throws IfsException {
        // Same route as setFormat. The language is carried as the LANGUAGE attribute of a new
        // ContentObjectDefinition.
        DocumentDefinition docdef = new DocumentDefinition();
        docdef.setLanguage(language);
        this.update(docdef);
    }

    // ********* Get Content Size *******************
    /**
     * Returns the number of bytes contained in the ContentObject of a Document.
     *
     * @return the number of bytes in the ContentObject, or 0 if the
     * Document has no ContentObject.
     */
    public long getContentSize()
    throws IfsException {
        ContentObject co = getContentObject();
        // 0 is returned both for no ContentObject and for empty content, so callers cannot tell
        // the two apart from this value.
        return (co == null ? 0l : co.getContentSize());
    }

    // ********* Get Content as an InputStream *******************
    /**
     * Returns an InputStream containing the content of the Document.
     *
     * @return An instance of a Java InputStream which contains the content of
     * the ContentObject.  Returns null if the Document has no ContentObject.
     *
     * @see Document#getContentReader
     * @see ContentObject#getContentStream
     *
     */
    
    public InputStream getContentStream()
    throws IfsException {
        ContentObject co = getContentObject(); 
        // This Document is passed along so the ContentObject is read on behalf of this Document.
        return (co == null ? null : co.getContentStream(this));
    }

    /**
     * Returns a Reader from which character stream data from the ContentObject
     * of the Document may be read.
     *
     * @return a Reader stream which can be used to read the Document's character
     * stream.  May be null if the Document has no ContentObject.
     *
     * @see ContentObject#getContentReader
     *
     */
    public Reader getContentReader()
    throws IfsException {
        Reader retReader = null;
        ContentObject co = getContentObject();
        if (co != null) {
            retReader = co.getContentReader(this);
        }
        return retReader;
    }

    // ********* Get Content as a RandomAccessContent *******************
    /**
     * Returns a RandomAccessContentInterface which can be used to
     * read or write a Document's content.
     *
     * @param writable whether the content is to be written.
     * @return the RandomAccessContentInterface for the Document's
     * ContentObject, or null if the Document has no ContentObject.
     *
     * @see RandomAccessContentInterface
     *
     */
    public RandomAccessContentInterface getRandomAccessContent(boolean writable)
    throws IfsException {
        ContentObject co = getContentObject(); 
        return (co == null ? null : co.getRandomAccessContent(writable,this));
    }

    /**
     * Returns the Document's content rendered as a RandomAccessContentInterface.
     * If <code>writable</code> is true and the ContentObject is read-only,
     * the ContentObject is cloned first.
     *
     * @param rendererType the type of renderer to use for this document.
     * @param rendererName the renderer name.
     * @param writable whether the rendered content is to be written.
     * @param options the rendering options for this document.
     * @return a RandomAccessContentInterface; may be null.
     */
    public RandomAccessContentInterface renderAsRandomAccessContent(
                     String rendererType,
                     String rendererName,
                     boolean writable,
                     Hashtable options)
    throws IfsException {
        // Checked first so the clone call below is never sent over a session that is not
        // connected.
        verifyConnected();  // Make sure we are connected

        // Only if writeable, we need to clone the content object.
        if (writable) {
            // Clone the ContentObject if it is read-only.
            ContentObject co = getContentObject();
            // A clone is made only for writable requests on read-only content. Read-only requests
            // render the existing ContentObject as it is.
            if (co != null && co.isReadOnly()) {
                this.invokeServerMethod("DYNCloneContentObject", null);
            }
        }

        // Runs after any clone, so a writable rendering is made from the cloned content rather
        // than the read-only original.
        return super.renderAsRandomAccessContent(rendererType,rendererName,writable,options);
    }

    // ********* Is Read By User *******************
    /**
     * Whether or not the user has read the ContentObject.
     *
     * @return true only if the user has read the ContentObject; false
     * if the Document has no ContentObject.
     */
    public boolean isReadByUser()
    throws IfsException {
        ContentObject co = getContentObject();
        // No ContentObject means false, which reads the same as content that exists but is unread.
        return (co == null ? false : co.isReadByUser());
    }

    // ********* Is Read By Owner *******************
    /**
     * Whether or not the owner of the Document has read the Document.
     *
     * @return the value of the READBYOWNER attribute.
     */

    public boolean isReadByOwner()
    throws IfsException {
        AttributeValue av = getAttributeByUpperCaseName(READBYOWNER_ATTRIBUTE);
        // Read from the Document's own READBYOWNER attribute, not from the ContentObject as
        // isReadByUser is.
        return av.getBoolean(m_Session);
    }

    // ********* Set Read By Status *******************
    /**
     * Set the ReadByUser state so that the content is known to have been read
     * by the user (true) or has not been read by the user (false).
     *
     * @param readState the new state for the ReadByUser attribute.
     *
     * @exception IfsException if the Document has no ContentObject.
     *
     */
    public void setReadByUser(boolean readState)
    throws IfsException {
        // Fails with error 33602 when there is no ContentObject, unlike the read-state getter,
        // which returns false.
        ContentObject co = verifyContentObject();
        co.setReadByUser(readState, this);
    }

    //============ Format-related methods ==================================

    /**
     * Generate a filename for the Document, based on its name and format.
     *
     * @return the generated filename, or null if the Document has no
     * ContentObject.
     */
    public String generateFilename()
    throws IfsException
    {
        // Example: a name of "report" with a Format whose extension is "doc" gives "report.doc".
        // With no Format the result is just "report".
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Document.generateFilename");
        StringBuffer fnameBuffer = new StringBuffer();
        String       fname;

        // Get the content object
        ContentObject co = getContentObject();
        // The filename depends on the ContentObject, so a Document without one gets null even
        // though it has a name.
        if (co != null) {
            // Get the container's format
            Format df = co.getFormat();

            // If no format, just use the basic name
            if (df == null) {
                fname = this.getName();
            }
            // Else format.extension must be appended to name
            else {
                fnameBuffer.append(this.getName());
                fnameBuffer.append(".");
                fnameBuffer.append(df.getExtension());
                fname = fnameBuffer.toString();
            }
        }
        else {
            // No ContentObject gives a null filename, not the bare name.
            fname = null;
        }

        // All done
        return fname;
    }

    //============ Theme-related methods ==================================

    /**
     * Generate themes for the Document, based on its content.
     *
     * @see ContentObject#generateThemes
     */
    public void generateThemes(boolean fullThemes)
    throws IfsException
    {
    	// Get the ContentObject
    	ContentObject co = verifyContentObject();
    	// Generate themes
    	co.generateThemes(fullThemes, this);
    }

    /**
     * Get the themes of the Document's content.
     *
     * @return the themes of the Document's ContentObject.
     */
    public ContextTheme[] getThemes()
    throws IfsException
    {
        // Get the ContentObject
        ContentObject co = verifyContentObject();
        // Get themes
        return co.getThemes(this);
    }

    //============ Summary-related methods ==================================

    /**
     * This method generates a summary of the Document.
     *
     * @param pointOfView the point of view of the summary.
     * @param sizeAsPercent the summary size as a percentage.
     * @param sizeAsNumParagraphs the summary size as a number of paragraphs.
     * @param summaryLevel The level to use when generating the summary.
     */
    public void generateSummary(String           pointOfView,
                                long             sizeAsPercent,
                                long             sizeAsNumParagraphs,
                                String           summaryLevel)
    throws IfsException {
        // Summaries need content. A Document without a ContentObject fails here with error 33602.
        ContentObject co = verifyContentObject();
        co.generateSummary(pointOfView, sizeAsPercent, sizeAsNumParagraphs, summaryLevel, this);
    }

    /**
     * Reads a summary of the Document's content at the given level. Fails with error 33602 when
     * there is no ContentObject.
     */
    public Reader getSummary(String  summaryLevel)
        throws IfsException {
        ContentObject co = verifyContentObject();
        return co.getSummary(summaryLevel, this);
    }

    //============ Filter-related methods ==================================

    public void filterContent(boolean plaintext)
    throws IfsException
    {
        // Get the ContentObject
        ContentObject co = verifyContentObject();
        // This Document is passed so the ContentObject filters on its behalf. Without content,
        // verifyContentObject throws before this call.
        co.filterContent(plaintext, this);
    }
    /**
     * Returns the filtered content as a Reader. Like filterContent, it fails with error 33602 when
     * there is no ContentObject.
     */
    public Reader getFilteredContent()
    throws IfsException
    {
        // Get the ContentObject
        ContentObject co = verifyContentObject();
        return co.getFilteredContent(this);
    }

    //============ Method to set a Document's content ======================

    public void setContent(DocumentDefinition def)
    throws IfsException
    {
        // Update this Document from the given definition
        this.update(def);
    }

    // ---------------------------------------------
    // Protected: Verify ContentObject exists
    // ---------------------------------------------
    protected ContentObject verifyContentObject()
    throws IfsException {
      // Shared guard for operations that cannot work without content. The error carries this
      // Document.
      ContentObject co = getContentObject();
      if (co == null)
        throw new IfsException(33602, this);
      return co;
    }

    /**
     * Returns null, not an empty Vector, for null or empty input. Each element must be an
     * S_LibraryObjectData. The output keeps the input order.
     */
    protected static Vector constructDocumentVector(LibrarySession sess, Vector vector)
    throws IfsException {
        Vector new_vector = null;

        // A null input is treated as size 0, so it falls through to the null result.
        int size = vector == null ? 0 : vector.size();

        if (size > 0) {
            new_vector = new Vector(size);

            for (Enumeration e = vector.elements() ; e.hasMoreElements() ; ) {
                S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
                // Each element is turned into its session object one at a time. A failure stops
                // the loop and no partial Vector is returned.
                Document doc = constructDocument(sess,data);
                new_vector.addElement(doc);
            }
        }
        return (new_vector);
    }

    /**
     * The cast fails with ClassCastException if the data describes an object that is not a
     * Document.
     */
    protected static Document constructDocument(LibrarySession sess, S_LibraryObjectData data)
    throws IfsException {
        // Return the PublicObject instance that matched
        return (Document) sess.getLibraryObject(data);
    }

    /**
     * Returns null for null or empty input. Every element must be a Document, or copyInto throws
     * ArrayStoreException.
     */
    protected static Document[] vectorToDocumentArray(Vector vector) {
        int size = vector == null ? 0 : vector.size();
        Document[] objs = null;
        if (size > 0) {
            objs = new Document[size];
            vector.copyInto(objs);
        }
        return objs;
    }
    
    /**
     * Both a null Vector and an out-of-range or negative index surface as an
     * IndexOutOfBoundsException with no message. A non-Document element gives ClassCastException.
     */
    protected static Document vectorDocumentElement(Vector vector, int index)
    {
        Document obj = null;
        if ( vector != null ) {
            try {
                obj = (Document)vector.elementAt(index);
            } catch (ArrayIndexOutOfBoundsException e) {
                // ArrayIndexOutOfBoundsException from elementAt is rethrown as its plain
                // superclass, so callers catch one exception type.
                throw new IndexOutOfBoundsException();
            }
        }
        else throw new IndexOutOfBoundsException();

        return obj;
    }

}
