/*
 * Stand-in for the media annotator's time code: a point or span of media
 * time, written as HH:MM:SS.mmm.
 */
package oracle.ord.media.annotator.types;

/**
 * A media time.
 */
public class TimeCodeString
{
  private final long m_Millis;

  /**
   * @param units the time in units of the media's time scale
   * @param timeScale the units per second
   */
  public TimeCodeString(long units, float timeScale)
  {
    m_Millis = Math.round(units * 1000.0 / timeScale);
  }

  /**
   * Returns the time as HH:MM:SS.mmm.
   */
  public String toString()
  {
    long seconds = m_Millis / 1000;
    return String.format("%02d:%02d:%02d.%03d", seconds / 3600, (seconds / 60) % 60, seconds % 60, m_Millis % 1000);
  }
}
