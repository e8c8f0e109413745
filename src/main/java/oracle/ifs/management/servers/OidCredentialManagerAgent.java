package oracle.ifs.management.servers;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Search;
import oracle.ifs.beans.SearchResultObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CredentialNameTokenizer;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.Transaction;
import oracle.ifs.management.domain.IfsServer;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.SearchClassSpecification;

/**
 * Agent server that, on each timer tick, fetches pending credential manager events and reconciles
 * the matching directory users against their credential manager when that manager is an OiD one.
 */
public class OidCredentialManagerAgent extends IfsServer { 
  /**
   * Maps a credential manager name to itself. Only managers confirmed as OiD are stored, so any
   * other manager is queried again for every user. It is created in preRun and must exist before
   * processUser runs.
   */
  private Hashtable		  m_OidCredentialManagers; 

  /** Main program entry point
   */
  public static void main(String[] args) throws Exception { 
    ParameterTable pt = 
      new ParameterTable(args, "parameterfile");
    String       servicename     = pt.getString("IFS.SERVER.Service"); 
    String       schemapassword  = pt.getString("IFS.SERVER.SchemaPassword");

    LibraryService.startService(servicename, schemapassword);

    OidCredentialManagerAgent server = new OidCredentialManagerAgent();

    server.initialize("OidCredentialManagerAgent", servicename, schemapassword, pt, null, 6);
    server.start();
  }

  /** Main constructor
   */
  public OidCredentialManagerAgent() throws IfsException { }

  /** isAgent 
   * This is static per server type and defines this type of server 
   * to be an Agent server
   *
   * @return boolean is this an agent? 
   */
  public boolean isAgent() throws IfsException { 
    return true; 
  }

  /** initialize -
   * only logs that initialization takes place. */
  public void initialize() throws Exception { 
    try { 
      log(4, "Initializing"); 
    } 
    catch (Exception e) { 
      log(2, e); 
      throw e; 
    } 
  }

 /** preRun 
   * preRun implementation. Prior to the 'run' method being called we
   * need to set up a session and start the internal timer. 
   */
  public void preRun() throws Exception { 
    m_OidCredentialManagers = new Hashtable(); 
    connectSession(); 
    startTimer(); 
  }

  /** run processing loop
   */
  public void run() { 
    // A failure in one pass is logged and the loop goes on, so only a stop request ends the
    // server.
    while (!(stopRequested())) { 
      try { 
        // handle thread control request
        handleRequests(); 

        // process queued events
        processEvents(); 

        waitServer();
      } catch (Throwable t) { 
        log(2, t); 
      } 
    }
  }

  /** postRun. 
   * Stops the timer and then disconnects the session. 
   */
  public void postRun() { 
    try { 
      stopTimer(); 
      disconnectSession(); 
    } catch (Throwable t) { 
      log(2, t); 
    } 
  }

  /* ================
   * The following routines support suspend/resume and timer handling.
   * Periodic processing is done in handleTimerExpired.
   */

  /** boolean is this server's processing suspendable */
  public boolean supportsSuspendResume() throws IfsException { 
    // The superclass result is ignored; this server always reports true.
    super.supportsSuspendResume();
    return true; 
  }

  /* Suspending stops the periodic processing. */
  protected void handleSuspendRequest() throws Exception { 
    // stop the timer 
    stopTimer(); 
  } 

  /* Resuming restarts the periodic processing. */
  protected void handleResumeRequest() throws Exception { 
    // start the timer
    startTimer(); 
  } 

  /**
   * All searches and user updates from one tick share one transaction. Any exception aborts the
   * whole batch, so no partial changes are committed.
   */
  protected void handleTimerExpired() throws Exception { 
    super.handleTimerExpired();

    // get a session
    LibrarySession session = checkSession();
    if (session == null) session = getSession(); 

    // search to find users where distinguishedname = ?
    SearchClassSpecification scs = new SearchClassSpecification(); 
    scs.addSearchClass("DIRECTORYUSER"); 
    AttributeQualification aq = new AttributeQualification(); 
    aq.setAttribute("DISTINGUISHEDNAME"); 
    aq.setOperatorType(0); 
    // The "?" is a bind placeholder. The search is built once per tick and reopened for each event
    // with that event's value.
    aq.setValue("?"); 
    AttributeSearchSpecification asp = new AttributeSearchSpecification(); 
    asp.setSearchClassSpecification(scs); 
    asp.setSearchQualification(aq); 
    Search search = new Search(session, asp); 

    Transaction tx = null;
    try 
    { 
      // start a transaction
      tx = session.beginTransaction(); 

      // get the vector of credential manager modification event 
      // information strings
      Vector v = (Vector) session.invokeServerMethod("DYNCredentialManagerGetOidCredentialManagerEvents", null); 
      // A null result from the server method is treated as no pending events.
      int count = v == null ? 0 : v.size(); 
      for (int i = 0; i < count; i++)
      { 
        String[] ss = (String[]) v.elementAt(i); 
        // The second element of each event is matched against DISTINGUISHEDNAME. An array shorter
        // than two elements throws and aborts the transaction.
        String guid = ss[1]; 
        AttributeValue av = AttributeValue.newAttributeValue(guid); 
        search.open(new AttributeValue[] { av }); 
        try { 
          // This loop has no normal exit; it ends only by exception. Any error code other than
          // 22000 is rethrown and aborts the batch.
          while (true) { 
            SearchResultObject sro = search.next(); 
            DirectoryUser du = (DirectoryUser) sro.getLibraryObject(); 
            processUser(du); 
          } 
        } catch (IfsException e) { 
          // at_end exception is what tells us we have no more
          // data and is therefore normal
          if (e.containsErrorCode(22000) == false) { 
            throw e;
          } 
        } finally { 
          // Closed after each event so the same Search can be reopened for the next one.
          search.close(); 
        } 
      }
      // tx is cleared after commit so the finally block aborts only a transaction that was not
      // committed.
      session.completeTransaction(tx); tx = null; 
    } finally { 
      if (tx != null) { 
        try { 
          session.abortTransaction(tx); 
        } catch (Exception e) { 
          log(2, e); 
        } 
      } 
      try { 
        // Dispose runs after both commit and abort. Its errors are only logged, so they never
        // replace an exception already propagating.
        search.dispose(); 
      } catch (Exception e) { 
        log(2, e); 
      } 
    } 
  } // handle timer expired

