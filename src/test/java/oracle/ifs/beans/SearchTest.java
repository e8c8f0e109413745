/*
 * Exercises repository search in three forms: a Search built from an AttributeSearchSpecification,
 * a Selector given query text, and a SortSpecification turned into an order-by clause. Each test
 * names its objects with a prefix built from System.nanoTime(), so objects from earlier runs in
 * the shared repository do not match. Results are checked as the joined name suffixes left after
 * the prefix is cut off, so the order of the letters shows the sort.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.FolderRestrictQualification;
import oracle.ifs.search.SearchClassSpecification;
import oracle.ifs.search.SearchClause;
import oracle.ifs.search.SearchSortSpecification;
import org.junit.jupiter.api.Test;

/**
 * Job 14: Search with attribute qualifications, a folder restriction and a sort; Selector.
 */
class SearchTest
{
  /**
   * Only the prefix's length is used to cut each name, so every result name must begin with that
   * prefix. Documents returned as prefix+"c", prefix+"b", prefix+"a" give "cba".
   */
  private static String names(Search search, String prefix) throws IfsException
  {
    search.open();
    StringBuilder names = new StringBuilder();
    for (SearchResultObject result : search.getItems())
      names.append(result.getLibraryObject().getName().substring(prefix.length()));
    return names.toString();
  }

  @Test
  void searchAndSelectorByAttributeInFolderTreeSortedAndUnknownAttributeRefused() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String prefix = "srch" + System.nanoTime();
      FolderDefinition fd = new FolderDefinition(session);
      fd.setName(prefix);
      Folder folder = (Folder) session.createPublicObject(fd);
      for (String name : new String[] { "a", "c", "b", "x" })
      {
        DocumentDefinition dd = new DocumentDefinition(session);
        dd.setName(prefix + name);
        dd.setAddToFolderOption(folder);
        session.createPublicObject(dd);
      }
      // The same FolderDefinition is renamed and pointed at the new folder, so the next create
      // makes a subfolder one level down. Document d is filed there and is only found when the
      // folder restriction reaches below the first level.
      fd.setName(prefix + "sub");
      fd.setAddToFolderOption(folder);
      DocumentDefinition below = new DocumentDefinition(session);
      below.setName(prefix + "d");
      below.setAddToFolderOption((Folder) session.createPublicObject(fd));
      session.createPublicObject(below);

      AttributeQualification like = new AttributeQualification();
      like.setAttribute("NAME");
      like.setOperatorType(AttributeQualification.LIKE);
      like.setValue(prefix + "%");
      AttributeQualification notX = new AttributeQualification();
      notX.setAttribute("NAME");
      notX.setOperatorType(AttributeQualification.NOT_EQUAL);
      notX.setValue(prefix + "x");
      FolderRestrictQualification inFolder = new FolderRestrictQualification();
      inFolder.setStartFolder(folder);
      inFolder.setMaxLevels(1);
      SearchSortSpecification sort = new SearchSortSpecification();
      sort.add("NAME", SearchSortSpecification.DESCENDING);
      AttributeSearchSpecification spec = new AttributeSearchSpecification();
      spec.setSearchClassSpecification(new SearchClassSpecification(new String[] { "DOCUMENT" }));
      // The query is (NAME like prefix% and NAME != prefix+"x") and in folder, limited to the
      // DOCUMENT class. That class leaves out the two folders even though their names match the
      // prefix. Traced: a, c, b and x sit in the folder, x fails the inequality, d is beyond one
      // level, and the descending sort gives "cba".
      spec.setSearchQualification(new SearchClause(new SearchClause(like, notX, SearchClause.AND),
        inFolder, SearchClause.AND));
      spec.setSearchSortSpecification(sort);

