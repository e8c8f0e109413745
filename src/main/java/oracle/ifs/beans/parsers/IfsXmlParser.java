package oracle.ifs.beans.parsers;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Locale;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.DefaultXMLDocumentHandler;
import oracle.xml.parser.v2.NSName;
import oracle.xml.parser.v2.SAXAttrList;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XMLParser;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Instances of this class may be used to parse XML files.
 *
 * <p>This parser will determine which kind of parser should be used to process the XML file:
 * a parser registered for the namespace of the root element, the default IFS parser, or the
 * <code>CustomXmlParser</code> or <code>LiteralDocumentParser</code> implementation
 * defined under the <code>XmlParserLookup</code> cluster in the <code>ValueDefault</code> library
 * metadata.</p>
 */

public class IfsXmlParser extends DefaultXMLDocumentHandler implements Parser {
	// PropertyBundle and Cluster Keys
	public final static String PARSER_PROPERTYBUNDLE = "XmlParserLookup";
	/**
	 * Property names looked up in the XmlParserLookup bundle.
	 */
	public final static String CUSTOM_PARSER = "CustomXmlParser";
	public final static String LITERAL_DOCUMENT_PARSER="LiteralDocumentParser";
	public final static String DEFAULT_DTD_VALIDATION = "IfsDefaultDTDValidation";
	public final static String DEFAULT_NAMESPACE = "IfsDefaultNamespace";
    public final static String ROUNDTRIP_ENABLED = "IfsRoundtripEnabled";
	/**
	 * Keys into m_PreParseElements, not property names in the lookup bundle.
	 */
	public final static String ROOT_ELEMENT="RootElement";
	public final static String DTD_NAME="DocTypeName";
	// XML Root Element Tag Names
	public final static String OBJECT_LIST_TAG = "ObjectList";
	public final static String SIMPLE_USER_TAG= "SimpleUser";

	/**
	 * Contains the properties found during the pre-parsing of the document.
	 */
	protected Hashtable m_PreParseElements;
	/**
	 * Round-trip enabled property.
	 */
	protected boolean m_RoundtripEnabled;

	/**
	 * The LibrarySession.
	 */
	protected LibrarySession m_Session;

	/**
	 * Constructs an <code>IfsXmlParser</code> for parsing IFS XML documents
	 */
	public IfsXmlParser(LibrarySession session) {
		m_Session = session;

	}

	/**
	 * Parses the XML file given by the <tt>inputStream</tt> parameter. Applies the
	 * callback given by the <tt>callback</tt> parameter during parsing.
	 * The <tt>options</tt> parameter contains options for parsing.
	 * @param inputStream an input stream from which the XML file is read.
	 * @param callback specifies the callback instance that is used for parsing.
	 * @param options a Hashtable containing option names and their values.
	 * @exception IfsException thrown if an error occurred.
	 * @return the LibraryObject parsed from the input stream
	 */
	public final LibraryObject parse(InputStream inputStream, ParserCallback callback, Hashtable options)
		throws IfsException {
		return parse(inputStream, null, callback, options);
	}

	/**
	 * Parses the XML file given by the <tt>reader</tt> parameter. Applies the
	 * callback given by the <tt>callback</tt> parameter during parsing.
	 * The <tt>options</tt> parameter contains options for parsing.
	 * @param reader a Reader from which the XML file is read.
	 * @param callback specifies the callback instance that is used for parsing.
	 * @param options a Hashtable containing option names and their values.
	 * @exception IfsException thrown if an error occurred.
	 * @return the LibraryObject parsed from the reader
	 */
	public final LibraryObject parse(Reader reader, ParserCallback callback, Hashtable options)
		throws IfsException {
		return parse(null, reader, callback, options);
	}


