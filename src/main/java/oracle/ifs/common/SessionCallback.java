/*
 * Forwards each batch of events passed to queueEventsForProcessing, unchanged, to the callback
 * held in the public m_LocalCallback field, which the public constructor sets.
 */
package oracle.ifs.common;

import java.util.Vector;

public final class SessionCallback implements SessionCallbackInterface
{
  public SessionCallbackInterface m_LocalCallback;

  protected SessionCallback()
  {
  }

  public SessionCallback(SessionCallbackInterface callback)
  {
    m_LocalCallback = callback;
  }

  public void queueEventsForProcessing(Vector events) throws IfsException
  {
    m_LocalCallback.queueEventsForProcessing(events);
  }
}
