/*
 * Property bundle holding the value read by S_ValueDefault, stored under the property name
 * VALUEDEFAULT. After each insert and each update, the superclass hook runs first. Then validate
 * raises IfsException 31600 if that property is absent or null, so a saved bundle must carry a
 * non-null value.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class S_ValueDefaultPropertyBundle extends S_TiePropertyBundle
{
  protected S_ValueDefaultPropertyBundle( S_LibrarySession ssession,
                                          S_LibraryObjectData data )
      throws IfsException
  {
    super( ssession, data );
  }

  protected S_ValueDefaultPropertyBundle( S_LibrarySession ssession,
                                          Long classId ) throws IfsException
  {
    super( ssession, classId );
  }

  /**
   * Returns the value of the VALUEDEFAULT property of this bundle.
   */
  public final AttributeValue getPropertyValue() throws IfsException
  {
    AttributeValue av = getPropertyValue("VALUEDEFAULT");
    return av;
  }

  protected void extendedPostInsert( OperationState opState,
                                     S_LibraryObjectDefinition sdef )
  throws IfsException
  {
     super.extendedPostInsert( opState, sdef );
     // The check follows the superclass post-insert hook; a missing value aborts by throwing from
     // here.
     validate();
  }
  protected void extendedPostUpdate( OperationState opState,
                                     S_LibraryObjectDefinition sdef )
  throws IfsException
  {
     super.extendedPostUpdate( opState, sdef );
     validate();
  }
  private void validate() throws IfsException
  {
    AttributeValue av = getPropertyValue();
    // A missing property and one present but set to null are rejected alike, with the same error
    // code.
    if ( av == null || av.isNullValue() )
    {
      throw new IfsException( 31600, this );
    }
  }

}
