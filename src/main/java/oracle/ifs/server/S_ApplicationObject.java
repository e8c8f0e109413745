package oracle.ifs.server;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Public object whose isVersionable answer is fixed to true.
 */
public class S_ApplicationObject extends S_TiePublicObject
{
    /** Constructs an instance
  * @param session  the session
  * @param data the data object
  */
    protected S_ApplicationObject(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    /** Constructs an instance
  * @param session the session
  * @param classId the class id
  */
    protected S_ApplicationObject(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    /** Tests if the receiving object can have versions
  * @return true if the receiving object can have versions
  */
    public boolean isVersionable() throws IfsException
    {
        // inhibit invocation of public object method
        //
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ApplicationObject.isVersionable");
        return true;
    }
}
