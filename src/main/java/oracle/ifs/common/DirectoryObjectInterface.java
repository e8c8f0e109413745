package oracle.ifs.common;

/**
 * The interface of directory objects, the public objects that are users and groups.
 */
public interface DirectoryObjectInterface
  extends PublicObjectInterface
{
}
