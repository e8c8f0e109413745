package oracle.ifs.common;

/**
 * The interface of extended permissions, the system objects that an AccessLevel enables beyond
 * the standard permissions.
 */
public interface ExtendedPermissionInterface
  extends SystemObjectInterface
{
}
