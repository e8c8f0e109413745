/*
 * Selector for value default property bundles. It forwards the session, and optionally a class id,
 * to S_PropertyBundleSelector and adds nothing else.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ValueDefaultPropertyBundleSelector extends S_PropertyBundleSelector
{
  protected S_ValueDefaultPropertyBundleSelector( S_LibrarySession ssession )
      throws IfsException
  {
    super( ssession );
  }

  protected S_ValueDefaultPropertyBundleSelector( S_LibrarySession ssession,
                                                  Long classId )
      throws IfsException
  {
    super( ssession, classId );
  }

}
