package oracle.ifs.common;

/**
 * An object that is notified of events on the objects or classes it is registered with.
 */
public interface IfsEventHandler
{
  /**
   * Handles an event.
   *
   * @param event the event.
   * @exception IfsException if the event cannot be handled.
   */
  public void handleEvent(IfsEvent event)
    throws IfsException;
}
