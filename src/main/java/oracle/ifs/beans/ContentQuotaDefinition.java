package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * DefinitionObject used to create Content Quotas.
 * Various methods for getting and setting the Content Quota attributes are available
 * in the {@link ContentQuota} class.
 */

public class ContentQuotaDefinition extends ApplicationObjectDefinition {
	/**
	  Constructs an empty ContentQuotaDefinition.
	*/
	public ContentQuotaDefinition() throws IfsException {
	  super();
              // The class name makes the created object a ContentQuota.
              setClassname(ContentQuota.CLASS_NAME);
	}

	/**
	  Constructor for internal OracleAS Infrastructure use only.
	  If ContentQuotaDefinition is not associated with a valid 
	  live LibrarySession, the ContentQuotaDefinition cannot be 
	  persisted to the repository.
	  @param session the LibrarySession object context.
	  @see ContentQuota
	*/
	public ContentQuotaDefinition(LibrarySession session) throws IfsException {
		// this() runs first, so the class name is set before the session is attached.
		this();
        m_Session = session;
    }
}
