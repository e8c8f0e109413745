/*
 * Exercises access control with two library sessions. An administrative session, connected with a
 * null user, builds ACLs, access control entries, permission bundles and extended permissions. A
 * second user's session then probes what it can find, read or change. Administration mode is
 * switched on before each createSystemObject call. Every test disconnects its sessions in a
 * finally block, so a failed assertion still releases them.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 8: ACLs with ACEs, permission bundles and extended permissions; a second user is
 * refused, then granted.
 */
class AccessControlTest
{
  /**
   * Returns a new AccessLevel with the given standard permissions enabled one by one. Calls the
   * tests make with several arguments, such as level(DISCOVER, GET_CONTENT), are compared with
   * other levels through toLong().
   */
  private static AccessLevel level(long... permissions) throws IfsException
  {
    AccessLevel level = new AccessLevel();
    for (long permission : permissions)
      level.enableStandardPermission(permission);
    return level;
  }

  @Test
  void secondUserIsRefusedThenGranted() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String name = "acl-" + System.nanoTime();
      AccessControlListDefinition aclDef = new AccessControlListDefinition(system);
      aclDef.setName(name);
      aclDef.setShared(true);
      AccessControlList acl = (AccessControlList) system.createPublicObject(aclDef);

      DocumentDefinition docDef = new DocumentDefinition(system);
      docDef.setName(name + ".txt");
      docDef.setContent("private");
      // The ACL has had no entry granted yet, so the second user's lookup of the document just
      // below is expected to fail with code 10200.
      docDef.setAttribute(PublicObject.ACL_ATTRIBUTE, AttributeValue.newAttributeValue(acl));
      Document doc = (Document) system.createPublicObject(docDef);
      IfsException e = assertThrows(IfsException.class, () -> scott.getPublicObject(doc.getId()));
      assertTrue(e.containsErrorCode(10200), e.toString());

      system.setAdministrationMode(true);
      PermissionBundleDefinition pbDef = new PermissionBundleDefinition(system);
      pbDef.setName(name + "-read");
      // The bundle holds only DISCOVER and GET_CONTENT, so the grant built from it should let the
      // user find and read the document but not rename it.
      pbDef.setAccessLevel(level(AccessLevel.ACCESSLEVEL_DISCOVER, AccessLevel.ACCESSLEVEL_GET_CONTENT));
      PermissionBundle read = (PermissionBundle) system.createSystemObject(pbDef);
      AccessControlEntryDefinition aceDef = new AccessControlEntryDefinition(system);
      aceDef.setGrantee(scott.getDirectoryUser());
      aceDef.addPermissionBundle(read);
      // The grant is made on the ACL, not on the document; the document picks it up through the
      // ACL attribute set when it was created.
      acl.grantAccess(aceDef);

