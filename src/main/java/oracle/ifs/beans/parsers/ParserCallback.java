package oracle.ifs.beans.parsers;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.common.IfsException;

/**
 * A ParserCallback follows a parse: it may change or drop each definition
 * before its object is created or updated, sees each object afterwards, and
 * decides whether an error stops the parse.
 */
public interface ParserCallback
{
  /**
   * Called before an object is created (lo is null) or updated.
   *
   * @param lo the object to update, or null
   * @param def the definition the parser built
   * @return the definition to use; null skips the object
   */
  public LibraryObjectDefinition preOperation(LibraryObject lo, LibraryObjectDefinition def)
    throws IfsException;

  /**
   * Called after an object was created or updated.
   */
  public void postOperation(LibraryObject lo) throws IfsException;

  /**
   * Called on an error the parse may go on after; throwing stops the parse.
   */
  public void signalException(IfsException e) throws IfsException;
}
