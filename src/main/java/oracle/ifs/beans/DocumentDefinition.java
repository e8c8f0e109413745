package oracle.ifs.beans;

import java.io.InputStream;
import java.io.Reader;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 *
 * The DocumentDefinition contains information for creating a document
 * containing a ContentObject.
 *
 * @see Document
 *
 */

public class DocumentDefinition extends PublicObjectDefinition {
    
    // ---------------------------------------------
    // Member Variables
    // ---------------------------------------------
    
    // Existing ContentObject to be shared by this document.
    protected ContentObject m_ContentObject;
    // LibraryObject referring to the shared ContentObject.
    protected LibraryObject m_ReferringObject;
    // Definition of the ContentObject to create, passed as the
    // "ContentObjectDefinition" system option.
    protected ContentObjectDefinition m_ContentObjectDefinition;
    
    // ---------------------------------------------
    // Constructor
    // ---------------------------------------------
    // Default Constructor
    public DocumentDefinition()
    throws IfsException {
        // Assign super class member variables
        setClassname("DOCUMENT");
    }
    
    // Alternate Constructor
    public DocumentDefinition(LibrarySession session)
    throws IfsException {
        // Create a vanilla DefinitionObject
        this();
        // Set which LibrarySession owns this DefinitionObject
        m_Session = session;
    }
    
    //============ Format-related methods ==================================
    
    // Format
    public void setFormat(Format format)
    throws IfsException {
        // Assign the new format to the definition's attribute
        verifyContentObjectDefinition();
        // verifyContentObjectDefinition runs first. It fails with error 33603 if a shared
        // ContentObject is set, and otherwise ensures a definition exists to write to.
        m_ContentObjectDefinition.setFormat(format);
    }
    
    // ********* Set Character Set *******************
    public void setCharacterSet(String charset)
    throws IfsException {
        // Assign the new charset to the definition's attribute
        verifyContentObjectDefinition();
        // Store the charset
        AttributeValue av = AttributeValue.newAttributeValue(charset);
        // There is no dedicated setter for character set on the definition, so it goes in as the
        // generic CHARACTERSET attribute. getCharacterSet reads that same name back.
        m_ContentObjectDefinition.setAttribute("CHARACTERSET", av);
    }
    
    // ********* Set Language *******************
    public void setLanguage(String language)
    throws IfsException {
        // Assign the new language to the definition's attribute
        verifyContentObjectDefinition();
        // Store the language
        AttributeValue av = AttributeValue.newAttributeValue(language);
        // Stored as the generic LANGUAGE attribute and read back under that name by getLanguage.
        m_ContentObjectDefinition.setAttribute("LANGUAGE", av);
    }
    
    // ********* Set Media *******************
    public void setMedia(Media media)
    throws IfsException {
        // Assign the new media to the definition's attribute
        verifyContentObjectDefinition();
        m_ContentObjectDefinition.setMedia(media);
    }
    