  /**
   * Reconciles one directory user. If OiD no longer lists it, the distinguished name and manager
   * are cleared. If its userid changed, it is renamed. If several users match, it is left alone.
   */
  private void processUser(DirectoryUser du) throws IfsException { 
    LibrarySession session = du.getSession();

    // Does the credential manager entry point to an OidCredentialManager?
    String name = du.getName(); 
    String cm = du.getCredentialManager(); 
    boolean isOid = m_OidCredentialManagers.containsKey(cm); 
    if (isOid == false) { 
      // not sure. ask it.
      Vector v = new Vector(); 
      v.addElement(cm); 
      v.addElement("IFS.SERVICE.CREDENTIALMANAGER.Classname"); 
      AttributeValue av = 
        (AttributeValue) session.invokeServerMethod("DYNCredentialManagerGetProperty", v);

      String s = av == null ? null : av.getString(session); 
      // A manager counts as OiD only when its configured class name equals the
      // OidCredentialManager class name exactly.
      isOid = s != null && s.equals(oidCredentialManagerClass().getName()); 
      if (isOid == true) // remember it
        m_OidCredentialManagers.put(cm, cm); 
    } 

    // if not oid, then ignore
    if (isOid == false) { 
      log(4, "Processing " + name + ": Not an OiD credential manager; no action taken");
    } else { 
      // check oid user to see if it still exists
      CredentialNameTokenizer cnt = 
        getService().getCredentialNameTokenizer();
      String userid = cnt.getUserid(name);
      String subscriberName = cnt.getSubscriberName(name);

      // Restricts the listing to the user's subscriber and filters on its distinguished name. The
      // result is expected to be a Vector of userid strings.
      AttributeValue[] avs = new AttributeValue[3]; 
      avs[0] = AttributeValue.newAttributeValue(subscriberName); 
      avs[0].setName("OptionListUsersSubscriberName"); 
      avs[1] = AttributeValue.newAttributeValue(du.getDistinguishedName()); 
      avs[1].setName("OptionListUsersUserGuidFilter"); 
      avs[2] = AttributeValue.newAttributeValue(true); 
      avs[2].setName("OptionListUsersReturnUserids"); 
      Vector v = new Vector(); 
      v.addElement(cm); 
      v.addElement(avs); 
      v = (Vector) session.invokeServerMethod("DYNCredentialManagerListUsers", v);
      if (v == null || v.size() == 0) { 
         // if not, then delete the distinguished name and credential manager
         log(4, "Processing " + name + ": OiD user deleted; " + 
             "clearing distinguished name and credential manager of iFS user"); 
         du.setCredentialManager(null); 
         du.setDistinguishedName(null); 
      } else if (v.size() == 1) { 
        // if so, then update the name, if necessary
        String newUserid = (String) v.elementAt(0); 
        // A null userid is handled like an unchanged one, so the user is not renamed.
        if (newUserid == null || newUserid.equals(userid)) { 
          log(4, "Processing " + name + ": No update to iFS user required");
        } else { 
          // The subscriber stays the same; only the userid part of the name changes.
          String newName = cnt.getUserName(newUserid, subscriberName);
          log(4, "Processing " + name + ": OiD userid changed; changing iFS user name to " + newName);
          du.setName(newName);
        } 
      } else { 
        log(4, "Processing " + name + ": Duplicate OiD userids for user; no action taken"); 
      } 
    } 
  } 

  // Static reflection helpers.
  static Class oidCredentialManagerClass; 
  /**
   * Resolved on first use and then kept in the static field.
   */
  static Class oidCredentialManagerClass() { 
    return oidCredentialManagerClass == null ? 
      (oidCredentialManagerClass = classForName("oracle.ifs.server.OidCredentialManager")) : 
      oidCredentialManagerClass; 
  }

  static Class classForName(String className) { 
    try { 
      return Class.forName(className); 
    } catch (ClassNotFoundException e) { 
      // Turns the checked exception into an Error so callers need no throws clause.
      throw new NoClassDefFoundError(e.getMessage()); 
    } 
  }

} // OidCredentialManagerAgent
