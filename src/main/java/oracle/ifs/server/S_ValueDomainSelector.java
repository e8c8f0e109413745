/*
 * Selector subclass for value domains; both constructors hand the session, and optionally a class
 * id, unchanged to S_SchemaObjectSelector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Server-side selector for ValueDomains.
 */
public class S_ValueDomainSelector extends S_SchemaObjectSelector
{
    protected S_ValueDomainSelector(S_LibrarySession ssession) throws IfsException
    {
        super(ssession);
    }

    protected S_ValueDomainSelector(S_LibrarySession ssession, Long classId) throws IfsException
    {
        super(ssession, classId);
    }
}
