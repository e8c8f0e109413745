/*
 * Drives IfsXmlParser with XML read from strings, byte streams and files. A document whose root is
 * ObjectList or a tag such as Folder or Document creates objects, or updates the one named by an
 * Update element. A document with any other root is stored unchanged under the Current_Name option
 * in the folder given by Current_Path. A ParserCallback sees each created object. Malformed input,
 * unknown tags and unknown ids each fail with their own error code.
 */
package oracle.ifs.beans.parsers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 19: an XML document creates and updates objects through the default parser; one whose
 * root is no repository tag is stored as a literal document.
 */
class IfsXmlParserTest
{
  @Test
  void parseCreatesThenUpdatesObjects() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String folder = "xml-" + System.nanoTime();
      String home = "/home/scott";
      // The Folder element comes first, so the Document's FolderPath, which names that new folder,
      // already resolves when the document is created.
      String xml = "<?xml version=\"1.0\"?>\n"
        + "<ObjectList>\n"
        + "  <Folder>\n"
        + "    <Name>" + folder + "</Name>\n"
        + "    <FolderPath>" + home + "</FolderPath>\n"
        + "  </Folder>\n"
        + "  <Document>\n"
        + "    <Name>note.txt</Name>\n"
        + "    <FolderPath>" + home + "/" + folder + "</FolderPath>\n"
        + "    <Content>parsed content</Content>\n"
        + "  </Document>\n"
        + "</ObjectList>\n";
      // No callback and an empty options table are passed. The returned object must be the
      // document, the last element in the list.
      LibraryObject last = new IfsXmlParser(session).parse(new StringReader(xml), null, new Hashtable());

      Folder created = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott/" + folder);
      Document doc = (Document) created.findPublicObjectByPath("note.txt");
      assertEquals(doc.getId(), last.getId());
      assertEquals("parsed content", new String(doc.getContentStream().readAllBytes(), "UTF-8"));
      // The XML gives no format, and the test expects text/plain for the .txt name.
      assertEquals("text/plain", doc.getFormat().getMimeType());

      // Update names the existing document by id, so only its Description changes. This parse goes
      // through the InputStream overload.
      String update = "<Document><Update>" + doc.getId() + "</Update><Description>changed</Description></Document>";
      new IfsXmlParser(session).parse(new ByteArrayInputStream(update.getBytes("UTF-8")), null, new Hashtable());
      assertEquals("changed", ((Document) session.getPublicObject(doc.getId())).getDescription());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void newDocumentIsFiledInCurrentPathUnderCurrentNameAndSeenByCallback() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String name = "file-" + System.nanoTime() + ".txt";
      Hashtable options = new Hashtable();
      options.put("Current_Path", "/home/scott");
      options.put("Current_Name", name);
      java.util.List seen = new java.util.ArrayList();
      // preOperation passes each definition through unchanged, and postOperation records each
      // created object so the test can count them.
      ParserCallback callback = new ParserCallback()
      {
        public oracle.ifs.beans.LibraryObjectDefinition preOperation(LibraryObject lo,
          oracle.ifs.beans.LibraryObjectDefinition def)
        {
          return def;
        }

        public void postOperation(LibraryObject lo)
        {
          seen.add(lo);
        }

        public void signalException(IfsException e)
        {
        }
      };
      // The Document element has no Name or FolderPath, so the parser must take both from the
      // Current_Name and Current_Path options.
      LibraryObject lo = new IfsXmlParser(session).parse(new StringReader(
        "<Document><Content>from a file</Content></Document>"), callback, options);

      Document doc = (Document) session.getRootFolder().findPublicObjectByPath("home/scott/" + name);
      assertEquals(lo.getId(), doc.getId());
      assertEquals("txt", doc.getFormat().getExtension());
      assertEquals(1, seen.size());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void parseErrors() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      IfsXmlParser parser = new IfsXmlParser(session);
      // The input ends with its tags still open, so parsing fails.
      IfsException e = assertThrows(IfsException.class,
        () -> parser.parse(new StringReader("<ObjectList><Folder>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(12603), e.toString());
      e = assertThrows(IfsException.class, () -> parser.parse(new StringReader(
        "<Document><Name>x.txt</Name><NoSuchAttribute>1</NoSuchAttribute></Document>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(12630), e.toString());
      // No object has id -1, so the Update finds nothing to change.
      e = assertThrows(IfsException.class, () -> parser.parse(new StringReader(
        "<Document><Update>-1</Update></Document>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(10201), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void nonRepositoryXmlIsStoredAsLiteralDocuments(@TempDir Path dir) throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      // The first sample declares ISO-8859-1, uses CRLF line ends and has a non-ASCII character.
      // The second starts with a comment and has a double space before an attribute. Any rewrite
      // of the markup would therefore show in the byte comparison below.
      String[] xml = {
        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n<recipe><title>Pain \u00e0 l'ancienne</title></recipe>\r\n",
        "<!-- kept --><note  lang='en'>\n  <to>Tove</to>\n</note>" };
      for (int i = 0; i < xml.length; i++)
      {
        Path file = dir.resolve("literal-" + i + "-" + System.nanoTime() + ".xml");
        Files.write(file, xml[i].getBytes("ISO-8859-1"));
        Hashtable options = new Hashtable();
        options.put("Current_Path", "/home/scott");
        options.put("Current_Name", file.getFileName().toString());
        LibraryObject lo;
        try (InputStream in = new FileInputStream(file.toFile()))
        {
          lo = new IfsXmlParser(session).parse(in, null, options);
        }
        Document doc = (Document) session.getRootFolder().findPublicObjectByPath("home/scott/" + file.getFileName());
        assertEquals(doc.getId(), lo.getId());
        // The stored content must equal the file byte for byte, not a re-serialized form of the
        // XML.
        assertArrayEquals(Files.readAllBytes(file), doc.getContentStream().readAllBytes());
        assertEquals("text/xml", doc.getFormat().getMimeType());
      }

      Hashtable options = new Hashtable();
      // This folder does not exist, so the literal document has nowhere to be filed.
      options.put("Current_Path", "/home/scott/no-such-folder");
      options.put("Current_Name", "lost.xml");
      IfsException e = assertThrows(IfsException.class, () -> new IfsXmlParser(session).parse(
        new StringReader("<recipe/>"), null, options));
      assertTrue(e.containsErrorCode(30619), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
