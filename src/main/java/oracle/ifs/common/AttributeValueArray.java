package oracle.ifs.common;

import java.sql.ResultSet;

/**
 * An array-valued specification of an attribute of an object stored in the
 * repository.
 *
 * <p>
 * Construction does not imply server interaction - the elements are only
 * fetched through the session when the value is resolved.
 */
public class AttributeValueArray extends AttributeValue
{

    private static final long serialVersionUID = 990900000000l;


    protected long m_ObjectId;
    protected long m_AttributeId;
    protected int  m_Count;
    protected SharedFlag m_ResolvedFlag;

    // True for instances built from an object and attribute reference.
    protected boolean m_TreatElementsTransiently;

    // Do not construct directly.
    protected AttributeValueArray() throws IfsException
    {
        m_ObjectId = 0l;
        m_AttributeId = 0l;
        m_Count = 0;
        m_ResolvedFlag = new SharedFlag();
        // Nothing to fetch, so the instance counts as resolved from the start.
        m_ResolvedFlag.m_Flag = true;
        m_TreatElementsTransiently = false;
    }

    // Do not construct directly.
    protected AttributeValueArray(Long objectId, Long attributeId, int count) throws IfsException
    {
        // Zero ids are accepted; only nullity is checked.
        if (objectId == null)
          throw new IfsException(19001,new Object[] {"{IFS-19001-0-05}"});
        if (attributeId == null)
          throw new IfsException(19001,new Object[] {"{IFS-19001-0-06}"});

        // If count is not supplied, treat as a single-dimensional array.
        if (count < 0)
          count = 1;
        // A non-zero count leaves the value unresolved, so that resolution
        // happens later; a zero count needs no resolution.
        m_ObjectId =    objectId.longValue();
        m_AttributeId = attributeId.longValue();
        // A count of -1 is stored as 1 and left unresolved. A count of 0 is marked resolved at
        // once.
        m_Count = count;
        m_ResolvedFlag = new SharedFlag();
        m_ResolvedFlag.m_Flag = (count == 0);
        m_TreatElementsTransiently = true;
    }

    // Ensure attempt to resolve.
    protected final void resolve(LibrarySessionInterface session) throws IfsException
    {
        // Resolves at most once. The flag is set only after resolveNow returns, so a failed fetch
        // leaves it unresolved and the next call retries.
        if (!m_ResolvedFlag.m_Flag)
        {
          resolveNow(session);
          m_ResolvedFlag.m_Flag = true;
        }
    }

    // Fetch the elements through the session.
    private final void resolveNow(LibrarySessionInterface session) throws IfsException
    {
        // Throw an exception if session parameter is null.
        if (session == null)
          throw new IfsException(19001,new Object[] {"{IFS-19001-0-10}"});
        // Use the session to fetch the array-valued attribute, then load its
        // elements into this instance.
        AttributeValue av = session.getArrayTypeAttributeValue(this, m_ObjectId, m_AttributeId, m_Count);
        // The base loadElements does nothing, so subclasses must override it to keep the fetched
        // elements.
        loadElements(av);
    }

    // Overridden by subclasses to copy the elements of the fetched value into this instance.
    protected void loadElements(AttributeValue source)
    {
    }

    public String getDatabaseObjectName()
    {
        // The base class has no database object name.
        return null;
    }
  
    public AttributeValue processResultSet(ResultSet rset) throws Exception
    {
        return null;
    }

}