	/**
	 * Exactly one of inputStream and reader is used; a null inputStream selects the reader path
	 * throughout, including every rewind.
	 */
	private LibraryObject parse(InputStream inputStream, Reader reader, ParserCallback callback, Hashtable options)
		throws IfsException {
		XmlParserInterface parser = null;
		LibraryObject lo = null;
		String parserName = null;
		ParserInputStream pis = null;
		ParserReader pir = null;
		PropertyBundle parserLookup = getParserLookupPB();
		// Refreshed on every parse, so isRoundtripEnabled reflects the bundle as read by the most
		// recent call.
		getRoundtripEnabled(parserLookup);

		try {
			if (inputStream != null) {
				pis = new ParserInputStream(inputStream);
				pis.setBufferingMode(true);
			} else {
				pir = new ParserReader(reader);
				pir.setBufferingMode(true);
			}

			// Pre-parsing reads from the buffering wrapper, so each rewind below replays the bytes
			// already consumed instead of losing them. Options must be non-null and writable
			// because getParserName reads and may add "Validate".
			parserName = getParserName(pis, pir, options, parserLookup);
			if (inputStream != null)
				pis.resetStream(false);
			else
				pir.resetStream(false);
			// The name returned by selection is used as a property key in the lookup bundle to
			// find the class to instantiate.
			parser = constructParser(getParserClasspath(parserLookup, parserName));

			if (parser != null) {
				if (inputStream != null)
					lo = parser.parse(this, pis, callback, options);
				else
					lo = parser.parse(this, pir, callback, options);
			}

			// When the custom parser was chosen and the caller sets the "LiteralDocument" option
			// to Boolean.TRUE, the same buffered input is rewound and parsed again by the literal
			// document parser. Its result replaces the custom parser's return value. The option
			// value must be a Boolean, or the cast fails.
			if (parserName.compareTo(CUSTOM_PARSER) == 0) {
				Boolean literalDocumentOption = (Boolean) options.get("LiteralDocument");
				boolean shouldCreateLiteral = false;
				if (literalDocumentOption != null)
					shouldCreateLiteral = literalDocumentOption.booleanValue();
				if (shouldCreateLiteral) {
					if(inputStream != null)
						pis.resetStream(false);
					else
						pir.resetStream(false);
					parser = constructParser(getParserClasspath(parserLookup, LITERAL_DOCUMENT_PARSER));
					if (parser != null) {
						if (inputStream != null)
							lo = parser.parse(this, pis, callback, options);
						else
							lo = parser.parse(this, pir, callback, options);
					}
				}
			}
		} catch (IfsException ifsE) {
			throw ifsE;
		}
		return lo;
	}

	private void getRoundtripEnabled(PropertyBundle parserLookupPB)
		throws IfsException {
		AttributeValue av = parserLookupPB.getPropertyValue(ROUNDTRIP_ENABLED);
		//Check if property is configured.
		if (av != null && !av.isNullValue())  {
			// A missing or null-valued property means round-tripping is off.
			m_RoundtripEnabled = av.getBoolean(m_Session);
		} else {
			m_RoundtripEnabled = false;
		}

	}

	/**
	 * Returns the round-trip enabled property from the ValueDefault.
	 * @return m_RoundtripEnabled property from the ValueDefault
	 */
	public boolean isRoundtripEnabled()
		throws IfsException {
		return m_RoundtripEnabled;
	}

