/*
 * Stores one document in each of five media (the default plus four created in administration mode:
 * BLOB, FILE, REF and TEXT) and reads each content back, choosing each format by its extension.
 * media creates a non-indexed media of whatever kind its definition is, naming its column after
 * it. Other tests show that a file media needs a content directory (19001) and that truncating
 * random-access content to a greater length pads it with NUL characters.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import org.junit.jupiter.api.Test;

/**
 * Job 6: content stored through the default media and the other media kinds; formats picked
 * by extension.
 */
class MediaTest
{
  /**
   * The caller chooses the kind through the definition passed in; the media's name and column name
   * are both set to name, and indexing is off.
   */
  static Media media(LibrarySession session, MediaDefinition def, String name) throws Exception
  {
    def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    def.setAttribute("COLUMNNAME", AttributeValue.newAttributeValue(name));
    def.setAttribute("INDEXED", AttributeValue.newAttributeValue(false));
    return (Media) session.createSystemObject(def);
  }

  @Test
  void contentThroughEveryMediaKindAndFormatsByExtension() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      system.setAdministrationMode(true);
      String suffix = Long.toString(System.nanoTime() % 100000000L);
      MediaFileDefinition fileDef = new MediaFileDefinition(system);
      // The directory is created under the install folder before the file media is pointed at it.
      File directory = new File(TestRepository.install(), "media" + suffix);
      directory.mkdirs();
      fileDef.setAttribute("CONTENTDIRECTORY", AttributeValue.newAttributeValue(directory.getPath()));
      // the first document takes the default media
      Media[] media = {
        system.getDefaultContentMedia(),
        // MediaLob is abstract: its kinds are MediaBlob and MediaTextBlob
        media(system, new MediaBlobDefinition(system), "BLOB" + suffix),
        media(system, fileDef, "FILE" + suffix),
        media(system, new MediaReferenceDefinition(system), "REF" + suffix),
        media(system, new MediaTextBlobDefinition(system), "TEXT" + suffix) };
      // The default content media is the one named ContentBlob.
      assertEquals("ContentBlob", media[0].getName());

      Folder folder = FolderDocumentTest.folder(system, system.getRootFolder(), "job6-" + suffix);
      Collection formats = system.getFormatExtensionCollection();
      // Matched by index with media: doc0.txt in the default media, doc1.html in BLOB, doc2.xml in
      // FILE, doc3.gif in REF, doc4.wav in TEXT.
      String[] extensions = { "txt", "html", "xml", "gif", "wav" };
      for (int i = 0; i < media.length; i++)
      {
        String name = "doc" + i + "." + extensions[i];
        DocumentDefinition def = new DocumentDefinition(system);
        def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue(name));
        // The format collection is keyed by extension, so each lookup returns the Format for that
        // extension.
        def.setFormat((Format) formats.getItems(extensions[i]));
        // For i == 0 no media is set, and the check at 521 shows the document fell back to the
        // default media.
        if (i > 0)
          def.setMedia(media[i]);
        def.setContent("content " + i + " of " + media[i].getName());
        def.setAddToFolderOption(folder);
        system.createPublicObject(def);
      }
      for (int i = 0; i < media.length; i++)
      {
        Document doc = (Document) folder.findPublicObjectByPath("doc" + i + "." + extensions[i]);
        assertEquals(media[i], doc.getMedia());
        assertEquals(extensions[i], doc.getFormat().getExtension());
        assertEquals("content " + i + " of " + media[i].getName(), FolderDocumentTest.read(doc.getContentReader()));
      }
      assertEquals("text/html", ((Format) formats.getItems("html")).getMimeType());
      // Only doc2 went to the file media, so its directory holds exactly one file.
      assertEquals(1, directory.list().length);
    }
    finally
    {
      system.disconnect();
    }
  }

  @Test
  void mediaFileNeedsContentDirectory() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      system.setAdministrationMode(true);
      // A MediaFileDefinition with no CONTENTDIRECTORY is refused with 19001.
      IfsException e = assertThrows(IfsException.class, () ->
        media(system, new MediaFileDefinition(system), "NODIR" + System.nanoTime() % 100000000L));
      assertTrue(e.containsErrorCode(19001), e.toString());
    }
    finally
    {
      system.disconnect();
    }
  }

  @Test
  void randomAccessContentGrowsToItsTruncatedLength() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      DocumentDefinition def = new DocumentDefinition(system);
      def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue("grown" + System.nanoTime() + ".txt"));
      def.setContent("abc");
      Document doc = (Document) system.createPublicObject(def);
      RandomAccessContentInterface content = doc.getRandomAccessContent(true);
      // Truncating 3 characters of content to 10 grows it: "abc" plus 7 NUL characters, length 10.
      content.truncate(10);
      content.close();
      assertEquals(10, doc.getContentSize());
      assertEquals("abc\0\0\0\0\0\0\0", FolderDocumentTest.read(doc.getContentReader()));
    }
    finally
    {
      system.disconnect();
    }
  }
}
