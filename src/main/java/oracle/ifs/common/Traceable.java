package oracle.ifs.common;

/**
 * An object that writes trace messages through a trace logger, for example a session or a
 * library object.
 */
public interface Traceable
{
  /**
   * Traces a message on the specified channel at the specified level.
   *
   * @param channel the trace channel.
   * @param level   the trace level.
   * @param payload the message.
   */
  public void trace(int channel, int level, String payload);

  /**
   * Returns the trace logger used by this object.
   *
   * @return the trace logger.
   * @exception IfsException thrown in the underlying library.
   */
  public TraceLogger getTraceLogger()
    throws IfsException;
}
