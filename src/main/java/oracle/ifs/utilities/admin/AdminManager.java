package oracle.ifs.utilities.admin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.Transaction;

/**
 * The start of the admin tools. Runs a section-based parameter file: the top-level
 * <code>Tasks</code> list holds task specifications, run in order. A task specification is a
 * task name followed by its tokens, e.g. <code>CreateFormat Foo text/x-foo foo false</code>,
 * <code>Section NewFormat</code>, <code>SetToken MIME text/x-foo</code>. A section names its
 * task with <code>Task</code> (e.g. <code>Task = CreateFormat</code>), may run task
 * specifications before and after it (<code>PreOperation</code>, <code>PostOperation</code>),
 * may name a definition class (<code>Definition = MediaBlobDefinition</code>), and sets the
 * attributes of the definition by name (<code>MimeType = text/x-foo</code>).
 * <p>
 * A token that names a defined token stands for its value; the global tokens NULL and OMIT
 * give a null value and leave the attribute out. With <code>TestMode = true</code> all tasks run
 * in one transaction that is aborted at the end.
 */
public class AdminManager extends BaseApp
{
    /**
     * The global token for a null value
     */
    public static final String TOKEN_NULL = "NULL";

    /**
     * The global token for an omitted value
     */
    public static final String TOKEN_OMIT = "OMIT";

    /**
     * The section admins
     */
    protected FormatAdmin m_FormatAdmin;
    protected MediaAdmin m_MediaAdmin;
    protected MountPointAdmin m_MountPointAdmin;
    protected PermissionBundleAdmin m_PermissionBundleAdmin;
    protected PolicyAdmin m_PolicyAdmin;
    protected SelectorObjectAdmin m_SelectorObjectAdmin;
    protected AccessControlListAdmin m_AccessControlListAdmin;

    /**
     * Tokens by name
     */
    protected Hashtable m_Tokens;

    /**
     * The sections being performed, to refuse recursive calls
     */
    protected Vector m_ActiveSections;

    /**
     * Test mode: everything runs in one transaction that is aborted
     */
    protected boolean m_TestMode;

    /**
     * Run the parameter file given as parameterfile=...
     */
    public static void main(String[] args)
    {
        new Thread(new AdminManager(args)).start();
    }

    /**
     * Constructor
     */
    public AdminManager(String[] args)
    {
        super(args);
        m_FormatAdmin = new FormatAdmin(this);
        m_MediaAdmin = new MediaAdmin(this);
        m_MountPointAdmin = new MountPointAdmin(this);
        m_PermissionBundleAdmin = new PermissionBundleAdmin(this);
        m_PolicyAdmin = new PolicyAdmin(this);
        m_SelectorObjectAdmin = new SelectorObjectAdmin(this);
        m_AccessControlListAdmin = new AccessControlListAdmin(this);
        m_Tokens = new Hashtable();
        m_Tokens.put(TOKEN_NULL, TOKEN_NULL);
        m_Tokens.put(TOKEN_OMIT, TOKEN_OMIT);
        m_ActiveSections = new Vector();
    }

    /**
     * Perform the tasks; errors are logged.
     */
    public void run()
    {
        try
        {
            performTasks();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            log("Exception " + e.getMessage());
        }
    }

    /**
     * Perform the top-level task list
     */
    public void performTasks() throws IfsException
    {
        ParameterTable params = m_parametertable;
        m_TestMode = params.getBoolean("TestMode", false);
        String[] tasks = params.getStrings("Tasks");

        LibrarySession sess = connect();
        Transaction transaction = null;
        try
        {
            sess.setAdministrationMode(true);
            transaction = m_TestMode ? sess.beginTransaction() : null;
            int length = (tasks == null) ? 0 : tasks.length;
            for (int i = 0; i < length; i++)
            {
                performTask(sess, params, tasks[i], "{IFS-42081-0-02}", tasks[i]);
            }
        }
        finally
        {
            if (transaction != null)
                sess.abortTransaction(transaction);
            sess.disconnect();
        }
    }

