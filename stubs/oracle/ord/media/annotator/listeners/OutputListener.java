/*
 * Stand-in for the media annotator's receiver of its progress messages
 * (see utils.Status).
 */
package oracle.ord.media.annotator.listeners;

/**
 * Receives the annotator's messages.
 */
public interface OutputListener
{
  /**
   * Receives one message.
   */
  void ConsoleOutput(String message);
}
