/*
 * Collects the creation options for a public object in plain fields that the setters fill, then
 * maps them onto the base definition's system options and LOCKSTATE attribute. resolve writes the
 * fields out and unresolve reads them back, so callers must finish setting values before resolve
 * runs. Category definitions live in a Vector that is created on first use. The folder-to-add
 * option skips the fields and is stored directly as a system option. The session comes from the
 * constructor or, failing that, from the securing object.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 *  Specialized class containing the definition used to create publicobjects.
 *  A PublicObjectDefinition is a PublicObject without an ID value.
 *
 *  <p>
 *  <b>System Options:</b><br>
 *  The following system options are assigned based on the getter/setter methods, prefaced by "set".
 *  <ul>
 *  <li><b>CategoryDef:</b> CategoryDefinition[] - Array of category definitions.<br>
 *  <li><b>SecuringPublicObject:</b> PublicObject - A PublicObject to securitize to.<br>
 *  <li><b>CreateDate:</b> Date - Object creation date.<br>
 *  <li><b>KeepLastModifyDate:</b> boolean - Retain object's Last Modify Date.<br>
 *  <li><b>LastModifyDate:</b> Date - Last object modification date.<br>
 *  <li><b>FreeIfLastFolderRef:</b> boolean - Free the object if its last folder reference is removed.<br>
 *  <li><b>FolderAdd:</b> Folder - Folder to immediately add the object to.<br>
 *  </ul>
 *  <p>
 *  <b>Attributes</b>
 *  <ul>
 *  <li>LOCKSTATE
 *  </ul>
 *
 *  @see LibraryObjectDefinition
 */
public class PublicObjectDefinition extends LibraryObjectDefinition
{
	////////////////////////////////////////////////////////////////////
	//  Constants

	private static final String DESCRIPTION_ATTR = "DESCRIPTION";
	private static final String ADMINGROUP_ATTR  = "ADMINISTRATIONGROUP";

	////////////////////////////////////////////////////////////////////
	//  Data members

	protected java.util.Vector m_CategoryDefs;
	/**
	 * Null means never set, so resolve writes no option. A null-valued AttributeValue means
	 * explicitly cleared, and resolve still sends it.
	 */
	protected AttributeValue   m_SecuringPublicObject;
	protected boolean          m_KeepLastModifyDateOption;
	/**
	 * If both lock flags are true, resolve writes LOCKSTATE twice, and the unlock value wins
	 * because it is written last.
	 */
	protected boolean          m_LockForSession;
	protected boolean          m_UnlockForSession;
	protected boolean          m_FreeIfLastFolderReference;
	protected java.util.Date   m_ExplicitCreateDate;
	protected java.util.Date   m_ExplicitLastModifyDate;

	////////////////////////////////////////////////////////////////////
	//  Constructors
	
	/**
	 *  Default Constructor.
	 *
	 *  @exception IfsException
	 */
	public PublicObjectDefinition() throws IfsException
	{
		super();
	}
	
	/**
	 *  Construct an PublicObjectDefinition.
	 *  Associates this object with the specified session.
	 *
	 *  @param session a valid LibrarySession to associate with this PublicObjectDefinition
	 *  @exception IfsException
	 */
	public PublicObjectDefinition( LibrarySession session) throws IfsException
	{
		this();
		m_Session = session;
	}

	////////////////////////////////////////////////////////////////////
	//  Get/Set methods

	public void addCategoryDefinition( CategoryDefinition def) throws IfsException
	{
		ensureCategoryVector();
		m_CategoryDefs.addElement( def);
	}
	/**
	 * An out-of-range index is silently ignored; for example, index 2 on a two-element vector
	 * removes nothing.
	 */
	public void removeCategoryDefinition( int index)
	{
		ensureCategoryVector();
		if( index >= 0 && index < m_CategoryDefs.size())
			m_CategoryDefs.removeElementAt( index);
	}
	public CategoryDefinition[] getCategoryDefinitions() throws IfsException
	{
		CategoryDefinition def = null;
		ensureCategoryVector();
		// Returns null, not an empty array, when no categories were added.
		return vectorToCategoryDefinitionArray( m_CategoryDefs);
	}

