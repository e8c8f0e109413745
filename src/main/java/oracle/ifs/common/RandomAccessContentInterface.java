package oracle.ifs.common;

/**
 * The RandomAccessContentInterface provides file-like read/write functionality
 * for a collection of bytes.
 */
public interface RandomAccessContentInterface
{
  /********************************************************************************************************************/

  /**
  * Read a range of bytes from the byte collection.
  *
  * @param offset   the offset from the beginning of the byte collection
  * @param buffer   the buffer to read the bytes into
  * @param start    the offset in the buffer to start storing bytes
  * @param len      the number of bytes to read
  * @return         the number of bytes read
  * @exception IfsException cannot read bytes in the specified range
  */

  public int read(long offset, byte[] buffer, int start, int len) throws IfsException;

  /********************************************************************************************************************/

  /**
  * Write a range of bytes into the byte collection.
  *
  * @param offset   offset from the beginning of the byte collection
  * @param buffer   buffer to write the bytes from
  * @param start    offset in the buffer to read bytes from
  * @param len      number of bytes to write
  * @exception IfsException cannot write bytes in the specified range
  */

  public void write(long offset, byte[] buffer, int start, int len) throws IfsException;

  /********************************************************************************************************************/

  /**
  * Truncate the byte collection to be the specified length.
  * 
  * @param desiredLength desired length of the byte collection
  * @exception IfsException cannot truncate the collection to the specified length
  */

  public void truncate(long desiredLength) throws IfsException;

  /********************************************************************************************************************/

  /**
  * Flush the changes made to the byte collection to persistent storage.
  *
  * @exception IfsException cannot flush the pending changes to storage
  */

  public void flush() throws IfsException;

  /********************************************************************************************************************/

  /**
  * Close the byte collection.
  *
  * @exception IfsException cannot be closed
  */

  public void close() throws IfsException;

  /********************************************************************************************************************/

  /**
  * Dispose the byte collection.
  *
  * @exception IfsException cannot be disposed
  */

  public void dispose() throws IfsException;

  /********************************************************************************************************************/

  public boolean canWrite() throws IfsException;

  /********************************************************************************************************************/
  
  public long getLength() throws IfsException;
  
  /********************************************************************************************************************/

}
