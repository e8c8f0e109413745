/*
 * Stores media content as files in a server content directory, while the media table keeps only
 * each content ID's file name. Before the media definition is inserted, the CONTENTDIRECTORY
 * attribute is checked and the directory is created if it is absent. After insert, context media
 * also get a ctx_ddl FILE_DATASTORE preference that points at that directory. Writes derive
 * "<id>.dat", commit the reference row in their own transaction and then open the file. Reads,
 * size and deletion map the stored name back to a file under getContentDirectory, whose value is
 * cached in m_ContentDirectory.
 */
package oracle.ifs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.jdbc.driver.OracleCallableStatement;

public class S_MediaFile extends S_TieMedia
{
    /**
     * Cached CONTENTDIRECTORY value, filled on the first getContentDirectory call and returned
     * unchanged afterwards.
     */
    protected String m_ContentDirectory = null;

    protected S_MediaFile (S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    protected S_MediaFile (S_LibrarySession session, Long classID) throws IfsException
    {
        super(session, classID);
    }

    /**
     * For context media, creates a FILE_DATASTORE preference named DM_<column>_PATH, so column
     * CONTENT1 gives DM_CONTENT1_PATH. Its PATH attribute is the "path" entry of the
     * ContextPreferences option, or the content directory when that entry is absent. The work runs
     * on an auxiliary connection that the finally block always releases.
     */
    protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        if (isContextMedia()) {
             OracleCallableStatement cstmt = null;
             Connection conn = null;
             try {
                 Hashtable ctxPref = (Hashtable)def.getSystemOption("ContextPreferences");
                 // A missing option becomes an empty table, so the later put has somewhere to
                 // store the datastore name.
                 ctxPref = (ctxPref == null) ? new Hashtable() : ctxPref;
                 String pathname = (String)(ctxPref.get("path"));
                 pathname = (pathname == null) ? getContentDirectory() : pathname;
                 String pathPref = new StringBuffer().append("DM_").
                         append(getColumnName()).append("_PATH").toString();
                 conn = m_Session.acquireAuxiliaryConnection();
                 // quotes in the path are doubled to keep it inside the SQL literal
                 String sqlStr = new StringBuffer().append(
                         "begin ctx_ddl.create_preference('").append(
                         pathPref).append("', '").append(
                         "FILE_DATASTORE").append("'); ").append(
                         "ctx_ddl.set_attribute('").append(
                         pathPref).append("', '").append(
                         "PATH").append("', '").append(
                         pathname == null ? null : pathname.replace("'", "''")).append("'); ").append(
                         "end;").toString();                  
                 cstmt = (OracleCallableStatement)conn.prepareCall(sqlStr);
                 m_Session.execute(cstmt);
                 // The raw path is swapped for the preference name, so the option handed to the
                 // superclass names the datastore instead of a directory.
                 ctxPref.remove("path");
                 ctxPref.put("datastore", pathPref);
                 def.setSystemOption("ContextPreferences", ctxPref);
             }
             catch (SQLException e) {
                 // SQL failures from creating the preference are reported as 22514 with this
                 // media's ID.
                 throw new IfsException(22514, new Object[] { getId() }, e);
             } finally {
                 if (conn != null) {
                     m_Session.releaseAuxiliaryConnection(conn);
                 }
                // Statement close errors are swallowed so they cannot replace the outcome of the
                // block.
                try {
                     if (cstmt != null)
                         cstmt.close();
                } catch (SQLException e) {}
             }
        }

        super.extendedPostInsert(opState, def);
    }
    
    protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        // resolve content dir
        super.extendedPreInsert(opState, def);
        // The canonical path returned here is discarded; the call matters only because it creates
        // the directory or throws.
        resolveContentDirectory(def);

