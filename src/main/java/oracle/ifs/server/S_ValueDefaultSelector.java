/*
 * Selector for value defaults. It forwards the session, and optionally a class id, to
 * S_SchemaObjectSelector and defines no further members.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ValueDefaultSelector extends S_SchemaObjectSelector
{
  protected S_ValueDefaultSelector( S_LibrarySession ssession )
  throws IfsException
  {
    super( ssession );
  }

  protected S_ValueDefaultSelector( S_LibrarySession ssession,
                                    Long classId )
  throws IfsException
  {
    super( ssession, classId );
  }
}
