package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * VersionSeriesDefinition describes the VersionSeries that a Family or VersionDescription definition creates.
 */
public class VersionSeriesDefinition extends PublicObjectDefinition
{
  /**
   * Constructs a VersionSeriesDefinition that is not associated with a LibrarySession.
   */
  public VersionSeriesDefinition() throws IfsException
  {
    super();
    setClassname("VERSIONSERIES");
  }

  /**
   * Constructs a VersionSeriesDefinition for the given session.
   */
  public VersionSeriesDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }
}
