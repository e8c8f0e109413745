/*
 * Runs the stub and skeleton generator's main in a child JVM whose working folder is the output
 * folder, checks its exit status, then compiles the _st and _sk sources it wrote with the system
 * Java compiler against this JVM's class path. One case uses the shipped node manager types, one
 * uses the Grid types below, and one passes a class as the interface and expects a refusal with
 * nothing written. The Grid pair gives the generator two-dimensional array types and a throws
 * clause naming IfsException after Exception.
 */
package oracle.ifs.common.remoted.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;
import oracle.ifs.common.remoted.socket.tools.Java2SocketRemoter;
import org.junit.jupiter.api.Test;

/**
 * Job 36: Java2SocketRemoter, run as its main on an interface and its implementation, writes the
 * stub and skeleton sources into the folder it runs in, and they compile.
 */
class Java2SocketRemoterTest
{
  @Test
  void writesStubAndSkeletonSourcesThatCompile() throws Exception
  {
    // Absolute, because the generator's working folder is this one and the compiler resolves paths
    // from the test's own folder.
    File dir = new File("target/j2sr").getAbsoluteFile();
    dir.mkdirs();
    assertEquals(0, generate(dir, "oracle.ifs.management.domain.NodeManagerInterface",
      "oracle.ifs.management.domain.NodeManager"));
    File stub = new File(dir, "NodeManager_st.java");
    File skeleton = new File(dir, "NodeManager_sk.java");
    assertTrue(Files.readString(stub.toPath()).contains("class NodeManager_st"));
    // Classes go to a classes subfolder; a compiler result of 0 means both files compiled.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d",
      new File(dir, "classes").getPath(), "-cp", System.getProperty("java.class.path"), stub.getPath(),
      skeleton.getPath()));
  }

  @Test
  void twoDimensionalArraysAndASubclassDeclaredAfterExceptionCompile() throws Exception
  {
    File dir = new File("target/j2sr-grid").getAbsoluteFile();
    dir.mkdirs();
    assertEquals(0, generate(dir, Grid.class.getName(), GridServer.class.getName()));
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d",
      new File(dir, "classes").getPath(), "-cp", System.getProperty("java.class.path"),
      new File(dir, "GridServer_st.java").getPath(), new File(dir, "GridServer_sk.java").getPath()));
  }

  @Test
  void refusesAClassThatIsNoInterface() throws Exception
  {
    File dir = new File("target/j2sr-refused").getAbsoluteFile();
    dir.mkdirs();
    // The log is written beside the folder, not in it, so an empty listing shows the generator
    // wrote nothing.
    assertEquals(255, generate(dir, "oracle.ifs.management.domain.NodeManager",
      "oracle.ifs.management.domain.NodeManager"));
    assertEquals(0, dir.list().length);
  }

  /**
   * Starts the java of the running JDK with the same class path; output and errors go to
   * <folder>.log in the parent folder, and the exit status is returned.
   */
  private static int generate(File dir, String interfaceName, String implementationName) throws Exception
  {
    return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
      System.getProperty("java.class.path"), Java2SocketRemoter.class.getName(), interfaceName, implementationName)
      .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir.getParentFile(), dir.getName() + ".log"))
      .start().waitFor();
  }
}

/**
 * Remote interface for the second test: two-dimensional arrays in and out, and IfsException
 * declared after Exception.
 */
interface Grid extends Remoteable
{
  int[][] transpose(String[][] rows) throws Exception, IfsException;
}

class GridServer implements Grid
{
  public int[][] transpose(String[][] rows)
  {
    // Only compiled against, never called.
    return new int[0][0];
  }
}
