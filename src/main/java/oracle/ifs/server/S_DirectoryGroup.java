package oracle.ifs.server;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

public class S_DirectoryGroup extends S_TieDirectoryObject {
  public final static String CLASS_NAME = "DIRECTORYGROUP";
  /**
  * the world directory group is group #1 by definition
  */
  protected final static long WORLDGROUP_ID=1;
  /**
  * constructor from internal object data
  */
  protected S_DirectoryGroup ( S_LibrarySession session, S_LibraryObjectData data )
  throws IfsException {
    super( session, data );
  }
  /**
  * constructor from class ID.
  */
  protected S_DirectoryGroup ( S_LibrarySession session, Long classId )
  throws IfsException {
    super( session, classId );
  }
  /**
   * Returns the content quota of this group, or null if none is set.
   *
   * @throws  IfsException is thrown if there is any error encountered in the
   *          process.
   */
  public S_ContentQuota getContentQuota() throws IfsException {
    S_ContentQuota q = null;
    AttributeValue av = getAttributeByUpperCaseName( "CONTENTQUOTA" );
    if ( av != null )
      q = (S_ContentQuota)av.getPublicObject( m_Session );
    return q;
  }
  public static S_DirectoryGroup getWorldDirectoryGroup( S_LibrarySession session )
  throws IfsException {
    Long worldId = new Long( WORLDGROUP_ID );
    S_DirectoryGroup grp = (S_DirectoryGroup) session.getDirectoryObject( worldId );
    return grp;
  }
  /**
  * Overrides the derivation behavior to not export
  * the ALLMEMBERS, CONTENTQUOTA and OWNERUNIQUENAME attributes.
  */
  protected void deriveDefinition( S_LibraryObjectDefinition def )
  throws IfsException {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_DirectoryGroup.deriveDefinition" );
    super.deriveDefinition( def );

    def.removeAttribute( "ALLMEMBERS" );
    def.removeAttribute( "CONTENTQUOTA" );

    // set the OWNERUNIQUENAME from the owner name, then drop it again
    S_DirectoryUser user = getOwner();
    String ownerName = (user == null) ? null : user.getName();
    AttributeValue av = AttributeValue.newAttributeValue( ownerName );
    def.setAttribute( "OWNERUNIQUENAME", av );
    def.removeAttribute( "OWNERUNIQUENAME" );
  }
  /**
  * Implements getEquivalentLibraryObject which is used when importing and a target
  * Group exists.
  */
  protected S_LibraryObject getEquivalentLibraryObject( S_ExportedLibraryObjectDefinition edef )
  throws IfsException {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_DirectoryGroup.getEquivalentLibraryObject" );

    S_DirectoryGroup group = null;
    // Look up a group by ID if it is an IFS special
    Long id = edef.getId();
    long idval = (id == null) ? 0 : id.longValue();
    // A missing id maps to 0, which never equals WORLDGROUP_ID, so only the world group is matched
    // by id.
    if ( idval == WORLDGROUP_ID ) {
      group = getWorldDirectoryGroup( m_Session );
    }
    else {
      // get the NAME and OWNERUNIQUENAME attributes
      AttributeValue avname = edef.getAttribute( "NAME" );
      String aclname = (avname == null) ? null : avname.getString( m_Session );
      AttributeValue avownername = edef.getAttribute( "OWNERUNIQUENAME" );
      String ownername = (avownername == null) ? null : avownername.getString( m_Session );
      // Without both NAME and OWNERUNIQUENAME, or when no local user has the owner name (that
      // lookup error is swallowed), null is returned and no equivalent group is used.
      if ( aclname != null && ownername != null ) {
        // lookup the user object in the directory user collection
        AttributeValue avowner = null;
        Collection coll = m_Session.getDirectoryUserCollection();
        try {
          S_DirectoryUser owner = (S_DirectoryUser) coll.getItems( ownername );
          // repair the OWNER value to point to the equiv local one
          avowner = AttributeValue.newAttributeValue( owner );
        }
        catch ( IfsException e ) {
          // do nothing
        }
        // find a group by the owner unique name if we can
        if ( avowner != null ) {
          // The name is derived from the local owner found above, not from the exported value, so
          // the match follows the target's owner.
          String derivedname = deriveOwnerUniqueName( avname, avowner );
          S_DirectoryGroupSelector sel = (S_DirectoryGroupSelector) m_Session.findSelectorInCache( "DIRECTORYGROUP" );
          group = sel.selectByOnwerUniqueName( derivedname );
        }
      }
    }
    return group;
  }
  /**
  * Prepare for an import by discarding the OWNERUNIQUENAME value.
  */
  protected void preImport ( S_ExportedLibraryObjectDefinition edef )
  throws IfsException {
    // The exported OWNERUNIQUENAME is dropped so the source value is not carried into the imported
    // group.
    edef.setAttribute( "OWNERUNIQUENAME", null );
  }
  /**
  * Override the post import action to set the name again on the imported group
  */
  protected void postImport() throws IfsException {
    super.postImport();

    try {
      // Set the name again
      String name = getName();
      setAttribute( "NAME", AttributeValue.newAttributeValue(name) );
    }
    catch (IfsException e) {
      // error 30010 is ignored, any other is rethrown
      if (!e.containsErrorCode(30010)) {
        throw e;
      }
    }
  }
  /**
  * extendedPreInsert adds some processing to the common extendedPreInsert actions.
  */
  protected void extendedPreInsert( OperationState opState, S_LibraryObjectDefinition def )
  throws IfsException {
    // lower levels
    super.extendedPreInsert( opState, def );

    // enforce the policy
    enforceNameUniquenessPolicy( def );

    // ensure that the quota attribute update is legal.
    checkQuotaSpecification( def );
  }
  /**
  * extendedPostInsert adds some processing to the common extendedPostInsert actions.
  */
  protected void extendedPostInsert( OperationState opState, S_LibraryObjectDefinition def )
  throws IfsException {
    // lower levels
    super.extendedPostInsert( opState, def );

    // set the allmembers array to [self]
    Long[] members = { m_Id };
    // A new group's ALLMEMBERS starts as its own id. A group added to another therefore brings its
    // own id along with its members', and isMember reports a group as a member of itself.
    setAllMembersAttribute( members );
  }
  /**
  * extendedPreUpdate adds some processing to the common extendedPreUpdate actions.
  */
  protected void extendedPreUpdate( OperationState opState, S_LibraryObjectDefinition def )
  throws IfsException {
    // lower levels
    super.extendedPreUpdate( opState, def );

    // enforce the policy
    enforceNameUniquenessPolicy( def );

    // ensure that the quota attribute update is legal.
    checkQuotaSpecification( def );
  }
  /**
  * Extended logic for the free operation.
  * The world directory group cannot be freed
  */
  protected void extendedPreFree( OperationState opState, S_LibraryObjectDefinition def )
  throws IfsException {
    // The world group is refused before any member is removed, so a refused free changes nothing.
    if (isWorldGroup()) {
      throw new IfsException( 10013, new Object[] { "{IFS-10013-0-05}" }, this );
    }

    // remove all direct members first
    try {
      // pushing the sessionstate
      m_Session.pushSessionState(true, false);
      // Members are removed before super.extendedPreFree, so ancestors' ALLMEMBERS and the
      // affected ACLs are recalculated while this group still exists. removeMembers still applies
      // its lock and remove-permission checks.
      Vector v = getDirectMemberDatas();
      S_DirectoryObject[] dobjs = S_DirectoryObject.vectorToSDirectoryObjectArray( m_Session, v );
      removeMembers(dobjs);
    } finally {
      // popping the sessionstate
      m_Session.popSessionState();
    }

    super.extendedPreFree( opState, def );
  }
  /**
  * helper method to vet the handling of the CONTENTQUOTA attribute.
  *
  * @param def     a S_LibraryObjectDefinition object to attempt to update.
  *
  * @throws  IfsException  is thrown if session is not in administration mode
  */
  protected void checkQuotaSpecification( S_LibraryObjectDefinition def )
  throws IfsException {
    AttributeValue quotaAv = def.getAttribute( "CONTENTQUOTA" );
    if ( quotaAv != null ) {
      // quota attribute included. session must be in administration mode
      try {
        m_Session.verifyAdministrationMode();
      } catch ( IfsException e ) {
        // The administration-mode failure is wrapped as 30066 with the original error as cause. A
        // def without CONTENTQUOTA is never checked.
        throw ( new IfsException( 30066, e, this ));
      }
    }
  }
  /**
  * helper method when creating or updating this object to apply the
  * EnforceNameUniqueness policy, unless the system option 'BypassOwnerUniquenessCheck'
  * is TRUE in which case the checks are skipped and only administration mode
  * is verified.
  *
  * @param def     a S_LibraryObjectDefinition for the IFS object. The
  *                parameter may be null.
  *
  * @throws  IfsException  is thrown if the policy rejects the definition or
  *                        the session is not in administration mode.
  */
  private void enforceNameUniquenessPolicy( S_LibraryObjectDefinition def )
  throws IfsException {
    // Look for a system option set to TRUE in the supplied definition
    // if any.
    Boolean bobj = (def == null) ? null : (Boolean)def.getSystemOption( S_LibraryObjectDefinition.SYSTEMOPTION_BYPASS_OWNER_UNIQUENESS_CHECK );
    // The bypass option skips the policy entirely but still demands administration
    // mode; DYNUpdateOwnerBypassUniquenessCheck sets it. A null def or an absent option takes the
    // policy path.
    if ( bobj != null && bobj.booleanValue() ) {
      // Check session is in admin mode.
      m_Session.verifyAdministrationMode();
      return;
    }
    // check the IFS policy EnforceNameUniqueness.
    // if found, then proceed to enforce the rule
    S_Policy policy = determinePolicy( "EnforceNameUniqueness", def );
    // Without an EnforceNameUniqueness policy no check is made. Otherwise the method named by the
    // policy's IMPLEMENTATIONNAME is invoked with def as its single argument.
    if ( policy != null ) {
      // got a policy => apply it
      Object[] args = new Object[1];
      String[] argClassPaths = new String[1];
      args[0] = def;
      argClassPaths[0] = "oracle.ifs.server.S_LibraryObjectDefinition";

      AttributeValue av = policy.getAttributeByUpperCaseName( "IMPLEMENTATIONNAME" );
      String methodName = av.getString( m_Session );
      invokePolicyMethod( methodName, args, argClassPaths );
    }
  }
  /**
  * enforceNameUniquenessByOwner sets the OWNERUNIQUENAME derived from the
  * eventual NAME and OWNER values when either of them is being set.
  *
  * @param def     a S_LibraryObjectDefinition object containing
  *                the attribute values to place on the object. The
  *                parameter may be null.
  *
  * @throws  IfsException  is thrown if the unique name cannot be derived.
  */
  public void enforceNameUniquenessByOwner( S_LibraryObjectDefinition def )
  throws IfsException {
    // Do the derivation if we are inserting or updating NAME or OWNER
    AttributeValue avName = (def == null) ? null : def.getAttribute( "NAME" );
    AttributeValue avOwner = (def == null) ? null : def.getAttribute( "OWNER" );
    // This only runs when NAME or OWNER is in def. A null def leaves both null, so def is never
    // dereferenced below. Both values are taken as eventual values, so a change to only one of
    // them still derives the name from both.
    if ( avName != null || avOwner != null ) {
      // Either NAME or OWNER is on the update list. We apply the rule.
      String derivedName = null;
      avName = getEventualAttributeByUpperCaseName( "NAME", def );
      avOwner = getEventualAttributeByUpperCaseName( "OWNER", def );
      derivedName = deriveOwnerUniqueName( avName, avOwner );

      AttributeValue avDerived = AttributeValue.newAttributeValue( derivedName );
      def.setSystemSetAttribute( "OWNERUNIQUENAME", avDerived );
    }
  }

