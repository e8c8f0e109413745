/*
 * Checks content quotas. createQuota makes a quota with 20 bytes allocated, and createDocument
 * files a document against a quota. The tests compare the consumed storage that
 * calculateConsumedStorage computes with the byte counts of the contents written. They then expect
 * refusals when an enabled quota is exceeded, a quota has no name, or another user's quota is
 * used.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 17: content quotas, their consumed storage computed and a document past the quota refused.
 */
class ContentQuotaTest
{
  /**
   * A null name leaves the name unset, which the second test uses to show a quota must be named.
   * Allocated storage is always 20.
   */
  private static ContentQuota createQuota(LibrarySession session, String name, boolean enabled) throws IfsException
  {
    ContentQuotaDefinition def = new ContentQuotaDefinition(session);
    if (name != null)
      def.setName(name);
    def.setAttribute(ContentQuota.ALLOCATEDSTORAGE_ATTRIBUTE, AttributeValue.newAttributeValue(20L));
    def.setAttribute(ContentQuota.ENABLED_ATTRIBUTE, AttributeValue.newAttributeValue(enabled));
    return (ContentQuota) session.createPublicObject(def);
  }

  private static Document createDocument(LibrarySession session, ContentQuota quota, String name, String content)
    throws IfsException
  {
    DocumentDefinition def = new DocumentDefinition(session);
    def.setName(name);
    def.setContent(content);
    def.setAttribute(Document.CONTENTQUOTA_ATTRIBUTE, AttributeValue.newAttributeValue(quota));
    return (Document) session.createPublicObject(def);
  }

  @Test
  void consumedStorageComputedAndDocumentPastQuotaRefused() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      session.setAdministrationMode(true);
      ContentQuota quota = createQuota(session, "ContentQuotaTest enabled", true);
      // "twelve bytes" is 12 characters and "fifteen bytes!!" is 15, so consumed storage is 27,
      // already above the 20 allocated.
      createDocument(session, quota, "ContentQuotaTest 1.txt", "twelve bytes");
      createDocument(session, quota, "ContentQuotaTest 2.txt", "fifteen bytes!!");
      // Consumed storage is computed by this call, so it must come before getConsumedStorage.
      quota.calculateConsumedStorage();
      assertEquals(20L, quota.getAllocatedStorage());
      assertEquals(27L, quota.getConsumedStorage());

      // With 27 of 20 bytes consumed on an enabled quota, a third document is refused with 34805.
      IfsException e = assertThrows(IfsException.class,
        () -> createDocument(session, quota, "ContentQuotaTest 3.txt", "refused"));
      assertTrue(e.containsErrorCode(34805), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void disabledQuotaNeverRefusesQuotaNeedsNameAndAnotherUsersQuotaIsRefused() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession guest = TestRepository.connect("guest", "welcome9ifs");
    try
    {
      session.setAdministrationMode(true);
      ContentQuota quota = createQuota(session, "ContentQuotaTest disabled", false);
      // "more than twenty bytes" is 22 characters, over the 20 allocated, yet it is accepted
      // because the quota is disabled.
      createDocument(session, quota, "ContentQuotaTest 4.txt", "more than twenty bytes");
      quota.calculateConsumedStorage();
      assertEquals(22L, quota.getConsumedStorage());
      assertEquals("ContentQuotaTest 5.txt",
        createDocument(session, quota, "ContentQuotaTest 5.txt", "accepted").getName());

      // A quota created without a name is refused with 30012.
      IfsException e = assertThrows(IfsException.class, () -> createQuota(session, null, true));
      assertTrue(e.containsErrorCode(30012), e.toString());

      // The quota is assigned to another directory user; guest then fetches it and tries to file a
      // document against it, which must fail with 34806.
      quota.setAttribute(ContentQuota.ASSOCIATEDPUBLICOBJECT_ATTRIBUTE, AttributeValue.newAttributeValue(
        (DirectoryUser) session.getDirectoryUserCollection().getItems("scott")));
      ContentQuota scottsQuota = (ContentQuota) guest.getPublicObject(quota.getId());
      e = assertThrows(IfsException.class, () -> createDocument(guest, scottsQuota, "ContentQuotaTest 6.txt", "refused"));
      assertTrue(e.containsErrorCode(34806), e.toString());
    }
    finally
    {
      guest.disconnect();
      session.disconnect();
    }
  }
}
