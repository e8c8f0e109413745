/*
 * Public object type on S_TiePublicObject; both constructors pass a fetched row or a class id
 * unchanged to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_Template extends S_TiePublicObject
{

	protected S_Template(S_LibrarySession session,
                         S_LibraryObjectData data)
	  throws IfsException
	{
		super(session, data);
	}
   

	protected S_Template(S_LibrarySession session, Long classId)
	  throws IfsException
	{
		super (session, classId);
	}
   

    /**
     * Is this a versionable object ?
     */
    public boolean isVersionable()
        throws IfsException
    {
        // Returns true for every instance, whatever its state.
        return true;
	}
}
