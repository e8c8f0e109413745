package oracle.ifs.utilities.commandline;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.ParameterTable;

/**
     *****
     *****STARTOFPUBLICSDKMETHODS
     *****

    * This class can be used to parse an array of unstructured string
    * arguments (such as the String[] args on the main method) into a
    * structured set of arguments.
    * <p>
    * An example of a command line where args = {x a b z c d -f a f} is:
    * <pre>
    * CommandlineArguments cmdargs = new CommandlineArguments(args);
    * Argument[] realargs = cmdargs.getPositionalArguments();
    * for (int i=0 ; i<realargs.length ; i++) {
    *    System.out.println("flag="+realargs[i].getFlag()+", value="+realargs[i].getArgValue());
    * }
    * >>>>>> Output looks like
    * flag=null, value=x
    * flag=null, value=a
    * flag=null, value=b
    * flag=null, value=z
    * flag=null, value=c
    * flag=null, value=d
    * flag=null, value=a
    * flag=null, value=f
    * </pre>
    * <pre>
    * Argument[] flagargs = cmdargs.getFlaggedArguments();
    * for (int i=0 ; i<flagargs.length ; i++) {
    *    System.out.println("flag="+flagargs[i].getFlag()+", value="+flagargs[i].getArgValue());
    * }
    * >>>>>> Will output:
    * flag=f, value=null
    * </pre>
    *
    * @see Argument
    */
public final class CommandlineArguments implements Serializable{

    /**
     * These are the flag descriptor values. A flag past the end of the descriptor array gets 1,
     * and a flag not in the flag list is handled as 0. Any value other than 0, 2 or 3 is handled
     * as 1.
     */
    public static final int FLAG_TYPE_NOARGS         = 0;
    public static final int FLAG_TYPE_SINGLEARG      = 1;
    public static final int FLAG_TYPE_MULTIPLEARGS   = 2;
    public static final int FLAG_TYPE_RESTOFARGS     = 3;


    /**
     * Both arrays are built by parse and are never null afterwards. An empty or null input gives
     * empty arrays.
     */
    private Argument[] m_PositonalArguments;
    private Argument[] m_FlaggedArguments;

    /**
    * Create "Form Style" parsed arguments.  The supplied flags
    * and the booleans supplied indicating whether or not
    * the flags can have an argument are used in the parsing.
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, the arg is used to set the value or it is appended
    * to the value.
    */
    public CommandlineArguments(String[] flags, boolean[] canHaveArgs, String[] args) {
        parse(flags, canHaveArgs, args);
    }

    /**
    * Create "Form Style" parsed arguments.  The supplied flags
    * and the booleans supplied indicating whether or not
    * the flags can have an argument are used in the parsing.
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, the arg is used to set the value or it is appended
    * to the value.
    * <p>
    * This version of the constructor accepts the arguments in
    * a string form and parses them into individual arg strings
    * using the ParameterTable.parseTokenList method.  The delimiter
    * can be whitespace, a double quote or single quote used
    * to bracket the start and end of an arg, and a backslash used
    * to force a token into an arg.  See ParameterTable.parseTokenList
    * for more details on this.
    *
    * @see ParameterTable
    * @see ParameterTable#parseTokenList(String)
    */
    public CommandlineArguments(String[] flags, boolean[] canHaveArgs, String commandline) {
        String[] args = ParameterTable.parseTokenList(commandline);
        parse(flags, canHaveArgs, args);
    }

    /**
    * Create "Form Style" parsed arguments.  The supplied flags
    * and the flag descriptors supplied indicating how many arguments
    * the flags can have are used in the parsing.
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, the arg is used to set the value or it is appended
    * to the value.
    * <p>
    * Unlike the other versions of the constructor, this version allows
    * command line argument flags to have multiple arguments.  To enable
    * multiple arguments on a flag, specify "flagtypes" as 2 or 3.
    * <ul>
    * <li> flagtype=0 No arguments are allowed for flag           </li>
    * <li> flagtype=1 single argument/flag.                       </li>
    * <li> flagtype=2 ALL subsequent values are part of the flag. </li>
    * <li> flagtype=3 Flag has all of the rest of the argument which can span multiple token parameters </li>
    * </ul>
    * <p>
    * NOTE: When specifying multiple arguments (flagtype=3), Embed double quotes around
    *       each of the tokens.  Note that on Unix shells like KSH or BASH you must escape
    *       or mask each of the double quote characters with a backslash and CSH/TCSH
    *       requires that embedded double quotes appear as a sequence of three characters:
    *       "'"'"
    * <p>
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, if the flag does not allow multiple arguments
    * then the next arg used to set the value.
    */
    public CommandlineArguments(String[] flags, int[] flagDescriptors, String[] args) {
        parse(flags, flagDescriptors, args);
    }

