package oracle.ifs.search;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * A folder qualification is used to limit searches to all folders or
 * folder subtrees, or to pick up specific objects in a folder's subtree.
 *
 * @see SearchQualification
 */
public class FolderRestrictQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;	
    private static String QUALIFIER_NAME = "Folder Restriction Qualifier";

    protected static String INCLUSION_CLASS = "FOLDERRELATIONSHIP";
    protected static String BASE_INCLUSION_CLASS = "RELATIONSHIP";

    protected String m_Class;
    /**
     * Not serialized; m_StartFolderId carries the folder identity across serialization.
     */
    protected transient Folder m_StartFolder;
    /**
     * The start folder is held either as an attribute value or as a folder plus its id; each
     * setter clears the other form.
     */
    protected Long m_StartFolderId;
    protected AttributeValue m_StartFolderAttributeValue;
    protected Integer m_MaxLevels = null;

    public void setSearchClassname( String className )
    {
        m_Class = className;
    }

    public String getSearchClassname()
    {
        return m_Class;
    }

    /**
     * Sets the starting folder for the search to the folder specified
     * by the folder id given as a string
     * @param value    id of starting folder
     * @exception IfsException  Thrown if the value is not provided or is not a number
     */
    public void setStartFolder( String value ) throws IfsException
    {
        if( value == null )
            throw new IfsException( 22002, new Object[] { QUALIFIER_NAME } );

        try
        {
            // The string must parse as a Long: "42" is accepted, while "4.2" or " 42" is rejected
            // with error 22100 and the parse exception as cause.
            Long id = new Long( value );
            m_StartFolderAttributeValue = AttributeValue.newAttributeValue( id, 11 );
            // Folder and id are cleared so resolveStartFolder loads the folder again from the new
            // value.
            m_StartFolder = null;
            m_StartFolderId = null;
        }
        catch( Exception e )
        {
            throw new IfsException( 22100,
                                    new Object[] { value, Attribute.toDataTypeLabel( 8 ) }, e );
        }
    }

    /**
     * Sets the starting folder for the search to the folder specified
     * by the attribute value
     * @param av    value of starting folder
     * @exception IfsException  Thrown if the value is not provided
     */
    public void setStartFolder( AttributeValue av ) throws IfsException
    {
        if( av == null )
            throw new IfsException( 22002, new Object[] { QUALIFIER_NAME } );
        m_StartFolder = null;
        m_StartFolderId = null;
        m_StartFolderAttributeValue = av;
    }

    /**
     * Sets the starting folder for the search to the specified folder object
     * @param folder    The folder object where the search starts
     * @exception IfsException  Thrown if the folder object provided is null
     */
    public void setStartFolder( Folder folder ) throws IfsException
    {
        if( folder == null )
            throw new IfsException( 22002, new Object[] { QUALIFIER_NAME } );
        m_StartFolder = folder;
        // The id is taken now so getStartFolderId and getStartingFolder need no resolving.
        m_StartFolderId = folder.getId();
        m_StartFolderAttributeValue = null;
    }

    /**
     * Accessor method: returns the internal representation of the folder id,
     * either the actual folder identifier value set by a previous call to
     * {@link #setStartFolder String},  or a previously cached {@link Folder Folder object}.
     *
     */
    public String getStartFolder()
    {
        String s = null;
        try
        {
            // The stored folder id wins over the attribute value; null is returned when neither is
            // set or the conversion fails.
            if ( m_StartFolderId != null )
                s = m_StartFolderId.toString();
            else if ( m_StartFolderAttributeValue != null )
                s = m_StartFolderAttributeValue.getString( null );
        }
        catch( IfsException e )
        {
            s = null;
        }
        return s;
    }

    /**
     * Returns the starting folder of the folder restriction,
     * or <code>null</code> if its id is not known.
     * @param session session that will be used to retrieve the object
     * @exception IfsException  thrown by server if folder does not exist
     */
    public Folder getStartingFolder( LibrarySession session ) throws IfsException
    {
        Folder folder = null;
        // Without a resolved id this returns null rather than resolving; the folder is fetched
        // through the session on every call, not taken from m_StartFolder.
        if( m_StartFolderId != null )
            folder = (Folder) session.getPublicObject( m_StartFolderId );
        return folder;
    }

    /**
     * Returns the id of the starting folder, or <code>null</code> if not resolved.
     */
    public Long getStartFolderId() throws IfsException
    {
        return m_StartFolderId;
    }

    /**
     * Resolves the starting folder from its attribute value if its id is not yet known.
     */
    protected void resolveStartFolder( LibrarySession session )
    throws IfsException
    {
        // Once the id is known the call does nothing, so it may be repeated.
        if( m_StartFolderId == null )
        {
            if( m_StartFolderAttributeValue ==null )
                throw new IfsException( 22002,
                                        new Object[] { QUALIFIER_NAME },
                                        session );
            PublicObject po
            = m_StartFolderAttributeValue.getPublicObject( session );
            // A null object also fails this test and is reported as error 19003.
            if( !(po instanceof Folder) )
                throw new IfsException( 19003,
                                        new Object[] {"FOLDER"},
                                        session );
            m_StartFolder = (Folder)po;
            m_StartFolderId = po.getId();
            // After resolving, the folder form is the only one kept.
            m_StartFolderAttributeValue = null;
        }
        return;
    }

    /**
     * <p>Sets the maximum number of levels to be descended in the folder tree.
     * <p>To limit the search to a single folder, use <code>setMaxLevels( 1 )</code>.
     * To search an entire folder subtree, use <code>setMaxLevels( 0 )</code>
     * or leave this method call out altogether.
     * @param maxlvl  number of levels to be descended. A value of 0 is
     * interpreted as "search all levels," and a value of 1 is interpreted
     * as "search only one level".
     */
    public void setMaxLevels( int maxlvl ) throws IfsException
    {
        // Zero and negative values are stored as null, meaning all levels; e.g. setMaxLevels(-3)
        // makes getMaxLevels return 0.
        m_MaxLevels = (maxlvl<1?null:new Integer(maxlvl));
    }

    /**
     * Determine the number of folder levels to search.
     * @return The number of folder levels to search; 0 means all levels
     */
    public int getMaxLevels()
    {
        return (m_MaxLevels==null?0:m_MaxLevels.intValue());
    }

    /**
     * <p>Sets whether the search descends into all levels.
     * <p>If true is specified, the maximum level is set to 0; i.e. the entire subtree is searched.
     * <p>If false is specified, the maximum level is set to 1; i.e. one level is searched.
     * @param multiLevel <CODE>true</CODE> indicates the full subtree should be searched.
     *                               <CODE>false</CODE> indicates that a single level only should be searched.
     */
    public void setMultiLevel( boolean multiLevel ) throws IfsException
    {
        int maxlvl = ( multiLevel ? 0 : 1 );
        // True stores 0 rather than null; getMaxLevels and isMultiLevel treat both alike.
        m_MaxLevels = new Integer( maxlvl );
    }

    /**
     * Indicate whether the search goes beyond a single level.  Equivalent to getMaxLevels != 1.
     * @return <CODE>true</CODE> indicates that more than a single level is searched.
     *            <CODE>false</CODE> indicates that a single level only is searched.
     */
    public boolean isMultiLevel()
    {
        int level = (m_MaxLevels==null?0:m_MaxLevels.intValue());
        // Both null and 0 mean all levels, so only exactly 1 is single-level; e.g. 3 counts as
        // multi-level.
        return (level!=1);
    }

    protected boolean isLateBound()
    {
        return false;
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitFRQualifier( this );
    }
}



// end of FolderRestrictQualification
