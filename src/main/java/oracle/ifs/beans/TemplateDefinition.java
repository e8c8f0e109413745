package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * TemplateDefinition is the definition object for creating a new
 * {@link Template} in the library.
 *
 */
public class TemplateDefinition extends PublicObjectDefinition {

    /**
     * Bean-side definition stored by this template. unresolve rebuilds it from TEMPLATECONTENT.
     */
    protected LibraryObjectDefinition m_Definition;

    public TemplateDefinition() throws IfsException {
	super();
	setClassname(Template.CLASS_NAME);
    }

    public TemplateDefinition(LibrarySession session) throws IfsException {
	this();
	m_Session = session;
    }

    /**
     * The setDefinition method sets the library object defintion that forms
     * the base of the template.
     *
     * @param def
     *            The LibraryObjectDefintion that summarizes all required
     *            information for constructing a new object of the template
     *            class.
     */
    public void setDefinition(LibraryObjectDefinition def) throws IfsException {
	m_Definition = def;
    }

    /**
     * The getDefinition method fetches the library object definition that
     * acts as the basis for this template.
     */
    public LibraryObjectDefinition getDefinition() throws IfsException {
	return m_Definition;
    }

    /**
     * The superclass resolves first. With no definition set, TEMPLATECONTENT is left untouched.
     */
    protected void resolve(LibrarySession sess) throws IfsException {
	super.resolve(sess);
	S_LibraryObjectDefinition sdef = null;
	if (m_Definition != null) {
	    // The nested definition is resolved before its server form is taken and stored as the
	    // reference.
	    m_Definition.resolveForTemplate(sess);
	    sdef = m_Definition.getServerDefinition();
	    ObjectReferenceAttributeValue orav = new ObjectReferenceAttributeValue(
		    Template.TEMPLATECONTENT_ATTRIBUTE, sdef);
	    setReferenceAttribute(orav);
	}
    }

    /**
     * Reverses resolve: the nested definition is rebuilt from the stored TEMPLATECONTENT reference
     * for this session.
     */
    protected void unresolve(LibrarySession sess) throws IfsException {
	super.unresolve(sess);
	// Cleared first, so it ends null rather than stale when no content is stored.
	m_Definition = null;
	ObjectReferenceAttributeValue orav = (ObjectReferenceAttributeValue) getReferenceAttribute(Template.TEMPLATECONTENT_ATTRIBUTE);
	S_LibraryObjectDefinition sdef = (orav == null) ? null
		: ((S_LibraryObjectDefinition) orav.getValue());
	if (sdef != null) {
	    m_Definition = sdef.getBeanDefinition(sess);
	    m_Definition.unresolve(sess);
	}
    }
}
