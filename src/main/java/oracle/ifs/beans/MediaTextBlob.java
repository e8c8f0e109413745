package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A MediaTextBlob is a MediaBlob whose content is indexed for text retrieval.
 */
public class MediaTextBlob extends TieMediaBlob
{
  public final static String CLASS_NAME = "MEDIATEXTBLOB";

  protected MediaTextBlob(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }
}
