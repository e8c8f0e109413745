package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 *  Group member relationships represent many-to-many Relationships between
 * any Users and the Groups that those Users are members within.
 */

public  class GroupMemberRelationship extends TieRelationship
{

  /** <b>INTERNAL</b>
   * @exclude
   */

public static final String CLASS_NAME = "GROUPMEMBERRELATIONSHIP";

 /** Constructs the GroupMemberRelationship object within the library.
   * <b>INTERNAL</b><br>
   *@param sess Session associated with this type
   *@param objid Object ID associated with this type
   *@param defid Definition ID associated with this type
   *@param attrs Attribute data associated with this type
   * @throws IfsException
   *@exclude
   */
protected GroupMemberRelationship(LibrarySession sess, Long objid, Long defid,
                            S_LibraryObjectData attrs) throws IfsException
{
     // All state is set by the superclass. This class adds no fields.
     super(sess, objid, defid, attrs);
}

 /**
   * Get the Relationship objects.
   * <b>INTERNAL</b><br>
   *@param sess Session associated with this type.
   *@param vector Vector of S_LibraryObjectDatas.
   *@return Vector of GroupMemberRelationships.
   * @throws IfsException
   *@exclude
   */
static protected Vector constructGroupMemberRelationshipVector(LibrarySession
                  sess, Vector vector) throws IfsException
{
  // Null or empty input yields null, not an empty Vector, so callers must check for null.
  Vector new_vector = null;

    int size = (vector == null ? 0 : vector.size());
    if(size > 0)
    {
        new_vector = new Vector(size);
        S_LibraryObjectData data;
        GroupMemberRelationship appobj;

        Enumeration e = vector.elements();
        while(e.hasMoreElements())
        {
            // Each element must be an S_LibraryObjectData. The output keeps the input order.
            data = (S_LibraryObjectData)(e.nextElement());
            appobj = constructGroupMemberRelationship(sess, data);
            new_vector.addElement(appobj);
        }

        return new_vector;
    }

    return new_vector;
}

 /**
   * Get the Relationship objects.
   * <b>INTERNAL</b>
   *@param sess Session associated with this type.
   *@param data Attribute data associated with type.
   *@return GroupMemberRelationship attribute data.
   * @throws IfsException
   *@exclude
   */
static protected GroupMemberRelationship constructGroupMemberRelationship(LibrarySession sess,
                S_LibraryObjectData data) throws IfsException
{
     // If the data describes an object of another class, the cast throws a ClassCastException.
     return (GroupMemberRelationship)sess.getLibraryObject(data);
}

}
