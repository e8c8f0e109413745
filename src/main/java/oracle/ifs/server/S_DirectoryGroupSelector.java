/*
 * Reads directory groups for the selector layer: finding every group whose all-members attribute
 * array holds a given member id, and finding one group by its OWNERUNIQUENAME. selectAllAncestors
 * drains the cursor from selectAllAncestorsCursor into a Vector. That cursor method gets its
 * prepared query from getAllAncestorsSelectStatement, which builds the SQL only when the
 * connection holds no statement under the generated name. Parameters are bound after the
 * statement's own inherent parameters, so each bound index is shifted by getParamOffset.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class S_DirectoryGroupSelector
   extends S_PublicObjectSelector
{
   /**
    * Suffix added to the statement name so the ancestor query is cached apart from other queries
    * of the same class and sort.
    */
   private final static String ALL_ANCESTORS_STATEMENT_SUFFIX       = "ALLANC1";

   protected S_DirectoryGroupSelector(S_LibrarySession session)
   {
      super(session);
   }

   protected S_DirectoryGroupSelector(S_LibrarySession session,
                                      Long classId)
      throws IfsException
   {
      super(session, classId);
   }

   protected Vector selectAllAncestors(Long memberId,
                                       SortSpecification sort)
      throws IfsException
   {
      // This function will retrieve all the data for all ancestors

      S_LibraryObjectCursor cursor = selectAllAncestorsCursor(memberId, sort);

      Vector v = new Vector(50);

      try
      {
         // The loop has no exit test and ends only when nextItem throws. An IfsException with code
         // 22000 is taken as the normal end of rows and swallowed, any other code is rethrown, and
         // the finally closes the cursor in both cases.
         while (true)
         {
            S_LibraryObjectData data = cursor.nextItem();
            v.addElement(data);
         }
      }
      catch (IfsException e)
      {
         if (e.getErrorCode() != 22000)
            throw e;
      }
      finally
      {
         closeCursor(cursor);
      }

      return v;
   }

   protected S_LibraryObjectCursor selectAllAncestorsCursor(Long memberId,
                                                            SortSpecification sort)
      throws IfsException
   {
      LibraryConnection lconn = m_Session.getLibraryConnection();
      Connection conn = lconn.getConnection();

      LibraryQueryStatement lstmt = null;

      // With no sort given, results are ordered on RESOLVEDPUBLICOBJECT for this selector's class;
      // the sort also feeds the statement name, so default and custom sorts get separately cached
      // statements.
      if (sort == null)
      {
         // Use default sort
         sort = new SortSpecification();
         sort.addSortQualifier("RESOLVEDPUBLICOBJECT", true);
         sort.setDefaultClass(getClassName());
      }

      try
      {
         lstmt = getAllAncestorsSelectStatement(lconn, conn, sort);
      }
      catch (IfsException e)
      {
         throw e;
      }

      // Grab the PreparedStatement...
      PreparedStatement stmt = lstmt.getStatement(m_Session);

      // Execute the statement and process the results
      ResultSet rset = null;

      try
      {
         lstmt.setInherentParameters(m_Session);

         // Placeholders of the where clause come after the inherent ones: with an offset of 2, the
         // attribute id goes to index 3 and the member id to index 4.
         int offset = lstmt.getParamOffset(m_Session);
         long attributeId = m_Session.getDirectoryGroupAllMembersAttribute().getId();

         // Parameters for the where-clause predicate
         stmt.setLong(offset + 1, attributeId);
         stmt.setLong(offset + 2, memberId);

         rset = m_Session.executeQuery(stmt);
      }
      catch (SQLException e)
      {
         // SQL failures while binding or executing become IfsException 30624, carrying the cause
         // and the session.
         throw new IfsException(30624, e, m_Session);
      }

      S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);

      return cursor;
   }

   protected LibraryQueryStatement getAllAncestorsSelectStatement(LibraryConnection lconn,
                                                                  Connection conn,
                                                                  SortSpecification sort)
      throws IfsException
   {
      String classname = getClassName();
      String stmtname = generateStatementName(classname, sort, ALL_ANCESTORS_STATEMENT_SUFFIX);
      LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);

      if (lstmt == null)
      {
         String whereClause;

         // A row qualifies when an array attribute row for the all-members attribute (first
         // placeholder) holds the member id (second placeholder); x.id is the id of the candidate
         // row in the outer query.
         whereClause = "exists (select * from odm_avdirectoryobjectarray z where z.objectid = x.id and z.attributeid = ? and z.value = ?)";

         lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause, sort, 5);
         lstmt.getStatement(m_Session); // need to get the statement to release it into the library
      }

      return lstmt;
   }

   // A special method to select an DirectoryGroup by its onwerUniqueName
   protected S_DirectoryGroup selectByOnwerUniqueName(String onwerUniqueName)
      throws IfsException
   {
      S_DirectoryGroup group = null;

      // Only the first match is used; with no rows, or a null Vector, null is returned.
      Vector v = selectObjectsByStringAttribute(onwerUniqueName, "OWNERUNIQUENAME", null);
      int size = (v == null) ? 0 : v.size();
      if (size > 0)
      {
         S_LibraryObjectData slod = (S_LibraryObjectData)v.firstElement();
         group = (S_DirectoryGroup)m_Session.getLibraryObject(slod);
      }

      return group;
   }
}
