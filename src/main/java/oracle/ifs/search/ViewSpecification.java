package oracle.ifs.search;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryObject;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * The ViewSpecification describes a view to be created on the library server.
 * It contains the select list, the search specification, and the name of the view.
 */
public class ViewSpecification implements Serializable
{
    /**
     * Constructs and initializes a ViewSpecification using the specified name and search specification.
     * <p>@param viewName java.lang.String
     * <p>@param sp a SearchSpecification
     */
    public ViewSpecification(String viewName, SearchSpecification sp)
        throws IfsException
    {
        setViewName(viewName);
        setSearchSpecification(sp);
    }

    /**
     * Constructs and initializes a ViewSpecification using the specified name and search specification.
     * <p>@param viewName java.lang.String
     * <p>@param sp a SearchSpecification
     * <p>@param repView if true, an existing view with the specified name
     *        will be replaced with the contents of this ViewSpecification.
     */
    public ViewSpecification(String viewName, SearchSpecification sp, boolean repView)
        throws IfsException
    {
        // Replacement defaults to false unless this constructor sets it.
        this(viewName, sp);

        replaceView(repView);
    }

    /**
     * Adds the specified class to the select list, using the attribute names as aliases.
     * <p>The class name and attributes are validated as they are added to the view.
     * <p>
     * @param sess a LibrarySession for the server connection.
     * @param clsName java.lang.String
     * @param attrs an array of java.lang.String containing the names of attributes to fetch.
     * @see #addClass(LibrarySession, String, String[], String[])
     */
    public void addClass(LibrarySession sess, String clsName, String[] attrs)
        throws IfsException
    {
        addClass(sess, clsName, attrs, null);
    }

    /**
     * Adds the specified class to the select list.
     * <p>The class name and attributes are validated as they are added to the view.
     * <p>
     * @param sess a LibrarySession for the server connection.
     * @param clsName java.lang.String
     * @param attrs an array of java.lang.String containing the names of attributes to fetch.
     * @param aliases an array of java.lang.String containing the names of aliases for the attributes.
     */
    public void addClass(LibrarySession sess, String clsName, String[] attrs, String[] aliases)
        throws IfsException
    {
        // check attribute names
        // Check that the attributes for the class exist.
        // Also check that the attribute names and aliases are not empty.
        int attrLength = attrs==null ? 0 : attrs.length;
        if (clsName == null || attrLength == 0)
        {
            throw new IfsException(22603, new Object[] {"{IFS-22603-0-01}"});
        }

        int aliasLength = aliases==null ? 0 : aliases.length;
        if (aliasLength == 0)
        {
            // By default, alias the same as the attribute name
            aliasLength = attrLength;
            // With no aliases given, the attribute array itself serves as the alias array, so
            // every alias equals its attribute name.
            aliases = attrs;
        }
        // Once given, aliases must pair one to one with attributes. For example, 3 attributes with
        // 2 aliases is rejected.
        if (aliasLength != attrLength)
        {
            throw new IfsException(22603, new Object[] {"{IFS-22603-0-02}"});
        }

        // The class name is resolved through the search's class specification before the lookup,
        // so the attribute checks run against cName. The select list entry is still keyed by
        // clsName exactly as the caller passed it.
        String cName = m_SearchSpec.getSearchClassSpecification().getClass(clsName);

        // Get the class
        Collection col = sess.getClassObjectCollection();
        ClassObject clss = (ClassObject)col.getItems(cName);


        // Arrays to pass to addClass()...
        AttributeValue[] avs = new AttributeValue[attrLength];

        // Validate the class and attribute names.
        // The name of the alias to use is either the attribute name
        // or the corresponding attribute alias.
        for (int i = 0; i < attrLength; ++i)
        {
            // Ensure that there is a non-null attribute name
            if (attrs[i] == null)
            {
                throw new IfsException(22603, new Object[] {"{IFS-22603-0-03}"});
            }

            // Check ID and CLASSID because these are special!
            if (attrs[i].equalsIgnoreCase("ID") ||
                attrs[i].equalsIgnoreCase("CLASSID"))
            {
                // Create a new attribute value based on the standard attribute
                avs[i] = AttributeValue.newAttributeValue(attrs[i]);
            }
            else
            {
                // Locate the attribute for the class
                Attribute       attr = clss.getEffectiveClassAttributes(attrs[i]);
                if (attr == null)
                {
                    // ID and CLASSID skip this lookup. Any other name must be an effective
                    // attribute of the class, or the call fails before anything is added.
                    throw new IfsException(22603, new Object[] {attrs[i], "{IFS-22603-0-04}", cName});
                }

                // Create a new attribute value based on the class attribute
                avs[i] = AttributeValue.newAttributeValue(attr);
            }

            // Specify the alias
            String name = aliases[i]==null ? attrs[i] : aliases[i];
            // A null entry in the aliases array falls back to the attribute name. Only a length
            // mismatch between the two arrays is rejected.
            avs[i].setName(name);
        }

        // Now add the class to the select list.  The validation
        // above will have thrown an exception if there is a problem.
        addClass(clsName, avs);
    }

    /**
     * Returns null if addClass has never succeeded.
     */
    protected Hashtable	getSelectList()
    { return m_SelectList; }

