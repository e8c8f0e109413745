package oracle.ifs.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Controls access granted to a principal, as a set of standard permission
 * bits plus an optional set of extended permissions.
 *
 * <p>
 * Instances of this class are not safe for use by multiple threads.
 */
public final class AccessLevel implements Serializable
{

    private static final long serialVersionUID = 990900000000l;


    public static final long ACCESSLEVEL_NONE                       =           0l;
    /**
     * 16777215 is 2^24 - 1, so every bit from DISCOVER (2^0) through SETPOLICY (2^23) is set. That
     * includes 512, 1024 and 2048, which have no named permission here.
     */
    public static final long ACCESSLEVEL_ALL                        = 16777215l;

    public static final long ACCESSLEVEL_DISCOVER                   =           1l;
    public static final long ACCESSLEVEL_SET_ATTR                   =           2l;
    public static final long ACCESSLEVEL_GET_CONTENT                =           4l;
    public static final long ACCESSLEVEL_SET_CONTENT                =           8l;

    public static final long ACCESSLEVEL_DELETE                     =          16l;
    public static final long ACCESSLEVEL_LOCK                       =          32l;
    public static final long ACCESSLEVEL_GRANT                      =          64l;
    public static final long ACCESSLEVEL_CREATE                     =         128l;

    public static final long ACCESSLEVEL_SELECTORACCESS             =         256l;
    public static final long ACCESSLEVEL_ADDMEMBER                  =        4096l;
    public static final long ACCESSLEVEL_REMOVEMEMBER               =        8192l;
    public static final long ACCESSLEVEL_ADDITEM                    =       16384l;
    public static final long ACCESSLEVEL_REMOVEITEM                 =       32768l;

    public static final long ACCESSLEVEL_ADDRELATIONSHIP            =       65536l;
    public static final long ACCESSLEVEL_REMOVERELATIONSHIP         =      131072l;
    public static final long ACCESSLEVEL_ADDVERSIONSERIES           =      262144l;
    public static final long ACCESSLEVEL_REMOVEVERSIONSERIES        =      524288l;
    public static final long ACCESSLEVEL_ADDVERSION                 =     1048576l;
    public static final long ACCESSLEVEL_REMOVEVERSION              =     2097152l;
    public static final long ACCESSLEVEL_SETDEFAULTVERSION          =     4194304l;

    public static final long ACCESSLEVEL_SETPOLICY                  =     8388608l;

    public static final String ACCESSLEVEL_TOSTRING_PREFIX_KEY      =
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_PREFIX";
    public static final String ACCESSLEVEL_TOSTRING_SUFFIX_KEY      =
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_SUFFIX";
    public static final String ACCESSLEVEL_TOSTRING_DELIMITER_KEY   =
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_DELIMITER";

    /**
     * Bitmask of the standard permissions. Several bits may be set at once.
     */
    protected long m_Level;
    /**
     * Maps each extended permission id to itself, so duplicate ids collapse. It is built lazily by
     * ensureHashtable. Being transient, it is not serialized; only m_ExtendedPermissions is.
     */
    protected transient Hashtable m_ExtendedPermissionTable;
    /**
     * Holds either the value passed to the first enable, or a sorted snapshot rebuilt from the
     * table. Null while the table holds changes that have not been copied back yet.
     */
    protected AttributeValue m_ExtendedPermissions;


    /**
     * Construct an instance with no access granted.
     *
     *
     * @exception IfsException
     */
    public AccessLevel() throws IfsException
    {
        this(0);
    }

    /**
     * Constructor taking a long value.
     *
     * @param access_level AccessLevel values in the form returned by the toLong() method.
     *
     */
    public AccessLevel(long access_level)
    {
        m_Level = access_level;
        clearAllExtendedPermissions();
    }

    /**
     * Constructor taking permission names.
     *
     *
     * @param stringLevels Array for the permissions ACCESSLEVEL_* values
     *   culled from the returned value of toString().
     * @exception IfsException
     */
    public AccessLevel(String[] stringLevels) throws IfsException
    {
        this(0);
        // Names not found in the localized table, and null entries, are skipped without error.
        applyPermissionsFromStrings(stringLevels, (Localizer)null);
    }

