/*
 * Stand-in for the media annotator's status output: the annotator's messages
 * go to one OutputListener, as far as the output mode lets them.
 */
package oracle.ord.media.annotator.utils;

import oracle.ord.media.annotator.listeners.OutputListener;

/**
 * The annotator's message output.
 */
public class Status
{
  /**
   * The output modes: results only, with progress, with every step.
   */
  public static final short OUTPUT_TERSE = 0;
  public static final short OUTPUT_VERBOSE = 1;
  public static final short OUTPUT_TRACE = 2;

  private static Status s_Status;

  private final OutputListener m_Listener;
  private short m_OutputMode = OUTPUT_TERSE;

  private Status(OutputListener listener)
  {
    m_Listener = listener;
  }

  /**
   * Sends the annotator's messages to a listener from now on.
   */
  public static synchronized void initStatus(OutputListener listener)
  {
    s_Status = new Status(listener);
  }

  /**
   * Returns the status output set up by initStatus, or null.
   */
  public static synchronized Status getStatus()
  {
    return s_Status;
  }

  /**
   * Sets the output mode: OUTPUT_TERSE, OUTPUT_VERBOSE or OUTPUT_TRACE.
   */
  public void SetOutputMode(short mode)
  {
    m_OutputMode = mode;
  }

  /**
   * Sends a message of the given mode, if the output mode includes it.
   */
  public void Report(short mode, String message)
  {
    if (mode <= m_OutputMode && m_Listener != null)
    {
      m_Listener.ConsoleOutput(message);
    }
  }
}
