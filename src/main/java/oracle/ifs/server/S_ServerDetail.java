/*
 * Detail object between a server and its requests. Freeing a detail first frees every request
 * whose master is this detail, under a pushed session state, then posts a DETAILS_CHANGED special
 * event to its server. Inserting a detail posts the same event after the parent's post-insert
 * work. getServer reads the SERVER attribute to find the owner, and getServerRequests lists the
 * children through the cached "SERVERREQUEST" selector.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
 * An S_ServerDetail holds the details of a single server. Its S_Server is
 * sent an event when the detail is inserted or freed.
 */
public class S_ServerDetail extends S_TiePropertyBundle
{

   protected S_ServerDetail(S_LibrarySession ssession,
                            S_LibraryObjectData tablerow)
        throws IfsException
   {
        super (ssession, tablerow);
   }


    protected S_ServerDetail(S_LibrarySession ssession, Long classId)
        throws IfsException
    {
       super (ssession, classId);
    }


    // delete all requests for this detail
    protected void extendedPreFree(OperationState opState,
                                   S_LibraryObjectDefinition def)
        throws IfsException
    {
        super.extendedPreFree(opState,def);

        // since we are cascading the free operation
        // don't perform anymore checks
        try
        {
            // The matching pop in finally restores the session state even when freeing a request
            // or posting the event throws.
            m_Session.pushSessionState(true, false);

            // free all requests for this detail
            removeAllServerRequests(opState);

            // post an event about this detail to its server

            try
            {
                // Only the event step is wrapped: an IfsException from finding the server or from
                // posting it is swallowed so the free goes on, while errors from
                // removeAllServerRequests still propagate.
                S_Server server = getServer();
                if(server != null)
                {
                    Long id = this.getId();
                    // A detail with no id sends 0 as the event value; an id of 42 sends 42L.
                    long idval = (id == null ? 0L : id.longValue());
                    server.postEvent(IfsEvent.EVENTTYPE_SPECIAL,
                                     IfsEvent.EVENTSUBTYPE_DETAILS_CHANGED,
                                     0,
                                     idval);
                }
            }
            catch(IfsException e){}


        }
        finally
        {
            m_Session.popSessionState();
        }

    }
    
     // generate event
   protected void extendedPostInsert(OperationState opState,
                                    S_LibraryObjectDefinition def)
        throws IfsException
    {
	    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PROTECTED,
		     "S_ServerDetail.extendedPostInsert");

	     super.extendedPostInsert(opState,def);

        // This event is sent only after super.extendedPostInsert returns, and unlike the free
        // path, an IfsException here propagates to the insert.
        S_Server server = getServer();
        if(server != null)
        {
			Long id = this.getId();
            long idval = (id == null ? 0L : id.longValue());
            server.postEvent(IfsEvent.EVENTTYPE_SPECIAL,
                             IfsEvent.EVENTSUBTYPE_DETAILS_CHANGED,
                             0,
                             idval);
        }
   }


   protected S_Server getServer()
      throws IfsException
   {
	   trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PROTECTED,
                "S_ServerDetail.getServer");

	   AttributeValue av = getAttributeByUpperCaseName("SERVER");
	   // A missing SERVER attribute gives null, which both event paths read as no server to
	   // notify; the cast requires the referenced object to be an S_Server.
	   S_Server server = (av == null) ? null : (S_Server)av.getPublicObject(m_Session);

	   return server;
   }


   public S_ServerRequest[] getServerRequests(SortSpecification sort)
     throws IfsException
   {
      Vector reqVector = getServerRequestsVector(sort);

      int size = (reqVector == null) ? 0 : reqVector.size();
      // The array length follows the Vector size, so a null Vector gives an empty array and
      // removeAllServerRequests frees nothing.
      S_ServerRequest[] requests = new S_ServerRequest[size];
      S_LibraryObject.copyVectorToLibraryObjectArray(m_Session, reqVector, requests);

      return requests;
   }

    /**
     *  Get a vector of s_serverrequest objects.
     */
   private Vector getServerRequestsVector(SortSpecification sort)
       throws IfsException
   {
      S_ServerRequestSelector sel = (S_ServerRequestSelector)
                    m_Session.findSelectorInCache("SERVERREQUEST");

      // Selects the requests whose master, named "SERVERDETAIL", has this detail's id; the null
      // sort from removeAllServerRequests is passed through.
      Vector v = sel.selectObjectsByMasterId(m_Id, "SERVERDETAIL", sort);

      return v;
   }


    /**
     * Delete all S_ServerRequests linked to this S_ServerDetail.
     */
   private void removeAllServerRequests(OperationState opState)
      throws IfsException
   {
      S_ServerRequest[] requests = getServerRequests(null);

      int length = (requests == null) ? 0 : requests.length;

      for(int i=0; i<length; i++)
      {
         requests[i].free(opState);
      }
   }
}
