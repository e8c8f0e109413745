/*
 * Stand-in for the media annotator's annotation: the attributes read from a
 * piece of media (named in upper case with underscores, e.g. IMAGE_WIDTH),
 * with the annotations of its parts and its samples.
 */
package oracle.ord.media.annotator.annotations;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ord.media.annotator.descriptors.AnnotationDesc;

/**
 * The description of a piece of media.
 */
public class Annotation
{
  private final AnnotationDesc m_Descriptor;
  private final Hashtable m_Attributes = new Hashtable();
  private final Vector m_SubAnnotations = new Vector();
  private final Vector m_SampleAnns = new Vector();

  /**
   * @param descriptor the kind of the annotation
   */
  public Annotation(AnnotationDesc descriptor)
  {
    m_Descriptor = descriptor;
  }

  /**
   * Returns the kind of the annotation.
   */
  public AnnotationDesc getDescriptor()
  {
    return m_Descriptor;
  }

  /**
   * Returns the value of an attribute, or null if the media gave none.
   */
  public Object getAttribute(String name)
  {
    return m_Attributes.get(name);
  }

  /**
   * Sets an attribute; a null value leaves it unset.
   */
  public void setAttribute(String name, Object value)
  {
    if (value != null)
    {
      m_Attributes.put(name, value);
    }
  }

  /**
   * Returns the names of the attributes that are set.
   */
  public Enumeration getAttributes()
  {
    return m_Attributes.keys();
  }

  /**
   * Returns the annotations of the media's parts.
   */
  public Enumeration getSubAnnotations()
  {
    return m_SubAnnotations.elements();
  }

  /**
   * Returns the annotations of the samples extracted from the media.
   */
  public Enumeration getSampleAnns()
  {
    return m_SampleAnns.elements();
  }

  /**
   * Adds the annotation of a sample.
   */
  public void addSampleAnn(Annotation sample)
  {
    m_SampleAnns.addElement(sample);
  }
}