  /**
  * Updates the owner of this group with a null unique name, bypassing the
  * name uniqueness checks. The session must be in administration mode.
  *
  * @param payload A Serializable object holding the Long ID of the new owner.
  *
  * @throws  IfsException  is thrown if there is any error encountered in the
  *             call chain  or if the caller is not in administration mode.
  */
  public Serializable DYNUpdateOwnerBypassUniquenessCheck( Serializable payload )
  throws IfsException {
    trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_DirectoryGroup.DYNUpdateOwnerBypassUniquenessCheck" );

    // Check session is in admin mode.
    m_Session.verifyAdministrationMode();

    // payload must be a Long, or the cast throws ClassCastException. Administration mode is
    // verified before anything is read.
    Long ownerId = (Long)payload;
    // get the owner object
    S_DirectoryUser owner = (S_DirectoryUser)m_Session.getDirectoryObject( ownerId );

    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
    def.setId( getId() );
    def.setClassId( getClassId() );

    // set the new owner and a null unique name
    AttributeValue av = AttributeValue.newAttributeValue( owner );
    def.setSystemSetAttribute( "OWNER", av );
    String deriveName = null;
    AttributeValue avDerived = AttributeValue.newAttributeValue( deriveName );
    // OWNERUNIQUENAME is set to null. The bypass option then makes
    // enforceNameUniquenessPolicy skip the policy during update, so the null is not derived again.
    def.setSystemSetAttribute( "OWNERUNIQUENAME", avDerived );
    // set the system option to avoid these checks
    def.setSystemOption( S_LibraryObjectDefinition.SYSTEMOPTION_BYPASS_OWNER_UNIQUENESS_CHECK, new Boolean(true) );
    update( null, def );

    return null;
  }

