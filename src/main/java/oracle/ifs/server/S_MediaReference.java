/*
 * Media whose content is a short string stored directly in the media table's column instead of in
 * a file or LOB. Writes go through in-memory buffers tagged with the content ID. After
 * transferContent finishes the copy, the buffered text is inserted as the row for that ID. Reads
 * wrap the stored string in a byte or character stream, and the reported size is its character
 * count.
 */
package oracle.ifs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.PreparedStatement;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

public class S_MediaReference extends S_TieMedia
{
    protected S_MediaReference (S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    protected S_MediaReference (S_LibrarySession session, Long classID) throws IfsException
    {
        super(session, classID);
    }

    protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException {
        super.extendedPreInsert(opState, def);
        return;
    }

    protected String getColumnType(S_LibraryObjectDefinition mdef) throws IfsException
    {
        // Content is the stored string itself, so it is limited to the column width.
        return "VARCHAR(1000)";
    }

    protected InputStream getStreamFromObject(Object obj) throws IfsException
    {
        String ref = (String)obj;
        // getBytes uses the platform default charset.
        byte[] b = ref.getBytes();

        return new ByteArrayInputStream(b);
    }

    protected Reader getReaderFromObject(Object obj, String javaEncoding) throws IfsException
    {
        String ref = (String)obj;
        // The stored string is read as characters directly, with no decoding step.
        StringReader reader = new StringReader(ref);

        return reader;
    }

    public int getDesiredBufferSize() throws IfsException
    {
        if (m_DesiredBufferSize == 0) {
            m_DesiredBufferSize = 1024;
        }
        return m_DesiredBufferSize;
    }

    protected OutputStream getOutputStream(Long id) throws IfsException
    {
        // Nothing reaches the database here; the buffer only carries the ID until transferContent
        // inserts its contents.
        S_MediaReferenceByteArrayOutputStream baos = new S_MediaReferenceByteArrayOutputStream(this);
        baos.setID(id);

        return baos;
    }

    protected Writer getWriter(Long id, String javaEncoding) throws IfsException
    {
        S_MediaReferenceStringWriter writer = new S_MediaReferenceStringWriter(this);
        writer.setID(id);        

        return writer;
    }

    protected void transferContent(InputStream iss, OutputStream os) throws IfsException
    {
        // The stream must be the one getOutputStream returned, since it is cast. The row is
        // inserted only after the whole copy, with the bytes decoded by toString using the default
        // charset.
        S_MediaReferenceByteArrayOutputStream baos = (S_MediaReferenceByteArrayOutputStream)os;

        super.transferContent(iss, baos);

        Long id = baos.getID();
        String ref = baos.toString();
        insertReference(id, ref);
    }

    protected void transferContent(Reader reader, Writer writer) throws IfsException
    {
        // The writer must come from getWriter; its buffered text becomes the stored reference once
        // the copy completes.
        S_MediaReferenceStringWriter mrsw = (S_MediaReferenceStringWriter)writer;

        super.transferContent(reader, mrsw);

        Long id = mrsw.getID();
        String ref = mrsw.toString();
        insertReference(id, ref);
    }

    protected void insertReference(Long id, String ref) throws IfsException
    {
        long idVal = id.longValue();
        
        PreparedStatement pstmt = null;
        // Insert runs in its own transaction; on failure it is aborted with 32225, naming the ID
        // and media name, and the error is rethrown.
        Transaction transaction = m_Session.beginTransaction();

        try {
            // Execute insert of reference into media table
            //
            pstmt = getInsertStatement();
            pstmt.setLong(1, idVal);
            pstmt.setString(2, ref);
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
        String ref = (String)obj;

        // Counts characters, not bytes, so for non-ASCII text it can differ from the byte count of
        // getStreamFromObject.
        return ref.length();
    }

    /**
     * StringWriter that carries the content ID from getWriter to transferContent.
     */
    static class S_MediaReferenceStringWriter extends StringWriter
    {
        protected Long m_id;
        private final S_MediaReference mediaReference;

        S_MediaReferenceStringWriter(final S_MediaReference mediaReference)
        {
            this.mediaReference = mediaReference;
        }

        protected void setID(Long id)
        {
            m_id = id;
        }

        protected Long getID()
        {
            return m_id;
        }
    }

    /**
     * ByteArrayOutputStream that carries the content ID from getOutputStream to transferContent.
     */
    static class S_MediaReferenceByteArrayOutputStream extends ByteArrayOutputStream
    {
        protected Long m_id;
        private final S_MediaReference mediaReference;

        S_MediaReferenceByteArrayOutputStream(final S_MediaReference mediaReference)
        {
            this.mediaReference = mediaReference;
        }

        protected void setID(Long id)
        {
            m_id = id;
        }

        protected Long getID()
        {
            return m_id;
        }
    }
}
