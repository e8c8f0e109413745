package oracle.ifs.utils.common;

import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.beans.VersionSeriesDefinition;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * Operations on public objects that take several steps.
 */
public class PublicObjectUtilities
{
    protected LibrarySession m_Session;

    /**
     * Constructs the utilities on a session.
     */
    public PublicObjectUtilities(LibrarySession session)
    {
        m_Session = session;
    }

    /**
     * Makes a new object the next version of an object in a folder. If the
     * foldered object is not versioned yet, it becomes the first version of
     * a new family, which takes its place in the folder. The version series
     * is reserved for the new version unless the current user holds it.
     *
     * @param parent the folder holding the existing object
     * @param existing the foldered object, or its family
     * @param newVersion the object to become the latest version
     */
    public void updateFolderedPublicObjectWithVersioning(Folder parent,
        PublicObject existing, PublicObject newVersion)
        throws IfsException
    {
        Transaction t = m_Session.beginTransaction();
        try
        {
            Family family = (existing instanceof Family) ? (Family) existing : existing.getFamily();
            VersionSeries vs;
            if (family != null)
                vs = family.getPrimaryVersionSeries();
            else
            {
                VersionSeriesDefinition vsd = new VersionSeriesDefinition(m_Session);
                vsd.setName(existing.getName());
                VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(m_Session);
                vdd.setPublicObject(existing);
                vdd.setVersionSeriesDefinition(vsd);
                VersionDescription first = (VersionDescription) m_Session.createPublicObject(vdd);
                vs = first.getVersionSeries();
                family = (Family) vs.getAttribute(VersionSeries.FAMILY_ATTRIBUTE).getPublicObject(m_Session);
                parent.removeItem(existing);
                parent.addItem(family);
            }
            if (!vs.isReservedByCurrentUser())
                vs.reserveNext(null, null);
            VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(m_Session);
            vdd.setPublicObject(newVersion);
            vs.newVersion(vdd);
            m_Session.completeTransaction(t);
            t = null;
        }
        finally
        {
            if (t != null)
                m_Session.abortTransaction(t);
        }
    }
}
