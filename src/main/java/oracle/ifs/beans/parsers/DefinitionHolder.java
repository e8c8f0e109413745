package oracle.ifs.beans.parsers;

import java.util.Vector;

import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;

/**
 * What SimpleXmlParserImpl gathers for one object element: the definition,
 * the object to update, and what is applied after the object exists (folder,
 * group members, properties, password).
 */
public class DefinitionHolder
{
  /** The definition of the object. */
  public LibraryObjectDefinition lod;
  /** The object to update, or null to create one. */
  public LibraryObject updateLo;
  /** The folder to file a new public object in, or null. */
  public Folder parentFolder;
  /** Members to add to and remove from a DirectoryGroup. */
  public Vector addedMembers = new Vector();
  public Vector removedMembers = new Vector();
  /** PropertyDefinitions to add to and remove from a property bundle. */
  public Vector addedProperties = new Vector();
  public Vector removedProperties = new Vector();
  /** Password of a new or updated DirectoryUser, or null. */
  public String password;
}
