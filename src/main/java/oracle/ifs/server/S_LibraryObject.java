package oracle.ifs.server;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.Attribute;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibraryObjectInterface;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.ReferenceAttributeValue;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.renderers.Renderer;

/**
 * Base class for server-side library objects. The attributes of these
 * objects are stored in rows of class-specific tables.
 * S_LibraryObjects have an id, classid, and session.
 * The session is the session in which this object was instantiated. 
 * This object should not be used outside of the session.
 *
 * @see S_LibrarySession
 * @see S_ClassObject
 */
public abstract class S_LibraryObject implements IfsEventHandler, LibraryObjectInterface {

    // The session in which this object was instantiated.
    protected S_LibrarySession m_Session;

    // This ID is saved in the database for this particular instance.
    protected Long m_Id;

    // This is the ID of the class to which this instance belongs
    protected Long m_ClassId;

    /**
     * Suffixes appended to a class name to form the key of a statement cached on the library
     * connection. For a class named "Folder" the delete statement is cached as "FolderDL1".
     */
    private static final String DELETE_STATEMENT_SUFFIX = "DL1";
    private static final String INSERT_STATEMENT_SUFFIX = "IN1";
    private static final String LOCK_STATEMENT_SUFFIX   = "LO1";
   
    /**
     * Cascade codes passed as cascadeType to handleCascade. They only identify the operation and
     * must stay distinct.
     */
    public static final int CASCADE_OP_UNDEFINED                                                 =  -1;
    public static final int CASCADE_OP_FREE_PUBLICOBJECT_TO_CATEGORY                             = 100; 
    public static final int CASCADE_OP_FREE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP                    = 101;
    public static final int CASCADE_OP_FREE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP                   = 102;
    public static final int CASCADE_OP_FREE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT                    = 103;
    public static final int CASCADE_OP_FREE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT                   = 104;
    public static final int CASCADE_OP_FREE_CATEGORY_TO_PUBLICOBJECT                             = 105;
    public static final int CASCADE_OP_FREE_VERSIONSERIES_TO_VERSIONDESCRIPTION                  = 106;
    public static final int CASCADE_OP_DELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION                = 107;
    public static final int CASCADE_OP_UNDELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION              = 108;
    public static final int CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_VERSIONSERIES                  = 109;
    public static final int CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES                = 110;
    public static final int CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES              = 111;
    public static final int CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_PUBLICOBJECT                   = 112;
    public static final int CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT                 = 113;
    public static final int CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT               = 114;
    public static final int CASCADE_OP_FREE_PUBLICOBJECT_TO_VERSIONDESCRIPTION                   = 115;
    public static final int CASCADE_OP_DELETE_PUBLICOBJECT_TO_VERSIONDESCRIPTION                 = 116;
    public static final int CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_VERSIONDESCRIPTION               = 117;
    
    public static final int CASCADE_OP_FREE_FAMILY_TO_VERSIONSERIES                              = 118;
    public static final int CASCADE_OP_DELETE_FAMILY_TO_VERSIONSERIES                            = 119;
    public static final int CASCADE_OP_UNDELETE_FAMILY_TO_VERSIONSERIES                          = 120;
    public static final int CASCADE_OP_FREE_VERSIONSERIES_TO_FAMILY                              = 121;
    public static final int CASCADE_OP_DELETE_VERSIONSERIES_TO_FAMILY                            = 122;
    public static final int CASCADE_OP_UNDELETE_VERSIONSERIES_TO_FAMILY                          = 123;

    public static final int CASCADE_OP_DELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP                  = 124;
    public static final int CASCADE_OP_DELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP                 = 125;
    public static final int CASCADE_OP_DELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT                  = 126;
    public static final int CASCADE_OP_DELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT                 = 127;
    public static final int CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP                = 128;
    public static final int CASCADE_OP_UNDELETE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP               = 129;
    public static final int CASCADE_OP_UNDELETE_RELATIONSHIP_TO_LEFT_PUBLICOBJECT                = 130;
    public static final int CASCADE_OP_UNDELETE_RELATIONSHIP_TO_RIGHT_PUBLICOBJECT               = 131;
    
    public static final int CASCADE_OP_COPY_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP                   = 132;
    
    public static final int CASCADE_OP_UPDATE_PUBLICOBJECT_TO_CATEGORY                           = 133;
    public static final int CASCADE_OP_UPDATE_CATEGORY_TO_PUBLICOBJECT                           = 134;    
    
    /**
     * Operation name used as the fallback policy when none exists for the requested renderer type.
     */
    public static final String DEFAULT_RENDERER = "Render";
    
    // Constructor for S_LibraryObject from existing data.
    protected S_LibraryObject(S_LibrarySession session, S_LibraryObjectData data) throws IfsException {
        // The id and class id are fixed from the loaded data. The object belongs to this session
        // only.
        m_Session = session;
        m_Id = data.getId();
        m_ClassId = data.getClassId();
    }

    // Constructor for subclasses when the data has not been loaded yet.
    protected S_LibraryObject(S_LibrarySession session) throws IfsException {
        m_Session = session;
        // m_Id stays null until insertRows assigns one. Until then getAttributeByUpperCaseName and
        // determinePolicy treat the object as unstored.
        m_Id = null;
        m_ClassId = null;
    }
    
    // Constructor for subclasses when the data has not been loaded yet.
    protected S_LibraryObject(S_LibrarySession session, Long classId) throws IfsException {
        this(session);
        m_ClassId = classId;
    }

    /**
     * Retrieve the id of this object. 
     * @return the id.
     */
    public Long getId() throws IfsException {
        return m_Id;
    }

    /**
     * Retrieve the class id of this object. 
     * @return the class id.
     */
    public Long getClassId() throws IfsException {
        return m_ClassId;
    }
    
    
    /**
     * Perform a test to determine if this object is equal to
     * the object <code>item</code>. 
     * @return true if both objects have the same non-zero id.
     */
    public boolean equals(S_LibraryObject item) throws IfsException {
        
        // A null id counts as 0, and 0 never matches. Two unsaved objects, or an unsaved object
        // compared with itself, are therefore not equal.
        long ourid = (m_Id == null) ? 0: m_Id.longValue();
        long itemid = 0;
        if (item != null) {
            Long itemidObj=item.getId();
            if(itemidObj != null) {
                itemid = itemidObj.longValue();
            }
        }

        return (ourid != 0 && itemid == ourid);
    }


    /**
     * Retrieve the class data for this object.
     * @return the class data for this object.
     */
    protected S_ClassObjectData getClassData() throws IfsException {
        S_ClassObject co = getClassObject();
        S_ClassObjectData classData = (S_ClassObjectData)co.getData();
        return classData;
    }

    /**
     * Retrieve the class object of the class of this object.
     * @return the class object of the class of this object.
     */
    public final S_ClassObject getClassObject() throws IfsException {
        return m_Session.getClassObject(m_ClassId);
    }
    
    /**
     * Retrieve the class name of the class of this object.
     * @return the class name of the class of this object.
     */
    public String getClassName() throws IfsException {
        return m_Session.getClassName(m_ClassId);
    }
    
    /**
     * Get the object's name to identify it to the user. The name for this object
     * may be null. The name is the value of the object's NAME attribute,
     * if it has one.
     * @return the name for this object. 
     */
    public String getName() throws IfsException {
        String s = null;

        // The result is null when the class has no NAME attribute or the value is null.
        if (hasNameAttribute()) {
            AttributeValue av = getAttributeByUpperCaseName("NAME");
            s = (av == null) ? null : av.getString(m_Session);
        }
        
        return s;
    }
    
    
    /**
     * Determines if this object has a NAME attribute.
     * @return a boolean indicating if this object has a NAME attribute or not.
     */
    public boolean hasNameAttribute() throws IfsException {
        S_ClassObjectData clssdata = getClassData();
        S_AttributeData attrdata = clssdata.getEffectiveClassAttributeData("NAME", m_Session);
        return (attrdata != null);
    }
    
    
    
    /**
     * Obtain the specified attribute from the specified definition and derive the
     * uppercased value of it and then store it in the specified derived attribute.
     */
    protected void deriveUppercasedAttribute(S_LibraryObjectDefinition def, 
                                             String attrname,
                                             String derivedAttrame) throws IfsException {

        // Nothing is derived when def is null or the source value is null or absent.
        AttributeValue av = (def == null) ? null : def.getAttribute(attrname);
        String val = (av == null) ? null : av.getString(m_Session);
        if (val != null) {
            av = AttributeValue.newAttributeValue(val.toUpperCase());
            def.setSystemSetAttribute(derivedAttrame, av);
        }
    }

    /**
     * Construct a unique name given AttributeValue's representing a
     * name and owner. The result is the uc(name) prefixed by the owner's id,
     * separated by a hyphen "-". (uc==uppercase)
     * If either the name or owner are not specified, return null.
     */    
    protected String deriveOwnerUniqueName(AttributeValue avName,
                                           AttributeValue avOwner) throws IfsException {
        
        String derivedName = null;
        
        // With owner id 42 and name "Docs", the result is "42-DOCS". The result is null when
        // either value is missing or null-valued.
        if (avName != null && !avName.isNullValue() &&
            avOwner != null && !avOwner.isNullValue()) {
            String name = avName.getString(m_Session);
            name = (name == null) ? null : name.toUpperCase();
            
            Long ownerId = avOwner.getLongObject(m_Session);
            
            derivedName = 
                new StringBuffer().append(ownerId).append("-").append(name).toString();
        }
        
        return derivedName;
    }
    
    /**
     * Retrieve a handle to the session.
     * @return the current session.
     */
    public S_LibrarySession getSession() throws IfsException {
        return m_Session;
    }
    
    /**
     * Implements the LibraryObjectInterface method.
     * @return the current session.
     */
    public LibrarySessionInterface getSessionInterface() throws IfsException {
        return m_Session;
    }
    
    
    /**
     * Retrieve a handle to the service.
     * @return the current service.
     */
    protected S_LibraryService getService() throws IfsException {
        return m_Session.getService();
    }

    
    /**
     * Retrieve a S_LibraryObjectData object containing the data for this object.
     * @return a S_LibraryObjectData object containing the data for this object.
     */
    protected S_LibraryObjectData getData() throws IfsException {
        S_LibraryObjectData data=m_Session.getLibraryObjectData(m_Id,m_ClassId,null,false,true);
        return data;
    }
    
    /**
     * Get a string description for this object. This is the same as its name.
     * This method is formally declared to override Object's toString method.
     * @return a string description for this object.
     */
    public String toString() {
        
        String s;
        
        try {
            // Any failure in getName falls back to Object.toString, so this never throws.
            s = getName();
        } catch (Exception e) {
            s = null;
        }

        if (s == null) {
            s = super.toString();
        }
        
        return s;
    }


    /**
     * Retrieve the value of an attribute in this object. The resulting object is an instance
     * of one of the XxxxAttributeValue classes in the oracle.ifs.common package.
     * If the specified attribute does not exist in this object,
     * an exception is thrown.
     * @param attr_name the name of the desired attribute.
     * @return an instance of the resulting AttributeValue object.
     */
    public final AttributeValue getAttribute(String attr_name) throws IfsException {
        AttributeValue av = null;
        
        // A null name passes through uncased to the lookup.
        attr_name = (attr_name == null) ? null : attr_name.toUpperCase();
        
        return getAttributeByUpperCaseName(attr_name);
    }

    /**
     * The uppercase name version of getAttribute().  This method is here
     * to avoid the overhead of having to uppercase the string parameter.
     */
    public final AttributeValue getAttributeByUpperCaseName(String attr_name) 
                                                            throws IfsException {
        S_LibraryObjectData data;
        AttributeValue av;

        data = m_Session.getLibraryObjectData(m_Id,m_ClassId,attr_name,false,true);

        av=data.getAttribute(attr_name,m_Session);

        // This never returns null. An attribute the class does not have raises 10407.
        if (av == null) {    // No such attribute
            throw new IfsException(10407,new Object[]{attr_name});
        }
        
        return av;
    }


    /**
     * Get the value of an attribute as it will eventually be after this object is committed. The 
     * resulting object is an instance of one of the XxxxAttributeValue classes in the 
     * oracle.ifs.common package. A value in the definition takes precedence over the stored
     * value. This method assumes that attrname is already uppercase.
     * @param attrname the name (uppercase) of the desired attribute.
     * @param def the definition specifying the attribute value to eventually be committed. 
     * @return an instance of the resulting AttributeValue object.
     */
    protected AttributeValue getEventualAttributeByUpperCaseName(String attrname, S_LibraryObjectDefinition def) throws IfsException {
        
        AttributeValue av = null;
        
        // An unstored object has no stored value, so only the definition can supply one.
        if (m_Id != null) {
            av = getAttributeByUpperCaseName(attrname);
        }
        
        // Any value object in def wins, including one that holds a null value.
        AttributeValue avDef = (def == null) ? null : def.getAttribute(attrname);
        if (avDef != null) {
            av = avDef;
        }
        
        return av;
        
    }
    
    
    
