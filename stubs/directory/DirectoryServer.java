/*
 * Stand-in for the LDAP directory server that the credential manager
 * (oracle.ifs.server.OidCredentialManager) works against: UnboundID's
 * in-memory directory server on a loopback port, loaded from directory.ldif
 * beside this file. Like the directory it replaces, it gives each entry
 * added without one a unique orclGuid and, given the repository's database,
 * writes a change notice into its odmz_oidcredentialmanagerevent table
 * (a new, increasing eventid and the guid) for each rename (modify DN) or
 * delete of an entry with an orclGuid, for OidCredentialManagerAgent. The
 * first entry of the LDIF file adds the directory's own attribute types and
 * object classes to the standard schema; the other entries are loaded.
 *
 *   java directory.DirectoryServer <port> [<ldif file> [<database url> <user> <password>]]
 */
package directory;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.UUID;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyDNRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyDNResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedResult;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.AddRequest;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPResult;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;

public class DirectoryServer
{
  /**
   * The LDIF file loaded when none is named, relative to the project folder.
   */
  public static final String DEFAULT_LDIF = "stubs/directory/directory.ldif";

  /**
   * Starts the directory on the loopback port given as the first argument,
   * from the LDIF file given as the second, and serves until the process ends.
   * The third to fifth arguments name the repository's database (its JDBC URL,
   * as DatabaseUrl of the service configuration), the schema user and password.
   */
  public static void main(String[] args)
    throws Exception
  {
    if (args.length < 1)
    {
      System.out.println("Usage: java directory.DirectoryServer <port> [<ldif file> [<database url> <user> <password>]]");
      System.exit(-1);
    }
    InMemoryDirectoryServer server = start(Integer.parseInt(args[0]),
      (args.length > 1) ? args[1] : DEFAULT_LDIF, (args.length > 4) ? args[2] : null,
      (args.length > 4) ? args[3] : null, (args.length > 4) ? args[4] : null);
    System.out.println("Directory listening on ldap://localhost:" + server.getListenPort());
  }

  /**
   * Starts a directory listening on the loopback address, loaded from the
   * LDIF file. Port 0 picks a free port (see getListenPort). With a database
   * URL, renames and deletes are noted in that database, opened as the user
   * when a notice is written (so the repository may be installed later).
   */
  public static InMemoryDirectoryServer start(int port, String ldifFile,
    final String databaseUrl, final String user, final String password)
    throws IOException, LDAPException, LDIFException
  {
    InMemoryDirectoryServerConfig config =
      new InMemoryDirectoryServerConfig("cn=OracleContext", "dc=com");
    LDIFReader ldif = new LDIFReader(ldifFile);
    config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(),
      new Schema(ldif.readEntry())));
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig(
      "ldap", InetAddress.getLoopbackAddress(), port, null));
    final InMemoryDirectoryServer[] server = new InMemoryDirectoryServer[1];
    config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor()
    {
      public void processAddRequest(InMemoryInterceptedAddRequest request)
      {
        if (!request.getRequest().hasAttribute("orclGuid"))
        {
          AddRequest add = request.getRequest().duplicate();
          add.addAttribute("orclGuid",
            UUID.randomUUID().toString().replace("-", "").toUpperCase());
          request.setRequest(add);
        }
      }

      // The guid of the entry is read before a rename or delete, and noted once it succeeded
      public void processModifyDNRequest(InMemoryInterceptedModifyDNRequest request)
        throws LDAPException
      {
        request.setProperty("orclGuid", guid(server[0], request.getRequest().getDN()));
      }

      public void processModifyDNResult(InMemoryInterceptedModifyDNResult result)
      {
        notice(result, result.getResult());
      }

      public void processDeleteRequest(InMemoryInterceptedDeleteRequest request)
        throws LDAPException
      {
        request.setProperty("orclGuid", guid(server[0], request.getRequest().getDN()));
      }

      public void processDeleteResult(InMemoryInterceptedDeleteResult result)
      {
        notice(result, result.getResult());
      }

      private void notice(InMemoryInterceptedResult result, LDAPResult ldapResult)
      {
        String guid = (String) result.getProperty("orclGuid");
        if (databaseUrl != null && guid != null && ldapResult.getResultCode() == ResultCode.SUCCESS)
          writeNotice(databaseUrl, user, password, guid);
      }
    });
    server[0] = new InMemoryDirectoryServer(config);
    server[0].importFromLDIF(true, ldif);
    server[0].startListening();
    return server[0];
  }

  /**
   * The orclGuid of the entry with the DN, or null.
   */
  private static String guid(InMemoryDirectoryServer server, String dn)
    throws LDAPException
  {
    Entry entry = server.getEntry(dn, "orclGuid");
    return (entry == null) ? null : entry.getAttributeValue("orclGuid");
  }

  /**
   * Writes a change notice with the next event id and the guid into the
   * repository database through its JDBC driver. A notice that can't be
   * written (no repository there yet) is reported and dropped.
   */
  private static synchronized void writeNotice(String url, String user, String password, String guid)
  {
    try
    {
      Class.forName("oracle.jdbc.driver.OracleDriver");
      try (Connection conn = DriverManager.getConnection(url, user, password);
           PreparedStatement stmt = conn.prepareStatement(
             "INSERT INTO odmz_oidcredentialmanagerevent (eventid, guid)"
             + " SELECT NVL(MAX(eventid), 0) + 1, ? FROM odmz_oidcredentialmanagerevent"))
      {
        stmt.setString(1, guid);
        stmt.executeUpdate();
      }
    }
    catch (Exception e)
    {
      System.err.println("Change notice for " + guid + " not written: " + e);
    }
  }
}
