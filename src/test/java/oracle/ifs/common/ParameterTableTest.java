/*
 * Tests ParameterTable by writing a parameter file into a temporary folder and building the table
 * from an argument array whose first entry names that file. The read helper is shared by three
 * tests, which check lookups after the table is built: comments, lists, line continuations, empty
 * values, includes, sections, and arguments overriding the file. One more test calls the static
 * token-list parser directly. Each test gets its own folder, so every file they write is named
 * main.txt.
 */
package oracle.ifs.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reading of parameter files as the agents and install tools read them: arguments first, then
 * the file named by "parameterfile", its sections, lists and includes.
 */
class ParameterTableTest
{
  /**
   * JUnit injects a new temporary folder for each test method and removes it afterwards.
   */
  @TempDir
  Path m_Dir;

  /**
   * Writes the text as main.txt and passes the table an argument array with "parameterfile=<path>"
   * first and the given arguments after it; the second constructor argument is the key under which
   * the file path is read.
   */
  private ParameterTable read(String file, String... args) throws IOException
  {
    Path path = m_Dir.resolve("main.txt");
    Files.writeString(path, file);
    // One extra slot for the file argument; two extra arguments give an array of three.
    String[] all = new String[args.length + 1];
    all[0] = "parameterfile=" + path;
    System.arraycopy(args, 0, all, 1, args.length);
    return new ParameterTable(all, "parameterfile");
  }

  @Test
  void aFileFillsSectionsAndListsAndFollowsItsInclude() throws IOException
  {
    // The folder is handed over as IncludePath, so "##Include common.txt" resolves there and not
    // beside main.txt.
    Path conf = Files.createDirectory(m_Dir.resolve("conf"));
    // the include path is searched for the included file, which includes itself once only
    Files.writeString(conf.resolve("common.txt"),
        "shared = yes\ncolor = blue\nAgents += C\n##Include common.txt\n");
    ParameterTable table = read(String.join("\n",
        "; color = black", "color = red", "Agents = A", "Agents += B", "long = one\\", "  two",
        "empty = <\"\">", "##Include common.txt", "[ServerA]", "port = 4180", "[]", "after = top"),
        "IncludePath=" + conf);

    // The include sets color = blue after color = red, yet the earlier value stays.
    assertEquals("red", table.getString("color"));
    assertEquals("yes", table.getString("shared"));
    assertArrayEquals(new String[] { "A", "B", "C" }, table.getStrings("Agents"));
    // For a list, getString returns its first element.
    assertEquals("A", table.getString("Agents"));
    assertEquals("one two", table.getString("long"));
    // <""> stores a list of one empty string, which getString reports as null.
    assertNull(table.getString("empty"));
    assertArrayEquals(new String[] { "" }, table.getStrings("empty"));
    assertEquals("top", table.getString("after"));
    // port is set only inside [ServerA], so it is not seen before setSection.
    assertNull(table.getString("port"));

    assertArrayEquals(new String[] { "ServerA" }, table.getSectionKeys());
    table.setSection("ServerA");
    assertEquals(4180, table.getInteger("port", 0));
    // Once the section is chosen, top-level keys, including those after "[]", no longer resolve.
    assertNull(table.getString("color"));
    assertNull(table.getString("after"));
  }

  @Test
  void argumentsWinOverTheFile() throws IOException
  {
    ParameterTable table = read("color = red\nport = 12a\nAgents = A\nAgents += B\n",
        "color=green", "Agents+=X");

    assertEquals("green", table.getString("color"));
    // a list begun by the arguments is neither replaced nor extended by the file
    assertArrayEquals(new String[] { "X" }, table.getStrings("Agents"));
    // "12a" is not a whole number, so the default 7 comes back.
    assertEquals(7, table.getInteger("port", 7));
  }

  @Test
  void argumentsWinOverTheFileInASectionThatBothOpen() throws IOException
  {
    // The "[ServerA]" argument opens the section for the arguments after it, so port=4190 lands in
    // the same section the file opens.
    ParameterTable table = read("[ServerA]\nport = 4180\nhost = a\n", "[ServerA]", "port=4190");

    assertArrayEquals(new String[] { "ServerA" }, table.getSectionKeys());
    table.setSection("ServerA");
    assertEquals(4190, table.getInteger("port", 0));
    assertEquals("a", table.getString("host"));
  }

  @Test
  void tokenListsKeepQuotedBlanksAndDoubledQuotes()
  {
    // The 5 is the length of the result; only three tokens are found, and the trailing "" fills no
    // slot, so slots 3 and 4 stay null.
    assertArrayEquals(new String[] { "a", "b c", "say \"hi\" now", null, null },
        ParameterTable.parseTokenList("a \"b c\" \"say \"\"hi\"\" now\" \"\"", 5));
  }
}
