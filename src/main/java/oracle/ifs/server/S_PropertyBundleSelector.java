/*
 * Selector for property bundle objects; both constructors only pass the session, and optionally a
 * class id, to S_ApplicationObjectSelector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_PropertyBundleSelector
	extends S_ApplicationObjectSelector
{
	protected S_PropertyBundleSelector(S_LibrarySession session)
	{
		super(session);
	}
	
	protected S_PropertyBundleSelector(S_LibrarySession session,Long classId)
		throws IfsException
	{
		super(session,classId);
	}

}
