package oracle.ifs.protocols.common;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

import oracle.ifs.adk.framework.common.ArgumentTranslator;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.ResultTranslator;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.IfsServer;
import oracle.ifs.utilities.commandline.VerifyDateFormat;

/**
*  The IfsProtocolServer is an abstract class implemented or extended by
*  the individual protocol server programs (e.g., the IFS SMTP Relay Server,
*  the IFS POP3 Server, etc.).
*
*  @see  IfsProtocolSession
*  @see  IfsServer
*/
public abstract class IfsProtocolServer extends IfsServer {


///////////////////////////////////////////////////////////////////////////////
// Hidden Configuration Parameters for this class
///////////////////////////////////////////////////////////////////////////////

/** The default hostname to use when no name or "" is provided */
public static final String LOCALHOST_DEFAULT = "Default_Hostname";

/** The configuration parameter for the session locale language setting */
public static final String LOCALE_LANGUAGE = "IFS.SERVER.SESSION.LOCALE.Language";

/** The configuration parameter for the session locale country setting */
public static final String LOCALE_COUNTRY = "IFS.SERVER.SESSION.LOCALE.Country";

/** The configuration parameter for the session locale variant setting */
public static final String LOCALE_VARIANT = "IFS.SERVER.SESSION.LOCALE.Variant";

/** The configuration parameter for whether anonymous sessions are allowed */
public static final String ANONYMOUS_ALLOWED = "IFS.PROTOCOLSERVER.SESSION.DEFAULT.AnonymousAllowed";

/** The configuration parameter for the protocol pool sizes */
public static final String ANONYMOUS_POOLSIZE = "IFS.PROTOCOLSERVER.AnonymousPoolsize";

/** The configuration parameter for the anonymous username */
public static final String ANONYMOUS_USERNAME = "IFS.PROTOCOLSERVER.AnonymousUsername";

/** The configuration parameter for the library version (Read Only) */
public static final String LIBRARY_VERSION = "IFS.PROTOCOLSERVER.DERIVED.Version";

/** The configuration parameter for the server socket port number */
public static final String PORT = "IFS.PROTOCOLSERVER.Port";

/** The configuration parameter for the server accept queue size */
public static final String ACCEPT_QUEUE_SIZE = "IFS.PROTOCOLSERVER.AcceptQueueSize";

/** The configuration parameter for the path-name delimiter for the protocol */
public static final String DELIMITER = "IFS.PROTOCOLSERVER.SESSION.DEFAULT.Delimter";

/** The configuration parameter for the Date format for the protocol */
public static final String DATE_FORMAT = "IFS.PROTOCOLSERVER.SESSION.DEFAULT.DateFormat";

/** The configuration parameter for the protocol session command timeout */
public static final String SESSION_TIMEOUT_PERIOD = "IFS.PROTOCOLSERVER.SESSION.DEFAULT.TimeoutPeriod";

/** The configuration parameter for the protocol session in-active timeout period in milliseconds */
public static final String SESSION_STATE_TIMEOUT_PERIOD = "IFS.PROTOCOLSERVER.SessionStateTimeoutPeriod";

/** The configuration parameter for the rate/period for remove stale sessions in milliseconds */
public static final String STALE_SESSION_REMOVAL_PERIOD = "IFS.PROTOCOLSERVER.StaleSessionRemovalPeriod";

/** The configuration parameter for the last time stale sessions were removed in milliseconds (Read Only) */
public static final String LAST_STALE_SESSION_REMOVAL_TIME = "IFS.PROTOCOLSERVER.LastStaleSessionRemovalTime";

/** The configuration parameter for the server socket binding hostname/interface */
public static final String LOCALHOST = "IFS.PROTOCOLSERVER.Localhost";

/** The configuration parameter for the server socket binding hostname (derived) */
public static final String HOST_NAME = "IFS.PROTOCOLSERVER.DERIVED.HostName";

/** The configuration parameter for the server socket binding IP address (derived) */
public static final String HOST_ADDRESS = "IFS.PROTOCOLSERVER.DERIVED.HostAddress";

///////////////////////////////////////////////////////////////////////////////
// Configuration Parameter Values
///////////////////////////////////////////////////////////////////////////////

/** The library version */
protected String m_Version;

/** The Server session anonymous allowed default value */
protected boolean m_AnonymousAllowed;

/** The desired Anonymous session pool size */
protected int m_AnonymousPoolsize;

/** The Server session anonymous username value */
protected String m_AnonymousName;

/** The Server socket binding address value */
protected String m_Localhost;

/** The protocol server hostname (obtained from OS) */
protected String m_HostName;

/** The protocol server IP address (obtained from OS) */
protected String m_HostAddress;

/** The inet address to bind to (null means default) */
protected InetAddress m_BindAddress;

/** The Server session locale langauge value */
protected String m_LocaleLanguage;

/** The Server session locale country value */
protected String m_LocaleCountry;

/** The Server session locale variant value */
protected String m_LocaleVariant;

/** The Server session locale value */
protected Locale m_Locale;

/** The control port */
protected int m_ControlPort;

/** The socket accept queue size */
protected int m_AcceptQueueSize;

/** The library folder path name delimiter to use for the server session */
protected String m_Delimiter;

/** The library date format to use for the server session */
protected String m_DateFormat;

/** The session command (socket read) timeout in milliseconds */
protected int m_SessionTimeoutPeriod;

/** The protocol session timeout period (inactive time before timing out) */
protected long m_SessionStateTimeoutPeriod;

/** The Stale Session Removal period/rate in milliseconds */
protected long m_StaleSessionRemovalPeriod;

/** The last time (in milliseconds) that stale sessions were checked/removed */
protected long m_LastStaleSessionRemoval;



///////////////////////////////////////////////////////////////////////////////
// Instance (protected) Data Members
///////////////////////////////////////////////////////////////////////////////

/** The localizer for this server */
protected Localizer m_Localizer;

/** A unique Sequence counter for the channels (tracking) */
protected int m_ChannelSequence;

/** The hashtable containing all Channels */
protected Hashtable m_Channels;

/** The hashtable containing all ProtocolSessions */
protected Hashtable m_ProtocolSessions;

/** The Command invoker */
protected CommandInvoker m_Commands;

/** The random number generator */
protected Random m_Random;

/** The list of anonymous sessions if anonymous is allowed */
protected Stack m_AnonymousPool;

/** The server socket */
protected ServerSocket m_ControlSocketServer;

/////////////////////////////////////////////////////////////////////////////
// Construction/Initialization/Disposition Methods
/////////////////////////////////////////////////////////////////////////////

/**
*  Default constructor.
*/
public IfsProtocolServer() throws Exception
{
   super();
}

/**
*  Initializes this instance of IfsProtocolServer.
*/
public void initialize() throws Exception
{
   super.initialize();
   AttributeValue av = null;

   // SecureRandom makes the protocol session cookies hard to predict.
   m_Random = new SecureRandom();

   // Get a LibrarySession to work with
   LibrarySession session = connectSession();
   session.setAdministrationMode(true);

   ParameterTable params = getParameterTable();
   // delimiter parameter
   m_Delimiter = params.getString(DELIMITER, "/");
   // Each value is pushed through handlePropertyChangeRequest so it is stored as a property.
   // useInitializationSession and establishServerSocket read it back from there.
   av = AttributeValue.newAttributeValue(m_Delimiter);
   av.setName(DELIMITER);
   handlePropertyChangeRequest(av);

   // date format parameter
   m_DateFormat = params.getString(DATE_FORMAT, "MMM dd HH:mm");
   av = AttributeValue.newAttributeValue(m_DateFormat);
   av.setName(DATE_FORMAT);
   handlePropertyChangeRequest(av);

   // locale
   m_LocaleLanguage = params.getString(LOCALE_LANGUAGE);
   av = AttributeValue.newAttributeValue(m_LocaleLanguage);
   av.setName(LOCALE_LANGUAGE);
   handlePropertyChangeRequest(av);

   m_LocaleCountry = params.getString(LOCALE_COUNTRY);
   av = AttributeValue.newAttributeValue(m_LocaleCountry);
   av.setName(LOCALE_COUNTRY);
   handlePropertyChangeRequest(av);

   m_LocaleVariant = params.getString(LOCALE_VARIANT, "");
   av = AttributeValue.newAttributeValue(m_LocaleVariant);
   av.setName(LOCALE_VARIANT);
   handlePropertyChangeRequest(av);

   // Anonymous Allowed
   m_AnonymousAllowed = params.getBoolean(ANONYMOUS_ALLOWED, true);
   av = AttributeValue.newAttributeValue(m_AnonymousAllowed);
   av.setName(ANONYMOUS_ALLOWED);
   handlePropertyChangeRequest(av);

   m_AnonymousName = params.getString(ANONYMOUS_USERNAME, "guest");
   av = AttributeValue.newAttributeValue(m_AnonymousName);
   av.setName(ANONYMOUS_USERNAME);
   handlePropertyChangeRequest(av);

   // read only Library Version
   m_Version = LibraryService.getVersionString();
   av = AttributeValue.newAttributeValue(m_Version);
   av.setName(LIBRARY_VERSION);
   handlePropertyChangeRequest(av);

   // Anonymous Pool size
   m_AnonymousPoolsize = params.getInteger(ANONYMOUS_POOLSIZE, 2);
   av = AttributeValue.newAttributeValue(m_AnonymousPoolsize);
   av.setName(ANONYMOUS_POOLSIZE);
   handlePropertyChangeRequest(av);

   // Control Port
   m_ControlPort = params.getInteger(PORT, getDefaultPort());
   av = AttributeValue.newAttributeValue(m_ControlPort);
   av.setName(PORT);
   handlePropertyChangeRequest(av);

   // Accept Queue Size
   m_AcceptQueueSize = params.getInteger(ACCEPT_QUEUE_SIZE, 50);
   av = AttributeValue.newAttributeValue(m_AcceptQueueSize);
   av.setName(ACCEPT_QUEUE_SIZE);
   handlePropertyChangeRequest(av);

   // Session timeout period in milliseconds (15 minutes)
   m_SessionTimeoutPeriod = params.getInteger(SESSION_TIMEOUT_PERIOD, 15*60*1000);
   av = AttributeValue.newAttributeValue(m_SessionTimeoutPeriod);
   av.setName(SESSION_TIMEOUT_PERIOD);
   handlePropertyChangeRequest(av);

   // Protocol Session state timeout preiod in milliseconds (15 minutes)
   m_SessionStateTimeoutPeriod = params.getLong(SESSION_STATE_TIMEOUT_PERIOD, 15*60*1000);
   av = AttributeValue.newAttributeValue(m_SessionStateTimeoutPeriod);
   av.setName(SESSION_STATE_TIMEOUT_PERIOD);
   handlePropertyChangeRequest(av);

   // Stale Protocol Session removal rate/period in milliseconds (1/2 hour)
   m_StaleSessionRemovalPeriod = params.getLong(STALE_SESSION_REMOVAL_PERIOD, 30*60*1000);
   av = AttributeValue.newAttributeValue(m_StaleSessionRemovalPeriod);
   av.setName(STALE_SESSION_REMOVAL_PERIOD);
   handlePropertyChangeRequest(av);

   // Localhost binding parameter
   m_Localhost = params.getString(LOCALHOST);
   // An unset or empty localhost is stored as LOCALHOST_DEFAULT, which establishServerSocket
   // treats as "no bind address".
   if  (m_Localhost == null || m_Localhost.equals(""))
      m_Localhost = LOCALHOST_DEFAULT;
   av = AttributeValue.newAttributeValue(m_Localhost);
   av.setName(LOCALHOST);
   handlePropertyChangeRequest(av);

}

/**
*  Disposes of this IfsProtocolServer instance.
*/
public void dispose()
   throws IfsException
{
   // A failed disconnect is ignored so that super.dispose() always runs.
   try
   {
      disconnectSession();
   }
   catch ( IfsException e )
   {
   }
   super.dispose();
}

/**
*  Used this session to initialize various aspects of this server,
*  including protocol and session properties.
*
*  If this server is overriding this method, be sure to call
*  this from the override.
*
*  @param  session LibrarySession to use
*  @throws Exception
*/
protected void useInitializationSession(LibrarySession session)
   throws Exception
{
   // Values are read back from the stored properties rather than the fields. Any change made
   // between initialize and preRun is therefore picked up here.
   AttributeValue av = getProperty(DELIMITER);
   m_Delimiter = av.getString(session);

   av = getProperty(DATE_FORMAT);
   m_DateFormat = av.getString(session);

   av = getProperty(LOCALE_LANGUAGE);
   m_LocaleLanguage = av.getString(session);

   av = getProperty(LOCALE_COUNTRY);
   m_LocaleCountry = av.getString(session);

   av = getProperty(LOCALE_VARIANT);
   m_LocaleVariant = av.getString(session);
   // The Locale constructor does not accept a null variant, so a missing variant becomes "".
   if  (m_LocaleVariant == null)
      m_LocaleVariant = "";

   // Get localizer --
   if  ((m_LocaleLanguage != null) && (m_LocaleCountry != null))
   {
      m_Locale = new Locale(m_LocaleLanguage, m_LocaleCountry, m_LocaleVariant);
      m_Localizer = new Localizer(m_Locale);
   }
   else
   {
      m_Localizer = new Localizer();
   }
   m_Locale = m_Localizer.getLocale();

   av = getProperty(ANONYMOUS_USERNAME);
   m_AnonymousName = av.getString(session);

   av = getProperty(ANONYMOUS_ALLOWED);
   m_AnonymousAllowed = av.getBoolean(session);

   av = getProperty(ANONYMOUS_POOLSIZE);
   m_AnonymousPoolsize = av.getInteger(session);

   av = getProperty(SESSION_TIMEOUT_PERIOD);
   m_SessionTimeoutPeriod = av.getInteger(session);

   av = getProperty(SESSION_STATE_TIMEOUT_PERIOD);
   m_SessionStateTimeoutPeriod = av.getLong(session);

   av = getProperty(STALE_SESSION_REMOVAL_PERIOD);
   m_StaleSessionRemovalPeriod = av.getLong(session);


   // Resetting the timestamp here means the first stale-session sweep waits a full removal period
   // after startup.
   m_LastStaleSessionRemoval = System.currentTimeMillis();
   av = AttributeValue.newAttributeValue(m_LastStaleSessionRemoval);
   av.setName(LAST_STALE_SESSION_REMOVAL_TIME);
   handlePropertyChangeRequest(av);

}



///////////////////////////////////////////////////////////////////////////////
// Protocol Server Methods
///////////////////////////////////////////////////////////////////////////////

/**
*  Checks whether this server supports suspension.
*  All protocol servers do not, so this returns false.
*
*  @return Returns false.
*/
public boolean supportsSuspendResume()
{
   return false;
}

/**
*  Checks whether this server supports priority.
*  All protocol servers do not, so this returns false.
*
*  @return Returns false.
*/
public boolean supportsPriority()
{
   return false;
}

/**
*  Returns whether the given property is read-only.
*  All protocol server have certain read-only properties.
*
*  @param name non-null String property name
*  @return Returns boolean value of whether the property is read-only.
*  @throws IfsException
*/
public boolean isPropertyReadonly(String name)
   throws IfsException
{
   boolean readOnly = super.isPropertyReadonly(name);

   // Derived properties are always read-only.
   if  (name.equals(LAST_STALE_SESSION_REMOVAL_TIME)
      || name.equals(LIBRARY_VERSION)
      || name.equals(HOST_NAME)
      || name.equals(HOST_ADDRESS))
   {
      readOnly = true;
   }
   else if  (name.equals(SESSION_TIMEOUT_PERIOD)
      || name.equals(DELIMITER)
      || name.equals(ANONYMOUS_ALLOWED)
      || name.equals(DATE_FORMAT) )
   {
      readOnly = false;
   }
   else if  (name.equals(ACCEPT_QUEUE_SIZE)
      || name.equals(SESSION_STATE_TIMEOUT_PERIOD)
      || name.equals(STALE_SESSION_REMOVAL_PERIOD)
      || name.equals(PORT)
      || name.equals(ANONYMOUS_USERNAME)
      || name.equals(ANONYMOUS_POOLSIZE)
      || name.equals(LOCALE_VARIANT)
      || name.equals(LOCALE_COUNTRY)
      || name.equals(LOCALE_LANGUAGE)
      || name.equals(LOCALHOST))
   {
      readOnly = (getStatus() != STATUS_STOPPED);
   }

   return readOnly;
}




///////////////////////////////////////////////////////////////////////////////
// Run and Probes
///////////////////////////////////////////////////////////////////////////////

/**
*  Performs any tasks that must be performed prior to setup.  The server
*  name and version are logged.
*  The ServerSocket is also setup.
*
*  The client connections are accepted on a separate thread named with a
*  "client accept loop" suffix.
*
*  @throws Exception
*/
protected void preRun()
   throws Exception
{
   // Both tables must exist before the accept loop starts, because that loop adds channels and the
   // sessions add cookies.
   m_Channels = new Hashtable();
   m_ProtocolSessions = new Hashtable();

   // This is the thread specific session.
   LibrarySession session = getSession();

   // Bind the server socket
   establishServerSocket(session);

   // Go get properties that are derived at this point --
   useInitializationSession(session);

   // registerCommand dereferences m_Commands, so the invoker is created before registerCommands is
   // called.
   m_Commands = new CommandInvoker(session);
   registerCommands(session);

   // Now initialize the anonymous session pool if anonymous is allowed
   initializeAnonymousSessionPool();

   log(2, getDescriptiveName() + " Version " + m_Version + " started");
   log(2, getDescriptiveName() + " started on port " + m_ControlPort);
   log(2, "Copyright (c) 2000, 2002 Example Systems Ltd. All rights reserved.");

   // allow override to call other methods before the accept loop thread is started
   preAcceptLoop();

   // Now we need to launch the "client accept loop" that accepts the socket connections
   // and launches threads on the client side of the sockets.
   startAcceptLoopThread();
}

/**
*  Called after the accept loop has finished.
*  <p>
*  Override this method if it is necessary to perform any cleanup tasks.
*
*  @throws  IfsException
*/
protected void postAcceptLoop()
   throws IfsException
{
}

/**
*  Override this method to perform additional steps in the prerun method
*  of this class before the accept loop thred is launched.
*
*  @throws IfsException
*/
protected void preAcceptLoop()
   throws IfsException
{
}

/*
* Fires up the client acceptance thread.
*/
private void startAcceptLoopThread()
   throws IfsException
{
   // accept() blocks, so it runs on its own thread while run() keeps servicing server requests.
   String threadName = getName() + " client accept loop";

   Thread acceptLoop =
      new Thread(threadName)
         {
            public void run()
            {
               acceptLoop();
            }

         };
   acceptLoop.start();
}


/**
*  Handles asychronous server requests such as suspension and resumption, and
*  is responsible for servicing any running thread.
*  This calls <code>handleRequests</code> to process requests guaranteed to
*  be processed, and <code>processEvents</code>to process requests that may
*  be swallowed up by events to reduce the traffic overhead of the server.
*  This then calls <code>waitServer</code>.
*  <p>
*  Server implementations can utilize this method of <code>waitServer</code>
*  unless the server process requires waking up at some interval.  In this
*  case, <code>waitServer</code> can be implemented and should notify itself
*  at some interval to wake up to perform some work.
*  <p>
*
*/
protected void run()
{
   // Errors are logged and the loop continues, so only a stop request ends it.
   while (!stopRequested())
   {
      try
      {
         handleRequests();
         processEvents();
         waitServer();
      }
      catch (Exception e)
      {
         log(6, e);
      }
   }
}

/**
*  Performs any tasks that must be performed after the server has stopped
*  running: closes the control socket, shuts down the channels, removes the
*  protocol sessions and releases the anonymous session pool.
*  <p>
*  There are no no cases we could check for that would indicate a failure during postRun.
*  <p>
*/
protected void postRun()
{
   // cannot throw, but exception thrown by callee methods (below) should still be caught
   try
   {
      try
      {
         postAcceptLoop();
      }
      catch (Throwable e)
      {
         log(2, "Exception in postAcceptLoop:");
         log(2, e);
      }

      // Each shutdown step has its own catch, so one failure does not skip the rest. Closing the
      // control socket first stops new channels from being added while the others are shut down.
      try
      {
         closeSocketServer();
      }
      catch(Throwable e)
      {
         log(2, "Exception in closing control socket server:");
         log(2, e);
      }

      log(2, "Forcing shutdown of " + m_Channels.size() + " channels");

      // All channels are told to disconnect before any is waited on. They can then wind down
      // together, and each join below waits at most 5000 ms.
      for ( Enumeration e = m_Channels.elements();
            e.hasMoreElements(); )
      {
         IfsServerChannel channel = (IfsServerChannel) e.nextElement();
         channel.disconnect();
      }

      // iterate twice to allow waiting in parallel
      for ( Enumeration e = m_Channels.elements();
            e.hasMoreElements(); )
      {
         IfsServerChannel channel = (IfsServerChannel) e.nextElement();
         try
         {
            channel.join(5000);
         }
         catch(InterruptedException ignore)
         {
         }
      }

      // Channels still running after the join are stopped.
      for ( Enumeration e = m_Channels.elements();
            e.hasMoreElements(); )
      {
         IfsServerChannel channel = (IfsServerChannel) e.nextElement();
         channel.stop();
      }

      m_Channels = null;

      log(6, "Removing " + m_ProtocolSessions.size() + " ProtocolSessions");
      for ( Enumeration e = m_ProtocolSessions.elements();
            e.hasMoreElements(); )
      {
         IfsProtocolSession psession = (IfsProtocolSession)e.nextElement();
         removeProtocolSession(psession);
      }
      m_ProtocolSessions = null;

      // Release the Anonyous session pool
      try
      {
         log(6, "releasing anonymous session pool");
         releaseAnonymousPool();
      }
      catch (Throwable poolException)
      {
         log(6, "Exception releasing anonymous session pool:");
         log(6, poolException);
      }

      // null-out and delete any properties that are derived --
      clearDerivedProperties();


      log(6, getName() + " exiting as requested");
   }
   catch(Exception e)
   {
      log(6, e);
   }
}

/**
*  Clears out any derived properties.
*  <p>
*
*/
protected void clearDerivedProperties()
   throws Exception
{
   // Derived properties are nulled so a stopped server does not report a stale host name, address
   // or sweep time.
   AttributeValue av = AttributeValue.newNullAttributeValue(2);
   av.setName(HOST_NAME);
   handlePropertyChangeRequest(av);
   av = AttributeValue.newNullAttributeValue(2);
   av.setName(HOST_ADDRESS);
   handlePropertyChangeRequest(av);
   av = AttributeValue.newNullAttributeValue(8);
   av.setName(LAST_STALE_SESSION_REMOVAL_TIME);
   handlePropertyChangeRequest(av);
}

/**
*  Shuts down this server by issuing a stop request.
*  <p>
*
*  @throws java.lang.Exception
*/
public void shutdown()
   throws Exception
{
   handleStopRequest();
}

/**
*  Returns whether the named property is applied to this server by
*  <code>handlePropertyChangeRequest(LibrarySession, String, AttributeValue)</code>.
*/
protected boolean shouldHandlePropertyRequest(String name)
{
   return (name.equals(DELIMITER) || name.equals(DATE_FORMAT)
       || name.equals(SESSION_TIMEOUT_PERIOD) || name.equals(ANONYMOUS_ALLOWED));
}

/**
*  Handles property changes as submitted through the <code>setProperty</code>
*  method.
*  <p>
*  Because this method uses <code>getSession</code> to make up the session
*  needed to get the property values, it is understood that the session presented
*  to <code>setProperty</code> will not be used.
*
*  @param av AttributeValue are defined
*  @throws Exception
*/
protected final void handlePropertyChangeRequest(AttributeValue av)
   throws Exception
{
   // While the server is running, the session should be available for use.
   if  ((getStatus() == STATUS_RUNNING))
   {
      // Only the four properties accepted by shouldHandlePropertyRequest are applied to the
      // fields, and only when getStatus() returns 2. In any other status the value is just
      // recorded by the superclass.
      String name  = av.getName();
      if  (shouldHandlePropertyRequest(name))
      {
         LibrarySession session = getSession();
         // If validation in the three-argument overload throws, the exception propagates before
         // the superclass call. A rejected delimiter or date format therefore leaves both the
         // field and the stored property unchanged.
         handlePropertyChangeRequest(session, name, av);
      }
   }

   // invoke our superclass
   super.handlePropertyChangeRequest(av);
}

/**
*  Called by the parent implementation of
*  <code>handlePropertyChangeRequest(AttributeValue)</code>.  Should only get
*  called when the server is running.
*  <p>
*  This implementation checks for the following properties for update:
*  <ul>
*  <li>IfsProtocolServer.DELIMITER</li>
*  <li>IfsProtocolServer.DATE_FORMAT</li>
*  <li>IfsProtocolServer.SESSION_TIMEOUT_PERIOD</li>
*  <li>IfsProtocolServer.ANONYMOUS_ALLOWED</li>
*  </ul>
*  <p>
*
*  @param session LibrarySession to use to get attribute value, if necessary
*  @param name Name of the property to update
*  @param  av AttributeValue that contains the property class type and value. Assumes that valid values are defined
*  @throws Exception
*/
protected void handlePropertyChangeRequest(LibrarySession session, String name
                                           , AttributeValue av)
   throws Exception
{
   if  (name.equals(DELIMITER))
   {
      String delimiter = av.getString(session);
      // will throw a IfsException if the delineator is not valid under
      // this session
      FolderPathResolver.assertLegalDelimiter(delimiter);
      m_Delimiter = delimiter;
   }
   else if  (name.equals(DATE_FORMAT))
   {
      String dateFormat = av.getString(session);
      // validates the pattern before it is accepted
      new VerifyDateFormat(dateFormat);
      m_DateFormat = dateFormat;
   }
   else if  (name.equals(SESSION_TIMEOUT_PERIOD))
   {
      // The new timeout reaches only sockets accepted afterwards, because setSoTimeout is applied
      // at accept time.
      m_SessionTimeoutPeriod = av.getInteger(session);
   }
   else if  (name.equals(ANONYMOUS_ALLOWED))
   {
      m_AnonymousAllowed = av.getBoolean(session);
   }
}

/**
*  Accepts client connections on the control socket and launches a channel
*  thread for each of them, until a stop is requested.
*/
final void acceptLoop()
{
   while (!stopRequested())
   {
      try
      {
         ServerSocket socketserver = getServerSocket();
         Socket commandSocket = socketserver.accept();
         commandSocket.setSoTimeout(getSessionTimeoutPeriodProperty());

         // handleStopRequest unblocks accept() by connecting to this port. Checking again here
         // keeps that connection from being turned into a channel.
         if  (stopRequested())
         {
            commandSocket.close();
            break;
         }

         String threadName = getName() + " " + commandSocket.getLocalPort()
            + "@" + commandSocket.getInetAddress().getHostName();
         log(2, "Launching thread " + threadName);
         IfsServerChannel channel;
         try
         {
            channel = constructChannel(commandSocket, m_ChannelSequence, threadName);
         }
         catch (Exception e)
         {
            commandSocket.close();
            throw e;
         }
         channel.start();
         // The channel was built with the sequence value before it is incremented, and that same
         // value is its key here. removeChannel(channelSequence) relies on the two matching.
         Integer sequnceNumber = new Integer(m_ChannelSequence++);
         m_Channels.put(sequnceNumber, channel);
      }
      catch (InterruptedIOException e)
      {
      }
      catch (IOException e)
      {
         // Once a stop is requested, accept failures are expected because the socket is being
         // closed, so they are not logged.
         if  (!stopRequested())
         {
            log(2, "IOException in accept loop; continuing:");
            log(2, e.getMessage());
            log(2, e);
         }
      }
      catch (Throwable e)
      {
         if  (!stopRequested())
         {
            log(2, "Exception in accept loop; continuing:");
            log(2, e.getMessage());
            log(2, e);
         }
      }
   }
}


///////////////////////////////////////////////////////////////////////////////
// Getters and Setters
///////////////////////////////////////////////////////////////////////////////


/**
*  Returns the anonymous allowed property.
*
*  @return anonymous allowed property.
*/
public boolean getAnonymousAllowed()
{
   return m_AnonymousAllowed;
}


/**
*  Returns the session timeout property.
*
*  @return session timeout period property in milliseconds
*/
public int getSessionTimeoutPeriodProperty()
{
   return m_SessionTimeoutPeriod;
}

/**
*  Returns the delimiter used for the session folder path names property.
*
*  @return delimter used for the session folder path names property.
*/
public String getDelimiterProperty()
{
   return m_Delimiter;
}

/**
*  Returns the date format used for the session date/time property.
*
*  @return date format used for the session date/time property.
*/
public String getDateFormatProperty()
{
   return m_DateFormat;
}


///////////////////////////////////////////////////////////////////////////////
// Protocol Server Methods
///////////////////////////////////////////////////////////////////////////////

