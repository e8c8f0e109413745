package oracle.ifs.server;
import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver,
        IfsEventHandler, Traceable, LibraryConstants
{
    protected Hashtable m_LockedForSessionObjects;
    protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
    protected S_Attribute m_DirectoryGroupAllMembersAttribute;
     /**
     * Renders a library object into a ContentStreamSerializer, either as a reader
     * or as a stream.
     *
     * @param objectId   Object to be rendered.
     * @param classId    Class id of object.
     * @param argType    Renderer type.
     * @param argName    Renderer name.
     * @param renderArgs Renderer options.
     * @param isReader   true: the object is rendered as a Reader, false: as an InputStream.
     */

    public ContentStreamSerializer DMRender(
            Long objectId,
            Long classId,
            String argType,
            String argName,
            Hashtable renderArgs,
            boolean isReader)
            throws IfsException {

        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMRender");

        ContentStreamSerializer ic = null;

        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);

            ic = DMNewContentStreamSerializer();

            if (isReader) {
                Reader theReader = object.renderAsReader(argType, argName, renderArgs);
                ic.setContentReader(theReader);
            }
            else {
                InputStream theInputStream = object.renderAsStream(argType, argName, renderArgs);
                ic.setContentStream(theInputStream);
            }
            completeTransaction(trans);
        }
        catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        }
        catch (Exception e) {
            IfsException e2 = new IfsException(30110, e, this);
            abortTransaction(trans, e2);
            throw e2;
		}
        finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return ic;
    }

    /**
     * Renders a library object as RandomAccessContentInterface.
     *
     * @param objectId   Object to be rendered.
     * @param classId    Class id of object.
     * @param argType    Renderer type.
     * @param argName    Renderer name.
     * @param isEditable Whether the content is writeable.
     * @param renderArgs Renderer options.
     */

    public RandomAccessContentInterface DMRenderAsRandomAccessContent(
            Long objectId,
            Long classId,
            String argType,
            String argName,
            boolean isEditable,
            Hashtable renderArgs)
            throws IfsException {

        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMRender");

        RandomAccessContentInterface rc = null;

        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);
            rc = object.renderAsRandomAccessContent(argType, argName, isEditable, renderArgs);

            completeTransaction(trans);
        }
        catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        }
        catch (Exception e) {
            IfsException e2 = new IfsException(30110, e, this);
            abortTransaction(trans, e2);
            throw e2;
	}
        finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return rc;
    }

  /**
   * Copies the given library object and returns an S_LibraryObjectData for the copy.
   *
   * @param objectId Library object id.
   * @param classId Class id of the object.
   * @param objectDef Definition used for the copy.
   */
    public S_LibraryObjectData DMCopyLibraryObject(Long objectId, Long classId, S_LibraryObjectDefinition objectDef) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMCopyLibraryObject");

        S_LibraryObjectData data = null;
        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);
            S_LibraryObject copiedObject = object.copy(null, objectDef);

            // return object data for copied object.
            data = copiedObject.getData();

            // add audit entry
            object.addAuditEntry(10L,
                        new Object[] {copiedObject.getName(), object.getId(), copiedObject.getId()});

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMCopyLibraryObject");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return data;
    }

    /**
     * Creates an S_LibraryObjectDefinition from the library object found for the specified id and class.
     *
     * @param objectId Library object id.
     */
    public S_LibraryObjectDefinition DMGetSLibraryObjectDefinition(Long objectId, Long classId) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetSLibraryObjectDefinition");

        Transaction trans = beginReadonlyTransaction();
        S_LibraryObjectDefinition odef = null;
        try {
            // Get library object
            S_LibraryObject object = getLibraryObject(objectId, classId);

            // Get the object definition.
            odef = object.getDefinition();

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetSLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return odef;
    }

    /**
     * Creates an S_ExportedLibraryObjectDefinition from the library object found for the specified id and class.
     *
     * @param objectId Library object id.
     */
    public S_ExportedLibraryObjectDefinition DMGetExportedLibraryObjectDefinition(Long objectId, Long classId) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");

        Transaction trans = beginReadonlyTransaction();
        S_ExportedLibraryObjectDefinition odef = null;
        try {
            // Get library object
            S_LibraryObject object = getLibraryObject(objectId, classId);

            // Get the exported object definition.
            odef = object.getExportedDefinition();

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return odef;
    }


  /**
   * Gets an equivalent library object.
   *
   * @param def S_ExportedLibraryObjectDefinition
   */
    public S_LibraryObjectData DMGetEquivalentLibraryObject(S_ExportedLibraryObjectDefinition def) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetEquivalentLibraryObject");

        Transaction trans = beginReadonlyTransaction();
        S_LibraryObjectData equivalentData = null;
        try {

            Long classId = def.getClassId();
            S_LibraryObject object = constructLibraryObject(classId);
            S_LibraryObject equivalentObject = object.getEquivalentLibraryObject(def);

            equivalentData = (equivalentObject == null) ? null : equivalentObject.getData();
            completeTransaction(trans);

        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return equivalentData;
    }




   /**
     * Returns a number of new object Ids.
     *
     * @param numberOfIds The number of new Ids to get.
     */
    public Long[] DMGetIdsForNewObjects (int numberOfIds) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetIdsForNewObjects");

        Transaction trans = beginReadonlyTransaction();
        Long ids[] = null;
        try {
            if (numberOfIds >= 0) {
                ids = new Long[numberOfIds];
                for (int i = 0; i < numberOfIds; i++)
                    ids[i] = getIdForNewObject(null);
            }
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetIdsForNewObjects");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return ids;
    }

    /*
     * Return the class object with the given id.
     */

    protected final S_ClassObject getClassObject(Long classid) throws IfsException {
        S_ClassObject co =
                (S_ClassObject) getSchemaObject(classid, S_ClassObjectData.CLASSOBJECT_CLASSID);
        return co;
    }

    /*
     * Return the name of the class with the given id, or null if non existent.
     */

    protected final String getClassName(Long classid) throws IfsException {
        S_ClassObject co = getClassObject(classid);
        return (co == null) ? null : co.getName();
    }

    /**
    * Returns whether instances of a class should be treated as versionable objects.
    * @param classId the class of which you want to know if its instances are versionable
    */
    public boolean DMIsInstanceOfClassVersionable(Long classId) throws IfsException {
        clearInterrupt();
         verifyConnected();
         trace(1, 7, "S_LibrarySession.DMIsInstanceOfClassVersionable");

         boolean isVersionable = false;
         try {
            isVersionable = isInstanceOfClassVersionable(classId);
         } catch (IfsException e) {
             throw e;
         } catch(Exception e){
             S_LibraryService.throwUnexpectedException("S_LibrarySession.DMIsVersionable", e);
         } finally {
             m_ServiceEventExchanger.tick();
             processQueuedEvents();
             releaseQueuedEventsToClient();
             setLastOperationTime();
         }
         return isVersionable;
     }

     protected boolean isInstanceOfClassVersionable(Long classId) throws IfsException {
        boolean isVersionable = false;

        S_LibraryObject object = constructLibraryObject(classId);
        if(object instanceof S_PublicObject) {
            isVersionable = ((S_PublicObject)object).isVersionable();
        }

        return isVersionable;
     }

   /**
    * Adds an attribute to the specified ClassObject
    *
    * @param classId The class to which the attribute will be added.
    * @param attributeDef The definition of the attribute, containing the attribute name and the type.
    */
    public Long DMAddAttributeToClassObject (Long classId, S_LibraryObjectDefinition attributeDef) throws IfsException{
        //clear interrupt
        Long attributeId = null;
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMAddAttributeToClassObject");
        Transaction trans = beginTransaction();

        try {
            //get the SClassObject
            S_ClassObject clazz = (S_ClassObject)getSchemaObject(classId);
            S_Attribute attribute = clazz.addAttribute(attributeDef);
            attributeId = attribute.getId();
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch (Exception e) {
            IfsException e2 = new IfsException(30820, e);
            abortTransaction(trans, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return attributeId;
    }

   /**
    * Removes a specified Attribute from its ClassObject
    *
    * @param attributeId The attribute that will be removed.
    */
    public void DMRemoveAttributeFromClassObject (Long attributeId) throws IfsException {
        //clear interrupt
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMRemoveAttributeFromClassObject");
        Transaction trans = beginTransaction();

        try {
            //get the attribute and its SClassObject
            S_Attribute attribute = (S_Attribute)getSchemaObject(attributeId);
            AttributeValue av = attribute.getAttribute("CLASS");
            S_ClassObject clazz = (S_ClassObject) av.getSchemaObject(this);
            clazz.removeAttribute(attribute);
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch (Exception e) {
            IfsException e2 = new IfsException(30821, e);
            abortTransaction(trans, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

  /**
   * Gets the attribute "sortname" for an Attribute.
   *
   * @param classname Class containing the attribute.
   * @param attributename Name of the attribute.
   */
    public String getAttributeSortName(String classname, String attributename) throws IfsException {
        String s = null;
        try {
            Collection coll = getClassObjectCollection();
            // Find the correct class object
            S_ClassObject cobj = (S_ClassObject) coll.getItems(classname);
            //then the attribute
            S_Attribute aobj = cobj.getEffectiveClassAttributes(attributename);
	     if (aobj == null)
	         throw new IfsException(10407, new Object[] { attributename }, this);
            //then the attributedata
            S_AttributeData data = (S_AttributeData) aobj.getData();
            //then the database object name
            s = data.getDatabaseObjectName(this);
        } catch (Exception e) {
            throw new IfsException(10417, new Object[]{classname, attributename}, e, this);
        }
        return s;
    }

    protected S_Attribute getDirectoryGroupAllMembersAttribute() throws IfsException {
         if (m_DirectoryGroupAllMembersAttribute == null) {
             S_ClassObject clss = getClassObjectByName("DIRECTORYGROUP");
             m_DirectoryGroupAllMembersAttribute = clss.getExtendedClassAttributes("ALLMEMBERS");
        }
        return m_DirectoryGroupAllMembersAttribute;
    }

   /**
    * Retrieves detailed information about an SClassObject's attributes.
    *
    * @param classId Id of the class object we want to retrieve.
    */
    public S_ClassObjectData DMGetResolvedClassObjectData (Long classId) throws IfsException {
        //clear interrupt
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetResolvedClassObjectData");

        S_ClassObjectData classData = null;
        Transaction trans = beginTransaction();
        try {
            // Get the raw data
            classData = (S_ClassObjectData)getLibraryObjectData(
                                                  classId,
                                                 //classId
                                                 S_ClassObjectData.CLASSOBJECT_CLASSID,
                                                 //attributeName
                                                 null,
                                                 //selectFully
                                                 true,
                                                 //inTransaction
                                                 true);
            //enrich the S_ClassObjectData with the Database Object Names
            classData.getEffectiveClassAttributeData(this);

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetResolvedClassObjectData");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return classData;
    }

    /**
    * Returns whether an object is versionable, i.e. whether the object participates in versioning
    * or not.
    * @param objectId id of the public object
    * @param classId class id of the object
    */
    public boolean DMIsVersionable(Long objectId, Long classId) throws IfsException {
         clearInterrupt();
         verifyConnected();
         trace(1, 7, "S_LibrarySession.DMIsVersionable");

         boolean isVersionable = false;
         try {
             S_PublicObject object = (S_PublicObject) getLibraryObject(objectId,classId);
             isVersionable = object.isVersionable();
         } catch (IfsException e) {
             throw e;
         } catch(Exception e){
             S_LibraryService.throwUnexpectedException("S_LibrarySession.DMIsVersionable", e);
         } finally {
             m_ServiceEventExchanger.tick();
             processQueuedEvents();
             releaseQueuedEventsToClient();
             setLastOperationTime();
         }
         return isVersionable;
     }

  /**
   * Deletes a public object.
   *
   * @param objectId Object id of object to be deleted.
   * @param filter Definition passed to the delete.
   */
    public void DMDelete(Long objectId, Long classId, S_LibraryObjectDefinition filter) throws IfsException {
    	clearInterrupt();    
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMVersionNumber");
        Transaction trans = beginTransaction();
        try
        {
            S_PublicObject pobj = (S_PublicObject) getLibraryObject(objectId, classId);
            pobj.addAuditEntry(11L, new Object[] {pobj.getName(), pobj.getId()});
            pobj.delete(null,filter);
            completeTransaction(trans);
        }
        catch (IfsException ife)
        {
            IfsException ie = new IfsException(30615, ife);
            abortTransaction(trans, ie);
            throw ie;
        }
        catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMDelete");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

  /**
   * Undeletes a public object.
   *
   * @param objectId Object id of object to be undeleted.
   * @param filter Definition passed to the undelete.
   */
  public void DMUndelete(Long objectId, Long classId, S_LibraryObjectDefinition filter) throws IfsException {
    clearInterrupt();
    verifyConnected();
    trace(1, 7, "S_LibrarySession.DMUndelete");

    Transaction trans = beginTransaction();

    try {
    	pushFilterDeletedObjectsMode(false);
        try {
            S_PublicObject pobj = (S_PublicObject) getLibraryObject(objectId, classId);
            pobj.undelete(null, filter);
            pobj.addAuditEntry(24L, new Object[] { pobj.getName(), pobj.getId() });
        } finally{
        	popSessionState();
        }

        completeTransaction(trans);

    } catch (IfsException e) {
        abortTransaction(trans,e);
        throw e;
    } catch(Exception e){
        rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMUndelete");
    } finally {
        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
    }
  }

    /**
     * creates a new S_Selector to select objects
     * of the specified classtype and filter options
     */
      protected S_Selector getWastebasketSelector(String classname, String filter, boolean recursive) throws IfsException {
        //add the delete clause of the user.
        Long userId = getUserId();
        String deleteClause = new String(" deletor = " + userId);
        //get the proper filter
        filter = LibraryQueryStatement.concatWhereClause(filter, deleteClause);
        //and create the selector
        S_Selector sel = new S_Selector(this, classname, filter);
        //set the mode.
        sel.setRecursiveSearch(recursive);
        //and return the selector
        return sel;
    }

    /**
     * Open a selector on the user's deleted objects. Return the data vector.
     */
     public Vector DMListWastebasketSelectorItems(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        //Make sure, that the session is fully initialized!
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMListWastebasketSelectorItems");
        Vector v = null;
        Transaction trans = beginReadonlyTransaction();
        try {
            v = listWastebasketSelectorItems(objectTypes, filter, recursive, ss);
            completeTransaction(trans);
            return v;
        } catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        }
    }

      //counterpart to above method in case we need to allow a selection
      //to function within an existing transaction.

      protected Vector listWastebasketSelectorItems(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        //Make sure, that the session is fully initialized!
        clearInterrupt();
        verifyConnected();
        trace(1, 8, "S_LibrarySession.listWastebasketSelectorItems");
        Vector v = null;
        try {
        	S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            //set the sort specification
            sel.setSortSpecification(ss);

            pushFilterDeletedObjectsMode(false);
            try {
                S_LibraryObject[] objs = sel.getItems();
                v = getLibraryObjectDataVector(objs);
            } finally{
            	popSessionState();
            }

        } catch (Exception e) {
            throw new IfsException(21021, e, this);
        }
        return v;
    }

  /**
   * Gets the count of wastebasket selector items.
   *
   * @param objectTypes Object type to be selected.
   * @param filter Filter by attribute list.
   * @param recursive If the search will be recursive.
   */
    public long DMGetWastebasketSelectorItemCount(String objectTypes, String filter, boolean recursive) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetWastebasketSelectorItemCount");

        long count = 0L;
        Transaction trans = beginReadonlyTransaction();
        try {
            S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            sel.setRecursiveSearch(recursive);
            pushFilterDeletedObjectsMode(false);
            try {
                count = sel.getItemCount();
            } finally{
            	popSessionState();
            }
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetWastebasketSelectorItemCount");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return count;
    }

  /**
   * Opens a wastebasket selector.
   *
   * @param objectTypes Object type to be selected.
   * @param filter Filter by attribute list.
   * @param recursive If the search will be recursive.
   * @param ss Sort specification.
   */
    public long DMOpenWastebasketSelector(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMOpenWastebasketSelector");
        long id = 0L;
        Transaction trans = beginReadonlyTransaction();
        try {
            S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            //set the sort specification
            sel.setSortSpecification(ss);
            pushFilterDeletedObjectsMode(false);
            try {
                sel.openItems();
            } finally{
            	popSessionState();
            }
            addSSelector(sel);
            id = sel.getId();
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMOpenWastebasketSelector");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return id;
    }

  /**
   * Empty the wastebasket.
   */
    public void DMEmptyWastebasket() throws IfsException {
        clearInterrupt();
        verifyConnected();
         trace(1, 7, "S_LibrarySession.DMEmptyWastebasket");
         Transaction trans = beginTransaction();

        try {
          S_DirectoryObject user = getUser();

          emptyWastebasket(user);
          user.addAuditEntry(27L, null);
          completeTransaction(trans);
        } catch (IfsException e) {
                abortTransaction(trans, e);                
            throw e;
        } finally{
        	m_ServiceEventExchanger.tick();
        	processQueuedEvents();
        	releaseQueuedEventsToClient();
        	setLastOperationTime();
        }
    }

    /**
     * empty the wastebasket. Task is performed on a set of LibraryObjects.
     */
  protected void emptyWastebasket(S_DirectoryObject user) throws IfsException {
    trace(1, 8, "S_LibrarySession.emptyWastebasket");
    try {
    	
    	if (user == null){
    		user = getUser();
    	}
    	

        Vector v = listWastebasketSelectorItems("PUBLICOBJECT", null, true, null);
        OperationState opState = new OperationState(this, user);

        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            S_LibraryObjectData lod = (S_LibraryObjectData) e.nextElement();
            S_LibraryObject lo = getLibraryObject(lod);
            lo.free(opState);
        }
        opState.executeAtomicOperations();

    } catch (Exception e) {
      throw new IfsException(21022, e, this);
    }
  }






  protected void addLockedForSessionObject(S_PublicObject object) throws IfsException
      {
		if(object != null) {
            Long objectId = object.getId();
            addLockedForSessionObject(objectId);
        }
    }

    protected void addLockedForSessionObject(Long objectId) throws IfsException
    {
         m_LockedForSessionObjects.put(objectId,objectId);
    }

}
