/*
 * Selector for node configurations that inherits all of its selection from the property bundle
 * selector; both constructors only forward the session and class id.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_NodeConfigurationSelector extends S_PropertyBundleSelector {
  /** Constructor. */
  protected S_NodeConfigurationSelector(S_LibrarySession session) throws IfsException {
    super(session);
  }

  protected S_NodeConfigurationSelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

}
