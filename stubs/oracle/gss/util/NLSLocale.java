/*
 * Stand-in for the database vendor's globalization support: it maps the
 * database's character set names (as NLS_CHARACTERSET reports them) and IANA
 * names to the JDK's historical charset names ("UTF8", "ISO8859_1", "Cp1252"),
 * and back.
 */
package oracle.gss.util;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Character set names of the database, IANA and Java.
 */
public class NLSLocale
{
  /**
   * The kind of a name given to getJavaCharset: a database character set.
   */
  public static final int ORACLE = 0;

  /**
   * The kind of a name given to getJavaCharset: an IANA character set.
   */
  public static final int IANA = 2;

  /**
   * Database character set names and their Java charsets, in the order of
   * preference when a Java charset is mapped back.
   */
  private static final String[][] CHARSETS = {
    { "UTF8", "UTF8" },
    { "AL32UTF8", "UTF8" },
    { "AL16UTF16", "UTF-16" },
    { "US7ASCII", "ASCII" },
    { "WE8ISO8859P1", "ISO8859_1" },
    { "EE8ISO8859P2", "ISO8859_2" },
    { "SE8ISO8859P3", "ISO8859_3" },
    { "NEE8ISO8859P4", "ISO8859_4" },
    { "CL8ISO8859P5", "ISO8859_5" },
    { "AR8ISO8859P6", "ISO8859_6" },
    { "EL8ISO8859P7", "ISO8859_7" },
    { "IW8ISO8859P8", "ISO8859_8" },
    { "WE8ISO8859P9", "ISO8859_9" },
    { "BLT8ISO8859P13", "ISO8859_13" },
    { "WE8ISO8859P15", "ISO8859_15" },
    { "EE8MSWIN1250", "Cp1250" },
    { "CL8MSWIN1251", "Cp1251" },
    { "WE8MSWIN1252", "Cp1252" },
    { "EL8MSWIN1253", "Cp1253" },
    { "TR8MSWIN1254", "Cp1254" },
    { "IW8MSWIN1255", "Cp1255" },
    { "AR8MSWIN1256", "Cp1256" },
    { "BLT8MSWIN1257", "Cp1257" },
    { "VN8MSWIN1258", "Cp1258" },
    { "US8PC437", "Cp437" },
    { "WE8PC850", "Cp850" },
    { "WE8EBCDIC37", "Cp037" },
    { "CL8KOI8R", "KOI8_R" },
    { "TH8TISASCII", "TIS620" },
    { "JA16SJIS", "SJIS" },
    { "JA16EUC", "EUC_JP" },
    { "KO16KSC5601", "EUC_KR" },
    { "KO16MSWIN949", "MS949" },
    { "ZHS16CGB231280", "EUC_CN" },
    { "ZHS16GBK", "GBK" },
    { "ZHT16BIG5", "Big5" },
    { "ZHT16MSWIN950", "MS950" },
    { "ZHT32EUC", "EUC_TW" },
  };

  private static NLSLocale s_Instance;

  private final Map<String, String> m_JavaByDatabaseName = new HashMap<String, String>();
  private final Map<String, String> m_DatabaseByJavaName = new HashMap<String, String>();

  private NLSLocale()
  {
    for (int i = 0; i < CHARSETS.length; i++)
    {
      m_JavaByDatabaseName.put(CHARSETS[i][0], CHARSETS[i][1]);
      m_DatabaseByJavaName.putIfAbsent(CHARSETS[i][1].toUpperCase(), CHARSETS[i][0]);
    }
  }

  /**
   * Returns the one instance.
   */
  public static synchronized NLSLocale getInstance()
  {
    if (s_Instance == null)
    {
      s_Instance = new NLSLocale();
    }
    return s_Instance;
  }

  /**
   * Returns the Java charset name of a character set.
   *
   * @param kind ORACLE for a database character set name, else the name is
   *             one the JDK knows (IANA)
   * @param name the name
   * @return the Java charset name, or null for null or an unknown name
   */
  public String getJavaCharset(int kind, String name)
  {
    if (name == null)
    {
      return null;
    }
    if (kind == ORACLE)
    {
      return m_JavaByDatabaseName.get(name.toUpperCase());
    }
    return javaName(name);
  }

  /**
   * Returns the database character set name of a Java charset, or null if
   * the database has none for it.
   */
  public String getNLSCharset(String javaCharset)
  {
    String javaName = javaName(javaCharset);
    return (javaName == null) ? null : m_DatabaseByJavaName.get(javaName.toUpperCase());
  }

  /**
   * Returns the JDK's historical name of a charset given by any of its
   * names, or null if the JDK has no such charset.
   */
  private static String javaName(String name)
  {
    try
    {
      Charset charset = Charset.forName(name);
      return new InputStreamReader(new ByteArrayInputStream(new byte[0]), charset).getEncoding();
    }
    catch (IllegalCharsetNameException | UnsupportedCharsetException e)
    {
      return null;
    }
  }
}
