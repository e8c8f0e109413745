/*
 * Starts one command-utility server for the class and drives CommandlineUtility.main against it,
 * with commands typed on standard input or given through -c and -i. The tests then compare the
 * text the utility wrote to its output file. startServer finds a free port, copies CupServer.def
 * with the port line rewritten and starts NodeManager with the copy. Every call goes through run,
 * which adds the port, a fresh output file and -E, and swaps System.in for the typed text. Each
 * test works in its own nanoTime-named folder under /home/scott.
 */
package oracle.ifs.utilities.commandline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.ifs.TestRepository;
import oracle.ifs.management.domain.NodeManager;
import oracle.ifs.protocols.cup.server.CupServer;
import oracle.ifs.release.Versions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Job 38: CommandlineUtility against the command-utility server, which NodeManager starts from
 * a copy of CupServer.def on a free port.
 */
@Timeout(120)
class CommandlineUtilityTest
{
  /**
   * Set once by startServer and read by every run; static because it must outlive the per-test
   * instances.
   */
  private static int s_Port;
  /**
   * Folder under target holding the definition copy, output files, local files and cookie files.
   */
  private static File s_Dir;

  @BeforeAll
  static void startServer() throws Exception
  {
    TestRepository.service();
    // Opening port 0 lets the system pick a free port; the socket is closed at once so the server
    // can bind that port.
    try (ServerSocket socket = new ServerSocket(0))
    {
      s_Port = socket.getLocalPort();
    }
    s_Dir = Files.createTempDirectory(new File("target").toPath(), "cup").toFile();
    File def = new File(s_Dir, "CupServer.def");
    String text = new String(Files.readAllBytes(new File("src/main/resources/config/CupServer.def").toPath()), "UTF-8");
    // Only the exact text "Port = 4180" is replaced; written any other way, the port line would
    // stay as shipped.
    Files.write(def.toPath(), text.replace("Port = 4180", "Port = " + s_Port).getBytes("UTF-8"));
    // NodeManager.main returns while the server keeps serving, since the tests connect afterwards.
    NodeManager.main(new String[] { "parameterfile=" + def.getPath() });
  }

  /*
   * Runs the utility, echo off (-E), with the given arguments and typed input; returns what it wrote.
   */
  private static String run(String typed, String... args) throws Exception
  {
    // Each run gets its own output file, so earlier output never mixes in.
    File out = File.createTempFile("out", ".txt", s_Dir);
    // Five slots for the head: -p, the port, -o, the output path and -E.
    String[] all = new String[args.length + 5];
    String[] head = { "-p", String.valueOf(s_Port), "-o", out.getPath(), "-E" };
    System.arraycopy(head, 0, all, 0, head.length);
    System.arraycopy(args, 0, all, head.length, args.length);
    InputStream stdin = System.in;
    // The typed text becomes stdin; an empty string gives end of input at once, as the -c and -i
    // runs use.
    System.setIn(new ByteArrayInputStream(typed.getBytes("UTF-8")));
    try
    {
      CommandlineUtility.main(all);
    }
    finally
    {
      System.setIn(stdin);
    }
    // Read after main returns, when the utility has finished writing.
    return new String(Files.readAllBytes(out.toPath()), "UTF-8");
  }

  /**
   * Writes UTF-8 text to a local file in s_Dir, replacing any file of that name.
   */
  private static File write(String name, String text) throws Exception
  {
    File file = new File(s_Dir, name);
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  @Test
  void typedCommandsWorkOnTheRepository() throws Exception
  {
    String folder = "cup" + System.nanoTime();
    File local = write(folder + ".txt", "hello cup\n");
    File back = new File(s_Dir, folder + ".back");
    // Commands are joined by newlines, with a final newline ending EXIT.
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "PWD", "MKDIR " + folder, "CD " + folder,
      "PUT " + local.getPath() + " remote.txt", "LS", "CAT remote.txt", "GET remote.txt " + back.getPath(),
      "RM remote.txt", "LS", "EXIT") + "\n");

