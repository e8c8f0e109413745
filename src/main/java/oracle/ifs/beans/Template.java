package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * Template is a persistent object definition stored in the library.
 */
public class Template extends TiePublicObject {

    /**
     * Class name string for the Template class: TEMPLATE.
     */
    public static final String CLASS_NAME = "TEMPLATE";
    /**
     * CLASSNAME class name attribute: CLASSNAME.
     */
    public static final String CLASSNAME_ATTRIBUTE = "CLASSNAME";
    /**
     * TEMPLATECONTENT definition persistence attribute: TEMPLATECONTENT.
     */
    public static final String TEMPLATECONTENT_ATTRIBUTE = "TEMPLATECONTENT";
    /**
     * Server definition loaded from TEMPLATECONTENT. Null means not yet loaded or invalidated by
     * setDefinition or handleEvent.
     */
    protected S_LibraryObjectDefinition m_SDefinition;

    protected Template(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }

    /**
     * The setDefinition method stores the given definition as the content of
     * this template.
     */
    public void setDefinition(LibraryObjectDefinition def) throws IfsException {
	// Drops the cache first, so the next getTemplatedDefinition reads the stored content again.
	m_SDefinition = null;
	// The TemplateDefinition resolve step turns def into the TEMPLATECONTENT reference written by
	// update.
	TemplateDefinition tdef = new TemplateDefinition(m_Session);
	tdef.setDefinition(def);
	update(tdef);
    }

    /**
     * The getTemplatedDefinition method returns the definition stored in this
     * template, unresolved for the current session, or null if none is
     * stored.
     */
    public LibraryObjectDefinition getTemplatedDefinition() throws IfsException {
	LibraryObjectDefinition def;
	S_LibraryObjectDefinition s_def = m_SDefinition;
	if (s_def == null) {
	    ObjectReferenceAttributeValue orav = getObjectReferenceAttribute(TEMPLATECONTENT_ATTRIBUTE);
	    s_def = (orav == null) ? null : ((S_LibraryObjectDefinition) orav
		    .getValue());
	    // A null result is cached as null too, so a template with no content rereads the attribute
	    // on every call.
	    m_SDefinition = s_def;
	}
	if (s_def != null) {
	    // Builds a fresh bean definition on each call and unresolves it for this session, so
	    // callers can change it without touching the cache.
	    def = s_def.getBeanDefinition(m_Session);
	    def.unresolve(m_Session);
	} else {
	    def = null;
	}
	return def;
    }

    /**
     * The getTemplateClassname method fetches the intended object class name
     * for this template.
     *
     * @return The intended class name.
     */
    public String getTemplateClassname() throws IfsException {
	AttributeValue av = getAttributeByUpperCaseName(CLASSNAME_ATTRIBUTE);
	return av.toString(m_Session);
    }

    /**
     * The setTemplateClassname method sets the intended class name for the
     * use of this template.
     *
     * @param name
     *            The intended class name.
     */
    public void setTemplateClassname(String name) throws IfsException {
	AttributeValue av = AttributeValue.newAttributeValue(name);
	setAttribute(CLASSNAME_ATTRIBUTE, av);
    }

    /**
     * @see IfsEvent
     */
    public void handleEvent(IfsEvent event) throws IfsException {
	// Any event clears the cached definition, so later reads reflect server-side changes.
	super.handleEvent(event);
	m_SDefinition = null;
    }

    /**
     * Returns null, not an empty Vector, for a null or empty input; order is kept.
     */
    protected static Vector constructTemplateVector(LibrarySession sess, Vector vector) throws IfsException {
	Vector new_vector = null;
	int size = (vector == null) ? 0 : vector.size();
	if (size > 0) {
	    new_vector = new Vector(size);
	    Enumeration e = vector.elements();
	    while (e.hasMoreElements()) {
		S_LibraryObjectData data = (S_LibraryObjectData) e
			.nextElement();
		Template tmplate = constructTemplate(sess, data);
		new_vector.addElement(tmplate);
	    }
	    return new_vector;
	} else {
	    return new_vector;
	}
    }

    /**
     * The cast fails if the session returns something other than a Template.
     */
    protected static Template constructTemplate(LibrarySession sess, S_LibraryObjectData data) throws IfsException {
	return (Template) sess.getLibraryObject(data);
    }
}
