/*
 * Read-only random-access view over bytes held in memory, built from a given array (copied or
 * shared) or by draining an InputStream. Reads stop at m_RealSize. write, truncate and flush throw
 * 32236, and close drops the array.
 */
package oracle.ifs.server.renderers;

import java.io.IOException;
import java.io.InputStream;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;

public class InMemoryRandomAccessContent implements RandomAccessContentInterface
{
    private byte[] m_Bytes;
    /**
     * Count of valid bytes; when filled from a stream, m_Bytes is usually longer than this.
     */
    private int m_RealSize;
    
    public InMemoryRandomAccessContent(byte[] bytes, boolean copyBytes)
    {
        m_RealSize = bytes.length;
        
        if(copyBytes)
        {
            m_Bytes = new byte[bytes.length];
            System.arraycopy(bytes,0,m_Bytes,0,bytes.length);
        }
        else
            m_Bytes = bytes;
    }
    /**
     * Buffer starts at 2048 bytes and doubles whenever full. For a 5000-byte stream it grows to
     * 4096, then to 8192, and m_RealSize ends at 5000. The stream is not closed here.
     */
    public InMemoryRandomAccessContent(InputStream is) throws IOException
    {
        int read = 0;
        int totalRead = 0;
        
        m_Bytes = new byte[2048];
        
        while(read!=-1)
        {
            totalRead+=read;
            
            // Growing before the next read keeps the requested length above zero. A zero-length
            // read returns 0, so the loop would never reach -1.
            if(totalRead== m_Bytes.length)
            {
                byte[] newBytes = new byte[m_Bytes.length*2];
                
                System.arraycopy(m_Bytes,0,newBytes,0,m_Bytes.length);
                
                m_Bytes = newBytes;
            }

            read = is.read(m_Bytes,totalRead,m_Bytes.length-totalRead);
        }
        
        m_RealSize = totalRead;
    }
    
    /**
     * A request past the end is clamped. With m_RealSize 5000, offset 4900 and bufferSize 200, 100
     * bytes are copied and 100 is returned. An offset of 5000 or more returns -1.
     */
    public int read(long fileOffset, byte[] buffer, int bufferOffset, int bufferSize)
    {
        //if fileOffset is greater than our length, return -1 (EOS)
        if(fileOffset>=m_RealSize)
            return -1;
            
        //otherwise (fileOffset plus bufferSize will read past end of m_Bytes) set buffer size to just what it will take to finish
        if((fileOffset+bufferSize) > m_RealSize)
        {
            bufferSize = (int)(m_RealSize-fileOffset);
        }
        
        //read from m_Bytes to buffer
        System.arraycopy(m_Bytes,(int)fileOffset,buffer,bufferOffset,bufferSize);
        
        return bufferSize;
    }
    public void write(long fileOffset, byte[] buffer, int bufferOffset, int bufferSize) throws IfsException
    {
        throw new IfsException(32236);
    }
    public void truncate(long length) throws IfsException
    {
        throw new IfsException(32236);
    }
    
    public void flush() throws IfsException
    {
        throw new IfsException(32236);
    }
    public void close() throws IfsException
    {
        // getLength still reports the old size after the array is released.
        m_Bytes=null;
    }

    public void dispose() throws IfsException
    {
        close();
    }

    public boolean canWrite()
    {
        return false;
    }
    
    public long getLength()
    {
        return m_RealSize;
    }
}
