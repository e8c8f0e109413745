/*
 * Server object whose free cascades to its detail objects. Before the server is freed,
 * extendedPreFree pushes a session state, fetches every S_ServerDetail whose master is this server
 * through the cached "SERVERDETAIL" selector, and frees each one. It then pops the state in a
 * finally block, even when a detail free throws. getServerDetails turns the selector's Vector into
 * a typed array, and callers can also use it directly.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class S_Server extends S_TieApplicationObject 
{

   protected S_Server(S_LibrarySession session,
                                S_LibraryObjectData data)
      throws IfsException
   {
      super(session,  data);
   }
   

   protected S_Server(S_LibrarySession session, Long classId)
      throws IfsException
   {
      super(session, classId);
   }

 
   /**
    *  Remove all S_ServerDetails linked to this server.
    */
   protected void extendedPreFree(OperationState opState,
                                  S_LibraryObjectDefinition def)
	   throws IfsException
   {
       super.extendedPreFree(opState,def);

       // since we are cascading the free operation
       // don't perform anymore checks
       try
       {
          // This push must stay paired with the pop in finally, or a failing detail free would
          // leave the pushed state on the session.
          m_Session.pushSessionState(true, false);
          removeAllServerDetails(opState);
       }
       finally
       {
          m_Session.popSessionState();
      }
   }


   public S_ServerDetail[] getServerDetails(SortSpecification sort)
     throws IfsException
   {
       Vector detVector = getServerDetailsVector(sort);

       // A null Vector from the selector gives a zero-length array rather than null, so callers
       // can loop over it without a null check.
       int size = (detVector == null) ? 0 : detVector.size();
       S_ServerDetail[] details = new S_ServerDetail[size];
       S_LibraryObject.copyVectorToLibraryObjectArray(m_Session,detVector,details);

       return details;
   }

    /**
     *  Get a vector of s_serverdetail objects associated with this server.
     */
   private Vector getServerDetailsVector(SortSpecification sort)
       throws IfsException
   {
      S_ServerDetailSelector sel = (S_ServerDetailSelector)
                    m_Session.findSelectorInCache("SERVERDETAIL");

      // Finds the details whose master, named "SERVER", has this object's id; sort may be null, as
      // removeAllServerDetails passes it.
      Vector v = sel.selectObjectsByMasterId(m_Id,"SERVER",sort);

      return v;
   }
 

   /**
    * Delete all S_ServerDetails linked to this S_Server.
    */
   private void removeAllServerDetails(OperationState opState)
      throws IfsException
   {
      S_ServerDetail[] details = getServerDetails(null);

      // getServerDetails always returns an array, so a server with no details gives length 0 and
      // the loop frees nothing.
      int length = (details == null) ? 0 : details.length;

      for(int i=0; i<length; i++)
      {
         details[i].free(opState);
      }
   }
}