	public void setKeepLastModifyDateOption( boolean option) throws IfsException
	{
		m_KeepLastModifyDateOption = option;
	}
	public boolean getKeepLastModifyDateOption() throws IfsException
	{
		return m_KeepLastModifyDateOption;
	}
	
	public void setExplicitCreateDate( java.util.Date createDate) throws IfsException
	{
		m_ExplicitCreateDate = createDate;
	}
	public java.util.Date getExplicitCreateDate() throws IfsException
	{
		return m_ExplicitCreateDate;
	}
	
	public void setExplicitLastModifyDate( java.util.Date modDate) throws IfsException
	{
		m_ExplicitLastModifyDate = modDate;
	}
	public java.util.Date getExplicitLastModifyDate() throws IfsException
	{
		return m_ExplicitLastModifyDate;
	}
	
	public void setLockForSessionOption( boolean option) throws IfsException
	{
		m_LockForSession = option;
	}
	public boolean getLockForSessionOption() throws IfsException
	{
		return m_LockForSession;
	}

	public void setFreeIfLastFolderReferenceOption( boolean option) throws IfsException
	{
		m_FreeIfLastFolderReference = option;
	}
	public boolean getFreeIfLastFolderReferenceOption() throws IfsException
	{
		return m_FreeIfLastFolderReference;
	}

	public void setUnlockForSessionOption( boolean option) throws IfsException
	{
		m_UnlockForSession = option;
	}
	public boolean getUnlockForSessionOption() throws IfsException
	{
		return m_UnlockForSession;
	}

	public void setSecuringPublicObject( PublicObject obj) throws IfsException
	{
		if( obj != null)
		{
			m_SecuringPublicObject = AttributeValue.newAttributeValue( obj);
			// The session is borrowed from the object only when none is set, so a session passed
			// to the constructor is kept.
			if( m_Session == null)
			{
				m_Session = obj.getSession();
			}
		}
		else
		{
			// 11 is the public object attribute type
			m_SecuringPublicObject = AttributeValue.newNullAttributeValue( 11);
		}
	}
	public PublicObject getSecuringPublicObject() throws IfsException
	{
		PublicObject returnValue;
	
		// A field that was never set and an explicitly cleared value both yield null here.
		if( m_SecuringPublicObject == null)
		{
			returnValue = null;
		}
		else
		{
			if( m_SecuringPublicObject.isNullValue())
			{
				returnValue = null;
			}
			else
			{
				returnValue = m_SecuringPublicObject.getPublicObject( m_Session);
			}
		}
	
		return returnValue;
	}
	
	public void setAddToFolderOption( Folder folder) throws IfsException
	{
		// A null folder does nothing, so any earlier FolderAdd option stays in place.
		if( folder != null)
		{
			AttributeValue av = AttributeValue.newAttributeValue( folder);
			setSystemOption( "FolderAdd", av);
		}
	}
	
	/**
	 * Returns the raw stored AttributeValue rather than a Folder, because the option is held only
	 * in the system options and never in a field.
	 */
	public AttributeValue getAddToFolderOption() throws IfsException
	{
		return getSystemOptionAsAttributeValue( "FolderAdd");
	}
	
	////////////////////////////////////////////////////////////////////
	//  Conversion methods

