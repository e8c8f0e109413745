package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 This specialized subclass of {@link S_MediaLobSelector S_MediaLobSelector}
 retrieves from the database enough information to materialize instances
 corresponding to {@link S_MediaBlob S_MediaBlob}.
 */
public class S_MediaBlobSelector extends S_MediaLobSelector
  {
  /**
   Constructs an S_MediaBlobSelector.
   */
  protected S_MediaBlobSelector(S_LibrarySession session)
    {
    // Invoke the superclass constructor.
    super(session);
    }

  /**
   Constructs an S_MediaBlobSelector.
   */
  protected S_MediaBlobSelector(S_LibrarySession session, Long classId) throws IfsException
    {
    // Invoke the superclass constructor.
    super(session, classId);
    }
  }
