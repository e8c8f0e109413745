/*
 * Tests each agent under this package by starting its main in a separate JVM with its shipped .def
 * file through run, after putting work for it into the repository. Test data is made through one
 * shared session with administration mode on, and sometimes bent into shape by direct SQL through
 * sql. Each test hands run a callback that queries the database or the agent's log; run polls it
 * every half second, fails with the log when a minute passes or the process dies, and always kills
 * the process. run and sql are public static so other tests reuse them.
 */
package oracle.ifs.management.servers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.LDAPConnection;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.ContentQuota;
import oracle.ifs.beans.ContentQuotaDefinition;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.DirectoryUserDefinition;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 23-34: each agent started by its main with its shipped parameter file, in a process of its
 * own as bin/run starts it, on the test repository that holds work for it. The agent runs until
 * its work shows in the database (or a minute passes), then the process is ended.
 */
public class AgentsTest
{
  /**
   * Opened once for all tests and used to create their folders, documents, users and quotas.
   */
  private static LibrarySession s_Session;

  @BeforeAll
  static void connect() throws Exception
  {
    s_Session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    // Set before any test creates objects through this session.
    s_Session.setAdministrationMode(true);
  }

  @AfterAll
  static void disconnect() throws Exception
  {
    s_Session.disconnect();
  }

  @Test
  void garbageCollectionGivesObjectsOfMissingUsersTheReplacementOwner() throws Exception
  {
    Folder folder = folder("gc");
    // Direct SQL gives the folder an owner and creator id that the test takes to match no user.
    sql("update odm_publicobject set owner = 999999, creator = 999999 where id = ?", folder.getId());
    // The session's own user is the owner the agent is expected to put in.
    Long system = s_Session.getDirectoryUser().getId();
    runAgent("GarbageCollectionAgent",
      () -> system.equals(sql("select creator from odm_publicobject where id = ?", folder.getId())));
    // The wait is on creator only; owner is checked after the agent has rewritten both.
    assertEquals(system, sql("select owner from odm_publicobject where id = ?", folder.getId()));
  }

  @Test
  void garbageCollectionAlsoFixesDeletedObjectsOfMissingUsers() throws Exception
  {
    Document deleted = document("gcdeleted", "deleted");
    // Deleted first, then its creator and last modifier are pointed at the same missing id.
    deleted.delete();
    sql("update odm_publicobject set creator = 999999, lastmodifier = 999999 where id = ?", deleted.getId());
    Long system = s_Session.getDirectoryUser().getId();
    runAgent("GarbageCollectionAgent", () -> system.equals(sql("select creator from odm_publicobject where id = ?", deleted.getId()))
      && system.equals(sql("select lastmodifier from odm_publicobject where id = ?", deleted.getId())));
  }

  @Test
  void contentGarbageCollectionFreesContentThatNoDocumentUses() throws Exception
  {
    Document document = document("cgc", "first content");
    // The old content object id is read before setContent gives the document a new one, leaving
    // the old one used by no document.
    Object content = sql("select contentobject from odm_document where id = ?", document.getId());
    DocumentDefinition def = new DocumentDefinition(s_Session);
    def.setContent("second content");
    document.setContent(def);
    runAgent("ContentGarbageCollectionAgent",
      () -> sql("select count(*) from odm_contentobject where id = ?", content).equals(0L));
  }

  @Test
  void eventExchangerPurgesEventsOlderThanTheirLifespan() throws Exception
  {
    folder("events");
    // The highest event id is read after the folder is made; every event up to it must be gone,
    // and a lifespan of 0 with a one-second period brings the purging activation quickly.
    Object last = sql("select max(eventid) from odmz_event");
    // the first activation notes the newest event, the next one purges up to it
    runAgent("EventExchangerAgent", () -> sql("select count(*) from odmz_event where eventid <= ?", last).equals(0L),
      "IFS.SERVER.EventLifespan=0", "IFS.SERVER.TIMER.ActivationPeriod=1s");
  }

