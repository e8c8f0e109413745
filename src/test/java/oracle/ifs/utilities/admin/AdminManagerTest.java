/*
 * Runs AdminManager over the shipped parameter file and checks the result in two ways. First, the
 * captured standard output must show the modified values. Second, a session opened afterwards must
 * fail to look up each object by name, because the file frees them. A second test passes extra
 * arguments after the parameter file and expects performTasks to throw an IfsException carrying a
 * given error code. Each test calls TestRepository.service() before anything else.
 */
package oracle.ifs.utilities.admin;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 37: AdminManager runs a section-based parameter file.
 */
class AdminManagerTest
{
  /**
   * assertRefused also puts this first, with the test's own arguments after it.
   */
  private static final String PARAMETER_FILE = "parameterfile=src/main/resources/config/AdminManager.def";

  @Test
  void shippedParameterFileCreatesModifiesShowsAndFrees() throws Exception
  {
    TestRepository.service();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // Output is redirected to a buffer with autoflush on, so every line the Show tasks print is in
    // out by the time it is read below.
    System.setOut(new PrintStream(out, true));
    try
    {
      new AdminManager(new String[] { PARAMETER_FILE }).performTasks();
    }
    finally
    {
      // Restored in finally, so a task that throws does not leave the rest of the run writing into
      // the buffer.
      System.setOut(stdout);
    }
    String log = out.toString();
    // the modified values, as the Show tasks log them
    for (String shown : new String[] { "MIMETYPE: text/x-admin-changed", "JAVACHARENCODING: UTF8",
        "Permissions: Discover,GetContent", "IMPLEMENTATIONNAME: oracle.ifs.server.renderers.ContentRenderer" })
      assertTrue(log.contains(shown), shown + " in " + log);

    // Connects with a null user name and the schema password, separately from any session
    // AdminManager used.
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      // freed: a lookup by name is refused
      assertThrows(IfsException.class, () -> session.getFormatCollection().getItems("AdminFormat"));
      assertThrows(IfsException.class, () -> session.getMediaCollection().getItems("AdminMedia"));
      assertThrows(IfsException.class, () -> session.getPermissionBundleCollection().getItems("AdminBundle"));
      assertThrows(IfsException.class, () -> session.getPolicyCollection().getItems("AdminPolicy"));
    }
    finally
    {
      // Disconnected in finally, so a failed assertion still releases the session.
      session.disconnect();
    }
  }

  @Test
  void unknownSectionTaskOrSectionTaskIsRefused() throws Exception
  {
    TestRepository.service();
    // Each case pairs arguments with the code the exception must carry: an unknown section in
    // Tasks, an unknown task, and a section [Bad] whose Task is unknown.
    assertRefused(42064, "Tasks=Section NoSuchSection");
    assertRefused(42081, "Tasks=NoSuchTask x");
    assertRefused(42065, "Tasks=Section Bad", "[Bad]", "Task=NoSuchTask");
  }

  private static void assertRefused(int code, String... args) throws Exception
  {
    // One extra slot for PARAMETER_FILE; with three args the array has four entries, and args fill
    // indexes 1 to 3.
    String[] all = new String[args.length + 1];
    all[0] = PARAMETER_FILE;
    System.arraycopy(args, 0, all, 1, args.length);
    IfsException e = assertThrows(IfsException.class, () -> new AdminManager(all).performTasks());
    // Checks that the code appears anywhere in the exception, using the exception text as the
    // failure message.
    assertTrue(e.containsErrorCode(code), e.toString());
  }
}