    /**
     * Retrieve the reference attribute value of an attribute in this object
     * Since it is a reference attribute, it points to a stored
     * serialized object that is deserialized here.
     * @param attrname the name of the desired attribute.
     * @return an ObjectReferenceAttributeValue holding the deserialized object.
     */
    protected final ObjectReferenceAttributeValue getObjectReferenceAttribute(String attrname) 
                                                                            throws IfsException {

        Serializable value = null;

        AttributeValue av = getAttribute(attrname);
        Long ref = (av==null) ? null : av.getLongObject(m_Session);
        // An unset reference gives null, as the callers expect, not a failed retrieval.
        if (ref == null)
            return null;

        try {
            // Any retrieval failure is reported as 30058 naming the attribute.
            value = S_Media.retrieveSerializedObject(m_Session, ref);
        } catch (IfsException e) {
            throw new IfsException(30058,
                                        new Object[] {attrname},
                                        e,
                                        this);
        }

        ObjectReferenceAttributeValue orav = new ObjectReferenceAttributeValue(attrname, value);
        return orav;
    }


    /**
     * Assign a value to an attribute.
     * This is a convenience method that can be used to set a single attribute's value.
     * The parameter <code>attr_value</code> must be an instance of one of the XxxxAttributeValue classes
     * from the oracle.ifs.common package. A null value is ignored.
     * @param attr_name the name of the attribute that is to be updated.
     * @param attr_value an object containing the new value.
     */
    public void setAttribute(String attr_name, AttributeValue attr_value) throws IfsException {
        // A null value is ignored. A non-null value is renamed in place, so the caller's object
        // now carries attr_name.
        if (attr_value != null) {
            attr_value.setName(attr_name);
            setAttribute(attr_value);
        }
    }
    
    
    /**
     * Assign a value to an attribute. This is a convenience method that can be used to set a single
     * attribute's value. The parameter <code>attr_value</code> must be an instance of one of the 
     * XxxxAttributeValue classes from the oracle.ifs.common package. The name of the AttributeValue
     * object must be the name of the attribute that is to be set.
     * @param attr_value an object containing the new value.
     */
    public void setAttribute(AttributeValue attr_value) throws IfsException {
        S_LibraryObjectDefinition def;

        if (attr_value != null) {
            attr_value.ensureUpperCaseName();
        }
        
        AttributeValue[] avs = new AttributeValue[1];
        avs[0]=attr_value;
        Hashtable attrTable = AttributeValue.arrayToHashtable(avs);
        // A definition holding only this value, sent through update with no state, so it is
        // executed at once.
        def=new S_LibraryObjectDefinition(getClassId(),attrTable,null,null,null,null);

        setAttributes(def);
    }

    
    /**
     * Render this object into the output format selected by the renderer.
     * This method presents the output in an InputStream object.
     * @param rendererType The desired output type. For example, "TEXT".
     * @param rendererName The name of the policy object to be used.
     * @param options A list of option values to guide the operation.
     * @return an InputStream object through which the rendered content is delivered.
     */
    public final InputStream renderAsStream(String rendererType,
                                      String rendererName,
                                      Hashtable options)
                                      throws IfsException {
        InputStream in = null;
        // Every failure, including the IfsExceptions from getRenderer, reaches the caller wrapped
        // in 30110.
        try {
            Renderer renderer = getRenderer(rendererType,rendererName);
            in = renderer.renderAsStream(this,options);
        } catch (Exception e) {
            throw new IfsException(30110,e);
        }
        
        return in;
    }
    
    
    /**
     * Render this object into the output format selected by the renderer.
     * This method presents the output in a Reader object.
     * @param rendererType The desired output type. For example, "TEXT".
     * @param rendererName The name of the policy object to be used.
     * @param options A list of option values to guide the operation.
     * @return a Reader object through which the rendered content is delivered.
     */
    public final Reader renderAsReader(String rendererType,
                                     String rendererName,
                                     Hashtable options)
                                     throws IfsException {
        Reader reader = null;
        try {
            Renderer renderer = getRenderer(rendererType,rendererName);
            reader = renderer.renderAsReader(this,options);
        } catch (Exception e) {
            throw new IfsException(30110,e);
        }
        
        return reader;
    }
    
    
    /**
     * Render this object into the output format selected by the renderer.
     * This method presents the output in a RandomAccessContentInterface object.
     * @param rendererType The desired output type. For example, "TEXT".
     * @param rendererName The name of the policy object to be used.
     * @param writeable A boolean indicating whether the client needs to write to the content.
     * @param options A list of option values to guide the operation.
     * @return a RandomAccessContentInterface object through which the rendered content is delivered.
     */
    public final RandomAccessContentInterface renderAsRandomAccessContent(String rendererType,
                                                                    String rendererName,
                                                                    boolean writeable,
                                                                    Hashtable options)
                                                                    throws IfsException {
        RandomAccessContentInterface raci = null;
        try {
            Renderer renderer = getRenderer(rendererType,rendererName);
            raci = renderer.renderAsRandomAccessContent(this,writeable,options);
        } catch (Exception e) {
            throw new IfsException(30110,e);
        }
        
        return raci;
    }  

    
    /**
     * Determine the renderer that should be used, and construct and return a new instance of it.
     */
    private Renderer getRenderer(String rendererType, String rendererName) throws IfsException {
        
        // A renderer type is required even when an explicit renderer name is given, because the
        // named policy's operation must match it.
        if (rendererType == null) {
            String tracespec = "{IFS-19001-0-25}";
            throw new IfsException(19001, new Object[]{tracespec});
        }

        S_Policy policy = null;
        
        // If the explicit rendererName was not specified, determine the policy
        // for the renderer type, falling back to the default Render policy.
        
        if (rendererName == null) {
            // A class object takes policies from its own class object rather than from
            // determinePolicy. Either way, the DEFAULT_RENDERER policy is the fallback when none
            // exists for the type.
            if (this instanceof S_ClassObject) {
                S_ClassObject co = getClassObject();
                policy = co.determinePolicy(rendererType);
                if (policy == null) {
                    policy = co.determinePolicy(DEFAULT_RENDERER);
                }
            } else {
                policy = determinePolicy(rendererType);
                if (policy == null) {
                    policy = determinePolicy(DEFAULT_RENDERER);
                }
            }
            if (policy == null) {
                throw new IfsException(30111,new Object[]{rendererType});
            }
        } else {    
            // Retrieve the policy object that represents the desired renderer.

            Collection collection = m_Session.getPolicyCollection();
            policy = (S_Policy)collection.getItems(rendererName);

            // Verify that the operation specified in the policy matches the rendererType.

            AttributeValue avOperation = policy.getAttribute("OPERATION");
            String operation = avOperation.getString(m_Session);
            // The comparison is exact and case-sensitive against the policy's OPERATION value.
            if (!rendererType.equals(operation)) {
                throw new IfsException(30112,new Object[]{rendererName,rendererType});
            }
        }
        
        // Create an instance of the renderer as specified by the IMPLEMENTATIONNAME attribute.

        AttributeValue avValue = policy.getAttribute("IMPLEMENTATIONNAME");
        String rendererClassname = avValue.getString(m_Session);

        Renderer renderer = null;
        try {
            Class rendererClass = Class.forName(rendererClassname);
            
            // The renderer class must have a public constructor taking S_LibrarySession. Any
            // reflection failure is reported as 30113 with the class name.
            Class sessionClass = Class.forName("oracle.ifs.server.S_LibrarySession");
            Class [] constructorParameterTypes = { sessionClass };
            Constructor constructor = rendererClass.getConstructor(constructorParameterTypes);
            Object [] constructorParameters = { m_Session };
            renderer = (Renderer)constructor.newInstance(constructorParameters);
        } catch (Exception e) {
            throw new IfsException(30113,new Object[]{rendererClassname},e);
        }
        
        return renderer;
    }

    
    /**
     * Modify attributes of this object. The attributes are specified in an S_LibraryObjectDefinition.
     * This method is internal to the class, and it basically calls "update(null,def)".
     */
    protected void setAttributes(S_LibraryObjectDefinition def) throws IfsException {
        update(null,def);
    }
    

    /**
     * Modify attributes of this object.
     * If the opState is null, a new opstate object will be created and its
     * atomic operations executed here.  If it is non-null, the existing op-state
     * is used, and the caller is responsible for executing it.
     * The attributes to be modified are specified in an S_LibraryObjectDefinition.
     */
    public void update(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        
        // If the caller supplied an operation state, just proceed on.
        // If the caller did not supply an op state (i.e., it is null), create
        // a new one, finish the work, and then execute the op state.
        
        boolean originated=false;
        // A null state makes this call the originator. It then executes the recorded atomic
        // operations itself, while a supplied state leaves execution to its owner.
        if (opState == null) {
            originated=true;
            opState = new OperationState(m_Session, this);
        }
        
        preUpdate(opState, def);
        
        // If this method created the operation state, then execute the
        // atomic operations from the op state here.
        
        if (originated) {
            opState.executeAtomicOperations();
        }
    }

  
    
    /**
     * Perform work for pre-updating.
     * This method is final, and clients need to override extendedPreUpdate.
     */
    protected final void preUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {

        // Add this operation to the AtomicOperation stack.
        
        opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_UPDATE, def);

        // The operation is recorded before any check, so opState already lists this update if a
        // check throws. Permission and updateability are checked before reference values are
        // stored or cascades issued.
        verifyWriteableTransactionInProgress();
        verifyCanUpdate();
        
        checkUpdateable(def);
        
        // Serialized reference values are stored here and replaced in def by system-set
        // references. Later hooks and checks then see the stored reference ids.
        updateReferenceAttributes(def);

        cascadeUpdate(opState, def);
        
        extendedPreUpdate(opState, def);

