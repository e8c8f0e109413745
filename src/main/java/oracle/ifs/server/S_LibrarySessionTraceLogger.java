package oracle.ifs.server;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Trace logger for a server-side library session, configured from the
 * service's tracing properties. Local trace goes to the session's own
 * stream, remote trace to the service's trace logger.
 */
public final class S_LibrarySessionTraceLogger extends TraceLogger implements LibraryConstants
{
  /**
   * The library session associated with the trace logger.
   */

  protected S_LibrarySession m_Session;

  /**
   * Constructs a trace logger for the specified session.
   *
   * @param session the session
   */

  public S_LibrarySessionTraceLogger(S_LibrarySession session) throws IfsException
  {
    super((session == null) ? null : session.getLocalizer());

    m_Session = session;

    // Same channels and levels as the service trace logger.
    int channelCount = m_Session.getServerProperty("IFS.SERVICE.TRACING.ChannelCount", 50);

    initialize(channelCount);

    int defaultLevel = m_Session.getServerProperty("IFS.SERVICE.TRACING.DefaultTraceLevel", 0);

    setLevels(defaultLevel);

    for (int i = 0; i < channelCount; i++)
    {
      int level = m_Session.getServerProperty("IFS.SERVICE.TRACING.TraceLevelChannel" + i, defaultLevel);

      setLevel(i, level);
    }

    String s = m_Session.getServerProperty("IFS.SERVICE.TRACING.ServerSessionTraceType", "");

    s = s.toUpperCase();

    if (s.equals("TRACETYPE_NONE"))
      setTraceType(TRACETYPE_NONE);
    else if (s.equals("TRACETYPE_LOCAL"))
      setTraceType(TRACETYPE_LOCAL);
    else if (s.equals("TRACETYPE_REMOTE"))
      setTraceType(TRACETYPE_REMOTE);
    else if (s.equals("TRACETYPE_BOTH"))
      setTraceType(TRACETYPE_BOTH);
  }

  /**
   * Record trace data.
   *
   * @param channel the trace channel
   * @param level the trace level
   * @param serviceId the service identifier
   * @param sessionId the session identifier
   * @param id the object identifier
   * @param classname the class name
   * @param payload the trace data
   */

  public final void trace(int channel, int level, Long serviceId, Long sessionId, Long id, String classname, String payload) throws IfsException
  {
    if (!isTraced(channel, level))
      return;

    try
    {
      int traceType = getTraceType();

      // Local or both
      if ((traceType == TRACETYPE_LOCAL) || (traceType == TRACETYPE_BOTH))
        sendToStream(channel, level, serviceId, sessionId, id, classname, payload);

      // Remote or both
      if ((traceType == TRACETYPE_REMOTE) || (traceType == TRACETYPE_BOTH))
        m_Session.getService().getTraceLogger().trace(channel, level, serviceId, sessionId, id, classname, payload);
    }
    catch (Exception e)
    {
      throw new IfsException(11207, e, m_Session);
    }
  }

}
