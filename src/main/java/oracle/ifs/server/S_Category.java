/*
 * Category, a public object tied to another public object through its ASSOCIATEDPUBLICOBJECT
 * attribute. Frees and updates of the category cascade to that associated object. A
 * public-object-to-category free cascade frees the category in turn. Categories may not carry
 * categories of their own, and the ACL hooks are overridden to do nothing.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_Category extends S_TiePublicObject
{
  protected S_Category(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
  {
    super(session, data);
  }



  protected S_Category(S_LibrarySession session, Long classId) throws IfsException
  {
    super(session, classId);
  }



  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.deriveDefinition(def);

    // do not set the ASSOCIATEDPUBLICOBJECT attribute
    def.removeAttribute("ASSOCIATEDPUBLICOBJECT");
  }



  /**
   * Only CASCADE_OP_FREE_PUBLICOBJECT_TO_CATEGORY is consumed here; the handled flag keeps that
   * case from also reaching the superclass.
   */
  protected void handleCascade(OperationState opState,
                                S_LibraryObject source,
                                int cascadeType,
                                S_LibraryObjectDefinition sdef,
                                Object customArg)
    throws IfsException
  {
    boolean handled = false;

    // A free cascade frees this category, and every other type goes to the superclass.
    switch (cascadeType)
    {
      case CASCADE_OP_FREE_PUBLICOBJECT_TO_CATEGORY:
        free(opState);
        handled = true;
        break;
    }

    if (!handled)
    {
      super.handleCascade(opState,
                          source,
                          cascadeType,
                          sdef,
                          customArg);
    }
  }



  /**
   * Runs the superclass free cascade first, then cascades the free to the associated public
   * object.
   */
  protected void cascadeFree(OperationState opState,
                             S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.cascadeFree(opState,
                      def);

    // free associated public object
    cascadeFreeToAssociatedObject(opState);
  }



  protected void cascadeUpdate(OperationState opState,
                               S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.cascadeUpdate(opState,
                        def);

    // The pushed session state is popped in finally, so it is restored even when reading the
    // attribute or issuing the cascade throws.
    try
    {
      m_Session.pushSessionState(true, false);

      // update associated public object
      AttributeValue av = getAttributeByUpperCaseName("ASSOCIATEDPUBLICOBJECT");
      // The associated public object receives the update cascade with this category as its source.
      S_PublicObject po = (S_PublicObject)av.getPublicObject(m_Session);
      issueCascade(po, opState, this, CASCADE_OP_UPDATE_CATEGORY_TO_PUBLICOBJECT,
        null /* customArgType */, null /* customArg */);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }



  /**
   * Cascades a free to the associated public object.
   */
  protected void cascadeFreeToAssociatedObject(OperationState opState)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      // free associated public object
      AttributeValue av = getAttributeByUpperCaseName("ASSOCIATEDPUBLICOBJECT");
      S_PublicObject po = (S_PublicObject)av.getPublicObject(m_Session);

      issueCascade(po, opState, this, CASCADE_OP_FREE_CATEGORY_TO_PUBLICOBJECT,
        null /* customArgType */, null /* customArg */);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }



  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Category.extendedPreInsert");

    // Superclass pre-insert runs before the category check here, the reverse of the update path.
    super.extendedPreInsert(opState, def);

    // a category may not itself be given categories
    Vector categories = (Vector)def.getSystemOption("CategoryDef");

    // On insert only a non-empty list is rejected. An empty Vector of size 0 passes here, whereas
    // the update path rejects it.
    if (categories != null && categories.size() > 0)
    {
      throw new IfsException(34201, this);
    }
  }



  protected void extendedPreUpdate(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Category.extendedPreUpdate");

    // a category may not itself be given categories
    Vector categories = (Vector)def.getSystemOption("CategoryDef");

    // On update any non-null list is rejected, even an empty one.
    if (categories != null)
    {
      throw new IfsException(34201, this);
    }

    // The check runs first, so a rejected update never reaches the superclass pre-update work.
    super.extendedPreUpdate(opState, def);
  }



  /**
   * Does nothing for categories.
   */
  protected void resolveACLSetting(S_LibraryObjectDefinition def)
    throws IfsException
  {
  }



  /**
   * Does nothing for categories.
   */
  protected void forceSecuredObjectsToClear(OperationState opState)
    throws IfsException
  {
    // Do Nothing
  }



  /**
   * Empty override, so freeing a category frees no ACL of its own.
   */
  protected void freeNonsharedAcl(OperationState opState)
    throws IfsException
  {
  }
}