        return;
    }

    protected String getColumnType(S_LibraryObjectDefinition mdef) throws IfsException
    {
        // The column holds file names such as "42.dat", not content, so a string column is enough.
        return "VARCHAR(1000)";
    }

    private String resolveContentDirectory(S_LibraryObjectDefinition def) throws IfsException
    {
        // Reads from the definition being inserted, because the object's own attributes are not
        // yet stored.
        AttributeValue ct_av = def.getAttribute("CONTENTDIRECTORY");
        if (ct_av == null) {
            throw new IfsException(19001, new Object[] {"{IFS-19001-0-02}"}, this);
        }
        String contentDirectory = ct_av.getString(m_Session);
        return validateContentDirectory(contentDirectory);
    }
   
    private String validateContentDirectory(String contentDirectory)
        throws IfsException
    {
        // Note: if the contentDirectory does not exist, it will be created
        String canonicalPath = null;
        try {
            // The canonical path is taken before the existence check so the error can name it; if
            // getCanonicalPath itself fails, the message carries null. The 32222 thrown inside the
            // try is caught below and rewrapped as 32222, so callers see the same code either way.
            File f = new File(contentDirectory);
            canonicalPath = f.getCanonicalPath();
            if ((!f.exists()) && !f.mkdirs()) {
                throw new IfsException(32222,
                                       new Object[] {canonicalPath}, this);
            }
            return canonicalPath;
        } catch (Exception e) {
            throw new IfsException(32222,
                                   new Object[] {canonicalPath}, e, this);
        }
    }

    public String getContentDirectory() throws IfsException {
        if (m_ContentDirectory == null) {
            // Reads the stored object's attribute once; later calls return the cached string
            // without rereading it.
            AttributeValue ct_av = getAttributeByUpperCaseName("CONTENTDIRECTORY");
            if (ct_av == null) {
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-02}"}, this);
            }
            m_ContentDirectory = ct_av.getString(m_Session);
        }
        return m_ContentDirectory;
    }

    protected InputStream getStreamFromObject(Object obj) throws IfsException
    {
        // Unreadable or missing files fail here with 32280; only a failure to open a readable file
        // gives 32228. The caller owns and must close the returned stream.
        File file = getFileFromObject(obj);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        }
        catch (IOException e) {
            throw new IfsException(32228, e, this);
        }

        return fis;
    }

    protected File getFileFromObject(Object obj) throws IfsException
    {
        String filename = (String)obj;
        // The stored name is joined to the directory with the platform separator, so "42.dat"
        // under /data becomes /data/42.dat.
        filename = new StringBuffer().append(getContentDirectory()).append(System.getProperty("file.separator")).append(filename).toString();
        File file = new File(filename);
        // canRead is false for absent files too, so a missing file is reported as 32280 with the
        // full path.
        if (!file.canRead()) {
            throw new IfsException(32280,
                                   new Object[] {filename}, this);
        }

        return file;
    }

    public int getDesiredBufferSize() throws IfsException
    {
        // Zero means unset, and it then defaults to 512 bytes.
        if (m_DesiredBufferSize == 0) {
            m_DesiredBufferSize = 512;
        }
        return m_DesiredBufferSize;
    }

    /**
     * The reference row is committed before the file is opened. If opening fails with 32229, the
     * row stays, and destroyContent later tolerates the missing file through code 32280.
     */
    protected OutputStream getOutputStream(Long id) throws IfsException
    {
        // create a new empty content entry
        //
        String filename = createFileName(id);

        // put the filename in the database
        //
        insertFileReference(id, filename);

        // create file
        //
        File file = createNewFile(filename);

        // open and return output stream
        //
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        }
        catch (IOException e) {
            throw new IfsException(32229, e, this);
        }

        return fos;
    }

    protected Long newEmptyContent() throws IfsException
    {
        // create a new empty content entry
        //
        Long id = getNewContentID();
        // Same sequence as getOutputStream, except that the ID comes from getNewContentID.
        String filename = createFileName(id);
        
        // put the filename in the database
        //
        insertFileReference(id, filename);

        // create file
        //
        File file = createNewFile(filename);

        // open and close output stream to create file
        //
        try {
            // Opening and closing at once leaves a zero-length file, so getContentSize returns 0
            // and reads succeed instead of raising 32280.
            FileOutputStream fos = new FileOutputStream(file);
            fos.close();
            return id;
        }
        catch (IOException e) {
            throw new IfsException(32229, e, this);
        }
    }

    protected String createFileName(Long id) throws IfsException
    {
        // ID 42 gives "42.dat"; distinct IDs keep names distinct within one directory.
        return new StringBuffer().append(id.toString()).append(".dat").toString();
    }

    protected File createNewFile(String filename) throws IfsException
    {
        String contentPath = getContentDirectory();
        filename = new StringBuffer().append(contentPath).append(System.getProperty("file.separator")).append(filename).toString();

        // Only a path object is built here; the file appears on disk when a FileOutputStream opens
        // it.
        File file = new File(filename);

        return file;
    }

    protected void insertFileReference(Long id, String filename) throws IfsException
    {
        long idVal = id.longValue();
        
        PreparedStatement pstmt = null;
        // The insert runs in its own transaction. Any failure aborts it with 32225, naming the ID
        // and media name, and then rethrows.
        Transaction transaction = m_Session.beginTransaction();

        try {
            // Execute insert of file reference into media table
            //
            pstmt = getInsertStatement();
            // Parameter 1 is the content ID and parameter 2 the file name, matching the order of
            // the insert statement.
            pstmt.setLong(1, idVal);
            pstmt.setString(2, filename);
            m_Session.execute(pstmt);

            m_Session.completeTransaction(transaction);
        }
        catch (Exception e) {
            IfsException dme = new IfsException(32225, new Object[] { id, getName() }, e, this);
            m_Session.abortTransaction(transaction, dme);
            throw dme;
        }
    }

    public long getContentSize(Long contentID) throws IfsException
    {
        Object obj = getObjectFromMedia(contentID);
        File file = getFileFromObject(obj);
        // The length is in bytes; a missing file raises 32280 instead of returning 0.
        return file.length();
    }

    protected void destroyContent(Long id) throws IfsException
    {

        // The file is removed before the reference row. Only a SecurityException becomes 32243,
        // and the boolean result of delete is not checked.
        try {
            Object obj = getObjectFromMedia(id);
            File f = getFileFromObject(obj);
            try {
                f.delete();
            } catch (SecurityException e) {
                throw new IfsException(32243, new Object[]{f.getName()}, e, this);
            }
        } catch (IfsException ie) {
            // a file that cannot be read is ignored
            if (!ie.containsErrorCode(32280)) {
                throw ie;
            }
        }

        // destroy reference
        //
        super.destroyContent(id);
    }

    /**
     * Random-access view of one content file, opened read-write or read-only. Each read and write
     * does seek then transfer while holding this object's lock, so two threads cannot interleave
     * their seek and transfer.
     */
    class RandomAccessContentFile
    {
        protected boolean m_CanWrite;
        protected RandomAccessFile m_File;

        RandomAccessContentFile(File file, boolean canWrite) throws IfsException
        {
            m_CanWrite = canWrite;
            // Mode "r" fails when the file is absent, while "rw" creates it; either failure
            // becomes 32239.
            String mode = canWrite ? "rw" : "r";

            try {
                m_File = new RandomAccessFile(file, mode);
            }
            catch (IOException e) {
                throw new IfsException(32239, e);
            }
        }

        public boolean canWrite()
        {
            return m_CanWrite;
        }

        public long getLength() throws IfsException
        {
            return 0L;
        }

        public int read(int length, long offset, byte[] buff) throws IfsException
        {
            int amount = 0;

            try {
                synchronized (this) {
                    m_File.seek(offset);
                    // Reads up to length bytes into buff starting at index 0, and returns the
                    // count, or -1 at end of file as RandomAccessFile.read does.
                    amount = m_File.read(buff, 0, length);
                }
            }
            catch (IOException e) {
                throw new IfsException(32237, e);
            }

            return amount;
        }

        public void write(int length, long offset, byte[] buff) throws IfsException
        {
            // A read-only file is rejected with 32236 before any seek.
            if (!m_CanWrite) {
                throw new IfsException(32236);
            }
            
            try {
                synchronized (this) {
                    m_File.seek(offset);
                    m_File.write(buff, 0, length);
                }
            }
            catch (IOException e) {
                throw new IfsException(32238, e);
            }
        }

        public int read(int length, long offset, char[] buff) throws IfsException
        {
            // Character access is not supported: both char overloads throw 32213.
            throw new IfsException(32213);
        }

        public void write(int length, long offset, char[] buff) throws IfsException
        {
            throw new IfsException(32213);
        }

        public void truncate(long length) throws IfsException
        {
        }

        public void flush() throws IfsException
        {
        }

        public void close() throws IfsException
        {
            try {
                // Close errors are swallowed; m_File is cleared only when the close succeeds.
                m_File.close();
                m_File = null;
            }
            catch (IOException e) { }
        }

    }

}
