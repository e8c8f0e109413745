package oracle.ifs.utilities.commandline;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SimpleDateFormat version with constructor that verifies the legality of the
 * datetimeformatstring.
 */
public class VerifyDateFormat extends SimpleDateFormat
{
	/**
	 * Construct a new VerifyDateFormat for a given pattern. If the
	 * datetimeformatstring is legal, everything is the same. If the format is
	 * not legal, then an IllegalArgumentException is thrown.
	 */
	public VerifyDateFormat(String pattern)
	{
		// SimpleDateFormat runs its own checks first, so a null pattern throws
		// NullPointerException there before the check below runs.
		super(pattern);
		if (!isFormatStringValid(pattern))
		{
			throw new IllegalArgumentException("Illegal date format string");
		}
	}
	/**
	 * Construct a new VerifyDateFormat for a given pattern and with a given
	 * symbol. If the datetimeformatstring is legal, everything is the same. If
	 * the format is not legal, then an IllegalArgumentException is thrown.
	 */
	public VerifyDateFormat(String pattern, DateFormatSymbols defaultSymbols)
	{
		super(pattern, defaultSymbols);
		if (!isFormatStringValid(pattern))
		{
			throw new IllegalArgumentException("Illegal date format string");
		}
	}
	/**
	 * Construct a new VerifyDateFormat for a given pattern and with a given
	 * locale. If the datetimeformatstring is legal, everything is the same. If
	 * the format is not legal, then an IllegalArgumentException is thrown.
	 */
	public VerifyDateFormat(String pattern, Locale loc)
	{
		super(pattern, loc);
		if (!isFormatStringValid(pattern))
		{
			throw new IllegalArgumentException("Illegal date format string");
		}
	}
	/**
	 * Check to see if the format string is legal for the SimpleDateFormat. The
	 * 'pattern' is the special rules for formatting the datetime information.
	 */
	public static boolean isFormatStringValid(String pattern)
	{
		boolean retval = true;
		if (pattern == null)
			return false;
		// Returns false for null. A doubled quote outside a literal stands for one quote character
		// and is skipped as a pair.
		for (int i = 0; i < pattern.length(); i++)
		{
			char ch = pattern.charAt(i);
			if (ch == '\'')
			{
				if (((i + 1) < pattern.length()) && (pattern.charAt(i + 1) == '\''))
					i++; 
				else
				{
					// Returns the index of the closing quote, and the loop increment resumes after
					// it. For "'at' HH" the result is 3 and scanning continues at 4.
					i = eatLiteralString(pattern, i);
					// An unterminated literal makes the whole pattern invalid.
					if (i < 0)
					{
						retval = false; 
						break; 
					}
				}
			} 
			else if (isCharValid(ch) == false)
			{
				retval = false;
				break; 
			}
		}
		return retval;
	}

	/**
	 * Eats a string that represents a datetime literal. Note that the tests at
	 * the perimiter of the while are done for each iteration.
	 */
	protected static int eatLiteralString(String pattern, int i)
	{
		// The caller must point i at the opening quote. The post-increment moves past it, so the
		// search starts inside the literal.
		if (pattern == null || (i >= pattern.length()) || (pattern.charAt(i++) != '\''))
			return -1; 
		while (i < pattern.length())
		{
			i = pattern.indexOf('\'', i);
			if (i < 0)
			{
				i = -1;
				break;
			}
			// A doubled quote inside a literal is an escaped quote. In "'o''clock'" the search
			// skips positions 2 and 3 and closes at 9.
			if (((i + 1) < pattern.length()) && (pattern.charAt(i + 1) == '\''))
				i += 2; 
			else
				break; 
		}
		// Running off the end means no closing quote was found. For "'a''" the escaped pair pushes
		// i to 4, which equals the length, so the result is -1.
		return ((i >= pattern.length()) ? -1 : i);
	}

	/**
	 * Checks the validity of an unquoted character. Characters outside A-Z and
	 * a-z are always valid. The rules are found in the documentation for
	 * SimpleDateFormat.
	 */
	protected static boolean isCharValid(char ch)
	{
		// Non-letters are always allowed
		boolean isCharValid = true;
		// Only ASCII letters are restricted. Other letters and all other characters pass.
		boolean isUpperAtoZ = (ch >= 'A' && ch <= 'Z');
		boolean isLowerAtoZ = (ch >= 'a' && ch <= 'z');

		if (isUpperAtoZ || isLowerAtoZ)
		{
			// An unquoted letter must be a pattern letter
			switch(ch)
			{
			// Only these nineteen letters are accepted. Any other unquoted ASCII letter, such as
			// 'u' or 'Y', rejects the pattern.
			case 'G':
			case 'y':
			case 'M':
			case 'w':
			case 'W':
			case 'D':
			case 'd':
			case 'F':
			case 'E':
			case 'a':
			case 'H':
			case 'k':
			case 'K':
			case 'h':
			case 'm':
			case 's':
			case 'S':
			case 'z':
			case 'Z':
				isCharValid = true;
				break;
			default:
				isCharValid = false;
				break;
			}
		}
		return isCharValid;
	}
}