  @Test
  void danglingObjectAVCleanupClearsReferencesToMissingObjects() throws Exception
  {
    Folder folder = folder("dangling");
    // The folder's property bundle now refers to an id that matches no object; the agent is
    // expected to reset it to 0.
    sql("update odm_publicobject set propertybundle = 999999 where id = ?", folder.getId());
    runAgent("DanglingObjectAVCleanupAgent",
      () -> sql("select propertybundle from odm_publicobject where id = ?", folder.getId()).equals(0L));
  }

  @Test
  void serviceWatchdogCleansUpServicesThatNoLongerRun() throws Exception
  {
    Folder folder = folder("watchdog");
    // A session row for service 999999, and a lock on the folder held by that session.
    sql("insert into odmz_session (sessionid, userid, serviceid) values (999999, 96, 999999)");
    sql("update odm_publicobject set lockedforsession = 999999, lockstate = 4 where id = ?", folder.getId());
    // a service is dead when it has sent no keep-alive since the activation before
    runAgent("ServiceWatchdogAgent", () -> sql("select count(*) from odmz_session where serviceid = 999999").equals(0L),
      "IFS.SERVER.AGENTS.SERVICEWATCHDOGAGENT.ServiceTimeoutPeriod=1", "IFS.SERVER.TIMER.ActivationPeriod=2s");
    // Removing the service's session must also release the folder's lock.
    assertEquals(0L, sql("select lockstate from odm_publicobject where id = ?", folder.getId()));
  }

  @Test
  void serviceWarmupLoadsTheCachesAndStops() throws Exception
  {
    // The same path run writes to: target/agents/<agent>.def.log.
    File log = new File("target/agents/ServiceWarmupAgent.def.log");
    // postRun in the log marks the agent's run as finished; only then are the warmup messages
    // checked.
    runAgent("ServiceWarmupAgent", () -> log.exists() && Files.readString(log.toPath()).contains("postRun"));
    String output = Files.readString(log.toPath());
    assertTrue(output.contains("warming up Document Subfolder indication") && output.contains("Service warmup complete"), output);
  }

  @Test
  void oidCredentialManagerAppliesRenamedAndDeletedDirectoryUsers() throws Exception
  {
    String renamed = "oidren" + System.nanoTime();
    String deleted = "oiddel" + System.nanoTime();
    // Binds to the directory as the application entry, under which users are added, renamed and
    // deleted.
    try (LDAPConnection ldap = new LDAPConnection("localhost", TestRepository.directoryPort(),
           "orclApplicationCommonName=IfsDefault,cn=IFS,cn=Products,cn=OracleContext", "ifs9directory"))
    {
      DirectoryUser renamedUser = directoryUser(ldap, renamed);
      DirectoryUser deletedUser = directoryUser(ldap, deleted);
      // Renames the entry to uid=<name>x in the same parent, deleting the old uid value.
      ldap.modifyDN("uid=" + renamed + ",cn=Users,dc=example,dc=com", "uid=" + renamed + "x", true);
      ldap.delete("uid=" + deleted + ",cn=Users,dc=example,dc=com");
      // the directory stand-in writes the change notices that the agent reads
      runAgent("OidCredentialManagerAgent", () -> (renamed + "x").equals(sql("select name from odm_publicobject where id = ?", renamedUser.getId()))
        && sql("select distinguishedname from odm_directoryuser where id = ?", deletedUser.getId()) == null);
    }
  }

