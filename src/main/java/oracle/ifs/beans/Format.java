package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Format represents the file formats contained within the library.
 */
public class Format extends TieSystemObject
{
 /**
  * The class name associated with the object definition.
  */
  public static final String CLASS_NAME = "FORMAT";
 /**
  * Attribute name for the name of the format.
  */
  public static final String NAME_ATTRIBUTE = "NAME";
 /**
  * Attribute name for the MIME type of the format.
  */
  public static final String MIMETYPE_ATTRIBUTE = "MIMETYPE";
 /**
  * Attribute name for whether this is a binary format
  * (vs. character).
  */
  public static final String BINARY_ATTRIBUTE = "BINARY";
 /**
  * Attribute name for the file extension of the format.
  */
  public static final String EXTENSION_ATTRIBUTE = "EXTENSION";

 /**
   * Do not instantiate this class directly.
   * <b>INTERNAL</b><br>
   *@param session the session associated with this type
   *@param objectID the object ID of this type
   *@param definitionID the definition ID of this type
   *@param attributeData the attribute data associated with this type
   *@throws IfsException
   */
  protected Format(LibrarySession session, Long objectID, Long definitionID,
                           S_LibraryObjectData attributeData) throws IfsException
	{
    // All state is set by the superclass; the attribute names below must match the stored
    // attribute names.
    super(session, objectID, definitionID, attributeData);
  }
/**
   * Gets the file extension for this format object.
   * @throws IfsException
   *@return string value of file extension
   */
	public String getExtension() throws IfsException
	{
		 // The constant is already uppercase, which the upper-case lookup relies on.
		 AttributeValue value = getAttributeByUpperCaseName(EXTENSION_ATTRIBUTE);
		 return value.getString(m_Session);
	}
/**
   * Sets the file extension for this format object.
   * @throws IfsException
   *@param FileExtension Sets the file extension for this format object.
   */
public void setExtension( String FileExtension ) throws IfsException
{
	// The attribute name written here is the same one that getExtension reads.
	setAttribute( EXTENSION_ATTRIBUTE, AttributeValue.newAttributeValue(FileExtension));
}
/**
   * Gets whether or not the format object is binary.
   * @throws IfsException
   *@return true if the format object is binary
   */
  public boolean isBinary() throws IfsException
  {
    AttributeValue value =
        getAttributeByUpperCaseName(BINARY_ATTRIBUTE);
    // The stored attribute is read as a boolean: true means binary and false means character.
    return value.getBoolean(m_Session);
  }
/**
   * Sets whether or not the format object is binary.
   * @throws IfsException
   * @param isBinary true if the format object is binary
*/
public void setBinary(boolean isBinary) throws IfsException {
	setAttribute(BINARY_ATTRIBUTE,
		AttributeValue.newAttributeValue(isBinary));
}
/**
   * Gets the MIME type associated with this file format.
   * @throws IfsException
   *@return the MIME type associated with this file format
   */
public String getMimeType() throws IfsException {
	AttributeValue value =
    getAttributeByUpperCaseName(MIMETYPE_ATTRIBUTE);
    return value.getString(m_Session);
}
/**
   * Sets the MIME type.
   * @throws IfsException
   * @param mimeType  the new MIME type
   */
public void setMimeType(String mimeType) throws IfsException {
    // The attribute name written here is the same one that getMimeType reads.
    setAttribute(MIMETYPE_ATTRIBUTE,
		AttributeValue.newAttributeValue(mimeType));
}




 /**
   * Transform vector of S_LibraryObjectDatas into vector of Formats.
   *@param sess Session associated with this type.
   *@param vector Vector of S_LibraryObjectDatas.
   *@return Vector of Formats.
   * @throws IfsException
   * @exclude
   */
static protected Vector constructFormatVector(LibrarySession sess,
                                              Vector vector) throws IfsException
{
  // Null or empty input yields null, not an empty Vector.
  Vector new_vector = null;

    int size = (vector == null ? 0 : vector.size());
    if(size > 0)
    {
        new_vector = new Vector(size);
        S_LibraryObjectData data;
        Format docf;

        Enumeration e = vector.elements();
        while(e.hasMoreElements())
        {
            // Each element must be an S_LibraryObjectData. The output keeps the input order.
            data = (S_LibraryObjectData)(e.nextElement());
            docf = constructFormat(sess, data);
            new_vector.addElement(docf);
        }

        return new_vector;
    }

    return new_vector;
}


 /**
   * Get the Format object.
   *@param sess Session associated with this type.
   *@param data Attribute data associated with type.
   *@return Format attribute data.
   * @throws IfsException
   * @exclude
   */
static protected Format constructFormat(LibrarySession sess,
                                        S_LibraryObjectData data)
             throws IfsException
{
     // If the data describes an object of another class, the cast throws a ClassCastException.
     return (Format)sess.getLibraryObject(data);
}

 /**
   * Get a Format Objects in the form of an array.
   * @exclude
   * @param vector Vector of Format Objects.
   */
static protected Format[] vectorToFormatArray (Vector vector)
{
  // Null or empty input yields null, not a zero-length array.
  int size = (vector == null ? 0 : vector.size());
  Format objs[] = null;

  if (size > 0)
  {
    objs = new Format[size];
    // copyInto throws an ArrayStoreException if any element is not a Format.
    vector.copyInto(objs);
  }

  return objs;
}


 /**
   * Get a Format Objects
   * @param vector Vector of Format Objects.
   * @param index the index of the the Format Object
   */
static protected Format vectorFormatElement
  (Vector vector, int index)
{
  Format obj = null;

  if (vector != null)
  {
    try
    {
      // Any element that is not a Format throws a ClassCastException.
      obj = (Format) vector.elementAt(index);
    }
    catch (java.lang.ArrayIndexOutOfBoundsException e)
    {
      // An index out of range, including a negative one, is rethrown without a message, the same
      // as a null vector.
      throw new IndexOutOfBoundsException();
    }
  }
  else
    throw new IndexOutOfBoundsException();

  return obj;
}

}