    /**
    * Create "Form Style" parsed arguments.  The supplied flags
    * and the flag descriptors supplied indicating how many arguments
    * the flags can have are used in the parsing.
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, if the flag does not allow multiple arguments
    * then the next arg used to set the value.
    * <p>
    * This version of the constructor accepts the arguments in
    * a string form and parses them into individual arg strings
    * using the ParameterTable.parseTokenList method.  The delimiter
    * can be whitespace, a double quote or single quote used
    * to bracket the start and end of an arg, and a backslash used
    * to force a token into an arg.  See ParameterTable.parseTokenList
    * for more details on this.
    * <p>
    * Unlike the other version of the constructor that accepts a commandline
    * string, this version allows command line argument flags to have multiple arguments.
    * To enable multiple arguments on a flag, specify "flagtypes" as 2 or 3.
    * <ul>
    * <li> flagtype=0 No arguments are allowed for flag           </li>
    * <li> flagtype=1 single argument/flag.                       </li>
    * <li> flagtype=2 ALL subsequent values are part of the flag. </li>
    * <li> flagtype=3 Flag has all of the rest of the argument which can span multiple token parameters </li>
    * </ul>
    * <p>
    * NOTE: When specifying multiple arguments (flagtype=3), Embed double quotes around
    *       each of the tokens.  Note that on Unix shells like KSH or BASH you must escape
    *       or mask each of the double quote characters with a backslash and CSH/TCSH
    *       requires that embedded double quotes appear as a sequence of three characters:
    *       "'"'"
    * @see ParameterTable
    * @see ParameterTable#parseTokenList(String)
    */
    public CommandlineArguments(String[] flags, int[] flagDescriptors, String commandline) {
        String[] args = ParameterTable.parseTokenList(commandline);
        parse(flags, flagDescriptors, args);
    }

    /**
    * Create parsed arguments without any flag definitions.
    * Every arg that begins with a dash is recorded as a flag
    * without a value; all other args are positional arguments.
    */
    public CommandlineArguments(String[] args) {
        // With no flags defined, every dash arg has descriptor 0, so it never takes a value and
        // the args after it stay positional. For {x -f a} that gives x and a as positional and f
        // with no value.
        String[] flags = null;
        int[] flagDescriptors = null;
        parse(flags, flagDescriptors, args);
    }

    /**
    * Create parsed arguments without any flag definitions.
    * Every arg that begins with a dash is recorded as a flag
    * without a value; all other args are positional arguments.
    * <p>
    * This version of the constructor accepts the arguments in
    * a string form and parses them into individual arg strings
    * using the ParameterTable.parseTokenList method.  The delimiter
    * can be whitespace, a double quote or single quote used
    * to bracket the start and end of an arg, and a backslash used
    * to force a token into an arg.  See ParameterTable.parseTokenList
    * for more details on this.
    *
    * @see ParameterTable
    * @see ParameterTable#parseTokenList(String)
    */
    public CommandlineArguments(String commandline) {
        String[] flags = null;
        int[] flagDescriptors = null;
        String[] args = ParameterTable.parseTokenList(commandline);
        parse(flags, flagDescriptors, args);
    }

    /**
    * Parse "Form Style" parsed arguments.  The supplied flags
    * and the booleans supplied indicating whether or not
    * the flags can have an argument are used in the parsing.
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, the arg is used to set the value or it is appended
    * to the value.
    * <p>
    * This method uses parse(String[],int[],String[]) to parse.
    */
    private void parse(String[] flags, boolean[] canHaveArgs, String[] args) {
        // A null canHaveArgs becomes an empty array, so every flag then takes a single argument
        // rather than none.
        int[] flagDescriptors = convertBooleanFlagDescriptors(canHaveArgs);
        parse(flags, flagDescriptors, args);
    }