	/**
	 * pre-parses the XML document and chooses a custom parser
	 * based on the root element, or the values in the
	 * <code>XmlParserLookup</code> cluster in the <code>ValueDefault</code>.
	 * @param inputStream the stream of XML data
	 * @param options the <code>Hashtable</code> of options to use during parsing
	 * @param parserLookupPB the parser look-up property bundle
	 * @return the name of the parser to use
	 */
	private String getParserName(InputStream inputStream, Reader reader, Hashtable options,
		PropertyBundle parserLookupPB) throws IfsException {
		NSName rootElementName = null;
		//Check for Document Type to determine whether to perform validation. Otherwise check root element
		//of document to see if the document was exported from IFS. We don't check validation for LiteralDocument,
		//unless the DTD is present.
		preParse(inputStream, reader);
		// A bundle default for validation applies only when the document declares a DOCTYPE and
		// the caller gave no "Validate" option; an explicit caller value always wins.
		if (this.m_PreParseElements.get(DTD_NAME) != null && options.get("Validate") == null) {
			AttributeValue av = parserLookupPB.getPropertyValue(DEFAULT_DTD_VALIDATION);
			if (av != null && !av.isNullValue()) {
				options.put("Validate", new Boolean(av.getBoolean(m_Session)));
			}
		}
		// Set by startElement during preParse; the first element reached is stored as the root.
		rootElementName = (NSName)this.m_PreParseElements.get(ROOT_ELEMENT);
		return selectParser(rootElementName, parserLookupPB);
	}

	/**
	 * Parses the XML file given by the parameter <tt>inputStream</tt>, and
	 * creates a DOM Document tree for it.
	 *
	 * @param inputStream an input stream from which the XML file is read.
	 * @param validate an indicator for whether validation is to be performed or not.
	 * @return XMLDocument containing the DOM document tree
	 */
	public XMLDocument createDOM(InputStream inputStream, boolean validate)
		throws IfsException {

		DOMParser oracleDOMParser = new DOMParser();
		XMLDocument doc = null;
		Locale m_Locale = null;
		try {
			m_Locale = m_Session.getLocalizer().getLocale();
			((XMLParser)oracleDOMParser).setLocale(m_Locale);
			((XMLParser)oracleDOMParser).setValidationMode(validate);
			// Applied to the DOM parsers as well as to the pre-parse, so both passes see external
			// entities the same way.
			ignoreExternalEntities((XMLParser)oracleDOMParser);
			((XMLParser)oracleDOMParser).parse(inputStream);
			doc = oracleDOMParser.getDocument();
		} catch (XMLParseException xmlE) {
			IfsException currentException = null;
			// Builds one IfsException per parser message, each chained to the previous one. The
			// first uses the exception's own text and later ones use the individual messages, so
			// the thrown exception carries the whole chain.
			for (int ii = 0; ii < xmlE.getNumMessages(); ii++)
				if (currentException == null) {
					currentException = new IfsException(12603, new Object[] {
						new Long(((SAXParseException) xmlE).getLineNumber()),
						new Long(((SAXParseException) xmlE).getColumnNumber()),
						((SAXException) xmlE).toString()});
				} else {
					currentException = new IfsException(12603, new Object[] {
						new Long(((SAXParseException) xmlE).getLineNumber()),
						new Long(((SAXParseException) xmlE).getColumnNumber()),
						xmlE.getMessage(ii)}, currentException);
				}
			throw currentException;
		} catch (SAXException saxE) {
			// Parse errors arrive as XMLParseException above; any other SAXException is rethrown
			// unchecked.
			throw new RuntimeException("SAXException unexpected: " + saxE);
		} catch (IOException ioE) {
			throw new IfsException(12604, new Object[] {ioE.toString()});
		}
		return (doc);
	}

