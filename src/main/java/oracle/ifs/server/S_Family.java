package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
    Implements the Family public object.
**/
public class S_Family
extends 
S_TiePublicObject
{
    /** Fetch an existing public object
    **/
    protected S_Family(S_LibrarySession session
                                    , S_LibraryObjectData data) 
    throws IfsException
    {
        super(session, data);
    }


    /** Create a non-existing public object
    **/
    protected S_Family(S_LibrarySession session, Long classId) 
    throws IfsException
    {
        super(session, classId);
    }

    /** Do the object definition copy.
    **/
    protected void deriveDefinition(S_LibraryObjectDefinition def) 
    throws IfsException
    {
        // The parent's attributes are copied here, so the removals below must come after this call
        // or they would be added back.
        super.deriveDefinition(def);
        //The derived definition will uplift all attributes from the parent
        //definition -- we don't want these two here.
        def.removeAttribute("DEFAULTVERSIONDESCRIPTION");
        def.removeAttribute("PRIMARYVERSIONSERIES");

        // Every version series of the family is recorded as a referenced public object of the new
        // definition. This fetch throws 34606 when the family has no series, so it never returns
        // an empty list.
        Vector vss = getAllVersionSeriesDatas();
        if (vss != null)
        {
            Enumeration e = vss.elements();
            while (e.hasMoreElements())
            {
                S_LibraryObjectData data = 
                    (S_LibraryObjectData)e.nextElement();
                Long id = data.getId();
                def.addReferencedPublicObject(id);
            } //end while
        }
    } //end deriveDefinition()

    
    /**
        Copy family to create a new object.
        The copy is made from the family's resolved object;
        S_Family.copy() simply returns that object's copy.
    **/
    protected S_LibraryObject copy(OperationState opState
                                , S_LibraryObjectDefinition def)
    throws IfsException
    {
        // The copy comes from the resolved object, not from the family itself. With no resolved
        // object the result is null.
        S_PublicObject resolvedObj = getResolvedObject();
        S_LibraryObject copiedObj = resolvedObj == null
                ? null
                : resolvedObj.copy(opState, def);
        return copiedObj;
    } //end copy()

    /** Handle the cascades issued by the version series of this family.
    **/
    protected void handleCascade(OperationState opState
                               , S_LibraryObject source
                               , int cascadeType
                               , S_LibraryObjectDefinition sdef
                               , Object customArg)
    throws IfsException
    {
        // Only the version series cascades are answered here. Every other type falls through to
        // the superclass.
        boolean handled = false;
        switch (cascadeType)
        {
            case CASCADE_OP_FREE_VERSIONSERIES_TO_FAMILY:
                {
                    // The checks are skipped while a free is already in progress on this
                    // family. A null opState always runs them. Order matters: the primary-series
                    // test runs before the lock and permission checks.
                    if (opState == null || 
                        !opState.isOperationInProgress(this, OperationState.OPERATIONTYPE_FREE))
                    {
                        verifyVersionSeriesCanBeDeleted(source);
                        verifyObjectNotLocked();
                        verifyCanRemoveVersionSeries();
                    }
                    handled = true;
                }
                break;
            case CASCADE_OP_DELETE_VERSIONSERIES_TO_FAMILY:
                {
                    // This is the same check set as for a free, but it is gated on a delete instead.
                    if (opState == null || 
                        !opState.isOperationInProgress(this
                                                    , OperationState.OPERATIONTYPE_DELETE))
                    {
                        verifyVersionSeriesCanBeDeleted(source);
                        verifyObjectNotLocked();
                        verifyCanRemoveVersionSeries();
                    }
                    handled = true;
                }
                break;
            case CASCADE_OP_UNDELETE_VERSIONSERIES_TO_FAMILY:
                {
                    // The undelete only requires that the family is not locked; no permission is
                    // checked.
                    verifyObjectNotLocked();
                    handled = true;
                }
                break;
        } 
        if (!handled)
        {
            super.handleCascade(opState, source, cascadeType, sdef, customArg);
        }
    } //end handleCascade()
    
    /**
        Cascade the free to all version series of this family.
    **/
    protected void cascadeFree(OperationState opState, S_LibraryObjectDefinition def) 
    throws IfsException
    {
        // The family's own free runs before each series gets the free cascade, with this family as
        // source.
        super.cascadeFree(opState, def);

        try
        {
            // The finally restores the session state even when a cascade throws partway through
            // the loop.
            m_Session.pushSessionState(true, false);
            Vector v = getAllVersionSeriesDatas();
            // The fetch throws for a family with no series, so this loop runs at least once.
            S_LibraryObject[] slos = m_Session.getLibraryObjects(v);
            for (int i = 0; i < slos.length; i++)
            {
                S_VersionSeries vs = (S_VersionSeries)slos[i];
                issueCascade(
                        vs
                        , opState
                        , this
                        , CASCADE_OP_FREE_FAMILY_TO_VERSIONSERIES
                        , null
                        , null);
            } //end for i..
        }
        finally
        {
            m_Session.popSessionState();
        }
    }

    /**
        Cascade the delete to all version series of this family.
    **/
    protected void cascadeDelete(OperationState opState, S_LibraryObjectDefinition def) 
    throws IfsException
    {
        // The family's own delete runs first; then each series gets the delete cascade.
        super.cascadeDelete(opState, def);
        
        try
        {
            m_Session.pushSessionState(true, false);
            Vector v = getAllVersionSeriesDatas();
            S_LibraryObject[] slos = m_Session.getLibraryObjects(v);
            for (int i = 0; i < slos.length; i++)
            {
                S_VersionSeries vs = (S_VersionSeries)slos[i];
                issueCascade(
                        vs
                        , opState
                        , this
                        , CASCADE_OP_DELETE_FAMILY_TO_VERSIONSERIES
                        , null
                        , null);
            } //end for i..
        }
        finally
        {
            m_Session.popSessionState();
        }
    }

    /**
        Cascade the undelete to all version series of this family.
    **/
    protected void cascadeUndelete(OperationState opState, S_LibraryObjectDefinition def) 
    throws IfsException
    {
        // The family's own undelete runs first; then each series gets the undelete cascade.
        super.cascadeUndelete(opState, def);

        try
        {
            m_Session.pushSessionState(true, false);
            Vector v = getAllVersionSeriesDatas();
            S_LibraryObject[] slos = m_Session.getLibraryObjects(v);
            for (int i = 0; i < slos.length; i++)
            {
                S_VersionSeries vs = (S_VersionSeries)slos[i];
                issueCascade(
                        vs
                        , opState
                        , this
                        , CASCADE_OP_UNDELETE_FAMILY_TO_VERSIONSERIES
                        , null
                        , null);
            } //end for i..
        }
        finally
        {
            m_Session.popSessionState();
        }
    }



    /**
        Family-specific update rules. 
    **/
    protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def) 
    throws IfsException
    {
        super.extendedPreUpdate(opState,def);
        // The primary series is checked before the default description, so a bad primary series is
        // reported first.
        checkPrimaryVersionSeries(def);
        checkDefaultVersionDescription(def);
    } //end extendedPreUpdate()

    /**
        Verify updates of pri ver series.
    **/
    protected void checkPrimaryVersionSeries(S_LibraryObjectDefinition def) 
    throws IfsException
    {
        AttributeValue av;
        av = def.getAttribute("PRIMARYVERSIONSERIES");
        // An absent or null value skips both the permission check and the membership test.
        if (av != null && !av.isNullValue()) 
        {
            //This is a very restricted permission.
            verifyCanSetDefaultVersionAttributes();
            S_VersionSeries vs = (S_VersionSeries)av.getPublicObject(m_Session);
            // A series from another family is rejected with 34400.
            if (!equals(vs.getFamily())) //not member of this fam
            {
                throw new IfsException(34400, this);
            }
        }
    } 

    /**
        Verify updates of def ver desc.
    **/
    protected void checkDefaultVersionDescription(S_LibraryObjectDefinition def) 
    throws IfsException
    {
        AttributeValue av;
        av = def.getAttribute("DEFAULTVERSIONDESCRIPTION");
        if (av != null && !av.isNullValue()) 
        {
            //This is a very restricted permission.
            verifyCanSetDefaultVersionAttributes();
            S_VersionDescription vd =
                      (S_VersionDescription)av.getPublicObject(m_Session);
            // A description from another family is rejected with 34401.
            if (!equals(vd.getFamily())) //not member of this fam
            {
                throw new IfsException(34401, this);
            }
        }
    }


    /**
        @see S_PublicObject#determineResolvedObject
    **/
    protected S_PublicObject determineResolvedObject() 
    throws IfsException
    {
        // The default version description takes precedence. The primary version series is used
        // only when no description is set; getPrimaryVersionSeries throws 9996 instead of
        // returning null.
        S_PublicObject po = 
            (S_PublicObject)getDefaultVersionDescription();
        if (po == null)
        {
            po = getPrimaryVersionSeries();
        }
        return po.determineResolvedObject();
    }

    /**
        Create a new series in this family.
        
        @param vddef is the fully detailed version description definition.
    **/
    protected S_VersionDescription 
    newSecondaryVersionSeries(S_LibraryObjectDefinition vddef)
    throws IfsException
    {
        //Verify that the user has necessary authorization. 
        verifyObjectNotLocked();
        // The lock is checked before the add-series permission.
        verifyCanAddVersionSeries(); 
        //Prepare initial attributes for the new VS.
        AttributeValue av = AttributeValue.newAttributeValue(this);
        // FAMILY is set to this family as a system-set attribute. This is the value that
        // getFamily() is later compared against in the membership checks.
        av.setName("FAMILY");
        vddef.setSystemSetAttribute(av);
        //Create the new version description.
        return (S_VersionDescription)m_Session.newPublicObject(vddef);
    }

    /**
        Get the default version description.
    * @return the default version description, or null if there is none
    **/
    protected S_VersionDescription 
    getDefaultVersionDescription()
    throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Family.getDefaultVersionDescription");
        
        AttributeValue av = 
                getAttributeByUpperCaseName("DEFAULTVERSIONDESCRIPTION");
        // An absent attribute yields null instead of an error.
        S_VersionDescription dvd = 
            av == null ? null 
                       : (S_VersionDescription)av.getPublicObject(m_Session);
        return dvd;
    }
    

    /**
        Get the "primary version series".
    * @return S_VersionSeries
    **/
    protected S_VersionSeries getPrimaryVersionSeries()
    throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Family.getPrimaryVersionSeries");
        AttributeValue av; 
        av = getAttributeByUpperCaseName("PRIMARYVERSIONSERIES");
        // Unlike the default description, a missing or null primary series raises 9996.
        if (av != null && !av.isNullValue())
        {
            return
                (S_VersionSeries)av.getPublicObject(m_Session);
        }
        else
        {
            throw new IfsException(9996, new Object[] { "{IFS-9996-0-07}" }, this);
        }
    }


    /**
        Get the selector and use it to return the data of all version series
    * @return Vector of version series datas
    **/
    protected Vector
    getAllVersionSeriesDatas()
    throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Family.getAllVersionSeries");
        Vector v = null;
        try
        {
            // Deleted-object filtering is switched off for this lookup. The state pushed here is
            // popped in the finally.
            m_Session.pushFilterDeletedObjectsMode(false);
            S_VersionSeriesSelector sel = 
                (S_VersionSeriesSelector)
                        m_Session.findSelectorInCache("VERSIONSERIES");
            v = sel.selectAllVersionSeries(m_Id);
        }
        finally
        {
            m_Session.popSessionState();
        }
        // Callers never receive null or an empty vector; 34606 carries the family id.
        if (v == null || v.isEmpty())
        {
            throw new IfsException(34606, new Object[] { getId() }, this);
        }
        return v;
    } //end getAllVersionSeriesDatas()

    /**
        Get the selector and use it to return all version series
    * @return S_VersionSeries[]
    **/
    public S_VersionSeries[]
    getAllVersionSeries()
    throws IfsException
    {
        Vector items = getAllVersionSeriesDatas();
        return S_VersionSeries.vectorToSVersionSeriesArray(m_Session, items);
    } //end getAllVersionSeries()


    /**
        Create a new default definition for creating a family
        @return properly initialized object definition
    **/
    protected static S_LibraryObjectDefinition
    createDefaultDefinition(S_LibrarySession sess)
    throws IfsException
    {
        sess.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Family.createDefaultDefinition");
        //Look up class.
        S_ClassObjectData familyClassData = 
            sess.findClassData("FAMILY");

        // Raises 10405 naming the class when no FAMILY class data is found.
        if (familyClassData == null)
            throw new IfsException(10405, new Object[] { "FAMILY" }, sess);
        Long familyClassId = familyClassData.getId();
        // The definition carries only the class id; all attributes are left to the caller.
        S_LibraryObjectDefinition lod = 
            new S_LibraryObjectDefinition(familyClassId);
        return lod;
    } //end createDefaultDefinition()

    
    /**
        Verify that the user has add VS permission.
    **/
    protected void 
    verifyCanAddVersionSeries()
    throws IfsException
    {
        // The mask is checked against this object, and 30052 is the error raised when it is
        // missing.
        verifyPublicObjectPermission(
                                AccessLevel.ACCESSLEVEL_ADDVERSIONSERIES
                              , 30052);
    }

    /**
        Verify that the user has remove VS permission.
    **/
    protected void 
    verifyCanRemoveVersionSeries()
    throws IfsException
    {
        verifyPublicObjectPermission(
                                AccessLevel.ACCESSLEVEL_REMOVEVERSIONSERIES
                              , 30053);
    }
    
    /**
        Verify that the user has permission to set the def ver series and desc.
    **/
    protected void 
    verifyCanSetDefaultVersionAttributes()
    throws IfsException
    {
        verifyPublicObjectPermission(
            AccessLevel.ACCESSLEVEL_SETDEFAULTVERSION
          , 30062);
    }


    /**
        Verify that the VS can be deleted.
    **/
    protected void
    verifyVersionSeriesCanBeDeleted(S_LibraryObject vs)
    throws IfsException
    {
        // The primary series of a family cannot be removed (34609). A null argument passes.
        // getPrimaryVersionSeries throws 9996 if no primary series is set.
        if (vs != null && vs.equals(getPrimaryVersionSeries()))
        {
            throw new IfsException(34609
                      , this);
        }
    }
}