    // PWD prints the home folder, then MKDIR and CD each print the new folder's path.
    assertTrue(out.contains("Logged in.\n/home/scott\n/home/scott/" + folder + "\n/home/scott/" + folder + "\n"), out);
    // LS shows remote.txt at 10 bytes, the length of "hello cup" plus its newline.
    assertTrue(out.matches("(?s).*- +10 .* remote\\.txt\nTransfer complete\nhello cup\n.*"), out);
    // GET copied the content back unchanged.
    assertEquals("hello cup\n", new String(Files.readAllBytes(back.toPath()), "UTF-8"));
    assertTrue(out.contains("Removed remote.txt\nTransfer complete\nLogged out."), out);
  }

  @Test
  void commandsFromArgumentsAndFileShareTheLoginThroughTheCookieFile() throws Exception
  {
    String folder = "cupi" + System.nanoTime();
    String dir = s_Dir.getPath();
    // With -D naming s_Dir, the LOGIN after -c is kept in a cookie file there, so later runs with
    // the same -D are logged in.
    assertEquals("Logged in.\n", run("", "-D", dir, "-l", "-c", "LOGIN", "scott", "tiger9ifs"));
    File commands = write(folder + ".cmd", "MKDIR " + folder + "\nCD " + folder + "\nPWD\n");
    // Each of the three commands in the file prints the new folder's path, so that line appears
    // three times.
    assertEquals(("/home/scott/" + folder + "\n").repeat(3), run("", "-D", dir, "-i", commands.getPath()));

    assertEquals("Logged out.\n", run("", "-D", dir, "-c", "LOGOUT"));
    // LOGOUT removes the cookie file named after localhost and the port, so the PWD that follows
    // fails.
    assertFalse(new File(s_Dir, "IfsCookie_localhost_" + s_Port).exists());
    assertTrue(run("", "-D", dir, "-c", "PWD").startsWith("Error: IFS-44019"));
  }

  @Test
  void helpWhoamiAndVersion() throws Exception
  {
    String out = run("LOGIN scott tiger9ifs\nHELP\nHELP rmdir\nWHOAMI\nVERSION\nEXIT\n");
    // The help words lie between "Logged in." and the first "Transfer complete", and must match
    // CupServer.getCommandKeys in the same order.
    String help = out.substring("Logged in.\n".length(), out.indexOf("Transfer complete"));
    assertEquals(Arrays.asList(CupServer.getCommandKeys()), Arrays.asList(help.trim().split("\\s+")));
    // Dots in the server version are escaped for the regex; any schema version made of digits and
    // dots is accepted.
    assertTrue(out.matches("(?s).*\nRMDIR\nTransfer complete\nscott\nServer "
      + Versions.getServerVersionString().replace(".", "\\.") + ", schema [0-9.]+\nLogged out\\.\n"), out);
  }

  @Test
  void copyMoveAndRename() throws Exception
  {
    String folder = "cupcp" + System.nanoTime();
    String home = "/home/scott/" + folder;
    File local = write(folder + ".txt", "copied\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "CD " + folder, "MKDIR a",
      "MKDIR a/s", "PUT " + local.getPath() + " a/s/one.txt", "CP a b", "COPY b/s/one.txt two.txt", "MV two.txt a",
      "RENAME a/two.txt a/three.txt", "MV b c", "LS c/s", "CAT a/three.txt", "LS", "CP a/s/one.txt c/s", "CP a a/s",
      "EXIT") + "\n");

    // Paths printed in order by CP, COPY, MV, RENAME and the second MV.
    assertTrue(out.contains("\n" + String.join("\n", home + "/b", home + "/two.txt", home + "/a/two.txt",
      home + "/a/three.txt", home + "/c") + "\n"), out);
    // LS c/s shows one.txt at 7 bytes, so the copy of a kept its subfolder and content through the
    // move from b to c.
    assertTrue(out.matches("(?s).*\n- +7 [^\n]* one\\.txt\nTransfer complete\ncopied\nTransfer complete\n"
      + "d [^\n]* a\nd [^\n]* c\nTransfer complete\n.*"), out);
    // The last two commands fail: copying onto an existing document, and copying a folder into its
    // own subfolder.
    assertTrue(out.endsWith("Error: IFS-44041: Document (c/s/one.txt) already exists\n"
      + "Error: IFS-32600: Adding item to Folder would create a cycle\nLogged out.\n"), out);
  }

  @Test
  void rmdirAndFolderDeleteMode() throws Exception
  {
    String folder = "cuprd" + System.nanoTime();
    File local = write(folder + ".txt", "kept\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "CD " + folder, "MKDIR r",
      "MKDIR r/s", "PUT " + local.getPath() + " r/s/kept.txt", "PUT " + local.getPath() + " r/gone.txt",
      "MKDIR keep", "LINK r/s/kept.txt keep", "RMDIR r", "FOLDER_DELETE_MODE", "RMDIR -r r", "LS",
      "CAT keep/kept.txt", "FOLDER_DELETE_MODE free", "LINK keep/kept.txt .", "RMDIR -r keep", "LS",
      "FOLDER_DELETE_MODE sometimes", "EXIT") + "\n");

    // RMDIR on a non-empty r fails, and UNLINK mode lets RMDIR -r remove r while kept.txt stays
    // readable through keep. In FREE mode, removing keep also takes kept.txt, though it was linked
    // into the folder, so the last LS lists nothing. An unknown mode is refused.
    assertTrue(out.matches("(?s).*\nError: IFS-44038: Folder \\(r\\) is not empty\nFolder delete mode UNLINK\n"
      + "Removed r\nd [^\n]* keep\nTransfer complete\nkept\nTransfer complete\nFolder delete mode FREE\n"
      + "/home/scott/" + folder + "/kept.txt\nRemoved keep\nTransfer complete\n"
      + "Error: IFS-44022: Unknown mode.\nLogged out.\n"), out);
  }

  @Test
  void linksAndPaths() throws Exception
  {
    String folder = "cupln" + System.nanoTime();
    String home = "/home/scott/" + folder;
    File local = write(folder + ".txt", "linked\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "CD " + folder, "MKDIR d",
      "PUT " + local.getPath() + " a.txt", "LINK a.txt d", "LINK_COUNT d/a.txt", "SHOW_ALL_PATHS a.txt",
      "SHOW_ANY_PATH d", "UNLINK a.txt", "CHECK_EXISTS a.txt", "CHECK_EXISTS d/a.txt", "SHOWALLPATHS d/a.txt",
      "LINK_COUNT d/a.txt", "LINK d d/a.txt", "UNLINK d/a.txt", "CHECK_EXISTS d/a.txt", "EXIT") + "\n");

    // LINK_COUNT is 2 with the file in both folders and 1 after UNLINK a.txt. LINK fails when its
    // target is a file. UNLINK of the last link removes the document, so CHECK_EXISTS then prints
    // false.
    assertTrue(out.endsWith(String.join("\n", home + "/d/a.txt", "2", home + "/a.txt", home + "/d/a.txt",
      "Transfer complete", home + "/d", "Transfer complete", "Unlinked a.txt", "false", "true", home + "/d/a.txt",
      "Transfer complete", "1", "Error: IFS-44040: (d/a.txt): Is a file", "Removed d/a.txt", "false",
      "Logged out.") + "\n"), out);
  }

  @Test
  void mistakesGiveErrorReplies() throws Exception
  {
    // refused login; unknown to the utility; unknown to the server; a missing document
    String out = run("LOGIN scott wrong\nLOGIN scott tiger9ifs\nFOO\nHELP NOSUCH\nCAT nosuchfile\nEXIT\n");
    // A refused login leaves the utility reading, so the second LOGIN works. FOO is rejected by
    // the utility itself, while HELP NOSUCH and CAT come back as server errors.
    assertTrue(out.startsWith("Login failed.\nLogged in.\nInvalid command: FOO\nError: IFS-68026"), out);
    assertTrue(out.contains("\nError: IFS-30619"), out);
    // commands from the command line need the cookie directory
    assertTrue(run("", "-c", "PWD").startsWith("The cookie directory (-D)"));
  }

  @Test
  void aRefusedGetLeavesNoLocalFile() throws Exception
  {
    File local = new File(s_Dir, "cupget" + System.nanoTime() + ".txt");
    run("LOGIN scott tiger9ifs\nGET nosuchfile " + local.getPath() + "\nEXIT\n");
    // A GET whose remote document is missing must not create the local target.
    assertFalse(local.exists());
  }

  @Test
  void versioningCommandsReserveAndAddVersions() throws Exception
  {
    String folder = "cupv" + System.nanoTime();
    File one = write(folder + "1.txt", "one\n");
    File two = write(folder + "2.txt", "two two\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "CD " + folder,
      "PUT " + one.getPath() + " doc.txt", "SHOWHISTORY doc.txt", "CHECKOUT doc.txt \"new text\"", "SHOWHISTORY doc.txt",
      "PUT " + two.getPath() + " doc.txt", "CHECKIN doc.txt second", "CAT doc.txt", "CHECKOUT doc.txt",
      "REVERT doc.txt", "CHECKIN doc.txt", "SHOWHISTORY doc.txt", "EXIT") + "\n");

    // Code 30611 must appear in the output.
    assertTrue(out.contains("Error: IFS-30611"), out);
    // After CHECKOUT with a comment, the history shows version 1 at 4 bytes, reserved by scott
    // with that comment.
    assertTrue(out.matches("(?s).*\n1 - +4 [^\n]* doc\\.txt\nreserved by scott \\(new text\\)\n.*"), out);
    // CHECKIN with a comment makes version 2, holding the 8 bytes written by the second PUT.
    assertTrue(out.contains("Checked in doc.txt as version 2\ntwo two\n"), out);
    // After REVERT, the plain CHECKIN fails with code 34603.
    assertTrue(out.contains("Reverted doc.txt\nError: IFS-34603"), out);
    // The final history lists both versions, the second with its comment.
    assertTrue(out.matches("(?s).*\n1 - +4 [^\n]* doc\\.txt\n2 - +8 [^\n]* doc\\.txt \\(second\\)\nTransfer complete\n.*"), out);
  }

  @Test
  void attributePropertyAndReferenceCommands() throws Exception
  {
    String folder = "cupa" + System.nanoTime();
    File local = write(folder + ".txt", "text\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "CD " + folder,
      "PUT " + local.getPath() + " a.txt", "PUT " + local.getPath() + " b.txt", "SETATTR a.txt DESCRIPTION \"a note\"",
      "SETATTR a.txt READBYOWNER maybe", "SETATTR a.txt OWNER guest", "GETATTR a.txt DESCRIPTION",
      "ADDPROPERTY a.txt REVIEWER ann", "GETPROPERTY a.txt", "ADDREF a.txt b.txt", "RMREF a.txt b.txt",
      "RMREF a.txt b.txt", "EXIT") + "\n");

    // The quoted DESCRIPTION is stored without quotes; "maybe" is no boolean; OWNER given as a
    // name is refused as an object-reference attribute; GETATTR reads the note back.
    assertTrue(out.contains("DESCRIPTION set to a note\nError: IFS-44037: Invalid boolean value: maybe\n"
      + "Error: IFS-44010: Attribute type not supported object reference\nDESCRIPTION = a note\n"), out);
    assertTrue(out.contains("Property REVIEWER added to a.txt\nREVIEWER = ann\n"), out);
    // Removing the same reference twice makes the second RMREF fail.
    assertTrue(out.contains("Reference added from a.txt to b.txt\nReference removed from a.txt to b.txt\n"
      + "Error: IFS-44007"), out);
  }

  @Test
  void findByNameOrAttributeUnderAFolder() throws Exception
  {
    String folder = "cupf" + System.nanoTime();
    File local = write(folder + ".txt", "text\n");
    String out = run(String.join("\n", "LOGIN scott tiger9ifs", "MKDIR " + folder, "MKDIR " + folder + "/sub",
      "PUT " + local.getPath() + " " + folder + "/sub/x.txt", "SETATTR " + folder + "/sub/x.txt DESCRIPTION found",
      "FIND " + folder + " x%", "FIND " + folder + " DESCRIPTION found", "FIND " + folder + "/sub/x.txt x%", "EXIT") + "\n");

    String found = "/home/scott/" + folder + "/sub/x.txt\nTransfer complete\n";
    // FIND by a name pattern and by an attribute value both list x.txt. Given a document path
    // instead of a folder, FIND fails with 44040.
    assertTrue(out.contains(found + found + "Error: IFS-44040"), out);
  }

  @Test
  void sessionSettingCommands() throws Exception
  {
    String folder = "cups" + System.nanoTime();
    String out = run(String.join("\n", "LOGIN system manager9ifs", "SU scott", "MKDIR " + folder,
      "GETATTR " + folder + " OWNER", "SU", "MODE ADMINISTRATION", "MODE super", "SETDEFAULT \"'made' yyyy\"",
      "LS /home/scott", "SETDEFAULT Q", "DELIM :", "SETCHAR UTF-8", "SETCHAR nope", "SETLANG german", "SHOWLANG",
      "SETLANG klingon", "EXIT") + "\n");

    // After SU scott, the new folder is owned by scott. SU with no name returns to system. An
    // unknown MODE fails with 44022.
    assertTrue(out.contains("Working as scott in /home/scott\n/home/scott/" + folder + "\nOWNER = scott\n"
      + "Transfer complete\nWorking as system in /home/system\nMode set to ADMINISTRATION\nError: IFS-44022"), out);
    // The SETDEFAULT format makes LS show the folder's date as "made" plus a four-digit year; a
    // later command fails with 44018.
    assertTrue(out.matches("(?s).*\nd +0 made \\d{4} " + folder + "\n.*\nError: IFS-44018.*"), out);
    // DELIM changes the separator in the printed current folder. An unknown charset or language is
    // refused, and the language stays GERMAN.
    assertTrue(out.contains("Delimiter set to :, current folder :home:system\nCharacter set is UTF-8\n"
      + "Error: IFS-44021: Iana character set name not recognized: nope\nLanguage is GERMAN\nLanguage is GERMAN\n"
      + "Error: IFS-44020"), out);
  }
}
