package oracle.ifs.management.domain;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the log lines of servers and remoters to a print stream. A line is
 * written only when its level is at or below the logger's level: 0 and 2 are
 * errors, 4 is information and 6 is detail.
 */
public class Logger
{
  private PrintStream m_Out;
  private int         m_Level;

  /**
   * Constructor.
   *
   * @param out       the stream the lines go to.
   * @param level     the highest level that is written.
   */
  public Logger(PrintStream out, int level)
  {
    m_Out = out;
    m_Level = level;
  }

  /**
   * Determines whether a line of the given level is written.
   */
  private boolean isLoggable(int level)
  {
    return level <= m_Level;
  }

  /**
   * Writes one line: the time, the source and the message.
   *
   * @param level     the level of the message.
   * @param source    the name of the server or remoter that logs.
   * @param message   the message.
   */
  public synchronized void log(int level, String source, String message)
  {
    if (isLoggable(level))
    {
      String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
      m_Out.println(time + " " + source + ": " + message);
      m_Out.flush();
    }
  }

  /**
   * Writes the stack trace of a throwable.
   */
  public synchronized void log(int level, String source, Throwable t)
  {
    if (isLoggable(level))
    {
      log(level, source, String.valueOf(t));
      t.printStackTrace(m_Out);
      m_Out.flush();
    }
  }
}
