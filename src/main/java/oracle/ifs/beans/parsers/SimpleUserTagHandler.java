package oracle.ifs.beans.parsers;

import java.util.Hashtable;

import oracle.ifs.adk.user.UserManager;
import oracle.ifs.beans.ClassDomain;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

import org.w3c.dom.Element;

/**
 * Class for handling creating and reading the "SimpleUser" start tag
 * in XML docs being imported.
 */
public class SimpleUserTagHandler implements TopLevelTagHandler {
	public SimpleUserTagHandler() {
	}

	public String tagName() {
		return "SimpleUser";
	}

	public LibraryObject handleTag(Element root, SimpleXmlParserImpl sxpi) throws IfsException {
		UserManager userManager = new UserManager(sxpi.m_Session);

		// do the rest of this in a helper method
		Hashtable options = readOptions(root, userManager, sxpi);

		// assign default values as appropriate
		options = userManager.normalizeOptionsHashtable(options);

		// create the user
		return userManager.createUser(null, null, options);
	}

	// options are generally subelements of root, with element name == option name,
	// so we can implement this hierarchically:
	protected Hashtable readOptions(Element optionsRoot, UserManager userManager,
		SimpleXmlParserImpl sxpi) throws IfsException {

		Hashtable options = new Hashtable(20);

		// Only element children are options; text and other nodes between them are skipped.
		Element currentChild = SimpleXmlParserImpl.getFirstElementChild(optionsRoot);
		while (currentChild != null) {
			readOption(currentChild, options, userManager, sxpi);
			currentChild = SimpleXmlParserImpl.getNextElementSibling(currentChild);
		}
		return options;
	}

	protected void readOption(Element optionElement, Hashtable options, UserManager userManager,
		SimpleXmlParserImpl sxpi) throws IfsException {

		String name = optionElement.getTagName();
		if (userManager.isValidCreateUserOption(name)) {
			// get the datatype of the value we're reading
			DefinitionHolder dh = new DefinitionHolder();

			int datatype = userManager.lookupCreateUserOptionDatatype(name);
			ClassDomain classDomain = userManager.lookupCreateUserOptionClassDomain(name);
			Object value = sxpi.readValue(dh, optionElement,
				new AttributeDescription(name, datatype, classDomain));
			// A repeated option element overwrites the earlier value, so the last occurrence wins.
			options.put(name, value);
		} else {
			// Any unknown option aborts the whole tag before a user is created.
			throw new IfsException(12649, new Object[] {
				name, tagName()});
		}
	}

}
