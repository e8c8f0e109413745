/*
 * Thin subclass of S_PropertyBundleSelector whose two constructors pass the session, and
 * optionally a class id, unchanged to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ServerConfigurationSelector extends S_PropertyBundleSelector
{
   protected S_ServerConfigurationSelector(S_LibrarySession ssession)
      throws IfsException
   {
      super(ssession);
   }

   protected S_ServerConfigurationSelector(S_LibrarySession ssession, Long classId)
      throws IfsException
   {
      super(ssession,classId);
   }

}
