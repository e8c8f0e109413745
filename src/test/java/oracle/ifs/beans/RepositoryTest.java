/*
 * Checks the installed test repository and logging in to it. The install must leave the DOCUMENT
 * class, a home folder, the system, guest and scott users and the Published system ACL. A null
 * user name with the schema password logs in as system, and scott logs in with his own password. A
 * last check writes a service properties file and reads it back through LibraryService.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 2: the installed repository, the service start and connect.
 */
class RepositoryTest
{
  @Test
  void installLeavesClassesAdminObjectsAndUsers() throws Exception
  {
    // Disconnecting in the finally block keeps a failed assertion from leaving the session open.
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      assertNotNull(session.getClassObjectCollection().getItems("DOCUMENT"));
      assertEquals("home", session.getRootFolder().findPublicObjectByPath("home").getName());
      for (String user : new String[] { "system", "guest", "scott" })
        assertEquals(user, ((DirectoryUser) session.getDirectoryUserCollection().getItems(user)).getName());
      assertNotNull(session.getSystemAccessControlListCollection().getItems("Published"));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void connectAsSystemAndAsNamedUserAndRefuseWrongPassword() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    assertEquals("system", system.getUser().getName());
    system.disconnect();

    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    assertEquals("scott", scott.getUser().getName());
    assertNotNull(scott.getRootFolder());
    scott.disconnect();

    // A wrong password gives 10170 whether a user name is given or not.
    IfsException e = assertThrows(IfsException.class, () -> TestRepository.connect("scott", "wrong"));
    assertTrue(e.containsErrorCode(10170), e.toString());
    e = assertThrows(IfsException.class, () -> TestRepository.connect(null, "wrong"));
    assertTrue(e.containsErrorCode(10170), e.toString());
  }

  @Test
  void configurationKeepsACredentialManagerSettingOfAnotherSuffix() throws Exception
  {
    File file = new File(TestRepository.install(), "config/Subscribers.properties");
    // This overwrites whatever the install put in the file and leaves exactly one property. The
    // configuration read for "Subscribers" must then return that key, by its full name, as its
    // first entry.
    Files.write(file.toPath(), "CredentialManagerOidSubscribers=one\n".getBytes("UTF-8"));
    AttributeValue[] config = LibraryService.getServiceConfigurationProperties("Subscribers");
    assertEquals("CredentialManagerOidSubscribers", config[0].getName());
  }
}
