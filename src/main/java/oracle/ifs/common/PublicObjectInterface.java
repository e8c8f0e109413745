/*
 * Declares no members of its own and only extends LibraryObjectInterface.
 */
package oracle.ifs.common;

public interface PublicObjectInterface extends LibraryObjectInterface
{

}