    /**
    * Parse "Form Style" parsed arguments.  The supplied flags
    * and the flag descriptors supplied indicating how many arguments
    * the flags can have are used in the parsing.
    * <p>
    * Any arg that begins with a dash is used as the flag for
    * further arguments until the next arg that has a dash.
    * After that, if the flag does not allow multiple arguments
    * then the next arg used to set the value.
    * <p>
    * To enable multiple arguments on a flag, specify "flagtypes" as 2 or 3.
    * <ul>
    * <li> flagtype=0 No arguments are allowed for flag           </li>
    * <li> flagtype=1 single argument/flag.                       </li>
    * <li> flagtype=2 ALL subsequent values are part of the flag. </li>
    * <li> flagtype=3 Flag has all of the rest of the argument which can span multiple token parameters </li>
    * </ul>
    * <p/>
    * NOTE: When specifying multiple arguments (flagtype=3), Embed double quotes around
    *       each of the tokens.  Note that on Unix shells like KSH or BASH you must escape
    *       or mask each of the double quote characters with a backslash and CSH/TCSH
    *       requires that embedded double quotes appear as a sequence of three characters:
    *       "'"'"
    * @see ParameterTable
    * @see ParameterTable#parseTokenList(String)
    */
    private void parse(String[] flags, int[] flagDescriptors, String[] args) {
        int flaglen = (flags == null) ? 0 : flags.length;
        int canhavearglen = (flagDescriptors == null) ? 0 : flagDescriptors.length;

        Hashtable flagtable = new Hashtable();
        // Descriptors pair with flags by index, and flags beyond flagDescriptors default to a
        // single argument. A repeated flag name keeps the last descriptor, and a null flag name
        // makes Hashtable throw NullPointerException.
        for (int i=0 ; i<flaglen ; i++) {
            int canHaveArg = 1;
            if (canhavearglen > i) canHaveArg = flagDescriptors[i];
            flagtable.put(flags[i], (new Integer(canHaveArg)));
        }

        Vector posargs = new Vector();
        Vector flagargs = new Vector();

        int arglen = (args == null) ? 0 : args.length;
        // lastArg is the flag still collecting values. When it is null, the next plain arg is
        // positional.
        Argument lastArg = null;
        int lastFlagDescriptor = 0;
        for (int i=0 ; i<arglen ; i++) {
            String arg = args[i];

            // Null entries are skipped and do not end a flag's values.
            if (arg == null)
                continue;

            // Any arg with a leading dash is a flag, so "-5" is read as flag "5" and "-" alone as
            // the empty flag. Each occurrence adds its own Argument, and repeats are not merged. A
            // new flag also ends whatever flag was collecting values before it.
            if (arg.startsWith("-")) {
                String flag = arg.substring(1); // left off leading dash
                Integer iobj = (Integer) flagtable.get(flag);
                lastFlagDescriptor = (iobj == null) ? 0 : iobj.intValue();
                lastArg = new Argument(flag, null);
                flagargs.addElement(lastArg);
                // A flag that takes no value releases lastArg, so the args after it become
                // positional.
                if (lastFlagDescriptor == 0)
                    lastArg = null;
            } else if (lastArg != null) {
                // This entry is a value associated with a flag.
                switch (lastFlagDescriptor) {

                // Descriptor 0 never reaches here, so every value other than 2 and 3 acts as a
                // single argument. With {-s host extra}, s gets host and extra becomes positional.
                default:
                case 1:     // One argument only, never more
                    lastArg.setArgValue(arg);
                    lastArg = null;
                    break;
                // Values keep being collected until the next dash arg, so {-f a b -g} gives f the
                // value "a b".
                case 2:     // Flag has AT LEAST one argument and possibly more...
                    lastArg.appendArgValue(arg);
                    break;
                // This consumes every remaining token, dashes included, and leaves i at arglen so
                // the outer loop ends. The first token stays bare, so {-c LOGIN u p} gives c the
                // value LOGIN "u" "p".
                case 3:     // Flag has all of the rest of the argument which can span multiple token parameters
                    // Each remaining token is appended wrapped in double quotes.
                    while (++i < arglen) {
                        arg += " \"" + args[i] + "\"";
                    }
                    lastArg.appendArgValue(arg);
                    break;
                }
            } else {
                // This entry is a positional value without a flag before it.
                Argument a = new Argument(null, arg);
                posargs.addElement(a);
            }
        }

        // Both arrays keep the order of the input.
        m_PositonalArguments = new Argument[posargs.size()];
        posargs.copyInto(m_PositonalArguments);
        m_FlaggedArguments = new Argument[flagargs.size()];
        flagargs.copyInto(m_FlaggedArguments);
    }


    /**
     * This method returns an array of arguments which represent the positional arguments
     * passed on the command line.
     *
     * @return The positional arguments passed on the command line.
     */
    public Argument[] getPositionalArguments() {
        // This returns the internal array, so changes to it or to its Arguments are seen by this
        // object.
        return(m_PositonalArguments);
    }