	protected void resolve( LibrarySession sess) throws IfsException
	{
		// The superclass resolves first, so its options and attributes are in place before this
		// class adds its own.
		super.resolve( sess);
		resolveDefinitionVectorSystemOption( m_CategoryDefs, "CategoryDef", sess);

		if( m_SecuringPublicObject != null)
			setSystemOption( "SecuringPublicObject", m_SecuringPublicObject);
		
		// Only true flags are written; a false flag leaves the option absent, which unresolve
		// reads back as false.
		if( m_KeepLastModifyDateOption)
		{
			Boolean b = new Boolean( true);
			setSystemOption( "KeepLastModifyDate", b);			
		}
		if( m_FreeIfLastFolderReference)
		{
			Boolean b = new Boolean( true);
			setSystemOption( "FreeIfLastFolderRef", b);
		}
		// Dates are sent only when set, so a null date adds no CreateDate or LastModifyDate
		// option.
		if( m_ExplicitCreateDate != null)
		{
			AttributeValue av = AttributeValue.newAttributeValue( m_ExplicitCreateDate);
			setSystemOption( "CreateDate", av);
		}
		if( m_ExplicitLastModifyDate != null)
		{
			AttributeValue av = AttributeValue.newAttributeValue( m_ExplicitLastModifyDate);
			setSystemOption( "LastModifyDate", av);
		}
		// Lock state 4 locks for the session, 0 unlocks
		if( m_LockForSession)
		{
			setAttribute( "LOCKSTATE", AttributeValue.newAttributeValue( 4));
		}
		// If lock was also requested, this overwrites the LOCKSTATE value 4 set just above with 0.
		if( m_UnlockForSession)
		{
			setAttribute( "LOCKSTATE", AttributeValue.newAttributeValue( 0));
		}
	}
	
	protected void unresolve( LibrarySession sess) throws IfsException
	{
		super.unresolve( sess);
		// Replaces the whole category vector rather than merging it with categories added earlier.
		m_CategoryDefs = unresolveDefinitionVectorSystemOption( "CategoryDef", sess);
		
		AttributeValue av = (AttributeValue) getSystemOption( "SecuringPublicObject");
		if( av != null)
		{
			// The option is kept only if it resolves to an object; otherwise the field keeps
			// whatever value it had.
			PublicObject po = av.getPublicObject( sess);
			if( po != null)
				m_SecuringPublicObject = av;
		}	
		// A missing date option leaves the existing field value unchanged instead of clearing it.
		av = (AttributeValue) getSystemOption( "CreateDate");
		if( av != null)
			m_ExplicitCreateDate = av.getDate( sess);
		av = (AttributeValue) getSystemOption( "LastModifyDate");
		if( av != null)
			m_ExplicitLastModifyDate = av.getDate( sess);
		
		// A missing option counts as false, mirroring resolve, which writes only true.
		Boolean b = (Boolean) getSystemOption( "KeepLastModifyDate");
		m_KeepLastModifyDateOption = b == null ? false : b.booleanValue();
		
		b = (Boolean) getSystemOption( "FreeIfLastFolderRef");
		m_FreeIfLastFolderReference = b == null ? false : b.booleanValue();

		av = getAttribute( "LOCKSTATE");
		// Any LOCKSTATE other than 4 or 0, or no attribute at all, clears both lock flags.
		if( av != null && av.getInteger( sess) == 4)
			m_LockForSession = true;
		else
			m_LockForSession = false;

		if( av != null && av.getInteger( sess) == 0)
			m_UnlockForSession = true;
		else
			m_UnlockForSession = false;
	}

	////////////////////////////////////////////////////////////////////
	//  Helper methods

	private void ensureCategoryVector()
	{
		if( m_CategoryDefs == null)
			m_CategoryDefs = new java.util.Vector();
	}
	/**
	 * Element order is kept by copyInto. An empty or null vector gives null, for example size 0
	 * leads to array staying null.
	 */
	private CategoryDefinition[] vectorToCategoryDefinitionArray( java.util.Vector vector)
	{
		CategoryDefinition[] array = null;
		int size = vector == null ? 0 : vector.size();
		if( size > 0)
		{
			array = new CategoryDefinition[size];
			vector.copyInto( array);
		}
		return array;
	}
}
