package oracle.ifs.common;

/**
 * The interface of system objects, the library objects that are not public objects and not
 * schema objects, for example access control lists.
 */
public interface SystemObjectInterface
  extends LibraryObjectInterface
{
}
