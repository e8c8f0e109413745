package oracle.ifs.server;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
 * This is the parent class of the public, ie non-directory, persistent objects.
 * This class contains logic common to all these persistent objects.
 */
public class S_PublicObject extends S_TieLibraryObject implements PublicObjectInterface 
{

  public static final String CLASS_NAME = "PUBLICOBJECT";

  protected final static String NAME_ATTRIBUTE = "NAME";
  protected final static String FAMILY_ATTRIBUTE = "FAMILY";
  protected final static String DELETOR_ATTRIBUTE = "DELETOR";
  protected final static String RESOLVED_OBJECT_ATTRIBUTE = "RESOLVEDPUBLICOBJECT";
  protected final static String ACL_ATTRIBUTE = "ACL";
  protected final static String ADMINGROUP_ATTRIBUTE = "ADMINISTRATIONGROUP";
  protected final static String OWNER_ATTRIBUTE = "OWNER";
  protected final static String SECURINGPUBLICOBJECT_ATTRIBUTE = "SECURINGPUBLICOBJECT";
  protected final static String EXPIRATIONDATE_ATTRIBUTE = "EXPIRATIONDATE";
  protected final static String LOCKSTATE_ATTRIBUTE = "LOCKSTATE";
  protected final static String CREATOR_ATTRIBUTE = "CREATOR";
  protected final static String LASTMODIFIER_ATTRIBUTE = "LASTMODIFIER";
  protected final static String CREATEDATE_ATTRIBUTE = "CREATEDATE";
  protected final static String LASTMODIFYDATE_ATTRIBUTE = "LASTMODIFYDATE";
  protected final static String POLICYBUNDLE_ATTRIBUTE = "POLICYBUNDLE";
  protected final static String LOCKEDFORSESSION_ATTRIBUTE = "LOCKEDFORSESSION";


  /**
   * These values are read from a policy's IMPLEMENTATIONENUM, and a null value is treated as 0.
   */
  public final static int POLICY_ENUM_EXTENDEDFREE_INVALID_VALUE = 0;
  public final static int POLICY_ENUM_EXTENDEDFREE_IGNORE_OWNERSHIP = 1;
  public final static int POLICY_ENUM_EXTENDEDFREE_REQUIRE_ADMIN = 2;

  // lock enums
  private static final int LOCKSTATE_UNLOCK = 0;
  /**
   * These values are stored in LOCKSTATE. Code elsewhere accepts only 0 to 4 as valid.
   */
  private static final int LOCKSTATE_HARDLOCK = 1;
  private static final int LOCKSTATE_SOFTLOCK = 2;
  private static final int LOCKSTATE_USERLOCK = 3;
  private static final int LOCKSTATE_SESSIONLOCK = 4;

  protected S_PublicObject(S_LibrarySession session, S_LibraryObjectData data) 
    throws IfsException
  {
    super(session, data);
  }

  protected S_PublicObject(S_LibrarySession session, Long classId) 
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * Check if public object has a name attribute
   * @return true if public object has a name attribute
   * @throws IfsException
   */
  public boolean hasNameAttribute()
    throws IfsException
  {
    // Public objects always have a name attribute.
    return true;
  }

  /**
   * This method does 2 things not done by super in addition to supers:
   * 1. Not export the library instance attributes.  These include operating
   * system oriented values, which shouldn't be imported.  Examples include:
   * CREATOR, CREATEDATE, and LASTMODIFYDATE
   * 2. Exports any categories by value.
   *
   * @param def
   */
  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.deriveDefinition");
    super.deriveDefinition(def);

