package oracle.ifs.server;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Trace logger for the library service, configured from the service's
 * tracing properties.
 */
public final class S_LibraryServiceTraceLogger extends TraceLogger implements SubService, LibraryConstants
{
  /**
   * The library service associated with the trace logger.
   */

  protected S_LibraryService m_Service;

  /**
   * Constructs a trace logger for the specified service.
   *
   * @param service the service
   */

  public S_LibraryServiceTraceLogger(S_LibraryService service) throws IfsException
  {
    super((service == null) ? null : service.getLocalizer());

    m_Service = service;

    // Channels default to 50, and each channel starts at the default level.
    int channelCount = m_Service.getServerProperty("IFS.SERVICE.TRACING.ChannelCount", 50);

    initialize(channelCount);

    int defaultLevel = m_Service.getServerProperty("IFS.SERVICE.TRACING.DefaultTraceLevel", 0);

    setLevels(defaultLevel);

    // Per-channel properties cover channels 0 to channelCount - 1 and override the default.
    for (int i = 0; i < channelCount; i++)
    {
      int level = m_Service.getServerProperty("IFS.SERVICE.TRACING.TraceLevelChannel" + i, defaultLevel);

      setLevel(i, level);
    }

    String s = m_Service.getServerProperty("IFS.SERVICE.TRACING.ServiceTraceType", "");

    // Matching ignores case. An empty or unrecognised value leaves the trace type unchanged.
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
   * Dispose of the object.
   */

  public void dispose() throws IfsException
  {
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
    }
    catch (Exception e)
    {
      throw new IfsException(11207, e);
    }
  }

}
