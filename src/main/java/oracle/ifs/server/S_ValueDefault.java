/*
 * A schema object whose value is held in a separate S_ValueDefaultPropertyBundle, referenced by
 * the VALUEDEFAULTPROPERTYBUNDLE attribute. Before insert, UNIQUENAME is derived from NAME.
 * getPropertyValue follows the bundle reference to read the value. getEquivalentLibraryObject
 * matches an exported definition to an existing object by NAME in the session's value default
 * collection.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_ValueDefault extends S_TieSchemaObject
{
  protected S_ValueDefault( S_LibrarySession ssession,
                          S_LibraryObjectData data ) throws IfsException
  {
    super( ssession, data );
  }

  protected S_ValueDefault( S_LibrarySession ssession,
                          Long classId ) throws IfsException
  {
    super( ssession, classId );
  }

  /**
   * Derives the unique name from the name before insert.
   */
  protected void extendedPreInsert( OperationState opState,
                                    S_LibraryObjectDefinition sdef )
      throws IfsException 
  {
    super.extendedPreInsert( opState, sdef );

    // This runs after the superclass hook and works on the definition being inserted, so
    // UNIQUENAME is set from whatever NAME the caller supplied.
    deriveUppercasedAttribute( sdef, "NAME", "UNIQUENAME" );
  }
  
  /**
   * This will derive and return the AttributeValue from
   * the property bundle associated with the value default.
   */
  public final AttributeValue getPropertyValue( ) throws IfsException
  {
    AttributeValue value = null;
    AttributeValue av =
        getAttributeByUpperCaseName("VALUEDEFAULTPROPERTYBUNDLE");
    // Without a bundle reference, or when the reference resolves to null, the method returns null
    // rather than throwing.
    if ( av != null )
    {
      S_ValueDefaultPropertyBundle bundle =
          (S_ValueDefaultPropertyBundle) av.getPublicObject(m_Session);
      if ( bundle != null )
      {
        value = bundle.getPropertyValue();
      }
    }
    return value;
  }

  protected S_LibraryObject getEquivalentLibraryObject( 
    S_ExportedLibraryObjectDefinition edef ) throws IfsException
  {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ValueDefault.getEquivalentLibraryObject" );

    S_ValueDefault lo = null;
    AttributeValue av = edef.getAttribute( "NAME" );
    // An exported definition with no NAME has nothing to match on, so null is returned without
    // consulting the collection.
    String name = ( av == null ) ? null : av.getString( m_Session );
    if ( name != null )
    {
      Collection coll = m_Session.getValueDefaultCollection();
      try
      {
        lo = (S_ValueDefault) coll.getItems( name );
      }
      catch ( IfsException e )
      {
        // Any IfsException from the lookup is swallowed, so a failed match comes back as null and
        // the caller treats it as having no equivalent.
        lo = null;
      }
    }
    return lo;
  }

}
