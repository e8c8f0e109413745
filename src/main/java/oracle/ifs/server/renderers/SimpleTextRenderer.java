/*
 * Renders a server library object as plain text: a header line, then ID, CLASSNAME and one
 * name=value line for each effective class attribute. The stream form encodes that text in the
 * localizer's encoding or in the CHAR_ENCODING option. The reader form returns the text unencoded.
 * The SUPPRESS_IDS option writes "suppressed" in place of every object id.
 */
package oracle.ifs.server.renderers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Hashtable;

import oracle.ifs.beans.Attribute;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.server.S_Attribute;
import oracle.ifs.server.S_ClassObject;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;

public class SimpleTextRenderer extends BaseRenderer
{
    /**
     * The option value must be a String naming a charset; a value of any other type is ignored and
     * the localizer's encoding is used.
     */
    public static final String CHAR_ENCODING = "CHAR_ENCODING"; // >>> PUBLIC

    /**
    * A constant denoting that all foreign key (Long) attribute ids should
    * be replaced by the <code>suppressed</code> flag.
    */
    public static final String SUPPRESS_IDS = "SUPPRESS_IDS"; // >>> PUBLIC
    //--------------------------------------------------------------------------
    // F I E L D S
    //--------------------------------------------------------------------------
    protected S_LibrarySession m_Session = null;
    
    //--------------------------------------------------------------------------
    // M E T H O D S
    //--------------------------------------------------------------------------
    public SimpleTextRenderer(S_LibrarySession session) throws IfsException
    {
        try
        {
            // This exception is thrown inside the try, so a null session surfaces as 12400
            // carrying this class name, with 19001 as the cause.
            if (session == null) throw new IfsException(19001, new Object[] { "{IFS-19001-0-10}" });
            
            m_Session = session;
        }
        catch (Exception e)
        {
            throw new IfsException(12400, new Object[] { this.getClass().getName() }, e);
        }
    }     

    public InputStream renderAsStream(S_LibraryObject lo, Hashtable options) throws IfsException
    {
        InputStream in = null;
        
        try
        {
            Localizer localizer = m_Session.getLocalizer();
            String charEncoding = localizer.getCharEncoding(); 

            if(options != null)
            {
                Object ob = options.get(CHAR_ENCODING);
                if((ob != null) && (ob instanceof String))
                    charEncoding = (String)ob;
            }

            String s = renderAsString(lo, options);
            // An unknown encoding name raises UnsupportedEncodingException, which the catch below
            // turns into 12401.
            byte[] buffer = s.getBytes(charEncoding); // converts to bytes using the chosen encoding
            in = new ByteArrayInputStream(buffer);
        }
        catch (Exception e)
        {
           // IfsExceptions from renderAsString are rewrapped here as well.
           throw new IfsException(12401, e);
        }
        return in;
    }
    
    public Reader renderAsReader(S_LibraryObject lo, Hashtable options) throws IfsException
    {
        Reader reader = null;
        
        try
        {
            String s = renderAsString(lo, options);
            // No encoding applies here; the characters of the built text are handed out as they
            // are.
            reader = new StringReader(s);
        }
        catch(Exception e)
        {
            throw new IfsException(12402, e);
        }

        return reader;
    }

    private String renderAsString(S_LibraryObject lo, Hashtable options) throws IfsException
    {
        boolean suppressIds = false;
        if (options != null)
        {
            Object obj = options.get(SUPPRESS_IDS);
            // Only a Boolean turns suppression on; a missing value or any other type leaves it
            // false.
            if ((obj != null) && (obj instanceof Boolean))
                suppressIds = ((Boolean)obj).booleanValue();
        }

        // For id 42, class Document and a single NAME attribute "a", the result is "#
        // SimpleTextRenderer\nID=:42\nCLASSNAME=Document\nNAME=a\n".
        StringBuffer buffer = new StringBuffer();
        buffer.append("# SimpleTextRenderer\n");
        
        Long ID = lo.getId();
        AttributeValue av = AttributeValue.newAttributeValue(ID);
        String delimitedId = suppressIds ? "suppressed" : ":" + ID;
        buffer.append("ID=" + delimitedId + "\n");

        String csn = lo.getClassName();
        buffer.append("CLASSNAME=" + csn + "\n");

        S_ClassObject classObject = lo.getClassObject(); 
        S_Attribute[] classAttrs = classObject.getEffectiveClassAttributes();
        // A null attribute array is treated as empty, so only the header, ID and CLASSNAME lines
        // are written.
        int cnt = classAttrs == null ? 0 : classAttrs.length;
        for (int i = 0; i < cnt; i++)
        {
            S_Attribute classAttr = classAttrs[i];
            int datatype = classAttr.getDatatype();
            String attrName = classAttr.getName();
            String stringValue;
            av = lo.getAttribute(attrName);
                
            // Array datatypes are checked first, then single object references, and every other
            // datatype is written through getString.
            if (Attribute.attributeDataTypeIsArrayType(datatype))
                stringValue = handleArray(av, classAttr, suppressIds);
            else if (Attribute.attributeDataTypeIsObjectType(datatype))
            {
                // Suppression takes precedence: even a null reference is written as "suppressed".
                if (suppressIds)
                    stringValue = "suppressed";
                else
                {
                    S_LibraryObject l = (S_LibraryObject)av.getObject(m_Session);
                    // A reference to an object is written as a colon followed by its id, matching
                    // the ID line. A missing reference is written as "null".
                    stringValue = (l != null) ? (":" + l.getId()) : "null";
                }
            }    
            else
                stringValue = av.getString(m_Session);

            buffer.append(attrName + "=" + stringValue + "\n");
        }
        
        return buffer.toString();
    }
       
    /**
     * Joins the elements with commas. A null array or null element is written as "null", even when
     * suppressing. References to ids 5, none and 7 give ":5,null,:7", or
     * "suppressed,null,suppressed" when suppressing.
     */
    private String handleArray(AttributeValue av, S_Attribute subClassAttr, boolean suppressIds) throws IfsException
    {
        // The cast requires the attribute value to come back as an Object array; any other value
        // throws ClassCastException.
        Object[] array = (Object[])av.getObject(m_Session);
        StringBuffer buffer = new StringBuffer(100);
        int datatype = subClassAttr.getDatatype();

        if (array != null)
        {
            for (int ii = 0; ii < array.length; ii++)
            {
                if (ii != 0) buffer.append(",");
                if (array[ii] == null)
                    buffer.append("null");
                else if (Attribute.attributeDataTypeIsObjectType(datatype))
                {
                    // libraryobject; just record the id as a foreign key.
                    if (suppressIds)
                        buffer.append("suppressed");
                    else
                    {
                        S_LibraryObject lo = (S_LibraryObject)array[ii];
                        buffer.append(":");
                        buffer.append(lo.getId());
                    }
                }
                else
                    buffer.append(array[ii].toString());
            }    
        }
        else
            buffer.append("null");
            
        return buffer.toString();
    }
}
