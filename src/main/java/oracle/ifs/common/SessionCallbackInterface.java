package oracle.ifs.common;

import java.util.Vector;

/**
 * Callback through which a library session hands over events for processing.
 */
public interface SessionCallbackInterface
{
  /**
   * The Vector is handed over as is; its element type is not fixed here.
   */
  public void queueEventsForProcessing(Vector events) throws IfsException;
}