 /**
 * Handles a stop request.  After the superclass has handled the request,
 * this pings the server socket to ensure the <code>accept()</code>
 * method has unblocked, allowing the accept loop to discover the stop
 * request.
 *
 */
protected void handleStopRequest()
    throws Exception
{
    super.handleStopRequest();

    try
    {
      // This runs after the superclass call so the stop flag is already set by the time accept()
      // returns in acceptLoop.
      pingServerSocket();
    }
    catch (Throwable e)
    {
      log(6, "unable to interrupt (ping) server socket ");
      log(6, e);
    }
}

/**
* Creates a socket that connects to the server socket.  This socket is
* closed immediately.  This is used to provide an event that occurs on the
* port, such that the <code>accept</code> call will unblock.
*
*/
private void pingServerSocket()
   throws IfsException
{
   InetAddress addr = m_ControlSocketServer.getInetAddress();
   int port = m_ControlSocketServer.getLocalPort();

   try
   {
      Socket s = new Socket(addr, port);
      s.close();
   }
   catch (java.io.IOException ioe)
   {
      throw new IfsException(46115, ioe);
   }
}

/**
*  Returns the server socket bound to the control port.
*/
protected ServerSocket getServerSocket() throws IOException
{
   return m_ControlSocketServer;
}

/**
*  Establishes the server socket bound to the control port.
*  <p>
*  If the socket is already established, only the port, queue size and
*  localhost properties are read.
*
* @param session LibrarySession to use
*/
protected synchronized void establishServerSocket(LibrarySession session)
   throws Exception
{
   AttributeValue av = getProperty(PORT);
   m_ControlPort = av.getInteger(session);

   av = getProperty(ACCEPT_QUEUE_SIZE);
   m_AcceptQueueSize = av.getInteger(session);

   av = getProperty(LOCALHOST);
   m_Localhost = av.getString(session);

   // Only the first call binds a socket. Later calls refresh the port, queue size and localhost
   // fields without rebinding.
   if  (m_ControlSocketServer == null)
   {
      // null, "" and LOCALHOST_DEFAULT all mean: bind without an address and report the local
      // host's name and address.
      if (m_Localhost != null && !m_Localhost.equals("")
       && !m_Localhost.equals(LOCALHOST_DEFAULT))
      {
         m_BindAddress = InetAddress.getByName(m_Localhost);
         m_ControlSocketServer =
            new ServerSocket(m_ControlPort, m_AcceptQueueSize, m_BindAddress);
            // read-back the hostname and address, sometimes IP address is used
         m_HostName = m_BindAddress.getHostName();
         m_HostAddress = m_BindAddress.getHostAddress().replace('.', ',');
      }
      else
      {
         m_BindAddress = null;
         m_ControlSocketServer =
            new ServerSocket(m_ControlPort, m_AcceptQueueSize);
         InetAddress localhost = InetAddress.getLocalHost();
         m_HostName = localhost.getHostName();
         m_HostAddress = localhost.getHostAddress().replace('.', ',');
      }

      // The hostname is derived, we store it
      av = AttributeValue.newAttributeValue(m_HostName);
      av.setName(HOST_NAME);
      handlePropertyChangeRequest(av);
      // The host address is derived, we store it
      av = AttributeValue.newAttributeValue(m_HostAddress);
      av.setName(HOST_ADDRESS);
      handlePropertyChangeRequest(av);
   }

}

/**
 * Convenience method to close the socket server.  If the socket server
 * is currently null, no additional action is performed.
 *
 */
protected void closeSocketServer() throws IOException
{
   if  (m_ControlSocketServer != null)
   {
      m_ControlSocketServer.close();
      // Clearing the field makes a second close a no-op and lets establishServerSocket bind again.
      m_ControlSocketServer = null;
   }
}

/**
*  Registers the commands for this server.  This is called during
*  prerun.
*  <p>
*
* @param session LibrarySession the server using
* @throws IfsException
*/
protected abstract void registerCommands(LibrarySession session)
   throws IfsException;


/**
*  Returns the command invoker used by this protocol server.
*  <p>
*
* @return CommandInvoker used by this protocol server
*/
public CommandInvoker getCommandInvoker()
{
   return m_Commands;
}

/**
*  Registers the key, cmdName with the invoker for the server thread.
*  The method should not be called before the invoker is created.
*
* @param key Object to register
* @param cmdName Fully qualified class name that implements the Command
*                interface
* @param argTrans To translate arguments for the command
* @param resultTrans To translate arguments for the command
* @exception IfsException
*/
protected void registerCommand(Object key, String cmdName, ArgumentTranslator argTrans, ResultTranslator resultTrans)
   throws IfsException
{
   // A null key or command name is silently ignored. m_Commands must already exist, which preRun
   // ensures.
   if  (key != null && cmdName != null)
   {
      m_Commands.registerCommand(key, cmdName, argTrans, resultTrans);

      log(6, "registered " + key.toString() + " as " + cmdName);
   }
}

/**
*  Registers the key, cmd with the invoker for the server thread.
*  The method should not be called before the invoker is created.
*
* @param key Object to register
* @param cmd Command instance
* @param argTrans To translate arguments for the command
* @param resultTrans To translate arguments for the command
* @exception IfsException
*/
protected void registerCommand(Object key, Command cmd, ArgumentTranslator argTrans, ResultTranslator resultTrans)
   throws IfsException
{
   // A null key or command is silently ignored.
   if ( key != null && cmd != null)
   {
      m_Commands.registerCommand(key, cmd, argTrans, resultTrans);

      log(6, "registered " + key.toString() + " as " + cmd.getClass().getName());
   }
}

//----------------------------------------------------------------------------
// IfsServer Methods
//----------------------------------------------------------------------------
/**
*  A short description of this server. This is used by the IfsServer
*  infrastructure to create the unique name by which a server can be
*  identified. For example, "POP3 Server" may be the return value of this
*  method for an implementation of a POP3 server.
*  <p>
*
*  @return A short description of this server.
*/
public abstract String getDescriptiveName()
   throws IfsException;


/**
*  Returns the default port this server should listen to.
*  <p>
*
* @return The default port for this server
* @exception IfsException
*/
public abstract int getDefaultPort()
   throws IfsException;

/**
*  Method used to construct the protocol specific channel instance.
*  It is expected that the channel will be started by the caller.
*  <p>
*
* @param commandSocket java.net.Socket
* @param channelSequence int channel sequence number
* @param threadName String name of channel thread
* @return IfsServerChannel
*/
protected abstract IfsServerChannel constructChannel(Socket commandSocket, int channelSequence, String threadName)
   throws Exception;

/**
*  The address to bind, or null if no address is parameterized.
*
* @return InetAddress bind address
* @exception oracle.ifs.common.IfsException
*/
public InetAddress getBindAddress()
   throws IfsException
{
   return m_BindAddress;
}

/**
*  Returns the host name of this server's control socket.
*
* @return String hostname
* @exception oracle.ifs.common.IfsException
*/
public String getHostname()
   throws IfsException
{
   return m_HostName;
}

/**
*  Returns the control port this server is listening on.
*
* @return int control port
* @exception oracle.ifs.common.IfsException
*/
public int getControlPort()
   throws IfsException
{
   return m_ControlPort;
}


