package oracle.ifs.common;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds the locale dependent settings of a session or service: the locale, the character
 * encoding, the language, the number, date and time formatters and the time zone. Looks up
 * localized strings, first in the extended resource bundles in the order they were added, then in
 * the library resource bundle.
 */
public class Localizer
{
  /**
   * The library resource bundle, searched after the extended resource bundles.
   */
  public static final String LIBRARY_RESOURCE_BUNDLE = "oracle.ifs.beans.resources.LibraryResources";

  /**
   * The shared localizer of the default locale.
   */
  private static Localizer s_Default;

  protected Locale       m_Locale;
  protected String       m_CharEncoding;
  protected String       m_Language;
  protected NumberFormat m_NumberFormatter;
  protected DateFormat   m_DateFormatter;
  protected DateFormat   m_TimeFormatter;
  protected TimeZone     m_TimeZone;

  /**
   * The names of the extended resource bundles, in search order.
   */
  protected Vector       m_ExtendedResourceBundleNames;

  /**
   * The object that traces the errors of this localizer, or null.
   */
  protected Traceable    m_Traceable;

  /**
   * Constructs a localizer for the default locale.
   *
   * @exception IfsException if the localizer cannot be constructed.
   */
  public Localizer()
    throws IfsException
  {
    this(Locale.getDefault());
  }

  /**
   * Constructs a localizer for a locale.
   *
   * @param locale the locale; null for the default locale.
   * @exception IfsException if the localizer cannot be constructed.
   */
  public Localizer(Locale locale)
    throws IfsException
  {
    this(locale, null);
  }

  /**
   * Constructs a localizer for a locale.
   *
   * @param locale    the locale; null for the default locale.
   * @param traceable the object that traces the errors of this localizer, or null.
   * @exception IfsException if the localizer cannot be constructed.
   */
  public Localizer(Locale locale, Traceable traceable)
    throws IfsException
  {
    try
    {
      m_Traceable = traceable;
      m_ExtendedResourceBundleNames = new Vector();
      m_CharEncoding = Charset.defaultCharset().name();
      m_TimeZone = TimeZone.getDefault();
      setLocale((locale == null) ? Locale.getDefault() : locale);
    }
    catch (Exception e)
    {
      throw new IfsException(12000, e, traceable);
    }
  }

  /**
   * Returns the shared localizer of the default locale.
   *
   * @return the default localizer.
   */
  public static synchronized Localizer getDefault()
  {
    if (s_Default == null)
    {
      try
      {
        s_Default = new Localizer();
      }
      catch (IfsException e)
      {
        throw new IllegalStateException(e.toString());
      }
    }
    return s_Default;
  }

  /**
   * Returns the locale.
   */
  public Locale getLocale()
  {
    return m_Locale;
  }

  /**
   * Sets the locale, and the number, date and time formatters of the locale.
   */
  public void setLocale(Locale locale)
  {
    m_Locale = locale;
    NumberFormat numberFormatter = NumberFormat.getInstance(locale);
    numberFormatter.setGroupingUsed(false);
    m_NumberFormatter = numberFormatter;
    m_DateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
    m_TimeFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
    setTimeZone(m_TimeZone);
  }

  public String getCharEncoding()
  {
    return m_CharEncoding;
  }

  public void setCharEncoding(String charEncoding)
  {
    m_CharEncoding = charEncoding;
  }

  public String getLanguage()
  {
    return m_Language;
  }

  public void setLanguage(String language)
  {
    m_Language = language;
  }

  public NumberFormat getNumberFormatter()
  {
    return m_NumberFormatter;
  }

  public void setNumberFormatter(NumberFormat numberFormatter)
  {
    m_NumberFormatter = numberFormatter;
  }

  public DateFormat getDateFormatter()
  {
    return m_DateFormatter;
  }

  public void setDateFormatter(DateFormat dateFormatter)
  {
    m_DateFormatter = dateFormatter;
  }

  public void setTimeFormatter(DateFormat timeFormatter)
  {
    m_TimeFormatter = timeFormatter;
  }

  /**
   * Sets the time zone of the date and time formatters and of the calendars.
   */
  public void setTimeZone(TimeZone timeZone)
  {
    m_TimeZone = timeZone;
    m_DateFormatter.setTimeZone(timeZone);
    m_TimeFormatter.setTimeZone(timeZone);
  }

  /**
   * Returns a new calendar of the time zone and locale.
   */
  public Calendar getCalendar()
  {
    return Calendar.getInstance(m_TimeZone, m_Locale);
  }

  /**
   * Replaces the extended resource bundles.
   *
   * @param names the names of the bundles, in search order.
   */
  public void setExtendedResourceBundles(String[] names)
  {
    m_ExtendedResourceBundleNames.removeAllElements();
    for (int i = 0; names != null && i < names.length; i++)
      addExtendedResourceBundle(names[i]);
  }

  public void addExtendedResourceBundle(String name)
  {
    if (name != null && !m_ExtendedResourceBundleNames.contains(name))
      m_ExtendedResourceBundleNames.addElement(name);
  }

  public void removeExtendedResourceBundle(String name)
  {
    m_ExtendedResourceBundleNames.removeElement(name);
  }

  public void removeAllExtendedResourceBundles()
  {
    m_ExtendedResourceBundleNames.removeAllElements();
  }

  /**
   * Returns the string of a key, from the first bundle that holds it.
   *
   * @param key the key.
   * @return the localized string.
   * @exception IfsException 12001 if no bundle holds the key.
   */
  public String getResourceString(String key)
    throws IfsException
  {
    int size = m_ExtendedResourceBundleNames.size();
    for (int i = 0; i <= size; i++)
    {
      String name = (i < size) ? (String)m_ExtendedResourceBundleNames.elementAt(i) : LIBRARY_RESOURCE_BUNDLE;
      try
      {
        ResourceBundle bundle = ResourceBundle.getBundle(name, m_Locale);
        if (bundle.containsKey(key))
          return bundle.getString(key);
      }
      catch (MissingResourceException e)
      {
        // a bundle that cannot be loaded holds no keys
      }
    }
    throw new IfsException(12001, new Object[] { key }, m_Traceable);
  }

  /**
   * Returns the string of a key, formatted with parameters.
   *
   * @param key    the key.
   * @param params the parameters that replace {0}, {1}, ... of the string.
   * @return the localized string.
   * @exception IfsException 12001 if no bundle holds the key, 12006 if it cannot be formatted.
   */
  public String getResourceString(String key, Object[] params)
    throws IfsException
  {
    String pattern = getResourceString(key);
    try
    {
      MessageFormat mf = new MessageFormat(pattern, m_Locale);
      return mf.format(params);
    }
    catch (IllegalArgumentException e)
    {
      throw new IfsException(12006, e, m_Traceable);
    }
  }
}
