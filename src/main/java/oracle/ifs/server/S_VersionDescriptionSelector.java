package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/** A class for selecting VersionDescription public objects.
**/
public class S_VersionDescriptionSelector
extends 
S_PublicObjectSelector
{
    
    protected S_VersionDescriptionSelector(S_LibrarySession sess)
    {
        super(sess);
    }

    protected S_VersionDescriptionSelector(S_LibrarySession sess, Long classId) 
    throws IfsException
    {
        super(sess,classId);
    }

    /**
        Selects the data of the version descriptions of a version series.
    **/
    protected Vector selectAllVersionDescriptionData(Long versionSeriesId)
    throws IfsException
    {
        return selectObjectsByMasterId(versionSeriesId, "VERSIONSERIES", null);
    }

    /**
        Selects the version descriptions of a public object; null if it has
        none.
    **/
    protected S_VersionDescription[] selectVersionDescriptionsForPublicObject(Long publicObjectId)
    throws IfsException
    {
        Vector v = selectObjectsByMasterId(publicObjectId, "PUBLICOBJECT", null);
        return S_VersionDescription.vectorToSVersionDescriptionArray(m_Session, v);
    }
}
