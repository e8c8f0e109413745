/*
 * Installs a repository and runs SetOidCredentialManagerPassword for the schema user. It then
 * reads the value stored under OIDCREDENTIALMANAGERSCHEMA over plain JDBC and logs in as IFSSYS$ID
 * with it. A wrong schema password must make the constructor throw SQLException.
 */
package oracle.ifs.utilities.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.beans.LibraryService;
import org.junit.jupiter.api.Test;

/**
 * Job 39: SetOidCredentialManagerPassword sets the credential-manager password in the
 * repository parameters and gives it to the credential manager's database user.
 */
class SetOidCredentialManagerPasswordTest
{
  @Test
  void setsThePasswordOfTheCredentialManagerUser() throws Exception
  {
    TestRepository.install();
    // All the work happens in the constructor.
    new SetOidCredentialManagerPassword("IFSSYS", TestRepository.SCHEMA_PASSWORD, TestRepository.SERVICE);

    String url = null;
    // The JDBC URL is taken from the service configuration; url stays null if no property has that
    // name.
    for (AttributeValue av : LibraryService.getServiceConfigurationProperties(TestRepository.SERVICE))
      if ("IFS.SERVICE.JDBC.DatabaseUrl".equals(av.getName()))
        url = av.getString(null);
    String password;
    try (Connection conn = DriverManager.getConnection(url, "IFSSYS", TestRepository.SCHEMA_PASSWORD);
         ResultSet rs = conn.createStatement().executeQuery(
           "SELECT value FROM odmz_repositoryparameter WHERE name = 'OIDCREDENTIALMANAGERSCHEMA'"))
    {
      rs.next();
      password = rs.getString(1);
      // The stored password is 20 characters long.
      assertEquals(20, password.length());
    }
    // Opening and closing a connection shows the database user accepts the stored password.
    DriverManager.getConnection(url, "IFSSYS$ID", password).close();
    assertThrows(SQLException.class, () -> new SetOidCredentialManagerPassword("IFSSYS", "wrong", TestRepository.SERVICE));
  }
}
