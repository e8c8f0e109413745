/*
 * Selector for policy property bundles with no behavior of its own; both constructors forward the
 * session and class id to the property bundle selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_PolicyPropertyBundleSelector extends S_PropertyBundleSelector {
  /** Constructor. */
  protected S_PolicyPropertyBundleSelector(S_LibrarySession ssession) throws IfsException {
    super(ssession);
  }

  protected S_PolicyPropertyBundleSelector(S_LibrarySession ssession, Long classid)
    throws IfsException
  {
    super(ssession, classid);
  }

}
