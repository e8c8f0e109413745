/*
 * Checks the wastebasket with documents built by FolderDocumentTest's folder and document helpers.
 * delete marks an object deleted and undelete reverses it. emptyWastebasket and free each make an
 * id stop resolving, with error 10201. Another user may see a document but not delete it, and
 * emptying that user's wastebasket leaves the owner's deleted document in place.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 5: delete to the wastebasket, undelete, emptyWastebasket, free.
 */
class DeletionTest
{
  @Test
  void deleteUndeleteEmptyWastebasketAndFree() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott");
      Folder folder = FolderDocumentTest.folder(session, home, "job5-" + System.nanoTime());
      Document kept = FolderDocumentTest.document(session, folder, "kept.txt", "kept");
      Document wasted = FolderDocumentTest.document(session, folder, "wasted.txt", "wasted");
      Document freed = FolderDocumentTest.document(session, folder, "freed.txt", "freed");
      // The ids are kept apart from the objects, because after removal only a fresh lookup by id
      // can show that an object is gone.
      Long keptId = kept.getId();
      Long wastedId = wasted.getId();
      Long freedId = freed.getId();

      kept.delete();
      assertTrue(kept.isDeleted());
      kept.undelete();
      assertFalse(kept.isDeleted());

      wasted.delete();
      assertTrue(wasted.isDeleted());
      session.emptyWastebasket();
      // The lookup and the name read both sit in the lambda, so a failure at either point
      // satisfies the assertion.
      IfsException e = assertThrows(IfsException.class, () -> session.getPublicObject(wastedId).getName());
      assertTrue(e.containsErrorCode(10201), e.toString());

      // free removes the document without a prior delete.
      freed.free();
      e = assertThrows(IfsException.class, () -> session.getPublicObject(freedId).getName());
      assertTrue(e.containsErrorCode(10201), e.toString());

      // Re-read after resetItems, the folder lists only the kept document: wasted and freed were
      // removed and kept was undeleted.
      folder.resetItems();
      assertEquals(1, folder.getItems().length);
      assertEquals(keptId, folder.getItems()[0].getId());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void wastebasketIsPerUserAndOthersMayNotDelete() throws Exception
  {
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    LibrarySession guest = TestRepository.connect("guest", "welcome9ifs");
    try
    {
      Folder home = (Folder) scott.getRootFolder().findPublicObjectByPath("home/scott");
      Document doc = FolderDocumentTest.document(scott, home, "job5-" + System.nanoTime() + ".txt", "x");
      Long id = doc.getId();

      PublicObject seen = guest.getPublicObject(id);
      // Guest can fetch the document but is refused deletion with 30033, and the owner's copy is
      // still not deleted.
      IfsException e = assertThrows(IfsException.class, () -> seen.delete());
      assertTrue(e.containsErrorCode(30033), e.toString());
      assertFalse(doc.isDeleted());

      doc.delete();
      // Guest's emptyWastebasket leaves the owner's deleted document in place; only the owner's
      // own call removes it.
      guest.emptyWastebasket();
      assertTrue(scott.getPublicObject(id).isDeleted());
      scott.emptyWastebasket();
      e = assertThrows(IfsException.class, () -> scott.getPublicObject(id).getName());
      assertTrue(e.containsErrorCode(10201), e.toString());
    }
    finally
    {
      guest.disconnect();
      scott.disconnect();
    }
  }
}
