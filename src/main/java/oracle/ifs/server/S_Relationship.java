package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Relationship.  A server-side class which represents the actual relationship
 * between two PublicObjects. It extends a TieSystemObject and holds the two 
 * pieces of information necessary for a relationship to exist by itself: the
 * left-paired and right-paired PublicObjects.
 */

public class S_Relationship extends S_TieSystemObject
{
  public static final String CLASS_NAME = "RELATIONSHIP";
  
  protected S_Relationship (S_LibrarySession session,
                                         S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }
  protected S_Relationship (S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * Returns null instead of failing when the LEFTOBJECT attribute is absent.
   */
  protected S_PublicObject getLeftObject()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName("LEFTOBJECT");
    S_PublicObject po = (av == null)
                      ? null : (S_PublicObject)av.getPublicObject(m_Session);
    return po;
  }

  protected S_PublicObject getRightObject()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
    S_PublicObject po = (av == null)
                      ? null : (S_PublicObject)av.getPublicObject(m_Session);
    return po;
  }

  /**
   * Handles cascades aimed at this Relationship; cascades not handled here
   * are passed on to the superclass.
   *
   * @param opState The instance of the OperationState class that's driving this
   * operation.  The state keeps track of the current transaction and takes
   * care of most of the bookkeeping details for a set of nested transactions.
   *
   * @param sdef The source definition that has caused the cascade.
   *
   * @param cascadeType The code indicating the type of cascaded operation
   * being performed.
   */
  protected void handleCascade (OperationState opState,
                                S_LibraryObject source,
                                int cascadeType,
                                S_LibraryObjectDefinition sdef,
                                Object customArg)
    throws IfsException
  {
    // Codes 101 and 102 free this relationship before forwarding to one end. The delete and
    // undelete codes only forward to one end and leave this object as it is.
    switch (cascadeType)
    {
    // The cascaded free from the left or right objects comes in here
    case CASCADE_OP_FREE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP:
      free(opState);
      // The incoming source, not this relationship, is passed on as the source argument.
      cascadeFreeToLeftObject(opState, source);
      break;

    case CASCADE_OP_FREE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
      free(opState);
      cascadeFreeToRightObject(opState, source);
      break;
   
    case CASCADE_OP_DELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP:
      cascadeDeleteToLeftObject(opState, source);
      break;

    case CASCADE_OP_DELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
      cascadeDeleteToRightObject(opState, source);
      break;

    case CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP:
      cascadeUndeleteToLeftObject(opState, source);
      break;
    
    case CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
      cascadeUndeleteToRightObject(opState, source);
      break;

    // Copy of the relationship
    case CASCADE_OP_COPY_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
      {
        // customArg must be the new copy of the left object, or the cast below fails.
        try
        {
          // The session state is popped in finally, so it is restored even when the copy throws.
          m_Session.pushSessionState(true, false);
          
          /** For a Relationship copy, the original RightObject is copied
            * and the new copy of the LeftObject (passed as customArg) is told
            * to add a Relationship to that new RightObject copy. **/
          AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
          // There is no null check here, so a copy requires the RIGHTOBJECT attribute.
          S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);

          /** Now copy the old right object **/
          opState.getInitialDefinition();
          S_PublicObject rightClone = (S_PublicObject)rightPo.copy(opState, null);
            
          // Now tell the new left object to add a relationship
          S_PublicObject leftClone = (S_PublicObject)customArg;
          S_LibraryObjectDefinition reldef = getDefinition();
          // This relationship's definition is reused, so the copied pair is joined by a
          // relationship built from the same definition.
          leftClone.addRelationship(rightClone, reldef);
        }
        finally
        {
          m_Session.popSessionState();
        }
      }
      break;

    // All other cascades go to the base messager
    default:
      super.handleCascade(opState, source, cascadeType, sdef, customArg);
      break;
    }
    
    return;
  }
  
  /**
    * Free this Relationship; when this object initiated the operation the
    * free is cascaded to its left and right objects.
    * @param opState      the associated OperationState instance
    * @throws IfsException if any DB errors occur
    */
  protected void cascadeFree (OperationState opState,
                              S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.cascadeFree(opState, def);
    // Both ends are told only when this relationship itself started the free. When the free
    // arrived as a cascade from one end, this block is skipped.
    if (opState.wasInitiatedBy(this) )
    {
      AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
      S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
      // The ends are crossed here: the left end is notified with the right object as source, and
      // the right end with the left object.
      cascadeFreeToLeftObject(opState, rightPo);

      av = getAttributeByUpperCaseName("LEFTOBJECT");
      S_PublicObject leftPo = (S_PublicObject) av.getPublicObject(m_Session);
      cascadeFreeToRightObject(opState, leftPo);
    }

    // Fire off the extended cycle for the relationship being removed
    S_PublicObject rightpo = getRightObject();
    extendedPreRemoveRelationship(opState, rightpo, def);

  }

  protected void cascadeFreeToLeftObject (OperationState opState,
                                          S_LibraryObject source)
    throws IfsException
  {
    try
    {
      // Every cascade helper pushes session state and pops it in finally, so an exception from
      // issueCascade cannot leave the state pushed.
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("LEFTOBJECT");
      // Requires the LEFTOBJECT attribute, because unlike getLeftObject there is no null check
      // here.
      S_PublicObject leftPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(leftPo, opState, this,
                   CASCADE_OP_FREE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  protected void cascadeFreeToRightObject (OperationState opState,
                                           S_LibraryObject source)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
      S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(rightPo, opState, this,
                   CASCADE_OP_FREE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
    * Delete the left-paired object of a Relationship
    * @param opState      the associated OperationState instance
    * @throws IfsException if any DB errors occur
    */
  protected void cascadeDeleteToLeftObject (OperationState opState,
                                            S_LibraryObject source)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("LEFTOBJECT");
      S_PublicObject leftPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(leftPo, opState, this,
                   CASCADE_OP_DELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
    * Delete the right-paired object of a Relationship
    * @param opState      the associated OperationState instance
    * @throws IfsException if any DB errors occur
    */
  protected void cascadeDeleteToRightObject (OperationState opState,
                                             S_LibraryObject source)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
      S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(rightPo, opState, this,
                   CASCADE_OP_DELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
    * Undelete the left-paired object of a Relationship
    * @param opState      the associated OperationState instance
    * @throws IfsException if any DB errors occur
    */
  protected void cascadeUndeleteToLeftObject (OperationState opState,
                                              S_LibraryObject source)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("LEFTOBJECT");
      S_PublicObject leftPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(leftPo, opState, this,
                   CASCADE_OP_UNDELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /**
    * Undelete the right-paired object of a Relationship
    * @param opState      the associated OperationState instance
    * @throws IfsException if any DB errors occur
    */
  protected void cascadeUndeleteToRightObject (OperationState opState,
                                               S_LibraryObject source)
    throws IfsException
  {
    try
    {
      m_Session.pushSessionState(true, false);

      AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
      S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
      issueCascade(rightPo, opState, this,
                   CASCADE_OP_UNDELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT,
                   null, source);
    }
    finally
    {
      m_Session.popSessionState();
    }
  }
  
  /**
   * Extended insert handling to ensure that sort sequence is derived
   * and set properly. If no sequence value could be assigned, the
   * relationships of the left object are resequenced.
   */
  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    // The superclass pre-insert runs before the sort sequence is assigned.
    super.extendedPreInsert(opState, def);

    SequenceGenerator seqgen = new SequenceGenerator(m_Session);
    long newSeq = seqgen.setSequence(def,
                                     S_Relationship.CLASS_NAME,
                                     "SORTSEQUENCE");
    // Zero means no sequence value could be assigned. In that case all relationships sharing this
    // left object are renumbered, and the value returned by reSequence is used instead.
    if (newSeq == 0)
    {
      // No sequence value available: resequence the relationships
      // that share this left object.
      AttributeValue leftObj = def.getAttribute("LEFTOBJECT");
      // Requires LEFTOBJECT to be set in the definition being inserted.
      Long leftObjId = leftObj.getLongObject(m_Session);

      // fetch all relationships of the left object
      S_RelationshipSelector sel = (S_RelationshipSelector)
        m_Session.findSelectorInCache(S_Relationship.CLASS_NAME);
      Vector vData = sel.selectObjectsByMasterId(leftObjId, "LEFTOBJECT", null);
      S_LibraryObject[] objs = m_Session.getLibraryObjects(vData);

      newSeq = seqgen.reSequence(def,
                                 S_Relationship.CLASS_NAME,
                                 "SORTSEQUENCE",
                                 objs);
      // re-fetch list
      vData = sel.selectObjectsByMasterId(leftObjId, "LEFTOBJECT", null);      
    }
  }

  /**
   * In the course of updating the definition, some attributes may not
   * be set or we may not want to update them.
   */
  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
  {
    // SORTSEQUENCE is removed after the superclass derivation, so nothing derived there can put it
    // back and a caller-supplied sort sequence is never applied.
    super.deriveDefinition(def);

    // The sort sequence is never taken from the caller's definition
    def.removeAttribute("SORTSEQUENCE");
  }

   /**
    * Returns null, not an empty array, for a null or empty vector. Each element must be
    * S_LibraryObjectData that resolves to an S_Relationship, or the cast throws
    * ClassCastException.
    */
   protected static S_Relationship[] vectorToSRelationshipArray(
                                   S_LibrarySession    sess,
                                   Vector              vector)
     throws IfsException
   {
        int size = (vector == null) ? 0 : vector.size();
        S_Relationship[] rels = null;
        int i = 0;
        if(size > 0)
        {
                rels = new S_Relationship[size];
                Enumeration e = vector.elements();
                while(e.hasMoreElements())
                {
                        S_LibraryObjectData slod = (S_LibraryObjectData)e.nextElement();
                        rels[i] = (S_Relationship)sess.getLibraryObject(slod);
                        i++;
                }
                return rels;
        } else {
                return rels;
        }
   }

  /**
   * Fires the extended pre-add cycle for the right object of the
   * relationship being inserted.
   */
  protected void associatedPreInsert (OperationState opState,
                                      S_LibraryObjectDefinition def)
    throws IfsException
  {
    AttributeValue av = def.getAttribute("RIGHTOBJECT");
    // rightpo is null when RIGHTOBJECT is not in the definition, and the hook receives that null.
    S_PublicObject rightpo = (av == null)
                           ? null : (S_PublicObject)av.getPublicObject(m_Session);
    extendedPreAddRelationship(opState, rightpo, def);
  }


  /**
   * Fires the extended post-add cycle for the right object of the
   * relationship being inserted.
   */
  protected void associatedPostInsert (OperationState opState,
                                       S_LibraryObjectDefinition def)
    throws IfsException
  {
    AttributeValue av = def.getAttribute("RIGHTOBJECT");
    // As in associatedPreInsert, the post-add hook gets null when RIGHTOBJECT is absent.
    S_PublicObject rightpo = (av == null)
                           ? null : (S_PublicObject)av.getPublicObject(m_Session);
    extendedPostAddRelationship(opState, rightpo, def);
  }

  /**
   * Fires the extended post-remove cycle using the right object saved
   * by extendedPreFree.
   */
  protected void associatedPostFree(OperationState opState,
                                    S_LibraryObjectDefinition def)
    throws IfsException
  {
    // Reads the key stored by extendedPreFree, so the two option names must stay in step.
    S_PublicObject rightpo = (S_PublicObject)def.getSystemOption("FreeCoord2");
    extendedPostRemoveRelationship(opState, rightpo, def);
  }

  /**
   * Saves the left and right objects in the definition before freeing.
   */
  protected void extendedPreFree(OperationState opState,
                                 S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreFree(opState, def);
    
    // We need to save the object off in the Definition so it can be
    // accessed by associatedPostXXXXX cycles
    S_PublicObject leftpo = getLeftObject();
    def.setSystemOption("FreeCoord1", leftpo);
    S_PublicObject rightpo = getRightObject();
    def.setSystemOption("FreeCoord2", rightpo);
  }

  /**
   * Extend this in sub-classes to fire off special callback to resources
   * allowing them to do their set up work, like checkout the origin if needed
   */
  protected void extendedPreAddRelationship(OperationState opState,
                                            S_PublicObject rightpo,
                                            S_LibraryObjectDefinition def)
    throws IfsException
  {}

  /**
   * Extend this in sub-classes to fire off special callback to resources
   * allowing them to do their post linking work, like creating a new version
   */
  protected void extendedPostAddRelationship(OperationState opState,
                                             S_PublicObject rightpo,
                                             S_LibraryObjectDefinition def)
    throws IfsException
  {}

  /**
   * Extend this in sub-classes to fire off special callback to resources
   * allowing them to do their set up work, like checkout the origin if needed
   */
  protected void extendedPreRemoveRelationship(OperationState opState,
                                               S_PublicObject rightpo,
                                               S_LibraryObjectDefinition def)
    throws IfsException
  {}

  /**
   * Extend this in sub-classes to fire off special callback to resources
   * allowing them to do their post linking work, like creating a new version
   */
  protected void extendedPostRemoveRelationship(OperationState opState,
                                                S_PublicObject rightpo,
                                                S_LibraryObjectDefinition def)
    throws IfsException
  {}
  
}
