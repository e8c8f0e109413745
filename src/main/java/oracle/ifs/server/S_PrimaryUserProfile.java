package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_PrimaryUserProfile extends S_TieUserProfile {
  /**
   * Constructor.
   *
   * @param session The session this object is being constructed for.
   * @param data The object data for the user profile.
   */
  protected S_PrimaryUserProfile(S_LibrarySession session, S_LibraryObjectData data) throws IfsException {
    super(session, data);
  }

  protected S_PrimaryUserProfile(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

  /**
   * Obtain this PrimaryUserProfile's ContentQuota.
   *
   * @return The associated S_ContentQuota, or null if none are associated.
   */
  public S_ContentQuota getContentQuota() throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName("CONTENTQUOTA");

    // convert the attribute to a quota object; null if the attribute
    // is absent.
    S_ContentQuota q = av == null ? null : (S_ContentQuota)av.getPublicObject(m_Session);

    return q;
  }

   protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreInsert(opState, def);

    // if the caller is trying to specify a new quota we need to verify that
    // the user is currently in administration mode.  once set, the
    // quota can only be changed by the administrator.

    checkQuotaSpecification(def);
  }

  protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreUpdate(opState, def);

    // if the caller is trying to specify a new quota we need to verify that
    // the user is currently in administration mode.  once set, the
    // quota can only be changed by the administrator.

    checkQuotaSpecification(def);
  }

  protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PrimaryUserProfile.extendedPostUpdate");

    super.extendedPostUpdate(opState, def);

    // if the readindication toggle is set here, reset the session's
    // user state.

    AttributeValue avri = def.getAttribute("READINDICATIONENABLED");

    // Having READINDICATIONENABLED in the update at all, even with an unchanged value, resets the
    // session's user state.
    if (avri != null)
    {
      m_Session.resetUserState();
    }
  }

  protected void extendedPreFree
  (OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreFree(opState, def);
    
    // now, free the quota (if it's set on this tie, and if this tie's
    // directory user is the quota's associated public object...)

    try
    {
      // The finally block pops this state even if the quota free throws, so every push is matched.
      m_Session.pushSessionState(true, false);

      // get quota obj associated with the tie...if not set, null.

      S_ContentQuota quota = getContentQuota();

      if (quota != null)
      {
        // get directory user...
        S_DirectoryUser user = getDirectoryUser();

        // get the public object associated with the quota
        S_PublicObject po = quota.getAssociatedPublicObject();

        // is this tie's directory user the same as the
        // quota's associated public object?

        if (user != null
            && user.equals(po))
          quota.free(opState);
      }
    }
    finally
    {
      // reset sessionstate to whatever it was...
      m_Session.popSessionState();
    }
  }

  // if attr is non-null, check if in admin mode or not:
  // if in admin mode, allow spec, else throw exception
  protected void checkQuotaSpecification
  (S_LibraryObjectDefinition def)
    throws IfsException
  {
    AttributeValue quotaAv =
      def.getAttribute("CONTENTQUOTA");

    // Only the attribute's presence is tested, so setting CONTENTQUOTA to any value, including its
    // current one, requires administration mode. The failure is rethrown as 30066 with the
    // original as cause.
    if (quotaAv != null) // we care!
    {
      try
      {
        m_Session.verifyAdministrationMode();
      }
      catch (IfsException e)
      {
        // not in admin mode
        
        throw new IfsException(30066, e, this);
      }
    }
  }

  protected boolean isReadIndicationEnabled()
    throws IfsException
  {
    AttributeValue av =
      getAttributeByUpperCaseName("READINDICATIONENABLED");

    // A null READINDICATIONENABLED counts as disabled.
    return (av.isNullValue() ? false : av.getBoolean(m_Session));
  }
}