  private static DirectoryUser directoryUser(LDAPConnection ldap, String name) throws Exception
  {
    // The upper-case hex of nanoTime is stored both as the entry's orclGuid and as the repository
    // user's DISTINGUISHEDNAME, which ties the two together.
    String guid = Long.toHexString(System.nanoTime()).toUpperCase();
    ldap.add("uid=" + name + ",cn=Users,dc=example,dc=com", new Attribute("objectClass", "top", "person",
      "organizationalPerson", "inetOrgPerson", "orclUser"), new Attribute("uid", name), new Attribute("cn", name),
      new Attribute("sn", name), new Attribute("userPassword", "x"), new Attribute("orclGuid", guid));
    DirectoryUserDefinition def = new DirectoryUserDefinition(s_Session);
    def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    def.setAttribute("CREDENTIALMANAGER", AttributeValue.newAttributeValue("Oid"));
    def.setAttribute("DISTINGUISHEDNAME", AttributeValue.newAttributeValue(guid));
    return (DirectoryUser) s_Session.createPublicObject(def);
  }

  @Test
  void expirationDeletesExpiredObjects() throws Exception
  {
    Document expired = document("expired", "old");
    // Expired a minute ago; the second document expires an hour from now.
    expired.setExpirationDate(new Date(System.currentTimeMillis() - 60000));
    Document kept = document("kept", "new");
    kept.setExpirationDate(new Date(System.currentTimeMillis() + 3600000));
    runAgent("ExpirationAgent",
      () -> sql("select count(*) from odm_publicobject where id = ?", expired.getId()).equals(0L));
    // Checked after the expired one is gone, so the agent has had a pass and kept this one.
    assertEquals(1L, sql("select count(*) from odm_publicobject where id = ?", kept.getId()));
  }

  @Test
  void quotaRecalculatesTheConsumedStorageOfQuotasThatDocumentsWereChargedTo() throws Exception
  {
    ContentQuotaDefinition def = new ContentQuotaDefinition(s_Session);
    def.setName("quota" + System.nanoTime());
    // One million bytes allowed, enabled, and attached to the session's own user.
    def.setAttribute(ContentQuota.ALLOCATEDSTORAGE_ATTRIBUTE, AttributeValue.newAttributeValue(1000000L));
    def.setAttribute(ContentQuota.ENABLED_ATTRIBUTE, AttributeValue.newAttributeValue(true));
    def.setAttribute(ContentQuota.ASSOCIATEDPUBLICOBJECT_ATTRIBUTE,
      AttributeValue.newAttributeValue(s_Session.getDirectoryUser()));
    ContentQuota quota = (ContentQuota) s_Session.createPublicObject(def);
    // "eleven byte" is 11 bytes and is charged before the agent starts; "twelve bytes" adds 12
    // later, and 11 + 12 gives the expected 23.
    charged(quota, "eleven byte");
    File log = new File("target/agents/QuotaAgent.def.log");
    // A one-element array lets the callback set the flag, so the second document is created only
    // once.
    boolean[] charged = { false };
    // once the agent listens (its first tick is logged), a new document charged to the quota reaches
    // it as an event, and the next tick recalculates from all the quota's documents
    runAgent("QuotaAgent", () -> {
      // "Timer event" in the log shows the agent's first tick and that it now receives events.
      if (!charged[0] && log.exists() && Files.readString(log.toPath()).contains("Timer event"))
        charged[0] = charged(quota, "twelve bytes") != null;
      return Long.valueOf(23).equals(sql("select consumedstorage from odm_contentquota where id = ?", quota.getId()));
    }, "IFS.SERVER.TIMER.ActivationPeriod=1s");
  }

  /**
   * Creates a text document whose content is charged to the given quota.
   */
  private static Document charged(ContentQuota quota, String content) throws Exception
  {
    DocumentDefinition def = new DocumentDefinition(s_Session);
    def.setName("quota" + System.nanoTime() + ".txt");
    def.setContent(content);
    def.setAttribute(Document.CONTENTQUOTA_ATTRIBUTE, AttributeValue.newAttributeValue(quota));
    return (Document) s_Session.createPublicObject(def);
  }

