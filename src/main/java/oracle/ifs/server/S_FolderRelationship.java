/*
 * Models a relationship from a left object to a right object, as used between folders and their
 * items. Before insert it requires both ends. It then asks the database function odm.createsCycle
 * whether the new link would close a loop, but only when self cycles are not allowed and no folder
 * index service is present. In a copy cascade it copies the right object and attaches the copy to
 * the cloned folder. Its associated insert, free, add and remove hooks are empty, so those steps
 * do nothing in this class.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.jdbc.driver.OracleCallableStatement;

public class S_FolderRelationship extends S_TieRelationship
{
    
    public static final String CLASS_NAME = "FOLDERRELATIONSHIP";

    protected S_FolderRelationship(S_LibrarySession session, S_LibraryObjectData data)
                throws IfsException
    {
        super(session, data);
    }

    protected S_FolderRelationship(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
    
    /**
     * For the copy cascade, the right object is copied and the copy is added to the folder clone
     * passed in customArg, using this relationship's definition. Every other type goes to the
     * superclass.
     */
    protected void handleCascade(OperationState opState,
                                 S_LibraryObject source,
                                 int cascadeType,
                                 S_LibraryObjectDefinition sdef,
                                 Object customArg) throws IfsException
    {
        // Stays false for every cascade type not listed in the switch, so those types go to the
        // superclass.
        boolean handled = false;
        switch(cascadeType)
        {
        case CASCADE_OP_COPY_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
        {
            try
            {
                // The pushed state is popped in finally, even when the copy or addReference
                // throws.
                m_Session.pushSessionState(true, false);
     
                AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
                S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
                // When the right object is the cascade source itself, nothing is copied or added.
                if (!source.equals(rightPo))
                {
                    opState.getInitialDefinition();
                    // The copy, not the original, is linked to the cloned folder using this
                    // relationship's own definition. customArg must be an S_Folder, or the cast
                    // throws ClassCastException.
                    S_PublicObject rightClone = (S_PublicObject) rightPo.copy(opState, null);
                    S_Folder leftClone = (S_Folder) customArg;
                    S_LibraryObjectDefinition reldef = getDefinition();
                    leftClone.addReference(rightClone, reldef);
                 }
            }
            finally
            {
                m_Session.popSessionState();
            }
            // Set after the finally block, so it is reached only when the copy path completed
            // without throwing.
            handled = true;
        }
        break;

        }
        if (!handled)
        {
            super.handleCascade(opState, source, cascadeType, sdef, customArg);
        }
    }

    
    protected void extendedPreInsert(OperationState opState,
                                     S_LibraryObjectDefinition def)
                throws IfsException
    {
        super.extendedPreInsert(opState, def);

        // The ids are read from the definition being inserted, not from this object's stored
        // attributes.
        AttributeValue loAV = def.getAttribute("LEFTOBJECT");
        AttributeValue roAV = def.getAttribute("RIGHTOBJECT");
        AttributeValue selfAV = (AttributeValue) def.getSystemOption(
                "InitialSelfCycle");
        
        Long lo = (loAV == null)? null: loAV.getLongObject(m_Session);
        Long ro = (roAV == null)? null: roAV.getLongObject(m_Session);
        boolean allowSelfCycle = false;
        // A missing or null InitialSelfCycle option leaves self cycles disallowed, so the cycle
        // check can still run.
        if (selfAV != null && !selfAV.isNullValue())
            allowSelfCycle = selfAV.getBoolean(m_Session);
        
        // Reports the first missing end; when both are null, the error names LEFTOBJECT.
        if ((lo == null) || (ro == null))
            throw new IfsException(9996,
                        new Object[] { (lo == null)? "LEFTOBJECT": "RIGHTOBJECT" }, this);

        else if (!allowSelfCycle){
            // When a folder index service is present, this method skips the database cycle check
            // entirely.
            S_LibraryService ls = getService();
            FolderIndexService fi = ls.getFolderIndexService();
        
        
        /* check for a cycle in the folder structure, but only if no
         * folder index service is available.
         */
        if (fi == null) 
            cycleChecker(lo, ro);
    	}
    }
    
    /**
     * Checks to see if a cycle will be created by inserting the new folder
     * relationship.
     *
     * @exception  IfsException
     *               if a cycle would be created or a database error occurs
     **/
    private void cycleChecker(Long parentFolder, Long subFolder) throws IfsException
    {
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PRIVATE, "S_FolderRelationship:cycleChecker");

        OracleCallableStatement cstmt = null;
            
        try
        {
            // The two ids are written into the call text. Only the function result is bound, as an
            // integer out parameter at position 1.
            cstmt = (OracleCallableStatement) conn.prepareCall(
                                new StringBuffer().
                                    append("begin ? := odm.createsCycle( ").
                                    append(parentFolder).
                                    append(", ").
                                    append(subFolder).
                                    append("); end;").toString());
            cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
            m_Session.execute(cstmt);
            int result = cstmt.getInt(1);
            // Any non-zero result means the link would create a cycle and is reported as 32600;
            // zero lets the insert continue.
            if (result != 0)
            {
                throw new IfsException(32600, this);
            }
        }
        catch (SQLException e)
        {
            trace(TraceLogger.CHANNEL_EXCEPTION, TraceLogger.LEVEL_PRIVATE, "S_FolderRelationship:cycleChecker SQL Error");
            // SQL failures become 32601 with the cause attached. The 32600 thrown above is not an
            // SQLException, so it passes through this catch unchanged.
            throw new IfsException(32601, null, e, this);
        }
        finally
        {
            // Close errors are swallowed so they cannot replace the result or an exception already
            // being thrown.
            if (cstmt != null)
            try { 
                cstmt.close();
            }
            catch (Exception e2)
            {
                    ;
            }
        }
    } 
    
    /**
     * This hook and the associated post-insert and post-free hooks below are empty, so inserting
     * or freeing a folder relationship does no associated work in this class.
     */
    protected void associatedPreInsert(OperationState opState,
                                       S_LibraryObjectDefinition def)
                throws IfsException
    {
        // do nothing
    }
    protected void associatedPostInsert(OperationState opState,
                                        S_LibraryObjectDefinition def)
                throws IfsException
    {
        // do nothing
    }

    protected void associatedPostFree(OperationState opState,
                                      S_LibraryObjectDefinition odef)
        throws IfsException
    {
        // do nothing
    }

    /**
     * The add and remove relationship hooks below are also empty, so adding or removing through
     * this class triggers nothing extra.
     */
    protected void extendedPreAddRelationship(OperationState opState, 
                                                  S_PublicObject rightpo,
                                                  S_LibraryObjectDefinition def) throws IfsException
    {
        // do nothing
    }
    
    protected void extendedPostAddRelationship(OperationState opState,
                                                   S_PublicObject rightpo,
                                                   S_LibraryObjectDefinition def) throws IfsException
    {
        // do nothing
    }
    
    protected void extendedPreRemoveRelationship(OperationState opState,
                                                     S_PublicObject rightpo,
                                                     S_LibraryObjectDefinition def) throws IfsException
    {
    }
    
    protected void extendedPostRemoveRelationship(OperationState opState,
                                                      S_PublicObject rightpo,
                                                      S_LibraryObjectDefinition def) throws IfsException
    {
    }
}
