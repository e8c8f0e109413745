package oracle.ifs.beans.parsers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Hashtable;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 19: an XML document creates and updates objects through the default parser.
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
      LibraryObject last = new IfsXmlParser(session).parse(new StringReader(xml), null, new Hashtable());

      Folder created = (Folder) session.getRootFolder().findPublicObjectByPath("home/scott/" + folder);
      Document doc = (Document) created.findPublicObjectByPath("note.txt");
      assertEquals(doc.getId(), last.getId());
      assertEquals("parsed content", new String(doc.getContentStream().readAllBytes(), "UTF-8"));
      assertEquals("text/plain", doc.getFormat().getMimeType());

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
      IfsException e = assertThrows(IfsException.class,
        () -> parser.parse(new StringReader("<ObjectList><Folder>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(12603), e.toString());
      e = assertThrows(IfsException.class, () -> parser.parse(new StringReader(
        "<Document><Name>x.txt</Name><NoSuchAttribute>1</NoSuchAttribute></Document>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(12630), e.toString());
      e = assertThrows(IfsException.class, () -> parser.parse(new StringReader(
        "<Document><Update>-1</Update></Document>"), null, new Hashtable()));
      assertTrue(e.containsErrorCode(10201), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
