/*
 * Stand-in for the media annotator's annotation descriptor: the kind of an
 * annotation, named by its key ("ImageAnn", "AudioAnn", "TextAnn").
 */
package oracle.ord.media.annotator.descriptors;

/**
 * The descriptor of a kind of annotation.
 */
public class AnnotationDesc
{
  private final String m_DescriptorKey;

  /**
   * @param descriptorKey the key of the kind, such as "ImageAnn"
   */
  public AnnotationDesc(String descriptorKey)
  {
    m_DescriptorKey = descriptorKey;
  }

  /**
   * Returns the key of the kind, such as "ImageAnn".
   */
  public String getDescriptorKey()
  {
    return m_DescriptorKey;
  }
}
