package oracle.ifs.utils.common;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Looks up repository objects of a session by the names users know them
 * by: the home folders of users, and the format of a file by its name.
 */
public class IfsObjectResolver
{
    protected LibrarySession m_Session;

    /**
     * Constructs a resolver on a session.
     */
    public IfsObjectResolver(LibrarySession session)
    {
        m_Session = session;
    }

    /**
     * Returns the home folder of the named user, or of the current user if
     * the name is null; null if the user or the home folder does not exist.
     */
    public Folder getHomeFolder(String username)
        throws IfsException
    {
        if (username == null)
            return getHomeFolder((DirectoryUser) null);
        DirectoryUser user = (DirectoryUser) m_Session.getDirectoryUserCollection().getItems(username);
        return (user == null) ? null : getHomeFolder(user);
    }

    /**
     * Returns the home folder of the user, or of the current user if the
     * user is null; null if the user has no home folder.
     */
    public Folder getHomeFolder(DirectoryUser user)
        throws IfsException
    {
        if (user == null)
            user = m_Session.getDirectoryUser();
        return m_Session.getPrimaryUserProfile(user).getHomeFolder();
    }

    /**
     * Returns the home folder of the anonymous user named by the
     * AnonymousCredentials value default, or null if there is none.
     */
    public Folder getAnonymousHomeFolder()
        throws IfsException
    {
        ValueDefault vd = (ValueDefault) m_Session.getValueDefaultCollection().getItems("AnonymousCredentials");
        AttributeValue av = (vd == null) ? null : vd.getPropertyValue();
        PropertyBundle pb = (av == null) ? null : (PropertyBundle) av.getPublicObject(m_Session);
        av = (pb == null) ? null : pb.getPropertyValue("AnonymousUsername");
        if (av == null || av.isNullValue())
            return null;
        return getHomeFolder(av.getString(m_Session));
    }

    /**
     * Returns the format whose extension is that of the file name, e.g.
     * the format with extension "txt" for "notes.txt"; null if the name
     * has no extension or no format has it.
     */
    public Format getFormatByFilename(String filename)
        throws IfsException
    {
        int dot = (filename == null) ? -1 : filename.lastIndexOf('.');
        if (dot < 0 || dot == filename.length() - 1)
            return null;
        try
        {
            return (Format) m_Session.getFormatExtensionCollection().getItems(filename.substring(dot + 1));
        }
        catch (IfsException e)
        {
            // an extension no format has
            return null;
        }
    }
}
