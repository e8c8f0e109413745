package oracle.ifs.common;

import java.io.Serializable;

/**
 * A theme of the content of a document, as found by the text retrieval of the repository, with
 * its weight: the higher the weight, the more the content is about the theme.
 */
public class ContextTheme implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected String  m_Theme;
  protected Integer m_Weight;

  /**
   * Constructs a theme.
   *
   * @param theme  the theme.
   * @param weight the weight of the theme.
   */
  public ContextTheme(String theme, Integer weight)
  {
    m_Theme = theme;
    m_Weight = weight;
  }

  /**
   * Returns the theme.
   */
  public String getTheme()
  {
    return m_Theme;
  }

  /**
   * Returns the weight of the theme.
   */
  public Integer getWeight()
  {
    return m_Weight;
  }
}
