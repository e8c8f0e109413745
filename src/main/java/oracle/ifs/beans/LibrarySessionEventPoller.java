package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * A LibrarySessionEventPoller makes a LibrarySession process the events the
 * server queues for it, every poll period. The session builds the poller
 * named by IFS.SERVICE.SESSION.EventPoller (LibrarySessionEventPollerThreadPerSession
 * or LibrarySessionEventPollerThreadPerProcess), initializes and starts it, and
 * disposes of it when it disconnects.
 */
public interface LibrarySessionEventPoller
{
  /**
   * Binds the poller to its session and sets the poll period in milliseconds.
   */
  public void init(LibrarySession session, long pollPeriod) throws IfsException;

  /**
   * Starts polling.
   */
  public void start() throws IfsException;

  /**
   * Stops polling for good and releases the session.
   */
  public void dispose() throws IfsException;

  /**
   * Returns the poll period in milliseconds.
   */
  public long getPollPeriod() throws IfsException;
}
