/*
 * Relationship linking a group on the left to a member on the right. Insert requires both ends and
 * always runs a database cycle check inside a read-only transaction; that transaction is completed
 * on success and aborted on failure. Free cascades from either end stop here and never reach the
 * superclass. A copy cascade adds the same right member, not a copy of it, to the cloned group.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;
import oracle.jdbc.driver.OracleCallableStatement;

public class S_GroupMemberRelationship extends S_TieRelationship
{
    public static final String CLASS_NAME = "GROUPMEMBERRELATIONSHIP";

    protected S_GroupMemberRelationship(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    protected S_GroupMemberRelationship(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
    
    protected void handleCascade(OperationState opState,
                                 S_LibraryObject source,
                                 int cascadeType,
                                 S_LibraryObjectDefinition sdef,
                                 Object customArg) throws IfsException
    {
        boolean handled = false;
        switch(cascadeType) {
        // The free cascades from a public object are absorbed here and never reach the superclass.
        case CASCADE_OP_FREE_PUBLICOBJECT_TO_LEFT_RELATIONSHIP:
        handled = true;
        break;
        
        // Setting handled keeps the superclass from running for this free cascade.
        case CASCADE_OP_FREE_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
        handled = true;
        break;

        // For a copy cascade, the right object itself, not a copy, becomes a member of the group clone
        // in customArg. It must be an S_DirectoryObject, and customArg must be an
        // S_DirectoryGroup. The pushed state is always popped.
        case CASCADE_OP_COPY_PUBLICOBJECT_TO_RIGHT_RELATIONSHIP:
        {
            try
            {
                // The pushed state is popped in finally, even if a cast or addMember throws.
                m_Session.pushSessionState(true, false);
     
                AttributeValue av = getAttributeByUpperCaseName("RIGHTOBJECT");
                S_PublicObject rightPo = (S_PublicObject) av.getPublicObject(m_Session);
                // When the right object is the cascade source itself, nothing is added.
                if (!source.equals(rightPo))
                {
                    opState.getInitialDefinition();
                    S_DirectoryGroup leftClone = (S_DirectoryGroup) customArg;
                    S_LibraryObjectDefinition reldef = getDefinition();
                    // Throws ClassCastException if customArg is not an S_DirectoryGroup or the
                    // right object is not an S_DirectoryObject.
                    leftClone.addMember((S_DirectoryObject)rightPo, reldef);
                }
            }
            finally
            {
                m_Session.popSessionState();
            }
        }
        // Although it sits outside the case block, it comes before break, so it applies only to
        // the copy case and only when no exception escaped.
        handled = true;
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

        AttributeValue loAV = def.getAttribute("LEFTOBJECT");
        AttributeValue roAV = def.getAttribute("RIGHTOBJECT");
        
        Long lo = (loAV == null)? null: loAV.getLongObject(m_Session);
        Long ro = (roAV == null)? null: roAV.getLongObject(m_Session);
        // Names LEFTOBJECT when both ends are missing; when both are present, the cycle check
        // always follows.
        if ((lo == null) || (ro == null))
            throw new IfsException(9996,
                        new Object[] { (lo == null)? "LEFTOBJECT": "RIGHTOBJECT" }, this);
        
        /* check for a cycle in the group structure
         */
        cycleChecker(lo, ro);
    }
    
    /**
     * Checks to see if a cycle will be created by inserting the new group
     * member relationship.
     *
     * @exception  IfsException
     *               if a cycle would be created or a database error occurs
     **/
    private void cycleChecker(Long group, Long member) throws IfsException
    {
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PRIVATE, "S_GroupMemberRelationship:cycleChecker");

        // Started before the try so both catch blocks can abort the transaction.
        Transaction transaction = m_Session.beginReadonlyTransaction();
        OracleCallableStatement cstmt = null;
            
        try
        {
            cstmt = (OracleCallableStatement) conn.prepareCall(
                                new StringBuffer().
                                    append("begin ? := odm.createsCycle( ").
                                    append(group).
                                    append(", ").
                                    append(member).
                                    append("); end;").toString());
            cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
            m_Session.execute(cstmt);
            // A non-zero result means a cycle. The 10021 error is thrown inside the try, so the
            // IfsException catch aborts the transaction before rethrowing it.
            int result = cstmt.getInt(1);
            if (result != 0)
            {
                throw new IfsException(10021, this);
            }
            // Reached only when the function returned zero.
            m_Session.completeTransaction(transaction);
        }
        catch (SQLException e)
        {
            // The wrapped 32601 is handed to abortTransaction and then thrown, so the transaction
            // is ended before the error leaves this method.
            IfsException e2 = new IfsException(32601, null, e, this);
            m_Session.abortTransaction(transaction, e2);
            trace(TraceLogger.CHANNEL_EXCEPTION, TraceLogger.LEVEL_PRIVATE, "S_GroupMemberRelationship:cycleChecker SQL Error");
            throw e2;
        }
        catch (IfsException e3) 
        {
            m_Session.abortTransaction(transaction, e3);
            throw e3;
        }
        finally
        {
            // Close errors are swallowed so they cannot replace the outcome already decided above.
            if (cstmt != null)
            try { 
                cstmt.close();
            }
            catch (Exception e4)
            {
                    ;
            }
        }
    } 
}
