package oracle.ifs.release;

import java.util.StringTokenizer;

import oracle.ifs.common.IfsException;

/**
 * The versions of this release: of the server and the beans, and the range
 * of schema versions the server can run on. A version string has up to five
 * numbers separated by dots, each below 100, e.g. "1.0.0.0.0"; its number
 * packs them two decimal digits each, so numbers compare as versions do.
 */
public final class Versions
{
    private static final String s_Version = "1.0.0.0.0";
    private static final String s_MinimumSchemaVersion = "1.0.0.0.0";
    private static final String s_MaximumSchemaVersion = "1.0.0.0.0";

    private Versions()
    {
    }

    public static String getServerVersionString()
    {
        return s_Version;
    }

    public static long getServerVersionNumber()
        throws IfsException
    {
        return versionStringToLong(s_Version);
    }

    public static String getBeansVersionString()
    {
        return s_Version;
    }

    public static long getBeansVersionNumber()
        throws IfsException
    {
        return versionStringToLong(s_Version);
    }

    public static String getMinimumSchemaVersionString()
    {
        return s_MinimumSchemaVersion;
    }

    public static long getMinimumSchemaVersionNumber()
        throws IfsException
    {
        return versionStringToLong(s_MinimumSchemaVersion);
    }

    public static String getMaximumSchemaVersionString()
    {
        return s_MaximumSchemaVersion;
    }

    public static long getMaximumSchemaVersionNumber()
        throws IfsException
    {
        return versionStringToLong(s_MaximumSchemaVersion);
    }

    /**
     * Converts a version string to its number; missing trailing numbers
     * count as 0, so "1.2" gives the number of "1.2.0.0.0".
     *
     * @exception IfsException 9998 if the string is not a version
     */
    public static long versionStringToLong(String version)
        throws IfsException
    {
        StringTokenizer st = new StringTokenizer(version, ".");
        if (st.countTokens() < 1 || st.countTokens() > 5)
            throw new IfsException(9998, new Object[] {version});
        long number = 0;
        for (int i = 0; i < 5; i++)
        {
            int part;
            try { part = st.hasMoreTokens() ? Integer.parseInt(st.nextToken().trim()) : 0; }
            catch (NumberFormatException e) { part = -1; }
            if (part < 0 || part > 99)
                throw new IfsException(9998, new Object[] {version});
            number = number * 100 + part;
        }
        return number;
    }
}