    /**
     * This method returns the number of positional arguments.
     *
     * @return The number of positional arguments.
     */
    public int getPositionalArgumentsCount() {
        return(m_PositonalArguments == null ? 0 : m_PositonalArguments.length);
    }


    /**
     *  This method returns the argument value of the positional
     *  parameter specified.  If an index beyond the last argument
     *  is supplied, null is returned.
     *
     *  @return The argument value of the positional argument.
     */
    public String getPositionalArgumentValue(int index) {
        // The index must not be negative. An index at or past the end gives null.
        String val = null;
        int length = getPositionalArgumentsCount();
        if (length > index) {
            val = m_PositonalArguments[index].getArgValue();
        }
        return(val);
    }

    /**
     *  This method returns an array of the values of the positional
     *  parameters.
     *
     *  @return The values of the positional parameters.
     */
    public String[] getPositionalArgumentValues() {
        int length = getPositionalArgumentsCount();
        // A new array is built on each call, in input order.
        String[] vals = new String[length];;
        for (int i=0 ; i<length ; i++) {
            vals[i] = m_PositonalArguments[i].getArgValue();
        }
        return(vals);
    }


    /**
     * This method returns an array of arguments which represent the
     * flagged arguments passed on the command line.
     *
     * @return The flagged arguments passed on the command line.
     */
    public Argument[] getFlaggedArguments() {
        // This returns the internal array, with one entry per flag occurrence in input order.
        return(m_FlaggedArguments);
    }


    /**
     * This method returns the number of flagged arguments.
     *
     * @return The number of flagged arguments.
     */
    public int getFlaggedArgumentsCount() {
        return(m_FlaggedArguments == null ? 0 : m_FlaggedArguments.length);
    }


    /**
     * This method is a convenience method which retrieves a "simple" command name from
     * a command line argument.
     * <p>
     * A "simple" command consists of a command followed one or more whitespace characters
     * followed by the command's single argument as a string. The passed in command line
     * should be properly formated or else erroneous results will occur.
     */
    public static String getSimpleCommandToken(String cmdline) {
        // After trimming, the command ends at the first whitespace character, so "  LOGIN  u p "
        // gives "LOGIN". A null, empty or blank line gives null.
        String command = null;

        if ( cmdline != null ) {
            String trimmedCmdline = cmdline.trim();
            int spaceIndex = -1;
            char[] trimmedArray = trimmedCmdline.toCharArray();

            for (int i=0; i < trimmedCmdline.length(); i++) {
                if ( Character.isWhitespace(trimmedArray[i]) ) {
                    spaceIndex = i;
                    break;
                }
            }
            command = (spaceIndex == -1) ? trimmedCmdline : trimmedCmdline.substring(0, spaceIndex);
            if (command.length() == 0)
                command = null;
        }

        return(command);
    }

    /**
     * This method is a convenience method which retrieves a "simple" command arguement from
     * a command line argument.
     * <p>
     * A "simple" command consists of a command followed one or more whitespace characters
     * followed by the command's single argument as a string. The passed in command line
     * should be properly formatted or else erroneous results will occur.
     */
    public static String getSimpleCommandArgument(String cmdline) {
        // The argument is everything after the first whitespace character, trimmed, so "LOGIN  u p
        // " gives "u p". A null line, or one with no inner whitespace, gives null.
        String arg = null;

        if ( cmdline != null ) {
            String trimmedCmdline = cmdline.trim();
            int spaceIndex = -1;
            char[] trimmedArray = trimmedCmdline.toCharArray();

            for (int i=0; i < trimmedCmdline.length(); i++) {
                if ( Character.isWhitespace(trimmedArray[i]) ) {
                    spaceIndex = i;
                    break;
                }
            }

            if (spaceIndex == -1) {
                arg = null;
            } else {
                arg = trimmedCmdline.substring(spaceIndex+1).trim();
                if (arg.length() == 0)
                    arg = null;
            }
        }

        return(arg);
    }


    private int[] convertBooleanFlagDescriptors(boolean[] canHaveArgs) {
        // A null array gives an empty one. True maps to one argument and false to none.
        int size = (canHaveArgs == null) ? 0 : canHaveArgs.length;
        int[] flagDescriptors = new int[size];
        for (int i=0 ; i<size ; i++) {
            flagDescriptors[i] = (canHaveArgs[i]) ? FLAG_TYPE_SINGLEARG : FLAG_TYPE_NOARGS;
        }
        return(flagDescriptors);
    }

}
/**
     *****
     *****ENDOFPUBLICSDKMETHODS
     *****
     */
