/*
 * AccessControlEntryDefinition collects the settings for a new access control entry: its access
 * level, grantee, position relative to other entries, granted flag and permission bundles. The
 * setters only store values in fields. resolve(sess) turns those fields into attributes and system
 * options, and unresolve(sess) rebuilds the fields from them. getMergedAccessLevel combines the
 * entry's own level with every attached bundle's level on a fresh AccessLevel.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class AccessControlEntryDefinition extends SystemObjectDefinition
{
  protected AccessLevel              m_AccessLevel;
  protected DirectoryObject          m_Grantee;
  protected boolean                  m_GrantToWorld; // grant to the world group instead of m_Grantee
  protected AccessControlEntry       m_AfterACE; // sorts AFTER this ACE in the ACL
  protected AccessControlEntry       m_BeforeACE; // Sorts BEFORE this ACE in the ACL
  /**
   * A Boolean rather than a boolean, so null means unset. resolve writes GRANTED only when this is
   * non-null, and unresolve resets it to null before reading the attribute.
   */
  protected Boolean m_Granted;

  /**
   * Holds PermissionBundle beans. It stays null until a bundle is added, which creates it through
   * ensurePermissionBundleVector, or until unresolve finds bundles.
   */
  protected Vector m_PermissionBundles;

  public AccessControlEntryDefinition() throws IfsException
  {
    setClassname(AccessControlEntry.CLASS_NAME);
  }
  
  /**
   * Stores the session that getMergedAccessLevel passes to AccessLevel.add; the no-argument
   * constructor does not set m_Session here.
   */
  public AccessControlEntryDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }
  
  public void setDistinctAccessLevel(AccessLevel level) throws IfsException
  {
    m_AccessLevel = level;
  }

  public AccessLevel getDistinctAccessLevel() throws IfsException
  {
    return m_AccessLevel;
  }

  /**
   * Repeated calls give the same result because m_AccessLevel is never modified here.
   */
  public AccessLevel getMergedAccessLevel() throws IfsException
  {
    // First create a new null access level
    AccessLevel al = null;
    if ( m_AccessLevel == null )
    {
      al = new AccessLevel();
    }
    else
    {
      // Work on a copy so the merge does not change this definition's own access level.
      al = new AccessLevel( m_AccessLevel );
    }

    // Null entries are skipped, so an array holding nulls passed to addPermissionBundles does not
    // fail here. For example, a level plus two bundles calls add twice on the copy, once per
    // bundle level.
    if ( m_PermissionBundles != null )
    {
      for ( Enumeration e = m_PermissionBundles.elements(); e.hasMoreElements(); )
      {
        PermissionBundle pb = (PermissionBundle) e.nextElement();
        if ( pb != null )
        {
          al.add( pb.getAccessLevel( ), m_Session );
        }
      }
    }
    return al;
  }

  /**
   * A null bundle is stored as given; getMergedAccessLevel later skips it.
   */
  public void addPermissionBundle( PermissionBundle pb ) throws IfsException
  {
    ensurePermissionBundleVector();
    m_PermissionBundles.addElement( pb );
  }

  public void addPermissionBundles( PermissionBundle[] pbs ) throws IfsException
  {
    ensurePermissionBundleVector();
    int length = ( pbs == null ) ? 0 : pbs.length;
    for ( int i = 0; i < length; i++ )
    {
      m_PermissionBundles.addElement( pbs[ i ] );
    }
  }

  public PermissionBundle[] getPermissionBundles( ) throws IfsException
  {
    return PermissionBundle.vectorToPermissionBundleArray( m_PermissionBundles );
  }

  private void ensurePermissionBundleVector( ) throws IfsException
  {
    if ( m_PermissionBundles == null )
    {
      m_PermissionBundles = new Vector( 2 );
    }
  }

  public void setGrantee(DirectoryObject dirobject) throws IfsException
  {
    m_Grantee = dirobject;
  }

  public DirectoryObject getGrantee() throws IfsException
  {
    return m_Grantee;
  }

  /**
   * setting this flag overrides the grantee setting
   */
  public void enableGrantToWorld(boolean flag) throws IfsException
  {
    // The flag is only read in resolve, which then replaces m_Grantee with the world directory
    // group, so any grantee set earlier is overwritten in the field.
    m_GrantToWorld = flag;
  }

  public void setInsertAfterAccessControlEntry(AccessControlEntry ace) throws IfsException
  {
    m_AfterACE = ace;
  }

  public AccessControlEntry getInsertAfterAccessControlEntry() throws IfsException
  {
    return m_AfterACE;
  }

  public void setInsertBeforeAccessControlEntry(AccessControlEntry ace) throws IfsException
  {
    m_BeforeACE = ace;
  }

  public AccessControlEntry getInsertBeforeAccessControlEntry() throws IfsException
  {
    return m_BeforeACE;
  }

  protected void setGranted(boolean Granted) throws IfsException
  {
    m_Granted = new Boolean( Granted );
  }

  protected Boolean isGranted() throws IfsException
  {
    return m_Granted;
  }

  /**
   * Runs after the superclass resolve and fills in this entry's attributes and options from the
   * fields.
   */
  protected void resolve(LibrarySession sess) throws IfsException
  {
    super.resolve(sess);

    // Bundles travel as the PermissionBundle system option rather than an attribute, and nothing
    // is written when there are none.
    int length = ( m_PermissionBundles == null ) ? 0 : m_PermissionBundles.size();
    if ( length > 0 )
    {
      PermissionBundle pbs[] = getPermissionBundles();
      AttributeValue av = AttributeValue.newAttributeValue( pbs );
      setSystemOption( "PermissionBundle", av );
    }

    // The default is stored in the field itself, so getDistinctAccessLevel returns a non-null
    // level after resolve.
    if (m_AccessLevel == null)
    {
      // Default AL is all zeros.
      m_AccessLevel = new AccessLevel();
    }
    
    long long_level = m_AccessLevel.toLong();
    AttributeValue av = AttributeValue.newAttributeValue(long_level);
    setAttributeByUpperCaseName(AccessControlEntry.ACCESSLEVEL_ATTRIBUTE, av);

    // Store the extended permissions of the access level.
    av = m_AccessLevel.getExtendedPermissions();
    setAttributeByUpperCaseName(AccessControlEntry.EXTENDEDPERMISSIONS_ATTRIBUTE, av);

    if (m_GrantToWorld)
    {
      m_Grantee = sess.getWorldDirectoryGroup();
    }

    if (m_Grantee != null)
    {
      av = AttributeValue.newAttributeValue(m_Grantee);
      setAttributeByUpperCaseName(AccessControlEntry.GRANTEE_ATTRIBUTE, av);
    }

    // The after and before positions are independent, so when both are set, both options are
    // written.
    if (m_AfterACE != null)
    {
      av = AttributeValue.newAttributeValue(m_AfterACE);
      setSystemOption("SequenceAfter", av);
    }

    if (m_BeforeACE != null)
    {
      av = AttributeValue.newAttributeValue(m_BeforeACE);
      setSystemOption("SequenceBefore", av);
    }

    if ( m_Granted != null )
    {
      av = AttributeValue.newAttributeValue( m_Granted );
      setAttributeByUpperCaseName( AccessControlEntry.GRANTED_ATTRIBUTE, av );
    }
  }

  protected void unresolve(LibrarySession sess) throws IfsException
  {
    super.unresolve(sess);

    // The extended permissions value is read first and applied to the access level once that level
    // is rebuilt from ACCESSLEVEL, or from the default when the attribute is absent.
    AttributeValue avEp = getAttribute(AccessControlEntry.EXTENDEDPERMISSIONS_ATTRIBUTE);
    AttributeValue av = getAttribute(AccessControlEntry.ACCESSLEVEL_ATTRIBUTE);
    if (av != null)
    {
      long long_level = av.getLong(sess);
      m_AccessLevel = new AccessLevel(long_level);
    }
    else
    {
      m_AccessLevel = new AccessLevel();
    }
    m_AccessLevel.enableExtendedPermission(avEp, sess);

    // Cleared first so that a grantee from an earlier state does not remain when the attribute is
    // absent.
    m_Grantee = null;
    av = getAttribute(AccessControlEntry.GRANTEE_ATTRIBUTE);
    if (av != null)
    {
      m_Grantee = av.getDirectoryObject(sess);
    }

    // Only a value that resolves to an AccessControlEntry is taken; otherwise m_AfterACE keeps its
    // current value. The same applies to m_BeforeACE below.
    av = (AttributeValue) getSystemOption("SequenceAfter");
    if (av != null)
    {
      SystemObject so = av.getSystemObject(sess);
      if (so != null && so instanceof AccessControlEntry)
      {
        m_AfterACE = (AccessControlEntry) so;
      }
    }

    av = (AttributeValue) getSystemOption("SequenceBefore");
    if (av != null)
    {
      SystemObject so = av.getSystemObject(sess);
      if (so != null && so instanceof AccessControlEntry)
      {
        m_BeforeACE = (AccessControlEntry) so;
      }
    }

    av = (AttributeValue) getSystemOption( "PermissionBundle" );
    if ( av != null )
    {
      SystemObject[] pbs = av.getSystemObjectArray( sess );
      int length = (pbs == null) ? 0 : pbs.length;
      if ( length > 0 )
      {
        // A new vector replaces the field only when at least one bundle is found.
        m_PermissionBundles = new Vector( 2, 2 );
        for ( int i = 0; i < length; i++)
        {
          m_PermissionBundles.addElement( pbs[ i ] );
        }
      }
    }

    m_Granted = null;
    av = getAttribute( AccessControlEntry.GRANTED_ATTRIBUTE );
    if ( av != null )
    {
      m_Granted = av.getBooleanObject( sess );
    }
  }
}
