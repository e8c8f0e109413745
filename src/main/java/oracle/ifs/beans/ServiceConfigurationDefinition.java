/*
 * Builds the definition used to create a ServiceConfiguration: the constructors fix the class name
 * and can attach a session. applyPropertyResourceBundle fills the definition with the
 * configuration properties that LibraryService supplies for one service name.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * ServiceConfigurationDefinition is the definition object for creating a new
 * ServiceConfiguration in the library.
 */
public class ServiceConfigurationDefinition extends PropertyBundleDefinition {

    public ServiceConfigurationDefinition() throws IfsException {
	super();
	setClassname(ServiceConfiguration.CLASS_NAME);
    }

    public ServiceConfigurationDefinition(LibrarySession session)
	    throws IfsException {
	this();
	m_Session = session;
    }

    public void applyPropertyResourceBundle(String serviceName)
	    throws IfsException {
	AttributeValue[] avs = LibraryService
		.getServiceConfigurationProperties(serviceName);
	int i = 0;
	// Each value is added through addPropertyValue in the order LibraryService returns them.
	for (i = 0; i < avs.length; i++) {
	    addPropertyValue(avs[i]);
	}
    }
}
