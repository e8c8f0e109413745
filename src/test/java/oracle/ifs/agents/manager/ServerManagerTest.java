/*
 * Runs ServerManager.main in the test's own process against the repository that TestRepository
 * installs, with System.out redirected into a buffer. Each test then checks the manager by polling
 * that buffer and the server records reached through ServerManagerRegistrar. Each manager gets a
 * fresh name from the clock, so tests sharing one repository do not collide. Most tests wait for
 * "Disconnected from the server" and then check that the manager's server record is gone. start
 * must run before any wait, because it swaps System.out, which restoreSystemOut puts back.
 */
package oracle.ifs.agents.manager;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import oracle.ifs.TestRepository;
import oracle.ifs.agents.common.ServerManagerRegistrar;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Server;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Job 22: the ServerManager program, started by its main with the shipped parameter file, its
 * console commands, the server requests it answers and its ServiceWatchdogAgent.
 */
class ServerManagerTest
{
  /**
   * Collects everything the manager prints; each wait below reads it afresh as a string.
   */
  private final ByteArrayOutputStream m_Out = new ByteArrayOutputStream();
  /**
   * The real System.out, saved by start; it stays null when a test never starts a manager, and
   * restoreSystemOut then leaves System.out alone.
   */
  private PrintStream m_SystemOut;

  @AfterEach
  void restoreSystemOut()
  {
    if (m_SystemOut != null)
      System.setOut(m_SystemOut);
  }

  @Test
  void serverManagerRegistersStartsItsAgentAndAnswersCommands() throws Exception
  {
    String name = "Manager" + System.nanoTime() % 1000000000L;
    // Each Commands+= entry appends one console command for the manager to run in turn; the later
    // checks expect the manager to exit and disconnect after the last one.
    start("ManagerName=" + name, "Commands+=HELP", "Commands+=LIST AGENTS", "Commands+=LIST SERVERS",
      "Commands+=DESCRIBE SERVER", "Commands+=DESCRIBE AGENT ServiceWatchdogAgent",
      "Commands+=STOP AGENT NoSuchAgent", "Commands+=MODIFY AGENT ServiceWatchdogAgent -p 11");
    String out = awaitOutput("Disconnected from the server");

    assertTrue(out.contains("Server STARTED: " + name + "("), out);
    assertTrue(out.contains("Agent ServiceWatchdogAgent started"), out);
    assertTrue(out.contains("EXIT/QUIT                                   Shuts down this managing server"), out);
    assertTrue(out.contains("Agents for Server Manager " + name), out);
    // Matches a LIST AGENTS row on its own line: the agent name, one status word and priority 5.
    assertTrue(Pattern.compile("\nServiceWatchdogAgent +\\S+ +5\n").matcher(out).find(), out);
    // Matches the LIST SERVERS row for this manager, whose type column reads Manager.
    assertTrue(Pattern.compile("\n" + name + " +\\S+ +Manager +\n").matcher(out).find(), out);
    assertTrue(out.contains("Server:      " + name), out);
    assertTrue(out.contains("Status (STATUS)"), out);
    assertTrue(out.contains("ServiceWatchdogAgent (AGENT)"), out);
    // DESCRIBE AGENT prints the agent's parameters; 20 is the value of the shipped parameter file.
    assertTrue(out.contains("\tUnlockedServerTimeoutPeriod: 20"), out);
    assertTrue(out.contains("IFS-46004: No such agent (NoSuchAgent)"), out);
    assertTrue(out.contains("MODIFY AGENT <agent> -p <priority> -m <manager>"), out);
    assertTrue(out.contains("Server Manager exiting."), out);
    // The manager must remove its own server record on exit, not just stop printing.
    assertGone(name);
  }

  @Test
  void stopServersNamingAManagerIsRefusedWithItsUsage() throws Exception
  {
    String name = "Manager" + System.nanoTime() % 1000000000L;
    start("ManagerName=" + name, "Commands+=STOP SERVERS -m " + name);
    String out = awaitOutput("Disconnected from the server");

    assertTrue(out.contains("Or Use: STOP SERVERS"), out);
  }