    /**
     * Sets the DirectoryObject that will be used to access the select list.
     * <p>If a DirectoryObject is specified and the LibrarySession is not in
     * administration mode, administration mode is switched on and off again
     * to check that it can be enabled.
     *
     * @see LibrarySession#setAdministrationMode
     */
    public void setDirectoryObject(LibrarySession sess, DirectoryObject dObj)
    throws IfsException
    {
        // May be set to null (indicating the directory object is not set).
        m_DOId = (dObj==null) ? null : dObj.getId();

        // The id is stored before this check, so it stays set even if enabling administration mode
        // throws.
        if (m_DOId != null)
        {
            // Make sure administration mode can be enabled.
            if (!sess.isAdministrationMode())
            {
                // Toggling only happens when the session is not already in administration mode, so
                // the session ends in the mode it started in. A failure to enable throws out of
                // this method.
                sess.setAdministrationMode(true);

                // Restore the previous mode
                sess.setAdministrationMode(false);
            }
        }
    }

    /**
     * Returns the id of the DirectoryObject for the client.
     * <p>@return java.lang.Long
     */
    protected Long  getDirectoryObject()
    { return m_DOId; }

    /**
     * Sets the SearchSpecification object for the client.
     * <p>NOTE: when setting the SearchSpecification,
     * we will make a copy so that any changes the caller makes to the
     * spec object after we return won't affect this ViewSpecification.
     * @param sp a SearchSpecification
     */
    public void setSearchSpecification(SearchSpecification sp)
        throws IfsException
    {
        // A null spec is rejected, so m_SearchSpec is never null after construction.
        if (sp == null)
            throw new IfsException(22604);

        // Make a copy for us.
        // Changes the caller makes below here won't affect us.
        m_SearchSpec = (SearchSpecification)sp.clone();
    }

    /**
     * Returns the SearchSpecification object for the client.
     * <p>@return a SearchSpecification
     */
    public SearchSpecification getSearchSpecification()
    {
        // This returns the internal copy itself, so changes made through it do affect this
        // ViewSpecification.
        return m_SearchSpec;
    }

    /**
     * Sets the name of this view for the server.
     * <p>@param viewName java.lang.String
     */
    public void setViewName(String viewName)
        throws IfsException
    {
        // The name is only checked for null; an empty name is accepted here.
        if(viewName==null)
        {
            throw new IfsException(22601);
        }

        m_ViewName=viewName;
    }

    /**
     * Returns the name of this view for the server.
     * <p>@return java.lang.String
     */
    protected String getViewName()
        throws IfsException
    { return m_ViewName; }

    /**
     * Sets whether existing view of same name should be replaced.
     * @param replace boolean if true, then any old view of same name will be replaced
     */
    public void replaceView(boolean replace)
        throws IfsException
    { m_Replace = replace; }

    /**
     * Returns whether or not an existing similarly named view will be replaced.
     * @return boolean true if it will be replaced
     */
    protected boolean isViewReplaceable()
        throws IfsException
    { return m_Replace; }

    /**
     * Use this method to assign the values for the bind variables in the WHERE clause.
     * Be sure to provide a value for every variable, in its index position.
     */
    public void setBindValues(AttributeValue[] bindVals)
        throws IfsException
    { m_BindValues = bindVals; }

    /**
     * Use this method to get the values for the bind variables in the WHERE clause of the
     * view specification.
     */
    public AttributeValue[] getBindValues()
        throws IfsException
    {
        return m_BindValues;
    }


    public void validate(LibrarySession sess)
    throws IfsException
    {
        DirectoryUser user = sess.getDirectoryUser();
        // The owner defaults to the current user only when no directory object was set. After the
        // first validate it stays set, even if the user changes.
        validateDirectoryObject(user.getId());

        // Now bind the values into the search spec.
        BindValuesInSpecVisitor vis = new BindValuesInSpecVisitor(sess, m_BindValues);
        // Bind values are applied before validation so the spec is checked with its variables
        // filled in. A null m_BindValues is passed as is.
        m_SearchSpec.bindValuesInPlace(vis);

        // finally, validate the spec
        m_SearchSpec.validate(sess);
    }

    // Defaults the directory object to the current user when none was set.
    private void validateDirectoryObject(Long currUser)
    {
        if (m_DOId == null)
            m_DOId = currUser;
    }

    /**
     * Puts the specified attribute values for the class into the select list.
     * <p>NOTE: calling this method again for the same class replaces
     * that class's entry in the select list.
     *
     * @param clsName Name of the class to be added to the select list
     * @param avs An array of attribute values for the select list.
     * <p>@see #addClass(LibrarySession, String, String[], String[])
     */
     private void     addClass(String clsName, AttributeValue[] avs)
    {
        // The select list is created lazily, so it stays null until a class has been added.
        if (m_SelectList == null)
            m_SelectList = new Hashtable();

        // Adding the same clsName again replaces its previous attribute array rather than merging
        // with it.
        m_SelectList.put(clsName, avs);
    }

    protected String               m_ViewName;

    // The owner of this view
    protected Long               m_DOId;

    protected SearchSpecification  m_SearchSpec;
    protected Hashtable 		    m_SelectList;

    // If true, then if a view exists with the same name,
    // it will be replaced by the contents of this ViewSpecification.
    protected boolean              m_Replace = false;

    /**
     * Stays null until setBindValues is called. The array is stored as given, not copied.
     */
    protected AttributeValue[] m_BindValues;

    /**
     * Fixed so that serialized forms stay compatible across builds.
     */
    private static final long serialVersionUID = 990900000000L;
}