 /**
  * Removes the channel with the given sequence number.
  *
  * @param channelSequence the channel sequence number
  */
public void removeChannel(int channelSequence)
{
   m_Channels.remove(new Integer(channelSequence));
}

/**
* Adds the ProtocolSession to the hashtable of protocol sessions.  The cookie
* is used as the key.  If the ProtocolSession is null, this will not be added
* to the hashtable and will return null.
*
*/
public Object addNewProtocolSession(IfsProtocolSession psession)
   throws IfsException
{
   String cookie = null;

   if ( psession != null)
   {
      // The cookie is the lookup key for a protocol session, so it uses the SecureRandom value
      // from initialize.
      long randomValue = java.lang.Math.abs(m_Random.nextLong());
      // Get the session id and append to the current cookie
      LibrarySession sess = psession.getLibrarySession();
      Long sessid = (sess == null) ? new Long(0) : sess.getId();

      // The cookie has the form "<random>_<session id>", for example "8123456789_42". The id is 0
      // when the protocol session has no library session. A null psession adds nothing and returns
      // null.
      cookie = String.valueOf(randomValue) + "_" + sessid.toString();
      m_ProtocolSessions.put(cookie, psession);
   }

   return cookie;
}

/**
 * Removes the ProtocolSession from the hashtable of protocol sessions.
 * If the ProtocolSession is null, this simply returns.
 *
 */
public void removeProtocolSession(IfsProtocolSession psession)
{
   if (psession != null)
   {
      Object cookie = null;
      try
      {
         // If the cookie cannot be read, the session is still disposed but cannot be taken out of
         // the table.
         cookie = psession.getCookie();
      }
      catch (IfsException ignore)
      {
      }

      if  (cookie != null)
      {
         log(6, "Removing ProtocolSession: " + cookie.toString());
         m_ProtocolSessions.remove(cookie);
      }
      psession.dispose();
      psession = null;
   }
}

/**
* Retrieves the ProtocolSession under the cookie from the hashtable of
* protocol sessions.  If the cookie is invalid, this will return null.
*
*/
public IfsProtocolSession getProtocolSession(Object cookie)
   throws Exception
{
   IfsProtocolSession psession = null;
   if  (cookie != null)
   {
      psession = (IfsProtocolSession) m_ProtocolSessions.get(cookie);

      // If this session has timed out the current state then we must remove it
      // and pretend that we couldn't find it.
      if  (psession != null &&
         psession.hasTimedOut(m_SessionStateTimeoutPeriod))
      {
         log(6, "protocol session found, but it had timed out");
         removeProtocolSession(psession);
         psession = null;
      }
   }

   // The sweep is attempted on every lookup, even with a null cookie, but it only does work once
   // the removal period has elapsed.
   checkForAnyStaleProtocolSession();

   return psession;
}


/**
* check all the protocol sessions to see if any have timed out and if so
* then remove them immediately.
*/
private void checkForAnyStaleProtocolSession()
   throws Exception
{
   long now = System.currentTimeMillis();
   // The comparison is strict. With a 1,800,000 ms period and the last sweep at time T, the next
   // sweep runs on the first lookup after T + 1,800,000.
   boolean stale = now > m_LastStaleSessionRemoval + m_StaleSessionRemovalPeriod;

   if  (stale)
   {
      log(6, "checking for timed-out sessions");
      Enumeration e =   m_ProtocolSessions.elements();
      while(e.hasMoreElements())
      {
         IfsProtocolSession psession = (IfsProtocolSession)e.nextElement();
         if  (psession.hasTimedOut(m_SessionStateTimeoutPeriod))
         {
            log(6, "timing out a session");
            removeProtocolSession(psession);
         }
      }

      // The sweep time is published as the read-only LAST_STALE_SESSION_REMOVAL_TIME property.
      m_LastStaleSessionRemoval = now;
      AttributeValue av = AttributeValue.newAttributeValue(now);
      av.setName(LAST_STALE_SESSION_REMOVAL_TIME);
      // set the current time (in millis)
      handlePropertyChangeRequest(av);
   }
}


/**
 * Returns a connected anonymous session, building the pool on first use. The caller should hand it
 * back through releaseAnonymousSession.
 */
public LibrarySession getAnonymousSession()
   throws IfsException
{
   LibrarySession sess = null;

   if  (m_AnonymousPool == null)
      initializeAnonymousSessionPool();

   // Find the first valid session
   while (!m_AnonymousPool.empty())
   {
      try
      {
         sess = (LibrarySession)m_AnonymousPool.pop();
         if (sess.isConnected())
            break;
         sess = null;
      }
      catch(EmptyStackException e) // shouldnt get here, but just in case
      {
         sess = null;
      }
   }

   // When no pooled session is usable a new one is connected, so this never waits. Releases push
   // onto the stack, so the pool can grow past m_AnonymousPoolsize.
   if (sess == null)
   {
      log(6, "adding session to the Anonymous session pool");
      sess = createAnonymousSession();
   }

   return sess;
}

/**
 * Pushes the session back for reuse. Its connection state is checked only when it is taken again.
 * A null session is ignored.
 */
public void releaseAnonymousSession(LibrarySession sess)
   throws IfsException
{
   if (sess != null)
      m_AnonymousPool.push(sess);
}

/**
 * Connects as m_AnonymousName with the server locale and name. This depends on
 * useInitializationSession having set m_Locale.
 */
private LibrarySession createAnonymousSession()
   throws IfsException
{
   LibraryService service = getService();
   Credential credential = getCredential(m_AnonymousName);

   ConnectOptions copts = new ConnectOptions();
   copts.setLocale(m_Locale);
   copts.setApplicationName(getName());

   LibrarySession session = service.connect(credential, copts);
   return session;
}

/**
* Initialize the anonymous session pool.  If anonymous sessions aren't allowed
* then this will quickly decide that there is no point in adding anything
*
*/
private void initializeAnonymousSessionPool()
   throws IfsException
{
   // The pool is set to a fresh Stack before any session is requested. getAnonymousSession only
   // calls back into this method while the pool is null, so the nested calls below cannot recurse
   // again.
   releaseAnonymousPool();
   m_AnonymousPool = new Stack();

   // The pool is filled only if anonymous access is allowed and the size is positive. Otherwise it
   // stays empty, and getAnonymousSession connects on demand.
   if  (m_AnonymousAllowed
      && m_AnonymousPoolsize > 0)
   {
      // to get the pool created, we must gather them all in an array,
      // and then release them
      LibrarySession[] sessions = new LibrarySession[m_AnonymousPoolsize];
      // Every session is taken before any is given back. The stack is empty at this point, so each
      // take connects a new session, and releasing them afterwards leaves the full count pooled.
      // With a size of 2 this is two connects and a stack of 2. Taking and releasing one at a time
      // would reuse the same session and leave only one pooled.
      try
      {
         for(int i=0; i<m_AnonymousPoolsize; i++)
            sessions[i] = getAnonymousSession();
      }
      catch (IfsException e)
      {
         for(int i=0; i<m_AnonymousPoolsize; i++)
         {
            if (sessions[i] == null)
               continue;
            try
            {
               sessions[i].disconnect();
            }
            catch(Throwable t)
            {
               log(6, "Exception disconnecting an anonymous session");
               log(6, t);
            }
         }
         throw e;
      }
      for(int i=0; i<m_AnonymousPoolsize; i++)
         releaseAnonymousSession(sessions[i]);
   }
}


/**
 * Disconnects every pooled session and nulls the pool, so the next getAnonymousSession rebuilds
 * it.
 */
private void releaseAnonymousPool()
   throws IfsException
{
   if (m_AnonymousPool != null)
   {
      // The size is captured first because each pop shrinks the stack.
      int size = m_AnonymousPool.size();
      for (int i=0; i<size; i++)
      {
         // A failed disconnect is logged, and the remaining sessions are still released.
         try
         {
           LibrarySession sess = (LibrarySession)m_AnonymousPool.pop();
           sess.disconnect();
         }
         catch(Throwable e)
         {
            log(6, "Exception disconnecting an anonymous session");
            log(6, e);
         }
      }
   }
   m_AnonymousPool = null;
}


/**
*  Returns a localized string for the indicated key.  If any resources cannot be found
*  an exception will be thrown.
*
*  @param key the unqualified id for the required resource.
*  @return Returns the resource bundle string.
*  @throws IfsException
*/
public String getResourceString(String key)
   throws IfsException
{
   // m_Localizer is set in useInitializationSession, so this requires preRun to have reached that
   // step.
   return m_Localizer.getResourceString(key);
}

/**
*  Returns a localized string for the indicated key.  If any resources cannot be found
*  an exception will be thrown.
*  <p>
*  Inserts are substitutions to be placed within the message for arguments
*  that are dynamic depending on context.
*
*  @param key the unqualified id for the required resource.
*  @param inserts the Object array of insert values.
*  @return Returns the resource bundle string with any inserts placed.
*  @throws IfsException
*/
public String getResourceString(String key, Object[] inserts)
   throws IfsException
{
   return m_Localizer.getResourceString(key, inserts);
}


} // end class IfsProtocolServer
