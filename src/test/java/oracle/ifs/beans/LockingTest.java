/*
 * Two sessions for scott share one document: the first locks it, the second tries to rename its
 * own handle. A plain lock makes the other session's rename fail with 30650 until unlock, a
 * session lock makes it fail with 30660 while the owner can still rename, and disconnecting the
 * owner ends its session locks. The transaction tests check that completed work stays, aborted
 * work (creation and later rename) disappears, and nested transactions must end innermost first,
 * with an inner abort undoing only its own work.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import org.junit.jupiter.api.Test;

/**
 * Job 10: lock, unlock and lockForSession (another session is refused); transactions begun,
 * completed and aborted.
 */
class LockingTest
{
  @Test
  void lockUnlockAndLockForSessionRefuseAnotherSession() throws Exception
  {
    LibrarySession first = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    LibrarySession second = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      Folder home = (Folder) first.getRootFolder().findPublicObjectByPath("home/scott");
      String name = "job10-" + System.nanoTime();
      Document doc = FolderDocumentTest.document(first, home, name + ".txt", "locked");
      // The second session's handle on the same document, fetched by id.
      PublicObject other = second.getPublicObject(doc.getId());

      doc.lock();
      // The lock taken through the first session is visible through the second.
      assertTrue(other.isLocked());
      IfsException e = assertThrows(IfsException.class, () -> other.setName(name + "-b.txt"));
      assertTrue(e.containsErrorCode(30650), e.toString());
      doc.unlock();
      // The rename from the second session succeeds once the lock is released.
      other.setName(name + "-b.txt");

      doc.lockForSession();
      assertTrue(doc.isLockedForSessionByCurrentSession());
      // Entry 0 is doc because it is the only object this session has locked.
      assertEquals(doc, first.getObjectsLockedForSession()[0]);
      e = assertThrows(IfsException.class, () -> other.setName(name + "-c.txt"));
      assertTrue(e.containsErrorCode(30660), e.toString());
      // The session that holds the lock can still rename.
      doc.setName(name + "-c.txt");

      // the session's locks end with it
      first.disconnect();
      assertFalse(other.isLocked());
      other.setName(name + "-d.txt");
    }
    finally
    {
      // first is already disconnected on the normal path, so it is disconnected here only when the
      // test failed earlier.
      if (first.isConnected())
        first.disconnect();
      second.disconnect();
    }
  }

  @Test
  void transactionsCompleteOrAbort() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott");
      Folder folder = FolderDocumentTest.folder(session, home, "job10-" + System.nanoTime());

      Transaction transaction = session.beginTransaction();
      FolderDocumentTest.document(session, folder, "kept.txt", "kept");
      // Completing commits kept.txt.
      session.completeTransaction(transaction);

      transaction = session.beginTransaction();
      Document dropped = FolderDocumentTest.document(session, folder, "dropped.txt", "dropped");
      // The rename runs in the same transaction, so the abort below undoes it together with the
      // creation.
      dropped.setName("dropped2.txt");
      session.abortTransaction(transaction);

      // Reloads the folder's items before counting, so the count is 1 (kept.txt only).
      folder.resetItems();
      assertEquals(1, folder.getItems().length);
      assertTrue(folder.checkExistenceOfPublicObjectByPath("kept.txt"));
      assertFalse(folder.checkExistenceOfPublicObjectByPath("dropped.txt"));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void nestedTransactionsEndInReverseOrderAndAbortToTheirSavepoint() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott");
      Folder folder = FolderDocumentTest.folder(session, home, "job10n-" + System.nanoTime());

      Transaction outer = session.beginTransaction();
      FolderDocumentTest.document(session, folder, "outer.txt", "outer");
      Transaction inner = session.beginTransaction();
      FolderDocumentTest.document(session, folder, "inner.txt", "inner");
      // outer cannot end while inner is still open: error 10661.
      IfsException e = assertThrows(IfsException.class, () -> session.completeTransaction(outer));
      assertTrue(e.containsErrorCode(10661), e.toString());
      // Aborting inner undoes only inner.txt, and outer then completes with outer.txt.
      session.abortTransaction(inner);
      session.completeTransaction(outer);

      folder.resetItems();
      assertTrue(folder.checkExistenceOfPublicObjectByPath("outer.txt"));
      assertFalse(folder.checkExistenceOfPublicObjectByPath("inner.txt"));
    }
    finally
    {
      session.disconnect();
    }
  }
}
