/*
 * Stand-in for the media annotator's error: thrown, or reported to the
 * listener, when a handler can't be made or media can't be read.
 */
package oracle.ord.media.annotator.handlers;

/**
 * An error of the annotation handler.
 */
public class AnnotationHandlerException extends Exception
{
  public AnnotationHandlerException(String message)
  {
    super(message);
  }

  public AnnotationHandlerException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