	/**
	 * Parses the XML file given by the parameter <tt>reader</tt>, and
	 * creates a DOM Document tree for it.
	 *
	 * @param reader a Reader from which the XML file is read.
	 * @param validate an indicator for whether validation is to be performed or not.
	 * @return XMLDocument containing the DOM document tree
	 */
	public XMLDocument createDOM(Reader reader, boolean validate)
		throws IfsException {

		DOMParser oracleDOMParser = new DOMParser();
		XMLDocument doc = null;
		Locale m_Locale = null;
		try {
			m_Locale = m_Session.getLocalizer().getLocale();
			((XMLParser)oracleDOMParser).setLocale(m_Locale);
			((XMLParser)oracleDOMParser).setValidationMode(validate);
			ignoreExternalEntities((XMLParser)oracleDOMParser);
			((XMLParser)oracleDOMParser).parse(reader);
			doc = oracleDOMParser.getDocument();
		} catch (XMLParseException xmlE) {
			IfsException currentException = null;
			for (int ii = 0; ii < xmlE.getNumMessages(); ii++)
				if (currentException == null) {
					currentException = new IfsException(12603, new Object[] {
						new Long(((SAXParseException) xmlE).getLineNumber()),
						new Long(((SAXParseException) xmlE).getColumnNumber()),
						((SAXException) xmlE).toString()});
				} else {
					currentException = new IfsException(12603, new Object[] {
						new Long(((SAXParseException) xmlE).getLineNumber()),
						new Long(((SAXParseException) xmlE).getColumnNumber()),
						xmlE.getMessage(ii)}, currentException);
				}
			throw currentException;
		} catch (SAXException saxE) {
			throw new RuntimeException("SAXException unexpected: " + saxE);
		} catch (IOException ioE) {
			throw new IfsException(12604, new Object[] {ioE.toString()});
		}
		return (doc);
	}

	/**
	 * Pre-parses the document. We're only interested in the root node of the document
	 * to potentially get the namespace, as well as the DTD, and this is received
	 * in the startElement callback as we only want the first element. When the first
	 * element is found we throw an exception back to terminate parsing.
	 * @param inputStream the data being imported
	 * @throws IfsException if an error occurs
	 */
	private void preParse(InputStream inputStream, Reader reader)
		throws IfsException {
		Locale m_Locale = null;
		SAXParser parser = new SAXParser();
		// Sized for the only two keys it holds: ROOT_ELEMENT and DTD_NAME. Recreated on each
		// pre-parse, so no DTD name survives from a previous document.
		m_PreParseElements = new Hashtable(2);

		try {
			m_Locale = m_Session.getLocalizer().getLocale();
			((XMLParser)parser).setLocale(m_Locale);
			parser.setDocumentHandler(this);
			// Registering the DTD handler lets setDoctype record the DOCTYPE name before the root
			// element ends the pre-parse.
			parser.setDTDHandler(this);
			// Pre-parsing runs without validation, so DTD problems cannot stop it before the root
			// element is seen.
			ignoreExternalEntities((XMLParser)parser);
			// Validation is not enabled here

			if (inputStream != null)
				((XMLParser)parser).parse(inputStream);
			else
				((XMLParser)parser).parse(reader);
		} catch (SAXException saxE) {
			// startElement halts parsing by throwing a SAXException that wraps an IfsException;
			// that wrapped cause marks a deliberate stop, which is treated as success.
			Exception we = saxE.getException();
			if (we != null && we instanceof IfsException) {
				// parsing was stopped deliberately by startElement
			} else {
				XMLParseException xpe = (XMLParseException) saxE;
				IfsException newException = null;
				for (int i=0; i<xpe.getNumMessages(); i++)
					newException = newException == null?
						new IfsException(12608, new Object[] {
							new Long(((SAXParseException) xpe).getLineNumber()),
							new Long(((SAXParseException) xpe).getColumnNumber()),
							((SAXException) xpe).toString()}):
						new IfsException(12608, new Object[] {
							new Long(((SAXParseException) xpe).getLineNumber()),
							new Long(((SAXParseException) xpe).getColumnNumber()),
							xpe.getMessage(i)}, newException);
				throw newException;
			}
		} catch (IOException ioE) {
			throw new IfsException(12604, new Object[] {ioE.toString()});
		}
	}

	/*
	 * Makes the parser read every external entity as empty text.
	 * @param parser the parser to configure
	 */
	private void ignoreExternalEntities(XMLParser parser) {
		parser.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
	}

