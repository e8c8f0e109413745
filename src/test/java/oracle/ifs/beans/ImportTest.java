/*
 * Moves a Format between two schema-owner sessions: the exporter creates it, takes its exported
 * definition and frees it, and the importer first finds no equivalent, then imports it in
 * administration mode and gets back the same id, name and MIME type. Afterward both sessions
 * resolve the exported definition to an equivalent object. A second test shows that importing
 * without administration mode fails with 21005.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_ExportedLibraryObjectDefinition;
import org.junit.jupiter.api.Test;

/**
 * Job 21: an object exported by one session is imported by another, which finds its equivalent.
 */
class ImportTest
{
  @Test
  void importAndFindEquivalentBetweenSessions() throws Exception
  {
    LibrarySession exporter = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession importer = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      exporter.setAdministrationMode(true);
      String name = "Job21-" + System.nanoTime();
      FormatDefinition def = new FormatDefinition(exporter);
      def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
      def.setAttribute("MIMETYPE", AttributeValue.newAttributeValue("text/x-job21"));
      // nanoTime modulo 100000 gives an extension that is unlikely to match an existing format's,
      // because formats are looked up by extension.
      def.setAttribute("EXTENSION", AttributeValue.newAttributeValue("j" + System.nanoTime() % 100000L));
      def.setAttribute("BINARY", AttributeValue.newAttributeValue(false));
      Format format = (Format) exporter.createSystemObject(def);
      S_ExportedLibraryObjectDefinition exported = format.getExportedDefinition();
      // The id is taken before free, which releases the exporter's bean.
      Long id = format.getId();
      format.free();
      // Before the import, the importer has no matching object and gets null.
      assertNull(importer.getEquivalentLibraryObject(exported));

      importer.setAdministrationMode(true);
      Format imported = (Format) importer.importLibraryObject(exported);
      // The imported object keeps the id carried in the exported definition.
      assertEquals(id, imported.getId());
      assertEquals(name, imported.getName());
      assertEquals("text/x-job21", imported.getMimeType());
      assertEquals(imported, importer.getEquivalentLibraryObject(exported));
      assertEquals(name, exporter.getEquivalentLibraryObject(exported).getName());
    }
    finally
    {
      importer.disconnect();
      exporter.disconnect();
    }
  }

  @Test
  void importNeedsAdministrationMode() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      S_ExportedLibraryObjectDefinition exported =
        ((Folder) session.getRootFolder().findPublicObjectByPath("home")).getExportedDefinition();
      // The id is cleared, and since this session never entered administration mode the import is
      // refused with 21005.
      exported.setId(null);
      IfsException e = assertThrows(IfsException.class, () -> session.importLibraryObject(exported));
      assertTrue(e.containsErrorCode(21005), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