  /**
  * Add a directory object to the member list.
  *
  * @param member the DirectoryObject (group or user) to add.
  * @throws IfsException if this group properties are not compatible
  *			 with the operation, such as one of the parameter
  *			 is null.
  **/
  protected void addMember( S_DirectoryObject member )
  throws IfsException {
    addMember( member, null );
  }

  /**
  * Add a directory object to the member list.
  *
  * @param member the DirectoryObject (group or user) to add.
  * @param sdef an S_LibraryObjectDefinition instance used to create the
  * membership relationship. A new one is created when null.
  * @throws IfsException if this group properties are not compatible
  *			 with the operation, such as one of the parameter
  *			 is null.
  **/
  public void addMember( S_DirectoryObject member,
          S_LibraryObjectDefinition sdef )
  throws IfsException {
    // A caller's sdef is reused. Its class id, LEFTOBJECT and RIGHTOBJECT are overwritten, and any
    // other attributes it carries go into the new relationship.
    if (sdef == null)
      sdef = new S_LibraryObjectDefinition();

    // a validate method
    if (isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-01}" }, this);
    }
    // check the validity of this add operation
    if (member.isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-03}" }, this);
    }
    // An existing GROUPMEMBERRELATIONSHIP to member is refused with 10015 rather than duplicated.
    // The world group checks run before the lock and permission checks.
    if (relationshipExists(member, "GROUPMEMBERRELATIONSHIP")) {
      throw new IfsException(10015, this);
    }
    // check locks and roles
    verifyObjectNotLocked();
    verifyCanAddMember();
    // prepare data
    Long memberId = member.getId();
    Long classId = m_Session.findClassData( "GROUPMEMBERRELATIONSHIP" ).getId();
    sdef.setClassId( classId );
    // left object
    sdef.setAttribute( "LEFTOBJECT", AttributeValue.newAttributeValue( getId(), 11 ));
    // right object
    sdef.setAttribute( "RIGHTOBJECT", AttributeValue.newAttributeValue( memberId, 11 ));
    // and insert
    m_Session.newSystemObject( sdef );
    // Recalculate the ALLMEMBERS values
    Long[] newMemberIds = member.getAllMembersIds();
    // update the allmembers of all affected members and ancestors
    performMembershipResolveForAdd( newMemberIds );
  }

  /**
  * Add a collection of directory objects to the member list.
  *
  * @param members the DirectoryObject's (group or user) to add.
  * @throws IfsException if this group properties are not compatible
  *			 with the operation, such as one of the parameter
  *			 is null or the any of the specified member's do not have
  *			 the right identifier.
  **/
  public void addMembers( S_DirectoryObject[] members )
  throws IfsException {
    // a validate method
    if (isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-01}" }, this);
    }
    // check locks and roles
    verifyObjectNotLocked();
    verifyCanAddMember();

    // prepare data
    Long classId = m_Session.findClassData( "GROUPMEMBERRELATIONSHIP" ).getId();

    // create a place for storing all the memberIds
    java.util.Vector vector = new java.util.Vector();

    // process all members. we create each right-hand relationship.
    int length = (members == null) ? 0 : members.length;
    // With null or empty members nothing is inserted, but the resolve step still runs, on an empty
    // id array.
    for (int i = 0; i < length; i++) {
      S_DirectoryObject member = members[i];
      // check the validity of this add operation
      if (member.isWorldGroup()) {
        throw new IfsException(10013, new Object[] { "{IFS-10013-0-03}" }, this);
      }
      if (relationshipExists(member, "GROUPMEMBERRELATIONSHIP")) {
        throw new IfsException(10015, this);
      }
      // prepare the data
      Long memberId = member.getId();
      S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
      sdef.setClassId( classId );
      // left object
      sdef.setAttribute( "LEFTOBJECT", AttributeValue.newAttributeValue( getId(), 11 ));
      // right object
      sdef.setAttribute( "RIGHTOBJECT", AttributeValue.newAttributeValue( memberId, 11 ));
      // and insert
      m_Session.newSystemObject( sdef );
      // Recalculate the ALLMEMBERS values
      Long[] newMemberIds = member.getAllMembersIds();
      // Ids from all members are pooled with duplicates. The hashtable in updateAllMembersForAdd
      // drops the duplicates, and one resolve pass serves the whole batch.
      // postRelationshipsChanged gets the pooled array, so an id shared by two members is notified
      // twice.
      addIdsToVector( vector, newMemberIds );
    }
    // Recalculate the ALLMEMBERS values from all the newly added id's
    Long[] allNewMemberIds = vectorToIdArray( vector );

    performMembershipResolveForAdd( allNewMemberIds );
  }

  /**
  * method to handle the multi-table effects of changing the group membership
  *
  */
  private void performMembershipResolveForAdd( Long[] newMemberIds )
  throws IfsException {
    // prepare data structure
    Hashtable changedGroupTable = new Hashtable();

    // update the allMembersIds values & collect the changed groups
    updateAllMembersForAdd( newMemberIds, changedGroupTable );
    // from the group list, find which acl are affected
    S_AccessControlList[] acls = getAffectedAcls(changedGroupTable);
    // on those affected acls, update their DiscovererTable
    for (int i=0, length=((acls == null) ? 0 : acls.length); i<length; i++) {
      acls[i].updateAclDiscovererTable();
    }
    // post a relationship changed event
    postRelationshipsChanged( newMemberIds );
  }

  /**
  * Remove a directory object from the member list.
  *
  * @param member the DirectoryObject (group or user) to remove.
  * @throws IfsException if this group properties are not compatible
  *			 with the operation, such as one of the parameter
  *			 is null.
  **/
  public void removeMember( S_DirectoryObject member )
  throws IfsException {
    // a validate method
    if (isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-02}" }, this);
    }
    // check the validity of this remove operation
    if (member.isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-04}" }, this);
    }
    if (!relationshipExists(member, "GROUPMEMBERRELATIONSHIP")) {
      throw new IfsException(10016, this);
    }
    // check locks and roles
    verifyObjectNotLocked();
    verifyCanRemoveMember();
    // get the relationship affected and delete them
    S_Relationship[] rels = getSpecificRightRelationships( member, "GROUPMEMBERRELATIONSHIP" );
    // freeing the relationships
    OperationState opState = new OperationState( m_Session, this );
    int length = (rels == null) ? 0 : rels.length;
    for (int i = 0; i < length; i++) {
      rels[i].free( opState );
    }
    // The frees must run before the resolve step, because updateAllMembersForRemove rebuilds
    // ALLMEMBERS from the direct members that are still present.
    opState.executeAtomicOperations();
    // Recalculate the ALLMEMBERS values
    Long[] newMemberIds = member.getAllMembersIds();
    // update the allmembers of all affected members and ancestors
    performMembershipResolveForRemove( newMemberIds );
  }

  /**
  * Remove a collection of directory objects from the member list.
  *
  * @param members the DirectoryObject's (group or user) to remove.
  * @throws IfsException if this group properties are not compatible
  *			 with the operation, such as one of the parameter
  *			 is null.
  **/
  public void removeMembers( S_DirectoryObject[] members )
  throws IfsException {
    // a validate method
    if (isWorldGroup()) {
      throw new IfsException(10013, new Object[] { "{IFS-10013-0-02}" }, this);
    }
    // check locks and roles
    verifyObjectNotLocked();
    verifyCanRemoveMember();

    // create a place for storing all the memberIds
    java.util.Vector vector = new java.util.Vector();

    // remove all the relationships affecting this set of members
    OperationState opState = new OperationState( m_Session, this );
    // All frees for the batch go into one OperationState, which is executed only after every
    // member has passed validation and before the resolve step.
    int length = (members == null) ? 0 : members.length;
    for (int i = 0; i < length; i++) {
      S_DirectoryObject member = members[i];
      // check the validity of this remove operation
      if (member.isWorldGroup()) {
        throw new IfsException(10013, new Object[] { "{IFS-10013-0-04}" }, this);
      }
      if (!relationshipExists(member, "GROUPMEMBERRELATIONSHIP")) {
        throw new IfsException(10016, this);
      }
      // get the relationship affected and free them.
      S_Relationship[] rels = getSpecificRightRelationships( member, "GROUPMEMBERRELATIONSHIP" );
      int rellength = (rels == null) ? 0 : rels.length;
      for (int j = 0; j < rellength; j++) {
        rels[j].free( opState );
      }
      // Prepare the member ids for a consolidated update.
      Long[] newMemberIds = member.getAllMembersIds();
      addIdsToVector( vector, newMemberIds );
    }
    // we have done all the operations, so posting the request.
    opState.executeAtomicOperations();

    // collect all the removed id's
    Long[] allNewMemberIds = vectorToIdArray( vector );

    // update the allmembers of all affected members and ancestors
    performMembershipResolveForRemove( allNewMemberIds );
  }

  /**
  * method to handle the multi-table effects of changing the group membership
  *
  */
  private void performMembershipResolveForRemove( Long[] newMemberIds )
  throws IfsException {
    // prepare data structure
    Hashtable changedGroupTable = new Hashtable();

    // update the allMembersIds values & collect the changed groups
    updateAllMembersForRemove( newMemberIds, changedGroupTable );
    // from the group list, find which acl are affected
    S_AccessControlList[] acls = getAffectedAcls(changedGroupTable);
    // on those affected acls, update their DiscovererTable
    for (int i=0, length=((acls == null) ? 0 : acls.length); i<length; i++) {
      acls[i].updateAclDiscovererTable();
    }
    // post a relationship changed event
    postRelationshipsChanged( newMemberIds );
  }

  /**
  * generic method that posts an update event on each id in the array.
  *
  */
  private void postRelationshipsChanged( Long[] ids )
  throws IfsException {
    try {
      // pushing the sessionstate
      m_Session.pushSessionState(true, false);

      for (int i = 0, length = (ids == null) ? 0 : ids.length; i < length; i++) {
        try {
          // Each id is fetched and notified on its own, so one unreachable object does not stop
          // events to the rest. Events go to the moved members and their sub-members, not to the
          // groups.
          S_DirectoryObject obj = (S_DirectoryObject)m_Session.getDirectoryObjectInterface( ids[i] );
          // post a membership changed event
          obj.postEvent( IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L );
        }
        // if the object in question can't be reached, just move on
        catch ( IfsException ifse ) {
        }
      }
    }
    // finally, we return the user to the previous security state.
    finally {
      // popping the sessionstate
      m_Session.popSessionState();
    }
  }

  /**
  * private method that updates the allMembersIds values of this group
  * and its ancestors after members were added.
  */
  private void updateAllMembersForAdd( Long[] newMemberIds, Hashtable changedGroupTable )
  throws IfsException {
    // Get our existing allmember info
    Long[] ourMembers = getAllMembersIds();
    // Adding can only grow the set, so a size that differs from the stored one means new ids
    // arrived. Example: stored {4,7} plus added {7,9} gives {4,7,9}, size 3 against 2, so this
    // group and its ancestors are rewritten. An unchanged group does not recurse to its ancestors.
    int originalLength = (ourMembers == null) ? 0 : ourMembers.length;
    // prepare a Hashtable
    Hashtable h = new Hashtable();
    Boolean value = new Boolean( true );
    // add the first array
    addToMemberHashtable( h, ourMembers, value );
    // now the second array
    addToMemberHashtable( h, newMemberIds, value );

    // do the two lists differ ?
    int newLength = h.size();
    if ( newLength != originalLength ) {
      // then set the array
      setAllMembersAttribute( h );
      // remember this group for the acl update
      changedGroupTable.put( m_Id, m_Id );
      // now get its ancestors and update them too
      Vector v = getDirectAncestorDatas();
      // changedGroupTable maps a changed group's id to itself and an unchanged group's id to 0.
      // Any entry keeps a group from being visited twice, which also ends the recursion if groups
      // nest in a cycle.
      for ( Enumeration e = v.elements(); e.hasMoreElements(); ) {
        // for each group in the vector
        S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
        Long id = data.getId();
        Object o1 = changedGroupTable.get( id );
        // if not yet processed
        if ( o1 == null ) {
          S_DirectoryGroup nextGroup = (S_DirectoryGroup) m_Session.getLibraryObject( data );
          nextGroup.updateAllMembersForAdd( newMemberIds, changedGroupTable );
        }
      }
    }
    else {
      // no change, register this item has having been processed
      // with a zero value
      changedGroupTable.put( m_Id, new Long( 0 ));
    }
  }

  /**
  * private method that updates the allMembersIds values of this group
  * and its ancestors after members were removed.
  */
  private void updateAllMembersForRemove( Long[] newMemberIds, Hashtable changedGroupTable )
  throws IfsException {
    // Get our existing allmember info
    Long[] ourMembers = getAllMembersIds();
    // Removing the departed ids, then adding back the ALLMEMBERS of every remaining direct member,
    // keeps ids that are still reachable by another path. Example: this group 4 stores {4,7,9},
    // the removed member brings {7,9}, and a remaining direct member still holds 9, so the result
    // is {4,9}. Size 2 against 3 means a change, and it propagates upward. Only sizes are
    // compared.
    int originalLength = (ourMembers == null) ? 0 : ourMembers.length;

    // prepare a Hashtable
    Hashtable h = new Hashtable();
    Boolean value = new Boolean( true );
    // add the first array
    addToMemberHashtable( h, ourMembers, value );

    // remove the ids, then rebuild the allmembers scanning the remaining members
    removeFromMemberHashtable( h, newMemberIds );

    // get all direct members for this group
    Vector vDirectMems = getDirectMemberDatas();
    // This relies on the removed relationships already being executed. Otherwise the departed
    // member would come back here and be re-added.
    S_DirectoryObject[] directMems = S_DirectoryObject.vectorToSDirectoryObjectArray( m_Session, vDirectMems );
    // for each direct child, make sure the allmembers set is correct
    for (int i=0, length=(directMems == null) ? 0 : directMems.length; i<length; i++) {
      Long[] directMemsMembers = directMems[i].getAllMembersIds();
      // those ids should be included in the calculation
      addToMemberHashtable( h, directMemsMembers, value );
    }
    // do the two lists differ ?
    int newLength = h.size();
    if ( newLength != originalLength ) {
      // then set the array
      setAllMembersAttribute( h );
      // remember this group for the acl update
      changedGroupTable.put( m_Id, m_Id );
      // now get its ancestors and update them too
      Vector v = getDirectAncestorDatas();
      for ( Enumeration e = v.elements(); e.hasMoreElements(); ) {
        // for each group in the vector
        S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
        Long id = data.getId();
        Object o1 = changedGroupTable.get( id );
        // if not yet processed
        if ( o1 == null ) {
          S_DirectoryGroup nextGroup = (S_DirectoryGroup) m_Session.getLibraryObject( data );
          nextGroup.updateAllMembersForRemove( newMemberIds, changedGroupTable );
        }
      }
    }
    else {
      // no change, register this item has having been processed
      // with a zero value
      changedGroupTable.put( m_Id, new Long( 0 ));
    }
  }

  /**
  * private method to iterate on an array to put in a hashtable.
  */
  private void addToMemberHashtable( Hashtable h, Long[] members, Object value ) {
    for (int i=0, memberLength=(members == null) ? 0 : members.length; i<memberLength; i++)
        h.put( members[i], value );
  }
  /**
  * private method to iterate on an array to remove from a hashtable.
  */
  private void removeFromMemberHashtable( Hashtable h, Long[] members ) {
    for (int i=0, memberLength=(members == null) ? 0 : members.length; i<memberLength; i++)
        h.remove( members[i] );
  }
  /**
  * Private method that returns the list of acl whose entries grant
  * to any of the changed groups in the changedGroupList.
  */
  private S_AccessControlList[] getAffectedAcls(Hashtable changedGroupList)
  throws IfsException {
    // This walks the values, not the keys, so the 0 markers of unchanged groups are skipped and
    // only changed groups reach the grantee list. Example: {12→12, 30→0, 40→40} gives "grantee in
    // (12,40 )". Hashtable order is unspecified. With no changed group the result is null, and
    // callers then loop zero times.
    S_AccessControlList[] acls = null;
    int count = 0;
    StringBuffer buffer = new StringBuffer();
    for ( Enumeration e = changedGroupList.elements(); e.hasMoreElements(); ) {
      Long id = (Long) e.nextElement();
      if ( id != null && id.longValue() != 0 ) {
        if ( count == 0 ) {
          buffer.append( id );
        }
        else {
          buffer.append( ',' ).append( id );
        }
        count++;
      }
    }
    if ( count > 0 ) {
      try {
        m_Session.pushSessionState(true, false);
        String whereClause =
            new StringBuffer()
              .append( "grantee in (" ).append( buffer.toString() ).append( " )" )
              .toString();
  
        S_Selector sel =
            new S_Selector(
                m_Session,
                "ACCESSCONTROLENTRY",
                whereClause);
        // There is one ACL per matching entry, so an ACL with several entries for changed groups
        // appears, and is refreshed, more than once.
        S_LibraryObject[] aces = sel.getItems();
        int length = (aces == null) ? 0 : aces.length;
        acls = new S_AccessControlList[length];
        for (int i = 0; i < length; i++) {
          S_AccessControlEntry ace = (S_AccessControlEntry)aces[i];
          acls[i] = ace.getAcl();
        }
      }
      finally {
        m_Session.popSessionState();
      }
    }
    return acls;
  }
  /**
  * given a Hashtable with possible Long objects as unique keys,
  * set the ALLMEMBERS attribute
  */
  protected void setAllMembersAttribute( Hashtable members )
  throws IfsException {
    // extract an Long array from the Hashtable
    Long[] newValue = new Long[ members.size() ];

    // Only the keys are used; the values are markers. The ids are sorted ascending, so keys
    // {9,3,5} become [3,5,9].
    int i = 0;
    for ( Enumeration e = members.keys();  e.hasMoreElements(); i++ ) {
      newValue[i] = (Long)e.nextElement();
    }
    // sort the array
    SortSpecification.sortByLongvalue( newValue );
    setAllMembersAttribute( newValue );
  }
  /**
  * method to set the array.
  */
  protected void setAllMembersAttribute( Long[] members )
  throws IfsException {
    AttributeValue av = AttributeValue.newAttributeValue( members, 21 );
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition( getClassId() );
    def.setSystemSetAttribute( "ALLMEMBERS", av );
    updateRows( def );
  }
  /**
  * method to retrieve the ALLMEMBERS value
  */
  protected Long[] getAllMembersIds()
  throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName( "ALLMEMBERS" );
    return av.getLongObjectArray( m_Session );
  }

  /*
  * Tells if a directory object, given its object id, is a member of this group.
  * 
  * @return boolean true if the object is a member
  */
  protected boolean isMember( Long id )
  throws IfsException {
    boolean b = false;
    Long[] ids = getAllMembersIds();
    // A null id or a null ALLMEMBERS array gives false. Because ALLMEMBERS holds the group's own
    // id, a group is a member of itself.
    for (int i = 0, length = (id == null || ids == null) ? 0 : ids.length; i < length; i++) {
      if (id.equals(ids[i])) {
        b = true;
        break;
      }
    }
    return b;
  }

  /*
  * Tells if a directory object is a member of this group.
  * 
  * @return boolean true if the directory object is a member
  */
  public boolean isMember( S_DirectoryObject obj )
  throws IfsException {
    boolean b = false;
    if (obj != null) {
      b = isMember(obj.getId());
    }
    return b;
  }

  /**
  * method to return a vector of DirectoryObjects directly beneath
  * this group.
  */
  protected Vector getDirectMemberDatas()
  throws IfsException {
    Vector v = null;
    try {
      // no filtering
      m_Session.pushFilterDeletedObjectsMode(false);
      S_PublicObjectSelector sel =
          (S_PublicObjectSelector)m_Session.findSelectorInCache(
              "DIRECTORYOBJECT");
      // we force the return collection to be sorted by name
      SortSpecification sort = new SortSpecification();
      sort.addSortQualifier( "NAME", true );
      sort.setDefaultClass( sel.getClassName() );
      v = sel.selectRightObjects(
          getId(),
          "GROUPMEMBERRELATIONSHIP",
          sort);
    } finally {
      m_Session.popSessionState();
    }
    return v;
  }

