/*
 * Stand-in for the media annotator's receiver of the results of an
 * AnnotationHandler.
 */
package oracle.ord.media.annotator.listeners;

import oracle.ord.media.annotator.annotations.Annotation;

/**
 * Receives what the annotation handler found.
 */
public interface AnnListener
{
  /**
   * Receives the annotation of parsed media.
   */
  void parsePerformed(Annotation ann);

  /**
   * Called when the samples of an annotation have been extracted.
   */
  void extractionPerformed(Annotation ann);

  /**
   * Receives an error that ended the work on an annotation; ann is null when
   * none was made.
   */
  void errorOccured(Annotation ann, Exception e);

  /**
   * Receives a problem that did not end the work on an annotation.
   */
  void warningOccured(Annotation ann, Exception e);
}
