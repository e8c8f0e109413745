/*
 * Tests directory groups, the primary user profile, impersonation and administration mode against
 * the shared repository. Group and folder names are made unique with System.nanoTime(). Membership
 * is followed through nesting: a user in an inner group counts as a member of the outer one, a
 * cycle is refused, and a removal from the inner group is seen from the outer. Impersonation and
 * administration mode work from the system session and are refused for scott.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 9: directory users and groups, the primary user profile, impersonation and
 * administration mode.
 */
class UsersAndGroupsTest
{
  /**
   * The definition carries only the name, and the created object is cast back to DirectoryGroup.
   */
  private static DirectoryGroup group(LibrarySession session, String name) throws IfsException
  {
    DirectoryGroupDefinition def = new DirectoryGroupDefinition(session);
    def.setName(name);
    return (DirectoryGroup) session.createPublicObject(def);
  }

  @Test
  void groupMembersAndCycleRefused() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      String name = "group-" + System.nanoTime();
      DirectoryGroup outer = group(system, name + "-outer");
      DirectoryGroup inner = group(system, name + "-inner");
      DirectoryUser scott = (DirectoryUser) system.getDirectoryUserCollection().getItems("scott");
      inner.addMember(scott);
      outer.addMember(inner);
      // scott was added only to inner, so this true result comes through outer containing inner.
      assertTrue(outer.isMember(scott));
      // Only inner was added directly, so it is the sole direct member, at index 0.
      assertEquals(inner, outer.getDirectMembers()[0]);

      // inner already sits inside outer, so adding outer to inner would make a cycle. The add must
      // be refused and leave inner unchanged.
      IfsException e = assertThrows(IfsException.class, () -> inner.addMember(outer));
      assertTrue(e.containsErrorCode(10021), e.toString());
      assertFalse(inner.isMember(outer));

      inner.removeMember(scott);
      // The outer group's answer follows the removal from inner.
      assertFalse(outer.isMember(scott));
    }
    finally
    {
      system.disconnect();
    }
  }

  @Test
  void profileGivesHomeFolderAndDefaultAcl() throws Exception
  {
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      PrimaryUserProfile profile = scott.getDirectoryUser().getPrimaryUserProfile();
      Folder home = profile.getHomeFolder();
      assertEquals("scott", home.getName());
      AccessControlList defaultAcl = profile.getDefaultAcl();
      assertNotNull(defaultAcl);

      FolderDefinition def = new FolderDefinition(scott);
      def.setName("profile-" + System.nanoTime());
      def.setAddToFolderOption(home);
      Folder folder = (Folder) scott.createPublicObject(def);
      // A folder created without an explicit ACL takes the profile's default ACL, compared here by
      // name.
      assertEquals(defaultAcl.getName(), folder.getAcl().getName());
      assertEquals(folder, home.findPublicObjectByPath(folder.getName()));
    }
    finally
    {
      scott.disconnect();
    }
  }

  @Test
  void impersonationAndAdministrationMode() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      DirectoryUser scottUser = (DirectoryUser) system.getDirectoryUserCollection().getItems("scott");
      system.impersonateUser(scottUser);
      // While impersonating, the session reports scott as its user and objects it creates are
      // owned by scott. Passing null ends the impersonation and returns the session to system.
      assertEquals(scottUser, system.getDirectoryUser());
      FolderDefinition def = new FolderDefinition(system);
      def.setName("impersonated-" + System.nanoTime());
      Folder folder = (Folder) system.createPublicObject(def);
      assertEquals(scottUser, folder.getOwner());
      system.impersonateUser(null);
      assertEquals("system", system.getDirectoryUser().getName());

      system.setAdministrationMode(true);
      assertTrue(system.isAdministrationMode());
      system.setAdministrationMode(false);
      // Only system may switch administration mode on. scott's attempt fails and leaves his mode
      // off, and he may not impersonate system either.
      IfsException e = assertThrows(IfsException.class, () -> scott.setAdministrationMode(true));
      assertTrue(e.containsErrorCode(21003), e.toString());
      assertFalse(scott.isAdministrationMode());
      assertThrows(IfsException.class, () -> scott.impersonateUser(system.getDirectoryUser()));
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }
}