    /**
     * Constructor taking permission names.
     *
     *
     * @param stringLevels Array for the permissions ACCESSLEVEL_* values
     *   culled from the returned value of toString().
     * @param session The session object, possibly null.
     *
     * @exception IfsException
     */
    public AccessLevel(String[] stringLevels, LibrarySessionInterface session) throws IfsException
    {
        this(0);
        Localizer localizer = null;
        try
        {
            // A failed lookup is ignored; a null localizer later falls back to a new or default
            // Localizer.
            localizer = (session == null) ? null : session.getLocalizer();
        }
        catch (IfsException e)
        {
        }
        applyPermissionsFromStrings(stringLevels, localizer);
    }

    /**
     * Constructor taking permission names.
     *
     *
     * @param stringLevels Array for the permissions ACCESSLEVEL_* values
     *   culled from the returned value of toString().
     * @param localizer Used to get the names.
     *
     * @exception IfsException
     */
    public AccessLevel(String[] stringLevels, Localizer localizer) throws IfsException
    {
        this(0);
        applyPermissionsFromStrings(stringLevels, localizer);
    }


    /**
     * Construct an instance with the same permissions as the
     * specified instance.
     *
     *
     * @param level The permissions to imitate.
     * @exception IfsException
     */
    public AccessLevel(AccessLevel level) throws IfsException
    {
        this(0);
        if (level != null)
        {
          enableStandardPermission(level.toLong());
          if (level.hasExtendedPermissions())
          {
            AttributeValue av = level.getExtendedPermissions();
            m_ExtendedPermissions = AttributeValue.newAttributeValue(av);
          }
        }
    }

    private void applyPermissionsFromStrings(String[] stringLevels, Localizer localizer) throws IfsException
    {
        // A null or empty array returns before any Localizer is built, leaving no permissions
        // enabled.
        int length = (stringLevels == null) ? 0 : stringLevels.length;
        if (length > 0)
        {
          if (localizer == null)
          {
                try
                {
                   localizer = new Localizer();
                }
                catch (Exception e)
                {
                   localizer = Localizer.getDefault();   // gets the default country, language and encoding
                }
          }
          // Names are matched against the localized labels. Callers must pass names in the same
          // locale as the localizer, for example as taken from toString.
          Hashtable h = getPermissionsByName(localizer);
          for (int i=0; i<length; i++)
          {
            String s = stringLevels[i];
            // Null entries are skipped here, because Hashtable.get(null) throws
            // NullPointerException.
            Object o = (s == null) ? null : h.get(s);
            if (o != null)
            {
              Long L = (Long)o;
              enableStandardPermission(L.longValue());
            }
          }
        }
    }

    /**
     * Return the value as a long.
     */
    public long toLong() throws IfsException
    {
        return m_Level;
    }

    /**
     * Return the values of all standard permissions that are currently enabled.
     */
    public long[] getEnabledStandardPermissions() throws IfsException
    {
        // Results follow the order of getAllDefinedStandardPermissions, not bit order. For
        // example, m_Level 6 yields {4, 2}.
        long[] allvals = getAllDefinedStandardPermissions();
        int length = allvals.length;
        long[] tempvals = new long[length];
        int j = 0;
        for (int i=0; i<length; i++)
        {
          if (isStandardPermissionEnabled(allvals[i]))
          {
            tempvals[j++] = allvals[i];
          }
        }
        // Trims the scratch array to the j matches found.
        long[] vals = new long[j];
        System.arraycopy(tempvals, 0, vals, 0, j);
        return vals;
    }

