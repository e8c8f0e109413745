/*
 * Renders documents through policies that name a renderer class: by operation through a policy put
 * on the document, by an explicit policy name, and by falling back to a policy with operation
 * "Render" when nothing matches. It also passes a SUPPRESS_IDS option that blanks ID and OWNER in
 * the text output, and checks the error codes for an unloadable renderer, no policy, a named
 * policy with another operation, and a content renderer applied to a folder. The helpers create
 * uniquely named policies and documents; createPolicy switches the session into administration
 * mode.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStream;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 20: renderAsStream / renderAsReader through a policy.
 */
class RenderingTest
{
  /**
   * Turns administration mode on for the session and leaves it on; the nanoTime in the name keeps
   * two policies with the same operation apart.
   */
  private static Policy createPolicy(LibrarySession session, String operation, String implementation)
    throws IfsException
  {
    session.setAdministrationMode(true);
    PolicyDefinition def = new PolicyDefinition(session);
    def.setName("render-" + operation + "-" + System.nanoTime());
    def.setAttribute(Policy.OPERATION_ATTRIBUTE, oracle.ifs.common.AttributeValue.newAttributeValue(operation));
    def.setAttribute(Policy.IMPLEMENTATIONNAME_ATTRIBUTE, oracle.ifs.common.AttributeValue.newAttributeValue(implementation));
    return (Policy) session.createSystemObject(def);
  }

  /**
   * The document is not filed in any folder; its name is made unique with nanoTime.
   */
  private static Document createDocument(LibrarySession session, String content) throws IfsException
  {
    DocumentDefinition def = new DocumentDefinition(session);
    def.setName("render-" + System.nanoTime() + ".txt");
    def.setContent(content);
    return (Document) session.createPublicObject(def);
  }

  @Test
  void renderThroughPolicyOfObjectAndByPolicyName() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      Document doc = createDocument(session, "rendered content");
      Policy text = createPolicy(session, "SIMPLETEXT", "oracle.ifs.server.renderers.SimpleTextRenderer");
      Policy content = createPolicy(session, "CONTENT", "oracle.ifs.server.renderers.ContentRenderer");
      // Only the SIMPLETEXT policy goes on the document; the CONTENT policy is used at 745 by
      // passing its name.
      doc.putPolicy(text);

      String rendered;
      try (BufferedReader reader = new BufferedReader(doc.renderAsReader("SIMPLETEXT", null, null)))
      {
        // Adds "\n" after every line, so the checks below match whole lines that end in a newline.
        rendered = reader.lines().reduce("", (a, b) -> a + b + "\n");
      }
      // The ID line puts a colon before the numeric id.
      assertTrue(rendered.contains("ID=:" + doc.getId() + "\n"), rendered);
      assertTrue(rendered.contains("CLASSNAME=DOCUMENT\n"), rendered);
      assertTrue(rendered.contains("NAME=" + doc.getName() + "\n"), rendered);

      // Naming the policy selects it directly, even though it was never put on the document.
      try (InputStream in = doc.renderAsStream("CONTENT", content.getName(), null))
      {
        assertEquals("rendered content", new String(in.readAllBytes(), "UTF-8"));
      }
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void renderPolicyIsTheFallbackAndIdsCanBeSuppressed() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      Document doc = createDocument(session, "fallback content");
      // The document's only policy has operation "Render", so a request for "ANYTYPE", which
      // nothing matches, falls back to it.
      doc.putPolicy(createPolicy(session, "Render", "oracle.ifs.server.renderers.ContentRenderer"));
      try (InputStream in = doc.renderAsStream("ANYTYPE", null, null))
      {
        assertEquals("fallback content", new String(in.readAllBytes(), "UTF-8"));
      }

      Policy text = createPolicy(session, "SIMPLETEXT", "oracle.ifs.server.renderers.SimpleTextRenderer");
      java.util.Hashtable options = new java.util.Hashtable();
      // SUPPRESS_IDS makes the text renderer print "suppressed" for ID and OWNER instead of the
      // real values.
      options.put("SUPPRESS_IDS", Boolean.TRUE);
      String rendered = new String(doc.renderAsStream("SIMPLETEXT", text.getName(), options).readAllBytes(), "UTF-8");
      assertTrue(rendered.contains("ID=suppressed\n") && rendered.contains("OWNER=suppressed\n"), rendered);
      assertTrue(!rendered.contains(":" + doc.getId()), rendered);
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void renderingErrors() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      Document doc = createDocument(session, "x");
      // The implementation class does not exist, so rendering through this policy fails with
      // 30113.
      Policy missing = createPolicy(session, "MISSING", "oracle.ifs.server.renderers.NoSuchRenderer");
      doc.putPolicy(missing);

      IfsException e = assertThrows(IfsException.class, () -> doc.renderAsReader("MISSING", null, null));
      assertTrue(e.containsErrorCode(30113), e.toString());
      // No policy has the operation NOPOLICY and no Render policy is on the document: error 30111.
      e = assertThrows(IfsException.class, () -> doc.renderAsStream("NOPOLICY", null, null));
      assertTrue(e.containsErrorCode(30111), e.toString());
      // Naming the MISSING policy for the operation OTHER is refused with 30112.
      e = assertThrows(IfsException.class, () -> doc.renderAsStream("OTHER", missing.getName(), null));
      assertTrue(e.containsErrorCode(30112), e.toString());
      Policy content = createPolicy(session, "CONTENT", "oracle.ifs.server.renderers.ContentRenderer");
      // The content renderer applied to the root folder, which has no content, fails with 12410.
      e = assertThrows(IfsException.class, () -> session.getRootFolder().renderAsStream("CONTENT", content.getName(), null));
      assertTrue(e.containsErrorCode(12410), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