    // remove unwanted attributes from the public object definition
    def.removeAttribute(OWNER_ATTRIBUTE);
    // These attributes are set by the system on insert (see extendedPreInsert), so exporting them
    // would carry values from the source library.
    def.removeAttribute(CREATOR_ATTRIBUTE);
    def.removeAttribute(LASTMODIFIER_ATTRIBUTE);
    def.removeAttribute(CREATEDATE_ATTRIBUTE);
    def.removeAttribute(LASTMODIFYDATE_ATTRIBUTE);
    def.removeAttribute(RESOLVED_OBJECT_ATTRIBUTE);
    def.removeAttribute(DELETOR_ATTRIBUTE);
    def.removeAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE);
    def.removeAttribute(LOCKEDFORSESSION_ATTRIBUTE);
    def.removeAttribute(LOCKSTATE_ATTRIBUTE);
    // on imports, if locked for session, make sure
    // locks are not propogated (wouldn't make sense)
    if (isLockedForSession())
    {
      // For a session-locked object, both lock attributes are written back as null, so the
      // exported definition carries no session lock.
      def.setAttribute(LOCKEDFORSESSION_ATTRIBUTE, null);
      def.setAttribute(LOCKSTATE_ATTRIBUTE, null);
    }
    // remove the family attribute so the imported public object is
    // bound into a new family.
    def.removeAttribute(FAMILY_ATTRIBUTE);

    // store the category definitions since they must be imported seperate from
    // the public object.
    S_Category[] cats = getCategories();
    // A null category array is treated as empty, and no CategoryDef option is set.
    int length = (cats==null) ? 0 : cats.length;
    if (length > 0)
    {
      // store the category instances
      Vector categoryVector = new Vector(length);
      for ( int i=0; i<length; i++ ) 
      {
        S_Category cat = cats[i];
        categoryVector.addElement(cat.getDefinition());

        // need to add the categorys publicobject to the referenced set
        // so it will be imported before the category object.
        Long id = cat.getId();
        // Each category's id is added as a referenced public object so the importer creates it
        // before this object's category definitions are applied.
        def.addReferencedPublicObject(id);
      }
      // The definitions are imported separately by createCategories, which reads the same
      // CategoryDef option.
      def.setSystemOption("CategoryDef", categoryVector);
    }

    // find all relationships and add them to the referenced system objects
    // (i.e. any object that is at the right of an relationship originating from
    // this object must be installed first
    S_Relationship[] rels 
      = getRightwardRelationships("RELATIONSHIP", null);
    length = (rels==null) ? 0 : rels.length;
    for ( int i=0; i<length; i++ )
    {
      Long id = rels[i].getId();
      // Objects on the right of this object's relationships are referenced so they are installed
      // before this one.
      def.addReferencedSystemObject(id);
    }
  }

  /**
   * Do installer cleanup.  Once this object has been imported, register it
   * with the acl proxy service as secured by its securing public object.
   *
   * @throws IfsException
   */
  protected void postImport()
    throws IfsException
  {
    super.postImport();

    // do the actual securing now that this object has been created
    AttributeValue av 
      = getAttributeByUpperCaseName(SECURINGPUBLICOBJECT_ATTRIBUTE);
    // The securing link can only be registered once the imported object has an id. A null or
    // missing securing value registers nothing.
    if (av != null && !av.isNullValue())
    {
      S_LibraryService service = getService();
      AccessControlListProxyService aclps = service.getAclProxyService();
      Long securingId = av.getLongObject(m_Session);
      aclps.insertSecuredPublicObject(m_Session, securingId, m_Id);
    }
  }

  /**
   * Handle incomming cascades.  Cascades not handled here are passed on
   * to the superclass.
   */
  protected void handleCascade(
    OperationState opState, 
    S_LibraryObject source, 
    int cascadeType, 
    S_LibraryObjectDefinition sdef,
    Object customArg)
    throws IfsException
  {
    boolean handled = false;

    switch (cascadeType)
    {
      case CASCADE_OP_FREE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT:
        S_LibraryObject customSlo = (S_LibraryObject)customArg;
        // customSlo and roId are declared in this case and reused by later cases, because a switch
        // body is one scope. Removing or moving this case breaks those cases. A null custom
        // argument posts a related id of 0.
        long roId = (customSlo==null) ? 0 : customSlo.getId().longValue();
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_REMOVED, /*direction*/0, roId);
        handled = true;
        break;
      case CASCADE_OP_FREE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT:
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, /*direction*/0, 0L);
        handled = true;
        break;

      case CASCADE_OP_FREE_CATEGORY_TO_PUBLICOBJECT:
        // nothing to do
        handled = true;
        break;

      case CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_PUBLICOBJECT:
        // handle the freeing if the version descriptions are only
        // referring to this object.  If so, hang the free on this 
        // object.
        if (!opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_FREE))
        {
          // check family
          S_Family family = getFamily();
          // If the family is freeing too, this object is freed directly. Otherwise it is freed
          // only when every version description is already freeing. With no version descriptions,
          // allAreFreeing stays true and the free goes ahead.
          if (!opState.isOperationInProgress(family, OperationState.OPERATIONTYPE_FREE))
          {
              // check version descriptions
              S_VersionDescription[] vds = getVersionDescriptions();
              int length = (vds==null) ? 0 : vds.length;
              boolean allAreFreeing = true;
              for( int i=0; i<length; i++ )
              {
                  if (!opState.isOperationInProgress(vds[i], OperationState.OPERATIONTYPE_FREE))
                  {
                      allAreFreeing = false;
                      break;
                  }
              }

              // do free if all are freeing
              if (allAreFreeing)
                free(opState);
          }
          else
          {
              // do the free
              free(opState);
          }
        }

        // we've handled the cascade already
        handled = true;
        break;

      case CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT:
        // handle the delete if the version descriptions are only
        // referring to this object.  If so, hang the delete on this object.
        if (!opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_DELETE))
        {
          // check family
          S_Family family = getFamily();
          // Same rule as the free cascade, for delete. With no version descriptions the object is
          // deleted.
          if (!opState.isOperationInProgress(family, OperationState.OPERATIONTYPE_DELETE))
          {
              // check version descriptions
              S_VersionDescription[] vds = getVersionDescriptions();
              int length = (vds==null) ? 0 : vds.length;
              boolean allAreDeleting = true;
              for( int i=0; i<length; i++ )
              {
                  if (!opState.isOperationInProgress(vds[i], OperationState.OPERATIONTYPE_DELETE))
                  {
                      allAreDeleting = false;
                      break;
                  }
              }

              // do delete if all deleting
              if (allAreDeleting)
                delete(opState);
          }
          else{
              // do the delete
              delete(opState);
          }
        }

        // we have done our work
        handled = true;
        break;

      case CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT:
        // handle the undelete if the version descriptions are only
        // referring to this object.  If so, hang the undelete on this object.
        if (!opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_UNDELETE))
        {
            // check family
            S_Family family = getFamily();
            // Same rule as the free cascade, for undelete. With no version descriptions the object
            // is undeleted.
            if (!opState.isOperationInProgress(family, OperationState.OPERATIONTYPE_UNDELETE))
            {
                // check version descriptions
                S_VersionDescription[] vds = getVersionDescriptions();
                int length = (vds==null) ? 0 : vds.length;
                boolean allAreUndeleting = true;
                for( int i=0; i<length; i++ )
                {
                    if (!opState.isOperationInProgress(vds[i], OperationState.OPERATIONTYPE_UNDELETE))
                    {
                        allAreUndeleting = false;
                        break;
                    }
                }

                // do undelete if all are undeleting
                if (allAreUndeleting)
                    undelete(opState);
            }
            else
            {
                // do the undelete
                undelete(opState);
            }
        }

        // we've done the undelete
        handled = true;
        break;

      case CASCADE_OP_DELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT:
        customSlo = (S_LibraryObject)customArg;
        roId = (customSlo==null) ? 0 : customSlo.getId().longValue();
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_REMOVED, /*direction*/0, roId);
        handled = true;
        break;
      case CASCADE_OP_DELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT:
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, /*direction*/0, 0L);
        handled = true;
        break;

      case CASCADE_OP_UNDELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT:
        customSlo = (S_LibraryObject)customArg;
        roId = (customSlo==null) ? 0 : customSlo.getId().longValue();
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_ADDED, /*direction*/0, roId);
        handled = true;
        break;
      case CASCADE_OP_UNDELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT:
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, /*direction*/0, 0L);
        handled = true;
        break;

      default:
        break;
    }

    // Only cascade types not matched above reach the superclass. Every case that sets handled
    // stops the superclass from seeing that type.
    if (!handled)
    {
      super.handleCascade(opState, source, cascadeType, sdef, customArg);
    }
  }

  /**
   * Cascade free operations.
   *
   */
  protected void cascadeFree(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // The superclass cascade runs before the categories, version descriptions and relationships
    // are told to free.
    super.cascadeFree(opState, def);

    // tell this object's categories to free
    try
    {
      // Every cascade below runs in the pushed session state. finally always pops it, even when a
      // cascade throws.
      m_Session.pushSessionState(true, false);

      S_Category[] cats = getCategories();
      int length = (cats==null) ? 0 : cats.length;
      for( int i=0; i<length; i++ )
      {
          // Categories hear this object's free as cascade type 100 and its update as type 133.
          issueCascade(cats[i], opState, this, CASCADE_OP_FREE_PUBLICOBJECT_TO_CATEGORY, null, null);
      }

      // cascade free to the object's version descriptions
      cascadeToVersionDescriptions(opState, CASCADE_OP_FREE_PUBLICOBJECT_TO_VERSIONDESCRIPTION);

      // tell this object's left relationships to free
      S_Relationship[] rels = getAllLeftRelationships();
      length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          // Left and right relationships receive different cascade types for each operation:
          // 101/102 for free, 124/125 for delete and 128/129 for undelete.
          issueCascade(rels[i], opState, this, CASCADE_OP_FREE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP, null, null);
      }

      // tell this object's right relationships to free
      rels = getAllRightRelationships();
      length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(rels[i], opState, this, CASCADE_OP_FREE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP, null, null);
      }
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
   * Cascade Update operation.
   *
   */
  protected void cascadeUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.cascadeUpdate(opState, def);

    // tell this object's categories to update
    try
    {
      m_Session.pushSessionState(true, false);

      S_Category[] cats = getCategories();
      int length = (cats==null) ? 0 : cats.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(cats[i], opState, this, CASCADE_OP_UPDATE_PUBLICOBJECT_TO_CATEGORY, null, null);
      }
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
   * Cascade copy operation
   *
   */
  protected void cascadeCopy(OperationState opState, S_LibraryObjectDefinition def, S_LibraryObject clone)
    throws IfsException
  {
    super.cascadeCopy(opState, def, clone);

    // tell this object's right relationships to copy to the new clone these
    // relationships.
    S_Relationship[] rels = getAllRightRelationships();
    int length = (rels==null) ? 0 : rels.length;
    for( int i=0; i<length; i++ )
    {
        // Only right relationships are copied, each given the clone as its custom argument.
        issueCascade(rels[i], opState, this, CASCADE_OP_COPY_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP, null, clone);
    }
  }

  /**
   * Cascade delete operations.
   *
   */
  protected void cascadeDelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      // cascade delete to the object's version descriptions
      cascadeToVersionDescriptions(opState, CASCADE_OP_DELETE_PUBLICOBJECT_TO_VERSIONDESCRIPTION);

      // tell this object's left relationships to delete
      S_Relationship[] rels = getAllLeftRelationships();
      int length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(rels[i], opState, this, CASCADE_OP_DELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP, null, null);
      }

      // tell this object's right relationships to delete
      rels = getAllRightRelationships();
      length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(rels[i], opState, this, CASCADE_OP_DELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP, null, null);
      }
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
   * Cascade undelete operations.
   *
   */
  protected void cascadeUndelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      // cascade undelete to the object's version descriptions
      cascadeToVersionDescriptions(opState, CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_VERSIONDESCRIPTION);

      // tell this object's left relationships to undelete
      S_Relationship[] rels = getAllLeftRelationships();
      int length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(rels[i], opState, this, CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP, null, null);
      }

      // tell this object's right relationships to undelete
      rels = getAllRightRelationships();
      length = (rels==null) ? 0 : rels.length;
      for( int i=0; i<length; i++ )
      {
          issueCascade(rels[i], opState, this, CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP, null, null);
      }
    }
    finally
    {
      m_Session.popSessionState();
    }
  }


  /**
   * Helper function to handle cascading operations to the objects version
   * descriptions.
   *
   */
  private void cascadeToVersionDescriptions(OperationState opState, int cascadeType)
    throws IfsException
  {
    // cascade to the object's version descriptions
    if (isVersionable())
    {
      S_Family family = getFamily();
      // Only versionable objects bound into a family cascade to version descriptions.
      // isVersionable is false in this class, so this is a no-op unless a subclass overrides it.
      if (family!=null)
      {
        S_VersionDescription[] vds = getVersionDescriptions();
        int length = (vds==null) ? 0 : vds.length;
        for( int i=0; i<length; i++ )
        {
            issueCascade(vds[i], opState, this, cascadeType, null, null);
        }
      }
    }
  }


  /**
   * Helper method called before the object is inserted.
   *
   */
  protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.extendedPreInsert");
    super.extendedPreInsert(opState,def);

    // set the creator/lastmodifier attributes to the current user
    Long userId = m_Session.getUserId();
    // Creator and last modifier are always the inserting user, whatever the definition says.
    AttributeValue av = AttributeValue.newAttributeValue(userId, 7);
    def.setSystemSetAttribute(CREATOR_ATTRIBUTE, av);
    av = AttributeValue.newAttributeValue(userId, 7);
    def.setSystemSetAttribute(LASTMODIFIER_ATTRIBUTE, av);

    // make sure this object is not locked if no lock set in definition
    AttributeValue avlock = def.getAttribute(LOCKSTATE_ATTRIBUTE);
    // A lock given at insert is checked and recorded now. Without one, the object is stored
    // unlocked.
    if (avlock!=null)
    {
    	// throw exception if user has been 
    	// forbidden to use full locks
    	int lockValue = avlock.getInteger(m_Session);
    	switch (lockValue)
    	{
    	  case LOCKSTATE_UNLOCK:
    		  // do nothing, its unlocked
    		  break;
    	  case LOCKSTATE_HARDLOCK:
          verifyCanLock();
    		  break;
    	  case LOCKSTATE_SOFTLOCK:
          verifyCanLock();
          break;
        // A user lock records its holder as the last modifier, which verifyCanUnlock and
        // verifyObjectNotLocked compare against.
        case LOCKSTATE_USERLOCK:
          // set the last modifier
          def.setAttribute(LASTMODIFIER_ATTRIBUTE, 
            AttributeValue.newAttributeValue(m_Session.getUserId()));
          break;
        case LOCKSTATE_SESSIONLOCK:
          // record the locking session
          def.setAttribute(LOCKEDFORSESSION_ATTRIBUTE, 
            AttributeValue.newAttributeValue(m_Session.getId()));
          break;
    	}
    	
    	// throw exception if lock enum is invalid
        if ((lockValue < LOCKSTATE_UNLOCK) || (lockValue > LOCKSTATE_SESSIONLOCK))
        {
          // Values outside 0 to 4 fall through the switch above and are rejected here.
          throw new IfsException(30653, this);
        }
    }
    else
    {
      def.setAttribute(LOCKSTATE_ATTRIBUTE, 
        AttributeValue.newAttributeValue(LOCKSTATE_UNLOCK));
    }

    // if there is no owner defined, set self as owner
    av = def.getAttribute(OWNER_ATTRIBUTE);
    // Without an explicit owner, the inserting user becomes the owner.
    if (av==null)
    {
      av = AttributeValue.newAttributeValue(userId, 7);
      def.setAttribute(OWNER_ATTRIBUTE, av);
    }

    // The system option wins over an already system-set securing attribute. The option's value is
    // copied into the attribute so later steps read one place.
    av = (AttributeValue)def.getSystemOption("SecuringPublicObject");
    if (av!=null) 
      def.setSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE, av);
    else
      av = def.getSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE);

    // A securing object supplies the ACL, so resolveACLSetting runs only for objects that are not
    // secured.
    if (av!=null)
    {
      // check that the securing object is neither this object nor a category,
      // and take over its security settings.
      resolveSecuredBySettings(def, true);
    }
    else
    {
        // check if ACL can be set
        resolveACLSetting(def);
    }

    // set the create/last modify date to now
    Date now = new Date();
    // Both dates default to the same instant, so on a plain insert CREATEDATE equals
    // LASTMODIFYDATE.
    av = (AttributeValue)def.getSystemOption("CreateDate");
    if (av==null)
    {
      av = AttributeValue.newAttributeValue(now);
    }
    def.setSystemSetAttribute(CREATEDATE_ATTRIBUTE, av);
    av = (AttributeValue)def.getSystemOption("LastModifyDate");
    if (av==null)
    {
      av = AttributeValue.newAttributeValue(now);
    }
    def.setSystemSetAttribute(LASTMODIFYDATE_ATTRIBUTE,av);

    // default the deletor to null
    AttributeValue nullav = AttributeValue.newNullAttributeValue(7);
    // A new object always starts not deleted, whatever the definition held.
    def.setSystemSetAttribute(DELETOR_ATTRIBUTE, nullav);

    // create the categories.
    createCategories(opState, def);

    // resolving object is default case
    Long this_id = def.getId();
    // By default the resolved object is this object itself. A subclass override of
    // determineResolvedObject is applied after insert.
    av = AttributeValue.newAttributeValue(this_id.longValue(), 11);
    def.setSystemSetAttribute(RESOLVED_OBJECT_ATTRIBUTE, av);
  }

  /**
   * Helper method called after the object has been inserted.
   *
   */
  protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.extendedPostInsert");
    super.extendedPostInsert(opState,def);

    // resolve the resolved object.
    resolveResolvedObject();

    AttributeValue avlock = def.getAttribute(LOCKSTATE_ATTRIBUTE);
    if (avlock!=null)
    {
      int lockValue = avlock.getInteger(m_Session);
      // The session-lock event is posted only after the row exists.
      if (lockValue==LOCKSTATE_SESSIONLOCK)
      {
        // post an event to the session that a
        // session lock has occured
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_OBTAINED, /*direection*/0, /*related id*/0L);
      }
    }

    // add this object to the proper folder
    postCreateAddToFolder(def);
  }

  /**
   * Determines the PO that is the resolving object.  By default, this is
   * this object, however subclasses could delegate the resolving object to
   * other objects.
   *
   * @return the PO that should be made the resolving object
   */
  protected S_PublicObject determineResolvedObject()
    throws IfsException
  {
    // default case -- resolved object same as this
    return this;
  }

  /**
   * If this objects resolved object differs from the currently assigned resolved
   * attribute, then assign new resolved object attribute to this object.
   */
  protected void resolveResolvedObject()
    throws IfsException
  {
    S_PublicObject curResolvedObj = getResolvedObject();
    S_PublicObject resolvedObj = determineResolvedObject();

    boolean objectsDiffer = false;
    // Two null values count as equal, so no update is written.
    if (curResolvedObj==null)
    {
      objectsDiffer = (resolvedObj!=null);
    }
    else
    {
      objectsDiffer = !curResolvedObj.equals(resolvedObj);
    }

    // if the objects are different, update this object
    if (objectsDiffer)
    {
      S_LibraryObjectDefinition updateDef = new S_LibraryObjectDefinition();
      AttributeValue av 
        = AttributeValue.newAttributeValue(resolvedObj);
      updateDef.setSystemSetAttribute(RESOLVED_OBJECT_ATTRIBUTE, av);
      // The new value is written with updateRows rather than update.
      updateRows(updateDef);
    }
  }
  
  /**
   * Helper method called before this object is updated
   *
   */
  protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.extendedPreUpdate");
    
    // def.setId must precede createCategories, which reads the id from the definition.
    super.extendedPreUpdate(opState,def);

    // add the id of this object to the given definition
    def.setId(m_Id);

    // create any categories given in the definition
    createCategories(opState, def);

    boolean systemSetLock = false;

    // check the lock state
    AttributeValue avlock = def.getSystemSetAttribute(LOCKSTATE_ATTRIBUTE);
    // A system-set lock state wins over a user-set one. Only the user-set value is read when none
    // was set by the system, and systemSetLock records which source was used.
    if (avlock!=null)
    {
      systemSetLock = true;
    }
    else
    {
      systemSetLock = false;
      avlock = def.getUserSetAttribute(LOCKSTATE_ATTRIBUTE);
    }
    if (avlock!=null)
    {
        // The lock value is read here, but the rows are locked only after the categories have been
        // created.
        int lockValue = avlock.getInteger(m_Session);
        // lock the rows after the categories have been created
        lockRows();
        
        switch (lockValue)
    	{
    	  case LOCKSTATE_UNLOCK:
    		  // unlock the object
    		  verifyCanUnlock();
    		  // Any change away from a session lock clears LOCKEDFORSESSION and posts the release
    		  // event. isLockedForSession treats a null session id as not session locked.
    		  if (isLockedForSession())
    		  {
    		    Long sessid = null;
    		    AttributeValue avsess = AttributeValue.newAttributeValue(sessid);
    		    def.setSystemSetAttribute(LOCKEDFORSESSION_ATTRIBUTE, avsess);
    		    
                // post an event to the session that a
                // session lock has been released
                postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED, /*direection*/0, /*related id*/0L);
    		  }
    		  break;
    	  case LOCKSTATE_HARDLOCK:
  		    verifyCanLock();
  		    verifyObjectNotLocked();
  		    if (isLockedForSession())
  		    {
  		      Long sessid = null;
  		      AttributeValue avsess = AttributeValue.newAttributeValue(sessid);
  		      def.setSystemSetAttribute(LOCKEDFORSESSION_ATTRIBUTE, avsess);
  		      
                // post an event to the session that a
                // session lock has been released
                postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED, /*direection*/0, /*related id*/0L);
          }
  		    break;
          case LOCKSTATE_SOFTLOCK:
            // A system-set soft lock skips the lock permission check, but the object must still
            // not already be locked.
            if (!systemSetLock)
            {
              // only system set soft locks skip the lock permission check
              verifyCanLock();
            }
            verifyObjectNotLocked();

      		if (isLockedForSession())
      		{
      		  Long sessid = null;
      		  AttributeValue avsess = AttributeValue.newAttributeValue(sessid);
      		  def.setSystemSetAttribute(LOCKEDFORSESSION_ATTRIBUTE, avsess);
      		  
              // post an event to the session that a
              // session lock has been released
              postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED, /*direection*/0, /*related id*/0L);
      		}
            break;

          // A user lock records its holder in LASTMODIFIER. verifyCanUnlock and
          // verifyObjectNotLocked read that attribute back to identify the locker.
          case LOCKSTATE_USERLOCK:
            verifyObjectNotLocked();
            // set the last modifier
            def.setAttribute(LASTMODIFIER_ATTRIBUTE, 
              AttributeValue.newAttributeValue(m_Session.getUserId()));

            if (isLockedForSession())
            {
              Long sessid = null;
              AttributeValue avsess = AttributeValue.newAttributeValue(sessid);
              def.setSystemSetAttribute(LOCKEDFORSESSION_ATTRIBUTE, avsess);
              
                // post an event to the session that a
                // session lock has been released
                postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED, /*direection*/0, /*related id*/0L);
            }
            break;

          case LOCKSTATE_SESSIONLOCK:
            verifyObjectNotLocked();
            // record the locking session
            def.setAttribute(LOCKEDFORSESSION_ATTRIBUTE, 
              AttributeValue.newAttributeValue(m_Session.getId()));
              
            // post an event to the session that a
            // session lock has occured
            postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_OBTAINED, /*direection*/0, /*related id*/0L);
            break;        
        default:
    	    // Any lock value outside 0 to 4 is rejected here, before the remaining update checks
    	    // run.
    	    throw new IfsException(30652, this);
    	}
    }
    else
    {
        // With no lock change requested, the update proceeds only if the current lock allows this
        // user or session to write.
        verifyObjectNotLocked();
    }
    
    // define KeepLastModifyDate system object option
    Boolean bobj;
    // def is already used above, so this null branch is never reached.
    if (def==null) 
        bobj = null;    // no parameters passed to update
    else
        bobj = (Boolean)def.getSystemOption("KeepLastModifyDate");

    // if the keep update date is specified, don't modify the last modify date
    // or the last modifier.
    AttributeValue av;
    // KeepLastModifyDate set to true leaves both LASTMODIFYDATE and LASTMODIFIER unchanged. A
    // missing option counts as false.
    if (bobj==null || !bobj.booleanValue())
    {
      // users time or system time for last modify date
      av = (AttributeValue)def.getSystemOption("LastModifyDate");
      if (av==null)
      {
        Date now = new Date();
        av = AttributeValue.newAttributeValue(now);
      }
      def.setSystemSetAttribute(LASTMODIFYDATE_ATTRIBUTE,av);

      // set the lastmodifier as the current user
      Long userId = m_Session.getUserId();
      av = AttributeValue.newAttributeValue(userId, 7);
      def.setSystemSetAttribute(LASTMODIFIER_ATTRIBUTE, av);
    }

    // users time for create date, if given
    av = (AttributeValue)def.getSystemOption("CreateDate");
    if (av != null)
    {
      def.setSystemSetAttribute(CREATEDATE_ATTRIBUTE,av);
    }

	// If the policy bundle is set to a non-null bundle, make sure
	// they are permitted to set this object's policy bundle.
    av = def.getAttribute(POLICYBUNDLE_ATTRIBUTE);
	// Only a non-null policy bundle needs the policy permission; clearing the bundle does not.
	if (av!=null && !av.isNullValue())
	{
		try	
	    {
	      verifyCanSetPolicy();
	    }
		catch ( IfsException e )
		{
			throw new IfsException(30063, e, this);
		}
	}

	// If this object has set an expiration date, make sure 
	// the resetter has enough permission to actually free the
	// object.
    av = def.getAttribute(EXPIRATIONDATE_ATTRIBUTE);
	// Any EXPIRATIONDATE in the update, including a null one, requires free permission, because
	// the expiry can lead to the object being freed.
	if (av!=null)
	{
		try	
	    {
	      verifyCanFree();
	    }
		catch ( IfsException e )
		{
			throw new IfsException(30059, e, this);
		}
	}

    // update for secure by potentially checking permissions (to block illegal
    // attempts to secureby).
    AttributeValue securedByAv = null;
    // Both values are read before any attribute changes. The ACL, admin group and owner checks
    // below depend on whether either was supplied in this update.
    AttributeValue securedByAvOption 
      = (AttributeValue)def.getSystemOption("SecuringPublicObject");
    AttributeValue securedBySystemSetAv 
      = def.getSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE);
    // Setting a securing object through the system option requires grant access permission. A
    // failure is rethrown as 30064 wrapping the cause.
    if (securedByAvOption!=null)
    {
      try
      {
        verifyGrantAccess();
        // set the securing PO as an attribute as well as the system option
        def.setSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE, securedByAvOption);
      }
      catch ( IfsException e )
      {
        throw new IfsException(30064, e, this);
      }
      resolveSecuredBySettings(def, false);
    }
    else if (securedBySystemSetAv!=null)
    {
      resolveSecuredBySettings(def, false);
    }
    else
    {
      // get the current securing public object, since the 
      // object might already be secured.
      securedByAv = getAttributeByUpperCaseName(SECURINGPUBLICOBJECT_ATTRIBUTE);
    }

    // check if ACL can be set
    av = def.getAttribute(ACL_ATTRIBUTE);
    if (av!=null)
    {
      // check if an grantaccess is being explicitly
      // specified in the system options, or a securior
      // has been set.
      if (securedByAvOption==null && securedBySystemSetAv==null)
      {
        try
        {
          // An object already secured by another object may not have its ACL changed directly. The
          // 10204 error is wrapped as 30035 like a missing grant-access permission. The check is
          // skipped when this same update sets a securing object.
          if (securedByAv!=null && !securedByAv.isNullValue())
          {
            throw new IfsException(10204, this);
          }

          // access control list grant access standard permission
          verifyGrantAccess();
        }
        catch ( IfsException e )
        {
          throw new IfsException(30035, e, this);
        }
      }
      // This runs even when a securing object is being set, so a non-shared ACL from the
      // definition is still replaced by a private copy.
      if (!av.isNullValue())
        resolveACLSetting(def);
    }

    // check if administration group setting can be set
    av = def.getAttribute(ADMINGROUP_ATTRIBUTE);
    // Same rule as for the ACL: admin group changes need grant access unless the update also sets
    // a securing object. The error is wrapped as 30042.
    if (av!=null && !av.isNullValue())
    {
      // check if an grantaccess is being explicitly
      // specified in the system options, or a securior
      // has been set.
      if (securedByAvOption==null && securedBySystemSetAv==null)
      {
        try
        {
          if (securedByAv!=null && !securedByAv.isNullValue())
          {
            throw new IfsException(10204, this);
          }

          // access control list grant access standard permission
          verifyGrantAccess();
        }
        catch ( IfsException e )
        {
          throw new IfsException(30042, e, this);
        }
      }
    }

    // check if ownership can be set
    av = def.getAttribute(OWNER_ATTRIBUTE);
    // Same rule again for ownership, wrapped as 30043.
    if (av!=null && !av.isNullValue())
    {
      // check if an grantaccess is being explicitly
      // specified in the system options, or a securior
      // has been set.
      if (securedByAvOption==null && securedBySystemSetAv==null)
      {
        try
        {
          if (securedByAv!=null && !securedByAv.isNullValue())
          {
            throw new IfsException(10204, this);
          }

          // access control list grant access standard permission
          verifyGrantAccess();
        }
        catch ( IfsException e )
        {
          throw new IfsException(30043, e, this);
        }
      }
    }
  }

  /**
   * Helper method called after this object is has been updated
   *
   */
  protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.extendedPostUpdate");

    super.extendedPostUpdate(opState,def);
    // Name changes are pushed to folder path relationships before security is propagated and
    // before the resolved object is recomputed.
    propagateNameChanges(opState, def);
    propagateSecurityChanges(opState, def);

    // re-resolve the resolving object just incase it has changed.
    resolveResolvedObject();

    // add this object to the proper folder
    postCreateAddToFolder(def);
  }

  /**
   * Helper method called before this object is about to be freed.
   *
   */
  protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
    super.extendedPreFree(opState, def);

    // not free if any locks prevent deletion.
    verifyObjectForDeleteLocks();

    // The release event goes only to the session that holds the session lock, and only when the
    // object is being freed.
    if (isLockedForSessionByCurrentSession())
    {
        // post an event to the session that its
        // session locked object is going away
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SESSION_LOCK_FREED, /*direection*/0, /*related id*/0L);
    }

    // clear secured objects if this object deleted/freed
    forceSecuredObjectsToClear(opState);

    // Secured objects must be cleared before this object's ACL is freed. They hold this object's
    // ACL value, and cancelSecuredBy gives each of them its own copy of a non-shared ACL while
    // that ACL still exists.
    freeNonsharedAcl(opState);

    // The extended free policy is checked last, after the lock check, the secured-object clear and
    // the ACL free.
    handleExtendedFreePolicy(opState, def);
  }

  /**
   * Extended logic for deleting
   */
  protected void extendedPreDelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
  }

  /**
   * extended logic for delete 
   */
  protected void extendedPostDelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
  }

  /**
   * extended logic for undeleting
   */
  protected void extendedPreUndelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
  }

  /**
   * extended logic for undelete 
   */
  protected void extendedPostUndelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException 
  {
  }

    protected void preDelete(OperationState opState, S_LibraryObjectDefinition def) 
      throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.preDelete");

      // do nothing if this is already marked for delete
      if (isDeleted())
        return;

      // throw exception if no write transaction in progress
      if (!m_Session.m_TransactionManager.isWriteableTransactionInProgress())
      {
        // Delete and undelete require a writeable transaction. The delete stays reversible by
        // rollback until commit.
        throw new IfsException(10665, this);
      }

      // A null definition is replaced so the id, class id and deletor can always be stored.
      if (def==null) 
          def = new S_LibraryObjectDefinition();

      // need to set the id in the definition if needed
      def.setId(m_Id);
      def.setClassId(m_ClassId);

      // update the deletor attribute to be the current logged on user
      Long userId = m_Session.getUserId();
      AttributeValue av = AttributeValue.newAttributeValue(userId, 7);
      // The deletor is what marks the object as deleted (see isDeleted). The operation is then
      // registered before the permission check and the cascades, so a cascade that comes back to
      // this object finds operation 16 in progress and does not delete it twice.
      def.setSystemSetAttribute(DELETOR_ATTRIBUTE, av);

      // allow the opstate to include this op in callout/handler list
      opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_DELETE, def);

      // Check permission to delete
      verifyCanFree();
      
      // cascade delete if needed to other related objects
      cascadeDelete(opState, def);
      
      // call extended pre-delete method
      extendedPreDelete(opState, def);
    }

    /**
     * Helper method for postDelete
     */
    protected void postDelete(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.postDelete");
      extendedPostDelete(opState, def);
    }

    /**
     * Logic for undeleting
     */
    protected void preUndelete(OperationState opState,S_LibraryObjectDefinition def) 
      throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.preUndelete");

      // do nothing if object not deleted
      if (!isDeleted())
          return;

      // throw exception if no write transaction in progress
      if (!m_Session.m_TransactionManager.isWriteableTransactionInProgress())
      {
        throw new IfsException(10665, this);
      }

      if (def==null) 
          def = new S_LibraryObjectDefinition();

      // need to set the id in the definition if needed
      def.setId(m_Id);
      def.setClassId(m_ClassId);

      // update the deletor attribute to be null
      AttributeValue nullav = AttributeValue.newNullAttributeValue(7);
      // The null deletor is what makes isDeleted false again. The operation is registered before
      // the cascades so that cascades returning here see operation 32 in progress.
      def.setSystemSetAttribute(DELETOR_ATTRIBUTE, nullav);

      // allow the opstate to include this op in callout/handler list
      opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_UNDELETE, def);

      // check permissions
      verifyCanFree();

      // cascade operation to related objects
      cascadeUndelete(opState, def);

      // call extended pre-undelete method
      extendedPreUndelete(opState, def);
    }
	
    /**
     * Logic for undeleting
     */
    protected void postUndelete(OperationState opState,S_LibraryObjectDefinition def) 
      throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.postUndelete");
      extendedPostUndelete(opState,def);
    }

  /**
   * Delete a published document object from the library.
   * This will prevent the object from further access, however if only marks
   * the object for deletion when the transaction is committed.  So up until
   * then, all changes to the object can be undone though rollback.
   *
   */
  protected void delete(OperationState opState)
    throws IfsException
  {
    delete(opState, null);
  }

  /**
   * Delete a published document object from the library.
   * This will prevent the object from further access, however if only marks
   * the object for deletion when the transaction is committed.  So up until
   * then, all changes to the object can be undone though rollback.
   *
   */
  protected void delete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.delete");

    boolean originated = false;
    // Only the call that creates the operation state runs executeAtomicOperations. Nested calls
    // made from cascades only register their work in the caller's state.
    if (opState==null)
    {
      originated = true;
      opState = new OperationState(m_Session, this);
    }

    // Returning on a repeat request inside the same operation also ends cascade cycles that lead
    // back to this object.
    if (opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_DELETE))
      return;

    preDelete(opState, def);

    if (originated)
      opState.executeAtomicOperations();
  }


  /**
   * Undelete a published document object from the library. 
   *
   */
  protected void undelete(OperationState opState)
    throws IfsException
  {
    undelete(opState, null);
  }

  /**
   * Undelete a published document object from the library. 
   *
   */
  protected void undelete(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.undelete");

    boolean originated = false;
    if (opState==null)
    {
      originated = true;
      opState = new OperationState(m_Session, this);
    }

    if (opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_UNDELETE))
      return;

    preUndelete(opState, def);

    if (originated)
      opState.executeAtomicOperations();
  }

  /**
   * Is the public object has been deleted?  Deleted objects cannot be
   * used in any meaningful manner and should be treated as a broken
   * reference.
   *
   * @return true if the object has been deleted
   */
  protected boolean isDeleted() 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.isDeleted");
    AttributeValue av = getAttributeByUpperCaseName(DELETOR_ATTRIBUTE);
    // A missing or null DELETOR means the object is not deleted.
    boolean b = (av!=null && !av.isNullValue());
    return b;
  }


  /**
   * Replace the deletor of an deleted object.
   *
   * Warning - may not be called unless session is in Administration Mode.
   *
   * @param payload  Long -- the id of the appropriate deletor.
   * @return null -- no resulting object
   * @throws IfsException -- thrown if session not in Administration Mode or id invalid, or object not deleted.
   */
  public Serializable DYNReplaceDeletor(Serializable payload)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNReplaceDeletor");

	// object must already be deleted.
	if (!isDeleted())
		throw new IfsException(30616, this);

	// session must already be in administration mode.
	if (!m_Session.isAdministrationMode())
		throw new IfsException(30617, this);

    // identify the user that will get set as the deletor
    S_DirectoryUser deletor = null;
    try
    {
      // A payload that is not a Long, or an id that does not name a directory user, fails the cast
      // and is reported as 21011.
      Long deletorId = (Long)payload;

      deletor 
        = (S_DirectoryUser)m_Session.getPublicObject(deletorId);
    }
    catch ( Exception e )
    {
          Class objClass = getClass();
          String objClassName = objClass.getName();
          throw new IfsException(21011, 
            new Object[] { "DYNReplaceDeletor", objClassName, "{IFS-21011-0-04}" },
            this);
    }

    // replace deletor attribute via updating this object
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
    def.setId(getId());
    def.setClassId(getClassId());
    AttributeValue av = AttributeValue.newAttributeValue(deletor);
    def.setSystemSetAttribute(DELETOR_ATTRIBUTE, av);

    try
    {
        // The change goes through update with no operation state, so the normal update rules for
        // this object still apply.
        update(null, def);
    }
    catch ( IfsException e)
    {
        throw new IfsException(
          30618, 
          e, this
        );
    }
	
	return null;
  }
  
  /**
   * Replace the creator of an object.
   *
   * Warning - may not be called unless session is in Administration Mode.
   *
   * @param payload  Long -- the id of the appropriate creator.
   * @return null -- no resulting object
   * @throws IfsException -- thrown if session not in Administration Mode or id invalid.
   */
  public Serializable DYNReplaceCreator(Serializable payload)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNReplaceCreator");

	// session must already be in administration mode.
	if (!m_Session.isAdministrationMode())
		throw new IfsException(30628, this);

    // identify the object to be set as the creator
    S_DirectoryUser creator = null;
    try
    {
      // Same payload rule as DYNReplaceDeletor: a non-Long payload or a non-user id is reported as
      // 21011.
      Long creatorId = (Long)payload;
      creator = (S_DirectoryUser)m_Session.getPublicObject(creatorId);
    }
    catch ( Exception e )
    {
          Class objClass = getClass();
          String objClassName = objClass.getName();
          throw new IfsException(
            21011, 
            new Object[] { "DYNReplacecreator", objClassName, "{IFS-21011-0-04}" }, 
            this
          );
    }

    // replace creator attribute via updating this object
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
    def.setId(getId());
    def.setClassId(getClassId());
    AttributeValue av = AttributeValue.newAttributeValue(creator);
    def.setSystemSetAttribute(CREATOR_ATTRIBUTE, av);

    try
    {
        update(null, def);
    }
    catch ( IfsException e)
    {
        throw new IfsException(
          30629, e, this
        );
    }
	
	return null;
  }
  
  /**
   * Replace the modifier of an object.
   *
   * Warning - may not be called unless session is in Administration Mode.
   *
   * @param payload  Long -- the id of the appropriate modifier.
   * @return null -- no resulting object
   * @throws IfsException -- thrown if session not in Administration Mode or id invalid.
   */
  public Serializable DYNReplaceModifier(Serializable payload)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNReplaceModifier");

	// session must already be in administration mode.
	if (!m_Session.isAdministrationMode())
		throw new IfsException(30631, this);

    // identify the object to be set as the modifier
    S_DirectoryUser modifier = null;
    try
    {
      Long modifierId = (Long)payload;
      modifier = (S_DirectoryUser)m_Session.getPublicObject(modifierId);
    }
    catch ( Exception e )
    {
        Class objClass = getClass();
        String objClassName = objClass.getName();
        throw new IfsException(
          21011, 
          new Object[] { "DYNReplacemodifier", objClassName, "{IFS-21011-0-04}" }, 
          this
        );
    }

    // replace modifier attribute via updating this object
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
    def.setId(getId());
    def.setClassId(getClassId());
    AttributeValue av = AttributeValue.newAttributeValue(modifier);
    def.setSystemSetAttribute(LASTMODIFIER_ATTRIBUTE, av);

    try
    {
        update(null, def);
    }
    catch ( IfsException e)
    {
        throw new IfsException(
          30632, e, this
        );
    }
    
	return null;
  }
    
  /**
   * Determine if the object has been locked, ie is not unlocked.
   */
  public boolean isLocked()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.isLocked");

    AttributeValue av = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    // A missing lock attribute counts as unlocked.
    int lockValue = (av==null) ? LOCKSTATE_UNLOCK : av.getInteger(m_Session);
    return (lockValue != LOCKSTATE_UNLOCK);
  }

  
  /**
   * Determine if the object has been locked for a session, ie it is
   * locked and a locking session id has been recorded.
   */
  protected boolean isLockedForSession()
    throws IfsException
  {
    boolean b = isLocked();
	if (b)
	{
		// A session id of 0 means no session holds the lock.
		long sessid = getLockedForSessionId();
		b = (sessid!=0);
	}
    return b;
  }
  
  /** 
   * Unlock object from the session.
   */
  public void unlockForSession()
  	throws IfsException
  {
	S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
	sdef.setSystemSetAttribute(S_PublicObject.LOCKSTATE_ATTRIBUTE, 
	  AttributeValue.newAttributeValue(S_PublicObject.LOCKSTATE_UNLOCK));
	// A system-set UNLOCK goes through extendedPreUpdate, which checks verifyCanUnlock and clears
	// any session lock.
	update(null, sdef);	  	
  }

  /**
   * Get the session id of for this object (assuming it is SESSION lock).
   * @return the id of the session that locked this object, otherwise 0 (if
   * not locked or not for session).
   */
   protected long getLockedForSessionId()
     throws IfsException
   {
     AttributeValue value = getAttributeByUpperCaseName(LOCKEDFORSESSION_ATTRIBUTE);
     // A null LOCKEDFORSESSION value is reported as 0.
     return (value.isNullValue()) ? 0 : value.getLong(m_Session);
   }

  /**
   * Assuming the object is lockedForSession, is the object locked for
   * SESSION by the current session?
   * @return true if currently session locked by the current session.
   */
   protected boolean isLockedForSessionByCurrentSession()
     throws IfsException
   {
     boolean b = false;
     long lockid = getLockedForSessionId();
     // A lock id of 0 never matches, so an object without a session lock returns false.
     if (lockid!=0)
     {
       // compare with current session
       long sessid = m_Session.getId();
       b = (lockid==sessid);
     }
     return b;
   }

  /**
   * Is this object versionable?
   */
  public boolean isVersionable()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.isVersionable");
    // Not versionable by default, so cascades to version descriptions are skipped unless a
    // subclass overrides this.
    return false;
  }
    
	/**
	 * Check if object is fully accessible via group admin mode.
	 * @return true if object is fully accessible via group admin mode.
	 */
  protected boolean isFullyAccessibleViaGroupAdminMode()
	throws IfsException
  {
	// enabled if 
	//   1. the logged on user has enabled group enablement, and
	//   2. this object's administration group is a member of the enabled group.
	boolean b = false;
	S_AdministrationGroup groupEnabled = m_Session.getGroupAdministrationMode();
	if (groupEnabled!=null)
	{
		S_AdministrationGroup admingroup = getAdministrationGroup();
		if (admingroup!=null)
		{
			// True only when this object's administration group is a member of the group the
			// session has enabled. If either group is absent the result is false.
			b = admingroup.isMember(groupEnabled);
		}
	}
	return b;
  }

  /**
   * Establish permission to create the public object.
   */
  protected void verifyCanCreate(S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.verifyCanCreate(def);

    // if in administrator mode, always get access
    if (m_Session.isAdministrationMode())
    {
      // Administration mode skips the class ACL check. The superclass check above still runs.
      return;
    }

    // verify if the current user has create permission to the object being created 
    try
    {
    
    S_ClassObject classobj = getClassObject();
    S_ClassAccessControlList acl = classobj.determineInheritedClassAcl();
    // With no inherited class ACL, creation is allowed.
    if (acl!=null)
    {
      // access control list create standard permission
      acl.verifyStandardPermissionEnabled(128L);
    }

    } catch (IfsException e) {
      throw new IfsException(30029, e, this);
    }
  }

  /**
   * Establish permission to update this public object.  
   */
  protected void verifyCanUpdate()
    throws IfsException
  {
    // update standard permission
    verifyPublicObjectPermission(2L, 30041);
  }

  /**
   * Establish permission to free this public object.  
   */
  protected void verifyCanFree()
    throws IfsException
  {
    // free standard permission
    verifyPublicObjectPermission(16L, 30033);
  }

  /**
   * Establish permission to grant access.
   */
  protected void verifyGrantAccess()
    throws IfsException
  {
    verifyPublicObjectPermission(64L, 30034);
  }

  /**
   * Establish permission to lock.
   */
  protected void verifyCanLock()
    throws IfsException
  {
    verifyPublicObjectPermission(32L, 30045);
  }

  /**
   * Establish permission to set the policy.
   */
  protected void verifyCanSetPolicy()
    throws IfsException
  {
    verifyPublicObjectPermission(8388608L, 30044);
  }

  /**
   * Establish permission to add an relationship.
   */
  protected void verifyCanAddRelationship()
    throws IfsException
  {
    verifyPublicObjectPermission(65536L, 30046);
  }

  /**
   * Establish permission to remove an relationship.
   */
  protected void verifyCanRemoveRelationship()
    throws IfsException
  {
    verifyPublicObjectPermission(131072L, 30047);
  }

  /**
   * Check if current user can use the specified content quota.
   * @param quota The quota to check
   */
  protected void verifyCanUseContentQuota(S_ContentQuota quota)
    throws IfsException
  {
	try
	{
	  m_Session.verifyAdministrationMode();
	}
	catch ( IfsException e )
	{
	  throw new IfsException(
		34806, this);
	}
  }

  /**
   * Determine if the current session's user has been granted access.
   * @param level the level to check currently granted access for
   * @return true if the current user has been granted the specified level of access
   */
  public boolean checkAccess(AccessLevel level)
	throws IfsException
  {
	// With no ACL, access is granted. Owners, administration mode and group admin mode are granted
	// access before the ACL is looked at.
	boolean hasAccess = true;
	
	// check if user is either owner, administation mode, or
	// session enabling of group access
	if (isOwner() || 
		m_Session.isAdministrationMode() || 
		isFullyAccessibleViaGroupAdminMode())
	{
	  return hasAccess;
	}

	try		
	{		
	  m_Session.pushSessionState(true, false);

      // if it has an ACL, pass request to ACL
	  S_AccessControlList acl = getAcl();
	  if (acl!=null)
	  {
		hasAccess = acl.isAccessLevelEnabled(level);
	  }
	}
	finally
	{
	  m_Session.popSessionState();
	}
	return hasAccess;
  }

  /**
   * Verify that public object standard permission is enabled.
   * @param standardPermission Standard Permission to verify using the ACL
   * @param errorCode error code thrown if the permission is not enabled
   */
  protected void verifyPublicObjectPermission(long standardPermission, int errorCode)
    throws IfsException
  {

    // if in the following cases, always get access
    // 1) owner of this object,
    // 2) administration mode
    // 3) user has enabled group admin mode and this object's
    //    admin group is included in the enablement group.
    if (isOwner() || m_Session.isAdministrationMode()
      || isFullyAccessibleViaGroupAdminMode())
    {
	  return;
    }

    try
    {
      m_Session.pushSessionState(true, false);

      // use ACL verify permission enabled
      S_AccessControlList acl = getAcl();
      // With no ACL the permission check passes. Any failure, including one from getAcl, is
      // rethrown with the caller's error code wrapping the cause.
      if (acl!=null)
      {
        // access control list standard permission
        acl.verifyStandardPermissionEnabled(standardPermission);
      }
    }
    catch ( IfsException e )
    {
      throw new IfsException(errorCode, e, this);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
   * Establish mutual referential integrity between this object and the
   * securing publicobject.
   */
  protected void resolveSecuredBySettings(S_LibraryObjectDefinition def, boolean forInsert) 
    throws IfsException
  {
    AttributeValue av 
      = def.getSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE);
    // On insert, a null securing value means "not secured" and nothing is done. On update, a null
    // value clears the securing link and its xref entry.
    if (av!=null &&
        !(forInsert && av.isNullValue()))
    {
      // first find the securingPO from the definition
      S_PublicObject securingpo 
        = (S_PublicObject)av.getPublicObject(m_Session);

      // we can do some simple tests to see if the settings are wrong.
      if (securingpo!=null)
      {
          // cannot secure by categories.
          if (securingpo instanceof S_Category)
          {
            throw new IfsException(34202, this);
          }

          // cannot secure by self.
          if (this.equals(securingpo))
          {
            throw new IfsException(33401, this);
          }

          // inherit the acl of the securing object
          av = securingpo.getAttributeByUpperCaseName(ACL_ATTRIBUTE);

          // now set the appropriate attributes in the definition
          def.setSystemSetAttribute(ACL_ATTRIBUTE, av);

          // secure by administrationgroup
          av = securingpo.getAttributeByUpperCaseName(ADMINGROUP_ATTRIBUTE);
          // The securing object's ACL, admin group and owner are copied as system-set values, so a
          // secured object always starts with the same security as its securing object.
          def.setSystemSetAttribute(ADMINGROUP_ATTRIBUTE, av);

          // secure by owner
          av = securingpo.getAttributeByUpperCaseName(OWNER_ATTRIBUTE);
          def.setSystemSetAttribute(OWNER_ATTRIBUTE, av);
      }

      // now places entries in the acl/po xref table to identify this po as 
      // secured by the securingpo.
	  S_LibraryService service = getService();
      AccessControlListProxyService aclps = service.getAclProxyService(); 
      // On insert the id is taken from the definition, because the new object's row is still being
      // built.
      Long id = (forInsert) ? def.getId() : m_Id;
	  
      // remove old entry
      if (!forInsert)
      {
	    AttributeValue oldSecuringPOAv 
		  = getAttributeByUpperCaseName(S_PublicObject.SECURINGPUBLICOBJECT_ATTRIBUTE);
	    // Before the new link is recorded, the previous securing object's xref entry is removed,
	    // so the object is never listed under two securing objects.
	    if (oldSecuringPOAv!=null && !oldSecuringPOAv.isNullValue())
	    {
	      Long oldid = oldSecuringPOAv.getLongObject(m_Session);
          aclps.deleteSecuredPublicObject(m_Session, oldid, id);
	    }
      }
              
      if (securingpo==null)
      {
        // When securing is cleared and the update names no ACL, the object's current ACL value is
        // written as system-set so it keeps its present ACL.
        if (def.getAttribute(ACL_ATTRIBUTE)==null)
        {
          // set the acl to the value associated with this object
          av = getAttributeByUpperCaseName(ACL_ATTRIBUTE);
          def.setSystemSetAttribute(ACL_ATTRIBUTE, av);
        }
      }
      else
      {
        Long securingId = securingpo.getId();
        aclps.insertSecuredPublicObject(m_Session, securingId, id);
      }
    }
  }

  /**
   * Publish the securing settings of the definition to the Proxy Service.
   */
  protected void propogateSettingsToProxyService(S_LibraryObjectDefinition def)
    throws IfsException
  {
    AttributeValue av 
      = def.getSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE);

    Long securingId = (av==null) ? null : av.getLongObject(m_Session);
    if (securingId!=null)
    {
      Long id = def.getId();

      // An object may not be its own securing object. The same rule is enforced in
      // resolveSecuredBySettings.
      if (securingId.equals(id))
      {
        throw new IfsException(33401, this);
      }

      // now places entries in the acl/po xref table to identify this po as 
      // secured by the securingpo.
	  S_LibraryService service = getService();
      AccessControlListProxyService aclps = service.getAclProxyService(); 
      aclps.insertSecuredPublicObject(m_Session, securingId, id);
    }
  }

  /**
   * Determine the ACL setting for the object being created.  If not specified, 
   * then the default ACL for the user (by classname) is used.  If none of this,
   * then no ACL is defined.
   *
   * @param def object definition for the object being created
   */
  protected void resolveACLSetting(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.resolveACLSetting");

    // check if ACL attribute set explicity
    AttributeValue av = def.getAttribute(ACL_ATTRIBUTE);
    if (av==null || av.isNullValue())
    {
      // get the user profile default property bundle for the current user
      Long classid = def.getClassId();
      // Default chain: the explicit ACL is used first, then the user profile default for the
      // class, and finally a null ACL.
      av = getDefaultAclFromUserProfile(classid);
      if (av==null)
      {
        av = AttributeValue.newNullAttributeValue(11);
      }
      else
      {
        av = AttributeValue.newAttributeValue(av);
      }
      def.setAttribute(ACL_ATTRIBUTE, av);
    }

    // If the ACL is not shared, copy it to a new non-shared one and
    // attach that to this object.
    if (av!=null && !av.isNullValue())
    {
        // determine if this is a shared acl
        S_LibraryObject acl = (S_PublicObject)av.getPublicObject(m_Session);
        AttributeValue avIsShared 
          = acl.getAttributeByUpperCaseName("SHARED");
        boolean isShared = avIsShared.getBoolean(m_Session);
        // A non-shared ACL is never attached as is. Each object receives its own non-shared copy,
        // so changing or freeing it affects only this object. This also applies to a default taken
        // from the user profile.
        if (!isShared)
        {
          // create a copy of the ACL, and set the new ACL NON-shared
          S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
          sdef.setAttribute("SHARED", 
            AttributeValue.newAttributeValue(false));
          
          // use opstate of null, since ACLS are not explicitly created via opstates.
          S_LibraryObject aclCopy = acl.copy(null, sdef);
          av = AttributeValue.newAttributeValue(aclCopy.getId(), 11);
          def.setAttribute(ACL_ATTRIBUTE, av);
        }
    }
  }

	/**
	 * Get the default ACL for the user on the specified class.
	 * @param classid class id to get a default ACL for
	 * @return a AttributeValue whos value is the ACL PO, or null if no default
	 * can be found.
	 */
	protected AttributeValue getDefaultAclFromUserProfile(Long classid)
		throws IfsException
	{
    // init result to no default defined
    AttributeValue av = null;

    // get the user profile for the current user
    S_PrimaryUserProfile prof = m_Session.getPrimaryUserProfile();
    AttributeValue bundleAv 
      = (prof==null) ? null : prof.getAttributeByUpperCaseName("DEFAULTACLS");
    // With no user profile, or no DEFAULTACLS bundle, this returns null and the caller stores a
    // null ACL.
    if (bundleAv==null || bundleAv.isNullValue())
      return av;

    // step through the class hierarchy until a default is found
    // in the property bundle.
    S_ClassObject co = m_Session.getClassObject(classid);

    S_PropertyBundle bundle = (S_PropertyBundle)bundleAv.getPublicObject(m_Session);
    // The class hierarchy is walked from the object's own class upward, and the first class name
    // found in the bundle wins. For example, if both a class and its superclass have entries, the
    // subclass entry is used.
    for( ; co!=null; co = co.getSuperclass() )
    {
      String classname = co.getName();

      // find the value based on this class, if it exists
      av = bundle.getPropertyValue(classname);
      if (av!=null)
      {
        // we have a new value for the default, do no go futher
        break;
      }
    }

    return av;
	}

  /**
   * Propagate name changes to any dependent ojects (folder path relationships
   * that point to this object).
   */
  protected void propagateNameChanges(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // don't update if no new name
    AttributeValue av = def.getAttribute(NAME_ATTRIBUTE);
    // Only a definition that sets NAME triggers the update. Each folder path relationship pointing
    // at this object gets the new right object name.
    if (av!=null)
    {
        // get the new name
        String newName = av.getString(m_Session);

        // each folder path relationship needs this name in the right object name field
        S_FolderPathRelationshipSelector sel
            = (S_FolderPathRelationshipSelector) m_Session.findSelectorInCache("FOLDERPATHRELATIONSHIP");

        // get all the folderpathrelationships where this object is the target
        Vector v = sel.selectLeftObjects(getId(), null);
        Enumeration e = v.elements();
        while(e.hasMoreElements())
        {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            S_FolderPathRelationship fpr 
              = (S_FolderPathRelationship)m_Session.getLibraryObject(data);

            // set the rightobjectname in this fpr to be the new name 
            S_LibraryObjectDefinition fprDef = new S_LibraryObjectDefinition();
            fprDef.setSystemSetAttribute("RIGHTOBJECTNAME", 
              AttributeValue.newAttributeValue(newName));
            // The relationship updates share the caller's operation state.
            fpr.update(opState, fprDef);
        }
    }
  }

    /**
     * propagate changes in security attributes to the categories of this object
     * and to objects that use this object for their security.
     */
  protected void propagateSecurityChanges(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // only update if a security attribute was changed
    if (def.getAttribute(ACL_ATTRIBUTE)!=null ||
        def.getAttribute(ADMINGROUP_ATTRIBUTE)!=null ||
        def.getAttribute(OWNER_ATTRIBUTE)!=null)
    {
      // the secured objects are known to the acl proxy service, so get them.
      S_LibraryService service = getService();
      AccessControlListProxyService aclps = service.getAclProxyService();

      try
      {
        m_Session.pushSessionState(true, false);

        // each category needs this security need in its securing po/acl
        S_Category[] cats = getCategories();
        int length = (cats==null) ? 0 : cats.length;
        for( int i=0; i<length; i++ )
        {
          S_Category cat = cats[i];

          // update the category with the new security.
          cat.changeSecurityFromProxy(opState, def);
        }

        // update all POs that have their security based on this PO
        S_PublicObject[] objs = aclps.getSecuredPublicObjects(m_Session, m_Id);
        length = (objs==null) ? 0 : objs.length;
        for( int i=0; i<length; i++ )
        {
          // Null entries from the proxy service are skipped.
          if (objs[i]!=null)
            objs[i].changeSecurityFromProxy(opState, def);
        }
      }
      finally
      {
        m_Session.popSessionState();
      }
    }
              
  }

  /**
   * This method is called to change the security on this object.
   */
  protected void changeSecurityFromProxy(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // don't modify an object that is being updated in the opstate
    if (opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_FREE))
      return;

    S_LibraryObjectDefinition newdef = new S_LibraryObjectDefinition();
    transferSecuritySettings(def, newdef);

    // The new settings are written to the rows, then passed on. Objects secured by this one, and
    // their categories, receive the same change, level by level.
    updateRows(newdef);

    // propagate them on
    propagateSecurityChanges(opState, newdef);
  }


  /**
   * Only the security values present in fromDef are copied, so absent attributes stay untouched in
   * toDef.
   */
  protected void transferSecuritySettings(
    S_LibraryObjectDefinition fromDef, 
    S_LibraryObjectDefinition toDef)
    throws IfsException
  {
        // get the newly established security setttings.
        AttributeValue av;
        av = fromDef.getAttribute(ACL_ATTRIBUTE);
        if (av!=null)
        {
          toDef.setSystemSetAttribute(ACL_ATTRIBUTE, av);
        }
        av = fromDef.getAttribute(ADMINGROUP_ATTRIBUTE);
        if (av!=null)
        {
          toDef.setSystemSetAttribute(ADMINGROUP_ATTRIBUTE, av);
        }
        av = fromDef.getAttribute(OWNER_ATTRIBUTE);
        if (av!=null)
        {
          toDef.setSystemSetAttribute(OWNER_ATTRIBUTE, av);
        }
  }

  /**
   * Copy the current security settings of this object into the given definition.
   */
  private void transferSecuritySettingsFromThis(S_LibraryObjectDefinition toDef)
    throws IfsException
  {
        // The ACL, admin group and owner are copied as system-set values even when they are null.
        AttributeValue av = getAttributeByUpperCaseName(ACL_ATTRIBUTE);
        AttributeValue avclone = AttributeValue.newAttributeValue(av);
        toDef.setSystemSetAttribute(ACL_ATTRIBUTE, av);
        av = getAttributeByUpperCaseName(ADMINGROUP_ATTRIBUTE);
        avclone = AttributeValue.newAttributeValue(av);
        toDef.setSystemSetAttribute(ADMINGROUP_ATTRIBUTE, av);
        av = getAttributeByUpperCaseName(OWNER_ATTRIBUTE);
        avclone = AttributeValue.newAttributeValue(av);
        toDef.setSystemSetAttribute(OWNER_ATTRIBUTE, av);
  }

  /**
   * Create as part of the operation the categories defined in the
   * definition passed in.
   *
   * @param def definition containing category definitions.  If no categories,
   * the categories vector doesn't exist, and no action is taken.
   */
  protected void createCategories(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.createCategories");

    // createCategories reads def.getId(), so callers must set the id in the definition first.
    // extendedPreUpdate does this right before its call.
    Vector categories = (Vector)def.getSystemOption("CategoryDef");
    if (categories!=null)
    {
        for ( int ii=0; ii<categories.size(); ii++ )
        {
            // get the category definition
            S_LibraryObjectDefinition catdef = (S_LibraryObjectDefinition)categories.elementAt(ii);

            // set the public object that this object is referenced in the categories placed here.
            Long this_id = def.getId();
            AttributeValue av = AttributeValue.newAttributeValue(this_id.longValue(), 11);
            catdef.setSystemSetAttribute("ASSOCIATEDPUBLICOBJECT", av);

            // secure the category by this object
            av = AttributeValue.newAttributeValue(av);
            // Every category is secured by its associated public object. Later security changes
            // reach it through propagateSecurityChanges.
            catdef.setSystemSetAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE, av);

            // for existing objects, start from this object's current security settings
            if (!(m_Id==null))
            {
                // For an existing object, its current ACL, admin group and owner are copied first.
                // Any security values in the definition then override them.
                transferSecuritySettingsFromThis(catdef);
            }

            // let category share security settings from this object
            transferSecuritySettings(def, catdef);

            // create the instance of the category
            av = m_Session.createPublicObjectInstance(opState, catdef);

            // gather up all the created categories in a common system option.
            Vector createdCategories = (Vector)def.getSystemOption("UpdateCoordCreatedCategories");
            // Created categories are collected under one system option that is shared across calls
            // with the same definition, so insert and update both add to the same list.
            if (createdCategories==null)
            {
                createdCategories = new Vector();
                def.setSystemOption("UpdateCoordCreatedCategories", createdCategories);
            }
            createdCategories.addElement(av);
        }
    }
  }

    protected void forceSecuredObjectsToClear(OperationState opState)
        throws IfsException
    {
      // if this object is a securing object, clear the securedby on all
      // the secured POs
      S_LibraryService service = getService();
      AccessControlListProxyService aclps = service.getAclProxyService();

      try
      {
        m_Session.pushSessionState(true, false);

        // get all POs that have their security based on this PO
        S_PublicObject[] objs = aclps.getSecuredPublicObjects(m_Session, m_Id);
        int length = (objs==null) ? 0 : objs.length;
        if (length>0)
        {
          for( int i=0; i<length; i++ )
          {
            if (objs[i]!=null)
            {
                // A secured object already being updated in this operation is skipped, so the
                // clear does not overwrite the securing change that update is making.
                if (!opState.isOperationInProgress(objs[i], OperationState.OPERATIONTYPE_FREE))
                  objs[i].cancelSecuredBy(opState);
            }
          }
        }
      }
      finally
      {
        m_Session.popSessionState();
      }
    }


	/*
	 * Checks if session operation is specified via 
	 * an extended free policy setting to be allowed.
	 *
	 * @param opState the operation state
	 */
	protected void handleExtendedFreePolicy(OperationState opState, S_LibraryObjectDefinition def)
		throws IfsException
	{
	  // find the extended free policy for this object
	  S_Policy policy = determinePolicy("ExtendedFree", def);

	  // no rules, nothing to do (everything permitted)
	  if (policy==null)
	  {
		return;
	  }

	  // get the rule-set implemeintation enum, see if free should be disallowed
	  AttributeValue av 
		  = policy.getAttributeByUpperCaseName("IMPLEMENTATIONENUM");
	  Integer implEnumObj = av.getIntegerObject(m_Session);
	  // A null IMPLEMENTATIONENUM becomes 0, which falls to default and allows the free.
	  int implEnum = (implEnumObj==null) ? 0 : implEnumObj.intValue();

	  switch (implEnum)
	  {
		default:
			// unreconizable value -- do nothing
			break;

		// Both policy values currently impose the same rule: the free requires administration
		// mode.
		case POLICY_ENUM_EXTENDEDFREE_IGNORE_OWNERSHIP:
			// check administrator credentials
			m_Session.verifyAdministrationMode();
			break;

		case POLICY_ENUM_EXTENDEDFREE_REQUIRE_ADMIN:
			// check administrator credentials
			m_Session.verifyAdministrationMode();
			break;
	  }
	}
  
  /**
   * Free a non shared ACL unless it is inherited from a securing object.
   */
  protected void freeNonsharedAcl(OperationState opState)
	throws IfsException
  {
    // check if we have a purely private acl, in which case we can free it.
    try 
	{	
	  m_Session.pushSessionState(true, false);
      S_AccessControlList ouracl = getAcl();
      // A null ACL counts as shared, so nothing is freed.
      boolean shared = (ouracl==null) ? true : ouracl.isShared();
      if (!shared)
      {
		// an acl inherited from a securing object is not ours to free.
		AttributeValue av
			= getAttributeByUpperCaseName(SECURINGPUBLICOBJECT_ATTRIBUTE);
		// An ACL held while secured by another object belongs to that object and is not freed
		// here.
		if (av==null || av.isNullValue())
		{
          ouracl.free(opState);
		}
      }
	}
    finally
    {
      m_Session.popSessionState();
    }
  }

    private void cancelSecuredBy(OperationState opState)
        throws IfsException
    {
      S_AccessControlList ouracl = getAcl();
      boolean shared = (ouracl==null) ? true : ouracl.isShared();

      // define an update attribute def
      S_LibraryObjectDefinition cancelDef = new S_LibraryObjectDefinition();
      S_LibraryObject aclCopy = null;
      AttributeValue av;

      // A non-shared ACL here was taken over from the securing object, which is going away. The
      // object gets its own non-shared copy so it keeps the same entries once the link is cut.
      if (!shared)
      {
        // make a non-shared clone of the acl for this object
        S_LibraryObjectDefinition clonedef = new S_LibraryObjectDefinition();
        clonedef.setSystemSetAttribute("SHARED", 
          AttributeValue.newAttributeValue(false));
        
        // use operationstate null since ACLs don't participate (i.e. no explicit 
        // create)
        aclCopy = ouracl.copy(null, clonedef);

        // set new cloned acl into the clear object
        av = AttributeValue.newAttributeValue(aclCopy);
        cancelDef.setAttribute(ACL_ATTRIBUTE, av);
      }

      // related securing published object is now null
      S_PublicObject securingPO = null;
      av = AttributeValue.newAttributeValue(securingPO);
      cancelDef.setAttribute(SECURINGPUBLICOBJECT_ATTRIBUTE, av);
      updateRows(cancelDef);

      // propagate the new acl to the objects that use this object as their
      // security.
      if (!shared)
      {
            // Objects secured by this one hold the same old ACL value. The new copy is pushed on
            // to them so the whole chain moves to the surviving ACL.
            S_LibraryObjectDefinition propdef = new S_LibraryObjectDefinition();
            av = AttributeValue.newAttributeValue(aclCopy);
            propdef.setAttribute(ACL_ATTRIBUTE, av);
            propagateSecurityChanges(opState, propdef);
      }
    }

  /**
   * Add this new public object to the proper destination folder.
   * The parent folder is determined by the FolderAdd system option 
   * which can be attached to the object's defintion.
   */
  protected void postCreateAddToFolder(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.postCreateAddToFolder");

    // find the parent
    AttributeValue parentFolderAttr 
      = (AttributeValue)def.getSystemOption("FolderAdd");

    // return if no specified parent
    if (parentFolderAttr==null || parentFolderAttr.isNullValue())
    {
        return;
    }

    // first get the parent folders from the parentId
    S_Folder parentFolder = null;
    // A folder lookup failure is rethrown as 30622. A missing or null FolderAdd option does
    // nothing.
    try
    {
        Long folderid 
          = parentFolderAttr.getLongObject(m_Session);
        parentFolder 
          = (S_Folder)m_Session.getPublicObject(folderid);
    }
    catch ( IfsException e )
    {
        throw new IfsException(
          30622, e, this
        );
    }

    // if successful, add this object as a reference
    parentFolder.addReference(this);
  }

  /**
   * Get the datas of the folders that reference this object.
   */
  protected Vector getReferencingFolderDatas(SortSpecification sort)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getReferencingFolderDatas");

    // get the selector for reading folders via relationships
    S_PublicObjectSelector sel
      = (S_PublicObjectSelector) m_Session.findSelectorInCache("FOLDER");

    Vector v = sel.selectLeftObjects(getId(), "FOLDERRELATIONSHIP", sort);
    return v;
  }

  /**
   * Get an array of the folder objects referencing this object.
   */
  public S_Folder[] getReferencingFolders(SortSpecification sort)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getReferencingFolders");

    // stuff in default sort sequence as folder class
    if (sort!=null)
    {
      // The caller's sort is modified to use FOLDER as its default class.
      sort.setDefaultClass("FOLDER");
    }
    Vector items = getReferencingFolderDatas(sort);

    // convert the datas to an array
    return S_Folder.vectorToSFolderArray(m_Session, items);
  }
  
  
  public void addRelationship(S_PublicObject rightPo, S_LibraryObjectDefinition def) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.addRelationship");
    
    def.setAttribute("RIGHTOBJECT", AttributeValue.newAttributeValue(rightPo));
    addRelationship(def);
  }

  /**
   * Add a relationship from this object to the body of the call.
   * The definition <code>def</code> should have atleast the name and the
   * rightobject set.  
   * <br><br>NOTE: the leftobject id
   * as provided by <code>this</code> is automatically included into the
   * relationship definition.
   */
  protected S_LibraryObjectData addRelationship(S_LibraryObjectDefinition def) 
    throws IfsException
  {
      // make sure the current object is not locked
      verifyObjectNotLocked();

      // make sure they have the necessary source object permission
      verifyCanAddRelationship();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.addRelationship");
    // The left object is always this object, overriding any LEFTOBJECT in the definition. The lock
    // and relationship permission checks above run first.
    def.setAttribute("LEFTOBJECT", 
      AttributeValue.newAttributeValue(getId(), 11));
    S_SystemObject obj
      = m_Session.newSystemObject(def);

    return obj.getData();
  }
  
  /**
   * Free a relationship
   * @param relId the id of the relationship
   * @param relClassId the class id of the relationship
   */
  protected void removeRelationship(Long relId, Long relClassId)
    throws IfsException
  {
      // make sure the current object is not locked
      verifyObjectNotLocked();

      // make sure they have the necessary source object permission
      verifyCanRemoveRelationship();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.removeRelationship");

    // get the rel.
    S_Relationship rel 
      = (S_Relationship)m_Session.getLibraryObject(relId, relClassId);

    // free it since it has been found
    rel.free(null);
  }
  
  /**
   * Remove a relationship
   * @param rel a relationship object to be removed
   */
  public void removeRelationship(S_Relationship rel) 
    throws IfsException
  {
      Long relId = rel.getId();
      Long classId = rel.getClassId();
      removeRelationship(relId, classId);
  }
  
  /**
   * Get the library object datas for objects on the right of a relationship.
   * Without a sort, the objects are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getRightwardRelationshipObjectDatas(S_ClassObject relClass, SortSpecification sort) 
    throws IfsException
  {
    // get the name of the class and run the query using a string
    return getRightwardRelationshipObjectDatas(relClass.getName(), sort);
  }
  
  /**
   * Get the library object datas for objects on the right of a relationship.
   * Without a sort, the objects are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getRightwardRelationshipObjectDatas(String relClassName, SortSpecification sort) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getRightwardRelationshipObjectDatas");

    // get the selector for reading objects via relationships
    S_PublicObjectSelector sel
	  = (S_PublicObjectSelector) m_Session.findSelectorInCache(S_PublicObject.CLASS_NAME);

    // A caller-supplied sort is used unchanged. Only a null sort gets the SORTSEQUENCE default.
    if (sort==null)
    {
        sort = new SortSpecification();
        sort.addSortQualifier("SORTSEQUENCE", true);
        sort.setDefaultClass(relClassName);
    }

    Vector v = sel.selectRightObjects(getId(), relClassName, sort);
    return v;
  }
  
  /**
   * Get the library object datas for objects on the left of a relationship.
   * Without a sort, the objects are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getLeftwardRelationshipObjectDatas(S_ClassObject relClass, SortSpecification sort) 
    throws IfsException
  {
    return getLeftwardRelationshipObjectDatas(relClass.getName(), sort);
  }
  
  /**
   * Get the library object datas for objects on the left of a relationship.
   * Without a sort, the objects are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getLeftwardRelationshipObjectDatas(String relClassName, SortSpecification sort) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftwardRelationshipObjectDatas");

    // get the selector for reading objects via relationships
    S_PublicObjectSelector sel
	  = (S_PublicObjectSelector) m_Session.findSelectorInCache(S_PublicObject.CLASS_NAME);

    if (sort==null)
    {
        sort = new SortSpecification();
        sort.addSortQualifier("SORTSEQUENCE", true);
        sort.setDefaultClass(relClassName);
    }

    Vector v = sel.selectLeftObjects(getId(), relClassName, sort);
    return v;
  }

  /**
   * Get datas for relationships to the right of this object.
   * Without a sort, the relationships are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getRightwardRelationshipDatas(S_ClassObject relClass, SortSpecification sort) 
    throws IfsException
  {
    // get the name of the class and run the query using a string
    return getRightwardRelationshipDatas(relClass.getName(), sort);
  }
  
  /**
   * Get datas for relationships to the right of this object.
   * Without a sort, the relationships are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getRightwardRelationshipDatas(String relClassName, SortSpecification sort) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getRightwardRelationshipDatas");

    // get the selector for the relationship class
    S_RelationshipSelector sel
	  = (S_RelationshipSelector) m_Session.findSelectorInCache(relClassName);

    if (sort==null)
    {
        sort = new SortSpecification();
        sort.addSortQualifier("SORTSEQUENCE", true);
        // The default class for the sort comes from the selector, which may differ from
        // relClassName.
        sort.setDefaultClass(sel.getClassName());
    }

    Vector v = sel.selectRightObjects(getId(), sort);
    return v;
  }

  /**
   * Get datas for relationships to the left of this object.
   * Without a sort, the relationships are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getLeftwardRelationshipDatas(S_ClassObject relClass, SortSpecification sort) 
    throws IfsException
  {
    return getLeftwardRelationshipDatas(relClass.getName(), sort);
  }
  
  /**
   * Get datas for relationships to the left of this object.
   * Without a sort, the relationships are sorted by <code>SORTSEQUENCE</code>.
   */
  protected Vector getLeftwardRelationshipDatas(String relClassName, SortSpecification sort) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftwardRelationshipDatas");

    // get the selector for the relationship class
    S_RelationshipSelector sel
	  = (S_RelationshipSelector) m_Session.findSelectorInCache(relClassName);

    if (sort==null)
    {
        sort = new SortSpecification();
        sort.addSortQualifier("SORTSEQUENCE", true);
        sort.setDefaultClass(sel.getClassName());
    }

    Vector v = sel.selectLeftObjects(getId(), sort);
    return v;
  }

  /**
   * Get count of relationships to the left of this object.
   * <BR>
   */
  protected long getLeftwardRelationshipsCount(S_ClassObject relClass) 
    throws IfsException
  {
    return getLeftwardRelationshipsCount(relClass.getName());
  }
  
  /**
   * Get count of relationships to the left of this object.
   * <BR>
   */
  protected long getLeftwardRelationshipsCount(String relClassname) 
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftwardRelationshipsCount");

    // get the selector for the relationship class
    S_RelationshipSelector sel
	  = (S_RelationshipSelector) m_Session.findSelectorInCache(relClassname);

    long count = sel.selectLeftObjectsCount(getId());
    return count;
  }

	/**
	 * Get the object's family.
	 * @return the family, or null if none.  
	 * @throws IfsException
	 */
	protected S_Family getFamily()
		throws IfsException
	{
	  trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getFamily");
	  AttributeValue av = getAttributeByUpperCaseName(FAMILY_ATTRIBUTE);
      // A missing FAMILY attribute returns null.
      S_Family f = (av==null) ? null :
        (S_Family)av.getPublicObject(m_Session);
	  return f;
	}

  /**
   * Get the associated ACL (if any).
   */
  protected S_AccessControlList getAcl()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getAcl");
    AttributeValue av = getAttributeByUpperCaseName(ACL_ATTRIBUTE);
    S_AccessControlList acl = (av==null) ? null :
      (S_AccessControlList)av.getPublicObject(m_Session);
    return acl;
  }

  /**
    Get an array of the categories for this public object.
  */
    public S_Category[] getCategories()
        throws IfsException
    {
        return getCategories(null);
    }

  /**
    Get an array of the categories for this public object.

    @param sort sorting to use, may be null
  */
    public S_Category[] getCategories(SortSpecification sort)
        throws IfsException
    {
      // get all categories bound to this po instance
      S_CategorySelector sel = (S_CategorySelector)m_Session.findSelectorInCache("CATEGORY");
      S_Category[] cats = sel.selectAllCategories(m_Id, sort);
      return cats;
    }

    /**
     * Get all the version descriptions for this public object.
     * @return an array of version descriptions.
     */
    public S_VersionDescription[] getVersionDescriptions()
      throws IfsException
    {
      S_VersionDescriptionSelector sel = (S_VersionDescriptionSelector)m_Session.findSelectorInCache("VERSIONDESCRIPTION");
      S_VersionDescription[] vds = sel.selectVersionDescriptionsForPublicObject(m_Id);
      return vds;
    }

  /**
   * Get the associated administration group. Null if none defined.
   */
  protected S_AdministrationGroup getAdministrationGroup()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(ADMINGROUP_ATTRIBUTE);
    S_AdministrationGroup admingroup = (av==null) ? null :
      (S_AdministrationGroup)av.getDirectoryObject(m_Session);
    return admingroup;
  }

  /**
   * Get the object's owner
   */
  protected S_DirectoryUser getOwner()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getOwner");
    AttributeValue av = getAttributeByUpperCaseName(OWNER_ATTRIBUTE);
    S_DirectoryUser owner = (av==null) ? null :
      (S_DirectoryUser)av.getDirectoryObject(m_Session);
    return owner;
  }
  
  /**
   * Is the current user the owner of this object
   */
  protected boolean isOwner()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getOwner");
	boolean isowner = false;
	S_DirectoryUser user = getOwner();
	if (user!=null)
	{
	  Long userid = m_Session.getUserId();
	  // With no owner, no user is the owner.
	  isowner = userid.equals(user.getId());
	}
    return isowner;
  }


  /**
   * Get the associated resolved object (if any).
   */
  protected S_PublicObject getResolvedObject()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getResolvedObject");
    AttributeValue av = getAttributeByUpperCaseName(RESOLVED_OBJECT_ATTRIBUTE);
    return (av==null) ? null : (S_PublicObject)av.getPublicObject(m_Session);
  }

  /**
    Get an array of all the relationships to the left of this object.
  */
    protected S_Relationship[] getAllLeftRelationships()
        throws IfsException
    {
        return getLeftRelationships("RELATIONSHIP");
    }

  /**
    Get an array of the the relationships that match the named class to
    the left of this object (this can be any relationship to this object).
  */
    protected S_Relationship[] getLeftRelationships(String relClassName)
        throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftRelationships");
      // get a selector for this relationship
      S_RelationshipSelector sel = (S_RelationshipSelector)m_Session.findSelectorInCache(relClassName);

      // select a vector of all the related objects on the left
      Vector v = sel.selectLeftObjects(m_Id, null);
      return S_Relationship.vectorToSRelationshipArray(m_Session, v);
    }

  /**
    Get an array of all the relationships to the right of this object.
  */
    protected S_Relationship[] getAllRightRelationships()
        throws IfsException
    {
        return getRightRelationships("RELATIONSHIP");
    }

  /**
    Get an array of the the relationships that match the named class to
    the right of this object (this can be any relationship of this object).
  */
    protected S_Relationship[] getRightRelationships(String relClassName)
        throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getRightRelationships");
      // get a selector for this relationship
      S_RelationshipSelector sel = (S_RelationshipSelector)m_Session.findSelectorInCache(relClassName);

      // select objects
      Vector v = sel.selectRightObjects(m_Id, null);
      return S_Relationship.vectorToSRelationshipArray(m_Session, v);
    }

  /**
    Get the relationship, if any that connects this object with
    the given target object and is of the specified relationship class
    name (the class name of the relationship).
  */
    protected S_Relationship[] getSpecificRightRelationships(S_PublicObject target, 
      String relClassName)
        throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getSpecificRightRelationships");
      // A null target returns null, not an empty array.
      S_Relationship[] rels = null;
      if (target!=null)
      {
        // get a selector for this relationship
        S_RelationshipSelector sel 
            = (S_RelationshipSelector)m_Session.findSelectorInCache(relClassName);

        // do the selection
        Vector v = sel.selectRelationships(m_Id, target.getId(), null);

        // turn into array
        rels = S_Relationship.vectorToSRelationshipArray(m_Session, v);
      }
      return rels;
    }

  /**
    Get the relationship, if any that connects the given source object
    with this object and is of the specified relationship class
    name (the class name of the relationship).
  */
    protected S_Relationship[] getSpecificLeftRelationships(S_PublicObject source, 
      String relClassName)
        throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getSpecificLeftRelationships");

      S_Relationship[] rels = null;
      if (source!=null)
      {
          // get a selector for this relationship
          S_RelationshipSelector sel 
              = (S_RelationshipSelector)m_Session.findSelectorInCache(relClassName);

          // do the selection
          Vector v = sel.selectRelationships(source.getId(), m_Id, null);

          // turn into array
          rels = S_Relationship.vectorToSRelationshipArray(m_Session, v);
      }

      return rels;
    }

	/**
	 * Free the object if requested by the FreeIfLastFolderRef system option.
	 * <p>
	 * This method verifies that the object is not bound into
	 * a family.  Beyond this, it then verifies that there aren't
	 * any outstanding folder path relationships referring to this
	 * object before freeing it.
	 */
	protected void freeIfNoFolderReferences(S_LibraryObjectDefinition def)
		throws IfsException
	{
	  // is this request for free contingent?  If not, nothing to do...
	  Boolean bobj 
		= (def==null) ? null : (Boolean)def.getSystemOption("FreeIfLastFolderRef");
	  if (bobj!=null && bobj.booleanValue())
	  {
	    // first check if this object is bound into a family
	    S_Family family = getFamily();
	    // Objects bound into a family are never freed by this method, even when no folder path
	    // refers to them.
	    if (family!=null)
	      return;
	    
		long count = 0;
		try
		{
		  // The count runs inside a pushed session state that is always popped, even if the count
		  // throws.
		  m_Session.pushSessionState(true, false);
		  count = getLeftwardRelationshipsCount("FOLDERPATHRELATIONSHIP");
		}
		finally
		{
		  m_Session.popSessionState();
		}

		// if count is 0, free the object
		if (count<=0)
		{
		  // The subclass hook runs before the free, while the object still exists.
		  propagateFreeIfNoFolderReferences(def);
		  free(null);
		}
	  }
	}

	/**
	 * Hook called before the object is freed by freeIfNoFolderReferences.
	 */
	protected void propagateFreeIfNoFolderReferences(S_LibraryObjectDefinition def)
		throws IfsException
	{
	}

  /**
   * Get an array of library objects that are located to the right
   * of a relationship.
   * @param relClassName name of the relationship class
   * @param sort sort to use, or null for the default sort
   * @return array of public objects that are right objects of a particular relationship
   */
	public S_PublicObject[] getRightwardRelationshipObjects(String relClassName, SortSpecification sort)
		throws IfsException
	{
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getRightwardRelationshipObjects");

	  Vector items = getRightwardRelationshipObjectDatas(relClassName, sort);

    // convert the datas to an array
    return vectorToSPublicObjectArray(m_Session, items);
	}

  public S_PublicObject[] getRightwardRelationshipObjects(S_ClassObject relClass, SortSpecification sort)
      throws IfsException
  {
    return getRightwardRelationshipObjects(relClass.getName(), sort);
  }

  /**
   * Get an array of library objects that are located to the left
   * of a relationship.
   * @param relClassName name of the relationship class
   * @param sort sort to use, or null for the default sort
   * @return array of public objects that are left objects of a particular relationship
   */
	public S_PublicObject[] getLeftwardRelationshipObjects(String relClassName, SortSpecification sort)
		throws IfsException
	{
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftwardRelationshipObjects");

	  Vector items = getLeftwardRelationshipObjectDatas(relClassName, sort);

    // convert the datas to an array
    return vectorToSPublicObjectArray(m_Session, items);
	}

  public S_PublicObject[] getLeftwardRelationshipObjects(S_ClassObject relClass, SortSpecification sort)
      throws IfsException
  {
    return getLeftwardRelationshipObjects(relClass.getName(), sort);
  }

  /**
   * Get an array of relationship objects that are located to the right
   * of this object.
   * @param relClassName name of the relationship class
   * @param sort sort to use, or null for the default sort
   * @return array of relationships to the right of this object
   */
	public S_Relationship[] getRightwardRelationships(String relClassName, SortSpecification sort)
		throws IfsException
	{
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getRightwardRelationships");

    Vector items = getRightwardRelationshipDatas(relClassName, sort);

    // convert the datas to an array
	  return S_Relationship.vectorToSRelationshipArray(m_Session, items);
	}

  public S_Relationship[] getRightwardRelationships(S_ClassObject relClass, SortSpecification sort)
      throws IfsException
  {
    return getRightwardRelationships(relClass.getName(), sort);
  }

  /**
   * Get an array of relationship objects that are located to the left
   * of this object.
   * @param relClassName name of the relationship class
   * @param sort sort to use, or null for the default sort
   * @return array of relationships to the left of this object
   */
	public S_Relationship[] getLeftwardRelationships(String relClassName, SortSpecification sort)
		throws IfsException
  {
    Vector items = null;
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.getLeftwardRelationships");
    items = getLeftwardRelationshipDatas(relClassName, sort);

    // convert the datas to an array
    return S_Relationship.vectorToSRelationshipArray(m_Session, items);
  }

  public S_Relationship[] getLeftwardRelationships(S_ClassObject relClass, SortSpecification sort)
      throws IfsException
  {
    return getLeftwardRelationships(relClass.getName(), sort);
  }

  /**
   * Check if a relationship of named class exists between this object and
   * the given member.
   */
  protected boolean relationshipExists(S_PublicObject member, String relClassName)
      throws IfsException
  {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.relationshipExists");

      // get a selector for the relationship
      S_RelationshipSelector sel 
          = (S_RelationshipSelector)m_Session.findSelectorInCache(relClassName);

      // do selection
      long count = sel.selectRelationshipCount(m_Id, member.getId());

      // exists if count > 0
      return (count>0);
  }

  /**
   * Implement to handle notification that a relationship to the right of
   * this object has been freed.
   * @param rightRel the relationship that was freed
   * @param rightPo the object that was attached on the right of the relationship
   */
  protected void signalRightRelationshipFreed(OperationState opState, S_Relationship rightRel, S_PublicObject rightPo)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.signalRightRelationshipFreed");
    return;
  }

  protected void signalLeftRelationshipFreed(OperationState opState, S_Relationship leftRel, S_PublicObject leftPo)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PublicObject.signalLeftRelationshipFreed");
    return;
  }

  /**
   * Establish permission to unlock.
   */
  protected void verifyCanUnlock()
    throws IfsException
  {
    // The lock state is read before the administration-mode check, so the attribute must exist
    // even for administrators.
    AttributeValue av = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    int lockValue = av.getInteger(m_Session);

    // if in administration mode, always get access
    if (m_Session.isAdministrationMode())
    {
        return;
    }

    // check permission based on current lock
    switch (lockValue)
    {
      // For these states, unlocking needs the same permission as locking.
      case LOCKSTATE_UNLOCK:
      case LOCKSTATE_HARDLOCK:
      case LOCKSTATE_SOFTLOCK:
        // need ACL lock permission
    	verifyPublicObjectPermission(32L, 30045);
        break;
      
      // A user lock can be released only by the user recorded in LASTMODIFIER. Administration mode
      // returns earlier and bypasses this.
      case LOCKSTATE_USERLOCK:
        // only the user who locked it (or admin) can unlock it.
        AttributeValue avl = getAttributeByUpperCaseName(LASTMODIFIER_ATTRIBUTE);
        long locker = avl.getLong(m_Session);
        Long currentUserId = m_Session.getUserId();
        if (locker!=currentUserId.longValue())
        {
          throw new IfsException(30658, this);
        }
        break;
        
      case LOCKSTATE_SESSIONLOCK:
        // A session lock can be released only by the session that set it.
        if (!isLockedForSessionByCurrentSession())
        {
          throw new IfsException(30656, this);
        }
        break;
    }
  }

  /**
   * Throw exception if the object is locked.  This is useful for preupdate/preinsert/
   * preupdate/predelete/etc
   */
  protected void verifyObjectNotLocked()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    int lockValue = av.getInteger(m_Session);
    switch (lockValue)
    {
      case LOCKSTATE_UNLOCK:
        break;

      case LOCKSTATE_HARDLOCK:
        throw new IfsException(30650, this);
        
      // A soft lock blocks updates but not frees. verifyObjectForDeleteLocks lets soft-locked
      // objects be freed.
      case LOCKSTATE_SOFTLOCK:
        throw new IfsException(30661, this);
        
      case LOCKSTATE_USERLOCK:
        // only the user who locked it may proceed.
        AttributeValue avUser = getAttributeByUpperCaseName(LASTMODIFIER_ATTRIBUTE);
        long lockUserId = avUser.getLong(m_Session);
        long currentUserId = m_Session.getUserId();
        if (currentUserId!=lockUserId)
        {
          throw new IfsException(30659, this);
        }
        break;
        
      case LOCKSTATE_SESSIONLOCK:
          AttributeValue avSession = getAttributeByUpperCaseName(LOCKEDFORSESSION_ATTRIBUTE);
          long lockSessionId = avSession.getLong(m_Session);
          long currentSessionId = m_Session.getId();
          if (currentSessionId!=lockSessionId)
          {
            throw new IfsException(30660, this);
          }
          break;

      // Unknown lock values are treated like a hard lock.
      default:
        throw new IfsException(30650, this);
    }
  }

  /**
   * Throw exception if the object is locked and the type will
   * prevent the object from being deleted.
   */
  protected void verifyObjectForDeleteLocks()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    int lockValue = av.getInteger(m_Session);
    switch (lockValue)
    {
      case LOCKSTATE_UNLOCK:
        break;

      case LOCKSTATE_HARDLOCK:
        throw new IfsException(30650, this);
        
      // A soft lock does not prevent freeing or deleting.
      case LOCKSTATE_SOFTLOCK:
        // NOP
        break;
        
      case LOCKSTATE_USERLOCK:
        // only the user who locked it may proceed.
        AttributeValue avUser = getAttributeByUpperCaseName(LASTMODIFIER_ATTRIBUTE);
        long lockUserId = avUser.getLong(m_Session);
        long currentUserId = m_Session.getUserId();
        if (currentUserId!=lockUserId)
        {
          throw new IfsException(30659, this);
        }
        break;
        
      case LOCKSTATE_SESSIONLOCK:
          AttributeValue avSession = getAttributeByUpperCaseName(LOCKEDFORSESSION_ATTRIBUTE);
          long lockSessionId = avSession.getLong(m_Session);
          long currentSessionId = m_Session.getId();
          if (currentSessionId!=lockSessionId)
          {
            throw new IfsException(30660, this);
          }
          break;

      default:
        throw new IfsException(30650, this);
    }
  }

    protected static S_PublicObject[] vectorToSPublicObjectArray(S_LibrarySession sess, Vector v)
      throws IfsException
    {
      int size = (v==null) ? 0 : v.size();
      S_PublicObject[] objs = null;
      int i = 0;
      // Returns null, not an empty array, for a null or empty vector. Callers use the (x==null) ?
      // 0 : x.length pattern.
      if (size>0)
      {
        objs = new S_PublicObject[size];

        // load the library object for each data
        Enumeration e = v.elements();
        while(e.hasMoreElements())
        {
          S_LibraryObjectData slod = (S_LibraryObjectData)e.nextElement();
          objs[i] = (S_PublicObject)sess.getLibraryObject(slod);
          i++;
        }
      }
      return objs;
    }
}