    /**
     * Return the values of all defined standard permissions.
     */
    public static long[] getAllDefinedStandardPermissions() throws IfsException
    {
        // GET_CONTENT (4) comes before SET_ATTR (2). This order fixes the order of names and of
        // toString output, and the name arrays pair with this array by index.
        long[] vals =
        {
          ACCESSLEVEL_DISCOVER,         ACCESSLEVEL_GET_CONTENT,      ACCESSLEVEL_SET_ATTR,         ACCESSLEVEL_SET_CONTENT,
          ACCESSLEVEL_DELETE,           ACCESSLEVEL_LOCK,             ACCESSLEVEL_GRANT,            ACCESSLEVEL_CREATE,
          ACCESSLEVEL_SELECTORACCESS,   ACCESSLEVEL_ADDMEMBER,        ACCESSLEVEL_REMOVEMEMBER,     ACCESSLEVEL_ADDITEM,
          ACCESSLEVEL_REMOVEITEM,       ACCESSLEVEL_ADDRELATIONSHIP,  ACCESSLEVEL_REMOVERELATIONSHIP,ACCESSLEVEL_ADDVERSIONSERIES,
          ACCESSLEVEL_REMOVEVERSIONSERIES, ACCESSLEVEL_ADDVERSION,    ACCESSLEVEL_REMOVEVERSION,    ACCESSLEVEL_SETDEFAULTVERSION,
          ACCESSLEVEL_SETPOLICY
        };
        // A new array is built on every call, so callers may modify it.
        return vals;
    }

    /**
     * Return the names of all standard permissions that are currently enabled.
     *
     * @param session The session object, possibly null.
     *
     */
    public String[] getEnabledStandardPermissionNames(LibrarySessionInterface session) throws IfsException
    {
        Localizer localizer = null;
        try
        {
            localizer = (session == null) ? null : session.getLocalizer();
        }
        catch (IfsException e)
        {
        }
        return getEnabledStandardPermissionNames(localizer);
    }

    /**
     * Return the names of all standard permissions that are currently enabled.
     *
     * @param localizer Used to get the names.
     *
     */
    public String[] getEnabledStandardPermissionNames(Localizer localizer) throws IfsException
    {
        if (localizer == null)
        {
          try
          {
             localizer = new Localizer();
          }
          catch (Exception e)
          {
             localizer = Localizer.getDefault();   // gets the default country, language and encoding
          }
        }
        long[] vals = getEnabledStandardPermissions();
        int length = vals.length;
        String[] labels = new String[length];
        for (int i=0; i<length; i++)
        {
          // An entry is null when its resource lookup fails.
          labels[i] = getStandardPermissionName(localizer, vals[i]);
        }
        return labels;
    }

    /**
     * Return the names of all defined standard permissions.
     *
     * @param session The session object, possibly null.
     *
     */
    public static String[] getAllDefinedStandardPermissionNames(LibrarySessionInterface session) throws IfsException
    {
        Localizer localizer = null;
        try
        {
            localizer = (session == null) ? null : session.getLocalizer();
        }
        catch (IfsException e)
        {
        }
        return getAllDefinedStandardPermissionNames(localizer);
    }

    /**
     * Return the names of all defined standard permissions.
     *
     * @param localizer Used to get the names.
     *
     */
    public static String[] getAllDefinedStandardPermissionNames(Localizer localizer) throws IfsException
    {
        if (localizer == null)
        {
          try
          {
             localizer = new Localizer();
          }
          catch (Exception e)
          {
             localizer = Localizer.getDefault();   // gets the default country, language and encoding
          }
        }
        long[] vals = getAllDefinedStandardPermissions();
        int length = vals.length;
        String[] labels = new String[length];
        for (int i=0; i<length; i++)
        {
          labels[i] = getStandardPermissionName(localizer, vals[i]);
        }
        return labels;
    }

    private static String getStandardPermissionName(Localizer localizer, long permission)
    {
        String label = null;
        try
        {
            // For example, GET_CONTENT looks up "IFS.REPOS.ACCESSLEVEL.4". toString uses the value
            // 0 for the no-permission label.
            String key = "IFS.REPOS.ACCESSLEVEL."+permission;
            // Any exception is swallowed and yields a null label.
            label = localizer.getResourceString(key);
        }
        catch (Exception e)
        {
        }
        return label;
    }

    /**
     * Apply new access to this AccessLevel instance from
     * the specified instance, which is logically ORed in.
     *
     *
     * @param level The new access to be added.
     * @param sess The session object.
     *
     * @exception IfsException
     */
    public void add(AccessLevel level, LibrarySessionInterface sess) throws IfsException
    {
        if (level != null)
        {
          // standard permissions
          m_Level = m_Level | level.toLong();
          // extended permissions
          if (level.hasExtendedPermissions())
          {
            AttributeValue av = level.getExtendedPermissions();
            enableExtendedPermission(av, sess);
          }
        }
    }

