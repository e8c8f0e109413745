/*
 * Holds a snapshot of one library object: its id, class id, attribute array and a flag saying
 * whether every attribute was selected. The constructor stamps the snapshot with a sequence number
 * from the session's service. Each getAttribute looks up the attribute's slot through the class
 * object's data. It then compares the class's attributes sequence number with this stamp and
 * clears the cached attributes when they are stale. If the value is still missing and the snapshot
 * was not fully selected, the session is asked for a fully selected copy and the lookup is
 * repeated on that copy.
 */
package oracle.ifs.server;

import java.io.Serializable;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public
class S_LibraryObjectData
	implements Serializable
{
	private static final long serialVersionUID = 990900000000L;
	protected Long			m_Id;
	protected Long			m_ClassId;
	protected AttributeValue[]	m_Attributes;
	protected boolean		m_FullySelected;
	protected long			m_Rsn;


	public
	S_LibraryObjectData(Long id, Long classid, AttributeValue[] attrs, boolean fullysel, S_LibrarySession ses)
		throws IfsException
	{
		m_Id		= id;
		m_ClassId	= classid;
		m_Attributes	= attrs;
		m_FullySelected = fullysel;
		S_LibraryService serv = ses.getService();
		// This stamp is what getAttribute compares against the class's attributes sequence number
		// to detect a class change made after the snapshot.
		m_Rsn = serv.nextRsn();
	}




	public Long
	getId()
		throws IfsException
	{
			return m_Id;
	}


	public Long
	getClassId()
		throws IfsException
	{
			return m_ClassId;
	}



	public AttributeValue[]
	getAttributes()
		throws IfsException
	{
			// Array clone is shallow, so callers can't replace slots here but do share the
			// AttributeValue objects.
			return m_Attributes.clone();
	}



	public boolean
	isFullySelected()
		throws IfsException
	{
			return m_FullySelected;
	}



	public long
	getRsn()
		throws IfsException
	{
			return m_Rsn;
	}



	public AttributeValue
	getAttribute(String theAttrName, S_LibrarySession ses)
	throws IfsException
	{
			AttributeValue val = null;

			S_ClassObjectData coData = (S_ClassObjectData)
				ses.getLibraryObjectData( m_ClassId, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, false );
			int index = coData.getEffectiveClassAttributeIndex( theAttrName, ses );
			long rsn = coData.getAttributesRsn();
			// Example: snapshot stamped 5 and class attributes stamped 7 means the class changed
			// later, so slot indexes may no longer line up. A value of -1 is treated as stale too.
			if ( rsn == -1 || rsn > m_Rsn )
			{
				m_Attributes = new AttributeValue[0];		// clear stale attribs
				m_FullySelected = false;
			}
			else
			try
			{
				val = m_Attributes[ index ];
			}
			catch ( ArrayIndexOutOfBoundsException e ) { }

			if ( val == null && !m_FullySelected )		
			{
				S_LibraryObjectData liboData =
					ses.getLibraryObjectData( m_Id, m_ClassId, null, true, false );		// fully select
				// If the session hands back this same object, recursing would loop, so val stays
				// null.
				if ( liboData != this )
					val = liboData.getAttribute( theAttrName, ses );
			}

			return val;
	}



	/**
	 * Same logic as the overload above, but class and object data come through the bean-side
	 * session's four-argument getLibraryObjectData.
	 */
	public AttributeValue
	getAttribute(String theAttrName, LibrarySession ses)
	throws IfsException
	{
			AttributeValue val = null;

			S_ClassObjectData coData = (S_ClassObjectData)
				ses.getLibraryObjectData( m_ClassId, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false );
			int index = coData.getEffectiveClassAttributeIndex( theAttrName, ses );
			long rsn = coData.getAttributesRsn();
			if ( rsn == -1 || rsn > m_Rsn )
			{
				m_Attributes = new AttributeValue[0];		// clear stale attribs
				m_FullySelected = false;
			}
			else
			try
			{
				val = m_Attributes[ index ];
			}
			catch ( ArrayIndexOutOfBoundsException e ) { }

			if ( val == null && !m_FullySelected )		
			{
				S_LibraryObjectData liboData =
					ses.getLibraryObjectData( m_Id, m_ClassId, null, true );		// fully select
				if ( liboData != this )
					val = liboData.getAttribute( theAttrName, ses );
			}

			return val;
	}


}
