/*
 * Library object type on S_TiePublicObject; both constructors, from a fetched row or from a class
 * id, pass their arguments unchanged to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_SelectorObject extends S_TiePublicObject
{
    protected S_SelectorObject(S_LibrarySession agentsession, 
                               S_LibraryObjectData tablerow)
        throws IfsException
    {
        super(agentsession, tablerow);
    }


    protected S_SelectorObject(S_LibrarySession agentsession, Long classId)
        throws IfsException
    {
        super(agentsession,classId);
    }


    /**
     * Is this a versionable object ?
     */
    public boolean isVersionable()
        throws IfsException
    {
        // Returns true for every instance, whatever its attributes.
        return true;
	}

}