    /**
     * Remove certain access from this AccessLevel instance based
     * on the specified instance, which is logically ANDed out.
     *
     *
     * @param level The impacted permissions to be removed.
     * @param sess The session object.
     *
     * @exception IfsException
     */
    public void subtract(AccessLevel level, LibrarySessionInterface sess) throws IfsException
    {
        if (level != null)
        {
          // standard permissions
          disableStandardPermission(level.toLong());
          // extended permissions
          if (level.hasExtendedPermissions())
          {
            AttributeValue av = level.getExtendedPermissions();
            disableExtendedPermission(av, sess);
          }
        }
    }

    /**
     * Return true if this instance has the same permissions as the
     * specified instance.
     *
     *
     * @param level The permissions to be compared.
     * @exception IfsException
     */
    public boolean equals(AccessLevel level) throws IfsException
    {
        // This overloads, not overrides, Object.equals, so it runs only when the argument's static
        // type is AccessLevel. Standard bits must match exactly before extended ids are compared.
        boolean b = false;
        if ((level != null) && (m_Level == level.toLong()))
        {
          b = isSameExtendedPermissions(level);
        }
        return b;
    }

    private boolean isSameExtendedPermissions(AccessLevel level) throws IfsException
    {
        boolean b;
        boolean levelHasEps = level.hasExtendedPermissions();
        boolean weHaveEps = hasExtendedPermissions();
        if (!levelHasEps && !weHaveEps)
        {
          b = true;
        }
        else if (levelHasEps && weHaveEps)
        {
          AttributeValue av = level.getExtendedPermissions();
          AttributeValue ourav = getExtendedPermissions();
          Long[] ids = (av == null)    ? null : av.getLongObjectArray((LibrarySessionInterface)null);
          Long[] ourids = (ourav == null) ? null : ourav.getLongObjectArray((LibrarySessionInterface)null);
          int idslength = (ids == null) ? 0 : ids.length;
          int ouridslength = (ourids == null) ? 0 : ourids.length;
          // Ids are compared as lists, not sets. Duplicates count, so {1, 2} and {1, 1, 2} differ.
          if (idslength != ouridslength)
          {
            b = false;
          }
          else
          {
            b = true;
            // Sorting both arrays makes the comparison independent of the order ids were added.
            SortSpecification.sortByLongvalue(ids);
            SortSpecification.sortByLongvalue(ourids);
            for (int i=0; i<idslength; i++)
            {
              if (!ids[i].equals(ourids[i]))
              {
                b = false;
                break;
              }
            }
          }
        }
        else
        {
          // Only one side has extended permissions.
          b = false;
        }
        return b;
    }

    /**
     * Return true if this instance has a superset of the permissions
     * identified by the specified instance.
     *
     * @param level The permissions to be compared.
     * @param sess The session object.
     *
     * @exception IfsException
     */
    public boolean isSufficientlyEnabled(AccessLevel level, LibrarySessionInterface sess) throws IfsException
    {
        // A null level asks for nothing and always counts as sufficient.
        boolean b = true;
        if (level != null)
        {
          // standard permissions
          long newLevel = m_Level | level.toLong();
          if (newLevel != m_Level)
          {
            b = false;
          }
          // extended permissions
          else if (level.hasExtendedPermissions())
          {
            AttributeValue av = level.getExtendedPermissions();
            if (hasExtendedPermissions())
            {
              getExtendedPermissions();   // will resolve if reqd.
              ensureHashtable(sess);
              // An empty id list needs nothing more, so b stays true.
              Long[] ids = (av == null)    ? null : av.getLongObjectArray(sess);
              int length = (ids == null) ? 0 : ids.length;
              for (int i=0; i<length; i++)
              {
                if (m_ExtendedPermissionTable.get(ids[i]) == null)
                {
                  b = false;
                  break;
                }
              }
            }
            else
            {
              b = false;
            }
          }
        }
        return b;
    }

