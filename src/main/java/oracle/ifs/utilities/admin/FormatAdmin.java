/*
 * Creates, modifies, frees and shows format objects in a library session on behalf of the
 * AdminManager it is given. Each operation has a section form that reads a ParameterTable and
 * narrower overloads that take a name, raw tokens or a ready FormatDefinition; the section forms
 * funnel into those overloads. Creation ends in LibrarySession.createSystemObject. Modify, free
 * and show each find the existing format by name through lookupFormat, then update it, free it or
 * hand it to the manager's SelectorObjectAdmin for display.
 */
package oracle.ifs.utilities.admin;

import oracle.ifs.beans.Format;
import oracle.ifs.beans.FormatDefinition;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Format Section admin
 *
 */
public class FormatAdmin {

    /**
     * The main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public FormatAdmin(AdminManager main) {
        // Every operation goes through this manager, so it must be non-null before any method
        // other than the constructor is called.
        m_Main = main;
    }

    /**
     * Create Format Section
     */
    protected void createFormat(LibrarySession sess, ParameterTable params) throws IfsException {
        // A definition already described by the section parameters is reused if it is a
        // FormatDefinition; none yields a fresh one, and any other kind stops the create with
        // IfsException 42050 naming the expected type.
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        FormatDefinition def;
        if (lodef == null) {
            def = new FormatDefinition(sess);
        } else if (lodef instanceof FormatDefinition) {
            def = (FormatDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "FormatDefinition" }, sess);
        }
        // Section parameters are applied after the type check, so they land on whichever
        // definition was chosen above.
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        // Delegates to the definition overload, the single place where a format is created.
        createFormat(sess, def);
    }

    /**
     * Create Format (tokens)
     */
    protected void createFormat(LibrarySession sess, String nameToken, String mimetypeToken, String extensionToken, String isbinaryToken) throws IfsException {
        AttributeValue name = m_Main.getStringAVFromToken(sess, nameToken, null);
        AttributeValue mimetype = m_Main.getStringAVFromToken(sess, mimetypeToken, null);
        AttributeValue extension = m_Main.getStringAVFromToken(sess, extensionToken, null);
        // The binary flag goes through the boolean token conversion, while the other three tokens
        // use the string conversion.
        AttributeValue isbinary = m_Main.getBooleanAVFromToken(sess, isbinaryToken, null);
        FormatDefinition fmtdef = new FormatDefinition(sess);
        // Attributes are set by their upper-case names NAME, MIMETYPE, EXTENSION and BINARY.
        fmtdef.setAttributeByUpperCaseName("NAME", name);
        fmtdef.setAttributeByUpperCaseName("MIMETYPE", mimetype);
        fmtdef.setAttributeByUpperCaseName("EXTENSION", extension);
        fmtdef.setAttributeByUpperCaseName("BINARY", isbinary);
        createFormat(sess, fmtdef);
    }

    /**
     * Create Format
     */
    protected void createFormat(LibrarySession sess, FormatDefinition fmtdef) throws IfsException {
        // The new format is not returned, so a caller that needs it must look it up by name
        // afterwards.
        sess.createSystemObject(fmtdef);
    }

    /**
     * Modify Format Section
     */
    protected void modifyFormat(LibrarySession sess, ParameterTable params) throws IfsException {
        // IdName names the existing format to change; the rest of the section builds the changes
        // to apply.
        String idname = m_Main.getString(params, "IdName");
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        FormatDefinition def;
        if (lodef == null) {
            def = new FormatDefinition(sess);
        } else if (lodef instanceof FormatDefinition) {
            def = (FormatDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "FormatDefinition" }, sess);
        }
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        modifyFormat(sess, idname, def);
    }

    /**
     * Modify Format
     */
    protected void modifyFormat(LibrarySession sess, String name, FormatDefinition fmtdef) throws IfsException {
        // The format is found by name and then updated in place with the attributes the definition
        // carries.
        Format f = lookupFormat(sess, name);
        f.update(fmtdef);
    }

    /**
     * Free Format
     */
    protected void freeFormat(LibrarySession sess, ParameterTable params) throws IfsException {
        // The format to free is chosen only by the IdName parameter.
        String idname = m_Main.getString(params, "IdName");
        freeFormat(sess, idname);
    }

    /**
     * Free Format
     */
    protected void freeFormat(LibrarySession sess, String name) throws IfsException {
        Format f = lookupFormat(sess, name);
        f.free();
    }

    /**
     * Show Format
     */
    public void showFormat(LibrarySession sess, ParameterTable params) throws IfsException {
        String idname = m_Main.getString(params, "IdName");
        showFormat(sess, idname);
    }

    /**
     * Show Format
     */
    public void showFormat(LibrarySession sess, String formatname) throws IfsException {
        Format format = lookupFormat(sess, formatname);
        showFormat(sess, format);
    }

    /**
     * Show Format
     */
    public void showFormat(LibrarySession sess, Format format) throws IfsException {
        // show all attributes
        SelectorObjectAdmin soadmin = m_Main.getSelectorObjectAdmin();
        // Passing null as the third argument shows every attribute, unlike the permission bundle
        // admin, which passes a list of attributes to omit.
        soadmin.showObject(sess, format, null);
    }

    /**
     * Lookup Format in LibSession
     */
    protected Format lookupFormat(LibrarySession sess, String name) throws IfsException {
        Collection coll = sess.getFormatCollection();
        // Whatever the collection holds under this name is cast straight to Format, so an item of
        // another type raises ClassCastException.
        Format f = (Format) (coll.getItems(name));
        return f;
    }

}
