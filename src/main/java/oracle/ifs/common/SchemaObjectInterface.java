package oracle.ifs.common;

/**
 * The interface of schema objects, the library objects that describe the schema, for example
 * class objects and attributes.
 */
public interface SchemaObjectInterface
  extends LibraryObjectInterface
{
}
