/*
 * Creates, modifies, frees and shows policy objects in a library session through the AdminManager
 * it is given. Section forms build a PolicyDefinition from a ParameterTable and pass it to the
 * narrower overloads. Creation ends in createSystemObject, and modify, free and show find the
 * existing policy by name through lookupPolicy. The show overloads are protected, so only code in
 * this package or in subclasses can call them.
 */
package oracle.ifs.utilities.admin;

import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Policy;
import oracle.ifs.beans.PolicyDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Policy Section Admin
 *
 */
public class PolicyAdmin {

    /**
     * The Admin manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public PolicyAdmin(AdminManager main) {
        m_Main = main;
    }

    /**
     * Create Policy Section
     */
    protected void createPolicy(LibrarySession sess, ParameterTable params) throws IfsException {
        // A definition from the section is reused only if it is a PolicyDefinition; none yields a
        // fresh one, and any other type raises IfsException 42050.
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        PolicyDefinition def;
        if (lodef == null) {
            def = new PolicyDefinition(sess);
        } else if (lodef instanceof PolicyDefinition) {
            def = (PolicyDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "PolicyDefinition" }, sess);
        }
        // Section parameters are applied after the type check, so they land on whichever
        // definition was chosen above.
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        // Delegates to the definition overload, the single place where a policy is created.
        createPolicy(sess, def);
    }

    /**
     * Create Policy (tokens)
     */
    protected void createPolicy(LibrarySession sess,
            String nameToken,
            String operationToken,
            String implementationNameToken)
            throws IfsException {
        // All three tokens go through the string conversion, with null as the final argument.
        AttributeValue name = m_Main.getStringAVFromToken(sess, nameToken, null);
        AttributeValue operation = m_Main.getStringAVFromToken(sess, operationToken, null);
        AttributeValue implementationName = m_Main.getStringAVFromToken(sess, implementationNameToken, null);
        PolicyDefinition def = new PolicyDefinition(sess);
        // Attributes are set by their upper-case names NAME, OPERATION and IMPLEMENTATIONNAME.
        def.setAttributeByUpperCaseName("NAME", name);
        def.setAttributeByUpperCaseName("OPERATION", operation);
        def.setAttributeByUpperCaseName("IMPLEMENTATIONNAME", implementationName);
        createPolicy(sess, def);
    }

    /**
     * Create Policy
     */
    protected void createPolicy(LibrarySession sess, PolicyDefinition def) throws IfsException {
        // The new policy is not returned, so a caller that needs it must look it up by name.
        sess.createSystemObject(def);
    }

    /**
     * Modify Policy Section
     */
    protected void modifyPolicy(LibrarySession sess, ParameterTable params) throws IfsException {
        // IdName picks the existing policy to change; the rest of the section builds the changes.
        String idname = m_Main.getString(params, "IdName");
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        PolicyDefinition def;
        if (lodef == null) {
            def = new PolicyDefinition(sess);
        } else if (lodef instanceof PolicyDefinition) {
            def = (PolicyDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "PolicyDefinition" }, sess);
        }
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        modifyPolicy(sess, idname, def);
    }

    /**
     * Modify Policy
     */
    protected void modifyPolicy(LibrarySession sess, String name, PolicyDefinition def) throws IfsException {
        // The policy is found by name and updated in place with the definition's attributes.
        Policy f = lookupPolicy(sess, name);
        f.update(def);
    }

    /**
     * Free Policy
     */
    protected void freePolicy(LibrarySession sess, ParameterTable params) throws IfsException {
        String idname = m_Main.getString(params, "IdName");
        freePolicy(sess, idname);
    }

    /**
     * Free Policy
     */
    protected void freePolicy(LibrarySession sess, String name) throws IfsException {
        Policy f = lookupPolicy(sess, name);
        // Frees the policy found under the name given.
        f.free();
    }

    /**
     * Show Policy
     */
    protected void showPolicy(LibrarySession sess, ParameterTable params) throws IfsException {
        String idname = m_Main.getString(params, "IdName");
        showPolicy(sess, idname);
    }

    /**
     * Show Policy
     */
    protected void showPolicy(LibrarySession sess, String policyname) throws IfsException {
        Policy policy = lookupPolicy(sess, policyname);
        // Looks the policy up by name, then reuses the object overload for display.
        showPolicy(sess, policy);
    }

    /**
     * Show Policy
     */
    protected void showPolicy(LibrarySession sess, Policy policy) throws IfsException {
        // show all attributes
        SelectorObjectAdmin soadmin = m_Main.getSelectorObjectAdmin();
        // A null third argument shows every attribute of the policy.
        soadmin.showObject(sess, policy, null);
    }

    /**
     * Lookup Policy in LibSession
     */
    protected Policy lookupPolicy(LibrarySession sess, String name) throws IfsException {
        Collection coll = sess.getPolicyCollection();
        // Whatever the collection holds under this name is cast directly to Policy, so an item of
        // another type raises ClassCastException.
        Policy f = (Policy) (coll.getItems(name));
        return f;
    }

}