	/*
	 * Method retrieves the XmlParserLookup PropertyBundle from the ValueDefaults
	 * for purposes of XML parsing.
	 * @return the parser <tt>XmlParserLookup</tt> <tt>PropertyBundle</tt>
	 * @throws IfsException if an error occurs
	 */
	private PropertyBundle getParserLookupPB()
		throws IfsException {
		Collection c = m_Session.getValueDefaultCollection();
		ValueDefault vd = (ValueDefault) c.getItems(PARSER_PROPERTYBUNDLE);
		AttributeValue av = vd.getPropertyValue();
		return (PropertyBundle) av.getPublicObject(m_Session);
	}


	/*
	 * Selects and returns the appropriate parser component name based on the
	 * root element of the document and the parser type(s) registered in the
	 * <tt>XmlParserLookup</tt> PropertyBundle. If none is found then
	 * the custom parser, or else the literal document parser, is chosen.
	 * @param rootElementName the root element
	 * @param pb the parser look-up PropertyBundle
	 * @return the name of a parser to use
	 */
	private String selectParser(NSName rootElementName, PropertyBundle pb)
		throws IfsException {
		String selectedParser = null;
		String namespace = null;

		// The local name differs from the expanded name only when the root name carries a
		// namespace; otherwise the two compare equal ignoring case.
		if (!((oracle.xml.util.NSName) rootElementName).getLocalName().equalsIgnoreCase(
			((oracle.xml.util.NSName) rootElementName).getExpandedName())) {
			// the root element has a namespace
			namespace = ((oracle.xml.util.NSName) rootElementName).getNamespace();
			// The namespace string itself is the bundle key, so a namespace parser is chosen only
			// if a property with that exact name exists.
			if (getParserClasspath(pb, namespace) != null) {
				selectedParser = namespace;
			}
		} else {
			// assume the root element is tag name
			// if it is one of the IFS tag names, then use the IFS parser:
			if (isIfsXmlDocument(((oracle.xml.util.NSName) rootElementName).getLocalName())) {
				selectedParser = getParserClasspath(pb, DEFAULT_NAMESPACE);
			}
		}
		if (selectedParser == null) {
			// null means 1 of 2 things have happened:
			// 1) there was a custom namespace provided and it didn't match anything in the PB
			// 2) it wasn't a tagname that we recognized
			// we will choose CustomParser if registered - otherwise build
			// a literal document for roundtripping
			if (getParserClasspath(pb, CUSTOM_PARSER) != null) {
				selectedParser = CUSTOM_PARSER;
			} else {
				selectedParser = LITERAL_DOCUMENT_PARSER;
			}
		}
		return selectedParser;
	}

	/*
	 * Checks the specified name against known tags of IFS classes.
	 * @param rootElementName the tag name of the root element
	 * @return true if the tag matches a class of object in IFS
	 */
	private boolean isIfsXmlDocument(String rootElementName)
		throws IfsException {
		boolean isIfsDocument  = false;
		if (rootElementName != null) {
			// Tag matching ignores case, e.g. "objectlist" and "SIMPLEUSER" both qualify.
			if(rootElementName.equalsIgnoreCase(OBJECT_LIST_TAG) ||
			   rootElementName.equalsIgnoreCase(SIMPLE_USER_TAG)) {
				isIfsDocument = true;
			} else {
				Collection c = m_Session.getClassObjectCollection();
				try {
					try {
						// Class objects are looked up under the upper-cased tag. The call
						// returning without an exception is what marks the tag as an IFS class.
						c.getItems(rootElementName.toUpperCase());
						isIfsDocument = true;
					} catch (IfsException ifsE) {
						// Error 12200 means no such class. Any other error is rethrown but then
						// absorbed by the outer catch, so every lookup failure yields false.
						if (!ifsE.containsErrorCode(12200)) {
							throw ifsE;
						}
					}
				} catch (Throwable t) {
					// any failure of the lookup means the tag is not an IFS class
				}
			}
		}
		return isIfsDocument;
	}


