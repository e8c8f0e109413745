/*
 * Runs JUnit tests against a live repository session covering folder and document work: creating,
 * listing, lookup by relative and absolute path, reading content back, renaming, moving, copying
 * and linking by relationship, plus the error codes for cycles, duplicates and missing paths. The
 * static helpers folder, document and read are package-visible, and the locking, media, full-text
 * and property tests reuse them. Each test connects as scott, builds a fresh folder under
 * home/scott whose name carries System.nanoTime so runs never collide, and disconnects in finally
 * even when an assertion fails.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.Reader;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 4: folders and documents with content, listed, found by path, read back, renamed, moved,
 * copied and related.
 */
class FolderDocumentTest
{
  /**
   * Names a new folder, files it under parent through the add-to-folder option, and has the
   * session create it; the cast holds because a FolderDefinition yields a Folder.
   */
  static Folder folder(LibrarySession session, Folder parent, String name) throws Exception
  {
    FolderDefinition def = new FolderDefinition(session);
    def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue(name));
    def.setAddToFolderOption(parent);
    return (Folder) session.createPublicObject(def);
  }

  /**
   * Same pattern as folder, plus the string content the document stores; LockingTest and MediaTest
   * build their documents through it.
   */
  static Document document(LibrarySession session, Folder parent, String name, String content) throws Exception
  {
    DocumentDefinition def = new DocumentDefinition(session);
    def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue(name));
    def.setContent(content);
    def.setAddToFolderOption(parent);
    return (Document) session.createPublicObject(def);
  }

  /**
   * Reads one char at a time until read returns -1, so an empty content gives the empty string;
   * try-with-resources closes the BufferedReader and with it the given reader.
   */
  static String read(Reader reader) throws Exception
  {
    StringBuilder text = new StringBuilder();
    try (BufferedReader in = new BufferedReader(reader))
    {
      for (int c = in.read(); c >= 0; c = in.read())
        text.append((char) c);
    }
    return text.toString();
  }

  @Test
  void createListFindReadRenameMoveCopyRelate() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      // Nothing the test creates is deleted, so the nanoTime suffix keeps each run's top folder
      // from clashing with an earlier one.
      String top = "job4-" + System.nanoTime();
      Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott");
      Folder a = folder(session, home, top);
      Folder b = folder(session, a, "b");
      Document doc = document(session, a, "note.txt", "hello content");

      // Exactly two items: subfolder b and the document.
      assertEquals(2, a.getItems().length);
      assertEquals(doc, a.findPublicObjectByPath("note.txt"));
      FolderPathResolver resolver = new FolderPathResolver(session);
      // The resolver must start at the root for the absolute path below, which begins with a
      // slash, to resolve.
      resolver.setRootFolder();
      assertEquals(doc, resolver.findPublicObjectByPath("/home/scott/" + top + "/note.txt"));
      assertEquals("hello content", read(doc.getContentReader()));
      // 13 is the length of "hello content": 5 + 1 + 7 characters.
      assertEquals(13, doc.getContentSize());

      doc.setName("renamed.txt");
      // After the rename the old name no longer resolves in a.
      assertTrue(!a.checkExistenceOfPublicObjectByPath("note.txt"));
      assertEquals(doc, a.findPublicObjectByPath("renamed.txt"));

      // Moves doc from a into b, so its one folder path now runs through b.
      a.moveItems(new PublicObject[] { doc }, b);
      assertEquals(doc, b.findPublicObjectByPath("renamed.txt"));
      assertEquals("/home/scott/" + top + "/b/renamed.txt", doc.getAnyFolderPath());

      // The definition names the copy and files it in a, while the source doc stays in b.
      PublicObjectDefinition copyDef = new DocumentDefinition(session);
      copyDef.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue("copy.txt"));
      copyDef.setAddToFolderOption(a);
      Document copy = (Document) doc.copy(copyDef);
      assertEquals("hello content", read(copy.getContentReader()));
      assertEquals(copy, a.findPublicObjectByPath("copy.txt"));

      RelationshipDefinition relDef = new RelationshipDefinition(session);
      relDef.setAttribute(Relationship.RIGHTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValue(copy));
      // doc becomes the left object and copy the right object of the new relationship.
      Relationship rel = doc.addRelationship(relDef);
      assertEquals(copy, rel.getRightObject());
      assertEquals(1, doc.getRightwardRelationships(Relationship.CLASS_NAME).length);
      // the copy's leftward relationships: its folder's and the new one
      assertEquals(2, copy.getLeftwardRelationships(Relationship.CLASS_NAME).length);
      // Entry 0 of the copy's folder relationships has a, the folder the copy was filed in, as its
      // left object.
      assertEquals(a, copy.getLeftwardRelationships(FolderRelationship.CLASS_NAME)[0].getLeftObject());
      doc.removeRelationship(rel);
      // Once its only rightward relationship is removed, the getter returns null, not an empty
      // array.
      assertNull(doc.getRightwardRelationships(Relationship.CLASS_NAME));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void folderRefusesCyclesDuplicatesAndMissingPaths() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott");
      Folder a = folder(session, home, "job4-err-" + System.nanoTime());
      Folder b = folder(session, a, "b");
      Document doc = document(session, b, "d.txt", "x");

      // b lies inside a, so filing a in b would form a cycle; error 32600.
      IfsException e = assertThrows(IfsException.class, () -> b.addItem(a));
      assertTrue(e.containsErrorCode(32600), e.toString());
      // doc is already in b, so adding it again fails with 33812.
      e = assertThrows(IfsException.class, () -> b.addItem(doc));
      assertTrue(e.containsErrorCode(33812), e.toString());
      // "D.TXT" differs from "d.txt" only in case and is still refused as a duplicate with 32614,
      // so names in a folder are compared without regard to case.
      e = assertThrows(IfsException.class, () -> document(session, b, "D.TXT", "same name"));
      assertTrue(e.containsErrorCode(32614), e.toString());
      // A path that does not resolve throws 30619 rather than returning null.
      e = assertThrows(IfsException.class, () -> a.findPublicObjectByPath("b/missing.txt"));
      assertTrue(e.containsErrorCode(30619), e.toString());

      // relative paths with the parent token, from the resolver's current folder
      FolderPathResolver resolver = new FolderPathResolver(session);
      // From b, ".." climbs to a and "b/d.txt" comes back down to the same document.
      resolver.setCurrentDirectory(b);
      assertEquals(doc, resolver.findPublicObjectByPath("../b/d.txt"));
    }
    finally
    {
      session.disconnect();
    }
  }
}
