package oracle.ifs.common;

import java.io.PrintWriter;
import java.util.Date;

/**
 * The base of the command-line programs: reads the arguments, and the parameter file named by the
 * parameterfile argument, into a ParameterTable, and writes the log. The log goes to standard
 * output unless the nologging parameter is true; a subclass may direct it elsewhere by
 * overriding InitTrace. The program itself runs in run().
 */
public abstract class BaseMain implements Runnable
{
  /**
   * The line written before the entries of a run appended to an existing log.
   */
  public static final String APPEND_LOG_SEPARATOR = "------------------------------------------------------------";

  /**
   * The arguments and the entries of the parameter file.
   */
  protected ParameterTable m_parametertable;

  /**
   * The writer to standard output.
   */
  protected PrintWriter m_defaultWriter;

  /**
   * The writer of the log; null when nothing is logged.
   */
  protected PrintWriter m_logWriter;

  /**
   * Reads the arguments and the parameter file, and opens the log.
   *
   * @param args the arguments, as name=value strings.
   */
  public BaseMain(String[] args)
  {
    m_parametertable = new ParameterTable(args, "parameterfile");
    m_defaultWriter = new PrintWriter(System.out, true);
    InitTrace();
  }

  /**
   * Opens the log: standard output, or nothing if the nologging parameter is true.
   */
  protected void InitTrace()
  {
    m_logWriter = m_parametertable.getBoolean("nologging", false) ? null : m_defaultWriter;
  }

  /**
   * Returns the arguments and the entries of the parameter file.
   */
  public ParameterTable getParameterTable()
  {
    return m_parametertable;
  }

  /**
   * Writes a line to the log.
   *
   * @param message the line.
   */
  public synchronized void log(String message)
  {
    if (m_logWriter != null)
    {
      m_logWriter.println(message);
      m_logWriter.flush();
    }
  }

  /**
   * Writes an empty line to the log.
   */
  public void log()
  {
    log("");
  }

  /**
   * Writes the current date and time to the log.
   */
  protected void logCurrentTimestamp()
  {
    log(new Date().toString());
  }

  /**
   * Writes the stack trace of a Throwable to the log.
   *
   * @param t the Throwable.
   */
  public synchronized void printStackTrace(Throwable t)
  {
    if (m_logWriter != null)
    {
      t.printStackTrace(m_logWriter);
      m_logWriter.flush();
    }
  }
}
