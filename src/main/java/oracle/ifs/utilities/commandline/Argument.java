package oracle.ifs.utilities.commandline;

import java.io.Serializable;

/**
     *****
     *****STARTOFPUBLICSDKMETHODS
     *****

    * This class represents an argument identified by a flag.  It contains
    * the flag and the value of that flag.  A flag with multiple arguments
    * is concatenated into a single string.
    *
    * @see CommandlineArguments
    */
public final class Argument implements Serializable {

    private String m_Flag;
    private String m_Value;

    /**
     * Positional arguments have a null flag. A flag starts with a null value until a value is set
     * or appended.
     */
    public Argument(String flag, String arg) {
        m_Flag = flag;
        m_Value = arg;
    }

   /**
    * This method returns the flag associated with the argument value.
    *
    * @return This method returns the flag associated with the argument value.
    */
   public String getFlag() {
        return m_Flag;
    }

    /**
     * This method returns the value of the argument flag represented by
     * the argument object.
     *
     * @return This method returns the value of the argument flag represented
     * by the argument object.
     */
    public String getArgValue() {
        return m_Value;
    }

    /**
     * This method sets the value of the argument flag represented
     * by the argument object.
     */
    public void setArgValue(String arg) {
        m_Value = arg;
    }

    /**
     * This method appends the specified argument to the existing value of
     * the argument flag represented by the argument object.
     */
    public void appendArgValue(String arg) {
        // A null arg leaves the value unchanged. The first append takes the arg as it is, and
        // later ones add a single space, so appending "a" then "b" to null gives "a b".
        if (arg != null)
            m_Value = (m_Value == null) ? arg : m_Value+" "+arg;
    }

}
/**
     *****
     *****ENDOFPUBLICSDKMETHODS
     *****
     */
