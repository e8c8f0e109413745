/*
 * Stand-in for the XML toolkit's name of an element or attribute with its
 * namespace, as the XML parser stand-ins (oracle.xml.parser.v2) report it.
 */
package oracle.xml.util;

/**
 * A namespace-qualified XML name.
 */
public interface NSName
{
  /**
   * Returns the name without its prefix.
   */
  String getLocalName();

  /**
   * Returns the namespace URI followed by ':' and the local name, or the
   * local name alone when the name has no namespace.
   */
  String getExpandedName();

  /**
   * Returns the namespace URI, or null.
   */
  String getNamespace();
}
