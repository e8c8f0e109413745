package oracle.ifs.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.ifs.common.IfsException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The parts of a search specification that decide its SQL before the repository is asked:
 * class aliases, the AND/OR/NOT nesting of the where condition, sort keys and the start folder.
 * Column and view names come from the class definitions through a live session, so the
 * qualifications used here join on ids, which need none.
 */
class SearchSpecificationTest
{
  private static int errorOf(Executable call)
  {
    return assertThrows(IfsException.class, call).getErrorCode();
  }

  private static SearchClassSpecification documentsInFolders() throws IfsException
  {
    return new SearchClassSpecification(new String[] { "Document", "Folder" },
        new String[] { "d", null }, null, null);
  }

  @Test
  void classesAreReferredToByTheirAliases() throws IfsException
  {
    SearchClassSpecification spec = documentsInFolders();
    assertArrayEquals(new String[] { "D", "dmSrchAlias_0" }, spec.getSearchClassAliases());
    assertEquals("DOCUMENT", spec.getClass("d"));
    assertEquals("dmSrchAlias_0", spec.getAlias("folder"));
    // the first class is the result, under the name the caller gave it
    assertArrayEquals(new String[] { "D" }, spec.getResultClassnames());
    assertArrayEquals(new boolean[] { false, false }, spec.getDeleteBehavior());
    assertArrayEquals(new boolean[] { true, true }, spec.getRecursiveBehavior());

    assertEquals(22700, errorOf(() -> spec.addSearchClass("Folder", "D", false, true)));
    assertEquals(22700, errorOf(() -> spec.addSearchClass("Folder")));
    assertEquals(22702, errorOf(() -> spec.addSearchClass("Folder", "1F", false, true)));
    assertEquals(22701, errorOf(() -> spec.getClass("Document")));
  }

  @Test
  void clausesNestTheirQualificationsInTheWhereCondition() throws IfsException
  {
    JoinQualification inFolder = new JoinQualification();
    inFolder.setLeftAttribute("d", null);
    inFolder.setRightAttribute("Folder", null);
    JoinQualification back = new JoinQualification();
    back.setLeftAttribute("Folder", null);
    back.setRightAttribute("D", null);
    SearchClause where = new SearchClause(new SearchClause(inFolder, back, "and"),
        new SearchClause(back, inFolder, SearchClause.NOT), " or ");

    toSQLVisitor sql = new toSQLVisitor(null, documentsInFolders());
    where.accept(sql);
    assertEquals("( ( ( ( D.ID = dmSrchAlias_0.ID ) AND ( dmSrchAlias_0.ID = D.ID ) ) ) OR "
        + "( ( NOT ( D.ID = dmSrchAlias_0.ID ) ) ) )", sql.getSQLString());

    assertEquals(22002, errorOf(() -> new SearchClause(inFolder, null, SearchClause.AND).accept(sql)));
    assertEquals(22002, errorOf(() -> new SearchClause(inFolder, null, SearchClause.NOT).accept(sql)));
    assertEquals(22103, errorOf(() -> where.setOperatorType("XOR")));
    assertEquals(SearchClause.OR, where.getOperatorType());
  }

  @Test
  void sortKeysTakeTheDefaultClassAndAscendingOrder() throws IfsException
  {
    SearchSortSpecification sort = new SearchSortSpecification("D");
    sort.add(null, new String[] { "NAME", "CREATEDATE" }, null);
    sort.add("Folder", "NAME", SearchSortSpecification.DESCENDING);
    assertEquals(22001, errorOf(() ->
        sort.add(new String[] { "D" }, new String[] { "OWNER", "ID" }, null)));
    assertEquals(22001, errorOf(() ->
        sort.add(null, new String[] { "OWNER" }, new boolean[] { true, false })));

    assertArrayEquals(new String[] { "D", "D", "Folder" }, sort.getClassnames());
    assertArrayEquals(new String[] { "NAME", "CREATEDATE", "NAME" }, sort.getAttributeNames());
    assertArrayEquals(new boolean[] { true, true, false }, sort.getOrders());
  }

  @Test
  void aStartFolderGivenAsTextMustBeAnId() throws IfsException
  {
    FolderRestrictQualification restrict = new FolderRestrictQualification();
    restrict.setStartFolder("42");
    assertEquals("42", restrict.getStartFolder());
    assertNull(restrict.getStartFolderId());
    assertEquals(22100, errorOf(() -> restrict.setStartFolder("4.2")));
    assertEquals(22002, errorOf(() -> restrict.setStartFolder((String) null)));
    assertEquals("42", restrict.getStartFolder());
  }
}
