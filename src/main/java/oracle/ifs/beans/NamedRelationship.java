package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A NamedRelationship represents a relationship carrying a type.
 *
 *<blockquote><pre>
 *   NAMEDRELATIONSHIP.TYPE                STRING
 * </pre></blockquote>
 *<br>
 * This class exists for consistency.
 */
public class NamedRelationship extends TieRelationship
{
// class name
  public final static String CLASS_NAME = "NAMEDRELATIONSHIP";

// named relationship specific attributes
  public final static String TYPE_ATTRIBUTE = "TYPE";

// all other attributes are defined in the parent classes.

// constructor
    /**
    * Protected constructor used to construct a named relationship system object.
    *@exception IfsException
    * The server throws an IfsException for all errors.
    */
  protected NamedRelationship(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

    /**
    * sets the type associated with a named relationship.
    *@param type the named relationship type.
    *@exception IfsException
    * The server throws an IfsException for all errors.
    */
  public void setType(String type) throws IfsException
  {
     // Unlike the NodeConfiguration setters, this sets the attribute on the object itself rather
     // than passing a definition to update.
     setAttribute(TYPE_ATTRIBUTE, AttributeValue.newAttributeValue(type));
  }

    /**
    * gets the type associated with a named relationship.
    *@return String the named relationship type.
    *@exception IfsException
    * The server throws an IfsException for all errors.
    */
  public String getType() throws IfsException
  {
     // Reads the same TYPE_ATTRIBUTE name that setType writes.
     AttributeValue type = getAttributeByUpperCaseName(TYPE_ATTRIBUTE);
     return type.getString(m_Session);
  }

// protected methods
  protected static Vector constructNamedRelationshipVector(LibrarySession sess, Vector vector)
      throws IfsException
  {
      // Null or empty input yields null, not an empty Vector.
      Vector  new_vector = null;
      int size = (vector == null) ? 0 : vector.size();

      if (size > 0) {
          new_vector = new Vector(size);

          Enumeration e = vector.elements();

          while (e.hasMoreElements()) {
              S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
              // A non-NamedRelationship entry fails the cast and aborts the whole copy with
              // ClassCastException.
              NamedRelationship  appobj = constructNamedRelationship(sess, data);

              new_vector.addElement(appobj);
          }
      }

      return  new_vector;
  }

  protected static NamedRelationship constructNamedRelationship(LibrarySession sess, S_LibraryObjectData data)
      throws IfsException
  {
      // The cast is the only type check here.
      return (NamedRelationship)sess.getLibraryObject(data);
  }
}
