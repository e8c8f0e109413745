/*
 * Creates, modifies, frees and shows media objects in a library session through the AdminManager
 * it is given. Section forms read a ParameterTable and pass a MediaDefinition to the narrower
 * overloads; modify, free and show find the existing media by name through lookupMedia. Creating
 * from a section also gathers paired option names and values from the parameters into tables that
 * become the definition's context preferences and LOB parameters. The section forms of create and
 * free call the manager's ensureNotTestMode first, while modify and show do not.
 */
package oracle.ifs.utilities.admin;

import java.util.Hashtable;

import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.beans.MediaDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Media object Admin
 *
 */
public class MediaAdmin {
    /**
     * Parameter names for the two option lists; each list's values are read from the same name
     * with Value appended, for example ContextPreferenceValue.
     */
    private static final String SYSOPTION_CTXPREF   = "ContextPreference";
    private static final String SYSOPTION_LOBPARAM  = "LobParameter";
    
    /**
     * The main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public MediaAdmin(AdminManager main) {
        m_Main = main;
    }

    /**
     * Create Media 
     */
    protected void createMedia(LibrarySession sess, ParameterTable params) throws IfsException {
        // Runs before any parameter is read or any definition is built.
        m_Main.ensureNotTestMode();
        // A definition from the section is reused only if it is a MediaDefinition; none yields a
        // fresh one, and any other type raises IfsException 42050.
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        MediaDefinition def;
        if (lodef == null) {
            def = new MediaDefinition(sess);
        } else if (lodef instanceof MediaDefinition) {
            def = (MediaDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "MediaDefinition" }, sess);
        }
        m_Main.setDefinitionFromSectionParams(sess, params, def);
        
        // Each option table is applied only when getSystemOptions returns one, and only after the
        // section parameters are set, so an absent list leaves that part of the definition as this
        // method found it.
        Hashtable ht = null;
        if ((ht = getSystemOptions(params, SYSOPTION_CTXPREF)) != null)
            def.setContextPreferences(ht);
        if ((ht = getSystemOptions(params, SYSOPTION_LOBPARAM)) != null)
            def.setLobParameters(ht);
        
        createMedia(sess, def);
    }

    /**
     * Create Media (tokens)
     */
    protected void createMedia(LibrarySession sess, String nameToken, String isIndexedToken,
            String databaseObjectNameToken) throws IfsException {
        AttributeValue name = m_Main.getStringAVFromToken(sess, nameToken, null);
        // The indexed flag goes through the boolean token conversion; the name and the database
        // object name use the string one.
        AttributeValue isIndexed = m_Main.getBooleanAVFromToken(sess, isIndexedToken, null);
        AttributeValue databaseObjectName = m_Main.getStringAVFromToken(sess,
                databaseObjectNameToken, null);
        MediaDefinition def = new MediaDefinition(sess);
        def.setAttributeByUpperCaseName("NAME", name);
        def.setAttributeByUpperCaseName("INDEXED", isIndexed);
        def.setAttributeByUpperCaseName("DATABASEOBJECTNAME", databaseObjectName);
        createMedia(sess, def);
    }

    /**
     * Create Media
     */
    protected void createMedia(LibrarySession sess, MediaDefinition def) throws IfsException {
        // Creation is a single createSystemObject call, and the new media is not returned.
        sess.createSystemObject(def);
    }
    
    // Collect the named system options with their values; names and values must match in number
    private Hashtable getSystemOptions(ParameterTable params, String option) throws IfsException
    {
        Hashtable ht = null;
        // Names come from the option parameter and values from the same name plus Value; either
        // may be absent, which counts as zero entries.
        String[] optionNames = m_Main.getStrings(params, option);
        String[] optionValues = m_Main.getStrings(params,  option + "Value");
        int optionsLength = optionNames == null ? 0 : optionNames.length;
        int optionValsLength = optionValues == null ? 0 : optionValues.length;
        // The counts must agree: two names with one value gives 2 against 1 and raises
        // IfsException 42032 naming both parameters, while no names and no values gives 0 against
        // 0 and passes.
        if (optionsLength != optionValsLength)
            throw new IfsException(42032, new Object[] { option, option+"Value" });
        
        // With no options the method returns null rather than an empty table, and the caller then
        // sets nothing.
        if (optionsLength > 0)
        {
            // now create system options
            ht = new Hashtable();
            for (int i=0 ; i<optionsLength ; i++)
            {
                // Names and values pair by position, so the i-th name maps to the i-th value; a
                // repeated name keeps the later value because Hashtable.put replaces the earlier
                // one.
                ht.put(optionNames[i], optionValues[i]);
            }
            return ht;
        }else
            return ht;
    }

    /**
     * Modify Media Section
     */
    protected void modifyMedia(LibrarySession sess, ParameterTable params) throws IfsException {
        // IdName picks the existing media to change; the rest of the section builds the changes,
        // and no option lists are read on this path.
        String idname = m_Main.getString(params, "IdName");
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        MediaDefinition def;
        if (lodef == null) {
            def = new MediaDefinition(sess);
        } else if (lodef instanceof MediaDefinition) {
            def = (MediaDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "MediaDefinition" }, sess);
        }
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        modifyMedia(sess, idname, def);
    }

    /**
     * Modify Media
     */
    protected void modifyMedia(LibrarySession sess, String name, MediaDefinition def) throws IfsException {
        // The media is found by name and updated in place with the definition's attributes.
        Media f = lookupMedia(sess, name);
        f.update(def);
    }

    /**
     * Free Media
     */
    protected void freeMedia(LibrarySession sess, ParameterTable params) throws IfsException {
        // The test-mode check comes before the name is read, so the media is looked up only once
        // the check has returned.
        m_Main.ensureNotTestMode();
        String idname = m_Main.getString(params, "IdName");
        freeMedia(sess, idname);
    }

    /**
     * Free Media
     */
    protected void freeMedia(LibrarySession sess, String name) throws IfsException {
        Media f = lookupMedia(sess, name);
        // Frees the media found under the name given.
        f.free();
    }

    /**
     * Show Media
     */
    public void showMedia(LibrarySession sess, ParameterTable params) throws IfsException {
        String idname = m_Main.getString(params, "IdName");
        showMedia(sess, idname);
    }

    /**
     * Show Media
     */
    public void showMedia(LibrarySession sess, String medianame) throws IfsException {
        Media media = lookupMedia(sess, medianame);
        // Looks the media up by name, then reuses the object overload for display.
        showMedia(sess, media);
    }

    /**
     * Show Media
     */
    public void showMedia(LibrarySession sess, Media media) throws IfsException {
        // show all attributes
        SelectorObjectAdmin soadmin = m_Main.getSelectorObjectAdmin();
        // A null third argument shows every attribute of the media.
        soadmin.showObject(sess, media, null);
    }

    /**
     * Lookup Media in LibSession
     */
    protected Media lookupMedia(LibrarySession sess, String name) throws IfsException {
        Collection coll = sess.getMediaCollection();
        // Whatever the collection holds under this name is cast directly to Media, so an item of
        // another type raises ClassCastException.
        Media f = (Media) (coll.getItems(name));
        return f;
    }

}
