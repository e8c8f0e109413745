/*
 * Runs as the system user in administration mode to set up schema and system objects. The first
 * test builds a class below DOCUMENT and a subclass of it, shows that attaching a policy fails
 * with 36001 until the class has a policy bundle, then creates a document of the subclass, gives
 * it a property and renders it through the policy inherited from the base class. The second test
 * attaches a value default of 3 and a validated value domain of 1 to 5 to an attribute of a new
 * class, so an omitted value becomes 3 and a value of 9 is refused with 30023.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.util.stream.Collectors;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 13: property bundles, value defaults, value domains and policies.
 */
class PropertyTest
{
  @Test
  void propertyOnDocumentAndPolicyInheritedFromSuperclass() throws Exception
  {
    LibrarySession session = TestRepository.connect("system", "manager9ifs");
    try
    {
      session.setAdministrationMode(true);
      // One unique string serves as class name, policy name and operation, so the render call at
      // 627 finds the policy by operation.
      String operation = "PREVIEW" + System.nanoTime();
      ClassObjectDefinition cd = new ClassObjectDefinition(session);
      cd.setName(operation);
      cd.setSuperclass((ClassObject) session.getClassObjectCollection().getItems("DOCUMENT"));
      ClassObject base = (ClassObject) session.createSchemaObject(cd);
      cd = new ClassObjectDefinition(session);
      cd.setName("SUB" + operation);
      cd.setSuperclass(base);
      // sub's superclass is base, so a document of sub inherits whatever policy base holds.
      ClassObject sub = (ClassObject) session.createSchemaObject(cd);

      PolicyDefinition pd = new PolicyDefinition(session);
      pd.setAttribute("NAME", AttributeValue.newAttributeValue(operation));
      pd.setAttribute("OPERATION", AttributeValue.newAttributeValue(operation));
      pd.setAttribute("IMPLEMENTATIONNAME",
        AttributeValue.newAttributeValue("oracle.ifs.server.renderers.SimpleTextRenderer"));
      Policy policy = (Policy) session.createSystemObject(pd);
      // base has no policy bundle yet, so putPolicy fails with 36001.
      IfsException e = assertThrows(IfsException.class, () -> base.putPolicy(policy));
      assertTrue(e.containsErrorCode(36001), e.toString());
      // A new PolicyPropertyBundle is attached first, and then putPolicy succeeds.
      base.setPolicyBundle((PolicyPropertyBundle) session.createPublicObject(new PolicyPropertyBundleDefinition(session)));
      base.putPolicy(policy);

      DocumentDefinition dd = new DocumentDefinition(session);
      dd.setClassObject(sub);
      dd.setName("reviewed.txt");
      Document doc = (Document) session.createPublicObject(dd);
      // The property is read back through the document's property bundle and decoded with the
      // session.
      doc.putProperty("REVIEWER", AttributeValue.newAttributeValue("ann"));
      assertEquals("ann", doc.getPropertyBundle().getPropertyValue("REVIEWER").getString(session));
      // The document's class is sub, so the renderer is reached through base's policy; its text
      // output includes the NAME line.
      String text = new BufferedReader(doc.renderAsReader(operation, null, null)).lines()
        .collect(Collectors.joining("\n"));
      assertTrue(text.contains("NAME=reviewed.txt"), text);
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void valueDefaultIsUsedAndValueOutsideDomainIsRefused() throws Exception
  {
    LibrarySession session = TestRepository.connect("system", "manager9ifs");
    try
    {
      session.setAdministrationMode(true);
      String name = "PRIORITIZED" + System.nanoTime();
      ValueDefaultPropertyBundleDefinition vdpd = new ValueDefaultPropertyBundleDefinition(session);
      vdpd.setAttribute("NAME", AttributeValue.newAttributeValue(name));
      vdpd.setValue(Integer.valueOf(3));
      ValueDefaultDefinition vdd = new ValueDefaultDefinition(session);
      vdd.setAttribute("NAME", AttributeValue.newAttributeValue(name));
      vdd.setAttribute("VALUEDEFAULTPROPERTYBUNDLE", AttributeValue.newAttributeValue(session.createPublicObject(vdpd)));
      ValueDefault valueDefault = (ValueDefault) session.createSchemaObject(vdd);

      ValueDomainPropertyBundleDefinition vmpd = new ValueDomainPropertyBundleDefinition(session);
      vmpd.setAttribute("NAME", AttributeValue.newAttributeValue(name));
      vmpd.setValueRange(Integer.valueOf(1), Integer.valueOf(5));
      ValueDomainDefinition vmd = new ValueDomainDefinition(session);
      vmd.setAttribute("NAME", AttributeValue.newAttributeValue(name));
      vmd.setAttribute("VALUEDOMAINPROPERTYBUNDLE", AttributeValue.newAttributeValue(session.createPublicObject(vmpd)));
      ValueDomain valueDomain = (ValueDomain) session.createSchemaObject(vmd);

      ClassObjectDefinition cd = new ClassObjectDefinition(session);
      cd.setName(name);
      cd.setSuperclass((ClassObject) session.getClassObjectCollection().getItems("DOCUMENT"));
      AttributeDefinition ad = new AttributeDefinition(session);
      ad.setAttribute("NAME", AttributeValue.newAttributeValue("PRIORITY"));
      ad.setAttribute("DATATYPE", AttributeValue.newAttributeValue(4));
      ad.setAttribute("VALUEDEFAULT", AttributeValue.newAttributeValue(valueDefault));
      ad.setAttribute("VALUEDOMAIN", AttributeValue.newAttributeValue(valueDomain));
      // With validation on, an attribute value outside the domain is checked and refused when the
      // object is created.
      ad.setAttribute("VALUEDOMAINVALIDATED", AttributeValue.newAttributeValue(true));
      cd.addAttributeDefinition(ad);
      ClassObject co = (ClassObject) session.createSchemaObject(cd);

      DocumentDefinition dd = new DocumentDefinition(session);
      dd.setClassObject(co);
      dd.setName("task.txt");
      // No PRIORITY is given, so the default of 3 is filled in.
      assertEquals(3, session.createPublicObject(dd).getAttribute("PRIORITY").getInteger(session));
      // The same definition is reused with 9, outside 1 to 5, so the second create fails with
      // 30023.
      dd.setAttribute("PRIORITY", AttributeValue.newAttributeValue(9));
      IfsException e = assertThrows(IfsException.class, () -> session.createPublicObject(dd));
      assertTrue(e.containsErrorCode(30023), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
