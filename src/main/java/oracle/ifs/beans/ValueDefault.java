package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * ValueDefault holds a description and a ValueDefaultPropertyBundle that
 * carries its value.
 */
public class ValueDefault extends TieSchemaObject
{
    public static final String CLASS_NAME = "VALUEDEFAULT";

    /**
     * These names are upper case because the getters look them up with
     * getAttributeByUpperCaseName.
     */
    public static final String DESCRIPTION_ATTRIBUTE               = "DESCRIPTION";
    public static final String VALUEDEFAULTPROPERTYBUNDLE_ATTRIBUTE        = "VALUEDEFAULTPROPERTYBUNDLE";
    public static final String UNIQUENAME_ATTRIBUTE                = "UNIQUENAME";

    protected ValueDefault(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
           throws IfsException
    {
        super(session, objectId, classId, data);
    }

    /**
     * Sets the description of this ValueDefault.
     * 
     * @param description Specify the description of this ValueDefault.
     * @exception IfsException.
     */
    public final void setDescription(String description)
            throws IfsException
    {
        // Wraps the string in an AttributeValue; getDescription reads the same DESCRIPTION
        // attribute back as a string.
        AttributeValue av = AttributeValue.newAttributeValue(description);
        setAttribute(DESCRIPTION_ATTRIBUTE,av);
    }

    /**
     * Returns the description value for this Value Default as a string.
     *
     * @return the description value for this Value Default as a string.
     * @exception IfsException.
     */
    public final String getDescription()
            throws IfsException
    {
        AttributeValue av = getAttributeByUpperCaseName(DESCRIPTION_ATTRIBUTE);
        String s = av.getString(m_Session);
        return s;
    }

    /**
     * Set the ValueDefaultPropertyBundle that is contained by this ValueDefault.
     *
     * @param bundle the ValueDefaultPropertyBundle to set
     * @exception IfsException
     */
    public final void setValueDefaultPropertyBundle(ValueDefaultPropertyBundle bundle)
            throws IfsException
    {
        // Stores the bundle in the VALUEDEFAULTPROPERTYBUNDLE attribute; getPropertyValue reads
        // through whichever bundle is set here.
        AttributeValue av = AttributeValue.newAttributeValue(bundle);
        setAttribute(VALUEDEFAULTPROPERTYBUNDLE_ATTRIBUTE,av);
    }

    /**
     * Returns the ValueDefaultPropertyBundle that is contained by this ValueDefault.
     *
     * @return the contained ValueDefaultPropertyBundle
     * @exception IfsException.
     */
    public final ValueDefaultPropertyBundle getValueDefaultPropertyBundle()
            throws IfsException
    {
        AttributeValue av = getAttributeByUpperCaseName(VALUEDEFAULTPROPERTYBUNDLE_ATTRIBUTE);
        // The cast requires the stored public object to be a ValueDefaultPropertyBundle; any other
        // type throws ClassCastException.
        ValueDefaultPropertyBundle bundle = (ValueDefaultPropertyBundle) av.getPublicObject(m_Session);
        return bundle;
    }

    /**
     * Get the property value from the contained ValueDefaultPropertyBundle.
     *
     * @return the property value, or null if there is no ValueDefaultPropertyBundle.
     * @exception IfsException.
     */
    public final AttributeValue getPropertyValue()
            throws IfsException
    {
        AttributeValue av = null;
        ValueDefaultPropertyBundle bundle = getValueDefaultPropertyBundle();
        // A missing bundle gives null instead of an exception, so callers of getPropertyValue must
        // handle null.
        if( bundle != null )
            av = bundle.getPropertyValue();
        return av;
    }

    /**
     * INTERNAL
     */
    protected static ValueDefault constructValueDefault(LibrarySession sess,S_LibraryObjectData data)
            throws IfsException
    {
        // The session resolves the data to a library object; the cast assumes a ValueDefault and
        // otherwise throws ClassCastException.
        return (ValueDefault)sess.getLibraryObject(data);
    }
}