  @Test
  void folderIndexAnalyzerPromotesTheParentsOfFoldersWithManyParentsAndChildren() throws Exception
  {
    // the folder index is on while its tables exist; set up as an installer does, and dropped after
    s_Session.setInstallationMode(true);
    // The three setup calls run in this order while installation mode is on.
    try
    {
      s_Session.invokeServerMethod("DYNCreateFolderIndexTables", Integer.valueOf(2));
      s_Session.invokeServerMethod("DYNCreateInitialSelfRows", null);
      s_Session.invokeServerMethod("DYNCompleteIndexCreation", null);
      Folder first = folder("fia1");
      Folder second = folder("fia2");
      Folder shared = folder("fiashared");
      // shared ends up with two parents and one child, the counts the thresholds below are set to.
      first.addItem(shared);
      second.addItem(shared);
      shared.addItem(folder("fiachild"));
      // Waits for level-1 self rows, where leftid, rightid and leftsource are equal, for both
      // parents, two in all.
      runAgent("FolderIndexAnalyzerAgent", () -> Long.valueOf(2).equals(sql("select count(*) from odmz_folderindex"
          + " where lev = 1 and leftid = rightid and leftid = leftsource and leftid in (?, ?)", first.getId(), second.getId())),
        "IFS.SERVER.AGENTS.FOLDERINDEXANALYZERAGENT.MaxParentsThreshold=2",
        "IFS.SERVER.AGENTS.FOLDERINDEXANALYZERAGENT.MaxChildrenThreshold=1");
    }
    finally
    {
      // Drops the tables and leaves installation mode even on failure, so later tests run without
      // the folder index.
      s_Session.invokeServerMethod("DYNDropFolderIndexTables", null);
      s_Session.setInstallationMode(false);
    }
  }

