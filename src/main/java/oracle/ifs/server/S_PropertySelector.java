/*
 * Selector for property objects, which S_PropertyBundle fetches from the session cache under
 * "PROPERTY"; constructors only forward the session and optional class id.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_PropertySelector
	extends S_SystemObjectSelector
{
	protected S_PropertySelector(S_LibrarySession ssession)
		throws IfsException
	{
		super(ssession);
	}

	protected S_PropertySelector(S_LibrarySession ssession,Long classId)
		throws IfsException
	{
		super(ssession,classId);
	}

}
