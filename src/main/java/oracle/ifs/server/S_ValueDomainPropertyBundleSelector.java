/*
 * Selector subclass for value domain property bundles; both constructors only pass the session,
 * and optionally a class id, straight to S_PropertyBundleSelector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Server-side selector for ValueDomain Property Bundles.
 */
public class S_ValueDomainPropertyBundleSelector extends S_PropertyBundleSelector
{
    protected S_ValueDomainPropertyBundleSelector(S_LibrarySession ssession) throws IfsException
    {
        super(ssession);
    }

    protected S_ValueDomainPropertyBundleSelector(S_LibrarySession ssession, Long classId) throws IfsException
    {
        super(ssession, classId);
    }
}
