/*
 * Thin subclass of S_PublicObjectSelector whose two constructors pass the session, and optionally
 * a class id, unchanged to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_SelectorObjectSelector extends S_PublicObjectSelector
{
    protected S_SelectorObjectSelector(S_LibrarySession agentsession)
    {
        super(agentsession);
    }

    
    protected S_SelectorObjectSelector(S_LibrarySession agentsession, Long classId)
        throws IfsException
    {
        super(agentsession,classId);
    }

}
