package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * FolderRelationships are used to add Relationships to
 * Folder objects. These Relationships work just like all
 * other Relationships but are limited to use only
 * with Folders. The Relationship can be navigated in either
 * direction but it must be either created on one of the
 * Folders that is to be used in the Relationship or on the
 * Folder where the Relatinship is to reside.
 * If it is created on one of the two Folders in the Relationship
 * then it can be navigated from either direction. If it is created
 * on only one Folder then it can only be navigated from the other Folder.
 */

public  class FolderRelationship extends TieRelationship
{

  /** <b>INTERNAL</b>
   * @exclude
   */
  public static final String CLASS_NAME = "FOLDERRELATIONSHIP";

/**
   * Constructor for FolderRelationship
   * <b>INTERNAL</b><br>
   *@param sess Session associated with this type.
   *@param objid Object ID of this type.
   *@param defid Definition ID of this type.
   *@param attrs Attribute data associated with this type.
   *@exception IfsException
   *@exclude
   */
protected FolderRelationship(LibrarySession sess, Long objid, Long defid,
                        S_LibraryObjectData attrs) throws IfsException
{
     // All state is set by the superclass. This class adds no fields.
     super(sess, objid, defid, attrs);
}

 /**
   * Transform vector of S_LibraryObjectDatas into vector of FolderRelationships.
   * <b>INTERNAL</b><br>
   *@param sess Session associated with this type.
   *@param vector Vector of S_LibraryObjectDatas.
   *@exclude
   *@return Vector of FolderRelationships.
   */
static protected Vector constructFolderRelationshipVector(LibrarySession
                  sess, Vector vector) throws IfsException
{
  // Null or empty input yields null, not an empty Vector, so callers must check for null.
  Vector new_vector = null;

    int size = (vector == null ? 0 : vector.size());
    if(size > 0)
    {
        new_vector = new Vector(size);
        S_LibraryObjectData data;
        FolderRelationship appobj;

        Enumeration e = vector.elements();
        while(e.hasMoreElements())
        {
            // Each element must be an S_LibraryObjectData, or a ClassCastException is thrown. The
            // output keeps the input order.
            data = (S_LibraryObjectData)(e.nextElement());
            appobj = constructFolderRelationship(sess, data);
            new_vector.addElement(appobj);
        }

        return new_vector;
    }

    return new_vector;
}

 /**
   * Get the Relationship objects.
   * <b>INTERNAL</b><br>
   *@param sess Session associated with this type.
   *@param data Attribute data associated with type.
   *@exclude
   *@return FolderRelationship attribute data.
   */
protected static FolderRelationship constructFolderRelationship(LibrarySession sess,
                S_LibraryObjectData data) throws IfsException
{
     // If the data describes an object of another class, the cast throws a ClassCastException.
     return (FolderRelationship)sess.getLibraryObject(data);
}

}