      // The same id that was refused before now resolves, because the ACL holds an entry for this
      // user.
      Document seen = (Document) scott.getPublicObject(doc.getId());
      // The content was set as a plain ASCII string, so decoding its bytes as ISO-8859-1 gives
      // back the same text.
      assertEquals("private", new String(seen.getContentStream().readAllBytes(), "ISO-8859-1"));
      // Renaming needs a permission the bundle does not carry, so it must throw.
      assertThrows(IfsException.class, () -> seen.setName("renamed"));
      assertTrue(acl.checkGrantedAccess(scott.getDirectoryUser(), read.getAccessLevel()));
      // The check passes for exactly the bundle's level and fails for SET_ATTR alone, which was
      // never granted.
      assertFalse(acl.checkGrantedAccess(scott.getDirectoryUser(), level(AccessLevel.ACCESSLEVEL_SET_ATTR)));
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }

  @Test
  void extendedPermissionIsGrantedOnlyToItsGrantee() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      String name = "approve-" + System.nanoTime();
      system.setAdministrationMode(true);
      ExtendedPermissionDefinition epDef = new ExtendedPermissionDefinition(system);
      epDef.setName(name);
      ExtendedPermission approve = (ExtendedPermission) system.createSystemObject(epDef);
      // This level carries only the new extended permission and no standard bits; it serves both
      // as the entry's distinct level and as the level checked.
      AccessLevel approval = new AccessLevel();
      approval.enableExtendedPermission(approve);

      AccessControlListDefinition aclDef = new AccessControlListDefinition(system);
      aclDef.setName(name);
      aclDef.setShared(true);
      AccessControlList acl = (AccessControlList) system.createPublicObject(aclDef);
      DirectoryUser scott = (DirectoryUser) system.getDirectoryUserCollection().getItems("scott");
      DirectoryUser guest = (DirectoryUser) system.getDirectoryUserCollection().getItems("guest");
      AccessControlEntryDefinition aceDef = new AccessControlEntryDefinition(system);
      aceDef.setGrantee(scott);
      aceDef.setDistinctAccessLevel(approval);
      // The entry is granted to scott alone, with a distinct level instead of a permission bundle.
      AccessControlEntry ace = acl.grantAccess(aceDef);

      assertTrue(acl.checkGrantedAccess(scott, approval));
      // Guest has no entry in this ACL, so the same level is refused for it.
      assertFalse(acl.checkGrantedAccess(guest, approval));
      // Exactly one entry is expected, the one just granted to the newly created ACL.
      assertEquals(1, acl.getAccessControlEntrys().length);
      // Removing that entry withdraws the extended permission again.
      acl.removeAccessControlEntry(ace);
      assertFalse(acl.checkGrantedAccess(scott, approval));
    }
    finally
    {
      system.disconnect();
    }
  }

  /**
   * Each of two ACLs grants DISCOVER (the first to the user, the second to the world) and then
   * revokes DISCOVER from the user. The second ACL becomes a component of the first, and the
   * document uses the first. The user's search is expected to find nothing, so the revocations
   * hold despite the world grant.
   */
  @Test
  void userRevokedInEveryListStaysHiddenWhenAComponentGrantsTheWorld() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String name = "hidden-" + System.nanoTime();
      AccessControlList[] acls = new AccessControlList[2];
      for (int i = 0; i < acls.length; i++)
      {
        AccessControlListDefinition aclDef = new AccessControlListDefinition(system);
        aclDef.setName(name + i);
        aclDef.setShared(true);
        acls[i] = (AccessControlList) system.createPublicObject(aclDef);
        AccessControlEntryDefinition grant = new AccessControlEntryDefinition(system);
        grant.setDistinctAccessLevel(level(AccessLevel.ACCESSLEVEL_DISCOVER));
        // i == 0 grants to the user directly; i == 1 grants to the world.
        if (i == 0)
          grant.setGrantee(scott.getDirectoryUser());
        else
          grant.enableGrantToWorld(true);
        acls[i].grantAccess(grant);
        AccessControlEntryDefinition revoke = new AccessControlEntryDefinition(system);
        revoke.setGrantee(scott.getDirectoryUser());
        revoke.setDistinctAccessLevel(level(AccessLevel.ACCESSLEVEL_DISCOVER));
        // The revoke is added after the grant in each list.
        acls[i].revokeAccess(revoke);
      }
      acls[0].setComponentAcls(new AccessControlList[] { acls[1] });
      DocumentDefinition docDef = new DocumentDefinition(system);
      docDef.setName(name);
      docDef.setAttribute(PublicObject.ACL_ATTRIBUTE, AttributeValue.newAttributeValue(acls[0]));
      system.createPublicObject(docDef);

      // The selector runs in the user's session, so its count reflects only what that session may
      // see; 0 means the document stays hidden.
      Selector selector = new Selector(scott);
      selector.setSearchClassname("DOCUMENT");
      selector.setSearchSelection("NAME = '" + name + "'");
      assertEquals(0, selector.getItemCount());
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }

  /**
   * The user gets DISCOVER and SET_ATTR, so renaming works. Clearing the ACL is still expected to
   * fail with 30035, and the stored ACL must be unchanged.
   */
  @Test
  void updateAccessAloneCannotClearTheAcl() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      String name = "update-" + System.nanoTime();
      AccessControlListDefinition aclDef = new AccessControlListDefinition(system);
      aclDef.setName(name);
      aclDef.setShared(true);
      AccessControlList acl = (AccessControlList) system.createPublicObject(aclDef);
      AccessControlEntryDefinition aceDef = new AccessControlEntryDefinition(system);
      aceDef.setGrantee(scott.getDirectoryUser());
      aceDef.setDistinctAccessLevel(level(AccessLevel.ACCESSLEVEL_DISCOVER, AccessLevel.ACCESSLEVEL_SET_ATTR));
      acl.grantAccess(aceDef);
      DocumentDefinition docDef = new DocumentDefinition(system);
      docDef.setName(name + ".txt");
      docDef.setAttribute(PublicObject.ACL_ATTRIBUTE, AttributeValue.newAttributeValue(acl));
      Document doc = (Document) system.createPublicObject(docDef);

      PublicObject seen = scott.getPublicObject(doc.getId());
      // This rename succeeds because SET_ATTR was granted.
      seen.setName(name + "-renamed.txt");
      IfsException e = assertThrows(IfsException.class, () -> seen.setAcl(null));
      assertTrue(e.containsErrorCode(30035), e.toString());
      // The check reads through the administrative session, so it sees the stored ACL, not the
      // user's view of it.
      assertEquals(acl.getId(), system.getPublicObject(doc.getId()).getAcl().getId());
    }
    finally
    {
      scott.disconnect();
      system.disconnect();
    }
  }

  /**
   * An entry with a distinct DISCOVER level plus a GET_CONTENT bundle is cloned. The clone's
   * merged level must be the union, DISCOVER|GET_CONTENT, while its distinct level stays DISCOVER
   * alone.
   */
  @Test
  void entryDefinitionKeepsItsDistinctLevelBesideItsBundles() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      system.setAdministrationMode(true);
      PermissionBundleDefinition pbDef = new PermissionBundleDefinition(system);
      pbDef.setName("content-" + System.nanoTime());
      pbDef.setAccessLevel(level(AccessLevel.ACCESSLEVEL_GET_CONTENT));
      PermissionBundle content = (PermissionBundle) system.createSystemObject(pbDef);
      AccessControlEntryDefinition aceDef = new AccessControlEntryDefinition(system);
      aceDef.setDistinctAccessLevel(level(AccessLevel.ACCESSLEVEL_DISCOVER));
      aceDef.addPermissionBundle(content);

      AccessControlEntryDefinition copy = (AccessControlEntryDefinition) aceDef.clone(system);
      assertEquals(level(AccessLevel.ACCESSLEVEL_DISCOVER, AccessLevel.ACCESSLEVEL_GET_CONTENT).toLong(),
          copy.getMergedAccessLevel().toLong());
      assertEquals(level(AccessLevel.ACCESSLEVEL_DISCOVER).toLong(), copy.getDistinctAccessLevel().toLong());
    }
    finally
    {
      system.disconnect();
    }
  }

  @Test
  void grantOrRevokeOnAnObjectWithoutAclIsRefused() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      DocumentDefinition docDef = new DocumentDefinition(system);
      docDef.setName("open-" + System.nanoTime() + ".txt");
      Document doc = (Document) system.createPublicObject(docDef);
      // The document's ACL is cleared, so both grantAccess and revokeAllAccess on it are expected
      // to throw with code 19001.
      doc.setAcl(null);
      AccessControlEntryDefinition aceDef = new AccessControlEntryDefinition(system);
      aceDef.enableGrantToWorld(true);
      IfsException e = assertThrows(IfsException.class, () -> doc.grantAccess(aceDef));
      assertTrue(e.containsErrorCode(19001), e.toString());
      e = assertThrows(IfsException.class, doc::revokeAllAccess);
      assertTrue(e.containsErrorCode(19001), e.toString());
    }
    finally
    {
      system.disconnect();
    }
  }
}
