package oracle.ifs.beans.parsers;

import java.util.Hashtable;

import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.common.IfsException;

/**
 * The parser IfsXmlParser chooses, under LiteralDocumentParser in the
 * XmlParserLookup bundle, for a document whose root element names no
 * repository class when no CustomXmlParser is registered. It stores the XML
 * as it came as one Document of the XML format.
 *
 * Options: "Current_Name" names the document; "Current_Path" is the folder
 * it is filed in, which must exist.
 */
public class LiteralDocumentParser implements XmlParserInterface
{
  protected LibrarySession m_Session;

  public LiteralDocumentParser(LibrarySession session)
  {
    m_Session = session;
  }

  public LibraryObject parse(IfsXmlParser parser, ParserInputStream inputStream,
    ParserCallback callback, Hashtable options) throws IfsException
  {
    DocumentDefinition def = createDefinition(options);
    def.setContentStream(inputStream);
    return createDocument(def, callback);
  }

  public LibraryObject parse(IfsXmlParser parser, ParserReader reader,
    ParserCallback callback, Hashtable options) throws IfsException
  {
    DocumentDefinition def = createDefinition(options);
    def.setContentReader(reader);
    return createDocument(def, callback);
  }

  /**
   * The definition of the document: the XML format, the Current_Name, and the
   * Current_Path folder when a name is given.
   */
  private DocumentDefinition createDefinition(Hashtable options)
    throws IfsException
  {
    DocumentDefinition def = new DocumentDefinition(m_Session);
    def.setFormat((Format) m_Session.getFormatExtensionCollection().getItems("xml"));
    String name = (String) options.get("Current_Name");
    String path = (String) options.get("Current_Path");
    if (name != null)
      def.setName(name);
    if (path != null)
    {
      // as in the simple parser, a path that names no folder fails and a nameless document
      // is not filed
      FolderPathResolver resolver = new FolderPathResolver(m_Session);
      resolver.setRelativePath(path);
      if (name != null)
        def.setAddToFolderOption(resolver.getCurrentDirectory());
    }
    return def;
  }

  /**
   * Creates the document; the callback may change or drop the definition.
   */
  private LibraryObject createDocument(DocumentDefinition def, ParserCallback callback)
    throws IfsException
  {
    LibraryObjectDefinition lod = def;
    if (callback != null)
      lod = callback.preOperation(null, lod);
    if (lod == null)
      return null;
    LibraryObject doc = m_Session.createPublicObject((PublicObjectDefinition) lod);
    if (callback != null)
      callback.postOperation(doc);
    return doc;
  }
}