    public Media getMedia()
    throws IfsException {
        // null when there is no ContentObjectDefinition, which includes the case where a shared
        // ContentObject is used.
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getMedia());
    }
    
    //============ Content-related methods ==================================
    
    // A document's content can be given through a ContentObjectDefinition,
    // or through the setContent methods below, which are a short-cut for it.
    // setSharedContentObject uses an existing ContentObject instead.
    
    /**
     * Use the given path as the content source.  A null path sets
     * null content.
     *
     * @param contentPath the path of the content.
     * 
     * @exception IfsException if a shared ContentObject is already set.
     */
    public void setContentPath(String contentPath)
    throws IfsException {
        // Null out the specified contentpath to indicate no content is present.
        if (contentPath == null) {
            // A null path does not throw even when a shared ContentObject is set. It clears every
            // content source instead. A non-null path throws in that case.
            setNullContent();
        }
        else {
            // Assign the content path to the definition's attribute
            verifyContentObjectDefinition();
            m_ContentObjectDefinition.setContentPath(contentPath);
        }
    }
    
    /**
     * Use the given input stream as the content source.  A null stream
     * sets null content.
     *
     * @param contentStream a input stream pointing to the document
     * content.
     * 
     * @exception IfsException if a shared ContentObject is already set.
     */
    public void setContentStream(InputStream contentStream)
    throws IfsException {
        // If the contentStream is null, then set no content.
        if (contentStream == null) {
            // Same rule as setContentPath: null clears all content, while a stream requires that
            // no shared ContentObject is set.
            setNullContent();
        }
        else {
            // Assign the stream to the definition's attribute
            verifyContentObjectDefinition();
            m_ContentObjectDefinition.setContentStream(contentStream);
        }
    }
    
    /**
     * Use the given reader as the content source.  A null reader sets
     * null content.
     *
     * @param contentReader a reader pointing to the document content.
     *
     * @exception IfsException if a shared ContentObject is already set.
     */
    public void setContentReader(Reader contentReader)
    throws IfsException {
        // If the contentReader is null, then set no content.
        if (contentReader == null) {
            // Same rule as setContentPath: null clears all content, while a reader requires that
            // no shared ContentObject is set.
            setNullContent();
        }
        else {
            // Assign the reader to the definition's attribute
            verifyContentObjectDefinition();
            m_ContentObjectDefinition.setContentReader(contentReader);
        }
    }
    
    
    /**
     * Use the given string as the content source.  A null string sets
     * null content.
     *
     * @param contentString the string content.
     *
     * @exception IfsException if a shared ContentObject is already set.
     */
    public void setContent(String contentString)
    throws IfsException {
        // If the contentString is null, then set no content.
        if (contentString == null) {
            // Same rule as setContentPath: null clears all content, while a string requires that
            // no shared ContentObject is set.
            setNullContent();
        }
        else {
            // Assign the contentstring to the definition's attribute
            verifyContentObjectDefinition();
            m_ContentObjectDefinition.setContent(contentString);
        }
    }
    
    /**
     * When setting the content of a DocumentDefinition, Indicate
     * that an empty-content ContentObject should be added.
     */
    public void setEmptyContent()
    throws IfsException {
        verifyContentObjectDefinition();
        // Unlike setNullContent, this keeps a ContentObjectDefinition, so a ContentObject with
        // empty content is requested rather than none.
        m_ContentObjectDefinition.setEmptyContent();
    }
    
    // Use an existing ContentObject as this document's content instead of
    // creating a new one.  refObj is the LibraryObject referring to it.
    public void setSharedContentObject(ContentObject contentObject, LibraryObject refObj)
    throws IfsException {

        // Clear out any pre-existing ContentObjectDefinition since we are
        // pointing to a pre-existing ContentObject in the Repository.
        m_ContentObjectDefinition = null;

        // From here on the content setters fail with error 33603 until setNullContent clears the
        // shared ContentObject.
        m_ContentObject = contentObject;
        m_ReferringObject = refObj;
    }
    
    // ---------------------------------------------
    // Specify the ContentObject Definition
    // ---------------------------------------------
    
    /**
     * Specify the ContentObjectDefinition to associate content with
     * the Document.
     *
     * @param cod the ContentObjectDefinition to associate with
     * the Document
     */
    public void setContentObjectDefinition(ContentObjectDefinition cod)
    throws IfsException {
        // Does not clear a shared ContentObject. If both are set, both are sent by
        // resolveContentObject, and on unresolve the definition wins.
        m_ContentObjectDefinition = cod;
    }
    
    /**
     * Get the ContentObjectDefinition (if any) from this DocumentDefinition.
     *
     * @return the ContentObjectDefinition, or null if there is none.
     */
    public ContentObjectDefinition getContentObjectDefinition()
    throws IfsException {
        return m_ContentObjectDefinition;
    }
    
    /**
     * Specify that the Document has no content.  Clears any
     * ContentObjectDefinition and shared ContentObject.
     */
    public void setNullContent()
    throws IfsException {
        // Blow away any of the local member object variables for content.
        m_ContentObject = null;
        // All three content sources are cleared together, so none of them survives next to the
        // null CONTENTOBJECT attribute.
        m_ContentObjectDefinition = null;
        m_ReferringObject = null;
        // Set the CONTENTOBJECT attribute to null
        AttributeValue nullav = AttributeValue.newNullAttributeValue(10);
        // Records an explicit null CONTENTOBJECT attribute rather than leaving the attribute
        // unset.
        setAttribute("CONTENTOBJECT", nullav);
    }
    
    // Format
    public Format getFormat(LibrarySession sess)
    throws IfsException {
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getFormat(sess));
    }
    
    // Character Set
    public String getCharacterSet(LibrarySession sess)
    throws IfsException {
        String charset = null;
        // null when there is no ContentObjectDefinition. Otherwise the value comes from the
        // CHARACTERSET attribute written by setCharacterSet.
        if (m_ContentObjectDefinition != null) {
            AttributeValue av = m_ContentObjectDefinition.getAttribute("CHARACTERSET");
            charset = av.getString(sess);
        }
        return charset;
    }
    
    // language
    public String getLanguage(LibrarySession sess)
    throws IfsException {
        String language = null;
        // null when there is no ContentObjectDefinition. Otherwise the value comes from the
        // LANGUAGE attribute written by setLanguage.
        if (m_ContentObjectDefinition != null) {
            AttributeValue av = m_ContentObjectDefinition.getAttribute("LANGUAGE");
            language = av.getString(sess);
        }
        return language;
    }
    
    // Content Path
    public String getContentPath()
    throws IfsException {
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getContentPath());
    }
    
    // Content
    public String getContent()
    throws IfsException {
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getContent());
    }
    // Content Input Stream
    public InputStream getContentStream()
    throws IfsException {
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getContentStream());
    }
    // Content Reader (character stream)
    public Reader getContentReader()
    throws IfsException {
        return (m_ContentObjectDefinition == null ? null : m_ContentObjectDefinition.getContentReader());
    }

    // The existing ContentObject shared by this document, if any.
    public ContentObject getSharedContentObject()
    throws IfsException {
        // Non-null only after setSharedContentObject. setNullContent and resolveForTemplate reset
        // it.
        return m_ContentObject;
    }
    
    // The LibraryObject referring to the shared ContentObject, if any.
    public LibraryObject  getReferringLibraryObject()
    throws IfsException {
        return m_ReferringObject;
    }
    
    // ---------------------------------------------
    // Protected: Verify content object definition
    // ---------------------------------------------
    // Guarantees that there is a ContentObjectDefinition available to modify,
    // reusing an existing one.  Fails if a shared ContentObject is set.
    protected void verifyContentObjectDefinition()
    throws IfsException {
        // Checked before any definition is created, so a shared ContentObject never ends up next
        // to a new ContentObjectDefinition.
        if (m_ContentObject != null) {
            throw new IfsException(33603);
        }
        if (m_ContentObjectDefinition == null) {
            // An existing definition is reused, so successive setFormat, setLanguage and content
            // calls accumulate on one definition.
            m_ContentObjectDefinition = new ContentObjectDefinition();
        }
    }
    
    // ---------------------------------------------
    // Protected methods for resolve/unresolve
    // ---------------------------------------------
    // Convenience methods to resolve/unresolve the SystemOption "ContentObjectDefinition"
    protected void resolveContentObject(LibrarySession sess)
    throws IfsException {
        // Store the ContentObjectDefinition as a system option
        resolveDefinitionSystemOption(m_ContentObjectDefinition, "ContentObjectDefinition", sess);
        // Shared content and its referring object are sent as separate system options. Each is a
        // null AttributeValue when not set.
        AttributeValue coav = null;
        if (m_ContentObject != null) {
            coav = AttributeValue.newAttributeValue(m_ContentObject);
        }
        AttributeValue refav = null;
        if (m_ReferringObject != null) {
            refav = AttributeValue.newAttributeValue(m_ReferringObject);
        }
        // Set the system options (will be set null if not pointing to a 
        // ContentObject or a ReferringObject
        this.setSystemOption("SharedContentObject", coav);
        // Both options are always written, even as null, so a later unresolve reads a definite
        // value for each.
        this.setSystemOption("ReferringLibraryObject", refav);
    }
    
    // Override resolveForTemplate in LibraryObjectDefinition to clear out
    // the content settings
    protected void resolveForTemplate(LibrarySession sess)
    throws IfsException {
        // A template carries no content, so all three content sources are dropped before the
        // superclass resolves.
        m_ContentObject = null;
        m_ReferringObject = null;
        m_ContentObjectDefinition = null;
        // Call super class to complete
        super.resolveForTemplate(sess);
    }
    
    // Override resolve then call resolve content
    protected void resolve(LibrarySession sess)
    throws IfsException {
        // Call super class to complete
        super.resolve(sess);
        // Complete with the ContentObject specific resolve
        resolveContentObject(sess);
    }
    
    // Override unresolve then call unresolve content
    protected void unresolve(LibrarySession sess)
    throws IfsException {
        // Call super class to complete
        super.unresolve(sess);
        // Complete with the ContentObject specific unresolve
        unresolveContentObject(sess);
    }
    
    // Protected convenience method
    protected void unresolveContentObject(LibrarySession sess)
    throws IfsException {
        // Runs after super.unresolve, mirroring resolve, which calls the superclass before
        // resolveContentObject.
        m_ContentObjectDefinition = (ContentObjectDefinition) unresolveDefinitionSystemOption(
                "ContentObjectDefinition", sess);
        // Extract any setting of the specified ContentObject/ReferringObject
        // if the system options were set
        AttributeValue coav = (AttributeValue) getSystemOption("SharedContentObject");
        AttributeValue refav = (AttributeValue) getSystemOption("ReferringLibraryObject");
        // A ContentObjectDefinition takes precedence over a shared ContentObject
        if (m_ContentObjectDefinition != null) {
            // A ContentObjectDefinition takes precedence, so any shared ContentObject options are
            // ignored when both came back.
            m_ContentObject = null;
            m_ReferringObject = null;
        } 
        else if (coav != null && !coav.isNullValue()) {
            // Store the shared ContentObject and its referring object
            m_ContentObject = (ContentObject)coav.getSystemObject(sess);
            // The referring object is read back as any LibraryObject, or null if not set.
            m_ReferringObject = (refav == null || refav.isNullValue()) ? null
                    : (LibraryObject)refav.getPublicObject(sess);
        }
    }
    
}
