package oracle.ifs.beans;

import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Specifies a content object in the repository.
 * The ContentObject provides access to the stored content, its format, media,
 * size, character set and language, and to text services such as themes,
 * summaries and filtering.
 * 
 * @see oracle.ifs.beans.ContentObjectDefinition
*/
public class ContentObject extends TieSystemObject {
	/** The Object ClassName. */
	public static final String CLASS_NAME = "CONTENTOBJECT";
	/** Attribute Names */
	public static final String FORMAT_ATTRIBUTE = "FORMAT";
    /**
     * These names are already upper case, as getAttributeByUpperCaseName expects.
     */
    public static final String MEDIA_ATTRIBUTE = "MEDIA";
	public static final String CONTENT_ATTRIBUTE = "CONTENT";
	public static final String CONTENTSIZE_ATTRIBUTE = "CONTENTSIZE";
	public static final String CHARACTERSET_ATTRIBUTE = "CHARACTERSET";
	public static final String LANGUAGE_ATTRIBUTE = "LANGUAGE";
	public static final String READONLY_ATTRIBUTE = "READONLY";

	/**
	 * Constructor for internal Oracle Internet File System use only. 
	 * @param session the LibrarySession object context.
	 */
	protected ContentObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
		 throws IfsException {
			super(session, id, classId, data);
			trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "constructor ContentObject(LibrarySession, Long, Long, S_LibraryObjectData)");
	}

	/** 
	 * Gets the media for this content object.
	 * @return Media for this content object
	 * @exception oracle.ifs.common.IfsException
	 */
	public Media getMedia() throws IfsException {
		AttributeValue value = getAttributeByUpperCaseName(MEDIA_ATTRIBUTE);
		// The cast throws ClassCastException if the stored object is not a Media.
		return (Media) value.getSystemObject(m_Session);
	}

	/** 
	 * Gets the format for this content object.
	 * @return Format for this content object
	 * @exception oracle.ifs.common.IfsException
	 */
	public Format getFormat() throws IfsException {
		AttributeValue value = getAttributeByUpperCaseName(FORMAT_ATTRIBUTE);
		return (Format) value.getSystemObject(m_Session);
	}

	/** 
	 * Gets the size of the content of this content object.
     * @return the size of the content, 0 if not set
	 * @exception oracle.ifs.common.IfsException
	 */
	public long getContentSize() throws IfsException {
		long contentSize = 0;
		AttributeValue value = getAttributeByUpperCaseName(CONTENTSIZE_ATTRIBUTE);
		// A null attribute value reads as 0, so an unset size and an empty content both return 0.
		return (value.isNullValue()) ? 0 : value.getLong(m_Session);
	}

    /** 
     * Gets the character set of this content object.
     * @return the character set of the content
     * @exception oracle.ifs.common.IfsException
     */
    public String getCharacterSet() throws IfsException {
        AttributeValue value = getAttributeByUpperCaseName(CHARACTERSET_ATTRIBUTE);
        return (value.getString(m_Session));
    }

    /** 
     * Gets the language of this content object.
     * @return the language of the content
     * @exception oracle.ifs.common.IfsException
     */
    public String getLanguage() throws IfsException {
        AttributeValue value = getAttributeByUpperCaseName(LANGUAGE_ATTRIBUTE);
        return (value.getString(m_Session));
    }

    /**
     * Gets the state of the ReadOnly flag for the ContentObject.
     * @return <code>true</code> if the ContentObject is read only,
     * <code>false</code> otherwise
     * @exception oracle.ifs.common.IfsException
     */
    public boolean isReadOnly() throws IfsException {
        AttributeValue value = getAttributeByUpperCaseName(READONLY_ATTRIBUTE);
        return (value.getBoolean(m_Session));
    }

    /**
     * Sets the state of the ReadOnly flag for this ContentObject.
     * @param readonly <code>true</code> to set this ContentObject 
     * to be read only, <code>false</code> otherwise
     * @exception oracle.ifs.common.IfsException
     */
    public void setReadOnly(boolean readonly)
        throws oracle.ifs.common.IfsException {
        AttributeValue av = AttributeValue.newAttributeValue(readonly);
        setAttribute(READONLY_ATTRIBUTE, av);
    }

	/**
	 * Gets the InputStream from the ContentObject.
	 * @param refObj the reference object in whose context the content is read; must not be null.
	 * @return the binary content from the repository, or null if there is no serializer.
     * You are responsible for closing the InputStream when you are finished.
	 * @exception oracle.ifs.common.IfsException if refObj is null
     * @see InputStream
     * @see Reader
	*/
	public InputStream getContentStream(LibraryObject refObj)
		throws IfsException {
            // Every content call sends the reference object's id and class id to the server. A
            // null one is rejected with error 31801 before the connection is checked.
            if (refObj == null) {
                throw new IfsException(31801, this); 
            }

			// verifyConnected supplies the session used for the server call. Because it runs after
			// the argument check, a null refObj is reported even when not connected.
			LibrarySession session = verifyConnected();
			ContentStreamSerializer css = session.DMGetContentStream(getId(), getClassId(), refObj.getId(), refObj.getClassId());
			// A missing serializer gives null, not an empty stream, so callers must check for
			// null. The caller closes the stream.
			return (css == null) ? null : css.getContentStream();
	}

	/**
	 * Gets the character stream from the ContentObject.
	 * This Reader should be buffered to achieve higher performance.
	 * @param refObj the reference object in whose context the content is read; must not be null.
     * You are responsible for closing the Reader when you are finished.
	 * @return the <code>Reader</code> from inside the ContentStreamSerializer, or null if there is none
	 * @exception oracle.ifs.common.IfsException if refObj is null
     * @see InputStream
     * @see Reader
	*/
	public Reader getContentReader(LibraryObject refObj)
		throws IfsException {
            if (refObj == null) {
                throw new IfsException(31801, this); 
            }

            LibrarySession session = verifyConnected();
			ContentStreamSerializer css = session.DMGetContentReader(getId(), getClassId(), refObj.getId(), refObj.getClassId());
            // As with getContentStream, null is returned when there is no serializer, and the
            // caller closes the Reader.
            return (css == null) ? null : css.getContentReader();
	}

	/**
	 * Gets the random access content interface for the ContentObject.
	 * @param canWrite specifies whether read or read/write type access.
     * @param refObj the reference object in whose context the content is accessed; must not be null.
	 * @return the RandomAccessContentInterface for the binary content
	 * @exception oracle.ifs.common.IfsException if refObj is null
     * @see RandomAccessContentInterface
	*/
	public RandomAccessContentInterface getRandomAccessContent(boolean canWrite, LibraryObject refObj)
		throws IfsException
	{
            if (refObj == null) {
                throw new IfsException(31801, this); 
            }

            LibrarySession session = verifyConnected();
            // canWrite is passed to the server, which chooses between read and read/write access.
            // The result is returned unchanged.
            RandomAccessContentInterface raci = session.DMGetRandomAccessContent(getId(),getClassId(),canWrite, refObj.getId(), refObj.getClassId());
			return raci;
	}

    /**
     * Indicates whether the content of the ContentObject has been read by the user.
     * @return <code>true</code> if the content has been read,
     *        <code>false</code> otherwise
     * @exception oracle.ifs.common.IfsException
     * @see #setReadByUser
     */
    public boolean isReadByUser() throws IfsException {
        LibrarySession session = verifyConnected();
        // Unlike the other content calls, this one needs no reference object.
        return session.DMIsContentReadByUser(getId(), getClassId());
    }

    /**
     * Set the state of whether the content of this ContentObject has been read by the user.
     * @param readState <code>true</code> if the user has read the ContentObject,
     *        <code>false</code> otherwise
     * @param refObj the reference object in whose context the state is set; must not be null.
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #isReadByUser
     */
    public void setReadByUser(boolean readState, LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        session.DMSetContentReadByUser(getId(), getClassId(), readState,
                                        refObj.getId(), refObj.getClassId());
    }

    /**
     * Generate a list of thematic words for the content.
     * @param fullThemes <code>true</code> if full themes should be generated,
     *        <code>false</code> otherwise
     * @param refObj the reference object in whose context the content is read; must not be null.
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #getThemes
     */
    public void generateThemes(boolean fullThemes, LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        // Themes are only generated here. They are fetched separately through getThemes, so this
        // call must come first.
        session.DMGenerateThemes(getId(), getClassId(), fullThemes, 
                                    refObj.getId(), refObj.getClassId());
    }

    /**
     * Get the list of thematic words generated by {@link #generateThemes}
     * @param refObj the reference object in whose context the content is read; must not be null.
     * @return an array of <code>ContextThemes</code>
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see ContextTheme
     * @see #generateThemes
     */
    public ContextTheme[] getThemes(LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        // Returns the themes made by an earlier generateThemes call in the context of refObj.
        return session.DMGetThemes(getId(), getClassId(), refObj.getId(), refObj.getClassId());
    }

    /**
     * Generate a summary for the ContentObject.
     * @param pointOfView the point of view from which the summary is generated.
     * @param sizeAsPercent the size of the summary as a percent of the original content object
     * @param sizeAsNumParagraphs the size of the summary in number of paragraphs
     * @param summaryLevel the summary level
     * @param refObj the reference object in whose context the content is read; must not be null.
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #getSummary
     */
    public void generateSummary(String pointOfView, long sizeAsPercent, long sizeAsNumParagraphs, String summaryLevel, LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        // Both size arguments are passed on unchecked; this method applies no range check to
        // either.
        session.DMGenerateSummary(getId(), getClassId(), pointOfView,
                                sizeAsPercent, sizeAsNumParagraphs, summaryLevel, 
                                refObj.getId(), refObj.getClassId());
    }

    /**
     * Get the summary generated by {@link #generateSummary}
     * @param pointOfView point of view for which the summary was generated
     * @param refObj the reference object in whose context the content is read; must not be null.
     * @return the character content of the summary, or null if there is none
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #generateSummary
     */
    public Reader getSummary(String pointOfView, LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        // pointOfView selects which generated summary is read back. It should match the one given
        // to generateSummary.
        ContentStreamSerializer css = session.DMGetSummary(getId(), getClassId(), pointOfView,
                                                refObj.getId(), refObj.getClassId());
        // A null serializer gives a null Reader rather than an empty one.
        return (css == null ) ? null : css.getContentReader();
    }

    /**
     * Filter the content of the ContentObject.
     * @param plaintext filters content to plain text if set to <code>true</code>
     * @param refObj the reference object in whose context the content is filtered; must not be null.
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #getFilteredContent
     */
    public void filterContent(boolean plaintext, LibraryObject refObj) throws IfsException {
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        // Filtering only prepares the result. getFilteredContent reads it back afterwards.
        session.DMFilterContent(getId(), getClassId(), plaintext, 
                        refObj.getId(), refObj.getClassId());
    }

    /**
     * Get the filtered content generated by {@link #filterContent}
     * @param refObj the reference object in whose context the content is read; must not be null.
     * @return the character content of the filtered content, or null if there is none
     * @exception oracle.ifs.common.IfsException if refObj is null
     * @see #filterContent
     */
    public Reader getFilteredContent(LibraryObject refObj) throws IfsException { 
        if (refObj == null) {
            throw new IfsException(31801, this); 
        }

        LibrarySession session = verifyConnected();
        ContentStreamSerializer css = session.DMGetFilteredContent(getId(), getClassId(),
                                                        refObj.getId(), refObj.getClassId());
        // A null serializer gives a null Reader rather than an empty one.
        return (css == null) ? null : css.getContentReader();
    }

	/**
	 * Converts a Vector of S_LibraryObjectData to a Vector of ContentObjects.
	 * Returns null if no elements in the argument Vector.
	*/
	protected static Vector constructContentObjectVector(LibrarySession sess, Vector vector)
		throws IfsException {
			Vector new_vector = null;
			// A null or empty input Vector returns null, not an empty Vector. Callers must handle
			// null.
			int size = (vector == null) ? 0 : vector.size();
			if (size > 0) {
				new_vector = new Vector(size);
				Enumeration e = vector.elements();
				while (e.hasMoreElements()) {
					S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
					// Each element must be an S_LibraryObjectData. The cast throws
					// ClassCastException if the session builds something other than a
					// ContentObject.
					ContentObject doc = constructContentObject(sess, data);
					new_vector.addElement(doc);
				}
				return new_vector;
			} else {
				return new_vector;
			}
	}

	/**
	 * Converts a S_LibraryObjectData into a ContentObject.
	*/
	protected static ContentObject constructContentObject(LibrarySession sess, S_LibraryObjectData data)
		throws IfsException {
			return (ContentObject) sess.getLibraryObject(data);
	}

	/**
	 * Converts Vector of ContentObjects to an array.
	 * @param vector A Vector of ContentObjects
	 * @return An array of ContentObjects, or null if the Vector is null or empty
	 */
	protected static ContentObject[] vectorToContentObjectArray(Vector vector) {
		int size = (vector == null) ? 0 : vector.size();
		ContentObject objs[] = null;
		// An empty or null Vector gives null rather than a zero-length array.
		if (size > 0) {
			objs = new ContentObject[size];
			// copyInto throws ArrayStoreException if any element is not a ContentObject.
			vector.copyInto(objs);
		}
		return objs;
	}

	/**
	 * Returns an element from a Vector at a specified index.
	 * Throws IndexOutOfBoundsException if the index is invalid.
	 * @param vector A Vector of ContentObjects
	 * @param index The element's index in the Vector 
	 * @return ContentObject The element
	 */
	protected static ContentObject 
	vectorContentObjectElement(Vector vector, int index) {
		ContentObject obj = null;
		if (vector != null) {
			try {
				obj = (ContentObject) vector.elementAt(index);
			} catch (ArrayIndexOutOfBoundsException e) {
				// Vector's ArrayIndexOutOfBoundsException is rethrown as a plain
				// IndexOutOfBoundsException, so a bad index and a null Vector raise the same type.
				// The original exception is not chained.
				throw new IndexOutOfBoundsException();
			}
		}
		else {
			// A null Vector counts as out of range for every index.
			throw new IndexOutOfBoundsException();
		}
		return obj;
	}
}