    /**
     * Enable all standard access.
     *
     * @exception IfsException
     */
    public void enableAllStandardPermissions() throws IfsException
    {
        // This also sets the unnamed bits 512, 1024 and 2048, so toLong then differs from the OR
        // of the defined permissions.
        m_Level = ACCESSLEVEL_ALL;
    }

    /**
     * Disable all standard access.
     *
     * @exception IfsException
     */
    public void clearAllStandardPermissions() throws IfsException
    {
        m_Level = ACCESSLEVEL_NONE;
    }

    /**
     * Disable all defined extended access permissions.
     */
    public void clearAllExtendedPermissions()
    {
        // With both fields null, hasExtendedPermissions is false and getExtendedPermissions
        // returns a null-valued AttributeValue.
        m_ExtendedPermissionTable = null;
        m_ExtendedPermissions = null;
    }

  /**
   * Disable all defined standard and extended access permissions.
   * @exception IfsException
   */
    public void clearAllPermissions() throws IfsException
    {
      clearAllStandardPermissions();
      clearAllExtendedPermissions();
    }

    /**
     * Enable an access permission.
     *
     *
     * @param permission Value specifying which access to enable.
     * @exception IfsException
     */
    public void enableStandardPermission(long permission) throws IfsException
    {
        // Accepts a mask of several bits at once.
        m_Level = m_Level | permission;
    }

    /**
     * Disable an access permission.
     *
     *
     * @param permission Value specifying which access to disable.
     * @exception IfsException
     */
    public void disableStandardPermission(long permission) throws IfsException
    {
        m_Level = m_Level & ~permission;
    }

    /**
     * Return true if the requested standard access permission has been granted.
     *
     *
     * @param permission Value specifying which access to test.
     * @exception IfsException
     */
    public boolean isStandardPermissionEnabled(long permission) throws IfsException
    {
        // True if any bit of permission is set, not all of them. For example, m_Level 2 tested
        // with 6 returns true.
        return ((m_Level & permission) != 0);
    }

    /**
     * Enable the specified extended permission.
     *
     *
     * @param perm The extended permission to enable.
     * @exception IfsException
     */
    public void enableExtendedPermission(ExtendedPermissionInterface perm) throws IfsException
    {
        if (perm != null)
        {
          LibrarySessionInterface sess = perm.getSessionInterface();
          ExtendedPermissionInterface[] perms = new ExtendedPermissionInterface[1];
          perms[0] = perm;
          AttributeValue av = AttributeValue.newAttributeValue(perms);
          enableExtendedPermission(av, sess);
        }
    }

    /**
     * Enable the specified extended permissions.
     *
     *
     * @param perms The extended permissions to enable.
     * @exception IfsException
     */
    public void enableExtendedPermission(ExtendedPermissionInterface[] perms) throws IfsException
    {
        if ((perms != null) && (perms.length > 0))
        {
          // The session of the first element is used for the whole array.
          LibrarySessionInterface sess = perms[0].getSessionInterface();
          AttributeValue av = AttributeValue.newAttributeValue(perms);
          enableExtendedPermission(av, sess);
        }
    }

    /**
     * Enable the specified extended permissions.
     *
     *
     * @param av The extended permission ids to enable.
     * @param sess The session object.
     *
     * @exception IfsException
     */
    public void enableExtendedPermission(AttributeValue av,
                                         LibrarySessionInterface sess) throws IfsException
    {
        // Use these rules:
        // If the param is null valued, do nothing.
        // If local is null and hashtable is null (i.e. no attempt has yet been made
        // to hashtableise it) then assign the param to local.
        // Otherwise, (1) ensure we have a hashtable, then (2) add the param ids to hashtable,
        // then (3) reset local to null so it will be rebuilt from the hashtable later.
        if ((av != null) && !av.isNullValue())
        {
          if ((m_ExtendedPermissionTable == null) && (m_ExtendedPermissions == null))
          {
            // Only the reference is kept, without reading ids. Later calls merge through the table
            // instead.
            m_ExtendedPermissions = av;
          }
          else
          {
            ensureHashtable(sess);
            Long[] ids = (av == null)    ? null : av.getLongObjectArray(sess);
            addIdsToHashtable(ids);
            m_ExtendedPermissions = null;
          }
        }
    }

