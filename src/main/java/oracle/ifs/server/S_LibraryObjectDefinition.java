/*
 * Collects what is needed to describe a library object: a class id, user-set, system-set and
 * reference attributes, named options and system options, each kept in its own Hashtable created
 * on first write. The attribute setters and getters upper-case names. Reads check system-set
 * attributes before user-set ones, so a system-set value shadows a user-set one of the same name.
 * Passing a null value to any setter removes the entry. getBeanDefinition builds a bean
 * LibraryObjectDefinition by reflection and copies the class object, user-set attributes,
 * reference attributes, options and system options onto it. mergeDefinition overlays another
 * definition onto this one.
 */
package oracle.ifs.server;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ReferenceAttributeValue;

public
class S_LibraryObjectDefinition
implements Cloneable, Serializable
{
	private static final long serialVersionUID = 990900000000L;
	/**
	 * Key used by setName and getName; it is already upper case, so it matches the key the
	 * attribute setters store.
	 */
	public static final String ATTRIBUTE_NAME = "NAME";

	/**
	 * Names for system options; this class stores their values as given and does not interpret
	 * them.
	 */
	public static final String SYSTEMOPTION_FOLDERADD = "FolderAdd";
	public static final String SYSTEMOPTION_CATEGORYDEF = "CategoryDef";
	public static final String SYSTEMOPTION_FAMILYDEF = "FamilyDef";
	public static final String SYSTEMOPTION_VERSIONSERIESDEF = "VersionSeriesDef";
	public static final String SYSTEMOPTION_PUBLICOBJECTDEF = "PublicObjectDef";
	public static final String SYSTEMOPTION_CONTENT_COPY = "ContentCopy";
	public static final String SYSTEMOPTION_CONTENTSTREAM = "ContentStream";
	public static final String SYSTEMOPTION_CONTENTEMPTY = "ContentEmpty";
	public static final String SYSTEMOPTION_CONTENTOBJECTDEF = "ContentObjectDefinition";

	public static final String SYSTEMOPTION_SHAREDCONTENTOBJECT = "SharedContentObject";
	public static final String SYSTEMOPTION_REFERRINGLIBRARYOBJECT = "ReferringLibraryObject";
	public static final String SYSTEMOPTION_NEWREVISIONBASEDON = "NewRevisionBasedOn";
	public static final String SYSTEMOPTION_MEDIA_COLUMNTYPENAME = "MediaColumnTypeName";
	public static final String SYSTEMOPTION_MEDIA = "MediaObject";
	public static final String SYSTEMOPTION_SEARCHSPECIFICATION = "SearchSpecification";
	public static final String SYSTEMOPTION_INITIALSELFCYCLE = "InitialSelfCycle";
	public static final String SYSTEMOPTION_ACES = "Aces";
	public static final String SYSTEMOPTION_SEQUENCEBEFORE = "SequenceBefore";
	public static final String SYSTEMOPTION_SEQUENCEAFTER = "SequenceAfter";
	public static final String SYSTEMOPTION_CONTEXTPREFERENCES = "ContextPreferences";
	public static final String SYSTEMOPTION_LOBPARAMETERS = "LobParameters";
	public static final String SYSTEMOPTION_TEMPLATESPECIFICATION = "TemplateSpec";
	public static final String SYSTEMOPTION_PROPERTYVALUE = "PropertyValue";
	public static final String SYSTEMOPTION_PROPERTYVECTOR = "PropertyVector";
	public static final String SYSTEMOPTION_REMOVEALLPROPERTIES = "RemoveAllProperties";
	public static final String SYSTEMOPTION_INDEXLIST = "Indexes";
	public static final String SYSTEMOPTION_SECURINGPUBLICOBJECT = "SecuringPublicObject";
	public static final String SYSTEMOPTION_FOLDER_DEPTH = "FolderDepth";
	public static final String SYSTEMOPTION_PERMISSIONBUNDLE = "PermissionBundle";
	public static final String SYSTEMOPTION_KEEP_LAST_MODIFY_DATE = "KeepLastModifyDate";
	public static final String SYSTEMOPTION_CREATE_DATE = "CreateDate";
	public static final String SYSTEMOPTION_LAST_MODIFY_DATE = "LastModifyDate";
	public static final String SYSTEMOPTION_FREE_IF_LAST_FOLDER_REFERENCE = "FreeIfLastFolderRef";
	public static final String SYSTEMOPTION_FREE_COORDINATION_OPTION1 = "FreeCoord1";
	public static final String SYSTEMOPTION_FREE_COORDINATION_OPTION2 = "FreeCoord2";
	public static final String SYSTEMOPTION_FREE_COORDINATION_OPTION3 = "FreeCoord3";
	public static final String SYSTEMOPTION_FREE_COORDINATION_OPTION4 = "FreeCoord4";
	public static final String SYSTEMOPTION_UPDATE_COORDINATION_CREATED_CATEGORIES= "UpdateCoordCreatedCategories";
	public static final String SYSTEMOPTION_CREATE_COORDINATION_CONTENTQUOTA_SETTING = "CreateCoordContentQuotaSetting";	
	public static final String SYSTEMOPTION_CHANGE_OWNERSHIP = "ChangeOwnership";
	public static final String SYSTEMOPTION_CONTENTTEXTSTREAM = "ContentTextStream";
	public static final String SYSTEMOPTION_CONTENTTEXTLANGUAGE = "ContentTextLanguage";
	public static final String SYSTEMOPTION_BYPASS_OWNER_UNIQUENESS_CHECK = "BypassOwnerUniquenessCheck";

	/**
	 * Every constructor leaves the id null; only setId assigns it.
	 */
	protected Long m_Id;

	protected Long					m_ClassId;
	/**
	 * User-set attributes keyed by upper-cased name, or a caller's table from the six-argument
	 * constructor whose keys are used as given; null until needed.
	 */
	protected Hashtable				m_Attributes;
	protected Hashtable				m_ReferenceAttributes;
	/**
	 * No constructor fills this, so entries arrive only through the system-set setters or
	 * mergeDefinition.
	 */
	protected Hashtable				m_SystemSetAttributes;

	protected Hashtable		m_SystemOptions;
	protected Hashtable		m_Options;

	/**
	 * When null, constructBeanDefinition fills it from the class object's inherited property and
	 * keeps it for later calls.
	 */
	protected String		m_BeanDefinitionClassPath;



	protected	S_LibraryObjectDefinition()
			throws IfsException
	{
			this( null );
	}



	public		S_LibraryObjectDefinition( Long classid )
			throws IfsException
	{
			m_Id = null;
			m_ClassId = classid;
	}






	/**
	 * The tables are kept by reference, so later writes through this object change the caller's
	 * Hashtables as well.
	 */
	public
	S_LibraryObjectDefinition(		Long	classid,
						Hashtable		attrs,
						Hashtable		refattrs,
						Hashtable		sysoptions,
						Hashtable		options,
						String			beanDefClassPath)
			throws IfsException
	{
			m_Id = null;
			m_ClassId = classid;
			m_Attributes = attrs;
			m_ReferenceAttributes = refattrs;
			m_SystemOptions = sysoptions;
			m_Options = options;
			m_BeanDefinitionClassPath = beanDefClassPath;
	}





	public Long
	getClassId()
			throws IfsException
	{
			return m_ClassId;
	}



	public Long
	getId()
			throws IfsException
	{
			return m_Id;
	}



	public void
	setClassId( Long classid )
			throws IfsException
	{
			m_ClassId = classid;
	}




	public void
	setId( Long id )
			throws IfsException
	{
			m_Id = id;
	}





	/**
	 * Order matters: the bean must exist before its class object and attributes can be set on it.
	 * A failed schema lookup or a class object of the wrong type becomes IfsException 10820.
	 * Tables that were never created are skipped. System-set attributes are not copied by this
	 * method.
	 */
	public LibraryObjectDefinition
	getBeanDefinition( LibrarySession ses )
			throws IfsException
	{
			LibraryObjectDefinition bean_definition;

			bean_definition = constructBeanDefinition( ses );
			try
			{
				ClassObject co = (ClassObject) ses.getSchemaObject( m_ClassId );	
				bean_definition.setClassObject( co );
			}
			catch( Exception e )
			{
				throw new IfsException(10820, e);
			}

			if ( m_Attributes != null )
			{
					Enumeration elements = m_Attributes.elements();
					while( elements.hasMoreElements() )
					{
						AttributeValue val =
							(AttributeValue) elements.nextElement();
						bean_definition.setAttribute( val );
					}
			}


			if ( m_ReferenceAttributes != null )
			{
					Enumeration elements = m_ReferenceAttributes.elements();
					while( elements.hasMoreElements() )
					{
						ReferenceAttributeValue val =
							(ReferenceAttributeValue) elements.nextElement();
						bean_definition.setReferenceAttribute( val );
					}
			}


			if ( m_Options != null )
			{
					// The loop relies on keys() and elements() walking the table in matching order
					// so that each name pairs with its value.
					Enumeration keys = m_Options.keys();
					Enumeration elements = m_Options.elements();
					while( elements.hasMoreElements() )
					{
						String  name = (String) keys.nextElement();
						Object value = elements.nextElement();
						bean_definition.setOption( name, value );
					}
			}


			// Returning here gives the same result as the final return when no system option was
			// ever set.
			if ( m_SystemOptions == null ) return bean_definition;

			Enumeration keys = m_SystemOptions.keys();
			Enumeration elements = m_SystemOptions.elements();
			while( elements.hasMoreElements() )
			{
				String  name = (String) keys.nextElement();
				Object value = elements.nextElement();
				bean_definition.setSystemOption( name, value );
			}

			return bean_definition;
	}





	protected LibraryObjectDefinition
	constructBeanDefinition( LibrarySession ses )
	throws IfsException
	{
			// Example: with no class path, the class object's inherited property
			// IFS.REPOS.LibraryObjectDefinitionClassName supplies the name, and it is cached for
			// the next call.
			if ( m_BeanDefinitionClassPath == null )
			{
				ClassObject co = (ClassObject)
					ses.getSchemaObject( m_ClassId );
				m_BeanDefinitionClassPath = co.getInheritedPropertyValue(
					"IFS.REPOS.LibraryObjectDefinitionClassName" ).getString( ses );
			}

			java.lang.Class defClass;
			LibraryObjectDefinition def = null;

			try
			{
				defClass = Class.forName( m_BeanDefinitionClassPath );
			}
			catch ( java.lang.ClassNotFoundException e )
			{
				throw new IfsException(
					34011, new Object[] {
					m_BeanDefinitionClassPath,
					"{IFS-21001-0-01}"
					});
			}

			// getDeclaredConstructor matches exact parameter types, so the bean class needs a
			// constructor taking precisely the session's runtime class; otherwise detail 03 below
			// is raised.
			Class[] argTypes = new Class[1];
			Object[] initArgs = new Object[1];
			initArgs[0] = ses;
			argTypes[0] = ses.getClass();

			try
			{
				Constructor constructor =
					defClass.getDeclaredConstructor( argTypes );
				def = (LibraryObjectDefinition) constructor.newInstance( initArgs );
			}
			catch ( InvocationTargetException ite )
			{
				// Every reflection failure becomes error 34011 with the class name and its own
				// detail tag: 01 for a missing class through 05 for access.
				throw new IfsException(
					34011, new Object[] {
					m_BeanDefinitionClassPath,
					"{IFS-21001-0-02}"
					});
			}
			catch ( NoSuchMethodException nsme )
			{
				throw new IfsException(
					34011, new Object[] {
					m_BeanDefinitionClassPath,
					"{IFS-21001-0-03}"
					});
			}
			catch ( InstantiationException ie )
			{
				throw new IfsException(
					34011, new Object[] {
					m_BeanDefinitionClassPath,
					"{IFS-21001-0-04}"
					});
			}
			catch ( IllegalAccessException ie )
			{
				throw new IfsException(
					34011, new Object[] {
					m_BeanDefinitionClassPath,
					"{IFS-21001-0-05}"
					});
			}

			return def;
	}





	/**
	 * Routes to the user-set table, so setName and mergeDefinition write user-set attributes.
	 */
	protected void
	setAttribute( String name, AttributeValue value )
	throws IfsException
	{
		setUserSetAttribute( name, value );
	}


	public void
	setUserSetAttribute( String name, AttributeValue value )
	throws IfsException
	{
			// The value is renamed to the upper-cased key so that key and value agree; for example
			// "name" becomes key "NAME". A null name reaches Hashtable with a null key, which
			// throws NullPointerException.
			Hashtable attribs = getAttributesHashtable();
			// Fix up the AttributeValue name to match what is
			// registered in the hashtable
			if (name != null) {
				name = name.toUpperCase();
			}
			if (value != null) {
				value.setName(name);
			}
			setAnyHashedValue( name, value, attribs );
	}



	/**
	 * The value's own name, upper-cased by ensureUpperCaseName, decides the key.
	 */
	public void
	setUserSetAttribute( AttributeValue value )
	throws IfsException
	{
			Hashtable attribs = getAttributesHashtable();
			// Fix up the AttributeValue name to match what is
			// registered in the hashtable
			final String name;
			if (value != null) {
				value.ensureUpperCaseName();
				name = value.getName();
			} else {
				name = null;
			}
			setAnyHashedValue( name, value, attribs );
	}



	/**
	 * Same steps as the user-set variant, but these entries win over user-set ones in getAttribute
	 * and getAttributes.
	 */
	public void
	setSystemSetAttribute( String name, AttributeValue value )
	throws IfsException
	{
			Hashtable attribs = getSystemSetAttributesHashtable();
			// Fix up the AttributeValue name to match what is
			// registered in the hashtable
			if (name != null) {
				name = name.toUpperCase();
			}
			if (value != null) {
				value.setName(name);
			}
			setAnyHashedValue( name, value, attribs );
	}



	public void
	setSystemSetAttribute( AttributeValue value )
	throws IfsException
	{
			Hashtable attribs = getSystemSetAttributesHashtable();
			// Fix up the AttributeValue name to match what is
			// registered in the hashtable
			final String name;
			if (value != null) {
				value.ensureUpperCaseName();
				name = value.getName();
			} else {
				name = null;
			}
			setAnyHashedValue( name, value, attribs );
	}





	/**
	 * Every setter and remover funnels through here: a null value removes the entry and a null
	 * table is ignored. The callers in this class always pass tables created on demand.
	 */
	private void
	setAnyHashedValue( String name, Object value, Hashtable table )
	throws IfsException
	{
			if ( table == null ) return;
		
			if ( value == null )
				table.remove( name );
			else
				table.put( name, value );
	}






	/**
	 * Returning null for a null name or an absent table lets getters run before anything was
	 * stored. Option and reference keys are passed as given, so their lookups are case-sensitive.
	 */
	private Object
	getAnyHashedValue( String name, Hashtable table )
	{
			if ( name == null || table == null ) return null;
			return table.get( name );
	}






	/**
	 * Example: system-set NAME "a" and user-set NAME "b" yields "a"; the user-set value is
	 * consulted only when no system-set one exists.
	 */
	public AttributeValue
	getAttribute( String name )
	throws IfsException
	{
			AttributeValue av = getSystemSetAttribute( name );
			if (av == null)
				av = getUserSetAttribute( name );
			return av;
	}


	public AttributeValue
	getUserSetAttribute( String name )
	throws IfsException
	{
			final String attrkey;
			if (name == null) {
				attrkey = null;
			} else {
				attrkey = name.toUpperCase();
			}
								
			return (AttributeValue) getAnyHashedValue( attrkey, m_Attributes );
	}


	public AttributeValue
	getSystemSetAttribute( String name )
	throws IfsException
	{
			final String attrkey;
			if (name == null) {
				attrkey = null;
			} else {
				attrkey = name.toUpperCase();
			}
								
			return (AttributeValue) getAnyHashedValue( attrkey, m_SystemSetAttributes );
	}








	protected void
	setReferenceAttribute( String name, ReferenceAttributeValue value )
	throws IfsException
	{
			Hashtable refAttribs = getReferenceAttributesHashtable();
			setAnyHashedValue( name, value, refAttribs );
	}






	/**
	 * The key is the value's own name, not upper-cased. A nameless value fails with IfsException
	 * 10416 before any table is touched.
	 */
	public void
	setReferenceAttribute( ReferenceAttributeValue value )
	throws IfsException
	{
			String name = value.getName();
			if ( name == null )
				throw new IfsException( 10416 );
			Hashtable refAttribs = getReferenceAttributesHashtable();
			setAnyHashedValue( name, value, refAttribs );
	}







	public ReferenceAttributeValue
	getReferenceAttribute( String name )
	{
			return (ReferenceAttributeValue)
				getAnyHashedValue( name, m_ReferenceAttributes );
	}






	/**
	 * Returns null, not an empty array, when no reference attribute was ever stored; element order
	 * follows the table's enumeration.
	 */
	public ReferenceAttributeValue[]
	getReferenceAttributes()
	throws IfsException
	{
			ReferenceAttributeValue[] ravs = null;

			if ( m_ReferenceAttributes != null )
			{
				ravs = new ReferenceAttributeValue[
					m_ReferenceAttributes.size() ];

				Enumeration vals = m_ReferenceAttributes.elements();
				int i = 0;
				while(vals.hasMoreElements())
					ravs[i++] = (ReferenceAttributeValue)vals.nextElement();
			}

			return ravs;
	}









	protected void
	removeReferenceAttribute(String name)
	throws IfsException
	{
			Hashtable h = getReferenceAttributesHashtable();
			setAnyHashedValue( name, null, h );
	}







	public void
	setSystemOption( String name, Object value )
	throws IfsException
	{
			Hashtable h = getSystemOptionsHashtable();
			setAnyHashedValue( name, value, h );
	}







	public Object
	getSystemOption( String name )
	throws IfsException
	{
			return getAnyHashedValue( name, m_SystemOptions );
	}







	public void
	setOption( String name, Object value )
	throws IfsException
	{
			Hashtable h = getOptionsHashtable();
			setAnyHashedValue( name, value, h );
	}







	public Object
	getOption( String name )
	throws IfsException
	{
			return getAnyHashedValue( name, m_Options );
	}










	/**
	 * Converts with a null server session. Any exception, including a failed cast, yields null,
	 * the same as a missing attribute.
	 */
	protected String
	getStringAttribute( String name )
	{
		String val = null;
		try
		{
			AttributeValue av = getAttribute( name );
			if ( av != null )
				val = av.getString( (S_LibrarySession) null );
		}
		catch( Exception e )
		{
			// not expected to reach here
			val = null;
		}
		return val;
	}






	protected Long
	getLongAttribute( String name )
	{
		Long val = null;
		try
		{
			AttributeValue av = getAttribute( name );
			if ( av != null )
				val = av.getLongObject( (S_LibrarySession) null );
		}
		catch( Exception e )
		{
			// not expected to reach here
			val = null;
		}
		return val;
	}






	protected Boolean
	getBooleanAttribute( String name )
	{
		Boolean val = null;
		try
		{
			AttributeValue av = getAttribute( name );
			if ( av != null )
				val = av.getBooleanObject( (S_LibrarySession) null );
		}
		catch( Exception e )
		{
			// not expected to reach here
			val = null;
		}
		return val;
	}






	/**
	 * Wraps the string and stores it as the user-set NAME attribute.
	 */
	protected void
	setName( String name )
	throws IfsException
	{
		AttributeValue av = AttributeValue.newAttributeValue( name );
		setAttribute( ATTRIBUTE_NAME, av );
	}







	protected String
	getName()
	{
		return getStringAttribute( ATTRIBUTE_NAME );
	}







	/**
	 * Names are used as given, so callers must pass the upper-cased key to remove entries stored
	 * by the setters.
	 */
	public void
	removeAttribute(String name)
	throws IfsException
	{
			removeUserSetAttribute( name );
			removeSystemSetAttribute( name );
	}


	public void
	removeUserSetAttribute(String name)
	throws IfsException
	{
			Hashtable h = getAttributesHashtable();
			setAnyHashedValue( name, null, h );
	}


	public void
	removeSystemSetAttribute(String name)
	throws IfsException
	{
			Hashtable h = getSystemSetAttributesHashtable();
			setAnyHashedValue( name, null, h );
	}








	/**
	 * The table is created if absent, so hashtableToArray always receives a table.
	 */
	public AttributeValue[]
	getUserSetAttributes()
	throws IfsException
	{
			Hashtable h = getAttributesHashtable();
			return AttributeValue.hashtableToArray( h );
	}


	public AttributeValue[]
	getSystemSetAttributes()
	throws IfsException
	{
			Hashtable h = getSystemSetAttributesHashtable();
			return AttributeValue.hashtableToArray( h );
	}


	/**
	 * Works on a shallow clone of the user-set table so that m_Attributes is left untouched.
	 * System-set entries then overwrite same-named ones, matching getAttribute's precedence.
	 * Without user-set attributes the system-set table is used directly.
	 */
	public AttributeValue[]
	getAttributes()
	throws IfsException
	{
			Hashtable h;
			if ( m_Attributes != null )
			{
				h = (Hashtable) m_Attributes.clone();
				Hashtable systemh = getSystemSetAttributesHashtable();
				Enumeration e;
				AttributeValue av;
				e = systemh.elements();
				while ( e.hasMoreElements() )
				{
					av = (AttributeValue) e.nextElement();
					setAnyHashedValue( av.getName(), av, h );
				}
			}
			else
			{
				h = getSystemSetAttributesHashtable();
			}
			return AttributeValue.hashtableToArray( h );
	}












	public void
	removeOption( String name )
	throws IfsException
	{
			Hashtable h = getOptionsHashtable();
			setAnyHashedValue( name, null, h );
	}








	public void
	removeSystemOption( String name )	
	throws IfsException
	{
			Hashtable h = getSystemOptionsHashtable();
			setAnyHashedValue( name, null, h );
	}






	/**
	 * These reference hooks have empty bodies here, so calling them changes nothing in this
	 * definition.
	 */
	public void
	addReferencedSchemaObject( Long id )
	throws IfsException
	{
	}






	public void
	addReferencedSystemObject( Long id )
	throws IfsException
	{
	}






	public void
	addReferencedPublicObject( Long id )
	throws IfsException
	{
	}






	public void
	addReferencedDirectoryObject( Long id )
	throws IfsException
	{
	}





	/**
	 * Overlay order: the class id only when def's is non-null, then user-set, system-set and
	 * reference attributes, options, then system options. Entries from def replace same-named ones
	 * here, and entries def lacks are kept. Values are shared with def, not copied.
	 */
	public void
	mergeDefinition( S_LibraryObjectDefinition def )
	throws IfsException
	{
			if ( def == null ) return;
			
			Long mergedClassid = def.getClassId();
			if ( mergedClassid != null )
				m_ClassId = mergedClassid;
			
			Enumeration keys;
			Enumeration e;
			String s;
			if ( def.m_Attributes != null )
			{
				keys = def.m_Attributes.keys();
				e = def.m_Attributes.elements();
				while ( e.hasMoreElements() )
				{
					s = (String) keys.nextElement();
					AttributeValue av = (AttributeValue) e.nextElement();
					// setAttribute upper-cases the key and calls setName on this AttributeValue,
					// which is the same object def still holds.
					setAttribute( s, av );
				}
			}
			
			if ( def.m_SystemSetAttributes != null )
			{
				keys = def.m_SystemSetAttributes.keys();
				e = def.m_SystemSetAttributes.elements();
				while ( e.hasMoreElements() )
				{
					s = (String) keys.nextElement();
					AttributeValue av = (AttributeValue) e.nextElement();
					setSystemSetAttribute( s, av );
				}
			}
			
			if ( def.m_ReferenceAttributes != null )
			{
				e = def.m_ReferenceAttributes.elements();
				while ( e.hasMoreElements() )
				{
					ReferenceAttributeValue rav = (ReferenceAttributeValue)e.nextElement();
					setReferenceAttribute( rav );
				}
			}
			
			Object o;
			if ( def.m_Options != null )
			{
				keys = def.m_Options.keys();
				e = def.m_Options.elements();
				while ( e.hasMoreElements() )
				{
					s = (String) keys.nextElement();
					o = e.nextElement();
					setOption( s, o );
				}
			}
			
			// With no system options in def there is nothing left to merge.
			if ( def.m_SystemOptions == null ) return;
			keys = def.m_SystemOptions.keys();
			e = def.m_SystemOptions.elements();
			while ( e.hasMoreElements() )
			{
				s = (String) keys.nextElement();
				o = e.nextElement();
				setSystemOption( s, o );
			}
	}











	/**
	 * Each table is created on first use; the capacities 20, 10 and 5 only size the initial
	 * tables.
	 */
	private Hashtable
	 getAttributesHashtable()
	{
		if ( m_Attributes == null )
			m_Attributes = new Hashtable( 20 );
		return m_Attributes;
	}

	private Hashtable
	 getSystemSetAttributesHashtable()
	{
		if ( m_SystemSetAttributes == null )
			m_SystemSetAttributes = new Hashtable( 10 );
		return m_SystemSetAttributes;
	}


	private final Hashtable
	 getReferenceAttributesHashtable()
	{

		if ( m_ReferenceAttributes == null )
			m_ReferenceAttributes = new Hashtable( 5 );
		return m_ReferenceAttributes;
	}


	private final Hashtable
	 getOptionsHashtable()
	{

		if ( m_Options == null )
			m_Options = new Hashtable( 5 );
		return m_Options;
	}


	private final Hashtable
	 getSystemOptionsHashtable()
	{

		if ( m_SystemOptions == null )
			m_SystemOptions = new Hashtable( 5 );
		return m_SystemOptions;
	}


}