    /**
     * Perform one task specification; a failure ends the run with 42081 and the given reason.
     */
    protected void performTask(LibrarySession sess, ParameterTable params, String spec,
            String reason, String where) throws IfsException
    {
        String[] tokens = ParameterTable.parseTokenList(spec);
        String task = (tokens.length == 0 || tokens[0] == null) ? "" : tokens[0].toUpperCase();
        log("Task: " + spec);
        try
        {
            String[] t;
            switch (task)
            {
                case "SECTION":
                    t = getTaskTokens(tokens, 1, spec);
                    performSection(sess, params, t[1]);
                    break;
                case "SETTOKEN":
                    t = getTaskTokens(tokens, 2, spec);
                    setToken(t[1], t[2]);
                    break;
                case "REMOVETOKEN":
                    t = getTaskTokens(tokens, 1, spec);
                    removeToken(t[1]);
                    break;
                case "CREATEFORMAT":
                    t = getTaskTokens(tokens, 4, spec);
                    m_FormatAdmin.createFormat(sess, t[1], t[2], t[3], t[4]);
                    break;
                case "FREEFORMAT":
                    m_FormatAdmin.freeFormat(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "SHOWFORMAT":
                    m_FormatAdmin.showFormat(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "CREATEMEDIA":
                    t = getTaskTokens(tokens, 3, spec);
                    ensureNotTestMode();
                    m_MediaAdmin.createMedia(sess, t[1], t[2], t[3]);
                    break;
                case "FREEMEDIA":
                    t = getTaskTokens(tokens, 1, spec);
                    ensureNotTestMode();
                    m_MediaAdmin.freeMedia(sess, getTokenString(t[1]));
                    break;
                case "SHOWMEDIA":
                    m_MediaAdmin.showMedia(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "FREEMOUNTPOINT":
                    m_MountPointAdmin.freeMountPoint(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "CREATEPERMISSIONBUNDLE":
                    t = getTaskTokens(tokens, 2, spec);
                    m_PermissionBundleAdmin.createPermissionBundle(sess, t[1], t[2]);
                    break;
                case "FREEPERMISSIONBUNDLE":
                    m_PermissionBundleAdmin.freePermissionBundle(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "SHOWPERMISSIONBUNDLE":
                    m_PermissionBundleAdmin.showPermissionBundle(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "SHOWPERMISSIONBUNDLES":
                    getTaskTokens(tokens, 0, spec);
                    m_PermissionBundleAdmin.showPermissionBundles(sess);
                    break;
                case "CREATEPOLICY":
                    t = getTaskTokens(tokens, 3, spec);
                    m_PolicyAdmin.createPolicy(sess, t[1], t[2], t[3]);
                    break;
                case "FREEPOLICY":
                    m_PolicyAdmin.freePolicy(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                case "SHOWPOLICY":
                    m_PolicyAdmin.showPolicy(sess, getTokenString(getTaskTokens(tokens, 1, spec)[1]));
                    break;
                default:
                    throw new IfsException(42081, new Object[] { "{IFS-42081-0-01}", spec }, sess);
            }
        }
        catch (IfsException e)
        {
            throw terminatingError(sess, e, reason, where);
        }
        catch (RuntimeException e)
        {
            throw terminatingError(sess, e, reason, where);
        }
    }

    /**
     * Perform a section: its PreOperation tasks, its Task, then its PostOperation tasks.
     */
    protected void performSection(LibrarySession sess, ParameterTable params, String section)
            throws IfsException
    {
        if (section == null || m_ActiveSections.contains(section))
            throw new IfsException(42063, new Object[] { section }, sess);
        String previous = params.getCurrentSection();
        if (params.setSection(section) == params)
        {
            params.setSection(previous);
            throw new IfsException(42064, new Object[] { section }, sess);
        }
        m_ActiveSections.addElement(section);
        try
        {
            String task = getString(params, "Task");
            String[] preOperations = params.getStrings("PreOperation");
            String[] postOperations = params.getStrings("PostOperation");
            log("Section: " + section);

            int length = (preOperations == null) ? 0 : preOperations.length;
            for (int i = 0; i < length; i++)
            {
                performTask(sess, params, preOperations[i], "{IFS-42081-0-03}", section);
            }
            try
            {
                performSectionTask(sess, params, task, section);
            }
            catch (IfsException e)
            {
                throw terminatingError(sess, e, "{IFS-42081-0-04}", section);
            }
            catch (RuntimeException e)
            {
                throw terminatingError(sess, e, "{IFS-42081-0-04}", section);
            }
            length = (postOperations == null) ? 0 : postOperations.length;
            for (int i = 0; i < length; i++)
            {
                performTask(sess, params, postOperations[i], "{IFS-42081-0-05}", section);
            }
        }
        finally
        {
            m_ActiveSections.removeElement(section);
            params.setSection(previous);
        }
    }

    /**
     * Hand the current section to the admin of its task
     */
    protected void performSectionTask(LibrarySession sess, ParameterTable params, String task,
            String section) throws IfsException
    {
        switch ((task == null) ? "" : task.toUpperCase())
        {
            case "CREATEFORMAT": m_FormatAdmin.createFormat(sess, params); break;
            case "MODIFYFORMAT": m_FormatAdmin.modifyFormat(sess, params); break;
            case "FREEFORMAT": m_FormatAdmin.freeFormat(sess, params); break;
            case "SHOWFORMAT": m_FormatAdmin.showFormat(sess, params); break;
            case "CREATEMEDIA": m_MediaAdmin.createMedia(sess, params); break;
            case "MODIFYMEDIA": m_MediaAdmin.modifyMedia(sess, params); break;
            case "FREEMEDIA": m_MediaAdmin.freeMedia(sess, params); break;
            case "SHOWMEDIA": m_MediaAdmin.showMedia(sess, params); break;
            case "CREATEMOUNTPOINT": m_MountPointAdmin.createMountPoint(sess, params); break;
            case "FREEMOUNTPOINT": m_MountPointAdmin.freeMountPoint(sess, params); break;
            case "CREATEPERMISSIONBUNDLE": m_PermissionBundleAdmin.createPermissionBundle(sess, params); break;
            case "MODIFYPERMISSIONBUNDLE": m_PermissionBundleAdmin.modifyPermissionBundle(sess, params); break;
            case "FREEPERMISSIONBUNDLE": m_PermissionBundleAdmin.freePermissionBundle(sess, params); break;
            case "SHOWPERMISSIONBUNDLE": m_PermissionBundleAdmin.showPermissionBundle(sess, params); break;
            case "CREATEPOLICY": m_PolicyAdmin.createPolicy(sess, params); break;
            case "MODIFYPOLICY": m_PolicyAdmin.modifyPolicy(sess, params); break;
            case "FREEPOLICY": m_PolicyAdmin.freePolicy(sess, params); break;
            case "SHOWPOLICY": m_PolicyAdmin.showPolicy(sess, params); break;
            default:
                throw new IfsException(42065, new Object[] { task, section }, sess);
        }
    }

    /*
     * A terminating error passes through unchanged; any other is wrapped once in 42081.
     */
    private IfsException terminatingError(LibrarySession sess, Exception e, String reason, String where)
    {
        if (e instanceof IfsException && ((IfsException) e).getErrorCode() == 42081)
            return (IfsException) e;
        return new IfsException(42081, new Object[] { reason, where }, e, sess);
    }

    /*
     * The tokens of a task with at most count arguments; missing ones are null.
     */
    private String[] getTaskTokens(String[] tokens, int count, String spec) throws IfsException
    {
        if (tokens.length > count + 1)
            throw new IfsException(42081, new Object[] { "{IFS-42081-0-01}", spec });
        String[] t = new String[count + 1];
        System.arraycopy(tokens, 0, t, 0, tokens.length);
        return t;
    }

    /**
     * Define a token; the global tokens stay
     */
    protected void setToken(String name, String value) throws IfsException
    {
        if (TOKEN_NULL.equals(name) || TOKEN_OMIT.equals(name))
            throw new IfsException(42077);
        m_Tokens.put(name, resolveToken(value));
    }

    /**
     * Remove a token; the global tokens stay
     */
    protected void removeToken(String name) throws IfsException
    {
        if (TOKEN_NULL.equals(name) || TOKEN_OMIT.equals(name))
            throw new IfsException(42077);
        if (name != null)
            m_Tokens.remove(name);
    }

    /*
     * The value a token stands for: the defined token's value, else the token itself
     */
    private String resolveToken(String token)
    {
        Object value = (token == null) ? null : m_Tokens.get(token);
        return (value == null) ? token : (String) value;
    }

    /*
     * The string a token stands for; NULL and OMIT give null
     */
    private String getTokenString(String token)
    {
        String value = resolveToken(token);
        return (TOKEN_NULL.equals(value) || TOKEN_OMIT.equals(value)) ? null : value;
    }

    /**
     * Refuse an operation that a test-mode transaction can't take back
     */
    public void ensureNotTestMode() throws IfsException
    {
        if (m_TestMode)
            throw new IfsException(42079);
    }

    /**
     * A parameter of the current section, tokens resolved; given twice is an error
     */
    public String getString(ParameterTable params, String name) throws IfsException
    {
        String[] values = params.getStrings(name);
        if (values != null && values.length > 1)
            throw new IfsException(42066, new Object[] { name });
        return getTokenString(params.getString(name));
    }

    /**
     * The values of a parameter of the current section, tokens resolved
     */
    public String[] getStrings(ParameterTable params, String name)
    {
        String[] values = params.getStrings(name);
        int length = (values == null) ? 0 : values.length;
        for (int i = 0; i < length; i++)
            values[i] = getTokenString(values[i]);
        return values;
    }

    /**
     * A string AttributeValue from a token; null for OMIT
     */
    public AttributeValue getStringAVFromToken(LibrarySession sess, String token, String defaultToken)
            throws IfsException
    {
        return getAVFromToken(sess, token, defaultToken, 2);
    }

    /**
     * A boolean AttributeValue from a token; null for OMIT
     */
    public AttributeValue getBooleanAVFromToken(LibrarySession sess, String token, String defaultToken)
            throws IfsException
    {
        return getAVFromToken(sess, token, defaultToken, 5);
    }

    /*
     * An AttributeValue of the datatype from a token. A missing token takes the default.
     */
    private AttributeValue getAVFromToken(LibrarySession sess, String token, String defaultToken,
            int datatype) throws IfsException
    {
        String value = resolveToken((token == null) ? defaultToken : token);
        if (value == null || TOKEN_OMIT.equals(value))
            return null;
        if (TOKEN_NULL.equals(value))
            return AttributeValue.newNullAttributeValue(datatype);
        switch (datatype)
        {
            case 2: return AttributeValue.newAttributeValue(value);
            case 5: return AttributeValue.newAttributeValue(Boolean.valueOf(value).booleanValue());
            case 4: return AttributeValue.newAttributeValue(Integer.valueOf(value).intValue());
            case 8: return AttributeValue.newAttributeValue(Long.valueOf(value).longValue());
            default: throw new IfsException(44010, new Object[] { "{IFS-44010-0-03}" }, sess);
        }
    }

    /**
     * The definition named by the section's Definition parameter (a class of oracle.ifs.beans
     * or a full class name), or null when it names none.
     */
    public LibraryObjectDefinition getDefinitionFromSectionParams(LibrarySession sess,
            ParameterTable params) throws IfsException
    {
        String name = getString(params, "Definition");
        if (name == null)
            return null;
        String className = (name.indexOf('.') < 0) ? "oracle.ifs.beans." + name : name;
        try
        {
            return (LibraryObjectDefinition) Class.forName(className)
                    .getConstructor(new Class[] { LibrarySession.class }).newInstance(new Object[] { sess });
        }
        catch (Exception e)
        {
            throw new IfsException(42040, new Object[] { name }, e, sess);
        }
    }

    /**
     * Set the section parameters that name attributes of the definition's class on it. An
     * AccessLevel parameter (permission names) is handed on as a system option.
     */
    public void setDefinitionFromSectionParams(LibrarySession sess, ParameterTable params,
            LibraryObjectDefinition def) throws IfsException
    {
        String[] levels = getStrings(params, "AccessLevel");
        if (levels != null)
            def.setSystemOption(PermissionBundleAdmin.SYSTEMOPTION_ACCESSLEVEL, new AccessLevel(levels, sess));

        Attribute[] attrs = def.resolveClassObject(sess).getEffectiveClassAttributes();
        Hashtable section = params.setSection(params.getCurrentSection());
        int length = (attrs == null) ? 0 : attrs.length;
        for (Enumeration e = section.keys(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            String upperKey = key.toUpperCase();
            for (int i = 0; i < length; i++)
            {
                if (attrs[i].getName().equals(upperKey) && !upperKey.equals("ACCESSLEVEL"))
                {
                    getString(params, key); // refuses a value given twice
                    def.setAttributeByUpperCaseName(upperKey,
                            getAVFromToken(sess, params.getString(key), null, attrs[i].getDataType()));
                }
            }
        }
    }

    /**
     * The admin that shows objects
     */
    public SelectorObjectAdmin getSelectorObjectAdmin()
    {
        return m_SelectorObjectAdmin;
    }

    /**
     * The admin that formats access
     */
    public AccessControlListAdmin getAccessControlListAdmin()
    {
        return m_AccessControlListAdmin;
    }
}