    /**
     * Disable the specified extended permission.
     *
     *
     * @param perm The extended permission to disable.
     * @exception IfsException
     */
    public void disableExtendedPermission(ExtendedPermissionInterface perm) throws IfsException
    {
        if (perm != null)
        {
          LibrarySessionInterface sess = perm.getSessionInterface();
          AttributeValue av = AttributeValue.newAttributeValue(perm);
          disableExtendedPermission(av, sess);
        }
    }

    /**
     * Disable the specified extended permissions.
     *
     *
     * @param perms The extended permissions to disable.
     * @exception IfsException
     */
    public void disableExtendedPermission(ExtendedPermissionInterface[] perms) throws IfsException
    {
        if ((perms != null) && (perms.length > 0))
        {
          LibrarySessionInterface sess = perms[0].getSessionInterface();
          AttributeValue av = AttributeValue.newAttributeValue(perms);
          disableExtendedPermission(av, sess);
        }
    }

    /**
     * Disable the specified extended permissions.
     *
     *
     * @param av The extended permission ids to disable.
     * @param sess The session object.
     *
     * @exception IfsException
     */
    public void disableExtendedPermission(AttributeValue av,
                                          LibrarySessionInterface sess) throws IfsException
    {
        // Use these rules:
        // If the param is null valued, do nothing.
        // If local is null and hashtable is null, there is nothing to remove.
        // Otherwise, (1) ensure we have a hashtable, then (2) delete the param ids from hashtable,
        // then (3) reset local to null so it will be rebuilt from the hashtable later.
        if ((av != null) && !av.isNullValue())
        {
          if ((m_ExtendedPermissionTable != null) || (m_ExtendedPermissions != null))
          {
            ensureHashtable(sess);
            Long[] ids = (av == null)    ? null : av.getLongObjectArray(sess);
            removeIdsFromHashtable(ids);
            m_ExtendedPermissions = null;
          }
        }
    }

    /**
     * Return true if the specified extended permission has been enabled.
     *
     *
     * @param perm The non-void extended permission reference to check.
     * @exception IfsException
     */
    public boolean isExtendedPermissionEnabled(ExtendedPermissionInterface perm) throws IfsException
    {
        // A null perm returns true.
        boolean enabled = true;
        if (perm != null)
        {
          LibrarySessionInterface sess = perm.getSessionInterface();
          if (!hasExtendedPermissions())
          {
            enabled = false;
          }
          else
          {
            ensureHashtable(sess);
            Long id = perm.getId();
            // The table is keyed by Long id, so lookup uses the permission's id.
            Object o = m_ExtendedPermissionTable.get(id);
            enabled = (o == null) ? false : true;
          }
        }
        return enabled;
    }

    /**
     * Return true if any extended permissions are enabled.
     *
     *
     * @exception IfsException
     */
    public boolean hasExtendedPermissions() throws IfsException
    {
        // A non-null table counts as present even after every id has been removed from it.
        return (m_ExtendedPermissionTable != null) ||
          ((m_ExtendedPermissions != null) && !m_ExtendedPermissions.isNullValue());
    }

    /**
     * Returns the object id values of extended permissions enabled within this AccessLevel instance,
     * building them from the internal table when needed. A null-valued AttributeValue indicates
     * that no extended permissions are on.
     */
    public AttributeValue getExtendedPermissions() throws IfsException
    {
        // A null here means the table has changes not yet copied back, so the value is rebuilt.
        if (m_ExtendedPermissions == null)
        {
          resolveExtendedPermissionsAttributeValue();
        }
        return m_ExtendedPermissions;
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        // The table is transient, so its ids are copied into m_ExtendedPermissions before writing.
        if ((m_ExtendedPermissions == null) && (m_ExtendedPermissionTable != null))
        {
          try
          {
            resolveExtendedPermissionsAttributeValue();
          }
          catch (IfsException e)
          {
            throw new java.io.IOException(e.toString());
          }
        }
        out.defaultWriteObject();
    }