  @Test
  void theEndOfConsoleInputEndsTheManagerAsExitDoes() throws Exception
  {
    String name = "Manager" + System.nanoTime() % 1000000000L;
    InputStream in = System.in;
    // Console input becomes one command followed by end of stream; it is set before start so that
    // the manager's dialog reads from it.
    System.setIn(new ByteArrayInputStream("LIST AGENTS\n".getBytes("UTF-8")));
    try
    {
      start("ManagerName=" + name);
      // ends on the manager's exit, or at once on a dialog that prompts again at the end of input
      await(() -> m_Out.toString().contains("Disconnected from the server") || m_Out.toString().split(name + "> ").length > 9);
    }
    finally
    {
      // Restored in finally, so later tests get the real input even when the wait fails.
      System.setIn(in);
    }
    // Splitting on the prompt gives at least one more piece than there are prompts followed by
    // text, so more than nine pieces means the dialog kept prompting well past its single command.
    if (m_Out.toString().split(name + "> ").length > 9)
    {
      // a stopped manager ends the dialog's loop, which would otherwise prompt on for the rest of the run
      ServerManagerRegistrar registrar = new ServerManagerRegistrar(TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD));
      registrar.stopServer(registrar.findServer(name));
      fail("the dialog prompted again at the end of its input");
    }
    assertTrue(m_Out.toString().contains("Agents for Server Manager " + name), m_Out.toString());
    assertGone(name);
  }

  @Test
  void requestsChangeTheAgentAndAStatusRequestStopsTheManager() throws Exception
  {
    String name = "Manager" + System.nanoTime() % 1000000000L;
    // Interactive=false, so the test drives this manager only through the registrar's requests.
    start("ManagerName=" + name, "Interactive=false");
    // Waits until the agent runs, so the requests below find it registered.
    awaitOutput("Agent ServiceWatchdogAgent started");
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      ServerManagerRegistrar registrar = new ServerManagerRegistrar(session);
      Server server = registrar.findServer(name);
      // The lower-case agent name checks that the request finds the agent regardless of case; the
      // status codes 3 and 4 are expected to read back as Suspended and ACTIVE.
      registrar.changeAgentStatus(server, "servicewatchdogagent", 3);
      // The manager answers requests asynchronously, so each change is polled for in the agent's
      // details instead of being checked at once.
      awaitDetail(registrar, server, "Status", "Suspended");
      registrar.changeAgentPriority(server, "ServiceWatchdogAgent", 7);
      awaitDetail(registrar, server, "Priority", "7");
      registrar.changeAgentStatus(server, "ServiceWatchdogAgent", 4);
      awaitDetail(registrar, server, "Status", "ACTIVE");

      registrar.stopServer(server);
      awaitOutput("Disconnected from the server");
      assertGone(name);
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void watchdogFreesAServerLeftUnlockedAndKeepsALockedOne() throws Exception
  {
    String name = "Manager" + System.nanoTime() % 1000000000L;
    // the shipped parameters, with the agent's section replaced by one that checks every second
    File def = new File(TestRepository.install(), "WatchdogManager.def");
    // With UnlockedServerTimeoutPeriod 1 the watchdog acts within seconds, well inside the
    // 60-second wait.
    Files.write(def.toPath(), ("##Include src/main/resources/config/ServerManager.def\n[ServiceWatchdogAgent]\n"
      + "Class = oracle.ifs.agents.server.ServiceWatchdogAgent\nStart = true\nActivationPeriod = 1s\n"
      + "UnlockedServerTimeoutPeriod = 1\n").getBytes("UTF-8"));
    start("parameterfile=" + def, "ManagerName=" + name, "Interactive=false");
    // Waits for the watchdog's timer, so it is running before the two servers are created.
    awaitOutput("starting timer");
    // Two sessions: the owner's server is left unlocked when the owner disconnects, while the
    // holder's server stays locked as long as its session lives.
    LibrarySession owner = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession holder = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    ServerManagerRegistrar registrar = new ServerManagerRegistrar(holder);
    try
    {
      String stale = "Stale" + System.nanoTime();
      String held = "Held" + System.nanoTime();
      new ServerManagerRegistrar(owner).createServer(Long.valueOf(0), stale, "node", 2);
      registrar.createServer(Long.valueOf(0), held, "node", 2);
      owner.disconnect();

      // Polls until the stale server's lookup fails with 46113, the same error that assertGone
      // expects for a removed server.
      await(() -> {
        try
        {
          registrar.findServer(stale);
          return false;
        }
        catch (IfsException e)
        {
          return e.containsErrorCode(46113);
        }
      });
      assertTrue(m_Out.toString().contains("Server STOPPED UNEXPECTEDLY: " + stale), m_Out.toString());
      assertTrue(registrar.findServer(held).isLocked());
      registrar.freeServer(registrar.findServer(held));

      registrar.stopServer(registrar.findServer(name));
      awaitOutput("Disconnected from the server");
    }
    finally
    {
      holder.disconnect();
    }
  }

  /**
   * Starts ServerManager.main with the given arguments and, unless they name another, the shipped
   * parameter file, with standard output captured.
   */
  private void start(String... args) throws Exception
  {
    TestRepository.install();
    String[] all = new String[args.length + 1];
    // The shipped file comes first, and the test's arguments follow it, so a second parameterfile
    // argument, as the watchdog test passes, is read after this one.
    all[0] = "parameterfile=src/main/resources/config/ServerManager.def";
    System.arraycopy(args, 0, all, 1, args.length);
    m_SystemOut = System.out;
    // Autoflush sends each printed line to the buffer at once, so polling sees it without waiting.
    System.setOut(new PrintStream(m_Out, true));
    // The tests poll only after this returns, so main must return while the manager keeps running.
    ServerManager.main(all);
  }

  private String awaitOutput(String text) throws Exception
  {
    await(() -> m_Out.toString().contains(text));
    return m_Out.toString();
  }

  private void awaitDetail(ServerManagerRegistrar registrar, Server server, String property, String value)
    throws Exception
  {
    await(() -> value.equals(registrar.getAgentServerDetail(server, "ServiceWatchdogAgent")
      .getPropertyValue(property).getString(server.getSession())));
  }

  private void await(Callable<Boolean> condition) throws Exception
  {
    // Checks every 250 ms for up to 60 seconds; a condition that is true on the third check
    // returns after about 500 ms. An exception thrown by the condition ends the wait and fails the
    // test.
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(250))
      if (condition.call())
        return;
    fail("timed out; output:\n" + m_Out);
  }

  private void assertGone(String name) throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      // Requires this specific error code; any other IfsException from the lookup fails the check.
      IfsException e = assertThrows(IfsException.class, () -> new ServerManagerRegistrar(session).findServer(name));
      assertTrue(e.containsErrorCode(46113), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
