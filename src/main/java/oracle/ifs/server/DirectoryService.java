/*
 * Routes user-directory operations to named credential managers and maintains the rows of the
 * odmz_acl_discoverer table. The constructor reads the service configuration, loads a credential
 * name tokenizer, then builds one CredentialManager per configured name and stores it in a
 * Hashtable keyed by that name. Each public user operation looks up the manager through
 * getCredentialManager, delegates to it, and wraps any failure in its own IfsException code. The
 * protected setAcld methods rewrite the (aclid, userid) rows for one ACL through prepared
 * statements cached on the session's LibraryConnection. dispose releases the managers first and
 * the tokenizer last.
 */
package oracle.ifs.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.CredentialNameTokenizer;
import oracle.ifs.common.IfsException;

/**
 * Final, so the protected members below are reachable only from classes in the same package.
 */
public final class DirectoryService
  implements SubService, LibraryConstants
{
  /**
   * Written as the userid of a discoverer row by setAcldWorldAccessible, next to the 0 row.
   */
  protected static final long ACLD_DISCOVERER_WORLD = 0x01;
  protected static final long ACLD_DISCOVERER_ADMIN = 0x60;
  
  private static final String ACLD_TABLENAME = "odmz_acl_discoverer";
  private static final String DIRECTORYUSER_TABLENAME = "odm_directoryuser";

  /**
   * Cache keys for prepared statements on a LibraryConnection; each must stay distinct, or one
   * getter would receive a statement prepared with another getter's SQL.
   */
  private static final String ACLD_INSERT_STATEMENT = "SDS_ACLDI1";
  private static final String ACLD_INSERT_ALLUSERS_STATEMENT = "SDS_ACLDI2";
  private static final String ACLD_SINGLEDELETE_STATEMENT = "SDS_ACLDD1";
  private static final String ACLD_DELETEBYACL_STATEMENT = "SDS_ACLDD3";

  protected S_LibraryService m_Service;
  /**
   * Created reflectively from the configured class name and initialized in the constructor;
   * dispose releases it after the managers.
   */
  protected CredentialNameTokenizer m_CredentialNameTokenizer;
  /**
   * Keyed by configured manager name and filled only in the constructor, so the names it holds are
   * exactly the configured names that loaded.
   */
  protected Hashtable m_CredentialManagers;

  /**
   * Construction either fully succeeds or throws; a single bad tokenizer or manager class aborts
   * the whole service.
   */
  public DirectoryService(S_LibraryService service)
    throws IfsException
  {
    // The outer catch wraps every failure in 10110, including the IfsExceptions raised inside
    // (19001, 12700, 10141, 10140), so callers see the specific code only as the cause.
    try
    {
      // Check Parameters
      if (service == null)
        throw new IfsException(19001, new Object[] 
          { "{IFS-19001-0-29}" });

      // Initialize member variables.
      m_Service = service;
      
      // Retrieve our Credential Name Tokenizer.
      String tokenizerClassName = m_Service.getServiceConfigurationProperty(
        "IFS.SERVICE.CREDENTIALMANAGER.CredentialNameTokenizer",
        "oracle.ifs.common.IfsCredentialNameTokenizer");
      try
      {
        // Class.newInstance needs an accessible no-argument constructor; a missing one surfaces as
        // InstantiationException or IllegalAccessException and gets the matching 12700 detail.
        Class tokenizerClass = Class.forName(tokenizerClassName);
        m_CredentialNameTokenizer = (CredentialNameTokenizer) 
          tokenizerClass.newInstance();
      }
      catch (ClassNotFoundException e)
      {
        throw new IfsException(12700,
          new Object[]
          {
            tokenizerClassName,
            "{IFS-21001-0-01}"
          });
      }
      catch (NoClassDefFoundError e)
      {
        throw new IfsException(12700,
          new Object[]
          {
            tokenizerClassName,
            "{IFS-21001-0-01}"
          });
      }
      catch (InstantiationException e)
      {
        throw new IfsException(12700,
          new Object[]
          {
            tokenizerClassName,
            "{IFS-21001-0-02}"
          });
      }
      catch (IllegalAccessException e)
      {
        throw new IfsException(12700,
          new Object[]
          {
            tokenizerClassName,
            "{IFS-21001-0-05}"
          });
      }
      catch (Exception e)
      {
        throw new IfsException(12700,
          new Object[]
          {
            tokenizerClassName,
            "{IFS-21001-0-01}"
          });
      }
      // The tokenizer is initialized before any manager is built, so a tokenizer failure stops
      // construction before any manager exists.
      m_CredentialNameTokenizer.initialize(m_Service);
      m_CredentialManagers = new Hashtable();

      // Retrieve the list of credential manager names from the configuration
      // file.
      AttributeValue av = m_Service.getServiceConfigurationProperty(
        "IFS.SERVICE.CREDENTIALMANAGER.Names");
      // A null array gives a count of zero: the service still starts, but with no managers, so
      // every named lookup later fails with 10142.
      String[] credentialManagerNames = av.getStringArray(null);
      int namesCount = (credentialManagerNames == null) ? 0 :
        credentialManagerNames.length;

      // Instantiate a Credential Manager for each.
      for (int i = 0; i < namesCount; i++)
      {
        String credentialManagerName = credentialManagerNames[i];
        // A name listed twice in the configuration is rejected with 10141 instead of silently
        // replacing the first instance.
        if (m_CredentialManagers.containsKey(credentialManagerName))
          throw new IfsException(10141,
            new Object[] { credentialManagerName });
        // For the name LDAP this builds IFS.SERVICE.CREDENTIALMANAGER.LDAP.Classname.
        String propertyName = "IFS.SERVICE.CREDENTIALMANAGER." + 
          credentialManagerName + "." + 
          "Classname";
        // With no property set, forName("unknown") fails, which becomes 10140 for this name and
        // then 10110.
        String credentialManagerClassname = 
          m_Service.getServiceConfigurationProperty(propertyName, "unknown");
        CredentialManager credentialManager = null;
        try
        { 
          Class credentialManagerClass = Class.forName(
            credentialManagerClassname);
          Class stringClass = Class.forName("java.lang.String");
          Class serviceClass = Class.forName(
            "oracle.ifs.server.S_LibraryService");
          Class[] constructorParameterTypes = {stringClass, serviceClass};
          // getConstructor finds only public constructors, so every manager class needs a public
          // (String, S_LibraryService) constructor; it receives the configured name and this
          // service.
          Constructor constructor = credentialManagerClass.getConstructor(
            constructorParameterTypes);
          Object[] constructorParameters = {credentialManagerName, m_Service};
          credentialManager = (CredentialManager) constructor.newInstance(
            constructorParameters);
        }
        catch (Exception e)
        {
          // Unwraps the exception the manager's constructor threw, so the 10140 cause is the real
          // failure rather than the reflection wrapper; a thrown Error stays wrapped.
          if (e instanceof InvocationTargetException)
          {
            Throwable t = ((InvocationTargetException) e).getTargetException();
            if (t instanceof Exception)
            {
              e = (Exception) t;
            }
          }
          throw new IfsException(10140, 
            new Object[] { credentialManagerName }, e);
        }
        m_CredentialManagers.put(credentialManagerName, credentialManager);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10110, e);
    }
  } // End of method <constructor>.

  /**
   * Disposes of the Directory Services and frees any allocated resources.
   */
  public void dispose()
    throws IfsException
  {
    try
    { 
      // Each manager's dispose runs in its own try with failures ignored, so one failing manager
      // cannot stop the others or the tokenizer from being released.
      Enumeration managers = m_CredentialManagers.elements();
      while (managers.hasMoreElements())
      {
        CredentialManager credentialManager = 
          (CredentialManager) managers.nextElement();
        try
        {
          credentialManager.dispose();
        }
        catch (Exception e) {}
      }
      try
      {
        m_CredentialNameTokenizer.dispose();
      }
      catch (Exception e) {}
    }
    catch (Exception e)
    {
      // Reached only by failures outside the inner try blocks, such as enumerating the table.
      throw new IfsException(10111, e);
    }
  } // End of method <dispose>.

  /**
   * Retrieves the Credential Name Tokenizer.
   */
  public CredentialNameTokenizer getCredentialNameTokenizer()
    throws IfsException
  {
    return m_CredentialNameTokenizer;
  } // End of method <getCredentialNameTokenizer>.

  /** Returns an array of the names of the credential managers for this
    * directory service.
    */
  public String[] getCredentialManagerNames()
    throws IfsException
  {
    String[] credentialManagerNames = null;
    try
    {
      // The array is sized from the table, and names are filled in Hashtable enumeration order,
      // not configuration order; with no managers it is zero-length.
      int count = m_CredentialManagers.size();
      credentialManagerNames = new String[count];
      Enumeration keys = m_CredentialManagers.keys();
      count = 0;
      while (keys.hasMoreElements())
      {
        credentialManagerNames[count++] = (String) keys.nextElement();
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10112, e);
    }
    return credentialManagerNames;
  } // End of method <getCredentialManagerNames>.
                                   

  /** Determines whether the specified credential manager name, as returned
    * from {@link #getCredentialManagerNames} is a valid credential manager 
    * name.
    */
  public boolean isCredentialManagerName(String credentialManagerName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      // A null name throws 19001, which this method's own catch then wraps as 10117.
      if (credentialManagerName == null)
        throw new IfsException(19001, new Object[] 
          { "{IFS-19001-0-07}" });
      // containsKey does the check; the name must match a configured name exactly, including case.
      b = m_CredentialManagers.containsKey(credentialManagerName);
    }
    catch (Exception e)
    {
      throw new IfsException(10117, e);
    }
    return b;
  } // End of method <isCredentialManagerName>.

  /**
   * Every delegating method below resolves its manager here; an unknown name throws 10142, and
   * each caller wraps that in its own code.
   */
  private CredentialManager getCredentialManager(String credentialManagerName)
    throws IfsException
  {
    if (!isCredentialManagerName(credentialManagerName))
      throw new IfsException(10142, new Object[]
        { credentialManagerName });
    return (CredentialManager) m_CredentialManagers.get(credentialManagerName);
  } // End of method <getCredentialManager>.

  public void authenticate(String credentialManagerName,
                           String distinguishedName,
                           Credential credential,
                           ConnectOptions options)
    throws IfsException
  {
    try
    {
      // A failed lookup throws an IfsException here, so an unknown manager name comes out wrapped
      // as 10151 like any other authentication failure.
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      credentialManager.authenticate(distinguishedName, credential, options);
    }
    catch (IfsException e)
    {
      // Error 10170 is passed through unwrapped.
      if (e.getErrorCode() == 10170)
        throw e;
      throw new IfsException(10151, e);
    }
    catch (Exception e)
    {
      throw new IfsException(10151, e);
    }
  } // End of method <authenticate>.

  public boolean exists(String credentialManagerName,
                        String distinguishedName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      // Only a manager error or a bad name gives 10152; a missing user comes back as false from
      // the manager.
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      b = credentialManager.exists(distinguishedName);
    }
    catch (Exception e)
    {
      throw new IfsException(10152, e);
    }
    return b;
  } // End of method <exists>.

  public boolean supportsCreateUser(String credentialManagerName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      // Callers can check this before createUser; the wrapped code distinguishes a failed check
      // (10153) from a failed create (10154).
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      b = credentialManager.supportsCreateUser();
    }
    catch (Exception e)
    {
      throw new IfsException(10153, e);
    }
    return b;
  } // End of method <supportsCreateUser>.

  public String createUser(String credentialManagerName,
                           String shortName, 
                           String password, 
                           AttributeValue[] attributes)
    throws IfsException
  {
    String distinguishedName = null;
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      // The returned distinguished name is whatever the manager produces from the short name; this
      // method does not validate it.
      distinguishedName = credentialManager.createUser(
        shortName, password, attributes);
    }
    catch (Exception e)
    {
      // The short name is the message argument, since no distinguished name exists yet when
      // creation fails.
      throw new IfsException(10154, 
        new Object[] { shortName }, e);
    }
    return distinguishedName;
  } // End of method <createUser>.

  public boolean supportsDeleteUser(String credentialManagerName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      b = credentialManager.supportsDeleteUser();
    }
    catch (Exception e)
    {
      throw new IfsException(10155, e);
    }
    return b;
  } // End of method <supportsDeleteUser>.

  public void deleteUser(String credentialManagerName,
                         String distinguishedName, 
                         AttributeValue[] attributes)
    throws IfsException
  {
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      // The attributes array is passed through unchanged; its meaning is defined by each manager.
      credentialManager.deleteUser(distinguishedName, attributes);
    }
    catch (Exception e)
    {
      // The distinguished name is placed in the 10156 message to identify the user that failed.
      throw new IfsException(10156, 
        new Object[] { distinguishedName }, e);
    }
  } // End of method <deleteUser>.

  public boolean supportsSetPassword(String credentialManagerName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      b = credentialManager.supportsSetPassword();
    }
    catch (Exception e)
    {
      throw new IfsException(10157, e);
    }
    return b;
  } // End of method <supportsSetPassword>.

  public void setPassword(String credentialManagerName,
                          String distinguishedName,
                          String newPassword, 
                          AttributeValue[] attributes)
    throws IfsException
  {
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      // The new password passes straight to the manager; only the distinguished name is included
      // in the 10158 error.
      credentialManager.setPassword(distinguishedName, newPassword, attributes);
    }
    catch (Exception e)
    {
      throw new IfsException(10158,
        new Object[] { distinguishedName }, e);
    }
  } // End of method <setPassword>.

  public boolean supportsListUsers(String credentialManagerName)
    throws IfsException
  {
    boolean b = false;
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      b = credentialManager.supportsListUsers();
    }
    catch (Exception e)
    {
      throw new IfsException(10159, e);
    }
    return b;
  } // End of method <supportsListUsers>.

  public Vector listUsers(String credentialManagerName,
                          AttributeValue[] attributes)
    throws IfsException
  {
    Vector distinguishedNames = null;
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      // The Vector is returned as the manager built it, without copying or checks.
      distinguishedNames = credentialManager.listUsers(attributes);
    }
    catch (Exception e)
    {
      throw new IfsException(10160, e);
    }
    return distinguishedNames;
  } // End of method <listUsers>.

  public AttributeValue getProperty(String credentialManagerName,
                                    String propertyName)
    throws IfsException
  {
    try
    {
      CredentialManager credentialManager = getCredentialManager(credentialManagerName);
      // Returning from inside the try means a failed lookup or property read is wrapped as 10163
      // with the property name.
      return credentialManager.getProperty(propertyName);
    }
    catch (Exception e)
    {
      throw new IfsException(10163, 
        new Object[] { propertyName }, e);
    }
  } // End of method <getProperty>.
  

  /**
   * Unlike the other setAcld methods, this one does not delete existing rows for the aclid first;
   * it only adds the 0 row.
   */
  protected void setAcldForNewEmptyAcl(S_LibrarySession sess,
                                       Long acl)
    throws IfsException
  {
    try
    {
      // A null acl throws NullPointerException here, which is wrapped as 10050 like any SQL
      // failure.
      long aclid = acl.longValue();
    
      LibraryConnection lconn = sess.getLibraryConnection();
      Connection conn = lconn.getConnection();
    
      // Insert a record with aclid for the empty value 0.
      // This is identifying no one as able to view the role.
      PreparedStatement stmt = getACLDInsertStatement(lconn, conn);
      // The statement comes from the connection cache and may still hold values from earlier use,
      // so both parameters are set before executing.
      long userid = 0;
      stmt.setLong(1, aclid);
      stmt.setLong(2, userid);
      sess.execute(stmt);
    }
    catch (Exception e)
    {
      throw new IfsException(10050, 
        new Object[] { "{IFS-10050-0-04}" }, e, m_Service);
    }
  } // End of method <setAcldForNewEmptyAcl>.

  protected void setAcldWorldAccessible(S_LibrarySession sess,
                                        Long acl)
    throws IfsException
  {
    try
    {
      long aclid = acl.longValue();
    
      LibraryConnection lconn = sess.getLibraryConnection();
      Connection conn = lconn.getConnection();

      // Delete any prior entries in odmz_acl_discoverer with the given aclid.
      removeAllAcldByAcl(sess, lconn, conn, aclid);
    
      // Insert a record with aclid for the empty value 0.
      // This is identifying no one as able to view the role.
      PreparedStatement stmt = getACLDInsertStatement(lconn, conn);
      // The remove-then-insert order leaves exactly the 0 row and the world row for this aclid,
      // whatever was stored before.
      long userid = 0;
      stmt.setLong(1, aclid);
      stmt.setLong(2, userid);
      sess.execute(stmt);
    
      // Insert a record with aclid for the world value 1.
      // This is identifying everyone as able to view the role.
      userid = ACLD_DISCOVERER_WORLD;
      // Only the userid is rebound; JDBC keeps parameter 1 bound to aclid between executions, so
      // the second execute writes (aclid, 1).
      stmt.setLong(2, userid);
      sess.execute(stmt);
    }
    catch (Exception e)
    {
      throw new IfsException(10050, 
        new Object[] { "{IFS-10050-0-01}" }, e, m_Service);
    }
  } // End of method <setAcldWorldAccessible>.

  protected void setAcldWorldAccessibleExceptFor(S_LibrarySession sess,
                                                 Long acl,
                                                 Vector exceptList)
    throws IfsException
  {
    try
    {
      long aclid = acl.longValue();
    
      LibraryConnection lconn = sess.getLibraryConnection();
      Connection conn = lconn.getConnection();

      // Delete any prior entries in odmz_acl_discoverer with the given aclid.
      removeAllAcldByAcl(sess, lconn, conn, aclid);
    
      // Insert a record with aclid for the empty value 0.
      // This is identifying no one as able to view the role.
      PreparedStatement stmt = getACLDInsertStatement(lconn, conn);
      long userid = 0;
      stmt.setLong(1, aclid);
      stmt.setLong(2, userid);
      // The 0 row is written before the bulk copy, so it is present even when no directory users
      // exist.
      sess.execute(stmt);
    
      // Insert aclid with All users from odm_directoryuser.
      stmt = getACLDInsertAllUsersStatement(lconn, conn);
      // For aclid 42 and directory users 5, 7 and 9, this inserts (42,5), (42,7) and (42,9) in one
      // statement.
      stmt.setLong(1, aclid);
      sess.execute(stmt);
    
      // Delete the list of users given in exceptList.
      stmt = getACLDDeleteSingleStatement(lconn, conn);
      // aclid is bound once for the whole loop. Continuing the example, exceptList [7] deletes
      // (42,7) and leaves 5 and 9 plus the 0 row.
      stmt.setLong(1, aclid);
      Enumeration e = exceptList.elements();
      while (e.hasMoreElements())
      {
        // Each element must be a Long; any other type throws ClassCastException and a null throws
        // NullPointerException on unboxing, and either one ends in 10050.
        Long userId = (Long) e.nextElement();
        stmt.setLong(2, userId);
        sess.execute(stmt);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10050, 
        new Object[] { "{IFS-10050-0-02}" }, e, m_Service);
    }
  } // End of method <setAcldWorldAccessibleExceptFor>.

  protected void setAcldExplicitUsers(S_LibrarySession sess,
                                      Long acl,
                                      Vector userList)
    throws IfsException
  {
    try
    {
      long aclid = acl.longValue();
    
      LibraryConnection lconn = sess.getLibraryConnection();
      Connection conn = lconn.getConnection();

      // Delete any prior entries in odmz_acl_discoverer with the given aclid.
      removeAllAcldByAcl(sess, lconn, conn, aclid);
    
      // Insert a record with aclid for the empty value 0.
      // This is identifying no one as able to view the role.
      PreparedStatement stmt = getACLDInsertStatement(lconn, conn);
      long userid = 0;
      stmt.setLong(1, aclid);
      stmt.setLong(2, userid);
      sess.execute(stmt);
    
      // Insert aclid, userid records for the users in the userList.
      Enumeration e = userList.elements();
      // The insert statement still has aclid in parameter 1 from the 0 row, so only the userid
      // changes per element; an empty list leaves just the 0 row.
      while (e.hasMoreElements())
      {
        Long userId = (Long) e.nextElement();
        // Each element is inserted as given, so a duplicate id produces a second insert of the
        // same pair.
        stmt.setLong(2, userId);
        sess.execute(stmt);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10050, 
        new Object[] { "{IFS-10050-0-03}" }, e, m_Service);
    }
  } // End of method <setAcldExplicitUsers>.

  /**
   * After this call the aclid has no discoverer rows at all, not even the 0 row.
   */
  protected void setAcldForFreedAcl(S_LibrarySession sess,
                                    Long acl)
    throws IfsException
  {
    try
    {
      long aclid = acl.longValue();
    
      LibraryConnection lconn = sess.getLibraryConnection();
      Connection conn = lconn.getConnection();

      // Delete any prior entries in odmz_acl_discoverer with the given aclid.
      // Do NOT add any entries for the freed aclid.
      removeAllAcldByAcl(sess, lconn, conn, aclid);
    }
    catch (Exception e)
    {
      throw new IfsException(10050, 
        new Object[] { "{IFS-10050-0-05}" }, e, m_Service);
    }
  } // End of method <setAcldForFreedAcl>.

  /**
   * Throws SQLException and IfsException unwrapped; every caller catches them and reports them
   * under 10050.
   */
  private void removeAllAcldByAcl(S_LibrarySession sess,
                                  LibraryConnection lconn,
                                  Connection conn,
                                  long aclid)
    throws SQLException, IfsException
  {
    PreparedStatement stmt = getACLDDeleteByAclStatement(lconn, conn);
    stmt.setLong(1, aclid);
    sess.execute(stmt);
  } // End of method <removeAllAcldByAcl>.

  private PreparedStatement getACLDDeleteByAclStatement(LibraryConnection lconn,
                                                        Connection conn)
    throws SQLException
  {
    // Prepared statements are cached per LibraryConnection: the first call prepares and registers
    // one under its key, and later calls on that connection reuse it.
    PreparedStatement stmt = lconn.findPreparedStatement(ACLD_DELETEBYACL_STATEMENT);
    if (stmt == null)
    {
      stmt = conn.prepareStatement("delete from " + ACLD_TABLENAME + 
          " where aclid = ?");
      lconn.addPreparedStatement(ACLD_DELETEBYACL_STATEMENT, stmt);
    }
    return stmt;
  } // End of method <getACLDDeleteByAclStatement>.

  private PreparedStatement getACLDInsertStatement(LibraryConnection lconn,
                                                   Connection conn)
    throws SQLException
  {
    PreparedStatement stmt = lconn.findPreparedStatement(ACLD_INSERT_STATEMENT);
    if (stmt == null) 
    {
      // Parameter 1 is aclid and parameter 2 is userid; the callers above rely on this order when
      // they rebind only parameter 2.
      stmt = conn.prepareStatement("insert into " + ACLD_TABLENAME +
          " (aclid, userid)" + " values (?, ?)");
      lconn.addPreparedStatement(ACLD_INSERT_STATEMENT, stmt);
    }
    return stmt;
  } // End of method <getACLDInsertStatement>.

  private PreparedStatement getACLDInsertAllUsersStatement(
      LibraryConnection lconn, Connection conn) throws SQLException
  {
    PreparedStatement stmt = lconn.findPreparedStatement(
        ACLD_INSERT_ALLUSERS_STATEMENT);
    if (stmt == null) 
    {
      // The bound aclid is repeated as a constant for every row of odm_directoryuser, giving one
      // discoverer row per directory user id.
      stmt = conn.prepareStatement("insert into " + ACLD_TABLENAME +
          " (aclid, userid)" + " select ?, id from " + DIRECTORYUSER_TABLENAME);
      lconn.addPreparedStatement(ACLD_INSERT_ALLUSERS_STATEMENT, stmt);
    }
    return stmt;
  } // End of method <getACLDInsertAllUsersStatement>.

  private PreparedStatement getACLDDeleteSingleStatement(LibraryConnection lconn,
                                                         Connection conn)
    throws SQLException
  {
    PreparedStatement stmt = lconn.findPreparedStatement(ACLD_SINGLEDELETE_STATEMENT);
    if (stmt == null) 
    {
      // Removes at most the rows matching both values, so deleting a user id that has no row is a
      // no-op rather than an error.
      stmt = conn.prepareStatement("delete from " + ACLD_TABLENAME +
          " where aclid = ? and userid = ?");
      lconn.addPreparedStatement(ACLD_SINGLEDELETE_STATEMENT, stmt);
    }
    return stmt;
  } // End of method <getACLDDeleteSingleStatement>.
} // End of class <DirectoryService>.
