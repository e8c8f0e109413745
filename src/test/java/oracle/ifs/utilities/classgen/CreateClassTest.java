/*
 * Exercises class creation. The first test writes a class-definition file and runs CreateClass as
 * system, then, as scott, creates a document of the new class and reads back its two new
 * attributes. The other two tests create class objects directly through ClassObjectDefinition in
 * administration mode. One checks that a subclass of a class with FINAL set is refused with code
 * 30812. The other checks that scott cannot create instances of a subclass without its own
 * CLASSACL, getting code 30029. Names end in System.nanoTime(), so repeated runs against one
 * repository don't collide.
 */
package oracle.ifs.utilities.classgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.ifs.TestRepository;
import oracle.ifs.beans.ClassAccessControlListDefinition;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.ClassObjectDefinition;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 11: CreateClass from a class-definition file; instances carry the new attributes.
 */
class CreateClassTest
{
  @Test
  void createClassFromDefinitionFileAndCreateInstance() throws Exception
  {
    // The folder install() returns is used here only to hold the generated definition file.
    File base = TestRepository.install();
    // The generated name serves as ClassName, the .def file name and the TableSuffix.
    String name = "CONTRACT" + System.nanoTime();
    File def = new File(base, name + ".def");
    // Top-level keys name the class, its DOCUMENT superclass and table suffix; AttrList += adds
    // PARTY and AMOUNT, each then described in its own section: Party as a String of length 40,
    // Amount as an Integer.
    Files.write(def.toPath(), ("ClassName = " + name + "\nSuperClass = DOCUMENT\nTableSuffix = " + name
      + "\nAttrList += PARTY\nAttrList += AMOUNT\n[PARTY]\nAttrName = Party\nDatatype = String\nDatalength = 40\n"
      + "[AMOUNT]\nAttrName = Amount\nDatatype = Integer\n").getBytes("UTF-8"));
    // Runs as system with the server name and server password; by the time run() returns, the
    // class can be found from another user's session.
    new CreateClass(new String[] { "parameterfile=" + def.getPath(), "username=system", "password=manager9ifs",
      "server=IfsDefault", "serverpassword=ifssys" }).run();

    // Checked as scott, a different user from the one that created the class.
    LibrarySession session = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      ClassObject co = (ClassObject) session.getClassObjectCollection().getItems(name);
      assertNotNull(co);
      DocumentDefinition dd = new DocumentDefinition(session);
      dd.setClassObject(co);
      dd.setName("contract.txt");
      // Attributes are set by the section names PARTY and AMOUNT, not by the AttrName values Party
      // and Amount.
      dd.setAttribute("PARTY", AttributeValue.newAttributeValue("ACME"));
      dd.setAttribute("AMOUNT", AttributeValue.newAttributeValue(42));
      Document doc = (Document) session.createPublicObject(dd);
      assertEquals("ACME", doc.getAttribute("PARTY").getString(session));
      assertEquals(42, doc.getAttribute("AMOUNT").getInteger(session));
      // The document's class is the new one, not its DOCUMENT superclass.
      assertEquals(name, doc.getClassObject().getName());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void subclassOfFinalClassIsRefused() throws Exception
  {
    LibrarySession session = TestRepository.connect("system", "manager9ifs");
    try
    {
      // Administration mode is switched on before any createSchemaObject call in this session.
      session.setAdministrationMode(true);
      ClassObjectDefinition def = new ClassObjectDefinition(session);
      def.setName("SEALED" + System.nanoTime());
      def.setSuperclass((ClassObject) session.getClassObjectCollection().getItems("DOCUMENT"));
      // The class itself is created with FINAL true and still gets DOCUMENT as its superclass.
      def.setAttribute("FINAL", AttributeValue.newAttributeValue(true));
      ClassObject sealed = (ClassObject) session.createSchemaObject(def);
      assertEquals("DOCUMENT", sealed.getSuperclass().getName());

      ClassObjectDefinition sub = new ClassObjectDefinition(session);
      sub.setName("SUB" + sealed.getName());
      sub.setSuperclass(sealed);
      // Only the subclass creation must throw; its code is checked on the next line.
      IfsException e = assertThrows(IfsException.class, () -> session.createSchemaObject(sub));
      assertTrue(e.containsErrorCode(30812), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void subclassWithoutClassAclIsGuardedByItsSuperclassAcl() throws Exception
  {
    LibrarySession session = TestRepository.connect("system", "manager9ifs");
    // system builds both classes, and scott then tries to use the subclass.
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    try
    {
      session.setAdministrationMode(true);
      String name = "GUARDED" + System.nanoTime();
      // Only the name is set on this ACL; it is created as a public object and becomes the
      // CLASSACL of the parent class.
      ClassAccessControlListDefinition aclDef = new ClassAccessControlListDefinition(session);
      aclDef.setName(name);
      ClassObjectDefinition def = new ClassObjectDefinition(session);
      def.setName(name);
      def.setSuperclass((ClassObject) session.getClassObjectCollection().getItems("DOCUMENT"));
      def.setAttribute("CLASSACL", AttributeValue.newAttributeValue(session.createPublicObject(aclDef)));
      ClassObjectDefinition sub = new ClassObjectDefinition(session);
      sub.setName("SUB" + name);
      // The parent is created here as the superclass of sub, which has no CLASSACL of its own.
      sub.setSuperclass((ClassObject) session.createSchemaObject(def));
      ClassObject unguarded = (ClassObject) session.createSchemaObject(sub);

      DocumentDefinition dd = new DocumentDefinition(scott);
      // The subclass is looked up by name in scott's own session.
      dd.setClassObject((ClassObject) scott.getClassObjectCollection().getItems(unguarded.getName()));
      dd.setName(name + ".txt");
      IfsException e = assertThrows(IfsException.class, () -> scott.createPublicObject(dd));
      // Code 30029 on scott's create shows that the parent's ACL governs the subclass.
      assertTrue(e.containsErrorCode(30029), e.toString());
    }
    finally
    {
      // Both sessions are closed in finally, scott first.
      scott.disconnect();
      session.disconnect();
    }
  }
}