      Search search = new Search(session, spec);
      assertEquals("cba", names(search, prefix));
      String sql = search.getSQL().toLowerCase();
      // The SQL is lowercased first, and (?s) lets .* cross its line breaks.
      assertTrue(sql.matches("(?s).* like .* and .* != .* and .*order by .*name.* desc.*"), sql);
      // Index 0 is the first row in descending order, the c document.
      assertEquals(prefix + "c", search.getResolvedItems(0).getName());
      search.close();
      SearchObjectDefinition stored = new SearchObjectDefinition(session);
      stored.setName(prefix + "stored");
      stored.setSearchSpecification(spec);
      SearchObject searchObject = (SearchObject) session.createPublicObject(stored);
      searchObject.setSearch(null);
      assertNull(searchObject.getSearchSpecification());
      // spec still holds this same qualification object, so the change reaches the next Search.
      // The expected "dcba" shows that a limit of 0 lets the search reach d in the subfolder.
      inFolder.setMaxLevels(0);
      assertEquals("dcba", names(new Search(session, spec), prefix));

      Selector selector = new Selector(session);
      selector.setSearchClassname("DOCUMENT");
      // The text has no folder limit, so d is found while x is still excluded. The true flag sorts
      // ascending, giving "abcd".
      selector.setSearchSelection("NAME like '" + prefix + "%' and NAME != '" + prefix + "x'");
      selector.setSortSpecification(new SortSpecification(new String[] { "NAME" }, new boolean[] { true }));
      StringBuilder names = new StringBuilder();
      for (LibraryObject item : selector.getItems())
        names.append(item.getName().substring(prefix.length()));
      assertEquals("abcd", names.toString());

      // Changing the qualification already held by spec is enough, because the Search constructor
      // itself must refuse the unknown attribute.
      like.setAttribute("NOSUCHATTRIBUTE");
      IfsException e = assertThrows(IfsException.class, () -> new Search(session, spec));
      assertTrue(e.containsErrorCode(22104), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void aSortQualifierAddedAfterTheClauseWasBuiltIsResolvedToo() throws Exception
  {
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      SortSpecification sort = new SortSpecification(new String[] { "NAME" }, new boolean[] { true });
      sort.setDefaultClass("DOCUMENT");
      assertEquals(" order by name asc", sort.getOrderByClause(session));
      // A qualifier added after a clause was built must show up on the next call. false maps to
      // desc, so name appears twice.
      sort.addSortQualifier("NAME", false);
      assertEquals(" order by name asc, name desc", sort.getOrderByClause(session));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void selectorOrClauseKeepsTheSecurityClauseAndReturnsEachMatchOnce() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String prefix = "or" + System.nanoTime();
      // This shared ACL is created with no entries added and is given only to document c.
      // Documents a and b get the Published ACL, so c is the one scott should not see.
      AccessControlListDefinition aclDef = new AccessControlListDefinition(system);
      aclDef.setName(prefix);
      aclDef.setShared(true);
      AttributeValue closed = AttributeValue.newAttributeValue(system.createPublicObject(aclDef));
      AttributeValue published = AttributeValue.newAttributeValue(
        (AccessControlList) system.getSystemAccessControlListCollection().getItems("Published"));
      for (String name : new String[] { "a", "b", "c" })
      {
        DocumentDefinition dd = new DocumentDefinition(system);
        dd.setName(prefix + name);
        // a gets no description, so it can match only through its name.
        if (!name.equals("a"))
          dd.setAttribute(PublicObject.DESCRIPTION_ATTRIBUTE, AttributeValue.newAttributeValue(prefix + "draft"));
        dd.setAttribute(PublicObject.ACL_ATTRIBUTE, name.equals("c") ? closed : published);
        system.createPublicObject(dd);
      }

      Selector selector = new Selector(scott);
      selector.setSearchClassname("DOCUMENT");
      selector.setSearchSelection("NAME = '" + prefix + "a' OR DESCRIPTION = '" + prefix + "draft'");
      selector.setSortSpecification(new SortSpecification(new String[] { "NAME" }, new boolean[] { true }));
      StringBuilder names = new StringBuilder();
      for (LibraryObject item : selector.getItems())
        names.append(item.getName().substring(prefix.length()));
      // c matches the DESCRIPTION branch of the OR, so "ab" needs the access check to cover both
      // branches. It also needs each of a and b to appear exactly once.
      assertEquals("ab", names.toString());
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }
}
