package oracle.ifs.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The where condition of a search specification, decided before the repository is asked: the
 * AND/OR/NOT nesting of its clauses, over the aliases of the search classes.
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
  void aLateBoundNullTestTakesNoBindValue() throws IfsException
  {
    PropertyQualification hasProject = new PropertyQualification();
    hasProject.setOperatorType(AttributeQualification.IS_NOT_NULL);
    PropertyQualification project = new PropertyQualification();
    AttributeValue ifs = AttributeValue.newAttributeValue("ifs");

    new SearchClause(hasProject, project, SearchClause.AND)
        .accept(new BindValuesInSpecVisitor(null, new AttributeValue[] { ifs }));
    assertSame(ifs, project.m_Value);
  }
}
