/*
 * A public object linked to a directory user through its DIRECTORYUSER attribute.
 * extendedPreInsert fills that attribute with the session's user id when the caller left it unset.
 * getDirectoryUser later reads it back, resolving the reference and returning null unless the
 * result is an S_DirectoryUser.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_UserProfile extends S_TiePublicObject
{
  protected S_UserProfile( S_LibrarySession session,
                           S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }

  protected S_UserProfile( S_LibrarySession session,
                           Long classId ) throws IfsException
  {
    super( session, classId );
  }

  public S_DirectoryUser getDirectoryUser() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName("DIRECTORYUSER" );
    // A missing attribute or an unresolved reference gives null here. An object of another type is
    // turned into null on the next line.
    S_PublicObject obj = (av == null) ? null : (S_PublicObject )av.getPublicObject( m_Session );
    S_DirectoryUser user = 
      (obj == null || 
       !(obj instanceof S_DirectoryUser)) ? null : (S_DirectoryUser )obj;
    return user;
  }

  public boolean isVersionable() throws IfsException
  { 
    // Reports true whatever the object's state.
    return true;
  }

  protected void extendedPreInsert( OperationState opState,
                                    S_LibraryObjectDefinition def
                                    ) throws IfsException
  {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_UserProfile.extendedPreInsert" );
    // The superclass pre-insert runs first; the default below is only set if the definition still
    // has no DIRECTORYUSER.
    super.extendedPreInsert( opState, def );
    AttributeValue av = def.getAttribute( "DIRECTORYUSER" );
    if ( av == null )
    {
      Long userId = m_Session.getUserId();
      // The default references the current session's user; the code 7 is passed as given.
      av = AttributeValue.newAttributeValue( userId, 7 );
      def.setSystemSetAttribute( "DIRECTORYUSER", av );    
    }
  }
  
} // S_UserProfile
