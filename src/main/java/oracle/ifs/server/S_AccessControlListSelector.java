package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Selector for access control lists; the owner-name and composite lookups used by
 * S_AccessControlList live here.
 */
public class S_AccessControlListSelector extends S_PublicObjectSelector
{
    /** Constructs an instance
  */
    protected S_AccessControlListSelector(S_LibrarySession session)
    {
        super(session);
    }

    /** Constructs an instance
  */
    protected S_AccessControlListSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    /** Answers the ACL defined by the specified owner unique name, or null if
    * there is none
  */
    protected S_AccessControlList selectByOnwerUniqueName(String onwerUniqueName) throws IfsException
    {
        S_AccessControlList acl = null;

        // select by the owner unique name
        //
        Vector v = selectObjectsByStringAttribute(onwerUniqueName, "OWNERUNIQUENAME", null);
        // A null result from the attribute search is treated as no match.
        int size = (v == null) ? 0 : v.size();
        if (size > 0)
        {
            S_LibraryObjectData slod = (S_LibraryObjectData)v.firstElement();
            acl = (S_AccessControlList)m_Session.getLibraryObject(slod);
        }

        return acl;
    }

    /** Answers a list of the composite acls that refer the specified object as a component
    */
    protected S_AccessControlList[] selectAllCompositeAcls(AttributeValue componentAcl) throws IfsException
    {
        return selectAllCompositeAcls(componentAcl, null);
    }

    /** Answers a list of the composite acls that refer the specified object as a component
    */
    protected S_AccessControlList[] selectAllCompositeAcls(AttributeValue componentAcl, SortSpecification sort)
            throws IfsException
    {
        Vector v = selectAllCompositeAclData(componentAcl, sort);
        int size = (v == null) ? 0 : v.size();

        S_AccessControlList[] acls = null;

        // No matches gives null rather than an empty array; callers test for null.
        if (size > 0)
        {
            acls = new S_AccessControlList[size];
            S_LibraryObject.copyVectorToLibraryObjectArray(m_Session, v, acls);
        }

        // return the array
        return acls;
    }

    /**
     * Answers a list of the composite acls that refer the specified object as a component.
     * @param componentAcl  the component acl
     * @param sort  the sort specification
     * @return  Vector of library object data
   */
    protected Vector selectAllCompositeAclData(AttributeValue componentAcl, SortSpecification sort)
            throws IfsException
    {
        Long attributeId = m_Session.getComponentAclsAttributeId();

        // execute
        Vector v = selectArrayReferencingObjects(componentAcl, attributeId, sort);

        return v;
    }
}