    private void ensureHashtable(LibrarySessionInterface sess) throws IfsException
    {
        if (m_ExtendedPermissionTable == null)
        {
          // Built at most once and seeded with the ids of the current value. Later changes go to
          // the table.
          m_ExtendedPermissionTable = new Hashtable();
          if ((m_ExtendedPermissions != null) && !m_ExtendedPermissions.isNullValue())
          {
            Long[] existingIds = m_ExtendedPermissions.getLongObjectArray(sess);
            addIdsToHashtable(existingIds);
          }
        }
    }

    private void addIdsToHashtable(Long[] ids) throws IfsException
    {
        int length = (ids == null) ? 0 : ids.length;
        for (int i=0; i<length; i++)
        {
          // Putting an id twice leaves one entry.
          m_ExtendedPermissionTable.put(ids[i], ids[i]);
        }
    }

    private void removeIdsFromHashtable(Long[] ids) throws IfsException
    {
        int length = (ids == null) ? 0 : ids.length;
        for (int i=0; i<length; i++)
        {
          m_ExtendedPermissionTable.remove(ids[i]);
        }
    }

    private void resolveExtendedPermissionsAttributeValue() throws IfsException
    {
        if (m_ExtendedPermissionTable != null)
        {
          int length = m_ExtendedPermissionTable.size();
          Long[] ids = new Long[length];
          int i = 0;
          for (Enumeration e = m_ExtendedPermissionTable.elements(); e.hasMoreElements(); )
          {
            ids[i] = (Long)e.nextElement();
            i++;
          }
          // Hashtable enumeration order is unspecified, so sorting makes the rebuilt value
          // deterministic.
          SortSpecification.sortByLongvalue(ids);
          // The same type code 24 is used for the null-valued result below.
          m_ExtendedPermissions = AttributeValue.newAttributeValue(ids, 24);
        }
        else
        {
          // No table means nothing was ever merged or removed, so the result is null-valued rather
          // than null.
          m_ExtendedPermissions = AttributeValue.newNullAttributeValue(24);
        }
    }

    /**
     * Return a string form of this instance.
     */
    public String toString()
    {
        String s = null;
        try
        {
            // Any failure, including localization, falls back to Object.toString, so this method
            // does not throw.
            Localizer localizer = Localizer.getDefault();
            s = toString(localizer);
        }
        catch (Exception e)
        {
            s = super.toString();
        }
        return s;
    }

    /**
     * Return a string form of this instance.
     *
     * @param localizer Used to get the names.
     *
     */
    public String toString(Localizer localizer) throws IfsException
    {
        // These lookups sit outside the inner try, so their failures reach the caller as
        // IfsException.
        String prefix = localizer.getResourceString(ACCESSLEVEL_TOSTRING_PREFIX_KEY);
        String suffix = localizer.getResourceString(ACCESSLEVEL_TOSTRING_SUFFIX_KEY);
        String delim  = localizer.getResourceString(ACCESSLEVEL_TOSTRING_DELIMITER_KEY);
        String s = null;
        try
        {
            long[] vals = getAllDefinedStandardPermissions();
            int length = vals.length;
            for (int i=0; i<length; i++)
            {
                if (isStandardPermissionEnabled(vals[i]))
                {
                  String value = getStandardPermissionName(localizer, vals[i]);
                  // For example, DISCOVER and GET_CONTENT give prefix + name(1) + delim + name(4).
                  // Extended permissions never appear.
                  s = (s == null) ? (prefix+value) : (s+delim+value);
                }
            }
            if (s == null)
            {
                // With no standard bit set, the label for key value 0 is used.
                String value = getStandardPermissionName(localizer, 0);
                s = prefix+value;
            }
            s += suffix;
        }
        catch (Exception e)
        {
            s = super.toString();
        }
        return s;
    }

    private Hashtable getPermissionsByName(Localizer localizer) throws IfsException
    {
        Hashtable h = new Hashtable();
        long[] vals = getAllDefinedStandardPermissions();
        // labels[i] names vals[i]. A null label would make Hashtable.put throw
        // NullPointerException, and a repeated label keeps only the later value.
        String[] labels = getAllDefinedStandardPermissionNames(localizer);
        int length = vals.length;
        for (int i=0; i<length; i++)
        {
          h.put(labels[i], new Long(vals[i]));
        }
        return h;
    }
}