	/*
	 * Returns the parser classpath for the parser type if it is available
	 * in the <tt>XmlParserLookup</tt> PropertyBundle. If it is not found
	 * then null is returned.
	 * @param pb the parser look-up PropertyBundle
	 * @param parserName the name of the parser whose classpath is required
	 * @return the parser classpath, or null if it is not found
	 */
	private String getParserClasspath(PropertyBundle pb, String parserName)
		throws IfsException {
		String parserClasspath = null;

		AttributeValue av = pb.getPropertyValue(parserName);

		// An absent property and a property holding a null value both give null, which callers
		// treat as "not registered".
		if (av != null && !av.isNullValue()) { // found it in the PB
			parserClasspath = av.getString(m_Session);
		}
		return parserClasspath;
	}


	/**
	 * Method constructs and returns a parser object of the given class,
	 * passing the LibrarySession to its constructor.
	 * @param parserClasspath the full classpath of the class
	 * @return an XmlParserInterface instance
	 * @throws IfsException if the parser cannot be constructed
	 */
	private XmlParserInterface constructParser(String parserClasspath)
		throws IfsException {
		XmlParserInterface parser = null;
		try {
			Object[] args = new Object[1];
			Class argTypes[] = new Class[1];

			args[0] = m_Session;
			argTypes[0] = Class.forName("oracle.ifs.beans.LibrarySession");
			Class parserClass = Class.forName(parserClasspath);

			// The class must declare a constructor taking exactly one LibrarySession. A
			// non-accessible constructor surfaces as IllegalAccessException below.
			Constructor constructor = parserClass.getDeclaredConstructor(argTypes);
			parser = (XmlParserInterface) constructor.newInstance(args);

		} catch (ClassNotFoundException cnfe) {
			// Every construction failure maps to error 21002; the second argument distinguishes
			// the cause.
			throw new IfsException(21002, new Object[] {
				parserClasspath, "{IFS-21001-0-01}"}, m_Session);
		} catch (InvocationTargetException ite) {
			throw new IfsException(21002, new Object[] {
				parserClasspath, "{IFS-21001-0-02}"}, m_Session);
		} catch (NoSuchMethodException nsme) {
			throw new IfsException(21002,
				new Object[] {
				parserClasspath, "{IFS-21001-0-03}"}, m_Session);
		} catch (InstantiationException ie) {
			throw new IfsException(21002,
				new Object[] {
				parserClasspath, "{IFS-21001-0-04}"}, m_Session);
		} catch (IllegalAccessException iae) {
			throw new IfsException(21002, new Object[] {
				parserClasspath, "{IFS-21001-0-05}"}, m_Session);
		}
		return parser;
	}

	/*************************** DTDHandler methods **************************** */

	/**
	 * <code>setDoctype</code> SAXParser callback. Called when the document DTD can
	 * be determined.
	 * @param dtd the <code>oracle.xml.parser.v2.DTD</code> instance
	 * @exception SAXException
	 */
	public void setDoctype(DTD dtd)
		throws SAXException {
		// Only called for documents that declare a DOCTYPE; otherwise DTD_NAME stays absent and no
		// default validation is applied.
		m_PreParseElements.put(DTD_NAME, dtd.getName());
	}

	/**
	 * SAXParser callback for start elements. We only expect one start element
	 * so we bring parsing to a halt once we've found it by throwing an exception.
	 * @param name the <code>NSName</code> of the element
	 * @param atts the attributes
	 * @exception SAXException
	 */
	public void startElement(NSName name, SAXAttrList atts)
		throws SAXException {
		// This throw is the only way the pre-parse stops early. The wrapped IfsException is what
		// preParse checks to tell this stop from a real parse error.
		m_PreParseElements.put(ROOT_ELEMENT, name);

		// Do not proceed with the rest of the document -- we now know
		// what we need to know.
		throw new SAXException(new IfsException(12607,
			new Object[] {name}));
	}

}