///////////////////
// PUBLIC METHODS
///////////////////
  /*
  * Returns the list of all members of this group, including subgroups.
  *
  * @return DirectoryObject[] the list of members.
  * @throws IfsException unexpected error
  */
  public S_DirectoryObject[] getAllMembers()
  throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName( "ALLMEMBERS" );
    return (S_DirectoryObject[])av.getDirectoryObjectArray( m_Session );
  }
  // Private methods
  /**
  * method to convert a Vector of Long ids into an array.
  */
  private Long[] vectorToIdArray( Vector vector )
  throws IfsException {
    int size = (vector == null) ? 0 : vector.size();
    Long[] ids = new Long[size];
    int i = 0;
    if (size > 0) {
      for (Enumeration e = vector.elements(); e.hasMoreElements(); i++) {
        ids[i] = (Long)e.nextElement();
      }
    }
    return ids;
  }
  /**
  * append the Long[] to a Vector for subsequent processing.
  */
  private void addIdsToVector( Vector vector, Long[] ids )
  throws IfsException {
    for ( int i=0, e=(ids == null) ? 0 : ids.length; i < e; i++ ) {
      vector.addElement( ids[i] );
    }
  }
  /************************************************************************
  **							Boolean Test Methods                         *
  ************************************************************************/
  /**
  * tells if the caller has permission to add a member to this object.
  * an IfsException is thrown otherwise
  */
  protected void verifyCanAddMember()
  throws IfsException {
    verifyPublicObjectPermission(
        AccessLevel.ACCESSLEVEL_ADDMEMBER,
        30050);
  }

  /**
  * tells if the caller has permission to remove a member from this object.
  * an IfsException is thrown otherwise
  */
  protected void verifyCanRemoveMember()
  throws IfsException {
    verifyPublicObjectPermission(
        AccessLevel.ACCESSLEVEL_REMOVEMEMBER,
        30051);
  }
  /*
  * Overrides method verifyCanUseContentQuota.
  */
  protected void verifyCanUseContentQuota(S_ContentQuota quota)
  throws IfsException {
    // Members of this group may use the quota.
    if (!isMember( m_Session.getUser() )) {
      // non-members may use it if they can add members,
      // otherwise the superclass check applies
      try {
        // Non-members pass if they hold add-member permission. Otherwise the superclass check
        // decides, and any exception it throws propagates. Members, including the group itself,
        // pass with no further check.
        verifyCanAddMember();
      } catch (IfsException e) {
        super.verifyCanUseContentQuota(quota);
      }
    }
  }
}