  @Test
  void interMediaAnnotatorGivesMediaDocumentsTheirAnnotationCategories() throws Exception
  {
    // The media comes from the value default DefaultInterMediaMedia.
    Media media = (Media) ((ValueDefault) s_Session.getValueDefaultCollection().getItems("DefaultInterMediaMedia"))
      .getPropertyValue().getSystemObject(s_Session);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A black 7 by 5 PNG; its width 7 is checked at the end.
    ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
    Document image = mediaDocument(media, "image.png", png.toByteArray());
    ByteArrayOutputStream wav = new ByteArrayOutputStream();
    // 800 bytes of signed 8-bit mono sound are 800 frames at 8000 Hz, a tenth of a second; the
    // rate 8000 is checked at the end.
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800),
      AudioFileFormat.Type.WAVE, wav);
    Document audio = mediaDocument(media, "audio.wav", wav.toByteArray());
    // the agent's first pass annotates the documents of its media that have no categories yet;
    // a document stored after it reaches the agent as the media's event
    Document[] stored = { null };
    runAgent("InterMediaAnnotatorAgent", () -> {
      // An audio annotation row for the first document marks the agent's first pass as done; only
      // then is a third document stored.
      if (stored[0] == null && sql("select count(*) from odmv_intermediaaudio where associatedpublicobject = ?", audio.getId()).equals(1L))
        stored[0] = mediaDocument(media, "stored.png", png.toByteArray());
      // Done when the document stored later also has its image annotation.
      return stored[0] != null
        && sql("select count(*) from odmv_intermediaimage where associatedpublicobject = ?", stored[0].getId()).equals(1L);
    });
    assertEquals(7L, sql("select imagewidth from odmv_intermediaimage where associatedpublicobject = ?", image.getId()));
    assertEquals(8000L, sql("select audiosamplerate from odmv_intermediaaudio where associatedpublicobject = ?", audio.getId()));
  }

  private static Document mediaDocument(Media media, String name, byte[] content) throws Exception
  {
    DocumentDefinition def = new DocumentDefinition(s_Session);
    // The nanoTime prefix keeps names unique while the extension stays at the end.
    def.setName(System.nanoTime() + name);
    def.setMedia(media);
    def.setContentStream(new ByteArrayInputStream(content));
    return (Document) s_Session.createPublicObject(def);
  }

  private static Folder folder(String name) throws Exception
  {
    FolderDefinition def = new FolderDefinition(s_Session);
    // The nanoTime suffix keeps folder names unique across tests and runs.
    def.setName(name + System.nanoTime());
    return (Folder) s_Session.createPublicObject(def);
  }

  private static Document document(String name, String content) throws Exception
  {
    DocumentDefinition def = new DocumentDefinition(s_Session);
    def.setName(name + System.nanoTime() + ".txt");
    def.setContent(content);
    return (Document) s_Session.createPublicObject(def);
  }

  static void runAgent(String agent, Callable<Boolean> done, String... args) throws Exception
  {
    // The main class is the agent's name in this package and its parameter file is <agent>.def; no
    // extra JVM options.
    run(AgentsTest.class.getPackageName() + "." + agent, agent + ".def", List.of(), done, args);
  }

  /**
   * Runs a program's main in a JVM of its own, as bin/run does, with a shipped parameter file and
   * a first activation right away, until done holds; the process is ended then, or after a minute.
   */
  public static void run(String mainClass, String parameterFile, List<String> options, Callable<Boolean> done,
                         String... args) throws Exception
  {
    // One log per parameter file, overwritten by each run that uses it.
    File log = new File("target/agents/" + parameterFile + ".log");
    log.getParentFile().mkdirs();
    // The child runs the same java with this JVM's class path and netgest.home.
    List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-Dnetgest.home=" + System.getProperty("netgest.home"), "-cp", System.getProperty("java.class.path")));
    command.addAll(options);
    // The test's own arguments come after the file and InitialDelay=0s; the file is given relative
    // to the working folder.
    command.addAll(List.of(mainClass, "parameterfile=src/main/resources/config/" + parameterFile,
      "IFS.SERVER.TIMER.InitialDelay=0s"));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
    try
    {
      // One minute from now, in milliseconds.
      long end = System.currentTimeMillis() + 60000;
      boolean ok = false;
      // Stops when done holds, the process has exited or the deadline passes; each check comes
      // after a half-second sleep, so the first one is at 500 ms.
      while (!ok && process.isAlive() && System.currentTimeMillis() < end)
      {
        Thread.sleep(500);
        // An exception from done ends the loop and leaves this method; finally still kills the
        // process.
        ok = done.call();
      }
      // The message carries the whole log of the run.
      assertTrue(ok, mainClass + " did not do its work:\n" + Files.readString(log.toPath()));
    }
    finally
    {
      // Waiting for the kill makes sure the process is gone before the next test starts.
      process.destroyForcibly().waitFor();
    }
  }

  /**
   * Runs a statement on the repository's database; returns the first column of the first row
   * of a query, or the update count.
   */
  public static Object sql(String statement, Object... params) throws Exception
  {
    // The URL is built from the folder TestRepository.install returns; each call opens a new
    // connection and closes it at the end.
    String url = "jdbc:oracle:thin:@" + new File(TestRepository.install(), "repository/ifs").getPath();
    try (Connection c = DriverManager.getConnection(url, "IFSSYS", TestRepository.SCHEMA_PASSWORD);
         PreparedStatement s = c.prepareStatement(statement))
    {
      // JDBC parameters are numbered from 1.
      for (int i = 0; i < params.length; i++)
        s.setObject(i + 1, params[i]);
      // false from execute means no result set, so the update count is returned.
      if (!s.execute())
        return s.getUpdateCount();
      try (ResultSet r = s.getResultSet())
      {
        // A query with no rows gives null.
        Object value = r.next() ? r.getObject(1) : null;
        // Any Number the driver returns becomes a Long, so callers can compare with 0L or
        // Long.valueOf(23).
        return (value instanceof Number) ? (Object) ((Number) value).longValue() : value;
      }
    }
  }
}
