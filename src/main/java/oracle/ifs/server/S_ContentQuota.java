package oracle.ifs.server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/******************************************************************************
Content Quota table
******************************************************************************/

public class S_ContentQuota
extends S_TieApplicationObject
{
	// Query name
	private static final String CONTENTQUOTA_UPDATECONSUMED_STATEMENT = "CQ_UPD_CONSUMED";
	private static final String CONTENTQUOTA_UPDATECQATTRIBUTE_STATEMENT = "CQ_UPD_CQATTRIBUTE";

/*****************************************************************************/

/*
	Constructor.
*/
protected S_ContentQuota(S_LibrarySession  session,
				         S_LibraryObjectData object) throws IfsException
{
	super(session,object);
}

/*****************************************************************************/

/*
	Constructor.
*/
protected S_ContentQuota(S_LibrarySession session,
					 Long		  contentQuotaId) throws IfsException
{
	super(session,contentQuotaId);
}

/*****************************************************************************/

/*
	Returns the directory user associated with this content quota, or null
	if the associated object is not a directory user.
*/
protected S_DirectoryUser getDirectoryUser() throws IfsException
{
	S_DirectoryUser	du = null;
	S_PublicObject	po = getAssociatedPublicObject();
	if (po != null && po instanceof S_DirectoryUser) {
		du = (S_DirectoryUser) po;
	}
	return du;
}

/*****************************************************************************/

public S_PublicObject getAssociatedPublicObject() throws IfsException
{
	S_PublicObject po = null;
	AttributeValue av = getAttributeByUpperCaseName("ASSOCIATEDPUBLICOBJECT");
	po = av == null ? null : (S_PublicObject) av.getPublicObject(m_Session);
	return po;
}

/*****************************************************************************/

/*
	Returns the enabled flag on a content quota, indicating whether it is in
	use.
*/
protected boolean isEnabled() throws IfsException
{
	AttributeValue av = getAttributeByUpperCaseName("ENABLED");
	// ENABLED is expected to exist; a null value reads as disabled.
	return (av.isNullValue()) ? false : av.getBoolean(m_Session);
}

/*****************************************************************************/

/*
	Returns the allocated storage amount of this content quota.
*/
protected long getAllocatedStorage() throws IfsException
{
	AttributeValue value = getAttributeByUpperCaseName("ALLOCATEDSTORAGE");
	// A null allocation reads as 0, so an enabled quota with no allocation fails once anything is
	// consumed.
	return value.isNullValue() ? 0 : value.getLong(m_Session);
}

/*****************************************************************************/

/*
	Returns the consumed storage of this content quota.
*/
protected long getConsumedStorage() throws IfsException
{
	AttributeValue value = getAttributeByUpperCaseName("CONSUMEDSTORAGE");
	return value.isNullValue() ? 0 : value.getLong(m_Session);
}

/*****************************************************************************/

/*
	Returns the content quota, if any, that is associated with the user
	of the specified session.
*/
protected static S_ContentQuota getUserContentQuota(S_LibrarySession sess)throws IfsException
{
	S_PrimaryUserProfile pup	 = sess.getPrimaryUserProfile();
	// With no primary user profile, there is no quota.
	S_ContentQuota		 quota = pup == null ? null : pup.getContentQuota();
	return quota;
}

/*****************************************************************************/

/*
	Verifies that this content quota can be used.
*/
protected void verifyCanUseContentQuota() throws IfsException
{
	S_PublicObject po = getAssociatedPublicObject();

	// With no associated object, no check is made and use is allowed.
	if (po != null) {
		po.verifyCanUseContentQuota(this);
	}
}

/*****************************************************************************/

/*
	Returns an equivalent library object.
*/
protected S_LibraryObject getEquivalentLibraryObject(
	S_ExportedLibraryObjectDefinition edef) throws IfsException
{
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PROTECTED,"S_ContentQuota.getEquivalentLibraryObject");
	S_ContentQuota quota	  = null;
	AttributeValue av		  = edef.getAttribute("UNIQUENAME");
	String		   quotaname  = av == null ? null : av.getString(m_Session);

	if (quotaname != null) {
		S_ContentQuotaSelector sel;

		// The cached CONTENTQUOTA selector must be an S_ContentQuotaSelector.
		sel   = (S_ContentQuotaSelector) m_Session.findSelectorInCache("CONTENTQUOTA");
		quota = sel.selectByUniqueName(quotaname);
	}
	return quota;
}

/*****************************************************************************/

/*
	Event occuring before an insert operation on a content quota is completed.
	An exception must be thrown to abort the operation.
*/
protected void extendedPreInsert(
	OperationState opState,S_LibraryObjectDefinition def)throws IfsException
{
	// Inherited checks run first, then UNIQUENAME is derived, so the check below sees the derived
	// value.
	super.extendedPreInsert(opState,def);

	// Derive the UNIQUENAME attribute from the upper-cased NAME.
	deriveUppercasedAttribute(def,"NAME","UNIQUENAME");

	// Throws 30012 if the name gives no UNIQUENAME or def is null.
	AttributeValue av = def == null ? null : def.getAttribute("UNIQUENAME");

	if (av == null || av.isNullValue()) {
		throw new IfsException(30012,new Object[]{"UNIQUENAME"},this);
	}
}

/*****************************************************************************/

/*
	Event occuring before an update operation on a content quota is completed.
	An exception must be thrown to abort the operation.
*/
protected void extendedPreUpdate(
	OperationState opState,S_LibraryObjectDefinition def)throws IfsException
{
	super.extendedPreUpdate(opState,def);

	// Derive the UNIQUENAME attribute from the upper-cased NAME.
	deriveUppercasedAttribute(def,"NAME","UNIQUENAME");
}

