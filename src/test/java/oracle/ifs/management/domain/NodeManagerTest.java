/*
 * Starts NodeManager in its own JVM with the shipped NodeManager.def through AgentsTest.run, which
 * polls a callback until it returns true and then kills the process. The first test creates and
 * deletes a document as scott and waits for its row to vanish. The second makes a self-signed key
 * store that serves as the node's key store and this JVM's trust store, picks a free port, and
 * from inside the callback finds the node over SocketRemoter, records each server's status, starts
 * and stops GarbageCollectionAgent, and records the error code of a refused loadServer call. The
 * recorded list is compared at the end.
 */
package oracle.ifs.management.domain;

import static oracle.ifs.management.servers.AgentsTest.run;
import static oracle.ifs.management.servers.AgentsTest.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.remoted.socket.SocketRemoter;
import org.junit.jupiter.api.Test;

/**
 * Jobs 34 and 35: NodeManager started with the shipped NodeManager.def runs the servers of its
 * configuration in one process (the WastebasketAgent empties the wastebaskets), and a client on
 * loopback lists, starts and stops them through SocketRemoter.
 */
class NodeManagerTest
{
  private static final String NODE = "oracle.ifs.management.domain.NodeManager";

  @Test
  void wastebasketAgentOfTheNodeEmptiesTheWastebaskets() throws Exception
  {
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      DocumentDefinition def = new DocumentDefinition(scott);
      // The nanoTime suffix keeps names unique across runs on the same repository.
      def.setName("wasted" + System.nanoTime() + ".txt");
      def.setContent("wasted");
      Document wasted = (Document) scott.createPublicObject(def);
      wasted.delete();
      // After delete the row still counts until the node's wastebasket agent removes it; sql turns
      // counts into Long, hence 0L.
      run(NODE, "NodeManager.def", List.of(),
        () -> sql("select count(*) from odm_publicobject where id = ?", wasted.getId()).equals(0L));
    }
    finally
    {
      // Runs even when the agent never does its work.
      scott.disconnect();
    }
  }

  @Test
  void clientListsStartsAndStopsTheServersOfTheNode() throws Exception
  {
    TestRepository.install();
    File keyStore = new File("target/node.p12").getAbsoluteFile();
    // The key store is reused from earlier runs and made only when missing.
    if (!keyStore.exists())
      new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
        "-alias", "node", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
        "-keystore", keyStore.getPath(), "-storepass", "changeit").inheritIO().start().waitFor();
    // The same file is the trust store here and the key store in the child JVM, so this client
    // accepts the node's self-signed certificate.
    System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
    System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    int port;
    // Port 0 lets the system choose a free port; the socket is closed before the node is told to
    // bind it.
    try (ServerSocket socket = new ServerSocket(0))
    {
      port = socket.getLocalPort();
    }
    List<String> seen = new ArrayList<>();
    run(NODE, "NodeManager.def", List.of("-Djavax.net.ssl.keyStore=" + keyStore, "-Djavax.net.ssl.keyStorePassword=changeit"),
      () -> {
        NodeManagerInterface node;
        try
        {
          // Until the node listens, find throws and the callback returns false, so run tries again
          // after half a second.
          node = (NodeManagerInterface) new SocketRemoter().find("localhost:" + port + "/AgentNode");
        }
        catch (Exception e)
        {
          return false; // the node is not listening yet
        }
        ServerManagerInterface[] servers = node.getServerManagers();
        // The servers must be listed and the first one running before anything is recorded.
        if (servers.length < 2 || servers[0].getStatus() != Server.STATUS_RUNNING)
          return false; // the node is still loading its servers
        // Reached only once, since the callback returns true afterwards, so no entry is recorded
        // twice.
        for (ServerManagerInterface server : servers)
          seen.add(server.getName() + " " + server.getStatus());
        ServerManagerInterface collector = node.getServerManager("GarbageCollectionAgent");
        collector.start();
        // These waits are inside one callback call; run checks its one-minute deadline only
        // between calls.
        while (collector.getStatus() != Server.STATUS_RUNNING)
          Thread.sleep(100);
        seen.add("started " + collector.getStatus());
        collector.stop();
        while (collector.getStatus() != Server.STATUS_STOPPED)
          Thread.sleep(100);
        seen.add("stopped " + collector.getStatus());
        // A value of a class that the messages don't carry is refused before it is read.
        ParameterTable parameters = new ParameterTable();
        // Duration is the value of a class the node must refuse.
        parameters.put("IFS.SERVER.TIMER.ActivationPeriod", Duration.ofHours(1));
        try
        {
          node.loadServer("GarbageCollectionAgent", "oracle.ifs.management.servers.GarbageCollectionAgent", parameters);
        }
        catch (IfsException e)
        {
          // Only the error code is recorded; if loadServer succeeds nothing is added and the final
          // comparison fails.
          seen.add("refused " + e.getErrorCode());
        }
        // Ends the polling, after which run kills the node.
        return true;
      }, "IFS.NODE.Port=" + port);
    // The expected order follows getServerManagers: WastebasketAgent running, then
    // GarbageCollectionAgent stopped.
    assertEquals(List.of("WastebasketAgent " + Server.STATUS_RUNNING, "GarbageCollectionAgent " + Server.STATUS_STOPPED,
      "started " + Server.STATUS_RUNNING, "stopped " + Server.STATUS_STOPPED, "refused 40014"), seen);
  }
}
