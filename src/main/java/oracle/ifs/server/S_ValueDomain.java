/*
 * A schema object whose content is held in an S_ValueDomainPropertyBundle, referenced by the
 * VALUEDOMAINPROPERTYBUNDLE attribute. It mirrors S_ValueDefault: UNIQUENAME is derived from NAME
 * before insert, and getEquivalentLibraryObject matches an existing domain by name in the
 * session's value domain collection. Reads go through the bundle: getPropertyValue returns its
 * value, and isAttributeValueInValueDomain hands the membership test to it. Both bundle readers
 * give null or false, rather than an error, when the reference is absent or unresolved.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_ValueDomain extends S_TieSchemaObject
{
  protected S_ValueDomain( S_LibrarySession ssession,
                          S_LibraryObjectData data ) throws IfsException
  {
    super( ssession, data );
  }

  protected S_ValueDomain( S_LibrarySession ssession,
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

    // Runs after the superclass pre-insert, deriving UNIQUENAME from the NAME in the definition
    // being inserted.
    deriveUppercasedAttribute( sdef, "NAME", "UNIQUENAME" );
  }
  
  /**
   * This will derive and return the AttributeValue from
   * the property bundle associated with the value domain.
   */
  public final AttributeValue getPropertyValue( ) throws IfsException
  {
    AttributeValue value = null;
    AttributeValue av = getAttributeByUpperCaseName("VALUEDOMAINPROPERTYBUNDLE");
    // No bundle reference, or one resolving to null, makes this return null.
    if ( av != null )
    {
      S_ValueDomainPropertyBundle bundle =
          (S_ValueDomainPropertyBundle) av.getPublicObject(m_Session);
      if ( bundle != null )
      {
        value = bundle.getPropertyValue();
      }
    }
    return value;
  }
  
  public final boolean isAttributeValueInValueDomain(AttributeValue av) throws IfsException
  {
    // Starts false, so a domain with no bundle, or an unresolved one, accepts no value at all. The
    // membership rule itself belongs to the bundle.
    boolean b = false;
    AttributeValue avBundle =
        getAttributeByUpperCaseName("VALUEDOMAINPROPERTYBUNDLE");
    if ( avBundle != null )
    {
      S_ValueDomainPropertyBundle bundle =
          (S_ValueDomainPropertyBundle) avBundle.getPublicObject(m_Session);
      if ( bundle != null )
      {
        b = bundle.isAttributeValueInValueDomainPropertyBundle(av);
      }
    }
    return b;
  }

  protected S_LibraryObject getEquivalentLibraryObject( 
    S_ExportedLibraryObjectDefinition edef ) throws IfsException
  {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ValueDomain.getEquivalentLibraryObject" );

    S_ValueDomain lo = null;
    AttributeValue av = edef.getAttribute( "NAME" );
    // An exported definition without a NAME cannot be matched, so null is returned with no
    // collection lookup.
    String name = ( av == null ) ? null : av.getString( m_Session );
    if ( name != null )
    {
      Collection coll = m_Session.getValueDomainCollection();
      try
      {
        lo = (S_ValueDomain) coll.getItems( name );
      }
      catch ( IfsException e )
      {
        // Any IfsException from the lookup is swallowed, so a failed match is reported as null
        // instead of being raised to the caller.
        lo = null;
      }
    }
    return lo;
  }

}