/*****************************************************************************/

/*
	Tests whether the consumed storage is under the limit specified by the
	allocated storage.
*/
protected void verifyUnderQuotaLimit() throws IfsException
{
	// A disabled quota never blocks, whatever its counts.
	if (isEnabled()) {
		long alloced = getAllocatedStorage();
		long consumed = getConsumedStorage();

        // A stored value above the allocation may be stale, so it is recomputed once and rechecked
        // before failing. For example, with 100 allocated and 120 stored, a recount of 90 passes,
        // but a recount of 130 throws 34805.
        if (consumed > alloced) {

			// Possible inconsistency.  Recalculate.
			calculateConsumedStorage();

			// Recheck.
			consumed = getConsumedStorage();
			if (consumed > alloced)
				throw new IfsException(34805,this);
		}
	}
}

/*****************************************************************************/

/*
	Calculates the consumed storage of this content quota, and updates
	its consumed storage attribute.

	Note: this requires a WriteableTransaction to be in progress, and either
	use rights or update rights on the quota.
*/
protected void calculateConsumedStorage() throws IfsException
{
	// Throws 10665 unless a writeable transaction is open.
	if (! m_Session.m_TransactionManager.isWriteableTransactionInProgress())
		throw new IfsException(10665,this);

	// Without use rights, update rights are accepted instead. Calling super skips this class's
	// administration-mode check, and a failure there propagates.
	try {
		verifyCanUseContentQuota();
	} catch (IfsException e) {
		super.verifyCanUpdate();  //Get around requiring use to calculate content quota
	}
	// Rows are locked before the consumed value is rewritten.
	lockRows();
	updateConsumedStorage();
}

/*****************************************************************************/

protected void verifyCanFree() throws IfsException
{
	m_Session.verifyAdministrationMode();
	super.verifyCanFree();
}

/*****************************************************************************/

protected void verifyCanUpdate() throws IfsException
{
		// Administration mode is checked before the inherited permission checks.
		m_Session.verifyAdministrationMode();
		super.verifyCanUpdate();
}

/*****************************************************************************/

protected void verifyCanLock() throws IfsException
{
	m_Session.verifyAdministrationMode();
	super.verifyCanLock();
}

/*****************************************************************************/

/*
	Updates the consumed storage of this content quota by recalculating
	it.
*/
protected void updateConsumedStorage() throws IfsException
{
	try {
		LibraryConnection  lconn = m_Session.getLibraryConnection();
		Connection		   conn  = lconn.getConnection();
		PreparedStatement stmt = getUpdateConsumedStorageStatement(lconn,conn);

		// Both parameters take this quota's id.
		long idval=m_Id;
		// Parameter 1 filters the documents counted and parameter 2 picks the quota row; both must
		// be this quota's id.
		stmt.setLong(1,idval);
		stmt.setLong(2,idval);

		// Execute the update.
		m_Session.execute(stmt);

	} catch (Exception e) {
		// Any failure, including statement preparation, surfaces as 34804.
		throw new IfsException(34804,e,this);
	}
}

/*****************************************************************************/

/*
	Returns the prepared statement to execute the update consumed storage
	query.
*/
private PreparedStatement getUpdateConsumedStorageStatement(
	LibraryConnection lconn,Connection conn) throws SQLException
{
	// The statement is prepared once per library connection and reused under this name.
	PreparedStatement stmt = lconn.findPreparedStatement(CONTENTQUOTA_UPDATECONSUMED_STATEMENT);

	if (stmt == null) {

		// SUM over no matching documents gives SQL NULL, so a quota with no documents stores null,
		// and getConsumedStorage reads that as 0.
		stmt = conn.prepareStatement(
			"update odm_contentquota set consumedstorage = " +
				"(select sum(c.contentsize) from odm_contentobject c, " +
 				"odmv_document d where d.contentobject=c.id and d.contentquota=?) " +
				"where id=?");

		lconn.addPreparedStatement(CONTENTQUOTA_UPDATECONSUMED_STATEMENT,stmt);
	}
	return stmt;
}
public java.io.Serializable DYNUpdateContentQuota(java.io.Serializable payload)
	throws IfsException
{
	// This is allowed only in installation mode.
	m_Session.verifyInstallationMode();

	//payload is the id of the directory user whose documents
	//will have their content quota set to this quota
	Integer returnValue = new Integer(0);
	LibraryConnection  lconn = m_Session.getLibraryConnection();
	Connection conn  = lconn.getConnection();
	PreparedStatement pstmt  = null; 
	try {
		// Set the content quota of the documents owned by that user.
		pstmt = lconn.findPreparedStatement(CONTENTQUOTA_UPDATECQATTRIBUTE_STATEMENT);

		if (pstmt == null) {
			String stmt = "update odmv_document set contentquota = :1 where owner = :2";
			pstmt = conn.prepareStatement(stmt);
			lconn.addPreparedStatement(CONTENTQUOTA_UPDATECQATTRIBUTE_STATEMENT,pstmt);
		}
		// The payload must be a non-null Long; anything else fails inside the try and is rethrown
		// as 30011.
		Long duId = (Long)payload;
		pstmt.setLong(1,getId());
		pstmt.setLong(2,duId.longValue());
		// Returns the number of documents updated, which is 0 if the user owns none.
		int numRows = pstmt.executeUpdate();
		returnValue = new Integer(numRows);
	}
	catch (Exception e) {
		throw new IfsException(30011,e);
	}
	return returnValue;
}
}
