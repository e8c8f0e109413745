/*
 * Versioning tests in which each version is built by a helper that wraps a document definition in
 * a version description definition. Reserving a series lets newVersion add the next numbered
 * version, and doing so clears the reservation. unReserve drops a reservation without adding a
 * version, and branching from an earlier version adds a second series to the same family. The
 * second test shows newVersion needs a reservation, and that another user can clear one only in
 * administration mode.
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
 * Job 7: versioning through Family, VersionSeries and VersionDescription.
 */
class VersioningTest
{
  /**
   * Nothing is created here. The caller hands the definition to createPublicObject, newVersion or
   * createBranchedVersionSeries, and the document and its description share the one name.
   */
  private static VersionDescriptionDefinition version(LibrarySession session, String name, String content)
    throws IfsException
  {
    DocumentDefinition dd = new DocumentDefinition(session);
    dd.setName(name);
    dd.setContent(content);
    VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(session);
    vdd.setName(name);
    vdd.setPublicObjectDefinition(dd);
    return vdd;
  }

  private static String content(PublicObject document) throws Exception
  {
    // ISO-8859-1 maps each byte to one char, so the ASCII content reads back unchanged for the
    // string comparisons.
    return new String(((Document) document).getContentStream().readAllBytes(), "ISO-8859-1");
  }

  @Test
  void reserveNewVersionUnReserveAndBranch() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String name = "versioned-" + System.nanoTime() + ".txt";
      VersionDescription first = (VersionDescription) session.createPublicObject(version(session, name, "one"));
      VersionSeries series = first.getVersionSeries();
      Family family = series.getFamily();
      assertEquals(1, first.getVersionNumber());

      // reserveNext must come before newVersion; the second test shows newVersion refused without
      // it.
      series.reserveNext(null, "second draft");
      assertTrue(series.isReservedByCurrentUser());
      VersionDescription second = series.newVersion(version(session, name, "two"));
      assertEquals(2, second.getVersionNumber());
      // The new version clears the reservation. The series now holds versions 1 and 2, with 2 as
      // the last and 1 as its previous.
      assertFalse(series.isReserved());
      assertEquals(2, series.getVersionDescriptions().length);
      assertEquals(second, series.getLastVersionDescription());
      assertEquals(first, second.getPreviousVersionDescription());
      // The family resolves to the latest version's document, while the first version keeps its
      // own content.
      assertEquals("two", content(family.getResolvedPublicObject()));
      assertEquals("one", content(first.getPublicObject()));

      series.reserveNext(null, null);
      // Dropping a reservation adds no version, so the count stays at 2.
      series.unReserve();
      assertFalse(series.isReserved());
      assertEquals(2, series.getVersionDescriptions().length);

      // Branching from version 1 starts a second series in the same family instead of adding to
      // the first.
      VersionDescription branch = first.createBranchedVersionSeries(version(session, name, "branch"));
      assertEquals(2, family.getAllVersionSeries().length);
      assertEquals(family, branch.getVersionSeries().getFamily());
      assertFalse(series.equals(branch.getVersionSeries()));
      assertEquals("branch", content(branch.getPublicObject()));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void newVersionNeedsAReservationThatAnotherUserClearsOnlyInAdministrationMode() throws Exception
  {
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      String name = "reserved-" + System.nanoTime() + ".txt";
      VersionSeries series = ((VersionDescription) scott.createPublicObject(version(scott, name, "one"))).getVersionSeries();
      IfsException e = assertThrows(IfsException.class, () -> series.newVersion(version(scott, name, "two")));
      assertTrue(e.containsErrorCode(34603), e.toString());

      series.reserveNext(null, null);
      // Looking the series up by id in system's session gives a separate bean for the series that
      // scott reserved.
      VersionSeries seen = (VersionSeries) system.getPublicObject(series.getId());
      e = assertThrows(IfsException.class, seen::unReserve);
      assertTrue(e.containsErrorCode(30659), e.toString());
      // Only after administration mode is switched on may system clear scott's reservation.
      system.setAdministrationMode(true);
      seen.unReserve();
      assertFalse(seen.isReserved());
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }
}
