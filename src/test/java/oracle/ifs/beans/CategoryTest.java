/*
 * Checks categories through the user's session. A category added to a document is listed by
 * getCategories and points back to the document. A category cannot itself take a category. Adding
 * a MountPointDefinition to a folder yields a MountPoint.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 12: categories on a document, a mount point on a folder.
 */
class CategoryTest
{
  @Test
  void categoryOnDocumentNotOnCategoryAndMountPointOnFolder() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      DocumentDefinition dd = new DocumentDefinition(session);
      dd.setName("categorized" + System.nanoTime() + ".txt");
      Document doc = (Document) session.createPublicObject(dd);
      CategoryDefinition cd = new CategoryDefinition(session);
      cd.setName("Reviewed");
      // addCategory takes a definition and returns the Category it created.
      Category added = doc.addCategory(cd);
      Category[] categories = doc.getCategories();
      assertEquals(1, categories.length);
      assertEquals(added.getId(), categories[0].getId());
      assertEquals("Reviewed", categories[0].getName());
      assertEquals(doc.getId(), categories[0].getAssociatedPublicObject().getId());
      // Adding a category to a category is refused with 34201.
      IfsException e = assertThrows(IfsException.class, () -> added.addCategory(new CategoryDefinition(session)));
      assertTrue(e.containsErrorCode(34201), e.toString());

      FolderDefinition fd = new FolderDefinition(session);
      fd.setName("mounted" + System.nanoTime());
      Folder folder = (Folder) session.createPublicObject(fd);
      MountPointDefinition md = new MountPointDefinition(session);
      md.setName("mnt" + folder.getName());
      Category mount = folder.addCategory(md);
      assertTrue(mount instanceof MountPoint, String.valueOf(mount));
      assertEquals(mount.getId(), folder.getCategories()[0].getId());
      // UNIQUENAME holds the given name in upper case, e.g. "mntmounted123" becomes
      // "MNTMOUNTED123".
      assertEquals(("mnt" + folder.getName()).toUpperCase(), mount.getAttribute("UNIQUENAME").getString(session));
    }
    finally
    {
      session.disconnect();
    }
  }
}