        // Required attributes are checked last, so values added by cascades and extendedPreUpdate
        // count.
        checkRequiredForUpdate(def);
    }
    

    /**
     * Ensure that it is valid for this session to do an update, which
     * means that there must be a writeable transaction in progress.
     */
    protected final void verifyWriteableTransactionInProgress() throws IfsException {
    
        if (!m_Session.m_TransactionManager.isWriteableTransactionInProgress()) {
            throw new IfsException(10665,this);
        }
    }


    
    /**
     * Provide a hook for post insert operations.
     */
    protected final void postInsert(OperationState opState, S_LibraryObjectDefinition def) 
                                                        throws IfsException {

        try {
            
            // Construct the selector and the object data.
            
            S_LibraryObjectSelector sel = m_Session.findSelectorInCache(m_ClassId);
            m_Session.constructLibraryObjectData(sel, m_Id);

            // Verify the class domains and value domains.
            // Cleanup the cache if anything is wrong.

            checkClassDomain(def);

            checkValueDomain(def);
            
            // Process the extended post-op work.
            
            extendedPostInsert(opState, def);
            
            // Do additional post-insert work that is done
            // in some derived classes.
            
            associatedPostInsert(opState, def);
            

        } catch (IfsException e) {

            // insertRows has already put this object into the cache. Removing it when a check
            // fails keeps a half-validated object from being served from the cache. The rows are
            // not removed here.
            m_Session.m_LibraryObjectCache.remove(m_Id);

            // Rethrow the exception.
        
            throw e;
        }
    }
         

    
    /**
     * Provide a hook for extended updating.
     * This method should be overridden by subclasses to do extended updating.
     */
    protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }


    /**
     * Provide a hook for post update operations.
     * @param opState   the operation state object.
     * @param def       The definition object that lists the attribute values to be set.
     */
    protected void postUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        
        // Verify that every object assigned to an attribute with a class domain
        // belongs to that class domain.
        
        checkClassDomain(def);
        
        // Determine if an attribute in this def requires a value domain check.
        // If so, verify that it matches.
        
        checkValueDomain(def);
        
        // Process the extended post-op work.

        extendedPostUpdate(opState, def);
    }
        

    /**
     * Provide a hook for extended post-update operations.
     * This method should be overridden by subclasses to do extended post-update work.
     */
    protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }


    /**
     * Perform work for pre-freeing.
     * This method is final, and clients need to override extendedPreFree.
     * @param opState   the operation state object.
     * @param def       The definition object that lists the attribute values to be set.
     */
    protected final void preFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {

        // Add this operation to the AtomicOperation stack.
        
        opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_FREE, def);

        // Verify that the transaction is writeable.
        
        verifyWriteableTransactionInProgress();
        
        // Verify that the object can be freed.

        verifyCanFree();
        
        // Handle cascade deletes and freeing, if any apply.

        cascadeFree(opState,def);        
        
        // Provide a hook for pre-free processing.
        
        extendedPreFree(opState, def);
    }
    

    /**
     * Perform work before insert process.
     * This method is final, and clients need to override extendedPreInsert.
     */
    protected final void preInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {

        // Add this operation to the AtomicOperation stack.
        
        opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_INSERT, def);

        // Verify that the transaction is writable.

        verifyWriteableTransactionInProgress();

        // Get a new id for this object.  If the object id was specified in the def, then use it.

        Long id = def.getId();
        // An id of null or 0 in the definition means "not assigned". insertRows performs the same
        // check when it writes the rows.
        if (id == null || id.longValue() == 0) {
            id = m_Session.getIdForNewObject(def);
        }

        // Verify that this object can be created.

        verifyCanCreate(def);

        // Get the default value attribute if it is not specified and one exists.

        applyValueDefault(def);

        // Verify that all specified attributes are settable.
        
        checkSettable(def);

        // Provide a hook for extended pre-insert processing.

        extendedPreInsert(opState, def);

        // Store the reference attribute values.

        insertReferenceAttributes(def);

        // Runs after the reference attributes are stored, so derived classes see stored reference
        // ids in def.
        associatedPreInsert(opState, def);
        
        // Verify that the required attributes are specified.

        checkRequiredForInsert(def);
    }
    

    /**
     * Perform pre-creation work executed by some derived classes.
     */
    protected void associatedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }

    /**
     * Perform post-creation work executed by some derived classes.
     */
    protected void associatedPostInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }
    

    /**
     * Perform post-free work executed by some derived classes.
     */
    protected void associatedPostFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }

    
    /**
     * Perform work for post-freeing, then check that no tracked
     * references to this object remain.
     */
    protected void postFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        // Referential integrity is checked last, after the subclass hooks, so that references
        // those hooks remove no longer count.
        extendedPostFree(opState, def);
        associatedPostFree(opState, def);
        checkReferentialIntegrity();
    }
    
    
    /**
     * Perform cascading operations on related objects,
     * if the related object is not already being freed.
     * @param target    The object to which the cascade should be applied.
     * @param opState   the operation state object.
     * @param source    The object from which the cascade is made.
     * @param sdef      The library object definition in force.
     * @param customArg an object that contains implementation-dependent data.
     */
    protected void issueCascade(S_LibraryObject target,
                                OperationState opState,
                                S_LibraryObject source, 
                                int cascadeType, 
                                S_LibraryObjectDefinition sdef, 
                                Object customArg) 
                                throws IfsException {
        
        // If the target is already being freed, do not cascade to it again.
        // (For example, if a cycle exists in the graph of dependencies.)

        if (target != null && 
            !opState.isOperationInProgress(target, OperationState.OPERATIONTYPE_FREE)) { 

            // Only an in-progress free of the target stops the cascade. Update, copy and other
            // cascade types reach the target each time they are issued.
            target.handleCascade(opState, source, cascadeType, sdef, customArg);

        }
    }
    

    
    
    /**
     * This method should be overridden by subclasses to handle
     * cascade operations.
     * @param opState   the operation state object.
     * @param source    The object from which the cascade originated.
     * @param sdef      The library object definition in force.
     * @param customArg an object that contains implementation-dependent data.
     */
    protected void handleCascade(OperationState opState,
                                 S_LibraryObject source, 
                                 int cascadeType, 
                                 S_LibraryObjectDefinition sdef, 
                                 Object customArg) 
                                 throws IfsException {
    }
    
    
    /**
     * Cascade a free to dependent objects.
     * This method should be overridden by subclasses; by default it does nothing.
     * @param opState   the operation state object.
     * @param def       The definition object that lists the attribute values to be set.
     */
    protected void cascadeFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }


    /**
     * Cascade an update to dependent objects.
     * This method should be overridden by subclasses; by default it does nothing.
     */
    protected void cascadeUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }


    /**
     * Cascade a copy to dependent objects.
     * This method should be overridden by subclasses; by default it does nothing.
     */
    protected void cascadeCopy(OperationState opState, S_LibraryObjectDefinition def, S_LibraryObject clone) throws IfsException {
    }

    
    /**
     * Provide a hook for extended pre-freeing.
     * This method should be overridden by subclasses to do extended pre-free work.
     * @param opState   the operation state object.
     * @param def       The definition object that lists the attribute values to be set.
     */
    protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }
    
    /**
     * Provide a hook for extended post-freeing.
     * This method should be overridden by subclasses to do extended post-free work.
     * @param opState   the operation state object.
     * @param def       The definition object that lists the attribute values that are to be set.
     */
    protected void extendedPostFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
    }
    
    
    /**
     * Provide a hook for extended pre-insert.
     * This method should be overridden by subclasses to do extended pre-insert work.
     */
    protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException {
    }
    

    /**
     * Provide a hook for extended post-insert.
     * This method should be overridden by subclasses to do extended post-insert work.
     */
    protected void extendedPostInsert(OperationState opState, 
                                      S_LibraryObjectDefinition sdef) 
                                      throws IfsException {
    }

    
    /**
     * Provide a hook for extended pre-copy.
     * This method should be overridden by subclasses to do extended pre-copy work.
     */
    protected void extendedPreCopy(OperationState opState, 
                                   S_LibraryObjectDefinition sdef) 
                                   throws IfsException {
    }

    
    /**
     * Get the definition of this object. This listing includes all of the current attributes
     * of this object.
     * @return the definition of the object.
     */
    protected final S_LibraryObjectDefinition getDefinition() throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibraryObject.getDefinition");
        S_LibraryObjectDefinition def = new S_LibraryObjectDefinition(m_ClassId);
        deriveDefinition(def);
        return def;
    }


    /**
     * Get the exported definition of this object. The difference between this routine
     * and getDefinition() is that this one formulates an exported definition
     * object.  This def also specifies the id of the object being exported.
     * @return the definition of the object.
     */
    protected final S_ExportedLibraryObjectDefinition getExportedDefinition() throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibraryObject.getExportedDefinition");
        S_ExportedLibraryObjectDefinition def = new S_ExportedLibraryObjectDefinition(m_ClassId, m_Session);
        // The exported definition carries this object's id, so importInstance can reuse it.
        def.setId(m_Id);
        deriveDefinition(def);
        return def;
    }

    
    /**
     * Get the equivalent LibraryObject for an exported definition.
     * This method may be overridden by subclasses; the default implementation
     * returns null.
     */
    protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition def) throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibraryObject.getEquivalentLibraryObject");
        return null;
    }
    
    
    /**
     * Derive the definition of this object. Get all of the current attributes
     * of this object and add them to the definition.
     */
    protected void deriveDefinition(S_LibraryObjectDefinition def) throws IfsException {
        
        // Attributes with datatype 12 are moved into the definition as reference attributes.
        // Inserting the definition then stores the object again, instead of sharing the stored
        // reference id.
        S_LibraryObjectData data = m_Session.getLibraryObjectData(m_Id,m_ClassId,null,true,true);

        AttributeValue[] avs = data.getAttributes();
        int length = (avs==null) ? 0 : avs.length;
        
        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];
            String attrname = av.getName();

            // Object reference attributes are resolved to their stored serialized object.
            if (av.getDataType() == 12) {
                Serializable value = null;
                Long ref = av.getLongObject(m_Session);
                // A null or 0 reference means nothing is stored. A retrieval failure also drops
                // the attribute from the definition rather than failing.
                if (ref != null && ref.longValue() != 0L) {
                    try {
                        value = S_Media.retrieveSerializedObject(m_Session, ref);
                    } catch (IfsException e) {
                        value = null;
                    }
                }
                if (value != null) {
                    def.setReferenceAttribute(attrname, new ObjectReferenceAttributeValue(attrname, value));
                }
            } else {
                def.setAttribute(attrname, av);
            }
        }
    }


    /**
     * Copy the public object in the given definition's attrname attribute and set the
     * copy in the given LibraryObjectDefinition.
     * This method is for use by subclasses in their cascadeCopy() methods.
     */
    protected void clonePublicObjectAttribute(OperationState opState, 
                                              S_LibraryObjectDefinition sdef, 
                                              String attrname) throws IfsException {
        
        AttributeValue av = sdef.getAttribute(attrname);
        // A null or null-valued attribute is left alone. Otherwise the copy replaces the value as
        // system-set, so user-level settable checks do not apply to it.
        if (av != null && !av.isNullValue()) {
            
            S_PublicObject po = (S_PublicObject)av.getPublicObject(m_Session);
            S_PublicObject copiedObj = (S_PublicObject)po.copy(opState, sdef);
            av = AttributeValue.newAttributeValue(copiedObj);
            
            // Set the value as a system-set attribute.
            
            sdef.setSystemSetAttribute(attrname, av);
        }
    }
    
    
    /**
     * Copy all of the attributes of an instance of this object. Additional
     * attributes to be set in the new object are specified in sdef. Specified attributes
     * override those in the instance being copied.
     */
    protected S_LibraryObject copy(S_LibraryObjectDefinition sdef) throws IfsException {
        // This path passes no operation state, so nothing is recorded. Subordinates are not
        // cascaded, and extendedPreCopy receives a null opState.
        return createInstanceCopy(null, sdef);
    }


    /**
     * Copy the definition of this object.
     */
    private S_LibraryObject createInstanceCopy(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException {
        
        S_LibraryObjectDefinition mainDef = getDefinition();
        // Values in sdef override the copied attributes of this object.
        mainDef.mergeDefinition(sdef);
        
        // Perform any work the subclass may have to do before the copy.
        
        extendedPreCopy(opState, mainDef);
        
        // Copy this object's definition using the general instance creator.

        return m_Session.newLibraryObject(mainDef);
    }

    
    /**
     * Null-def version of copy that accepts an opState and returns the clone.
     */
    protected S_LibraryObject copy(OperationState opState) throws IfsException {
        return copy(opState, null);
    }
    
    
    /**
     * Copy this object and its subordinates (referenced and contained objects).
     */
    protected S_LibraryObject copy(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        
        // If the caller did not supply an op state (i.e., it is null), create
        // a new one.
        
        if (opState == null) {
            // The copy is recorded in opState with the clone as custom data before cascadeCopy
            // runs. So a subordinate that refers back to this object, or one reached twice, gets
            // the recorded clone instead of a second copy.
            opState = new OperationState(m_Session, this);
        }
        
        if (def == null) {
            def = new S_LibraryObjectDefinition();
        }
        
        // Check to see if this operation is already in progress on this object,
        // since we are copying objects, it is possible we have already done the work
        // once before from another reference.
        
        if (opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_COPY)) {
    
            // Get the copied clone object from the custom data object.
            
            S_LibraryObject clone = (S_LibraryObject) opState.getAtomicOperationCustomObject(this, OperationState.OPERATIONTYPE_COPY);
            
            // A repeated copy of the same object within one operation returns the first clone. It
            // does not merge this call's def.
            return clone;
        }
        
        // make sure that the transaction is writeable.
        
        verifyWriteableTransactionInProgress();
        
        // Create a copy of this object based on this object, 
        // and merge in any special values specified in the def.
        
        S_LibraryObject clone = createInstanceCopy(opState, def);
                
        // Record the copy operation, with the clone as custom data.
        
        opState.addAtomicOperation(this, OperationState.OPERATIONTYPE_COPY, def, clone);
        
        // Cascade the copy to any dependent objects.

        cascadeCopy(opState,def, clone);
        
        return clone;
    }
    
    
    /**
     * Mark this object and its subordinates (references and containees) to be deleted.
     */
    protected void free(OperationState opState) throws IfsException {
        free(opState, null);
    }

    
    /**
     * Mark this object and its subordinates (refs and contains) to be deleted.
     */
    public void free(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        
        // If the caller supplied an operation state, just proceed on.
        // If the caller did not supply an op state (i.e., it is null), create
        // a new one, finish the op work, and then execute the atomic operations.
        
        boolean originated=false;
        // As in update: only a state created here is executed here.
        if (opState == null) {
            originated=true;
            opState = new OperationState(m_Session, this);
        }

        if (def == null) {
            def = new S_LibraryObjectDefinition();
        }

        // Check to see if this operation is already in progress on this object,
        // since we can delete objects from any reference.
        
        if (opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_FREE)) {
            // The state is created before this check, so the check only takes effect for a
            // caller-supplied state. Freeing the same object twice in one operation then runs
            // preFree once.
            return;
        }
        
        preFree(opState, def);
        
        // If this method created the operation state, then execute the
        // atomic operations from the op state here.
        
        if (originated) {
            opState.executeAtomicOperations();
        }
    }


    
    /**
     * Retrieve the current database connection for this session.
     * @return a LibraryConnection object for this session.
     */
    protected LibraryConnection getLibraryConnection() throws IfsException {
        return m_Session.getLibraryConnection();
    }
    

    /**
     * Retrieve the localized string for a given resource string key.
     */
    public String getResourceString(String key) throws IfsException {
        return m_Session.getResourceString(key);
    }


    /**
     * Retrieve the localized string for a given resource string key,
     * with the given replacement parameters.
     */
    public String getResourceString(String key, Object[] params ) throws IfsException {
        return m_Session.getResourceString(key,params);
    }


    /**
     * Determine if the specified channel and level are currently being traced.
     */
    public final boolean isTraced(int channel, int level) throws IfsException {
        boolean b=false;
        // Without a session or trace logger, nothing counts as traced.
        if (m_Session != null && m_Session.getTraceLogger() != null) {
            b=m_Session.getTraceLogger().isTraced(channel, level);
        }
        return b;
    }
    
    
    /**
     * Write an entry to the trace output.
     */
    public final void trace(int channel, int level, String payload) {

        // Tracing never throws into the caller. Any failure while building or writing the entry is
        // dropped.
        try {
            TraceLogger logger = m_Session.getTraceLogger();
            if (logger != null) {
                if (logger.isTraced(channel, level)) {
                    Long serviceId = m_Session.getService().getId();
                    Long sessionId = m_Session.getId();
                    String classname = this.getClass().getName();
                    logger.trace(channel, level, serviceId, sessionId, m_Id, classname, payload);
                }
            }
        } catch (Exception e) {
            // Don't bother the user with an exception.
        }
    }

    
    /**
     * Retrieve the TraceLogger object so that subclasses are able to determine if
     * trace is on in order to perform special actions related to tracing.
     */
    public final TraceLogger getTraceLogger() throws IfsException {    
        return this.getSession().getTraceLogger();
    }


    /**
     * Post an IfsEvent for this object with no subtype and no payload.
     */
    public final void postEvent(int eventType, int eventStatus) throws IfsException {
        postEvent(eventType, 0, eventStatus, 0);
    }
    
    
    /**
     * Post an IfsEvent.
     * The IfsEvent object will indicate this object, its class id, the current session and service,
     * as well as the specified eventType, eventSubtype, eventStatus, and longPayload.
     * Failures to post are only traced.
     */    
    public final void postEvent(int eventType, int eventSubtype,
                                int eventStatus, long longPayload) throws IfsException {
        
        Long m_SessionId = m_Session.getId();
        Long m_ServiceId = m_Session.getServiceId();
        
        IfsEvent event = new IfsEvent(m_Id, m_ClassId, m_SessionId, m_ServiceId, 
                                      eventType, eventSubtype, eventStatus, longPayload);
        // A posting failure is only traced and never reaches the caller.
        try {
            m_Session.postEvent(event);
        } catch (Exception e) {
            trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "S_LibraryObject.postEvent exception: " + e.toString());
        }
    }
    
    /**
     * Handle an IfsEvent. No action is done by default.
     * This method should be overridden by subclasses to actually handle the event.
     * @param event The event for this library object to handle.
     */
    public void handleEvent(IfsEvent event) throws IfsException {
    }

    


    /**
     * Determine the Policy that applies to this library object for a given operation name.
     * The POLICYBUNDLE attribute set by the user in the definition is checked first,
     * then the policy determined by determinePolicy(operationName).
     * If not found, null is returned.
     * @param operationName the name of the operation; for example, "Render".
     * @param def the library object definition.
     * @return a Policy object for the specified operation.
     */
    protected S_Policy determinePolicy(String operationName, S_LibraryObjectDefinition def) throws IfsException {
        S_Policy policy = null;
        
        // Only a POLICYBUNDLE the caller set in this definition is consulted. A stored bundle is
        // reached through determinePolicy(operationName).
        AttributeValue av = def.getUserSetAttribute("POLICYBUNDLE");
        if (av != null) {
            policy = findPolicyFromPropertyBundleAv(m_Session, av, operationName);
        }
        
        if (policy == null) {
            policy = determinePolicy(operationName);
        }

        return policy;
    }
    
    /**
     * Determine the Policy that applies to this library object for a given operation name.
     * The property bundle that is set as the value of the POLICYBUNDLE attribute is checked,
     * then the Policy inherited from the Class Object that represents the class of this object.
     * If not found, null is returned.
     * @param operationName the name of the operation; for example, "Render".
     * @return a Policy object for the specified operation.
     */
    protected S_Policy determinePolicy(String operationName) throws IfsException {
        S_Policy policy = null;
        
        // An object without an id has no stored POLICYBUNDLE, so only the inherited class policy
        // applies.
        if (m_Id != null) {
            AttributeValue av = getAttributeByUpperCaseName("POLICYBUNDLE");
            if (av != null) {
                policy = findPolicyFromPropertyBundleAv(m_Session, av, operationName);
            }
        }
        
        if (policy == null) {
            S_ClassObject classObj = getClassObject();
            policy = classObj.determineInheritedPolicy(operationName);
        }
        
        return policy;
    }
    
    /**
     * Finds and returns the Policy from the given property bundle 
     * attribute value.  If the policy cannot be returned for any reason,
     * null is returned.
     */
    protected static S_Policy findPolicyFromPropertyBundleAv(S_LibrarySession sess, 
                                                                          AttributeValue av,
                                                                          String operationName) {
        S_Policy policy = null;
        
        // Any failure yields null, including a value that is not a property bundle, a missing
        // property, or a value that is not a policy.
        try {
            S_PropertyBundle bundle = (S_PropertyBundle)av.getPublicObject(sess);
            AttributeValue policyAv = bundle.getPropertyValue(operationName);
            policy = (S_Policy)policyAv.getSystemObject(sess);
        } catch (Exception e) {
            // The policy wasn't found.
        }
        
        return policy;
    }

    /**
     * Invoke a public method of this object by name, for example a method named in a policy.
     * @param methodName    the name of the method to invoke.
     * @param args          the values to pass into the method.
     * @param argClassPaths the fully qualified class names of the parameter types, parallel to args.
     * @return the result of the invoked method.
     * @throws IfsException 
     */ 
    protected Object invokePolicyMethod(String methodName, Object[] args, String[] argClassPaths) throws IfsException {
        
        Object result = null;
        Class objClass = this.getClass();
        
        // Convert the class path tags into classes.
        
        int argLength = (args         == null) ? 0 : args.length;
        int classPathLength = (argClassPaths == null) ? 0 : argClassPaths.length;
        
        // args and argClassPaths are parallel. A length mismatch reports the same tag as an
        // argument mismatch from invoke.
        if (argLength!=classPathLength) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-04}"},this);
        }

        // Class.forName cannot resolve primitive names such as "int". Every parameter type must
        // therefore be named by a class, and a method with primitive parameters cannot be matched.
        Class[] argClasses = new Class[ classPathLength ];
        
        try {
            for (int i=0;i<classPathLength;i++) {
                argClasses[i] = Class.forName(argClassPaths[i]);
            }
        } catch (ClassNotFoundException e) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-01}"},this);
       }

        // Catch all reflection exceptions and rethrow as an IfsException.
        
        try {
            // getMethod finds only public methods, including inherited ones, with exactly these
            // parameter classes.
            Method method = objClass.getMethod(methodName,argClasses);
            result = method.invoke(this,args);
        } catch (SecurityException e) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-02}"},this);
        } catch (NoSuchMethodException e) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-03}"},this);
        } catch (IllegalArgumentException e) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-04}"},this);
        } catch (IllegalAccessException e) {
            String objClassName=objClass.getName();
            throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-05}"},this);
        } catch (InvocationTargetException e) {
            // An IfsException thrown by the invoked method passes through unchanged. Other
            // exceptions are wrapped, and an Error keeps only its toString text.
            Throwable t = e.getTargetException();
            if (t instanceof IfsException) {
                IfsException dme = (IfsException) t;
                throw dme;
            } else if (t instanceof Exception) {
                Exception ex = (Exception) t;
                String objClassName=objClass.getName();
                throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-06}"},ex,this);
            } else {
                String s = t.toString();
                Exception ex = new Exception(s);
                String objClassName=objClass.getName();
                throw new IfsException(36000,new Object[] {
                                         methodName, objClassName, "{IFS-36000-0-06}"},ex,this);
            }
        }
        
        return(result);
    }

    
    /**
     * Create a new instance of this object.
     * If the opState is null, a new opstate object will be created, its atomic
     * operations executed, and the resulting data returned.  If it is non-null,
     * the existing op-state is used, the caller is responsible for executing it,
     * and null is returned.
     */    
    protected S_LibraryObjectData createInstance(OperationState opState, 
                                                 S_LibraryObjectDefinition def) throws IfsException {

        S_LibraryObjectData data = null;
        
        // If the caller supplied an operation state, just proceed on.
        // If the caller did not supply an op state (i.e., it is null), create
        // a new one, finish the work, and then execute the op state.

        boolean originated=false;
        // With a caller-supplied state nothing has executed yet, so null is returned and the
        // caller must load the data after executing.
        if (opState == null) {
            originated=true;
            opState = new OperationState(m_Session, this);
        }
        
        // Set up the basic insert operation, then execute.
        
        preInsert(opState, def);

        // If this method created the operation state, then execute the
        // atomic operations from the op state here.
        
        if (originated) {
            opState.executeAtomicOperations();
            data = getData();
        }
        
        return data;
    }




    /**
     * Create an instance of this object for importing into the database.
     * The session must be in administration mode.
     */
    protected S_LibraryObjectData importInstance(S_ExportedLibraryObjectDefinition edef) 
                                                 throws IfsException {
    
        S_LibraryObjectData data = null;
        
        // Verify that the transaction is writable.

        verifyWriteableTransactionInProgress();

        // Get a new id for this object.  If the object id was specified in the def, then use it.

        Long id = edef.getId();
        // An id of null or 0 in the exported definition means "not assigned".
        if (id == null || id.longValue() == 0) {
            id = m_Session.getIdForNewObject(edef);
        }

        // Verify that the session is in administration mode, and that this object can be created.

        m_Session.verifyAdministrationMode();

        // Administration mode is checked before the class is checked for being abstract.
        verifyCanCreate(edef);

        // Store the reference attribute values.

        insertReferenceAttributes(edef);

        // Reference attributes are already stored here, so preImport sees the stored reference
        // ids.
        preImport(edef);

        // Create the rows for this object.

        try {
             // Any failure while writing rows is reported as 30002, even an IfsException from the
             // insert path.
             insertRows(edef);
        } catch (Exception e) {
            throw new IfsException(30002, e, m_Session);
        }
        
        // Retrieve the data of the new object.
        
        data = getData();

        return data;

    }
    
    
    /**
     * Assign values to a LibraryObject prior to an insert executing during an import.
     * This method should be overridden by subclasses to do anything prior to an insert.
     */
    protected void preImport(S_ExportedLibraryObjectDefinition sdef) throws IfsException {
    }

    
    /**
     * Assign values to a LibraryObject after successfully executing an insert during an import.
     * This method should be overridden by subclasses to do anything specific after an import.
     */
    protected void postImport() throws IfsException {
    }
    

    
    /**
     * Delete the rows of this object from the tables of its class and all superclasses.
     */
    protected void deleteRows() throws IfsException {
        
        // Move up the class hierarchy deleting the rows from
        // the tables corresponding to each class going up.
        
        S_ClassObjectData clssdata;
        // Rows go from the most specific class up to the root, so each table in the hierarchy
        // loses this object's row.
        clssdata = getClassData();
        while (clssdata != null) {
            deleteRow(clssdata);
            clssdata = clssdata.getSuperclassData(m_Session);
        }
        
        // Post an event stating that this object was deleted.
        
        postEvent(IfsEvent.EVENTTYPE_FREE, IfsEvent.EVENTSTATUS_UNCOMMITTED);
    }
    
    
    /**
     * Delete a row for this object from one table.
     */
    private void deleteRow(S_ClassObjectData clssdata) throws IfsException {
        
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        // Construct delete statement
        
        PreparedStatement stmt;
        try {
            stmt = getDeleteStatement(lconn, conn, clssdata);
        } catch (SQLException e) {
            throw new IfsException(30016, new Object[] {"{IFS-30016-0-03}"}, e, this);
        }

        //
        // execute statement
        //
        
        try {
            // The delete statement is cached per class on the connection. Only the id is rebound
            // per object.
            stmt.setLong(1, m_Id);    
            m_Session.execute(stmt);
        } catch (SQLException e) {
            throw new IfsException(30018, new Object[] {"{IFS-30018-0-03}"}, e, this);
        }
        
        // Manage referential integrity.
        
        trackReferentialIntegrity(null, clssdata, true);

        // The rows are deleted before the tracking rows and array values, all within the caller's
        // transaction.
        clearArrayTypeAttributeValues(clssdata);
        
    }
    

    /**
     * Retrieve (or construct if necessary) the PreparedStatement for deleting
     * from the given class's table.
     */
    private PreparedStatement getDeleteStatement(LibraryConnection lconn,
                                                 Connection conn,
                                                 S_ClassObjectData clssdata) 
                                                 throws IfsException, SQLException {
         
        String classname = clssdata.getName(m_Session);
        // Statements are keyed by class name plus a suffix. One connection then holds a separate
        // delete, insert and lock statement for each class.
        String stmtname = classname + DELETE_STATEMENT_SUFFIX;
         
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String tablename = clssdata.getDatabaseTableName(m_Session);
            stmt = conn.prepareStatement("delete from " + tablename + " where id = ?");
            lconn.addPreparedStatement(stmtname,stmt);
        }
         
        return stmt;
    }
    
    
    /**
     * Update the attributes in the definition in the tables of this object's class
     * and all superclasses.
     */
    protected void updateRows(S_LibraryObjectDefinition def) throws IfsException {

        // Get the data to be updated.
        
        AttributeValue[] avs = def.getAttributes();
        
        // Update the data starting from the specific class
        // and moving up the class hierarchy.
        
        S_ClassObjectData clssdata;
        clssdata = getClassData();
        while (clssdata != null) {
            updateRow(avs, clssdata);
            clssdata = clssdata.getSuperclassData(m_Session);
        }
        
        // Fail if attributes could not be updated.
        
        int size = avs.length;
        // avs is shared by the whole walk up the hierarchy. Any entry still non-null after the
        // topmost class is reported as an attribute that no table in the hierarchy stores.
        for (int i=0;i<size;i++) {
            if (avs[i] != null) {
                String attrname= avs[i].getName();
                throw new IfsException(10407,new Object[]{attrname},this);
            }
        }
        
        // Post an event stating that this object was updated.
        
        postEvent(IfsEvent.EVENTTYPE_SETATTRIBUTES, IfsEvent.EVENTSTATUS_UNCOMMITTED);
    }


    /**
     * Update one row from the table.
     */
    private void updateRow(AttributeValue[] avs, S_ClassObjectData clssdata) throws IfsException {

        // Keep a copy of the AttributeValue array for the array and reference tracking below.
        
        AttributeValue[] avsCopy = new AttributeValue[avs.length];
        // The copy is taken before the statement is built from avs. This keeps every value of the
        // definition for the reference and array tracking after the row is written, whatever
        // happens to avs during the walk.
        System.arraycopy(avs, 0, avsCopy, 0, avs.length);

        //
        // prepare statement
        //
        
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        PreparedStatement stmt;
        try {
            stmt = getUpdateStatement(clssdata, avs, lconn, conn);
        } catch (SQLException e) {
            throw new IfsException(30016, new Object[] {"{IFS-30016-0-01}"}, e, this);
        }
        
        // A null statement means none of the entries in avs maps to a column of this class's
        // table. The row is then left untouched, and so are its reference and array bookkeeping.
        if (stmt == null) {
            // no att in class row to be updated
            return;
        }

        try {
            m_Session.execute(stmt);

        } catch (SQLException e) {
            
            if (e.getErrorCode()==1) {      // ORA-00001 unique constraint error.
            
                // Find the name of the violated constraint, if possible.

                String attributeName = "?";
                try {
                    String s = e.getMessage();
                    // Digits between "ODMI_" and the next underscore are read as an attribute id.
                    // For a message containing "ODMI_4711_U" the substring is "4711", and the
                    // attribute with id 4711 is named in the error. Any parsing or lookup failure
                    // leaves the name as "?".
                    int i = s.indexOf("ODMI_");
                    if (i != -1) {
                        int j = s.indexOf("_",i+5);
                        if (j != -1) {
                            s = s.substring(i+5, j);
                            Long attributeId = new Long(s);
                            S_Attribute attribute = (S_Attribute)m_Session.getSchemaObject(attributeId);
                            attributeName = attribute.getName();
                        }
                    }
                } catch (Exception ee) {
                    ;
                }

                throw new IfsException(30010,
                                       new Object[] { attributeName },
                                       this);
            } else {
                throw new IfsException(30011, e, this);
            
            }
        } finally {
            try {
                // Unlike the cached delete, insert and lock statements, the update statement is
                // closed after every execution.
                stmt.close();
            } catch (SQLException e) {
                ;       // Errors on close are ignored.
            }
        }

        // The row is updated.  Track references and array attributes on this object.
        
        trackReferentialIntegrity(avsCopy, clssdata, true);
        // true drops the earlier array values and tracked references of the updated attributes
        // before the new ones are written.
        setArrayTypeAttributeValues(avsCopy, clssdata, true);
        
    }


    /**
     * Lock the rows of this object in the tables of its class and all superclasses.
     */
    protected void lockRows() throws IfsException {
        
        // Move up the class hierarchy locking
        // the tables corresponding to each class going up.
        
        S_ClassObjectData clssdata;
        // Locking walks from this object's class up to the root, one row per table, and posts the
        // same event type as updateRows.
        clssdata = getClassData();
        while (clssdata != null) {
            lockRow(clssdata);
            clssdata = clssdata.getSuperclassData(m_Session);
        }
        
        // Post an update event for this object.
        
        postEvent(IfsEvent.EVENTTYPE_SETATTRIBUTES, IfsEvent.EVENTSTATUS_UNCOMMITTED);
    }
    
    
    /**
     * Lock a row for this object from one table.  This does an "update"
     * without changing anything, which is to set the id=id.
     */
    private void lockRow(S_ClassObjectData clssdata) throws IfsException {
        
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        
        PreparedStatement stmt;
        try {
            stmt = getLockStatement(clssdata, lconn, conn);
        } catch (SQLException e) {
            throw new IfsException(30016, new Object[] {"{IFS-30016-0-04}"}, e, this);
        }
        
        try {
            stmt.setLong(1, m_Id);    
            m_Session.execute(stmt);
        } catch (SQLException e) {
            throw new IfsException(30018, new Object[] {"{IFS-30018-0-04}"}, e, this);
        }
    }


    /**
     * Build a prepared statement for performing an update to one class's table.
     */
    private PreparedStatement getUpdateStatement(S_ClassObjectData clssdata, 
                                               AttributeValue[] avs, 
                                               LibraryConnection lconn,
                                               Connection conn) throws SQLException, IfsException {
        
        String tablename = clssdata.getDatabaseTableName(m_Session);
        
        PreparedStatement stmt = m_Session.generateUpdateStatement(tablename, clssdata, avs, lconn, conn, m_Id);
        
        return stmt;
    }


    /**
     * Build or retrieve from cache a prepared statement for locking an object in one class's table.
     */
    private PreparedStatement getLockStatement(S_ClassObjectData clssdata, 
                                               LibraryConnection lconn, Connection conn) 
                                               throws SQLException, IfsException {
         
        String classname = clssdata.getName(m_Session);
        String stmtname = classname + LOCK_STATEMENT_SUFFIX;
         
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        
        if (stmt == null) {
        
            String tablename = clssdata.getDatabaseTableName(m_Session);
            
            // Issue an "update" that does not change anything, so that
            // the row gets locked.
            
            stmt = conn.prepareStatement("update " + tablename + " set id=id where id = ?");
            // The no-op update takes the row lock. Each class's table is locked by its own cached
            // statement.
            lconn.addPreparedStatement(stmtname,stmt);
        }
         
        return stmt;
    }
    
    
    /**
     * Insert the rows of this object into the tables of its class and all superclasses.
     * If the definition does not specify an id, a new id is obtained.
     */
    protected void insertRows(S_LibraryObjectDefinition def) throws IfsException {
        
        // Get the data to be inserted.
        
        AttributeValue[] avs = def.getAttributes();
        // An id of null or 0 in the definition means "not assigned", and a new id is drawn. From
        // here on m_Id is set, and every row, array table and reference row is keyed by it.
        m_Id = def.getId();                       // Get the id since it is crucial
        if (m_Id == null || m_Id.longValue() == 0) {
            m_Id = m_Session.getIdForNewObject(def);
        }
        
        // Insert the data starting from the specific class
        // and moving up the class hierarchy.
        
        S_ClassObjectData clssdata;
        clssdata = getClassData();
        while (clssdata != null) {
            insertRow(avs, clssdata);
            clssdata = clssdata.getSuperclassData(m_Session);
        }

        // Fail if values could not be inserted.
        
        int size = avs.length;

        for (int i=0;i<size;i++) {
            if (avs[i] != null) {
                String attrname= avs[i].getName();
                throw new IfsException(10407,new Object[]{attrname},this);
            }
        }

        // Post an event stating that this object was created.
        
        postEvent(IfsEvent.EVENTTYPE_CREATEINSTANCE, IfsEvent.EVENTSTATUS_UNCOMMITTED);

        // Put this object into the cache unless the administration discover state is enabled.

        if (!m_Session.isAdministrationDiscoverStateEnabled()) {

            // The cache entry is made only after all rows are written. postInsert removes it again
            // if validation fails.
            m_Session.m_LibraryObjectCache.put(m_Id, this);

        }
    }

    
    
    /**
     * The row for this object is inserted into one table.
     */
    protected void insertRow(AttributeValue[] avs, S_ClassObjectData clssdata) throws IfsException {

        // Keep a copy of the AttributeValue array for the array and reference tracking below.
        
        AttributeValue[] avsCopy = new AttributeValue[avs.length];
        // avsCopy holds every value for the tracking after the insert, as in updateRow.
        System.arraycopy(avs, 0, avsCopy, 0, avs.length);

        boolean isTopClass = clssdata.getSuperclassData(m_Session) == null;
        // Only the root table, or a partitioned table, has a CLASSID column. Columns are bound as
        // 1 = id, 2 = classid when present, then the specified attributes. So a root-class row
        // starts attributes at 3, while a plain subclass row starts them at 2.
        boolean includeClassid = isTopClass || clssdata.isPartitioned(m_Session);

        //
        // - prepare statement
        // - set columns
        //

        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        
        PreparedStatement stmt;
        try {
            stmt = getInsertStatement(lconn, conn, clssdata);
        } catch (SQLException e) {
            throw new IfsException(30016, new Object[] {"{IFS-30016-0-02}"}, e, this);
        }

        //bind: id, classid

        try {
            // The insert statement is cached per class on the connection and reused for every
            // object of that class. All columns are cleared before binding so that values left
            // from the previous object do not carry over.
            stmt.setLong(1,m_Id);    
            if(includeClassid) {
                stmt.setLong(2,m_ClassId);
            }

            // Clear all columns in the row before setting specified ones.
            
            clearInsertStatement(stmt, clssdata);

            int position_offset;  
            position_offset = includeClassid ? 3 : 2; 

            // bind the specified attribute values
            m_Session.setSpecifiedInsertColumns(avs, clssdata, position_offset, stmt);
     
        } catch (SQLException e) {
             throw new IfsException(30017, e, this);
        }

        //
        // execute statement
        //
        
        try {
            m_Session.execute(stmt);
            
        } catch (SQLException e) {
        
            if (e.getErrorCode()==1) {      // ORA-00001 unique constraint error.
            
                // Find the name of the violated constraint, if possible.

                String attributeName = "?";
                try {
                    String s = e.getMessage();
                    // Same constraint-name parsing as in updateRow. If it fails, the error reports
                    // "?" as the attribute.
                    int i = s.indexOf("ODMI_");
                    if (i != -1) {
                        int j = s.indexOf("_",i+5);
                        if (j != -1) {
                            s = s.substring(i+5, j);
                            Long attributeId = new Long(s);
                            S_Attribute attribute = (S_Attribute)m_Session.getSchemaObject(attributeId);
                            attributeName = attribute.getName();
                        }
                    }
                } catch (Exception ee) {
                    ;
                }

                throw new IfsException(30010,
                                       new Object[] { attributeName },
                                       this);
            } else {
            
                // There is a generic error in executing the insert statement.

                throw new IfsException(30002, e, this);
            }
        } 

        // The row is inserted.  Track references
        // and array attributes on this object.
        
        trackReferentialIntegrity(avsCopy, clssdata, false);
        // false: a new object has no earlier array rows or references to delete.
        setArrayTypeAttributeValues(avsCopy, clssdata, false);

    }
    

    
    /**
     * Build or retrieve from cache a prepared statement for
     * performing an insert to one class's table.
     */
    private PreparedStatement getInsertStatement(LibraryConnection lconn,
                                                 Connection conn,
                                                 S_ClassObjectData clssdata) 
                                                 throws IfsException, SQLException {
         
        String classname = clssdata.getName(m_Session);
        String stmtname = classname + INSERT_STATEMENT_SUFFIX;
         
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        
        if (stmt == null) {         
            String tablename = clssdata.getDatabaseTableName(m_Session);
            String stmtStr = m_Session.generateInsertStatement(tablename, clssdata);
            stmt = conn.prepareStatement(stmtStr);
            lconn.addPreparedStatement(stmtname,stmt);
        }
         
        return stmt;
    }

    
    /**
     * Clear a PreparedStatement object before binding more values to it.
     */
    private void clearInsertStatement(PreparedStatement stmt, 
                                      S_ClassObjectData clssdata) throws IfsException, SQLException 
    {
        m_Session.clearPreparedInsertStatement(stmt, clssdata);
    }
    
    
    /**
     * Store the values of array type attributes in their value tables,
     * one row per element, for this object. Existing rows are deleted
     * first if existingValues is set.
     */
    private void setArrayTypeAttributeValues(AttributeValue[] avs, S_ClassObjectData clssdata, boolean existingValues) throws IfsException {
    
        PreparedStatement stmt = null;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        
        try {
            
            int attributeValueCount = avs.length;
            
            // For each attribute value, determine if the attribute is the kind of array attribute
            // that has multiple rows in its value table.  If so, then update the multiple values
            // as specified.
            
            for (int i=0; i<attributeValueCount; i++) {
             
                AttributeValue av = avs[i];
                if (av == null) continue;
                String attributeName = av.getName();
                
                S_AttributeData attributeData = clssdata.getExtendedClassAttributeData(attributeName, m_Session);
                if (attributeData != null) {
                
                    // Find the attribute type and storage mechanism from the attribute data.
                    
                    int dataType = attributeData.getDatatype(m_Session);
                    if (Attribute.attributeDataTypeIsArrayType(dataType)) {
                    
                        Object[] values = null;
                        String databaseObjectName = null;

                        // If the attribute is one that has its values stored in rows
                        // of special tables, handle the update of the values.
                        
                        switch (dataType) {
                        
                        // The datatype selects the ODM_<name> value table. This case list is
                        // repeated in both clearArrayTypeAttributeValues methods and must be kept
                        // the same in all three. Any other array datatype raises 10410, which is
                        // wrapped in 10412 below.
                        case 15:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVDATEARRAY";
                            break;
                        case 16:
                            values = av.getStringArray(m_Session);
                            databaseObjectName = "AVSTRINGARRAY";
                            break;
                        case 17:
                            values = av.getDoubleObjectArray(m_Session);
                            databaseObjectName = "AVDOUBLEARRAY";
                            break;
                        case 18:
                            values = av.getIntegerObjectArray(m_Session);
                            databaseObjectName = "AVINTEGERARRAY";
                            break;
                        case 19:
                            values = av.getIntegerObjectArray(m_Session);
                            databaseObjectName = "AVBOOLEANARRAY";
                            break;           
                        case 21:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVDIRECTORYOBJECTARRAY";
                            break;
                        case 22:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVLONGARRAY";
                            break;
                        case 23:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVSCHEMAOBJECTARRAY";
                            break;
                        case 24:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVSYSTEMOBJECTARRAY";
                            break;
                        case 25:
                            values = av.getLongObjectArray(m_Session);
                            databaseObjectName = "AVPUBLICOBJECTARRAY";
                            break;
                        default:
                            throw new IfsException(10410, this);
                        }
                        
                        // Delete existing values.
                        
                        long objectId    = m_Id.longValue();
                        long attributeId = attributeData.getId();
                        // On insert there are no old rows. On update, every element row of the
                        // attribute is deleted first, so the new array replaces the old one
                        // entirely.
                        if (existingValues) {
                            // Delete and insert statements are cached on the connection under the
                            // table name plus "_DELETE" or "_INSERT". They are shared with
                            // clearArrayTypeAttributeValues and so must keep the same SQL shape.
                            stmt = lconn.findPreparedStatement(databaseObjectName + "_DELETE");
                            if (stmt == null) {
                                stmt = conn.prepareStatement("DELETE FROM ODM_" + databaseObjectName +
                                                             "    WHERE objectid = ? AND" +
                                                             "          attributeid = ?");
                                lconn.addPreparedStatement(databaseObjectName + "_DELETE",stmt);
                            } 
                            stmt.setLong(1, objectId);
                            stmt.setLong(2, attributeId);
                            m_Session.executeUpdate(stmt);
                        }
                        
                        // Insert values specified in the attribute value, if any.
                        
                        if (values != null) {

                            // A null array leaves no rows, so setting an array attribute to null
                            // on update clears it.
                            stmt = lconn.findPreparedStatement(databaseObjectName + "_INSERT");
                            if (stmt == null) {
                                stmt = conn.prepareStatement("INSERT INTO ODM_" + databaseObjectName + 
                                                             "    (objectid, attributeid, sequence, value)" +
                                                             "    VALUES (?, ?, ?, ?)");
                                lconn.addPreparedStatement(databaseObjectName + "_INSERT", stmt);
                            } 
                            stmt.setLong(1, objectId);
                            stmt.setLong(2, attributeId);
                            
                            int rdbmsType = Attribute.attributeDataTypeJdbcType(dataType);
                            int datascale = attributeData.getDatascale(m_Session);
                            int elementCount = values.length;
    
                            for (int j=0; j<elementCount; j++) {
                                // Elements are stored with a 0-based sequence to keep their order.
                                // {"a", null, "c"} becomes rows 0, 1 and 2, with row 1 bound as
                                // SQL NULL of the attribute's JDBC type.
                                stmt.setInt(3, j);                        
                                Object value = values[j];
                                if (value == null) {
                                    stmt.setNull(4, rdbmsType);
                                } else {
                                    stmt.setObject(4, value, rdbmsType, datascale);
                                }
                                m_Session.executeUpdate(stmt);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including the 10410 for an unknown array type, surfaces as 10412.
            throw new IfsException(10412, e, this);
        }
    }
    
    
    /**
     * Delete the stored values of all array type attributes of the given class
     * for this object.
     */
    private void clearArrayTypeAttributeValues(S_ClassObjectData clssdata) throws IfsException {
        
        PreparedStatement stmt = null;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        
        try {
            // Each class in the hierarchy clears only its own array attributes. deleteRow calls
            // this once per class.
            S_AttributeData[] attributeDatas = clssdata.getExtendedClassAttributeData(m_Session);
            int attributeCount = attributeDatas.length;
            
            // For each attribute, determine if the attribute is the kind of array attribute
            // that has multiple rows in its value table.  If so, delete them.
            
            for (int i=0; i<attributeCount; i++) {
                S_AttributeData attributeData = attributeDatas[i];
                
                // Find the attribute type and storage mechanism from the attribute data.

                int dataType = attributeData.getDatatype(m_Session);
                
                // If the attribute is one that has its values stored in rows
                // of special tables, delete the values.
                
                if (Attribute.attributeDataTypeIsArrayType(dataType)) {
                
                    String databaseObjectName = null;
                    switch (dataType) {
                    
                    case 15:
                        databaseObjectName = "AVDATEARRAY";
                        break;
                    case 16:
                        databaseObjectName = "AVSTRINGARRAY";
                        break;
                    case 17:
                        databaseObjectName = "AVDOUBLEARRAY";
                        break;
                    case 18:
                        databaseObjectName = "AVINTEGERARRAY";
                        break;
                    case 19:
                        databaseObjectName = "AVBOOLEANARRAY";
                        break;           
                    case 21:
                        databaseObjectName = "AVDIRECTORYOBJECTARRAY";
                        break;
                    case 22:
                        databaseObjectName = "AVLONGARRAY";
                        break;
                    case 23:
                        databaseObjectName = "AVSCHEMAOBJECTARRAY";
                        break;
                    case 24:
                        databaseObjectName = "AVSYSTEMOBJECTARRAY";
                        break;
                    case 25:
                        databaseObjectName = "AVPUBLICOBJECTARRAY";
                        break;
                    default:
                        throw new IfsException(10410, this);
                    }
                    
                    // Delete existing values.
                    
                    long objectId    = m_Id.longValue();
                    long attributeId = attributeData.getId();
                    stmt = lconn.findPreparedStatement(databaseObjectName + "_DELETE");
                    if (stmt == null) {
                        stmt = conn.prepareStatement("DELETE FROM ODM_" + databaseObjectName +
                                                     "    WHERE objectid = ? AND" +
                                                     "          attributeid = ?");
                        lconn.addPreparedStatement(databaseObjectName + "_DELETE",stmt);
                    } 
                    stmt.setLong(1, objectId);
                    stmt.setLong(2, attributeId);
                    m_Session.executeUpdate(stmt);
                }
            }
        } catch (Exception e) {
            throw new IfsException(10413, e, this);
        }
    }
    
    
    /**
     * Clear those values that are in attribute values as defining an array type,
     * which have the specified attribute id for all objects.
     */
     protected static void clearArrayTypeAttributeValues(S_Attribute attribute, S_LibrarySession session) throws IfsException {
        
        Statement stmt = null;
        LibraryConnection lconn = session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        
        try {

            // Determine if the attribute is one that has multiple values stored in rows
            // of special tables, if so, then delete all value rows for all objects.
            
            String databaseObjectName = null;
            int dataType = attribute.getDatatype();
            if (Attribute.attributeDataTypeIsArrayType(dataType)) {    
                switch (dataType) {
                
                case 15:
                    databaseObjectName = "AVDATEARRAY";
                    break;
                case 16:
                    databaseObjectName = "AVSTRINGARRAY";
                    break;
                case 17:
                    databaseObjectName = "AVDOUBLEARRAY";
                    break;
                case 18:
                    databaseObjectName = "AVINTEGERARRAY";
                    break;
                case 19:
                    databaseObjectName = "AVBOOLEANARRAY";
                    break;           
                case 21:
                    databaseObjectName = "AVDIRECTORYOBJECTARRAY";
                    break;
                case 22:
                    databaseObjectName = "AVLONGARRAY";
                    break;
                case 23:
                    databaseObjectName = "AVSCHEMAOBJECTARRAY";
                    break;
                case 24:
                    databaseObjectName = "AVSYSTEMOBJECTARRAY";
                    break;
                case 25:
                    databaseObjectName = "AVPUBLICOBJECTARRAY";
                    break;
                default:
                    throw new IfsException(10410, attribute);
                }
                
                // Delete existing values.
                
                long attributeId = attribute.getId();
                // This removes the element rows of the attribute for every object, not only this
                // one. The id is a long, so it is concatenated into the SQL as a plain number. The
                // statement is not cached, and the finally block closes it.
                stmt = conn.createStatement();
                String s = "DELETE FROM ODM_" + databaseObjectName +
                           " WHERE attributeid = " + attributeId;
                session.executeUpdate(stmt,s);
            }
        } catch (Exception e) {
            throw new IfsException(10413, e, attribute);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            }
        }
    }


    
    /**
     * Record the object references held by this object's attributes that have
     * referential integrity enforced, so that the referenced objects can be
     * checked when freed. If avs is null, all recorded references of this
     * object are deleted when existingValues is set.
     */
    private void trackReferentialIntegrity(AttributeValue[] avs, 
                                           S_ClassObjectData classData, 
                                           boolean existingValues) throws IfsException {
        
        PreparedStatement stmt = null;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        // m_Id must already be set. This runs after the row insert or update, or from deleteRow.
        long objectId    = m_Id.longValue();

        try {

            if (avs != null) {

                int attributeValueCount = avs.length;
                
                // For each attribute value, determine if the attribute is one that
                // references another object and has referential integrity enforced.
                
                for (int i=0; i<attributeValueCount; i++) {
                 
                    AttributeValue av = avs[i];
                    if (av == null) continue;
                    
                    String attributeName = av.getName();
    
                    S_AttributeData attributeData = classData.getExtendedClassAttributeData(attributeName, m_Session);
    
                    // Only attributes whose referential integrity rule is 1 are tracked. Of those,
                    // only datatypes 11, 7, 25 and 21 are tracked, which checkClassDomain reads as
                    // public objects, directory objects and arrays of them.
                    if (   attributeData != null 
                        && attributeData.getReferentialIntegrityRule(m_Session) == 1) {
                        
                        int datatype = attributeData.getDatatype(m_Session);
                        if (   datatype == 11 || datatype == 7
                            || datatype == 25 || datatype == 21) { 
                            
                            long attributeId    = attributeData.getId();
    
                            // Delete all existing values.
                            
                            if (existingValues) {
                                // On update, the old references of this one attribute are dropped
                                // first. Replacing or clearing a value therefore releases the
                                // previous referencee.
                                stmt = lconn.findPreparedStatement("ODMZ_REFERENTIALINTEGRITY_DELETE_ONE");
                                if (stmt == null) {
                                    stmt = conn.prepareStatement(
                                            "DELETE FROM ODMZ_REFERENTIALINTEGRITY" +
                                            "    WHERE referencer = ? AND" +
                                            "                   referencerattribute = ?    ");
                                    lconn.addPreparedStatement("ODMZ_REFERENTIALINTEGRITY_DELETE_ONE",stmt);
                                } 
                                stmt.setLong(1, objectId);
                                stmt.setLong(2, attributeId);
                                m_Session.executeUpdate(stmt);
                            }
    
                            // Insert objects specified in the attribute value, if any.

                            long[] values = av.getLongArray(m_Session);       
                            
                            if (values != null) {
                                                    
                                stmt = lconn.findPreparedStatement("ODMZ_REFERENTIALINTEGRITY_INSERT");
                                if (stmt == null) {
                                    stmt = conn.prepareStatement(
                                            "INSERT INTO ODMZ_REFERENTIALINTEGRITY\t\t\t\t" +
                                            "    (referencer, referencerattribute, referencee)\t" +
                                            "    VALUES (?, ?, ?)\t\t\t\t\t\t\t\t");
                                    lconn.addPreparedStatement("ODMZ_REFERENTIALINTEGRITY_INSERT", stmt);
                                } 
                                stmt.setLong(1, objectId);
                                stmt.setLong(2, attributeId);
                                  
                                int elementCount = values.length;
                                for (int j=0; j<elementCount; j++) {
                                    long value = values[j];
                                    // An id of 0 is taken as "no reference" and is not recorded.
                                    // For values {5, 0, 9}, rows are written for referencees 5 and
                                    // 9 only.
                                    if (value != 0L) {
                                        stmt.setLong(3, value);
                                        m_Session.executeUpdate(stmt);
                                    }
                                }
                            }
                        }
                    }
                }
            }  else {
                // Delete existing values.
                
                if (existingValues) {
                    // A null avs, as passed from deleteRow, removes every reference this object
                    // holds. deleteRow calls this once per class in the hierarchy, and every call
                    // after the first deletes nothing.
                    stmt = lconn.findPreparedStatement("ODMZ_REFERENTIALINTEGRITY_DELETE_ALL");
                    if (stmt == null) {
                        stmt = conn.prepareStatement(
                                "DELETE FROM ODMZ_REFERENTIALINTEGRITY" +
                                "    WHERE referencer = ?" +
                                "\t\t\t  ");
                        lconn.addPreparedStatement("ODMZ_REFERENTIALINTEGRITY_DELETE_ALL",stmt);
                    } 
                    stmt.setLong(1, objectId);
                    m_Session.executeUpdate(stmt);
                }
            }
        } catch (Exception e) {
            throw new IfsException(30025, e, this);
        }
    }
    
    
    
    
    /**
     * For public objects, verify that no existing object still holds a tracked
     * reference to this object. If one does, an exception naming the class and
     * attribute of the reference is thrown.
     */
    private void checkReferentialIntegrity() throws IfsException {
        
        // Only public objects are checked. Freeing any other kind of object never fails on tracked
        // references.
        if (this instanceof S_PublicObject) {
            PreparedStatement stmt = null;
            ResultSet rset = null;
            LibraryConnection lconn = m_Session.getLibraryConnection();
            Connection conn = lconn.getConnection();
            long objectId = m_Id.longValue();
    
            // Every push must be matched by the pop in the finally block, even when the query or
            // the lookup throws.
            m_Session.pushSessionState(true, false);
            try {
    
                stmt = lconn.findPreparedStatement("ODMZ_REFERENTIALINTEGRITY_SELECT");
                if (stmt == null) 
                {
                    stmt = conn.prepareStatement(
                            "SELECT referencer, referencerattribute" +
                            "\t\tFROM ODMZ_REFERENTIALINTEGRITY" +
                            "\t\t\tWHERE referencee = ?" +
                            "\t\t\t\t");
                    lconn.addPreparedStatement("ODMZ_REFERENTIALINTEGRITY_SELECT", stmt);
                }
    
                stmt.setLong(1, objectId);
    
                rset = m_Session.executeQuery(stmt);
                while (rset.next()) {
                    Long referencerId=new Long(rset.getLong(1));
                    Long referencerAttributeId=new Long(rset.getLong(2));
                    S_Attribute referencerAttribute = (S_Attribute) m_Session.getSchemaObject(referencerAttributeId);
                    if (referencerAttribute != null) {
                        AttributeValue av = referencerAttribute.getAttributeByUpperCaseName("CLASS");
                        S_ClassObject co = (S_ClassObject) av.getSchemaObject(m_Session);
                        Long classId = co.getId();
                        // A row whose referencer can no longer be loaded is passed over. Only a
                        // referencer that still exists blocks the free.
                        S_LibraryObject libObject = m_Session.getLibraryObject(referencerId, classId);
                        if (libObject != null) {
                            String s = co.getName() + "." + referencerAttribute.getName();
                            throw new IfsException(30024, new Object[] { s }, this);
                        }
                    }
                }
            } catch (Exception e) {
                // The referential integrity error is rethrown unchanged so its message keeps
                // "Class.Attribute". Every other failure, including lookup errors, becomes 30026.
                if (e instanceof IfsException) {
                    IfsException e2 = (IfsException) e;
                    if (e2.getErrorCode() == 30024) {
                        throw e2;
                    }
                }
                throw new IfsException(30026, e, this);
            } finally {
                // The result set is closed here, but the statement is not, because it is cached on
                // the connection for reuse.
                m_Session.popSessionState();
                if (rset != null) {
                    try {
                        rset.close();
                    } catch (Exception e) {}
                }
            }
        }
    }
    

    
    /**
     * Determine if the caller can set all attributes in the definition. This
     * means verifying that all attributes specified in the definition are
     * settable on this object. If an attempt is made to set an attribute
     * that is read-only, an exception is thrown.
     */
    private void checkSettable(S_LibraryObjectDefinition def) throws IfsException {

        // Bypass all checks if installation mode is in effect.

        if (m_Session.isInstallationMode()) {
            // In installation mode any attribute may be set, including read-only ones.
            return;
        }

        // Check every single attribute set by this definition.

        S_ClassObjectData classData = getClassData();
        AttributeValue[] avs = def.getUserSetAttributes();
        int length = (avs==null) ? 0 : avs.length;

        // For each user-set attribute, derive whether or not the
        // attribute is settable.  If not, throw an exception.

        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];
            String name = (av==null) ? null : av.getName();
            S_AttributeData attributeData = (name == null) ? null : classData.getEffectiveClassAttributeData(name, m_Session);
            // Attributes the class does not define pass this check. Only attributes set by the
            // user are checked, so values set as system-set attributes are exempt.
            boolean settable = (attributeData == null) ? true : attributeData.isSettable(m_Session);
            if (!settable) {
                throw new IfsException(30019, new Object[] { name }, this);
            }
        }
    }

    
    /**
     * Determine if the caller can update all attributes in the definition. This
     * means verifying that all attributes specified in the definition are
     * updateable with this object. If an attempt is made to update an attribute
     * that is read-only, an exception is thrown.
     */
    private void checkUpdateable(S_LibraryObjectDefinition def) throws IfsException {

        // Bypass all checks if installation mode is in effect.
        
        if (m_Session.isInstallationMode()) {
            return;
        }

        // Check every single attribute set by this definition.
        
        S_ClassObjectData classData = getClassData();
        AttributeValue[] avs = def.getUserSetAttributes();
        int length = (avs==null) ? 0 : avs.length;

        // For each user-set attribute, derive whether or not the
        // attribute is updateable.  If not, throw an exception.

        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];
            String name = (av==null) ? null : av.getName();
            S_AttributeData attributeData = (name == null) ? null : classData.getEffectiveClassAttributeData(name, m_Session);
            // As in checkSettable: unknown attributes and system-set values pass, and only
            // user-set attributes are checked.
            boolean updateable = (attributeData == null) ? true : attributeData.isUpdateable(m_Session);
            if (!updateable) {
                throw new IfsException(30020, new Object[] { name }, this);
            }
        }
    }

    
    /**
     * Store the reference attribute values of the definition on insert.
     */
    private void insertReferenceAttributes(S_LibraryObjectDefinition def) throws IfsException {

        // If there are no reference attributes in the def, do nothing.
        
        ReferenceAttributeValue[] ravs = def.getReferenceAttributes();
        int length = (ravs==null) ? 0 : ravs.length;
        
        // With no reference attributes, def is left unchanged.
        if (length > 0) {
            applyReferenceAttributes(def, ravs);
        }
    }
    
        
    /**
     * Store the reference attribute values of the definition on update.
     */
    private void updateReferenceAttributes(S_LibraryObjectDefinition def) throws IfsException {

        // If there are no reference attributes in the def, do nothing.
        
        ReferenceAttributeValue[] ravs = def.getReferenceAttributes();
        int length = (ravs==null) ? 0 : ravs.length;
        
        if (length > 0) {
            applyReferenceAttributes(def, ravs);
        }
    }

    
    /**
     * Process the specified reference attribute values in the specified definition.
     * Only ObjectReferenceAttributeValues on object reference attributes are accepted;
     * each value is stored and the resulting reference set in the definition.
     */
    private void applyReferenceAttributes(S_LibraryObjectDefinition def, ReferenceAttributeValue[] ravs)
                                                                   throws IfsException {

        ReferenceAttributeValue rav;
        ObjectReferenceAttributeValue orav;

        S_ClassObjectData classData = getClassData();
        int length = (ravs==null) ? 0 : ravs.length;

        for (int i = 0; i < length; i++) {
            rav = ravs[i];
            String attrname = rav.getName();
            
            // Only object reference values are accepted, and only on attributes of datatype 12.
            // Anything else fails with 30056 or 30057 instead of being ignored.
            if (rav instanceof ObjectReferenceAttributeValue) {
                orav = (ObjectReferenceAttributeValue)rav;
                
                Serializable obj = orav.getValue();

                S_AttributeData attributeData = (attrname == null) ? null : classData.getEffectiveClassAttributeData(attrname, m_Session);
                int datatype = (attributeData == null) ? 0 : attributeData.getDatatype(m_Session);
        
                switch (datatype) {
                    case 12:
                        applyObjectReferenceAttribute(def, attrname, obj);
                        break;
                    default:
                        throw new IfsException(30056, new Object[] { attrname }, this);
                }
                
            } else {
                throw new IfsException(30057, new Object[] { attrname }, this);
            }
        }
    }
    
    
    /**
     * Store the object value as a serialized object and set the specified attribute in the definition to
     * the resulting reference.
     */
    private void applyObjectReferenceAttribute(S_LibraryObjectDefinition def, String attrname, Serializable value)
                                               throws IfsException {
        // A null object stores nothing and leaves the attribute as given in def.
        if (value != null) {
            Long contentRef = null;
            try {
                contentRef = S_Media.storeSerializedObject(m_Session, value);
            } catch (Exception e) {
                throw new IfsException(30057, new Object[] { attrname }, e, this);
            }
            // The serialized value is replaced by its stored reference id as a system-set
            // attribute, which is the value written to the row.
            def.setSystemSetAttribute(attrname, AttributeValue.newAttributeValue(contentRef));
        }
    }

    
    /**
     * Determine if the caller can create this object. This means that the
     * object's type must not be abstract.
     */
    protected void verifyCanCreate(S_LibraryObjectDefinition def) throws IfsException {
        S_ClassObjectData classData = getClassData();
        // Only abstract classes are refused here. Subclasses may add further checks.
        if (classData.isAbstract(m_Session)) {
            String name = classData.getName(m_Session);
            throw new IfsException(30004, new Object[] {name}, this);
        }
    }
    
    
    /**
     * Determine if the caller can update this object. This method
     * is typically overridden in subclasses.
     */
    protected void verifyCanUpdate() throws IfsException {
    }


    /**
     * Determine if the caller can free this object. This method
     * is just a convenience.  By default, there is no checking at all.
     */
    protected void verifyCanFree() throws IfsException {
    }


    /**
     * Determine if the caller can get the contents of this object. By default, the caller needs
     * to be in administration mode to get content. Classes that can store
     * content need to override this method with an implementation that
     * is appropriate for the operating mode.
     */
    protected void verifyCanGetContent(S_ContentObject co) throws IfsException {
        try {
            // Any failure of the administration mode check is reported as 30036, with the original
            // as cause.
            m_Session.verifyAdministrationMode();
        } catch (IfsException e) {
            throw new IfsException(30036, e, this);
        }
    }

    
    /**
     * Determine if the caller can set the content of this object. By default, the caller needs
     * to be in administration mode to set content. Classes that can store
     * content need to override this method with an implementation that
     * is appropriate for the operating mode.
     */
    protected void verifyCanSetContent() throws IfsException {
        try {
            // Any failure of the administration mode check is reported as 30037, with the original
            // as cause.
            m_Session.verifyAdministrationMode();
        } catch (IfsException e) {
            throw new IfsException(30037, e, this);
        }
    }
                

    /**
     * If the supplied library object definition does not have a specified value for
     * an attribute, and there is a value default for the attribute,
     * then assign the default value as specified by the value default object.
     */
    private void applyValueDefault(S_LibraryObjectDefinition def) throws IfsException {
        
        S_ClassObjectData classData = getClassData();
        // Defaults apply only when def has no value object at all. An explicit null value is kept.
        S_AttributeData[] attributeDatas = classData.getEffectiveClassAttributeData(m_Session);
        int length = (attributeDatas == null) ? 0 : attributeDatas.length;
        for (int i = 0; i < length; i++) {
            S_AttributeData attributeData = attributeDatas[i];
            S_ValueDefault valueDefault = determineValueDefault(attributeData, def);
            if (valueDefault != null) {
                String attributeName = attributeData.getName(m_Session);
                AttributeValue av = def.getAttribute(attributeName);
                
                // If the library object definition does not have a value for the given attribute,
                // and a default value is known, then set the default value.
                
                if (av == null) {
                    // The default is copied so later changes to def do not alter the value default
                    // object.
                    av = valueDefault.getPropertyValue();

                    av = AttributeValue.newAttributeValue(av);     // Use a copy of the default value
                    def.setAttribute(attributeName, av);
                }
            }
        }        
    }
    
    
    /**
     * Determine what the value default is for a given attribute data.
     * @param attributeData    The attribute data in force
     * @param def    The definition object in force.
     */
    protected S_ValueDefault determineValueDefault(S_AttributeData attributeData, S_LibraryObjectDefinition def) throws IfsException {

        // Subclasses can override this to choose a default per definition.
        return (attributeData == null) ? null : attributeData.getValueDefault(m_Session);
    }



    /**
     * Determine if the caller has specified all required attributes in the definition. This
     * means verifying that each required attribute is specified in the object
     * definition. If a required attribute is not in the definition,
     * an exception is thrown.
     */
    private void checkRequiredForInsert(S_LibraryObjectDefinition def) throws IfsException {

        // Only check if we're in normal mode.

        if (m_Session.isAdministrationMode())
            return;

            
        S_ClassObjectData classData = getClassData();
        
        S_AttributeData[] attributeDatas = classData.getEffectiveClassAttributeData(m_Session);
        int length = (attributeDatas==null) ? 0 : attributeDatas.length;
        
        for (int i = 0; i < length; i++) {
            S_AttributeData attributeData = attributeDatas[i];
            String name = attributeData.getName(m_Session);
            // Every effective attribute of the class is checked, not only those in the definition.
            // A required attribute absent from def fails unless applyValueDefault or a hook filled
            // it in.
            AttributeValue av = def.getAttribute(name);
            checkRequired(attributeData, av);
        }
    }


    
    /**
     * Verify that no required attribute is set to an empty value by the definition.
     * This is different from checkRequiredForInsert in that required attributes
     * don't necessarily have to be specified in the update definition.
     */
    private void checkRequiredForUpdate(S_LibraryObjectDefinition def) throws IfsException {
    
        // Only check if we're in normal mode.
        
        if (m_Session.isAdministrationMode()) 
            return;

        S_ClassObjectData classData = getClassData();
        AttributeValue[] avs = def.getAttributes();
        int length = (avs==null) ? 0 : avs.length;

        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];
            // def.getAttributes() is assumed to hold no null entries here. Attributes unknown to
            // the class are passed over.
            String name = av.getName();
            S_AttributeData attributeData = classData.getEffectiveClassAttributeData(name, m_Session);
            if (attributeData != null) {
                checkRequired(attributeData, av);
            }
        }
    }


    /**
     * Verify that a required attribute meets its criteria.
     */
    private void checkRequired(S_AttributeData attributeData, AttributeValue av) throws IfsException {

        if (attributeData.isRequired(m_Session)) {

            // If there was a non-null attribute value object, determine if it is
            // really set or not.

            boolean specified = (av != null);
            if (specified) {
                int attributeDataType = attributeData.getDatatype(m_Session);
                int avDataType = av.getDataType();
                
                // When the value's datatype matches the attribute's, only an explicit null value
                // counts as unset. Otherwise the value is converted to the attribute's type and
                // tested below.
                if (attributeDataType == avDataType) {
                    specified = !av.isNullValue();
                } else {
                    specified = false;
                    
                    try {
                        Long obj;
                        Long[] objs;
                        
                        switch (attributeDataType) {
                        
                        case 2:
                            String s=av.getString(m_Session);
                            specified = (s != null);
                            break;
                            
                        case 4:
                            Integer i=av.getIntegerObject(m_Session);
                            specified = (i != null);
                            break;
                            
                        case 1:
                            Date date=av.getDate(m_Session);
                            specified = (date != null);
                            break;
                        
                        case 5:
                            Boolean b=av.getBooleanObject(m_Session);
                            specified = (b != null);
                            break;
                            
                        case 3:
                            Double d=av.getDoubleObject(m_Session);
                            specified = (d != null);
                            break;
                        
                        case 8:
                            Long l=av.getLongObject(m_Session);
                            specified = (l != null);
                            break;
                            
                        // For datatypes 10, 11, 9 and 7, which checkClassDomain reads as single
                        // objects, an id of 0 counts as unset just like null. Datatype 12 below
                        // accepts 0.
                        case 10:
                            obj = av.getLongObject(m_Session);
                            specified = (obj != null && obj.longValue() != 0);
                            break;
                        case 11:
                            obj = av.getLongObject(m_Session);
                            specified = (obj != null && obj.longValue() != 0);
                            break;
                        case 9:
                            obj = av.getLongObject(m_Session);
                            specified = (obj != null && obj.longValue() != 0);
                            break;
                        case 7:
                            obj = av.getLongObject(m_Session);
                            specified = (obj != null && obj.longValue() != 0);
                            break;
                            
                        case 12:
                            obj = av.getLongObject(m_Session);
                            specified = (obj != null);
                            break;
                            
                        case 16:
                            String[] ss=av.getStringArray(m_Session);
                            specified = (ss != null);
                            break;
                            
                        case 18:
                            Integer[] ii=av.getIntegerObjectArray(m_Session);
                            specified = (ii != null);
                            break;
                            
                        case 15:
                            Date[] dates=av.getDateArray(m_Session);
                            specified = (dates != null);
                            break;
                        
                        case 19:
                            Boolean[] bb=av.getBooleanObjectArray(m_Session);
                            specified = (bb != null);
                            break;
                            
                        case 17:
                            Double[] dd=av.getDoubleObjectArray(m_Session);
                            specified = (dd != null);
                            break;
                        
                        case 22:
                            Long[] ll=av.getLongObjectArray(m_Session);
                            specified = (ll != null);
                            break;
                            
                        case 24:
                            objs = av.getLongObjectArray(m_Session);
                            specified = (objs != null);
                            break;
                        case 25:
                            objs = av.getLongObjectArray(m_Session);
                            specified = (objs != null);
                            break;
                        case 23:
                            objs = av.getLongObjectArray(m_Session);
                            specified = (objs != null);
                            break;
                        case 21:
                            objs = av.getLongObjectArray(m_Session);
                            specified = (objs != null);
                            break;
                            
                        }
                    
                    } catch (Exception e) {
                        // Conversion failed, so the value is of another type
                        // and is treated as specified.
                        specified = true;
                    }
                }
            }

            // The required attribute is not specified, raise an error.
            
            if (!specified) {
                // A datatype not listed in the switch leaves specified false, so a required
                // attribute of such a type fails whenever its value's datatype differs. A
                // conversion that throws counts as specified instead.
                String name = attributeData.getName(m_Session);
                throw new IfsException(30012, new Object[] {name});
            }
        }
    }






    /**
     * Determine whether or not the class domain restrictions are met by the
     * definition.  For every object type attribute that is set, every object
     * that is assigned to the attribute must be a member of the attribute's class domain.
     */
    private void checkClassDomain(S_LibraryObjectDefinition def) throws IfsException {

        S_ClassObjectData classData = getClassData();
        
        AttributeValue[] avs = def.getAttributes();
        int length = (avs==null) ? 0 : avs.length;

        // For each object type attribute,

        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];
            String name = (av==null) ? null : av.getName();
            S_AttributeData attributeData = (name == null) ? null : classData.getEffectiveClassAttributeData(name, m_Session);
            int datatype = (attributeData == null) ? 0 : attributeData.getDatatype(m_Session);

            if (Attribute.attributeDataTypeIsObjectType(datatype)) {

                S_LibraryObject[] slos = null;
                
                try {
                    switch (datatype) {
                    
                    case 10:
                        slos = new S_LibraryObject[] { (S_SystemObject) av.getSystemObject(m_Session) };
                        break;
                    case 11:
                        slos = new S_LibraryObject[] { (S_PublicObject) av.getPublicObject(m_Session) };
                        break;
                    case 9:
                        slos = new S_LibraryObject[] { (S_SchemaObject) av.getSchemaObject(m_Session) };
                        break;
                    case 7:
                        slos = new S_LibraryObject[] { (S_DirectoryObject) av.getDirectoryObject(m_Session) };
                        break;
                        
                    case 24:
                        slos = (S_SystemObject[]) av.getSystemObjectArray(m_Session);
                        break;
                    case 25:
                        slos = (S_PublicObject[]) av.getPublicObjectArray(m_Session);
                        break;
                    case 23:
                        slos = (S_SchemaObject[]) av.getSchemaObjectArray(m_Session);
                        break;
                    case 21:
                        slos = (S_DirectoryObject[]) av.getDirectoryObjectArray(m_Session);
                        break;
                        
                    default:
                        throw new IfsException(10400,new Object[]{new Integer(datatype)},this);
                    }
                } catch (IfsException e) {
                    // A definition with id 96 is exempt from this failure.
                    Long id = def.getId();
                    // When the exemption applies, slos stays null. The class domain loop below
                    // then checks nothing for this attribute.
                    if (id == null || !id.equals(new Long(96))) {
                        throw new IfsException(30021, new Object[] {name}, e, this);
                    }
                }
                
                // Verify that the objects are members of the class domain.
                
                S_ClassDomain scd = determineClassDomain(attributeData, def);
                
                if (scd != null) {
                    // Single-object datatypes are wrapped in a one-element array, so scalar and
                    // array attributes share this loop.
                    int elementCount = (slos == null) ? 0 : slos.length;
                    for (int j=0; j<elementCount; j++) {
                        S_LibraryObject slo = slos[j];
                        Long classId = (slo==null) ? null : slo.getClassId();
    
                        // Null objects and objects without a class id are passed over. Only a
                        // known class outside the domain fails.
                        if (classId != null && !scd.isClassInClassDomain(classId)) {
                            throw new IfsException(30022, new Object[] {name}, this);
                        }
                    }
                }
            }
        }
    }


    /**
     * Determine what the class domain is for a given attribute data.
     * @param attributeData    The attribute data in force
     * @param def    The definition object in force.
     */
    protected S_ClassDomain determineClassDomain(S_AttributeData attributeData, S_LibraryObjectDefinition def) throws IfsException {

        // Subclasses can override this to choose a different class domain per definition.
        return (attributeData == null) ? null : attributeData.getClassDomain(m_Session);
    }


    /**
     * Determine whether or not the value domain restriction specified in the
     * definition is valid.  For every attribute that is set, the attribute's
     * value must be a member of the attribute's value domain.
     */
    private void checkValueDomain(S_LibraryObjectDefinition def) throws IfsException {
        
        S_ClassObjectData classData = getClassData();
        
        AttributeValue[] avs = def.getAttributes();
        int length = (avs==null) ? 0 : avs.length;
        
        // For each attribute with a value domain,
        
        for (int i = 0; i < length; i++) {
            AttributeValue av = avs[i];

            // Subclasses can override determineValueDomain to change or skip the domain for an
            // attribute.
            S_ValueDomain vd = determineValueDomain(av, classData, def);
            if (vd != null && !vd.isAttributeValueInValueDomain(av)) {
                String name = (av==null) ? null : av.getName();
                throw new IfsException(30023, new Object[] {name}, this);
            }
        }
    }


    /**
     * Determine what the value domain is for a given attribute value.
     * Returns null if the value domain is not to be validated.
     * @param av    The attribute value in force
     * @param classData    The class of the corresponding attribute
     * @param def    The definition object in force.
     */
    protected S_ValueDomain determineValueDomain(AttributeValue av, S_ClassObjectData classData, S_LibraryObjectDefinition def) throws IfsException {

        // If there is no attribute value given, then just return null.

        String name = (av==null) ? null : av.getName();

        // Derive the attribute data and the value domain for that attribute.

        S_AttributeData attributeData = (name == null) ? null : classData.getEffectiveClassAttributeData(name, m_Session);
        S_ValueDomain vd = (attributeData == null) ? null : attributeData.getValueDomain(m_Session);
        // A value domain is enforced only when the attribute has validation enabled. Returning
        // null skips the check.
        if (vd != null && !attributeData.isValidateValueDomain(m_Session)) {
            vd = null;
        }
        return vd;
    }
    
    
    /**
     * Add an entry to the auditlog if auditing is being performed for this operation.
     */
    protected void addAuditEntry(long auditid, Object[] parameters) throws IfsException {

        S_LibraryService service = getService();
        Localizer loc = service.getLocalizer();

        AuditLogWriter audit = m_Session.getAuditLogWriter();            
        // Without an audit log writer, nothing is audited.
        if (audit != null) {
            Long classid=getClassId();
            if (audit.isAudited(m_Session, classid, auditid)) {
                String strPayload = audit.getLocalizedAuditEntry(loc, auditid, parameters);
                audit.insertAuditEntry(m_Session, this, auditid, strPayload);
            }
        }
    }

    
    /**
     * Convert the data objects in the vector into library objects
     * and store them in the array, which must have the same size as the vector.
     */
    protected static void copyVectorToLibraryObjectArray(S_LibrarySession sess, 
                                                         Vector vector, 
                                                         S_LibraryObject [] objs)
                                                         throws IfsException {

        int size = (vector == null) ? 0 : vector.size();
        int arraylen = (objs == null) ? 0 : objs.length;

        // The vector and the array must be of the same size.
        
        if (size != arraylen) {
            // The sizes must match exactly. A null vector and a null array both count as size 0
            // and pass.
            throw new IfsException(9999,
                                    new Object[] { "{IFS-9999-0-18}" },
                                    sess);
        }
        
        // Overlay the library objects on the array.
        
        if (size > 0) {
            int i = 0;

            Enumeration e = vector.elements();

            while (e.hasMoreElements()) {
                // Every element must be an S_LibraryObjectData, and objs is filled in vector
                // order.
                S_LibraryObjectData slod = (S_LibraryObjectData) e.nextElement();
                objs[i] = sess.getLibraryObject(slod);
                i++;
            }
        }
    }
}
