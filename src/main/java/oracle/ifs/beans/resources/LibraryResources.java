/*
 * Supplies a table of localized strings keyed by text identifiers: numbered error messages with
 * {n} parameter slots, sub-detail phrases, display names for repository values, class and
 * attribute labels, and character set, language and locale names. The class is a
 * java.util.ListResourceBundle, so callers reach it through ResourceBundle lookups by key, and the
 * base class reads the pairs from getContents. The one static array is the only state, and every
 * instance shares it. Each row is a two-element pair: a String key first, then the text that
 * lookups return.
 */
package oracle.ifs.beans.resources;

import java.util.ListResourceBundle;

/**
 * Because this class name has no locale suffix, it serves as the base bundle for the
 * oracle.ifs.beans.resources.LibraryResources family under standard ResourceBundle naming. Classes
 * named with a locale suffix, such as LibraryResources_de, would be consulted first for that
 * locale and fall back to these entries for any key they lack. The class adds no lookup logic of
 * its own. getObject and getString come from ListResourceBundle, which builds a key-to-value map
 * from getContents the first time a key is requested.
 */
public class LibraryResources extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method when it first needs a key and copies the pairs into a
	 * hash map in array order. A non-String key or a null value in any row makes that load throw,
	 * so no row may hold null. If a key appears in more than one row, the later row's value
	 * overwrites the earlier one, and lookups return the last text listed for that key.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy. After a bundle instance has built
		// its map, replacing elements of this array does not change what that instance returns. A
		// bundle instance loaded later would see the changed elements.
		return s_Contents;
	}

	/**
	 * Rows are grouped by key prefix. "IFS-" numeric codes are message patterns whose {0}, {1} and
	 * later slots take arguments supplied by the caller, and rows keyed with a "-0-nn" suffix
	 * follow their parent code and carry fixed phrases with no slots. "IFS.REPOS." keys map stored
	 * enumeration values to display text. The ACCESSLEVEL rows use power-of-two suffixes from 1 to
	 * 8388608 plus 0, so each key names a single bit value. The ClassObjectLabel, AttributeLabel
	 * and InstanceLabel rows, and their Inverse forms, map between internal names and displayed
	 * names. Order inside the array matters only when a key repeats.
	 */
	protected static final Object[][] s_Contents = {

		{"IFS-9996", "Internal Error.  System Attribute ({0}) was null"},
			{"IFS-9996-0-01", "Default Content Media"},
			{"IFS-9996-0-02", "Document Format"},
			{"IFS-9996-0-03", "System Media"},
			{"IFS-9996-0-04", "VersionDescription SortSequence"},
			{"IFS-9996-0-05", "VersionDescription Version"},
			{"IFS-9996-0-06", "VersionDescription Series"},
			{"IFS-9996-0-07", "Family Primary Version Series"},

		{"IFS-9997", "Unexpected exception occurred in {0}"},
		{"IFS-9998", "General error: {0}"},
		{"IFS-9999", "Internal error: {0}"},
			{"IFS-9999-0-01", "AttributeValue cannot be cloned"},
			{"IFS-9999-0-02", "Unable to fetch ClassObjects using S_ClassObjectSelector.selectAllClassObject"},
			{"IFS-9999-0-03", "Invalid internal query specification"},
			{"IFS-9999-0-04", "Unable to resolve class object data"},
			{"IFS-9999-0-05", "Attempted to resolve unresolvable class object data"},
			{"IFS-9999-0-06", "Unresolved class object data detected within beans package"},
			{"IFS-9999-0-08", "Attempt to construct a SearchResultObject with a null SearchResultObjectData"},
			{"IFS-9999-0-09", "Uncommitted data cache frames inconsistent with transaction stack"},
			{"IFS-9999-0-10", "Attempted to mark library object data dirty outside of transaction"},
			{"IFS-9999-0-11", "First uncommitted library object data frame not a start savepoint"},
			{"IFS-9999-0-12", "S_LibraryService received event with invalid event status"},
			{"IFS-9999-0-13", "named getAttribute attempted before class bootstrap complete"},
			{"IFS-9999-0-14", "Synchronization failure in acquiring LibraryConnection"},
			{"IFS-9999-0-15", "SearchClass Specification is corrupt"},
			{"IFS-9999-0-16", "Cannot generate SQL for ContextQualification, Media List is null"},
			{"IFS-9999-0-17", "Invalid LibraryObjectDefinition class"},
			{"IFS-9999-0-18", "Length mismatch in converting vector to object array"},
			{"IFS-9999-0-19", "Invalid datatype specified for internal Parser call"},
			{"IFS-9999-0-20", "Invalid operator specified for Date value"},
			{"IFS-9999-0-21", "toSQLVisitor.getMVExp called on a non-array type"},
			{"IFS-9999-0-22", "No Statements generated for Search"},
			{"IFS-9999-0-23", "Search Clause is in invalid state"},
            {"IFS-9999-0-24", "Class id is not a class object"},
            {"IFS-9999-0-25", "Attribute cannot be freed"},
            {"IFS-9999-0-26", "Failed to set Security Parameters"},
			{"IFS-9999-0-27", "Invalid datatype"},
			{"IFS-9999-0-28", "Unable to get JDBC column"},
            {"IFS-9999-0-29", "Unable to get current working directory"},
            {"IFS-9999-0-30", "Unable to get the ACL of the current working directory"},

		{"IFS-10013", "Illegal operation performed on World group ({0})"},
			{"IFS-10013-0-01", "Add member"},
			{"IFS-10013-0-02", "Remove member"},
			{"IFS-10013-0-03", "Add as member to other group"},
			{"IFS-10013-0-04", "Remove as member from other group"},
			{"IFS-10013-0-05", "Object free"},
		{"IFS-10015", "Member already exists in this group"},
		{"IFS-10016", "Member does not exist in this group"},
		{"IFS-10017", "Failed to add multiple members to a DirectoryGroup"},
		{"IFS-10018", "Failed to remove multiple members from a DirectoryGroup"},
		{"IFS-10020", "Illegal specification of multiple members"},
		{"IFS-10021", "Adding member to Group would create a cycle"},

		{"IFS-10037", "failed to connect to Directory Service"},

		// Directory Services

		{"IFS-10041", "Failed to set Root to ({0})"},
		{"IFS-10042", "Failed to create entry for ({0})"},
		{"IFS-10043", "Failed to delete entry ({0})"},
		{"IFS-10044", "Search on ({0}) failed"},
		{"IFS-10045", "Failed to convert Directory Service Attribute ({0}) to an AttributeValue"},
		{"IFS-10047", "Failed to convert entry ({0}) to a MonitorDirectoryObject"},
		{"IFS-10048", "Directory Service ({0}) not supported"},

		// S_AclDiscoverer

		{"IFS-10050", "ACL Discoverer table operation, {0}, failed"},
			{"IFS-10050-0-01", "Set World Accessible"},
			{"IFS-10050-0-02", "Set World with exception list"},
			{"IFS-10050-0-03", "Set with explicit user list"},
			{"IFS-10050-0-04", "Initialize empty user list"},
			{"IFS-10050-0-05", "cleanup after deleted ACL"},
		{"IFS-10051", "ACL Resolve operation failed"},

		// S_AclProxyService

		{"IFS-10052", "ACL Proxy Service failed to select Secured PublicObject entries"},
		{"IFS-10053", "ACL Proxy Service failed to insert Secured PublicObject entry"},
		{"IFS-10054", "ACL Proxy Service failed to delete Secured PublicObject entry"},
		{"IFS-10055", "ACL Proxy Service failed to delete All Secured PublicObject entries"},

		// S_SessionDictionary

		{"IFS-10056", "Session table operation, {0}, failed"},
			{"IFS-10056-0-01", "Insert Session entry"},
			{"IFS-10056-0-02", "Delete Session entry"},

		{"IFS-10091", "cannot get Distinguished name for a null value"},
		{"IFS-10092", "Cannot find root of IFS subTree ({0})"},
		{"IFS-10093", "Cannot convert null AttributeValue to an Search Condition"},
		{"IFS-10094", "Failed to find Domain ({0})"},
		{"IFS-10096", "Function ({0}) not supported in install mode"},
		{"IFS-10097", "Cannot Modify a null directory object"},
		{"IFS-10098", "Unknown type of Modification Specified"},
		{"IFS-10099", "Failed to modify directory object {0}"},
		{"IFS-10100", "Cannot perform operation {0},  specified {1} is null"},
		{"IFS-10101", "Cannot free the authenticated DirectoryUser"},
		{"IFS-10102", "Cannot free the impersonated DirectoryUser"},
		{"IFS-10103", "Cannot free the default Administrator user"},
		{"IFS-10104", "Invalid email address: {0}"},

		{"IFS-10110", "Unable to construct directory service"},
		{"IFS-10111", "Unable to dispose directory service"},
		{"IFS-10112", "Unable to get credential manager names"},
		{"IFS-10117", "Unable to determine whether the name is a valid primary name of a credential manager ({0})"},
		{"IFS-10140", "Unable to instantiate credential manager {0}"},
		{"IFS-10141", "Duplicate credential manager name ({0})"},
		{"IFS-10142", "Invalid credential manager name ({0})"},
		{"IFS-10150", "Unable to construct credential manager ({0})"},
		{"IFS-10151", "Unable to perform authentication"},
		{"IFS-10152", "Unable to determine whether user exists"},
		{"IFS-10153", "Unable to determine whether this credential manager supports creating users"},
		{"IFS-10154", "Unable to create user ({0})"},
		{"IFS-10155", "Unable to determine whether this credential manager supports deleting users"},
		{"IFS-10156", "Unable to delete user ({0})"},
		{"IFS-10157", "Unable to determine whether this credential manager supports setting passwords"},
		{"IFS-10158", "Unable to set password for {0}"},
		{"IFS-10159", "Unable to determine whether this credential manager supports listing users"},
		{"IFS-10160", "Unable to list users"},
		{"IFS-10161", "Unable to dispose credential manager"},
		{"IFS-10162", "Unable to reauthenticate"},
		{"IFS-10163", "Unable to get credential manager property ({0})"},
		{"IFS-10170", "Invalid name/credential"},
		{"IFS-10171", "Credential type {0} not supported by {1}"},
		{"IFS-10172", "Distinguished name not unique ({0})"},
		{"IFS-10173", "No user with specified distinguished name ({0})"},
		{"IFS-10174", "Unable to perform encryption/decryption"},
		{"IFS-10175", "No such RDBMS user ({0})"},
		{"IFS-10176", "Unable to get credential manager version"},
		{"IFS-10177", "Invalid credential manager version {0} (must be between {1} and {2})"},
		{"IFS-10178", "Credential ({0}) is not for previously authenticated user ({1})"},
		{"IFS-10180", "Unable to construct credential"},
		{"IFS-10181", "Unable to set timeout period"},
		{"IFS-10182", "Unable to set allowed authentication count"},
		{"IFS-10183", "Unable to set token length"},
		{"IFS-10184", "Unable to get token"},
		{"IFS-10185", "Unable to set parameter"},
		{"IFS-10186", "Unable to get parameter"},
		{"IFS-10189", "Unable to invalidate token credential"},
		{"IFS-10190", "TokenCredential cannot be changed after the token has been generated"},
		{"IFS-10191", "Unable to make token credential persistent"},
		{"IFS-10192", "Unable to get token credential"},
		{"IFS-10193", "Invalid token"},
		{"IFS-10194", "Invalid parameters"},
		{"IFS-10195", "Credential manager does not support creating users"},
		{"IFS-10196", "Credential manager does not support deleting users"},
		{"IFS-10197", "Credential manager does not support setting passwords"},
		{"IFS-10198", "Credential manager does not support listing users"},

		{"IFS-10200", "Unable to access object (insufficient privileges)"},
		{"IFS-10201", "Unable to access object (object does not exist)"},
        {"IFS-10203", "setCategory Definition not allowed"},
        {"IFS-10204", "Cannot update security settings for a PublicObject that has a SecuringPublicObject reference"},

        {"IFS-10205", "Invalid specification of a composite ACL ({0})"},
            {"IFS-10205-0-01", "An ACL component is also a composite ACL"},
            {"IFS-10205-0-02", "Adding the specified ACL component would create a cycle"},
            {"IFS-10205-0-03", "The composite ACL specification is for an ACL that is a component of an existing composite ACL"},

		// AttributeValue

		{"IFS-10400", "Invalid attribute data type ({0})"},
		{"IFS-10403", "Unable to create an AttributeValue for {0} objects"},
		{"IFS-10404", "Unable to create an array-type AttributeValue for {0} objects"},
		{"IFS-10405", "Invalid AttributeValue conversion ({0} cannot represent a null value)"},
		{"IFS-10406", "Invalid AttributeValue conversion ({0} to Java {1})"},
		{"IFS-10407", "Invalid Attribute name ({0})"},
		{"IFS-10409", "Unable to create {0}"},
		{"IFS-10410", "{0} not an array-type AttributeType"},
		{"IFS-10411", "Unable to get AttributeValue elements ({0})"},
			 {"IFS-10411-0-02", "unable to load values"},
		{"IFS-10412", "Unable to set AttributeValue elements"},
		{"IFS-10413", "Unable to clear AttributeValue elements"},
		{"IFS-10414", "Unable to set name of persistent AttributeValue"},
		{"IFS-10415", "Name not included in the specified AttributeValue"},
		{"IFS-10416", "Name not included in the specified ReferenceAttributeValue"},
		{"IFS-10417", "Unable to derive DatabaseObject name for Attribute {1} of ClassObject {0}"},

		// AttributeAugmentor Library

		{"IFS-10417", "Unable to derive DatabaseObject name for Attribute {1} of ClassObject {0}"},
		{"IFS-10420", "Unable to apply class domain to {0} attributes"},
		{"IFS-10421", "Unable to apply {0} value domain to {1} attribute"},
		{"IFS-10422", "Unable to apply {0} value default to {1} attribute"},

		// S_LibraryConnection

		{"IFS-10600", "Unable to construct library connection"},
		{"IFS-10601", "Unable to disconnect library connection"},
		{"IFS-10602", "Unable to get connection"},
		{"IFS-10603", "Unable to set database savepoint"},
		{"IFS-10604", "Unable to perform database commit"},
		{"IFS-10605", "Unable to perform database rollback"},
		{"IFS-10606", "Unable to perform database rollback to savepoint"},
        {"IFS-10607", "null language specified in setSessionLanguage call"},
        {"IFS-10608", "Unable to fetch session language from the database"},
        {"IFS-10609", "Unable to set the database session language"},
		{"IFS-10610", "Invalid JDBC driver classname ({0})"},
		{"IFS-10611", "Operation attempted on a disconnected library connection"},

		// S_ConnectionPool

		{"IFS-10620", "Unable to construct connection pool"},
		{"IFS-10621", "Unable to acquire library connection"},
		{"IFS-10622", "Unable to release library connection"},
		{"IFS-10624", "Unable to get connection pool performance"},
		{"IFS-10625", "Unable to reset performance statistics"},
		{"IFS-10626", "Unable to destroy connection pool"},
		{"IFS-10627", "Invalid schema name/password"},
		{"IFS-10628", "Unable to get connection pool configuration"},
		{"IFS-10629", "Unable to set connection pool configuration"},
		{"IFS-10630", "No unallocated connections (timed out waiting)"},
		{"IFS-10631", "Attempted to release unallocated connection"},
		{"IFS-10632", "Attempted to allocate allocated connection"},
		{"IFS-10633", "Unable to create library connection"},
		{"IFS-10634", "Connection does not belong to connection pool"},
		{"IFS-10635", "Unable to set minimum size ({0}) less than current size ({1})"},
		{"IFS-10636", "Unable to set target size ({0}) less than current size ({1})"},
		{"IFS-10637", "Unable to set maximum size ({0}) less than current size ({1})"},
		{"IFS-10638", "Unable to set target size timeout ({0}) not greater than 0"},
		{"IFS-10639", "Unable to set maximum size timeout ({0}) not greater than 0"},
		{"IFS-10640", "Unable to acquire auxiliary connection"},
		{"IFS-10641", "Unable to release auxiliary connection"},
		{"IFS-10642", "Auxiliary connection was not acquired by this session"},

		// S_TxManager

		{"IFS-10650", "Unable to construct transaction manager"},
		{"IFS-10651", "Unable to begin transaction"},
		{"IFS-10652", "Unable to complete transaction"},
		{"IFS-10653", "Unable to abort transaction"},
		{"IFS-10654", "Unable to commit pending work"},
		{"IFS-10655", "Unable to abort pending work"},
		{"IFS-10656", "Unable to get connection"},
		{"IFS-10660", "No transaction in progress"},
		{"IFS-10661", "Attempted to complete/abort transaction out-of-order"},
		{"IFS-10662", "Connection was rolled back"},
		{"IFS-10663", "Connection was committed"},
		{"IFS-10664", "Unable to have more than {0} concurrent transactions"},
		{"IFS-10665", "Unable to perform operation in a readonly transaction"},

		// C_ConnectionPool

		{"IFS-10680", "Connection is invalid"},
		{"IFS-10681", "Commits not allowed"},
		{"IFS-10682", "Rollbacks not allowed"},
		{"IFS-10683", "Statement is invalid"},
		{"IFS-10684", "Unable to set minimum size ({0}) not greater than 0)"},
		{"IFS-10685", "Unable to set minimum size ({0}) greater than target size ({1})"},
		{"IFS-10686", "Unable to set target size ({0}) greater than maximum size ({1})"},
		{"IFS-10687", "Operation not allowed"},

		// S_CacheManager

		{"IFS-10800", "Unable to set purge target size ({0}) less than or equal to (0)"},
		{"IFS-10801", "Unable to set purge target size ({0}) greater than or equal to capacity trigger ({1})"},
		{"IFS-10802", "Unable to set normal capacity trigger ({0}) greater than urgent capacity trigger ({1})"},
		{"IFS-10803", "Unable to set urgent capacity trigger ({0}) greater than emergency capacity trigger ({1})"},
		{"IFS-10804", "Unable to set emergency capacity trigger ({0}) greater than capacity ({1})"},
		{"IFS-10810", "Unable to update cache configuration"},
		{"IFS-10811", "Unable to construct LibraryObject Cache for class {0} ({1})"},
			{"IFS-10811-0-01", "invalid class path specification"}, // no params
			{"IFS-10811-0-02", "could not invoke constructor"}, // no params
			{"IFS-10811-0-03", "could not find constructor"}, // no params
			{"IFS-10811-0-04", "error invoking constructor"}, // no params
			{"IFS-10811-0-05", "no access to invoke constructor"}, // no params

		// S_LibraryCache

		{"IFS-10820", "Invalid ClassObject specified on LibraryObjectDefinition"},

		// CacheEngine

		{"IFS-10830", "An equivalent S_LibraryObject already exists in the cache"},
		{"IFS-10831", "An equivalent LibraryObject already exists in the cache"},
		{"IFS-10832", "Unable to create a CacheEntry"},

		// S_InterServiceExchanger

		{"IFS-11000", "Unable to register event handler"},
		{"IFS-11001", "Unable to deregister event handler"},
		{"IFS-11010", "Unable to initialize inter-service event exchanger"},
		{"IFS-11011", "Unable to post events to other services"},
		{"IFS-11012", "Unable to get events from other services"},
		{"IFS-11013", "Unable to start inter-service event exchanger"},
		{"IFS-11014", "Unable to stop inter-service event exchanger"},
		{"IFS-11015", "Unable to purge old events"},
		{"IFS-11020", "Unable to construct inter-service event exchanger of type {0} ({1})"},

		// S_EventPoller

		{"IFS-11030", "Unable to initialize event poller"},
		{"IFS-11031", "Unable to start event poller"},
		{"IFS-11032", "Unable to stop event poller"},
		{"IFS-11033", "Unable to determine whether event poller is active"},
		{"IFS-11034", "Unable to get polling period of event poller"},
		{"IFS-11035", "Unable to set polling period of event poller"},
		{"IFS-11036", "Unable to get priority of event poller"},
		{"IFS-11037", "Unable to set priority of event poller"},
		{"IFS-11040", "Invalid priority (out of range)"},
		{"IFS-11041", "Unable to construct event poller of type {0} ({1})"},

		// S_TraceLog

		{"IFS-11200", "Invalid trace level ({0} specified, must be between 0 and {1})"},
		{"IFS-11201", "Invalid trace channel ({0} specified, must be between 0 and {1})"},
		{"IFS-11202", "Invalid trace type"},
		{"IFS-11203", "Channel count cannot be less than {1} ({0} specified)"},
		{"IFS-11204", "The levels argument must contain {1} elements ({0} elements specified)"},
		{"IFS-11205", "Unable to write trace to local trace log stream"},
		{"IFS-11206", "Unable to flush local trace log stream"},
		{"IFS-11207", "Unable to process trace request"},

		// S_Localizer

		{"IFS-12000", "Unable to construct localizer"},
		{"IFS-12001", "Unable to obtain resource string from resource bundle ({0})"},
		{"IFS-12002", "Unable to set the localizer number formatter"},
		{"IFS-12003", "Unable to set the localizer date formatter"},
		{"IFS-12004", "Unable to set the localizer time formatter"},
		{"IFS-12005", "Unable to set the localizer time zone"},
		{"IFS-12006", "Unable to generate resource string"},

		// S_ServerItem

		{"IFS-12200", "Invalid item name specified ({0})"},
		    {"IFS-12200-0-01", "Wildcards not allowed in multiple Item move destination"},

		// S_ServerCollection

		{"IFS-12201", "Unable to resolve collection"},
		{"IFS-12202", "Invalid collection classname ({0} is not a subclass of {1})"},
		{"IFS-12203", "Unable to set items in collection"},
		{"IFS-12204", "Number of cached items must be non-negative ({0})"},
		{"IFS-12210", "Unable to construct collection"},
		{"IFS-12211", "Unable to get number of items in collection"},
		{"IFS-12212", "Unable to get items in collection"},
		{"IFS-12213", "Unable to get item in collection by index ({0})"},
		{"IFS-12214", "Unable to get item in collection by name ({0})"},
		{"IFS-12215", "Unable to get vector of items in collection"},
		{"IFS-12216", "Unable to reset collection"},

		// Renderer

		{"IFS-12400", "Unable to construct Renderer ({0})"},
		{"IFS-12401", "Unable to render as InputStream"},
		{"IFS-12402", "Unable to render as Reader"},
		{"IFS-12403", "IOException reading content"},
		{"IFS-12404", "Unable to render as RandomAccessContent"},
		{"IFS-12405", "Invalid Attribute name ({0}) encountered in IFS.RENDERER.RenderedAttributes list"},

		// S_ContentRenderer

		{"IFS-12410", "ContentRenderer: Cannot render non-document object ({0})"},

		// S_AttributeValueRenderer

		{"IFS-12415", "Cannot render objects of type {0}"},

		// Parser

		{"IFS-12600", "Unable to construct Parser ({0})"},
		{"IFS-12601", "Unable to parse InputStream"},
		{"IFS-12602", "Unable to parse Reader"},

		// XmlParser

		{"IFS-12603", "XmlParser: Error at line ({0}), column ({1}): {2}"},
		{"IFS-12604", "XmlParser: IOException while reading input data: {0}"},
		{"IFS-12605", "XmlParser: Could not find object by name ({0})"},
		{"IFS-12606", "{0}"},
		{"IFS-12607", "{0}"},
		{"IFS-12608", "Error while pre-parsing with the SAXParser: at line ({0}), column ({1}): {2}"},
		{"IFS-12609", "Cannot reset a ParserInputStream in non-buffering mode"},

		// SimpleXmlParser2

		{"IFS-12619", "Cannot parse an object of type ({0})"},
		{"IFS-12620", "Parser: syntax error ({0})"},
		{"IFS-12621", "Parser: unable to create LibraryObject"},
		{"IFS-12622", "Parser: invalid class ({0})"},
		{"IFS-12623", "Parser: unable to instantiate LibraryObjectDefinition subclass"},
		{"IFS-12624", "Parser: class unknown"},
		{"IFS-12625", "Parser: invalid attribute ({0})"},
		{"IFS-12626", "Parser: attribute is not settable ({0})"},
		{"IFS-12627", "Parser: invalid object id ({0})"},
		{"IFS-12628", "Parser: Expected ({0}) Got ({1})"},

		// XmlParser2

		{"IFS-12630", "XmlParser: Unknown XML Tag encountered ({0})"},
		{"IFS-12631", "SimpleXmlParser: Expected only Elemental, Comment or ProcessingInstruction tags in children of node ({0})"},
		{"IFS-12632", "SimpleXmlParser: Expected exactly ({0}) children in node ({1})"},
		{"IFS-12635", "SimpleXmlParser: Value ({0}) not valid for type ({1})"},
		{"IFS-12636", "SimpleXmlParser: Tag ({0}) had type ({1}), expected type ({2})"},
		{"IFS-12637", "SimpleXmlParser: Expected object of class ({0}) got class ({1}) instead"},
		{"IFS-12638", "SimpleXmlParser: Name lookup failed for attribute ({1}): {0}"},
			{"IFS-12638-0-01", "Attribute is not of LibraryObject type"},
			{"IFS-12638-0-02", "Attribute does not have a ClassDomain set"},
		{"IFS-12639", "SimpleXmlParser: Unknown permission ({0})"},
		{"IFS-12640", "SimpleXmlParser: Cannot find object ({0})"},
		{"IFS-12641", "SimpleXmlParser: Object for update not found: ({0})"},
		{"IFS-12642", "SimpleXmlParser: Versioned object ({0}) cannot be updated"},
		{"IFS-12643", "SimpleXmlParser: Object ({0}) is reserved by ({1}) "},
		{"IFS-12644", "SimpleXmlParser: Object identified by Name ({0}) and ClassDomain ({1}) is not unique"},
		{"IFS-12645", 	"SimpleXmlParser: \"Existing\" can only be used on an embedded attribute."},
		{"IFS-12646", 	"SimpleXmlParser: \"Name\" attribute must be set for Properties"},
		{"IFS-12647", 	"SimpleXmlParser: Classname not specified for attribute ({0})"},
		{"IFS-12648", 	"SimpleXmlParser: ClassObject not found ({0})"},
		{"IFS-12649", 	"SimpleXmlParser: Unknown option ({0}) on ({1})"},

		// ClassSelectionParser

		{"IFS-12650", "ClassSelectionParser: Cannot envoke without the Parser.CURRENT_PATH_OPTION and Parser.CURRENT_NAME_OPTION"},

		// CredentialNameTokenizer

		{"IFS-12700", "Unable to construct CredentialNameTokenizer ({0})"},
		{"IFS-12701", "Unable to initialize CredentialNameTokenizer"},
		{"IFS-12702", "Unable to dispose CredentialNameTokenizer"},
		{"IFS-12710", "Unable to get username"},
		{"IFS-12711", "Unable to get userid"},
		{"IFS-12712", "Unable to get subscriber name"},
		{"IFS-12750", "Invalid username format ({0})"},
		{"IFS-12790", "Unable to get CredentialNameTokenizer"},

		// OidSyncAgent

		{"IFS-12880", "Unable to get OiD synchronization events"},

		// OidCredentialManagerUtilities

		{"IFS-12900", "Unable to construct OidCredentialManagerUtilities"},
		{"IFS-12901", "Unable to dispose OidCredentialManagerUtilities"},
		{"IFS-12902", "Unable to verify OidCredentialManagerUtilities not disposed"},
		{"IFS-12910", "Unable to validate user password"},
		{"IFS-12911", "Unable to get user verifier (authpassword); account may be locked"},
		{"IFS-12912", "Unable to get user verifier (orclpassword); account may be locked"},
		{"IFS-12913", "Unable to determine whether user exists"},
		{"IFS-12914", "Unable to get user ids"},
		{"IFS-12915", "Unable to get user GUIDs"},
		{"IFS-12916", "Unable to get user GUID"},
		{"IFS-12917", "Unable to create user"},
		{"IFS-12918", "Unable to delete user"},
		{"IFS-12919", "Unable to set user password (authpassword)"},
		{"IFS-12920", "Unable to set user password (orclpassword)"},

		{"IFS-12930", "Unable to register domain"},
		{"IFS-12932", "Unable to get subscriber names"},
		{"IFS-12933", "Unable to get all subscriber names"},
		{"IFS-12934", "Unable to get default subscriber names"},

		{"IFS-12950", "OidCredentialManagerUtilities has been disposed"},
		{"IFS-12951", "Unable to get OiD context"},
		{"IFS-12952", "Unable to get Root Oracle Context"},
		{"IFS-12953", "Unable to get subscriber {0}"},
		{"IFS-12954", "Unable to get user {0}"},
		{"IFS-12955", "Unable to get OiD application GUID"},

		{"IFS-12980", "Unable to verify object class"},
		{"IFS-12981", "Context is not of object class {0}"},
		{"IFS-12982", "orclSubscriberSearchBase undefined"},
		{"IFS-12983", "orclSubscriberNickNameAttribute undefined"},
		{"IFS-12984", "orclDefaultSubscriber undefined"},
		{"IFS-12985", "orclCommonUserSearchBase undefined"},
		{"IFS-12986", "orclCommonNickNameAttribute undefined"},
		{"IFS-12987", "Time limit exceeded"},
		{"IFS-12988", "Count limit exceeded"},
		{"IFS-12989", "Invalid subscriber name ({0})"},
		{"IFS-12990", "Name of default subscriber undefined"},
		{"IFS-12991", "Invalid userid for subscriber {0} ({1})"},
		{"IFS-12992", "Userid not unique for subscriber {0} ({1})"},
		{"IFS-12993", "Invalid user GUID ({0})"},
		{"IFS-12994", "Verifier undefined for user"},
		{"IFS-12995", "Unable to verify subscriber"},
		{"IFS-12996", "User not in iFS-enabled subscriber"},
		{"IFS-12997", "Unable to get subscriber context ({0})"},
		{"IFS-12998", "orclUserObjectClasses undefined"},

		// Miscellaneous runtime exceptions

		{"IFS-19001", "Required parameter was null ({0})"},
			{"IFS-19001-0-01", "File object"},
			{"IFS-19001-0-02", "localizer"},
			{"IFS-19001-0-03", "superclass"},
			{"IFS-19001-0-04", "classname"},
			{"IFS-19001-0-05", "object id"},
			{"IFS-19001-0-06", "attribute id"},
			{"IFS-19001-0-07", "name"},
			{"IFS-19001-0-08", "search specification"},
			{"IFS-19001-0-09", "SearchObject"},
			{"IFS-19001-0-10", "session"},
			{"IFS-19001-0-11", "selector"},
			{"IFS-19001-0-12", "collection resolver"},
			{"IFS-19001-0-13", "class data"},
			{"IFS-19001-0-14", "folder"},
			{"IFS-19001-0-15", "public object"},
			{"IFS-19001-0-16", "access control list"},
			{"IFS-19001-0-17", "library object"},
			{"IFS-19001-0-18", "event handler"},
			{"IFS-19001-0-19", "class object"},
			{"IFS-19001-0-20", "statement key"},
			{"IFS-19001-0-21", "statement"},
			{"IFS-19001-0-22", "connection"},
			{"IFS-19001-0-23", "attribute definition"},
			{"IFS-19001-0-24", "attribute"},
			{"IFS-19001-0-25", "renderer type"},
			{"IFS-19001-0-26", "distinguished name"},
			{"IFS-19001-0-27", "credential"},
			{"IFS-19001-0-28", "password"},
			{"IFS-19001-0-29", "service"},
			{"IFS-19001-0-30", "path"},
			{"IFS-19001-0-31", "value"},
			{"IFS-19001-0-32", "token"},
			{"IFS-19001-0-33", "object"},
			{"IFS-19001-0-34", "locator"},
			{"IFS-19001-0-35", "SQL expression for name"},
			{"IFS-19001-0-36", "service name"},
			{"IFS-19001-0-37", "cache configuration"},
			{"IFS-19001-0-38", "connection pool configuration"},
			{"IFS-19001-0-39", "event"},
			{"IFS-19001-0-40", "server name"},
			{"IFS-19001-0-41", "parameter table"},
            {"IFS-19001-0-42", "content id"},
            {"IFS-19001-0-43", "content object"},
            {"IFS-19001-0-44", "associated public object"},
            {"IFS-19001-0-45", "servlet"},
            {"IFS-19001-0-46", "value default name"},
            {"IFS-19001-0-47", "column name"},
            {"IFS-19001-0-48", "refering LibraryObject"},
            {"IFS-19001-0-49", "document"},
            {"IFS-19001-0-50", "context"},
            {"IFS-19001-0-51", "object class"},
            {"IFS-19001-0-52", "principal"},
            {"IFS-19001-0-53", "URL"},
            {"IFS-19001-0-54", "userid"},
            {"IFS-19001-0-55", "GUID"},
            {"IFS-19001-0-56", "application GUID"},
			{"IFS-19001-0-57", "verifier type"},
			{"IFS-19001-0-58", "user name"},
			{"IFS-19001-0-59", "subscribers"},
			{"IFS-19001-0-60", "domain name"},

		{"IFS-19002", "Option value specified is not serializable"},
		{"IFS-19003", "Invalid class of object ({0} expected)"},
			{"IFS-19003-0-01", "Folder"},
			{"IFS-19003-0-02", "Family or Document"},

		{"IFS-19004", "Invalid Parameter passed. ({0} expected)"},
			{"IFS-19004-0-01", "Attribute.RIRULE_RESTRICT or Attribute.RIRULE_CLEAR"},
			{"IFS-19004-0-02", "Non-Empty String"},

		{"IFS-19005", "{0} is not a superclass of {1})"},
		{"IFS-19006", "Invalid classname ({0})"},
		{"IFS-19007", "{0} is not a subclass of {1})"},

		{"IFS-19008", "Internal Operation not supported. (Operation {0} on class {1})"},

		// DatabaseBinder

		{"IFS-20000", "Unable to get repository parameter ({0})"},
		{"IFS-20001", "Unable to get schema version"},
		{"IFS-20002", "Invalid schema version {0} (must be between {1} and {2})"},
		{"IFS-20003", "Unable to set repository parameter ({0})"},
		{"IFS-20004", "Unable to get service configuration property ({0})"},
		{"IFS-20008", "Unable to prepare query statement"},
		{"IFS-20009", "Failed to set security parameters in prepared database statement"},
		{"IFS-20010", "Unable to get service configuration properties ({0})"},
		{"IFS-20011", "Unable to obtain row lock"},
		{"IFS-20012", "Invalid service configuration name ({0})"},

		// LibraryNode

		{"IFS-20100", "Unable to find service ({0})"},
		{"IFS-20101", "Unable to determine whether service exists ({0})"},
		{"IFS-20102", "Unable to start service ({0})"},
		{"IFS-20103", "Unable to get sessions"},
		{"IFS-20104", "Unable to disconnect session"},
		{"IFS-20105", "Unable to dispose service ({0})"},
		{"IFS-20110", "Unable to clean up abnormally-terminated services"},
		{"IFS-20117", "Method cannot be invoked on bound LibraryService"},
		{"IFS-20118", "Method cannot be invoked on unbound LibraryService"},
		{"IFS-20119", "ConnectOptions cannot specify service name or service password for bound LibraryService"},
		{"IFS-20120", "Invalid service name ({0})"},
		{"IFS-20121", "Service is already started ({0})"},
		{"IFS-20122", "Unable to construct service"},
		{"IFS-20123", "Unable to get service id"},
		{"IFS-20124", "Unable to setup service trace log"},
		{"IFS-20125", "Invalid session id ({0})"},
		{"IFS-20126", "Service not accepting new sessions"},
		{"IFS-20127", "Service too busy (maximum concurrent sessions)"},
		{"IFS-20128", "Incorrect schema password"},

		{"IFS-21000", "Session is not connected or has timed-out"},
		{"IFS-21001", "Unable to construct S_LibraryObjectSelector for class {0} ({1})"},
			{"IFS-21001-0-01", "invalid class path specification"}, // no params
			{"IFS-21001-0-02", "could not invoke constructor"}, // no params
			{"IFS-21001-0-03", "could not find constructor"}, // no params
			{"IFS-21001-0-04", "error invoking constructor"}, // no params
			{"IFS-21001-0-05", "no access to invoke constructor"}, // no params

		{"IFS-21002", "Unable to construct S_LibraryObject for class {0} ({1})"},
		{"IFS-21003", "Insufficient access to enable Administrator mode"},
		{"IFS-21004", "Insufficient access to enable Installation mode"},
		{"IFS-21005", "Administrator mode is required for this operation"},
		{"IFS-21006", "Installation mode is required for this operation"},
		{"IFS-21007", "Unable to grant Administrator privileges"},
		{"IFS-21008", "Unable to connect to iFS service"},
		{"IFS-21010", "Unable to construct class not found {0} ({1})"},
		{"IFS-21011", "Unable to dynamically invoke method {0} on {1} ({2})"},
			{"IFS-21011-0-01", "unable to get class for Serializable class"}, // no params
			{"IFS-21011-0-02", "no access to find method"}, // no params
			{"IFS-21011-0-03", "no such method"}, // no params
			{"IFS-21011-0-04", "bad arguments passed to method"}, // no params
			{"IFS-21011-0-05", "no access to invoke method"}, // no params
			{"IFS-21011-0-06", "unexpected Exception occurred in invoked method"}, // no params
		{"IFS-21012", "Unable to enable Group Administrator mode"},
		{"IFS-21013", "Not a member of the specified Administration Group"},

		{"IFS-21020", "Unable to get root folder"},
		{"IFS-21021", "Unable to get WasteBasket items"},
		{"IFS-21022", "Unable to empty WasteBasket"},
		{"IFS-21023", "Unable to get NLS database parameter value ({0})"},
		{"IFS-21024", "Unable to grant System Administrator privileges"},
		{"IFS-21025", "System Administrators must have Administrator privileges"},
		{"IFS-21026", "System Administrator mode is required for this operation"},
		{"IFS-21027", "Unexpected exception in method {0}"},
		{"IFS-21028", "The current session operation was cancelled"},
		{"IFS-21029", "Database statement was cancelled"},
		{"IFS-21030", "Database operation timed out"},


		// Search Specific Exceptions
		{"IFS-22000", "End Of Data"},
		{"IFS-22001", "Unable to resolve sort specification"},
		{"IFS-22002", "{0}: Null Value not supported"},
		{"IFS-22003", "Unable to use a disposed search"},
		{"IFS-22004", "Invalid sort specification: attribute and sort order arrays are not the same size"},
		{"IFS-22005", "Bind Value type doesn't match Attribute Type"},
		{"IFS-22006", "Error in binding, invalid date comparison level"},
		{"IFS-22007", "SQL Error while generating Query Plan"},
		{"IFS-22008", "Failed to generated SQL Statement"},
		{"IFS-22009", "Failed to generated Query Plan"},
		{"IFS-22010", "Failed to retrieve SearchSpecification for query Plan Generation"},

		// Search Validation
		{"IFS-22011", "Invalid sort qualifier: class name not specified"},
		{"IFS-22012", "SQL Error while executing Search"},
		{"IFS-22013", "Invalid sort qualifier: attribute name not specified"},
		{"IFS-22100", "Validation Error: Conversion of ''{0}'' to ''{1}'' failed"},
		{"IFS-22102", "Validation Error: Invalid Search Class: {0}"},
		{"IFS-22103", "Validation Error: Unknown Operator ({0}) for {1}"},
		{"IFS-22104", "Validation Error: {0} is not an Attribute of the {1} Class"},
		{"IFS-22105", "Validation Error: {0} is not a valid value for {1}"},
		{"IFS-22106", "Validation Error: interMedia Text Clause can only be specified in an interMedia Text Search"},
		{"IFS-22107", "Validation Error: At least one of the Search  Classes must be a SubClass of 'CONTENTOBJECT'"},
		{"IFS-22108", "Validation Error: Unknown Class: {0}"},
		{"IFS-22110", "Validation Error: interMedia Text Class {0} is not a subclass of 'CONTENTOBJECT'"},
		{"IFS-22112", "Validation Error: {0} is not a valid Sort Attribute"},
		{"IFS-22113", "Validation Error: Cannot specify Property DataType as UNKNOWN"},
		{"IFS-22114", "Validation Error: Class {0} is not a subclass of 'PUBLICOBJECT'"},
		{"IFS-22115", "Validation Error: No property specified in PropertyQualification'"},
		{"IFS-22116", "Validation Error: Unknown Attribute: {0}"},
		{"IFS-22117", "Validation Error: FreeFormQualification value {0}"},
		{"IFS-22118", "Validation Error: AttributeQualification is incomplete: AttributeName is null"},
		{"IFS-22119", "Validation Error: AttributeValue array is NULL or Empty"},
		{"IFS-22120", "Validation Error: Attempting interMedia Text Search without enabling interMedia"},
		{"IFS-22121", "Validation Error: FreeFormQualification value is null"},
		{"IFS-22122", "Validation Error: FreeFormQualification value contains the late binding character"},
		{"IFS-22123", "Validation Error: Unknown Class: ClassId = {0}"},
		{"IFS-22124", "Validation Error: AttributeQualification is incomplete: Search Value is null"},

		// S_SearchObject
		{"IFS-22200", "Search Object is not properly initialized: {0}"},
			{"IFS-22200-0-01", "No Search Specification set"},
			{"IFS-22200-0-02", "Search has not been opened"},

		// S_SearchObject("intermedia")
		{"IFS-22500", "{0} method not supported by current implementation of interMedia Text"},
		{"IFS-22501", "SQL Error, while retrieving scores"},
		{"IFS-22502", "SQL error submitting themes generation request to interMedia Text for content object {0}"},
		{"IFS-22503", "SQL error submitting summary generation request to interMedia Text for content object {0}"},
		{"IFS-22504", "SQL error trying to retrieve themes for document object {0}"},
		{"IFS-22505", "SQL error trying to retrieve summary for document object {0}"},
		{"IFS-22507", "Cannot Rebuild Index {0}"},
		{"IFS-22510", "SQL error submitting filtering request to interMedia Text for document object {0}"},
		{"IFS-22511", "SQL error trying to retrieve filtered content of document object {0}"},
		{"IFS-22512", "Operation {0} not supported for non-indexed media"},
		{"IFS-22513", "Failed to create an interMedia Text index on {0}"},
		{"IFS-22514", "Failed to create InterMedia PATH preference for file media {0}"},
		{"IFS-22515", "media does not support Linguistics"},
		{"IFS-22516", "{0} table not found.  Cannot create indexed media"},
		{"IFS-22517", "SQL Error adding timestamp to table {0}."},
		{"IFS-22518", "SQL Error deleting old filtered content from table {0}."},

		// S_ViewSpecification & ViewSpecification
		{"IFS-22600", "Bind Values need to be specified for View Creation"},
		{"IFS-22601", "Invalid ViewSpecification: Name cannot be null"},
		{"IFS-22602", "Unable to create database view"},
		{"IFS-22603", "Invalid add class specification: {0} {1} {2}"},
			{"IFS-22603-0-01", "Null class name OR null/empty array of attribute"},
			{"IFS-22603-0-02", "attribute array and alias array are of different lengths"},
			{"IFS-22603-0-03", "Null attribute encountered "},
			{"IFS-22603-0-04", "Not an Attribute of"},
		{"IFS-22604", "Invalid ViewSpecification: Search Specification cannot be null"},

		//S_SearchClassSpecification
		{"IFS-22700", "Same alias ''{0}'' specified for classes ''{1}'' and ''{2}''"},
		{"IFS-22701", "{0} is not an alias or className"},
		{"IFS-22702", "Null Search Class specified"},
		{"IFS-22703", "No classes specified in Search Class Specification"},
		{"IFS-22704", "Failed to find Search Class ({0}) in Session Cache"},

		// Index Specification
		{"IFS-23000", "Index Specification: No columns specified"},
		{"IFS-23001", "Index Specification: No name specified"},

		// SchemaObject

		{"IFS-30001", "No class specified for Definition"},
		{"IFS-30002", "Unable to create new LibraryObject"},
		{"IFS-30003", "LibraryObject is not subclass of {0}"},
		 {"IFS-30003-0-01", "PublicObject"},
		 {"IFS-30003-0-02", "SystemObject"},
		 {"IFS-30003-0-03", "SchemaObject"},
		 {"IFS-30003-0-04", "DirectoryObject"},
		 {"IFS-30003-0-05", "AccessControlList"},
		{"IFS-30004", "Cannot create an instance of an abstract class ({0})"},
		{"IFS-30005", "Unable to delete LibraryObject"},
		{"IFS-30006", "Unable to undelete LibraryObject"},
		{"IFS-30007", "Unable to free LibraryObject"},
		{"IFS-30010", "Attribute would not be unique ({0})"},
		{"IFS-30011", "Unable to set attributes of LibraryObject"},
		{"IFS-30012", "Attribute is required ({0})"},
		{"IFS-30013", "Library Object is not persistent"},
		{"IFS-30014", "Number of attribute names must be equal to number of attribute values"},
		{"IFS-30015", "Library Object does not exist {0}"},
		{"IFS-30016", "Failed to get prepared statement for {0}"},
            {"IFS-30016-0-01", "update"}, // no params
            {"IFS-30016-0-02", "insert"}, // no params
            {"IFS-30016-0-03", "delete"}, // no params
            {"IFS-30016-0-04", "lock"}, // no params
		{"IFS-30017", "Failed to set parameters in prepared statement"},
		{"IFS-30018", "Failed to execute prepared statement for {0}"},
            {"IFS-30018-0-01", "update"}, // no params
            {"IFS-30018-0-02", "insert"}, // no params
            {"IFS-30018-0-03", "delete"}, // no params
            {"IFS-30018-0-04", "lock"}, // no params
		{"IFS-30019", "Attribute is not settable ({0})"},
		{"IFS-30020", "Attribute is not updateable ({0})"},
		{"IFS-30021", "Attribute value is not consistent with attribute datatype ({0})"},
		{"IFS-30022", "Attribute value is not consistent with attribute class domain ({0})"},
		{"IFS-30023", "Attribute value is not consistent with attribute value domain ({0})"},
		{"IFS-30024", "Referential integrity constraint violation ({0})"},
		{"IFS-30025", "Error updating referential integrity information"},
		{"IFS-30026", "Error checking referential integrity information"},
		{"IFS-30027", "Insufficient access to create a SchemaObject"},
		{"IFS-30029", "Insufficient access to create a PublicObject"},
		{"IFS-30030", "Permission not granted on specified ACL"},
		{"IFS-30031", "Insufficient access to free a SchemaObject"},
		{"IFS-30032", "Insufficient access to free a SystemObject"},
		{"IFS-30033", "Insufficient access to delete or free a PublicObject"},
		{"IFS-30034", "Grant access not available on target PublicObject"},
		{"IFS-30035", "Insufficient access to change PublicObject's ACL"},
		{"IFS-30036", "Insufficient access to get content"},
		{"IFS-30037", "Insufficient access to set content"},
		{"IFS-30038", "Insufficient access to select using Selector"},
		{"IFS-30039", "Insufficient access to update a SchemaObject"},
		{"IFS-30040", "Insufficient access to update a SystemObject"},
		{"IFS-30041", "Insufficient access to update a PublicObject"},
		{"IFS-30042", "Insufficient access to change PublicObject's Administration Group"},
		{"IFS-30043", "Insufficient access to change PublicObject's Owner"},
		{"IFS-30044", "Insufficient access to change Policies on a PublicObject"},
		{"IFS-30045", "Insufficient access to lock or unlock a PublicObject"},
		{"IFS-30046", "Insufficient access to add Relationships to a PublicObject"},
		{"IFS-30047", "Insufficient access to remove Relationships from a PublicObject"},
		{"IFS-30048", "Insufficient access to add items to a Folder"},
		{"IFS-30049", "Insufficient access to remove items from a Folder"},
		{"IFS-30050", "Insufficient access to add members to a DirectoryGroup"},
		{"IFS-30051", "Insufficient access to remove members from a DirectoryGroup"},
		{"IFS-30052", "Insufficient access to add secondary VersionSeries to a Family"},
		{"IFS-30053", "Insufficient access to remove VersionSeries from a Family"},
		{"IFS-30054", "Insufficient access to add a new version to a VersionSeries"},
		{"IFS-30055", "Insufficient access to remove a version from a VersionSeries"},
		{"IFS-30056", "Attribute is not a reference attribute ({0})"},
		{"IFS-30057", "Failed to Serialize data for Reference Attribute ({0})"},
		{"IFS-30058", "Failed to retrieve Serialized data for Reference Attribute ({0})"},
		{"IFS-30059", "Insufficient access to change PublicObject's Expiration Date"},
		{"IFS-30060", "Insufficient access to change PublicObject's Locked state"},
		{"IFS-30061", "Insufficient access to invoke a Selector that directly accesses class tables"},
		{"IFS-30062", "Insufficient access to directly modify the default VersionSeries or VersionDescriptions of Family or VersionSeries"},
		{"IFS-30063", "Insufficient access to change PublicObject's PolicyBundle"},
		{"IFS-30064", "Insufficient access to change PublicObject's SecuringPublicObject"},
		{"IFS-30065", "Insufficient access to add AccessControlEntries to an ACL"},
		{"IFS-30066", "Insufficient access to set or modify ContentQuota"},
		{"IFS-30067", "Insufficient access to calculate another user's consumed ContentQuota"},
		{"IFS-30068", "Insufficient access to remove AccessControlEntries from an ACL"},

		// S_LibraryObject
		{"IFS-30110", "Unable to render LibraryObject"},
		{"IFS-30111", "LibraryObject has no policy of type {0}"},
		{"IFS-30112", "{0} policy is not of type {1}"},
		{"IFS-30113", "Unable to instantiate renderer {0}"},

		// S_PublicObject

		{"IFS-30611", "a versioning operation was attempted on a non-versioned object"},
        {"IFS-30612", "versioning operations are not allowed on this class of object {0}"},
        {"IFS-30613", "Ambiguous versioning operation (multiple VersionDescriptions point to this PublicObject)."},
		{"IFS-30615", "Delete operation failed"},
		{"IFS-30616", "Cannot change DELETOR.  Object not currently deleted."},
		{"IFS-30617", "Cannot change DELETOR.  Administration mode is required."},
		{"IFS-30618", "Failed to change DELETOR."},
		{"IFS-30619", "Cannot find object by path ({0})"},
		{"IFS-30620", "findObjectByPath() delimiter longer than 1 character ({0})"},
		{"IFS-30621", "Folder path contained no elements"},
		{"IFS-30622", "Could not find parent folder"},
		{"IFS-30623", "Folder path must not be an absolute path"},
		{"IFS-30624", "Failed to get executeQuery in selectRightObjectsCursor"},
		{"IFS-30625", "Failed to get executeQuery in selectLeftObjectsCursor"},
		{"IFS-30628", "Cannot change CREATOR.  Administration mode is required."},
		{"IFS-30629", "Failed to change CREATOR."},
		{"IFS-30631", "Cannot change MODIFIER.  Administration mode is required."},
		{"IFS-30632", "Failed to change MODIFIER."},
		{"IFS-30633", "No pending public object found."},

		{"IFS-30640", "Unable to delete PublicObject due to constraint imposed by a left Relationship"},
		{"IFS-30641", "Unable to delete PublicObject due to constraint imposed by a right Relationship"},

		{"IFS-30650", "PublicObject has a persistent lock; unable to change"},
		{"IFS-30651", "PublicObject is Session locked; unable to change"},
		{"IFS-30652", "Ambiguous locking updates specified"},
		{"IFS-30653", "Ambiguous locking options specified for creation of new PublicObject"},
		{"IFS-30654", "Unable to persistently lock or unlock a PublicObject that has a Session lock"},
		{"IFS-30655", "Cannot obtain a session lock on a PublicObject"},
		{"IFS-30656", "Cannot release a session lock on a PublicObject"},
		{"IFS-30657", "Cannot obtain a user lock on a PublicObject"},
		{"IFS-30658", "Cannot release a user lock on a PublicObject"},
		{"IFS-30659", "PublicObject has a user lock by some other user; unable to change"},
		{"IFS-30660", "PublicObject has a session lock by some other session; unable to change"},
		{"IFS-30661", "PublicObject has a soft lock; unable to change"},

		// ClassObject
		{"IFS-30800", "Unable to create database table for new class"},
		{"IFS-30801", "Unable to create database view for new class"},
		{"IFS-30802", "Unable to create Secure database view for new class"},
		{"IFS-30803", "Unable to drop database table for new class"},
		{"IFS-30804", "Unable to drop database view for new class"},
		{"IFS-30805", "Unable to free class (instances still exist)"},
		{"IFS-30806", "Unable to free class (class has subclasses)"},
		{"IFS-30808", "Unable to create undeleted database view for new class"},
		{"IFS-30809", "Unable to create undeleted Secure database view for new class"},
		{"IFS-30811", "Unable to create an index for new class"},
		{"IFS-30812", "Cannot subclass a ClassObject that is final"},

		// S_AttributeQualifier

		{"IFS-30820", "Unable to add attribute to class"},
		{"IFS-30821", "Unable to delete attribute from class"},
		{"IFS-30822", "Specified attribute is not an extended attribute of this class"},
		{"IFS-30823", "Class already has an effective attribute with this name ({0})"},
		{"IFS-30824", "One or more subclasses already have attributes with this name ({0})"},
		{"IFS-30825", "Required attributes cannot be added to an existing class"},

		// ClassDomain

		{"IFS-31200", "Invalid class domain type ({0})"},
		{"IFS-31201", "CLASSES attribute cannot contain null elements (element {0})"},

		// ValueDomain

		{"IFS-31400", "Invalid value domain type ({0})"},
		{"IFS-31401", "Invalid value domain type for {0} data type ({1})"},
		{"IFS-31402", "An Enumerated Value value domain must contain at least one element ({0} elements specified)"},
		{"IFS-31403", "An Value Range value domain must have two elements ({0} elements specified)"},
		{"IFS-31404", "An Minimum Value value domain must have one element ({0} elements specified)"},
		{"IFS-31405", "An Maximum Value value domain must have one element ({0} elements specified)"},
		{"IFS-31406", "A value domain cannot contain null elements (element {0})"},
		{"IFS-31407", "The minimum value of a Value Range value domain cannot exceed the maximum."},
		{"IFS-31408", "ValueDomains not allowed for ObjectReference attributes."},
		{"IFS-31409", "ValueDomains not allowed for ContentReference attributes."},

		// ValueDefault

		{"IFS-31600", "The value of a value default cannot be null."},

		// Property

		{"IFS-31601", "Property Name cannot be null"},
		{"IFS-31602", "Property remove specified on PropertyBundle that is not associated with"},
		{"IFS-31603", "ObjectReference datatypes may not be saved as Properties"},
		{"IFS-31604", "ObjectReference datatypes may not be saved as Properties"},

		{"IFS-31605", "ValueDefaults not allowed for ObjectReference attributes."},
		{"IFS-31606", "ValueDefaults not allowed for ContentReference attributes."},

		{"IFS-31607", "Unable to add a Property to a SchemaObject which has no PropertyBundle defined"},
		{"IFS-31608", "Unable to add a Property to a SystemObject which has no PropertyBundle defined"},

		// ContentObject

		{"IFS-31801", "Null Referring Object specified for operation on ContentObject"},
		{"IFS-31802", "Null Content specified in ContentObjectDefinition"},
		{"IFS-31803", "No Content specified in ContentObjectDefinition"},
		{"IFS-31804", "ContentObject is read-only"},

		// Media

		{"IFS-32200", "SQL error adding content column {0} {1} to media instance table {2}"},
		{"IFS-32201", "SQL error creating media instance table"},
		{"IFS-32202", "Unable to drop column {0} from table {1}"},
		{"IFS-32203", "SQL error trying to get content {0} from media"},
		{"IFS-32204", "SQL error trying to prepare content select statement {0}"},
		{"IFS-32205", "Error trying to get the chunk size for media {0}"},
		{"IFS-32206", "SQL error trying to prepare statement to check media linguistics status {0}"},
		{"IFS-32207", "Unable to get Default Content Media"},
		{"IFS-32208", "Unable to get the System Media"},
		{"IFS-32209", "Unable write Serializable object"},
		{"IFS-32210", "Unable read Serializable object"},
		{"IFS-32211", "Error transferring content into media"},
		{"IFS-32212", "SQL error trying to prepare interMedia Text content select statement {0}"},
		{"IFS-32213", "Character based streaming (Reader/Writer) not supported by this media"},
		{"IFS-32214", "Binary based streaming (Input/OutputStream) not supported by this media"},
		{"IFS-32215", "SQL error trying to get Reader from CLOB"},
		{"IFS-32216", "SQL error trying to get Writer from CLOB"},
		{"IFS-32217", "SQL error trying to get InputStream from BLOB"},
		{"IFS-32218", "SQL error trying to get OutputStream from BLOB"},
		{"IFS-32219", "SQL error trying to get Length of LOB {0}"},
		{"IFS-32220", "Error converting from InputStream to Reader"},
		{"IFS-32221", "Error converting from OutputStream to Writer"},
		{"IFS-32222", "Error creating/validating content directory {0}"},
		{"IFS-32223", "Error File {0} is not writable"},
		{"IFS-32225", "Error storing reference to content object {0} in media {1}"},
		{"IFS-32227", "SQL error preparing insert statement.  Text was: {0}"},
		{"IFS-32228", "IOException trying to get InputStream from File"},
		{"IFS-32229", "IOException trying to get OutputStream from File"},
		{"IFS-32230", "SQL error trying to check media linguistics status"},
		{"IFS-32231", "SQL error preparing LOB append statement.  Text was: {0}"},
		{"IFS-32232", "Partial Content writing not supported by this media {0}"},
		{"IFS-32233", "SQL error deleting a LOB."},
		{"IFS-32234", "RandomAccessContent not supported by this media {0}"},
		{"IFS-32235", "SQL error reading in RandomAccessContent object"},
		{"IFS-32236", "RandomAccessContent object was not opened for write"},
		{"IFS-32237", "IOException reading RandomAccessFile"},
		{"IFS-32238", "IOException Writing RandomAccessFile"},
		{"IFS-32239", "IOException opening RandomAccessFile"},
		{"IFS-32240", "Unexpected exception writing RandomAccessContent object"},
		{"IFS-32241", "SQL error flushing in RandomAccessContent object"},
		{"IFS-32242", "SQL error preparing LOB trim statement."},
		{"IFS-32243", "SecurityException while trying to delete File {0}."},
		{"IFS-32244", "Attempt to read past end of content using RandomAccessContent object."},
		{"IFS-32245", "Cannot convert content to Reader - content does not have an associated character encoding."},
		{"IFS-32246", "SQL error trimming LOB in RandomAccessContent object"},
		{"IFS-32247", "Unexpected exception reading RandomAccessContent object"},
		{"IFS-32248", "Unexpected exception getting buffer from stack"},
		{"IFS-32249", "SQL Error dropping InterMedia index {0}"},
		{"IFS-32250", "SQL Error selecting object for update.  Object currently locked for update by another session."},
		{"IFS-32251", "SQL Error inserting index entry into {0}"},
		{"IFS-32252", "SQL Error deleting index entry from {0}"},
		{"IFS-32253", "SQL Error updating index entry.  Statement was {0}"},
		{"IFS-32254", "SQL Error updating content size on RACI close on id {0}"},
		{"IFS-32255", "SQL Error preparing statement.  Statement was {0}"},
		{"IFS-32256", "SQL Error storing indexed content for content id {0}."},
		{"IFS-32257", "SQL error adding content column(s) to media instance table.  SQL was {0}"},
		{"IFS-32258", "Unable to obtain lock on content row"},
		{"IFS-32259", "Unable to obtain lock on row in InterMedia index routing table"},
		{"IFS-32260", "Unable to retrieve tablespace name for media {0}"},

		{"IFS-32280", "Error opening file {0}"},

		// Relationship

		{"IFS-32400", "Unable to delete Relationship due to constraint imposed by left PublicObject"},
		{"IFS-32401", "Unable to delete Relationship due to constraint imposed by right PublicObject"},

		// Folder

		{"IFS-32600", "Adding item to Folder would create a cycle"},
		{"IFS-32601", "UnExpected SQL Error, while checking for cycles"},
		{"IFS-32602", "Unable to create FolderPathRelationship when the right object has a null Name"},
		{"IFS-32603", "Path specified is not to a Folder"},
		{"IFS-32604", "Cannot traverse past the Top directory"},
		{"IFS-32605", "Specified Folder is not empty"},
		{"IFS-32606", "The specified user has no home folder"},
		{"IFS-32607", "No reachable path to the home folder for this user"},
		{"IFS-32608", "Current directory has not been set"},
		{"IFS-32609", "Object name would produce a path containing illegal characters"},
        {"IFS-32610", "Cannot rename an Item in a Folder to the same name in the same Folder"},
		{"IFS-32611", "Delimiter longer than 1 character ({0})"},
		{"IFS-32612", "Delimiter null or blank"},
		{"IFS-32613", "Delimiter contains illegal delimiter character ({0})"},
		{"IFS-32614", "An item in the Folder already exists with the given name"},

		// S_FolderIndexService
		{"IFS-32650", "Unable to start Folder Index Service"},
		{"IFS-32651", "Unable to register new folder with the Folder Index Service"},
		{"IFS-32652", "Unable to unregister freed folder from the Folder Index Service"},
		{"IFS-32653", "Unable to add folder reference to the Folder Index"},
		{"IFS-32654", "Unable to remove folder reference from the Folder Index "},
		{"IFS-32655", "Unable to promote folder registration in the Folder Index"},
		{"IFS-32656", "Unable to get the FolderRestrictedQuery search clause"},
		{"IFS-32658", "Error checking for folder cycles"},
		{"IFS-32659", "Error determining Folder Index level"},
		{"IFS-32660", "Error inserting Folder Index registration row"},
		{"IFS-32661", "Error updating Folder Index registration row"},
		{"IFS-32662", "Error deleting Folder Index registration row"},
		{"IFS-32663", "Error inserting Folder Index reference rows"},
		{"IFS-32664", "Error deleting Folder Index reference rows"},
		{"IFS-32665", "Error getting Row Id for Folder Index reference row"},
		{"IFS-32666", "Error deleting Folder Index reference row by Row Id"},
		{"IFS-32667", "Error promoting subfolders in Folder Index"},
		{"IFS-32668", "Error promoting ancestor folders in Folder Index"},
		{"IFS-32669", "Error adding subfolders to recently promoted folder in the Folder Index"},
		{"IFS-32670", "Error removing descendants from recently promoted folder in the Folder Index"},
		{"IFS-32671", "Error determining maximum level in the Folder Index"},
		{"IFS-32672", "Invalid Folder index level"},
		{"IFS-32673", "Error inserting parameter for the Folder Index Service"},
		{"IFS-32674", "Error deleting parameter for the Folder Index Service"},
		{"IFS-32675", "Folder Index Service is unavailable and required for requested operation"},
		{"IFS-32676", "Unable to delete all folder index rows except for self-referencing rows"},
		{"IFS-32677", "Error deleting all folder index rows except for self-referencing rows"},
		{"IFS-32678", "Unable to create folder index tables"},
		{"IFS-32679", "SQL Error creating folder index tables"},
		{"IFS-32680", "Unable to drop folder index tables"},
		{"IFS-32681", "SQL Error dropping folder index tables"},
		{"IFS-32682", "Unable to create self-referencing folder index rows"},
		{"IFS-32683", "SQL Error creating self-referencing folder index rows"},
		

		// Grant

		{"IFS-33400", "Unable to perform a grant or revoke operation on a PublicObject that has a non-null SecuringPublicObject"},
		{"IFS-33401", "Unable to set SecuringPublicObject to reference the same object"},

		// Revoke
		{"IFS-33413", "AccessControlEntry remove specified on ACL that is not associated with"},

		// AccessControlList having PublicObjects referencing it
		{"IFS-33420", "Unable to free AccessControlList with PublicObjects referencing it"},

		{"IFS-33600", "Cannot access file {0}"},

		{"IFS-33601", "Attempted to set Format with an invalid value {0}"},

		{"IFS-33602", "Operation not valid; Document has no content object."},

		{"IFS-33603", "Operation not valid when ContentObject already exists - use ContentObjectDefinition instead"},

		// S_Document
		{"IFS-33604", "ContentObjectDefinition is null.  Unable to set content on document"},

		{"IFS-33605", "You must specify a format when specifying content by path"},

		{"IFS-33606", "Referring Object's CONTENT does not match specified CONTENT.  Access denied."},
		{"IFS-33607", "Extension attribute specified ({0}) contains illegal characters"},

		{"IFS-33664", "Error validating media for new content object"},

		{"IFS-33665", "FORMAT cannot be null (unless content is set to null)"},

		// FolderCursor

		{"IFS-33800", "Folder cursor not open"},

		// Reference

		{"IFS-33810", "Could not find the reference"},
		{"IFS-33811", "Object not found at specified folder path {0}"},
		{"IFS-33812", "Member already exists in this Folder"},
		{"IFS-33813", "Member does not exist in this Folder"},

		{"IFS-34001", "Unable to get Serialized Object reference value"},

		// SimpleLibraryObjectDefinition

		{"IFS-34010", "Unable to get fully qualified class name for LibraryObjectDefinition"},
		{"IFS-34011", "Unable to construct LibraryObjectDefinition for class {0} ({1})" },
			{"IFS-34011-0-01", "invalid class path specification"}, // no params
			{"IFS-34011-0-02", "could not invoke constructor"}, // no params
			{"IFS-34011-0-03", "could not find constructor"}, // no params
			{"IFS-34011-0-04", "error invoking constructor"}, // no params
			{"IFS-34011-0-05", "no access to invoke constructor"}, // no params

		//Category

		{"IFS-34201", 	"a Category cannot be created for another Category"},
		{"IFS-34202", 	"a Category cannot be used as a SecuringPublicObject"},

		// Family
		{"IFS-34400","the version series passed to setPrimaryVersionSeries does not reside in this family"},
		{"IFS-34401","the version description passed to setDefaultVersionDescription does not reside in this family"},

		// VersionSeries
		{"IFS-34601", "Error unreserving version series."},
		{"IFS-34602", "Operation not permitted, version series is reserved."},
		{"IFS-34603", "Operation not permitted, version series must be reserved first."},
		{"IFS-34605", 	"Internal Error.  Latest Version Description of version series {0} is null."},
		{"IFS-34606", 	"Internal Error.  Version Series {0} has no Version Descriptions"},
		{"IFS-34607", "the version description passed to setDefaultVersionDescription does not reside in this family"},
		{"IFS-34608", "The latest VersionDescription in a VersionSeries cannot be freed or deleted"},
		{"IFS-34609", "The primary VersionSeries in a Family cannot be freed or deleted"},
		{"IFS-34610", "There is no specification of the new PublicObject in the newVersion request"},
		{"IFS-34611", "Error reserving version series."},
		{"IFS-34612", "The default VersionDescription in a VersionSeries cannot be freed or deleted"},

		// UserProfile subclasses

		{"IFS-34800", "Unable to get PrimaryUserProfile"},
		{"IFS-34801", "setCategory Definition not allowed"},
		{"IFS-34802", "setFamilyDefinition not allowed"},
		{"IFS-34803", "ContentQuota must reference the same user as the profile"},
		{"IFS-34804", "Unable to update ConsumedStorage attribute of ContentQuota"},
		{"IFS-34805", "Allocated content quota is exceeded"},
		{"IFS-34806", "Insufficient access for the current user to use the ContentQuota object"},

		{"IFS-35000", "Unable to load Read Indication table"},
		{"IFS-35001", "Unable to set read indication"},
		{"IFS-35002", "Unable to clear read indication"},
		{"IFS-35003", "Unable to determine read indication state"},
		{"IFS-35004", "Unable to clear read indication for freed ContentObject"},
		
		// S_LibraryObjectSelector
		
		{"IFS-35200", "Selector cursor could not be opened"},
		{"IFS-35201", "Unable to obtain selector for class specified"},
		{"IFS-35202", "Failed to select objects due to invalid query syntax"},
		{"IFS-35203", "Unable to set cursor using S_LibraryObjectSelector"},
		{"IFS-35204", "Unable to select cursor using S_LibraryObjectSelector"},
		{"IFS-35205", "Failed to get prepared statement"},
		{"IFS-35206", "Failed to execute query in selectObjectsByMasterId"},
		{"IFS-35207", "Failed to get count in getCountFromResultSet"},
		{"IFS-35208", "Failed to get executeQuery in selectAllMembersCursor"},
		{"IFS-35209", "Failed to get execute query in selectObjectByPath"},
		{"IFS-35210", "Failed to get count in selectObjectsCountByMasterId"},
		{"IFS-35211", "Failed to get count in selectRelationshipCount"},
		{"IFS-35212", "Failed to execute query in selectObjectsByStringAttribute"},
		{"IFS-35213", "Failed to execute query in selectArrayReferencingObjects"},
		{"IFS-35220", "Selector requested is no longer open in the server"},
		{"IFS-35230", "Illegal operation for AuditEntrySelector: {0}" },
			{"IFS-35230-0-01", "setSearchClassname()"}, // no params
			{"IFS-35230-0-02", "setRecursiveSearch()"}, // no params
			{"IFS-35230-0-03", "select with null target object"}, // no params
		
		// VersionDescriptionDefinition

		{"IFS-35600", "VersionDescriptionDefinition has null PublicObjectDefinition"},
		{"IFS-35601", "VersionDescriptionDefinition refers to an existing PublicObject which is in a different family"},

		{"IFS-36000", "Unable to dynamically invoke Policy method {0} on {1} ({2})" },
			{"IFS-36000-0-01", "unable to find class for one or more of the specified arguments"}, // no params
			{"IFS-36000-0-02", "no access to find method"}, // no params
			{"IFS-36000-0-03", "no such method"}, // no params
			{"IFS-36000-0-04", "bad arguments passed to method"}, // no params
			{"IFS-36000-0-05", "no access to invoke method"}, // no params
			{"IFS-36000-0-06", "unexpected Exception occurred in invoked method"}, // no params
		{"IFS-36001", "Unable to add a Policy to a SchemaObject which has no PolicyBundle defined"},
		{"IFS-36002", "Unable to add a Policy to a SystemObject which has no PolicyBundle defined"},

		// S_Remoter

		{"IFS-40000", "Unable to construct remoter"},
		{"IFS-40001", "Unable to initialize remoter"},
		{"IFS-40002", "Unable to dispose remoter"},
		{"IFS-40003", "Unable to bind remoted object ({0})"},
		{"IFS-40004", "Unable to unbind remoted object ({0})"},
		{"IFS-40005", "Unable to find remoted object ({0})"},
		{"IFS-40006", "Unable to release remoted object"},

		// S_Channel

		{"IFS-40010", "Unable to construct channel"},
		{"IFS-40011", "Unable to connect channel"},
		{"IFS-40012", "Unable to disconnect channel"},
		{"IFS-40013", "Unable to send message over channel"},
		{"IFS-40014", "Unable to receive message over channel"},
		{"IFS-40015", "Unable to get channel input stream"},
		{"IFS-40016", "Unable to get channel output stream"},

		// Stub

		{"IFS-40030", "Remoted method threw undeclared exception"},
		{"IFS-40031", "Unknown operation ({0})"},

		// S_Remoter

		{"IFS-40050", "Attempted to bind to local stub"},
		{"IFS-40051", "Invalid message type ({0})"},
		{"IFS-40052", "Unable to marshal"},
		{"IFS-40053", "Unable to unmarshal"},
		{"IFS-40054", "Unknown stub"},
		{"IFS-40055", "Attempted to remote object on outgoing-only remoter"},
		{"IFS-40056", "Unable to find or create stub"},
		{"IFS-40057", "Unable to find or create skeleton"},
		{"IFS-40058", "Unable to find stub"},
		{"IFS-40059", "Unable to find skeleton"},
		{"IFS-40060", "Unable to get stub class"},
		{"IFS-40061", "Invalid skeleton classname pattern ({0})"},
		{"IFS-40062", "Unable to get skeleton class"},
		{"IFS-40063", "Unknown skeleton"},
		{"IFS-40064", "Attempted to perform operation on disconnected channel"},
		{"IFS-40065", "Invalid locator format ({0})"},
		{"IFS-40066", "Remoted method threw exception"},
        
        {"IFS-42001", "Illegal date specification: {0}"},
        {"IFS-42002", "No {0} named: {1}"},
        {"IFS-42003", "More than one {0} named: {1}"},
        {"IFS-42004", "No identifier specified"},
        {"IFS-42005", "Multiple values specified in CreateAttributeValue section {0}"},
        {"IFS-42006", "Unknown AttributeValue {0}"},
        {"IFS-42007", "Group not identified in createGroup"},
        {"IFS-42008", "Duplicate group {0}"},
        {"IFS-42009", "identifier not specified"},
        {"IFS-42010", "Object specified is not a DirectoryGroup"},
        {"IFS-42011", "unknown group {0}"},
        {"IFS-42012",  "User {0} does NOT exist in underlying Directory Service store"},
        {"IFS-42013",  "User specified is not a valid user in the Directory Services"},
        {"IFS-42014", "Folder not identified in createFolder" },
        {"IFS-42015", "Duplicate folder {0}"},
        {"IFS-42016", "Folder not identified in createFolder"},
        {"IFS-42017", "object specified is not a Folder"},
        {"IFS-42018", "unknown folder {0}"},
        {"IFS-42019","PropertyBundle not identified in createPropertyBundle"},
        {"IFS-42020","Duplicate propertyBundle {0}"},
        {"IFS-42021","object specified is not a PropertyBundle"},
        {"IFS-42022","unknown propertyBundle {0}"},
        {"IFS-42023","SelectorObject not identified in createSelectorObject"},
        {"IFS-42024","Duplicate SelectorObject {0}"},
        {"IFS-42025","object specified is not a SelectorObject"},
        {"IFS-42026","unknown SelectorObject {0}"},
        {"IFS-42027","UserProfile not identified in createUserProfile"},
        {"IFS-42028","Duplicate userProfile {0}"},
        {"IFS-42029","object specified is not a UserProfile"},
        {"IFS-42030","unknown userProfile {0}"},
        {"IFS-42031","invalid defaultACL specification: {0}"},
        {"IFS-42032","unbalanced {0}/{1} specification"},
        {"IFS-42033","identifier not specified"},
        {"IFS-42034","object specified is not a Category"},
        {"IFS-42035","unknown category {0}"},
        {"IFS-42036","unknown folder specified as parent folder {0}"}, 
        {"IFS-42037","invalid CategoryDefinition: {0}"},
        {"IFS-42038","invalid FamilyDefinition: {0}"},
        {"IFS-42039","invalid VersionSeriesDefinition: {0}"},
        {"IFS-42040","unknown Definition {0}"},
        {"IFS-42041","Template not identified in createTemplate"},
        {"IFS-42042","Duplicate template {0}"},
        {"IFS-42043","Template not identified in createTemplate"},
        {"IFS-42044","Duplicate template {0}"},
        {"IFS-42045","identifier not specified"},
        {"IFS-42046","object specified is not a Template"},
        {"IFS-42047","unknown template {0}"},
        {"IFS-42048","Cannot convert null value of type {0} to selector value"},
        {"IFS-42049","Invalid data type to convert to selector value {0}"}, 
        {"IFS-42050","Definition specified is not compatible with {0}."},
        {"IFS-42051","Invalid SelectQualification option (check for unintentional delimiter) {0}."},
        {"IFS-42053","Invalid Operator in SelectQualification expression {0}."},	
        {"IFS-42054","Invalid Attribute Value in SelectQualification expression {0}."},
        {"IFS-42055","Invalid SelectQualifier expression {0}."},
        {"IFS-42056","Invalid Attribute Name {0} specified for class {1}."},
        {"IFS-42057", "Unable to get class for selector"},
        {"IFS-42058", "Document not identified in createDocument" },
        {"IFS-42059", "Duplicate Document {0}"},
        {"IFS-42060", "Object specified is not a Document"},
        {"IFS-42062", "Cannot specify AppendString parameter for ModifyAttributeValue for non-String AttributeValues ({0})"},
        {"IFS-42063", "Sections cannot be called recursively ({0})"},
        {"IFS-42064", "unknown section ({0})"},
        {"IFS-42065", "Illegal task requested: {0} in section {1}"},
        {"IFS-42066", "Illegal double specification: {0}"},
        {"IFS-42067", "ApplicationObject not identified in createApplicationObject"},
        {"IFS-42068", "Duplicate ApplicationObject {0}"},
        {"IFS-42069", "Object specified is not a ApplicationObject"},
        {"IFS-42070", "unknown applicationobject {0}"},
        {"IFS-42070", "unknown ApplicationObject {0}"},
        {"IFS-42072", "Duplicate AccessControlList {0}"},
        {"IFS-42073", "Object specified is not an AccessControlList" },
        {"IFS-42074", "unknown AccessControlList {0}"},
        {"IFS-42075", "unknown AccessControlEntry {0}"},
        {"IFS-42076", "Error writing content to file {0}"},
        {"IFS-42077", "Cannot remove the NULL or OMIT global tokens" },
        {"IFS-42078", "Illegal FolderDepth value specified ({0})" },
        {"IFS-42079", "Cannot perform the requested operation in Test mode"},
        {"IFS-42080", "{1} is not an extended attribute of the class {0}"},
        {"IFS-42081", "Terminating error occurred: {0} ({1})" },
        	{"IFS-42081-0-01", "Illegal syntax in a task specification"},
        	{"IFS-42081-0-02", "Exception while performing task"},
        	{"IFS-42081-0-03", "Exception while performing section PreOperation task"},
        	{"IFS-42081-0-04", "Exception while performing section task"},
        	{"IFS-42081-0-05", "Exception while performing section PostOperation task"}, // no params
        {"IFS-42082", "Duplicate SearchSpecification: {0}"},
        {"IFS-42083", "SearchSpecification type has to be interMedia Text or Attribute"},
        {"IFS-42084", "Cannot set ContextClass on non ContextSearchSpecification"},
        {"IFS-42085", "Duplicate SearchClassSpecification: {0}"},
        {"IFS-42086", "Empty SearchClassSpecification: {0}"},
        {"IFS-42087", "Duplicate SearchSortSpecification: {0}"},
        {"IFS-42088", "Duplicate SearchQualification: {0}"},
        {"IFS-42089", "FRQ Search requires Start Folder: {0}"},
        {"IFS-42090", "Duplicate Search: {0}"},
        {"IFS-42091", "String value is Null or Empty: {0}"},
        {"IFS-42092", "Search not found: {0}"},
        {"IFS-42093", "SearchSpecification not found: {0}"},
        {"IFS-42094", "SearchClassSpecification not found: {0}"},
        {"IFS-42095", "SearchSortSpecification not found: {0}"},
        {"IFS-42096", "SearchQualification not found: {0}"},
        {"IFS-42097", "Duplicate SearchObjectDefinition : {0}"},
        {"IFS-42098", "Duplicate SearchObject: {0}"},
        {"IFS-42099", "Duplicate ViewSpecification: {0}"},
        {"IFS-42100", "SearchObjectDefinition not found: {0}"},
        {"IFS-42101", "SearchObject not found: {0}"},
        {"IFS-42102", "ViewSpecification not found: {0}"},
        {"IFS-42103", "Bind Values required for this Search: {0}"},
        {"IFS-42104", "Cannot perform the requested operation in a Transaction"},
        {"IFS-42105", "Mount Point {0} exists for Folder {1}"},
        {"IFS-42106", "No Such Mount point {0}"},
        {"IFS-42107", "Mount Point not unique {0} {1}"},
        {"IFS-42108", "Directory Object required"},
        {"IFS-42109", "Duplicate Selector Results: {0}"},
        {"IFS-42110", "Selector Results Not Found: {0}"},
        {"IFS-42111", "Result set Empty :{0}"},
        {"IFS-42112", "Duplicate Search Results: {0}"},
        {"IFS-42113", "Search Results Not Found: {0}"},
        {"IFS-42114", "Cannot free the DS user who currently owns this session" },
        {"IFS-42115", "No Such Format: {0}"},
        {"IFS-42116", "No Operations specified; expecting to read operations from file: {0}"},
        //ObjectCreator
        {"IFS-43001", "Home folder already exists"},
        {"IFS-43002", "No Attribute object specified"},
        {"IFS-43003", "A default PropertyBundle does not exist"},
        {"IFS-43004", "Property name not found"},
        //ObjectFactory
        {"IFS-43100", "PropertyBundle is null"},
        //TransferUtils
        {"IFS-44000", "Cannot update Document that is part of Family in oracle.ifs.utils.common.TransferUtils.updateDocumentWithVersioning"},
        {"IFS-44001", "Path specified ({0}) contained references to non-Folders"},
        {"IFS-44002", "Folder path ({0}) already exists"},
		{"IFS-44003", "No Path specified"},
		{"IFS-44004", "Unknown flag: {0}"},
		{"IFS-44005", "Too many positionals"},
		{"IFS-44006", "Only one object identification flag allowed"},
		{"IFS-44007", "No LibraryObjects identified by classname: {0}; objectName: {1}"},
		{"IFS-44008", "More than one LibraryObject identified by classname: {0}; objectName: {1}"},
		{"IFS-44009", "Must use {0} to set an attribute to null"},
		{"IFS-44010", "Attribute type not supported {0}"},
			{"IFS-44010-0-01", "array"}, // no params
			{"IFS-44010-0-02", "object reference"}, // no params
			{"IFS-44010-0-03", "unknown"}, // no params
		{"IFS-44011", "At least {0} positional argument(s) required for this command"},
		{"IFS-44012", "Attempting to remove a non-empty folder without recursive flag"},
		{"IFS-44013", "Only one attribute identification flag allowed"},
		{"IFS-44014", "The -class flag requires a Classname"},
		{"IFS-44015", "Attribute Object Identification Flag illegal for non-object attributes"},
		{"IFS-44016", "Cannot put Objects of type {0} onto Objects of type {1} with the same name"},
		{"IFS-44017", "Cannot delete Objects of type DirectoryUser with CUP"},
		{"IFS-44018", "Invalid date format string"},
		{"IFS-44019", "Not logged in. Please log in and try again."},
        {"IFS-44020", "Language name not recognized: {0}"},
        {"IFS-44021", "Iana character set name not recognized: {0}"},
        {"IFS-44022", "Unknown mode."},
        {"IFS-44023", "Error obtaining InputStream from data socket."},
        {"IFS-44024", "Error obtaining data socket."},
        {"IFS-44025", "No IfsProtocolServer associated with channel {0}"},
        {"IFS-44026", "No IfsProtocolSession identified by cookie {0}"},
        {"IFS-44027", "Error obtaining socket from SocketFactory."},
        {"IFS-44028", "Error turning SocketFactory passive."},
        {"IFS-44029", "Anonymous access is not allowed."},
        {"IFS-44030", "Error turning SocketFactory active."},
        {"IFS-44031", "Required argument missing."},
        {"IFS-44032", "Invalid Date String: {0}"},
        {"IFS-44033", "No source object identified"},
        {"IFS-44034", "Source object is not a PublicObject"},
        {"IFS-44035", "Flag requires an object value"},
        {"IFS-44036", "-parent flag does not require an object value"},
        {"IFS-44037", "Invalid boolean value: {0}"},
        {"IFS-44038", "Folder ({0}) is not empty"},
        {"IFS-44039", "({0}): Is a directory"},
        {"IFS-44040", "({0}): Is a file"},
        {"IFS-44041", "Document ({0}) already exists"},
        {"IFS-44042", "Value missing for flag {0}"},
		//NodeMbean
        {"IFS-45000", "Unable to get domain name"},
        {"IFS-45001", "Unable to determine whether domain controller is started"},
        {"IFS-45002", "Unable to start domain controller/domain"},
        {"IFS-45003", "Unable to stop domain controller/domain"},
        {"IFS-45004", "Unable to connect to domain controller"},
        {"IFS-45005", "Unable to get credential"},
        {"IFS-45006", "Unable to get service configuration names"},
        {"IFS-45007", "Unable to get service configuration ({0})"},
        {"IFS-45008", "Unable to get server configuration names"},
        {"IFS-45009", "Unable to get server configuration ({0})"},
        {"IFS-45010", "Unable to get node configuration"},
        {"IFS-45011", "Unable to stop node ({0})"},
        {"IFS-45012", "Unable to get default service configuration"},
        {"IFS-45013", "Unable to get extended resource bundles"},
		// DomainMbean
        {"IFS-45020", "Invalid remoter type ({0})"},
        {"IFS-45021","Incorrect schema password"},
        {"IFS-45022", "Domain controller is not started"},
        {"IFS-45023", "Unable to get node locators"},
        {"IFS-45024", "Unable to get node manager ({0})"},
        {"IFS-45025", "Invalid node locator ({0})"},
		//NodeManagerMbean
        {"IFS-45040", "Unable to get node name"},
        {"IFS-45041", "Unable to determine whether node is started ({0})"},
        {"IFS-45042", "Unable to start node ({0})"},
        {"IFS-45043", "Unable to stop node ({0})"},
        {"IFS-45044", "Unable to set node manager ({0})"},
        {"IFS-45045", "Unable to get node manager ({0})"},
		{"IFS-45060", "Unable to run node guardian"},
		{"IFS-45061", "Unable to create node guardian"},
		//ServiceManagerMbean
        {"IFS-45080", "Unable to get node name"},
        {"IFS-45081", "Unable to get services"},
        {"IFS-45082", "Unable to get service ({0})"},
        {"IFS-45083", "Unable to start service ({0})"},
        {"IFS-45084", "Unable to get servers"},
        {"IFS-45085", "Unable to get server ({0})"},
        {"IFS-45086", "Unable to load server ({0})"},
		{"IFS-45100", "Request to stop node manager failed"},
        //ServerManagerMbean
        {"IFS-45101", "Unable to stop node manager"},
		{"IFS-45102", "Invalid server manager name ({0})"},
		{"IFS-45103", "Server named {0} already loaded on node {1}"},
		{"IFS-45104", "Unable to deregister server"},
        {"IFS-45105", "Unable to get credential"},
        {"IFS-45106", "Unable to find domain controller"},
        {"IFS-45107", "Invalid server manager"},
		//ServerManager
		{"IFS-45120", "Unable to get node locators"},
		{"IFS-45121", "Unable to get node manager ({0})"},
		{"IFS-45122", "Unable to get service configuration names"},
        {"IFS-45123", "Unable to get service configuration ({0})"},
        {"IFS-45124", "Unable to get server configuration names"},
        {"IFS-45125", "Unable to get server configuration ({0})"},
        {"IFS-45126", "Unable to get default service configuration"},
        {"IFS-45127", "Unable to get extended resource bundles"},
        //ServerMbean
		{"IFS-45160", "Unable to get server name"},
		{"IFS-45161", "Unable to get server status ({0})"},
		{"IFS-45162", "Unable to determine whether server supports suspend/resume ({0})"},
		{"IFS-45163", "Unable to determine whether server supports get/set priority ({0})"},
		{"IFS-45164", "Unable to start server ({0})"},
		{"IFS-45165", "Unable to stop server ({0})"},
		{"IFS-45166", "Unable to restart server ({0})"},
		{"IFS-45167", "Unable to suspend server ({0})"},
		{"IFS-45168", "Unable to resume server ({0})"},
		{"IFS-45169", "Unable to dispose server ({0})"},
		{"IFS-45170", "Unable to get server priority ({0})"},
		{"IFS-45171", "Unable to get server priority ({0})"},
		{"IFS-45172", "Unable to get dynamic property of server ({0})"},
		{"IFS-45173", "Unable to get dynamic properties of server ({0})"},
		{"IFS-45174", "Unable to set dynamic property of server ({0})"},
		{"IFS-45175", "Unable to get default service name of server ({0})"},
		{"IFS-45176", "Unable to determine whether property is readonly ({0})"}, 			
		{"IFS-45177", "Unable to get server type"}, 
		{"IFS-45178", "Unable to determine whether server is an agent"}, 
		//Server
        {"IFS-45200", "Unable to construct server"},
        {"IFS-45201", "Unable to initialize server ({0})"},
        {"IFS-45202", "Unable to get server configuration parameters ({0})"},
        {"IFS-45203", "Server has been disposed ({0})"},
        {"IFS-45204", "Server has not been disposed ({0})"},
        {"IFS-45205", "Unable to deregister server ({0})"},
        {"IFS-45206", "Unable to get credential"},
        {"IFS-45207", "Unable to get iFS home"},
        {"IFS-45208", "Unable to get Oracle home"},
        //ServerManager
        {"IFS-45260", "Unable to construct server manager ({0})"},
		{"IFS-45261", "Unable to construct server {0} ({1})"},
		{"IFS-45262", "Unable to initialize server"},
		{"IFS-45340", "Can only start servers that are stopped"},
		{"IFS-45341", "Can only stop servers that are starting, running, or suspended"},
		{"IFS-45342", "Can only suspend servers that are starting, running, or suspended"},
		{"IFS-45343", "Can only resume servers that are suspended"},
		{"IFS-45344", "Server does not support suspend/resume"},
		{"IFS-45345", "Server does not get priority/set priority"},
		{"IFS-45346", "Invalid priority ({0})"},
		{"IFS-45347", "Timer activation period not specified"},
		{"IFS-45348", "Invalid timer period ({0})"},
		{"IFS-45349", "Invalid timer initial time-of-day ({0})"},
		{"IFS-45350", "Can only dispose stopped servers" },
		{"IFS-45351", "Unable to set readonly property ({0})" },
		{"IFS-45352", "Unable to set priority of stopping server"},
		{"IFS-45353", "Unable to set dynamic property of stopping server"},
		//ServerAgent
        {"IFS-45360", "Unable to connect default session"},
        {"IFS-45361", "Unable to disconnect default session"},
        {"IFS-45363", "Unable to check default session"},
        {"IFS-45364", "Unable to start timer"},
        {"IFS-45365", "Unable to stop timer"},
        {"IFS-45366", "Unable to determine whether timer is active"},
        {"IFS-45367", "Unable to get last timer activation"},
        {"IFS-45368", "Unable to get next timer activation"},
        {"IFS-45369", "Unable to queue event"},
        {"IFS-45370", "Unable to handle requests"},
        {"IFS-45371", "Unable to process events"},
        {"IFS-45372", "Unable to wait"},
        {"IFS-45373", "Unable to get default service of server"},
		//IfsLogger
		{"IFS-45900", "Unable to construct logger"},
		//Agent
		{"IFS-46000", "Unable to construct agent"},
		{"IFS-46001", "Agent or Server has a status that is readonly"},
		{"IFS-46002", "Agent failed to enable event listening"},
		{"IFS-46003", "General Agent processing failure"},
		{"IFS-46004", "No such agent ({0})"},
		//AgentMbean
		{"IFS-46010", "Unable to get agent name"},
		{"IFS-46011", "Unable to get parameter table"},
		{"IFS-46012", "Unable to get parameter table section"},
		{"IFS-46013", "Unable to get agent priority"},
		{"IFS-46014", "Unable to set agent priority"},
		{"IFS-46015", "Unable to get agent status"},
		{"IFS-46019", "Invalid priority (out of range)"},
		{"IFS-46020", "Unable to start agent"},
		{"IFS-46021", "Unable to stop agent"},
		{"IFS-46022", "Unable to suspend agent"},
		{"IFS-46023", "Unable to resume agent"},
		{"IFS-46024", "Unable to restart agent"},
		{"IFS-46030", "Unable to determine whether agent is alive"},
		{"IFS-46031", "Unable to determine whether agent is suspended"},
		//DomainController
		{"IFS-46110", "Unable to list agents"},
		{"IFS-46111", "Unable to describe agent"},
		{"IFS-46112", "Unable to get agent name"},
		//DomainControllerClient
		{"IFS-46113", "No such server ({0})"},
		{"IFS-46114", "Server name {0} is ambiguous; specify the server identifier: ({1})"},
		{"IFS-46115", "Unable to ping ServerSocket"},
		//CleanupAgent
		{"IFS-46200", "Error executing sql for content clean up"},
		//ExternalServerAgent
		{"IFS-46300", "Null command specified for execution"},
		{"IFS-46301", "Error executing ExternalServerAgent command"},
		{"IFS-46302", "External server process has exited unexpectedly"},
		{"IFS-46303", "Error constructing internal server"},
		//NodeGuardianMbean
		{"IFS-46311", "Error cleaning up dangling object references"},
		{"IFS-46312", "Error cleaning up dangling array references"},
        //InterMediaAnnotatorAgent
        {"IFS-46400", "Error allocating an Annotation Handler"},
        {"IFS-46401", "Error parsing CLASSMAP values.  Entry was {0}"},
        {"IFS-46402", "Error.  Found {0} content objects referencing content id {1}"},
        {"IFS-46403", "Error.  Unable to find appropriate Category class for annotation type {0}"},
        {"IFS-46404", "Error.  Oracle Text not enabled on this schema.  Oracle Text is required for the InterMediaAnnotatorAgent"},

		//  Importer & Exporter
		{"IFS-47000","Non-IfsException encountered during import/export"},
        {"IFS-47001","Schema version of ExportSet ({0}) must match schema version of import LibrarySession ({1})"},
        {"IFS-47002","ClassObject ({0}) not found on import system. Correct and try again."},
        {"IFS-47003","ClassObject ({0}) has a different number of attributes on import system than in ExportSet. Correct and try again."},
        {"IFS-47004","Attribute ({0}) does not exist in ExportSet ClassObject ({1}). Correct and try again."},
        {"IFS-47005","Attribute datatypes do not match between import system and ExportSet for Attribute ({0}) of ClassObject ({1}). Correct and try again."},
        {"IFS-47006","Attribute ({0}) of ClassObject ({1}) has a different REQUIRED attribute between the import system and the ExportSet. Correct and try again."},
        {"IFS-47007","No LibraryObjects provided for export."},
        {"IFS-47008","LibraryObject null."},
        {"IFS-47009","Attempting to export a non-DirectoryUser during user export"},
        {"IFS-47010","Can''t import from a null ExportSet"},
        {"IFS-47011","Can''t import a user that already exists"},
        {"IFS-47012","Unknown object encountered. Expected ({0})"},
        {"IFS-47013","Unable to import ExportSet due to an unknown user ({0}). Either change unknown user options for import or create/import user and try again."},
        {"IFS-47014","No objects identified or identified incorrectly. Please correct and try again."},

		//SocketHandler
        {"IFS-48000","Dead Socket"},
        {"IFS-48001","Token count too small for Port String"},
        {"IFS-48002","Send command failed as Control stream is null: {0}"},
        
        //SsoLoginSession
        {"IFS-62000","Unable to verify if user exists, system session is null."},
        {"IFS-62001","Unable to enroll user, system session is null."},
        {"IFS-62002","Unable to enroll user, can't find directory service user."},
        {"IFS-62003","Unable to enroll user, self enrollment credential manager is null"},
        {"IFS-62004","Unable to create system session, credential not valid"},
        {"IFS-62005","Unable to process SSO login request"},
        {"IFS-62006","Unable to enroll user, invalid iFS Password"},

        // Commands

        {"IFS-68023", "\"{0}\": Cannot remove last reference using rmref. Use remove."},
        {"IFS-68024", " Cannot delete \"{0}\" using IfsDeleteLibraryObject."},
        {"IFS-68025", "Unknown CommandContext {0}"},
        {"IFS-68026", "CommandInvoker does not have a command registered for key \"{0}\""},
        {"IFS-68027", "Null command key passed to CommandInvoker"},
        {"IFS-68028", "Non-IfsException occurred while invoking command key \"{0}\""},

            {"IFS-68029", "\"{0}:{1}\": Unknown object type to be handled by versioning."},

        {"IFS-68030", "\"{0}\": Cannot version Objects of type \"{1}\" onto Objects of type \"{2}\" with the same name"},
        {"IFS-68031", "\"{0}\" is already checked out; cannot checkout again."},
        {"IFS-68032", "\"{0}\" is not currently checked out."},
        {"IFS-68033", "\"{0}\" is currently checked out by another user: \"{1}\"."},

        {"IFS-68050", "No help available for \"{0}\""},
        {"IFS-68051", "Required parameter null in Command"},
        {"IFS-68052", "Non-IfsException occurred in Command"},

		{"IFS-70000", "Directory {0} exists and is not empty. Cannot rename"},
		{"IFS-70001", "{0} is not a directory. Cannot rename"},
		{"IFS-70002", "{0} is a directory. Cannot rename"},
        {"IFS-70003", "{0}: File or Directory exists."},

		//Upgradeutility
        {"IFS-82000","Upgrade failed."}, 
        {"IFS-82001","Cannot find properties file."},
        {"IFS-82002","Current schema version does not meet minimum schema version requirement."},
        {"IFS-82003","Current server version does not meet minimum server version requirement."},
        {"IFS-82004","Current beans version does not meet minimum beans version requirement."},
        {"IFS-82005","Argument line improperly formatted."},
        {"IFS-82006","Invalid upgrade type."},
        {"IFS-82007","Updating schema version failed."},
        {"IFS-82008","Class not found."},
        {"IFS-82009","Failed to invoke constructor for the class."},
        {"IFS-82010","Failed to run instance."},
        {"IFS-82011","Parameterfile not found."},

        // Following strings are used to translate values from the repository

        // LockState
        {"IFS.REPOS.LOCKSTATE.0", 			"Unlocked"},
        {"IFS.REPOS.LOCKSTATE.1", 			"Hard Locked"},
        {"IFS.REPOS.LOCKSTATE.2", 			"Soft Locked"},
        {"IFS.REPOS.LOCKSTATE.3", 			"User Locked"},
        {"IFS.REPOS.LOCKSTATE.4", 			"Session Locked"},

        // ServerStatus
        {"IFS.SERVER.STATUS.0", 			"Unknown"},
        {"IFS.SERVER.STATUS.1", 			"Stopped"},
        {"IFS.SERVER.STATUS.2", 			"Running"},
        {"IFS.SERVER.STATUS.3", 			"Stopping"},
        {"IFS.SERVER.STATUS.4", 			"Starting"},
        {"IFS.SERVER.STATUS.5", 			"Suspended"},
        {"IFS.SERVER.STATUS.6", 			"Disposed"},
        
        //ServerStatus
        {"IFS.REPOS.SERVERSTATUS.0", 			"Unknown"},
        {"IFS.REPOS.SERVERSTATUS.1", 			"ACTIVE"},
        {"IFS.REPOS.SERVERSTATUS.2", 			"Stopped"},
        {"IFS.REPOS.SERVERSTATUS.3", 			"Suspended"},
        {"IFS.REPOS.SERVERSTATUS.4", 			"Resumed"},
        {"IFS.REPOS.SERVERSTATUS.5", 			"Stopping..."},
        {"IFS.REPOS.SERVERSTATUS.6", 			"Starting..."},
        {"IFS.REPOS.SERVERSTATUS.11", 			"External Process Exited"},
        {"IFS.REPOS.SERVERSTATUS.12", 			"Server Unregistered"},
        
        //ServerType
        {"IFS.REPOS.SERVERTYPE.0", 			"Unknown"},
        {"IFS.REPOS.SERVERTYPE.1", 			"Manager"},
        {"IFS.REPOS.SERVERTYPE.2", 			"FTP"},
        {"IFS.REPOS.SERVERTYPE.3", 			"SMB"},
        {"IFS.REPOS.SERVERTYPE.4", 			"IMAP"},
        {"IFS.REPOS.SERVERTYPE.5", 			"SMTP"},
        {"IFS.REPOS.SERVERTYPE.6", 			"WCP"},
        {"IFS.REPOS.SERVERTYPE.7", 			"CUP"},
        {"IFS.REPOS.SERVERTYPE.8", 			"NTFS"},
        {"IFS.REPOS.SERVERTYPE.9", 			"NB"},
        {"IFS.REPOS.SERVERTYPE.10", 			"POP3"},
        {"IFS.REPOS.SERVERTYPE.11", 			"NFS"},
        {"IFS.REPOS.SERVERTYPE.12", 			"NNTP"},
        {"IFS.REPOS.SERVERTYPE.13", 			"Other"},
        
        //ServerDetailType
        {"IFS.REPOS.SERVERDETAILTYPE.0", 			"Unknown"},
        {"IFS.REPOS.SERVERDETAILTYPE.1", 			"Status"},
        {"IFS.REPOS.SERVERDETAILTYPE.2", 			"Agent"},
        {"IFS.REPOS.SERVERDETAILTYPE.3", 			"UpdateableInfo"},
        {"IFS.REPOS.SERVERDETAILTYPE.4", 			"ReadonlyInfo"},
        {"IFS.REPOS.SERVERDETAILTYPE.5", 			"Other"},

        // ReferentialIntegrityRule
        {"IFS.REPOS.REFERENTIALINTEGRITYRULE.0",   "Clear"},
        {"IFS.REPOS.REFERENTIALINTEGRITYRULE.1",   "Restrict"},

        // DomainType (ClassDomain)
        {"IFS.REPOS.CLASSDOMAINTYPE.0",                "Enumerated Classes"},
        {"IFS.REPOS.CLASSDOMAINTYPE.1",                "Enumerated Classes and Subclasses"},

        // DomainType (ValueDomain)
        {"IFS.REPOS.VALUEDOMAINTYPE.0",                "Enumerated Values"},
        {"IFS.REPOS.VALUEDOMAINTYPE.1",                "Value Range (min <= x <= max)"},
        {"IFS.REPOS.VALUEDOMAINTYPE.2",                "Minimum Value (x >= min)"},
        {"IFS.REPOS.VALUEDOMAINTYPE.3",                "Maximum Value (x <= max)"},
        {"IFS.REPOS.VALUEDOMAINTYPE.4",                "Value Range (min < x < max)"},
        {"IFS.REPOS.VALUEDOMAINTYPE.5",                "Minimum Value (x > min)"},
        {"IFS.REPOS.VALUEDOMAINTYPE.6",                "Maximum Value (x < max)"},

        // AccessLevel
        {"IFS.REPOS.ACCESSLEVEL.TOSTRING_PREFIX",		""},
        {"IFS.REPOS.ACCESSLEVEL.TOSTRING_SUFFIX",		""},
        {"IFS.REPOS.ACCESSLEVEL.TOSTRING_DELIMITER",	","},

        {"IFS.REPOS.ACCESSLEVEL.0",        "NONE"},
        {"IFS.REPOS.ACCESSLEVEL.1",        "Discover"},
        {"IFS.REPOS.ACCESSLEVEL.2",        "SetAttribute"},
        {"IFS.REPOS.ACCESSLEVEL.4",        "GetContent"},
        {"IFS.REPOS.ACCESSLEVEL.8",        "SetContent"},
        {"IFS.REPOS.ACCESSLEVEL.16",       "Delete"},
        {"IFS.REPOS.ACCESSLEVEL.32",       "Lock"},
        {"IFS.REPOS.ACCESSLEVEL.64",       "Grant"},
        {"IFS.REPOS.ACCESSLEVEL.128",      "Create"},
        {"IFS.REPOS.ACCESSLEVEL.256",      "SelectorAccess"},
        {"IFS.REPOS.ACCESSLEVEL.4096",     "AddMember"},
        {"IFS.REPOS.ACCESSLEVEL.8192",     "RemoveMember"},
        {"IFS.REPOS.ACCESSLEVEL.16384",    "AddItem"},
        {"IFS.REPOS.ACCESSLEVEL.32768",    "RemoveItem"},
        {"IFS.REPOS.ACCESSLEVEL.65536",    "AddRelationship"},
        {"IFS.REPOS.ACCESSLEVEL.131072",   "RemoveRelationship"},
        {"IFS.REPOS.ACCESSLEVEL.262144",   "AddVersionSeries"},
        {"IFS.REPOS.ACCESSLEVEL.524288",   "RemoveVersionSeries"},
        {"IFS.REPOS.ACCESSLEVEL.1048576",  "AddVersion"},
        {"IFS.REPOS.ACCESSLEVEL.2097152",  "RemoveVersion"},
        {"IFS.REPOS.ACCESSLEVEL.4194304",  "SetDefaultVersion"},
        {"IFS.REPOS.ACCESSLEVEL.8388608",  "SetPolicy"},

		// ClassObject names

		{"ClassObjectLabel.SCHEMAOBJECT",			"SchemaObject"},
		{"ClassObjectLabel.CLASSOBJECT", 			"ClassObject"},
		{"ClassObjectLabel.ATTRIBUTE", 				"Attribute"},
		{"ClassObjectLabel.CLASSDOMAIN", 			"ClassDomain"},
		{"ClassObjectLabel.VALUEDOMAIN", 			"ValueDomain"},
		{"ClassObjectLabel.VALUEDEFAULT", 			"ValueDefault"},
		{"ClassObjectLabel.SYSTEMOBJECT", 			"SystemObject"},
		{"ClassObjectLabel.POLICY", 				"Policy"},
		{"ClassObjectLabel.ACCESSCONTROLENTRY", 	"AccessControlEntry"},
		{"ClassObjectLabel.AUDITRULE", 				"AuditRule"},
		{"ClassObjectLabel.AUDITENTRY", 			"AuditEntry"},
		{"ClassObjectLabel.CONTENTOBJECT", 			"ContentObject"},
		{"ClassObjectLabel.FORMAT", 				"Format"},
		{"ClassObjectLabel.MEDIA", 					"Media"},
		{"ClassObjectLabel.MEDIAFILE", 				"MediaFile"},
		{"ClassObjectLabel.MEDIAREFERENCE", 		"MediaReference"},
		{"ClassObjectLabel.MEDIALOB", 				"MediaLob"},
		{"ClassObjectLabel.MEDIABLOB", 				"MediaBlob"},
		{"ClassObjectLabel.MEDIATEXTBLOB", 			"MediaTextBlob"},
		{"ClassObjectLabel.EXTENDEDPERMISSION", 	"ExtendedPermission"},
		{"ClassObjectLabel.PERMISSIONBUNDLE", 		"PermissionBundle"},
		{"ClassObjectLabel.RELATIONSHIP", 			"Relationship"},
		{"ClassObjectLabel.FOLDERRELATIONSHIP", 	"FolderRelationship"},
		{"ClassObjectLabel.FOLDERPATHRELATIONSHIP", "FolderPathRelationship"},
		{"ClassObjectLabel.BODYPARTRELATIONSHIP", 	"BodyPartRelationship"},
		{"ClassObjectLabel.GROUPMEMBERRELATIONSHIP","GroupMemberRelationship"},
		{"ClassObjectLabel.BRANCHRELATIONSHIP",     "BranchRelationship"},
		{"ClassObjectLabel.NAMEDRELATIONSHIP",      "NamedRelationship"},
		{"ClassObjectLabel.PUBLICOBJECT", 			"PublicObject"},
		{"ClassObjectLabel.DOCUMENT", 				"Document"},
		{"ClassObjectLabel.FOLDER", 				"Folder"},
		{"ClassObjectLabel.MAILBOX", 				"Mailbox"},
		{"ClassObjectLabel.MESSAGE", 				"Message"},
		{"ClassObjectLabel.MAILDOCUMENT", 			"MailDocument"},
		{"ClassObjectLabel.RFC822MESSAGE", 			"Rfc822Message"},
		{"ClassObjectLabel.RFC822CONTENTOBJECT", 	"Rfc822ContentObject"},
		{"ClassObjectLabel.MAILFOLDER", 			"MailFolder"},
		{"ClassObjectLabel.SEARCHOBJECT", 			"SearchObject"},
		{"ClassObjectLabel.SELECTOROBJECT", 		"SelectorObject"},
		{"ClassObjectLabel.ACCESSCONTROLLIST", 		"AccessControlList"},
		{"ClassObjectLabel.SYSTEMACCESSCONTROLLIST","SystemAccessControlList"},
		{"ClassObjectLabel.CLASSACCESSCONTROLLIST", "ClassAccessControlList"},
		{"ClassObjectLabel.CATEGORY", 				"Category"},
		{"ClassObjectLabel.MOUNTPOINT", 			"MountPoint"},

		// interMedia Text ClassObject Names
		{"ClassObjectLabel.INTERMEDIASOURCE",               "InterMediaSource"},
		{"ClassObjectLabel.INTERMEDIAMOVIE",                "InterMediaMovie"},
		{"ClassObjectLabel.INTERMEDIAAUDIO",                "InterMediaAudio"},
		{"ClassObjectLabel.INTERMEDIAAUDIOCDTRACK",         "InterMediaAudioCdTrack"},
		{"ClassObjectLabel.INTERMEDIAVIDEO",                "InterMediaVideo"},
		{"ClassObjectLabel.INTERMEDIAIMAGE",                "InterMediaImage"},

		{"ClassObjectLabel.FAMILY", 				"Family"},
		{"ClassObjectLabel.VERSIONSERIES", 			"VersionSeries"},

		{"ClassObjectLabel.TEMPLATE",				 "Template"},

		{"ClassObjectLabel.USERPROFILE", 			"UserProfile"},
		{"ClassObjectLabel.PRIMARYUSERPROFILE", 	"PrimaryUserProfile"},
		{"ClassObjectLabel.EXTENDEDUSERPROFILE", 	"ExtendedUserProfile"},
		{"ClassObjectLabel.EMAILUSERPROFILE", 		"EmailUserProfile"},
		{"ClassObjectLabel.PORTLETUSERPROFILE", 	"PortletUserProfile"},

		{"ClassObjectLabel.APPLICATIONOBJECT",		"ApplicationObject"},

		{"ClassObjectLabel.NODECONFIGURATION",		"NodeConfiguration"},

		{"ClassObjectLabel.VERSIONDESCRIPTION",		"VersionDescription"},

		// PropertyBundle classes

		{"ClassObjectLabel.PROPERTY",                 "Property"},
		{"ClassObjectLabel.PROPERTYBUNDLE",           "PropertyBundle"},
		{"ClassObjectLabel.VALUEDEFAULTPROPERTYBUNDLE",  "ValueDefaultPropertyBundle"},
		{"ClassObjectLabel.VALUEDOMAINPROPERTYBUNDLE","ValueDomainPropertyBundle"},
		{"ClassObjectLabel.POLICYPROPERTYBUNDLE",     "PolicyPropertyBundle"},

		// ContentQuota

		{"ClassObjectLabel.CONTENTQUOTA", "ContentQuota"},

		// Server structure

		{"ClassObjectLabel.SERVER", 			"Server"},
		{"ClassObjectLabel.SERVERDETAIL", 		"ServerDetail"},
		{"ClassObjectLabel.SERVERREQUEST", 		"ServerRequest"},

		{"ClassObjectLabel.SERVERCONFIGURATION", 	"ServerConfiguration"},
		{"ClassObjectLabel.SERVICECONFIGURATION", 	"ServiceConfiguration"},

		// Directory Service structure

		{"ClassObjectLabel.DIRECTORYOBJECT", 	"DirectoryObject"},
		{"ClassObjectLabel.DIRECTORYUSER", 		"DirectoryUser"},
		{"ClassObjectLabel.DIRECTORYGROUP", 	"DirectoryGroup"},
		{"ClassObjectLabel.ADMINISTRATIONGROUP","AdministrationGroup"},

		// Inverse ClassObject Names

		{"InverseClassObjectLabel.AdministrationGroup","ADMINISTRATIONGROUP"},

		// ClassObject Attributes

		// CLASSOBJECT, ATTRIBUTE, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT

		{"AttributeLabel.CLASSOBJECT.SUPERCLASS",   "Superclass"},
		{"AttributeLabel.CLASSOBJECT.DESCRIPTION",  "Description"},
		{"AttributeLabel.CLASSOBJECT.SERVERCLASSPATH","ServerClasspath"},
		{"AttributeLabel.CLASSOBJECT.BEANCLASSPATH","BeanClasspath"},
		{"AttributeLabel.CLASSOBJECT.SELECTORCLASSPATH","SelectorClasspath"},
		{"AttributeLabel.CLASSOBJECT.DATABASEOBJECTNAME","DatabaseObjectName"},
		{"AttributeLabel.CLASSOBJECT.CLASSACL",     "ClassAcl"},
		{"AttributeLabel.CLASSOBJECT.ABSTRACT",	"Abstract"},
		{"AttributeLabel.CLASSOBJECT.FINAL",		"Final"},
		{"AttributeLabel.CLASSOBJECT.PARTITIONED","Partitioned"},
		{"AttributeLabel.CLASSOBJECT.UNIQUENAME", "UniqueName"},

		{"AttributeLabel.SCHEMAOBJECT.NAME",		"Name"},
		{"AttributeLabel.SCHEMAOBJECT.POLICYBUNDLE","PolicyBundle"},
		{"AttributeLabel.SCHEMAOBJECT.ACTIVE",		"Active"},
		{"AttributeLabel.SCHEMAOBJECT.PROPERTYBUNDLE","PropertyBundle"},

		{"AttributeLabel.ATTRIBUTE.CLASS", 			"Class"},
		{"AttributeLabel.ATTRIBUTE.DESCRIPTION", 		"Description"},
		{"AttributeLabel.ATTRIBUTE.DATATYPE", 		"DataType"},
		{"AttributeLabel.ATTRIBUTE.DATALENGTH", 		"DataLength"},
		{"AttributeLabel.ATTRIBUTE.DATASCALE", 		"DataScale"},
		{"AttributeLabel.ATTRIBUTE.UNIQUE", 		"Unique"},
		{"AttributeLabel.ATTRIBUTE.REQUIRED", 		"Required"},
		{"AttributeLabel.ATTRIBUTE.INDEXED",		    "Indexed"},
		{"AttributeLabel.ATTRIBUTE.SETTABLE", 		"Settable"},
		{"AttributeLabel.ATTRIBUTE.UPDATEABLE",		"Updateable"},
		{"AttributeLabel.ATTRIBUTE.DATABASEOBJECTNAME","DatabaseObjectName"},
		{"AttributeLabel.ATTRIBUTE.CLASSDOMAIN",	    "ClassDomain"},
		{"AttributeLabel.ATTRIBUTE.VALUEDOMAIN",	    "ValueDomain"},
		{"AttributeLabel.ATTRIBUTE.VALUEDEFAULT",	    "ValueDefault"},
		{"AttributeLabel.ATTRIBUTE.VALUEDOMAINVALIDATED","ValueDomainValidated"},
		{"AttributeLabel.ATTRIBUTE.REFERENTIALINTEGRITYRULE","ReferentialIntegrityRule"},

		{"AttributeLabel.CLASSDOMAIN.DESCRIPTION",  "Description"},
		{"AttributeLabel.CLASSDOMAIN.DOMAINTYPE",   "DomainType"},
		{"AttributeLabel.CLASSDOMAIN.CLASSES",      "Classes"},
		{"AttributeLabel.CLASSDOMAIN.UNIQUENAME",   "UniqueName"},

		{"AttributeLabel.VALUEDOMAIN.DESCRIPTION",     "Description"},
		{"AttributeLabel.VALUEDOMAIN.VALUEDOMAINPROPERTYBUNDLE", "ValueDomainPropertyBundle"},
		{"AttributeLabel.VALUEDOMAIN.UNIQUENAME",      "UniqueName"},

		{"AttributeLabel.VALUEDEFAULT.DESCRIPTION",     "Description"},
		{"AttributeLabel.VALUEDEFAULT.VALUEDEFAULTPROPERTYBUNDLE", "ValueDefaultPropertyBundle"},
		{"AttributeLabel.VALUEDEFAULT.UNIQUENAME",      "UniqueName"},

		// SYSTEMOBJECT

		{"AttributeLabel.SYSTEMOBJECT.POLICYBUNDLE", "PolicyBundle"},
		{"AttributeLabel.SYSTEMOBJECT.ACTIVE", "Active"},
		{"AttributeLabel.SYSTEMOBJECT.PROPERTYBUNDLE", "PropertyBundle"},

		// POLICY

		{"AttributeLabel.POLICY.NAME", 				"Name"},
		{"AttributeLabel.POLICY.OPERATION", 			"Operation"},
		{"AttributeLabel.POLICY.IMPLEMENTATIONNAME", 	"ImplementationName"},
		{"AttributeLabel.POLICY.IMPLEMENTATIONENUM", 	"ImplementationEnum"},

		// ACCESSCONTROLENTRY

		{"AttributeLabel.ACCESSCONTROLENTRY.ACL", 					"ACL"},
		{"AttributeLabel.ACCESSCONTROLENTRY.GRANTEE", 				"Grantee"},
		{"AttributeLabel.ACCESSCONTROLENTRY.ACCESSLEVEL", 			"AccessLevel"},
		{"AttributeLabel.ACCESSCONTROLENTRY.EXTENDEDPERMISSIONS", 	"ExtendedPermissions"},
		{"AttributeLabel.ACCESSCONTROLENTRY.GRANTED", 				"Granted"},
		{"AttributeLabel.ACCESSCONTROLENTRY.SORTSEQUENCE",			"SortSequence"},
		{"AttributeLabel.ACCESSCONTROLENTRY.PERMISSIONBUNDLES",		"PermissionBundles"},

		// AUDITRULE

		{"AttributeLabel.AUDITRULE.NAME",					"Name"},
		{"AttributeLabel.AUDITRULE.AUDITTYPES",				"Audittypes"},
		{"AttributeLabel.AUDITRULE.ENABLED", 				"Enabled"},
		{"AttributeLabel.AUDITRULE.CLASSES",				"Classes"},
		{"AttributeLabel.AUDITRULE.SUBCLASSESAUDITED",   	"SubClassesAudited"},
		{"AttributeLabel.AUDITRULE.AUDITED",   				"Audited"},
		{"AttributeLabel.AUDITRULE.SORTSEQUENCE",			"SortSequence"},

		// AUDITENTRY

		{"AttributeLabel.AUDITENTRY.CREATOR", 				"Creator"},
		{"AttributeLabel.AUDITENTRY.CLASS", 				"Class"},
		{"AttributeLabel.AUDITENTRY.DATATYPE", 				"DataType"},
		{"AttributeLabel.AUDITENTRY.SCHEMAOBJECTVALUE",		"SchemaObjectValue"},
		{"AttributeLabel.AUDITENTRY.SYSTEMOBJECTVALUE",		"SystemObjectValue"},
		{"AttributeLabel.AUDITENTRY.PUBLICOBJECTVALUE",		"PublicObjectValue"},
		{"AttributeLabel.AUDITENTRY.DIRECTORYOBJECTVALUE","DirectoryObjectValue"},
		{"AttributeLabel.AUDITENTRY.CREATEDATE",			"CreateDate"},
		{"AttributeLabel.AUDITENTRY.AUDITTYPE",				"AuditType"},
		{"AttributeLabel.AUDITENTRY.SESSIONID",				"SessionId"},
		{"AttributeLabel.AUDITENTRY.PAYLOAD",				"Payload"},

		// CONTENTOBJECT

		{"AttributeLabel.CONTENTOBJECT.FORMAT",  		"Format"},
		{"AttributeLabel.CONTENTOBJECT.MEDIA",			"Media"},
		{"AttributeLabel.CONTENTOBJECT.CONTENT", 		"Content"},
		{"AttributeLabel.CONTENTOBJECT.CONTENTSIZE", 	"ContentSize"},
		{"AttributeLabel.CONTENTOBJECT.CHARACTERSET", 	"CharacterSet"},
		{"AttributeLabel.CONTENTOBJECT.LANGUAGE", 	    "Language"},
		{"AttributeLabel.CONTENTOBJECT.READONLY", 		"ReadOnly"},

		// FORMAT

		{"AttributeLabel.FORMAT.NAME", 				"Name"},
		{"AttributeLabel.FORMAT.MIMETYPE", 			"MimeType"},
		{"AttributeLabel.FORMAT.BINARY", 			    "Binary"},
		{"AttributeLabel.FORMAT.EXTENSION", 			"Extension"},

		// MEDIA

		{"AttributeLabel.MEDIA.NAME", 				"Name"},
		{"AttributeLabel.MEDIA.TABLENAME", 			"TableName"},
		{"AttributeLabel.MEDIA.COLUMNNAME",		    "ColumnName"},
		{"AttributeLabel.MEDIA.INDEXED",		        "Indexed"},
		{"AttributeLabel.MEDIA.JAVACHARENCODING",		"JavaCharEncoding"},

		// MEDIAFILE

		{"AttributeLabel.MEDIAFILE.CONTENTDIRECTORY",	"ContentDirectory"},

		// EXTENDEDPERMISSION

		{"AttributeLabel.EXTENDEDPERMISSION.NAME", 			"Name"},
		{"AttributeLabel.EXTENDEDPERMISSION.DESCRIPTION", 	"Description"},

		// PERMISSIONBUNDLE

		{"AttributeLabel.PERMISSIONBUNDLE.NAME", 				"Name"},
		{"AttributeLabel.PERMISSIONBUNDLE.DESCRIPTION", 		"Description"},
		{"AttributeLabel.PERMISSIONBUNDLE.ACCESSLEVEL", 		"AccessLevel"},
		{"AttributeLabel.PERMISSIONBUNDLE.EXTENDEDPERMISSIONS", 	"ExtendedPermissions"},

		// RELATIONSHIP

		{"AttributeLabel.RELATIONSHIP.NAME",					"Name"},
		{"AttributeLabel.RELATIONSHIP.LEFTOBJECT", 				"LeftObject"},
		{"AttributeLabel.RELATIONSHIP.RIGHTOBJECT", 			"RightObject"},
		{"AttributeLabel.RELATIONSHIP.SORTSEQUENCE",			"SortSequence"},

		// FOLDERPATHRELATIONSHIP

		{"AttributeLabel.FOLDERPATHRELATIONSHIP.LEFTOBJECTCOPY",      "LeftObjectCopy"},
		{"AttributeLabel.FOLDERPATHRELATIONSHIP.RIGHTOBJECTNAME",	 "RightObjectName"},

		// BODYPARTRELATIONSHIP

		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTYPE",		"MimeContentType"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTYPEPARAMETERS", 	"MimeContentTypeParameters"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTRANSFERENCODING", 	"MimeContentTransferEncoding"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTID", 			"MimeContentId"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDESCRIPTION", 		"MimeContentDescription"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMEHEADER", 			"MimeHeader"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDISPOSITION", 	"MimeContentDisposition"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDISPOSITIONPARAMETERS","MimeContentDispositionParameters"},

		{"AttributeLabel.BODYPARTRELATIONSHIP.RELATIONSHIPLOCK",		"RelationshipLock"},
		{"AttributeLabel.BODYPARTRELATIONSHIP.BYTECOUNT",					"ByteCount"},

		{"AttributeLabel.BODYPARTRELATIONSHIP.LINECOUNT",					"LineCount"},

		// BRANCHRELATIONSHIP

		{"AttributeLabel.BRANCHRELATIONSHIP.SOURCEVERSIONDESCRIPTION",	"SourceVersionDescription"},
		{"AttributeLabel.BRANCHRELATIONSHIP.TARGETVERSIONDESCRIPTION",	"TargetVersionDescription"},
		{"AttributeLabel.BRANCHRELATIONSHIP.CREATEDATE",					"CreateDate"},
		{"AttributeLabel.BRANCHRELATIONSHIP.CREATOR",						"Creator"},

		// NAMEDRELATIONSHIP	

		{"AttributeLabel.NAMEDRELATIONSHIP.TYPE",					"Type"},

		// PUBLICOBJECT

		{"AttributeLabel.PUBLICOBJECT.NAME", 				"Name"},
		{"AttributeLabel.PUBLICOBJECT.DESCRIPTION", 		"Description"},
		{"AttributeLabel.PUBLICOBJECT.OWNER", 				"Owner"},
		{"AttributeLabel.PUBLICOBJECT.ACL", 				"ACL"},
		{"AttributeLabel.PUBLICOBJECT.FAMILY", 				"Family"},
		{"AttributeLabel.PUBLICOBJECT.RESOLVEDPUBLICOBJECT","ResolvedPublicObject"},

		{"AttributeLabel.PUBLICOBJECT.CREATEDATE", 			"CreateDate"},
		{"AttributeLabel.PUBLICOBJECT.CREATOR", 			"Creator"},
		{"AttributeLabel.PUBLICOBJECT.LASTMODIFYDATE",		"LastModifyDate"},
		{"AttributeLabel.PUBLICOBJECT.LASTMODIFIER",		"LastModifier"},
		{"AttributeLabel.PUBLICOBJECT.DELETOR",				"Deletor"},

		{"AttributeLabel.PUBLICOBJECT.POLICYBUNDLE",			            "PolicyBundle"},
		{"AttributeLabel.PUBLICOBJECT.PROPERTYBUNDLE",			        "PropertyBundle"},
		{"AttributeLabel.PUBLICOBJECT.ADMINISTRATIONGROUP",			    "AdministrationGroup"},
		{"AttributeLabel.PUBLICOBJECT.SECURINGPUBLICOBJECT",			    "SecuringPublicObject"},
		{"AttributeLabel.PUBLICOBJECT.EXPIRATIONDATE",				    "ExpirationDate"},
		{"AttributeLabel.PUBLICOBJECT.LOCKSTATE",				"LockState"},
		{"AttributeLabel.PUBLICOBJECT.FLAGS",					"Flags"},

		// Session lock
		{"AttributeLabel.PUBLICOBJECT.LOCKEDFORSESSION",			"LockedForSession"},

		// DOCUMENT

		{"AttributeLabel.DOCUMENT.CONTENTOBJECT",	"ContentObject"},
		{"AttributeLabel.DOCUMENT.READBYOWNER",     "ReadByOwner"},
		{"AttributeLabel.DOCUMENT.CONTENTQUOTA",     "ContentQuota"},

		// MAILBOX

		{"AttributeLabel.MAILBOX.NOSELECT",		"NoSelect"},
		{"AttributeLabel.MAILBOX.NOINFERIORS",  "NoInferiors"},
		{"AttributeLabel.MAILBOX.MARKED",       "Marked"},
		{"AttributeLabel.MAILBOX.UNMARKED",     "Unmarked"},
		{"AttributeLabel.MAILBOX.NEXTUIDVALUE", "NextUidValue"},

		// MESSAGE

		{"AttributeLabel.MESSAGE.FROMADDRESS",		"FromAddress"},
		{"AttributeLabel.MESSAGE.TOADDRESS", 		"ToAddress"},
		{"AttributeLabel.MESSAGE.CCADDRESS", 		"CcAddress"},
		{"AttributeLabel.MESSAGE.BCCADDRESS",		"BccAddress"},
		{"AttributeLabel.MESSAGE.SENDER", 			"Sender"},
		{"AttributeLabel.MESSAGE.SUBJECT",			"Subject"},
		{"AttributeLabel.MESSAGE.RFC822DATE", 		"RFC822Date"},
		{"AttributeLabel.MESSAGE.REPLYTO", 			"ReplyTo"},
		{"AttributeLabel.MESSAGE.INREPLYTO", 		"InReplyTo"},
		{"AttributeLabel.MESSAGE.MESSAGEID",		"MessageId"},
		{"AttributeLabel.MESSAGE.RFC822SIZE",		"RFC822Size"},
		{"AttributeLabel.MESSAGE.RFC822HEADER",		"RFC822Header"},
		{"AttributeLabel.MESSAGE.CONTENTTYPE",		"ContentType"},
		{"AttributeLabel.MESSAGE.CONTENTTYPEPARAMETERS","ContentTypeParameters"},
		{"AttributeLabel.MESSAGE.MESSAGEUID", 		"MessageUID"},
		{"AttributeLabel.MESSAGE.RECENT", 			"Recent"},
		{"AttributeLabel.MESSAGE.SEEN", 			"Seen"},
		{"AttributeLabel.MESSAGE.FLAGGED", 			"Flagged"},
		{"AttributeLabel.MESSAGE.ANSWERED",			"Answered"},
		{"AttributeLabel.MESSAGE.DRAFT", 			"Draft"},
		{"AttributeLabel.MESSAGE.MESSAGELOCK",			    "MessageLock"},
		{"AttributeLabel.MESSAGE.BYTECOUNT", 			"ByteCount"},
		{"AttributeLabel.MESSAGE.LINECOUNT", 			"LineCount"},
		{"AttributeLabel.MESSAGE.CONTENTTRANSFERENCODING","ContentTransferEncoding"},
		{"AttributeLabel.MESSAGE.MESSAGEOBJECT",		"MessageObject"},

		// MAILDOCUMENT

		{"AttributeLabel.MAILDOCUMENT.MESSAGEOBJECT",	"MessageObject"},

		// RFC822MESSAGE

		{"AttributeLabel.RFC822MESSAGE.FROMADDRESS",	"FromAddress"},
		{"AttributeLabel.RFC822MESSAGE.TOADDRESS",      "ToAddress"},
		{"AttributeLabel.RFC822MESSAGE.CCADDRESS",      "CcAddress"},
		{"AttributeLabel.RFC822MESSAGE.BCCADDRESS",     "BccAddress"},
		{"AttributeLabel.RFC822MESSAGE.SENDER",            "Sender"},
		{"AttributeLabel.RFC822MESSAGE.SUBJECT",        "Subject"},
		{"AttributeLabel.RFC822MESSAGE.RFC822DATE",     "Rfc822Date"},
		{"AttributeLabel.RFC822MESSAGE.RECENT",             "Recent"},
		{"AttributeLabel.RFC822MESSAGE.SEEN",                   "Seen"},
		{"AttributeLabel.RFC822MESSAGE.FLAGGED",         "Flagged"},
		{"AttributeLabel.RFC822MESSAGE.ANSWERED",       "Answered"},
		{"AttributeLabel.RFC822MESSAGE.DRAFT",             "Draft"},
		{"AttributeLabel.RFC822MESSAGE.RFC822HEADER",   "RFC822Header"},

		// RFC822CONTENTOBJECT

		{"AttributeLabel.RFC822CONTENTOBJECT.BODYPARTREFERENCE",	"BodyPartReference"},

		// MAILFOLDER

		{"AttributeLabel.MAILFOLDER.MESSAGEOBJECT",	"MessageObject"},

		// SEARCHOBJECT

		{"AttributeLabel.SEARCHOBJECT.SEARCHCONTENT", 	"SearchContent"},

		// SELECTOROBJECT

		{"AttributeLabel.SELECTOROBJECT.SELECTCLASSNAME", 		"SelectClassName"},
		{"AttributeLabel.SELECTOROBJECT.SELECTQUALIFICATION",	 "SelectQualification"},

		// ACCESSCONTROLLIST

		{"AttributeLabel.ACCESSCONTROLLIST.SHARED", 		"Shared"},
		{"AttributeLabel.ACCESSCONTROLLIST.OWNERUNIQUENAME",		 "OwnerUniqueName"},
		{"AttributeLabel.ACCESSCONTROLLIST.COMPONENTACLS",		 "ComponentAcls"},

		// SYSTEMACCESSCONTROLLIST

		{"AttributeLabel.SYSTEMACCESSCONTROLLIST.UNIQUENAME", 		"UniqueName"},

		// CLASSACCESSCONTROLLIST

		{"AttributeLabel.CLASSACCESSCONTROLLIST.UNIQUENAME", 		"UniqueName"},

		// CATEGORY

		{"AttributeLabel.CATEGORY.ASSOCIATEDPUBLICOBJECT", "AssociatedPublicObject"},

		// MOUNTPOINT

		{"AttributeLabel.MOUNTPOINT.UNIQUENAME", 		"UniqueName"},

		// interMedia Text Attribute labels
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIATITLE",              "MediaTitle" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIADESCRIPTION",        "MediaDescription" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAINFORMATION",        "MediaInformation" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIACOPYRIGHT",          "MediaCopyright" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAPRODUCER",           "MediaProducer" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIADURATION",           "MediaDuration" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIATIMESCALE",          "MediaTimeScale" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIATRACKID",            "MediaTrackID" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIACONTENTDATE",        "MediaContentDate" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIACREATIONTIME",       "MediaCreationTime" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAMODIFICATIONTIME",   "MediaModificationTime" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIACREDITS",            "MediaCredits" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASIZE",               "MediaSize" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAFORMATENCODINGCODE", "MediaFormatEncodingCode" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAFORMATENCODING",     "MediaFormatEncoding" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAUSERDATA",           "MediaUserData" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIALANGUAGE",           "MediaLanguage" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIABITRATE",            "MediaBitRate" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIACATEGORY",           "MediaCategory" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIAAUTHORINGTOOL",      "MediaAuthoringTool" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEURL",          "MediaSourceURL" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEPROTOCOL",     "MediaSourceProtocol" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEMIMETYPE",     "MediaSourceMimeType" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEDIRECTORY",    "MediaSourceDirectory" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILENAME",     "MediaSourceFilename" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILEFORMAT",   "MediaSourceFileFormat" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILEFORMATCODE", "MediaSourceFileFormatCode" },
		{ "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCESTREAMABLE",    "MediaSourceStreamable" },

		{ "AttributeLabel.INTERMEDIAMOVIE.MOVIEDIRECTOR",              "MovieDirector" },
		{ "AttributeLabel.INTERMEDIAMOVIE.MOVIECAST",                  "MovieCast" },
		{ "AttributeLabel.INTERMEDIAMOVIE.MOVIEEDITINFORMATION",       "MovieEditInformation" },
		{ "AttributeLabel.INTERMEDIAMOVIE.MOVIEWARNING",               "MovieWarning" },

		{ "AttributeLabel.INTERMEDIAAUDIO.AUDIOBITSPERSAMPLE",         "AudioBitsPerSample" },
		{ "AttributeLabel.INTERMEDIAAUDIO.AUDIOSAMPLERATE",            "AudioSampleRate" },
		{ "AttributeLabel.INTERMEDIAAUDIO.AUDIONUMCHANNELS",           "AudioNumChannels" },
		{ "AttributeLabel.INTERMEDIAAUDIO.AUDIOARTIST",                "AudioArtist" },

		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKMINUTE",   "AudioCdTrackMinute" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKSECOND",   "AudioCdTrackSecond" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKFRAME",    "AudioCdTrackFrame" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKLBA",      "AudioCdTrackLBA" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKCDID",     "AudioCdTrackCDID" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKALBUM",    "AudioCdTrackAlbum" },
		{ "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKDURATION", "AudioCdTrackDuration" },

		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOFRAMERATE",        "VideoFrameRate" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOFRAMESIZE",        "VideoFrameSize" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOSRCHEIGHT",        "VideoSRCHeight" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOSRCWIDTH",         "VideoSRCWidth" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOHORIZONTALRES",    "VideoHorizontalRes" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOVERTICALRES",      "VideoVerticalRes" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEOISGRAYSCALE",      "VideoIsGrayScale" },
		{ "AttributeLabel.INTERMEDIAVIDEO.VIDEODEPTH",            "VideoDepth" },

		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEHEIGHT",        "ImageHeight" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEWIDTH",         "ImageWidth" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGECOUNT",         "ImageCount" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEPIXELFORMAT",   "ImagePixelFormat" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEBITSPERPIXEL",  "ImageBitsPerPixel" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEHORIZONTALRES", "ImageHorizontalRes" },
		{ "AttributeLabel.INTERMEDIAIMAGE.IMAGEVERTICALRES",   "ImageVerticalRes" },

		// FAMILY

		{"AttributeLabel.FAMILY.PRIMARYVERSIONSERIES", 		"PrimaryVersionSeries"},
		{"AttributeLabel.FAMILY.DEFAULTVERSIONDESCRIPTION", "DefaultVersionDescription"},

		// VERSIONSERIES

		{"AttributeLabel.VERSIONSERIES.DEFAULTVERSIONDESCRIPTION", 	"DefaultVersionDescription"},
		{"AttributeLabel.VERSIONSERIES.LASTVERSIONDESCRIPTION", 	"LastVersionDescription"},
		{"AttributeLabel.VERSIONSERIES.RESERVOR", 				"Reservor"},
		{"AttributeLabel.VERSIONSERIES.RESERVATIONDATE", 			"ReservationDate"},
		{"AttributeLabel.VERSIONSERIES.RESERVATIONCOMMENT", 		"ReservationComment"},
		{"AttributeLabel.VERSIONSERIES.WORKPATH", 				"WorkPath"},
		{"AttributeLabel.VERSIONSERIES.VERSIONLIMIT",				"VersionLimit"},
		{"AttributeLabel.VERSIONSERIES.PENDINGPUBLICOBJECT",		"PendingPublicObject"},

		//	TEMPLATE

			{"AttributeLabel.TEMPLATE.CLASSNAME", 				"null"},
			{"AttributeLabel.TEMPLATE.TEMPLATECONTENT", 		"TemplateContent"},
			{"AttributeLabel.TEMPLATE.CLASSNAME", 				"ClassName"},

		// USERPROFILE

		{"AttributeLabel.USERPROFILE.DIRECTORYUSER", 		"DirectoryUser"},

		// PRIMARYUSERPROFILE

		{"AttributeLabel.PRIMARYUSERPROFILE.HOMEFOLDER", 					"HomeFolder"},
		{"AttributeLabel.PRIMARYUSERPROFILE.DEFAULTACLS", 					"DefaultACLs"},
		{"AttributeLabel.PRIMARYUSERPROFILE.DEFAULTADMINISTRATIONGROUP",	"DefaultAdministrationGroup"},
		{"AttributeLabel.PRIMARYUSERPROFILE.READINDICATIONSTATE", 			"ReadIndicationState"},
		{"AttributeLabel.PRIMARYUSERPROFILE.READINDICATIONENABLED", 		"ReadIndicationEnabled"},
		{"AttributeLabel.PRIMARYUSERPROFILE.CONTENTQUOTA", 		            "ContentQuota"},

		// EXTENDEDUSERPROFILE

		{"AttributeLabel.EXTENDEDUSERPROFILE.APPLICATION", 		"Application"},

		// EMAILUSERPROFILE

		{"AttributeLabel.EMAILUSERPROFILE.EMAILADDRESS", 		     "EmailAddress"},
		{"AttributeLabel.EMAILUSERPROFILE.MAILDIRECTORYLOCATION",	"MailDirectoryLocation"},
		{"AttributeLabel.EMAILUSERPROFILE.SUBSCRIPTIONLIST",     "SubscriptionList"},


		// PORTLETUSERPROFILE

		{"AttributeLabel.PORTLETUSERPROFILE.LINKCOUNT", 			"LinkCount"},
		{"AttributeLabel.PORTLETUSERPROFILE.EXPANDFOLDERS", 		"ExpandFolders"},
		{"AttributeLabel.PORTLETUSERPROFILE.FOLDERITEMCOUNT", 		"FolderItemCount"},
		{"AttributeLabel.PORTLETUSERPROFILE.QUOTADISPLAYED", 		"QuotaDisplayed"},
		{"AttributeLabel.PORTLETUSERPROFILE.SEARCHDISPLAYED", 		"SearchDisplayed"},
		{"AttributeLabel.PORTLETUSERPROFILE.ITEMLISTDISPLAYED", 	"ItemListDisplayed"},
		{"AttributeLabel.PORTLETUSERPROFILE.ITEMLIST", 		"ItemList"},

		// NODECONFIGURATION

		{"AttributeLabel.NODECONFIGURATION.ACTIVE",	    "Active"},
		{"AttributeLabel.NODECONFIGURATION.LOCATOR", "Locator"},
		{"AttributeLabel.NODECONFIGURATION.SERVERS", 	"Servers"},
		{"AttributeLabel.NODECONFIGURATION.SERVICES", 	"Services"},
		{"AttributeLabel.NODECONFIGURATION.UNIQUENAME", "UniqueName"},

		// VERSIONDESCRIPTION

		{"AttributeLabel.VERSIONDESCRIPTION.VERSIONSERIES",	"VersionSeries"},
		{"AttributeLabel.VERSIONDESCRIPTION.PUBLICOBJECT", 	"PublicObject"},
		{"AttributeLabel.VERSIONDESCRIPTION.VERSIONNUMBER", 	"VersionNumber"},
		{"AttributeLabel.VERSIONDESCRIPTION.VERSIONLABEL",	"VersionLabel"},
		{"AttributeLabel.VERSIONDESCRIPTION.REVISIONCOMMENT",	"RevisionComment"},

		// PROPERTY

		{"AttributeLabel.PROPERTY.NAME",		 "Name"},
		{"AttributeLabel.PROPERTY.BUNDLE",		 "Bundle"},
		{"AttributeLabel.PROPERTY.DATATYPE",		 "DataType"},
		{"AttributeLabel.PROPERTY.BOOLEANVALUE",	 "BooleanValue"},
		{"AttributeLabel.PROPERTY.INTEGERVALUE",	 "IntegerValue"},
		{"AttributeLabel.PROPERTY.LONGVALUE",		 "LongValue"},
		{"AttributeLabel.PROPERTY.DOUBLEVALUE",	 "DoubleValue"},
		{"AttributeLabel.PROPERTY.STRINGVALUE",	 "StringValue"},
		{"AttributeLabel.PROPERTY.DATEVALUE",		 "DateValue"},
		{"AttributeLabel.PROPERTY.SCHEMAOBJECTVALUE", "SchemaObjectValue"},
		{"AttributeLabel.PROPERTY.SYSTEMOBJECTVALUE", "SystemObjectValue"},
		{"AttributeLabel.PROPERTY.PUBLICOBJECTVALUE", "PublicObjectValue"},
		{"AttributeLabel.PROPERTY.DIRECTORYOBJECTVALUE","DirectoryObjectValue"},
		{"AttributeLabel.PROPERTY.BOOLEANVALUES",	 "BooleanValues"},
		{"AttributeLabel.PROPERTY.INTEGERVALUES",	 "IntegerValues"},
		{"AttributeLabel.PROPERTY.LONGVALUES",	     "LongValues"},
		{"AttributeLabel.PROPERTY.DOUBLEVALUES",	 "DoubleValues"},
		{"AttributeLabel.PROPERTY.STRINGVALUES",	 "StringValues"},
		{"AttributeLabel.PROPERTY.DATEVALUES",	     "DateValues"},
		{"AttributeLabel.PROPERTY.SCHEMAOBJECTVALUES","SchemaObjectValues"},
		{"AttributeLabel.PROPERTY.SYSTEMOBJECTVALUES","SystemObjectValues"},
		{"AttributeLabel.PROPERTY.PUBLICOBJECTVALUES","PublicObjectValues"},
		{"AttributeLabel.PROPERTY.DIRECTORYOBJECTVALUES","DirectoryObjectValues"},

		// VALUEDOMAINPROPERTYBUNDLE

		{"AttributeLabel.VALUEDOMAINPROPERTYBUNDLE.DOMAINTYPE",		 "DomainType"},

		// ContentQuota

		{"AttributeLabel.CONTENTQUOTA.ALLOCATEDSTORAGE",     "AllocatedStorage"},
		{"AttributeLabel.CONTENTQUOTA.CONSUMEDSTORAGE",      "ConsumedStorage"},
		{"AttributeLabel.CONTENTQUOTA.ENABLED",				"Enabled"},
		{"AttributeLabel.CONTENTQUOTA.ASSOCIATEDPUBLICOBJECT", "AssociatedPublicObject"},
		{"AttributeLabel.CONTENTQUOTA.UNIQUENAME", "UniqueName"},

		// SERVER

		{"AttributeLabel.SERVER.NODENAME",	"NodeName"},
		{"AttributeLabel.SERVER.SERVERTYPE","ServerType"},
		{"AttributeLabel.SERVER.MANAGER", 	"Manager"},

		// SERVERDETAIL

		{"AttributeLabel.SERVERDETAIL.SERVER", 				"Server"},
		{"AttributeLabel.SERVERDETAIL.READONLY", 		"ReadOnly"},
		{"AttributeLabel.SERVERDETAIL.SERVERDETAILTYPE",		"ServerDetailType"},

		// SERVERREQUEST

		{"AttributeLabel.SERVERREQUEST.SERVERDETAIL", 				"ServerDetail"},

		// SERVERCONFIGURATION

		{"AttributeLabel.SERVERCONFIGURATION.UNIQUENAME", 		"UniqueName"},

		// SERVICECONFIGURATION

		{"AttributeLabel.SERVICECONFIGURATION.UNIQUENAME", 		"UniqueName"},

		// DIRECTORYUSER

		{"AttributeLabel.DIRECTORYUSER.DISTINGUISHEDNAME", 	"DistinguishedName"},
		{"AttributeLabel.DIRECTORYUSER.ADMINENABLED", 			"AdminEnabled"},
		{"AttributeLabel.DIRECTORYUSER.SYSTEMADMINENABLED", 			"SystemAdminEnabled"},
		{"AttributeLabel.DIRECTORYUSER.CREDENTIALMANAGER", 		"CredentialManager"},
		{"AttributeLabel.DIRECTORYUSER.UNIQUENAME", 		"UniqueName"},

		// DIRECTORYGROUP

		{"AttributeLabel.DIRECTORYGROUP.ALLMEMBERS", 		"AllMembers"},
		{"AttributeLabel.DIRECTORYGROUP.OWNERUNIQUENAME", 	"OwnerUniqueName"},
        {"AttributeLabel.DIRECTORYGROUP.CONTENTQUOTA",		"ContentQuota"},

		// ADMINISTRATIONGROUP

		{"AttributeLabel.ADMINISTRATIONGROUP.UNIQUENAME", 		"UniqueName"},

		// INVERSE (REFERENCING) ATTRIBUTE LABELS

		{"InverseAttributeLabel.ADMINISTRATIONGROUP.UniqueName", 		"UNIQUENAME"},

		// INSTANCE LABELS

		{"InstanceLabel.VALUEDEFAULT.DefaultContentMedia", 		"DefaultContentMedia"},

		// INVERSE INSTANCE LABELS

		{"InverseInstanceLabel.VALUEDEFAULT.DefaultContentMedia", 		"DefaultContentMedia"},
		{"InverseInstanceLabel.CLASSOBJECT.TEMPLATE",		"Template"},

		// SYSTEM INSTANCE LABELS

		{"InstanceLabel.SYSTEMACCESSCONTROLLIST.Private",      	"Private"},
		{"InstanceLabel.SYSTEMACCESSCONTROLLIST.Public",     "Public"},
		{"InstanceLabel.SYSTEMACCESSCONTROLLIST.Protected",     "Protected"},
		{"InstanceLabel.SYSTEMACCESSCONTROLLIST.Published",      "Published"},

		// SYSTEM "MESSAGE UNAVAILABLE" STRING

		{"NLS_MessageUnavailable", "Message unavailable"},
		{"NLS_MessageUnavailableList", "Message unavailable: {0} {1} {2} {3} {4} {5} {6} {7} {8} {9}"},

        // Character set display names
        {"IFS.REPOS.CHARACTERSET.ISO-8859-6", "Arabic (ISO-8859-6)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1256", "Arabic (Windows-1256)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-4", "Baltic (ISO-8859-4)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1257", "Baltic (Windows-1257)"},
        {"IFS.REPOS.CHARACTERSET.IBM852", "Central European (IBM852)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-2", "Central European (ISO-8859-2)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1250", "Central European (Windows-1250)"},
        {"IFS.REPOS.CHARACTERSET.GB2312", "Chinese Simplified (GB2312)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-936", "Chinese Simplified (Windows-936)"},
        {"IFS.REPOS.CHARACTERSET.BIG5", "Chinese Traditional (Big5)"},
        {"IFS.REPOS.CHARACTERSET.EUC-TW", "Chinese Traditional (EUC-TW)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-950", "Chinese Traditional (Windows-950)"},
        {"IFS.REPOS.CHARACTERSET.ISO-2022-CN", "Chinese (ISO-2022-CN)"},
        {"IFS.REPOS.CHARACTERSET.IBM866", "Cyrillic (IBM866)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-5", "Cyrillic (ISO-8859-5)"},
        {"IFS.REPOS.CHARACTERSET.KOI8-R", "Cyrillic (KOI8-R)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1251", "Cyrillic Alphabet (Windows-1251)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-7", "Greek (ISO-8859-7)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1253", "Greek (Windows-1253)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-8", "Hebrew (ISO-8859-8)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1255", "Hebrew (Windows-1255)"},
        {"IFS.REPOS.CHARACTERSET.ISO-2022-JP", "Japanese (ISO-2022-JP)"},
        {"IFS.REPOS.CHARACTERSET.EUC-JP", "Japanese (EUC-JP)"},
        {"IFS.REPOS.CHARACTERSET.SHIFT_JIS", "Japanese (SHIFT_JIS)"},
        {"IFS.REPOS.CHARACTERSET.KS_C_5601-1987", "Korean (KS_C_5601-1987)"},
        {"IFS.REPOS.CHARACTERSET.ISO-2022-KR", "Korean (ISO-2022-KR)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-949", "Korean (Windows-949)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-3", "South European (ISO-8859-3)"},
        {"IFS.REPOS.CHARACTERSET.TIS-620", "Thai (TIS-620)"},
        {"IFS.REPOS.CHARACTERSET.IBM857", "Turkish (IBM857)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-9", "Turkish (ISO-8859-9)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1254", "Turkish (Windows-1254)"},
        {"IFS.REPOS.CHARACTERSET.UTF-8", "Unicode (UTF-8)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1258", "Vietnamese (Windows-1258)"},
        {"IFS.REPOS.CHARACTERSET.ISO-8859-1", "Western (ISO-8859-1)"},
        {"IFS.REPOS.CHARACTERSET.WINDOWS-1252", "Western (Windows-1252)"},
        {"IFS.REPOS.CHARACTERSET.IBM850", "Western (IBM850)"},

        // Language display names
        {"IFS.REPOS.LANGUAGE.AMERICAN", "American"},
        {"IFS.REPOS.LANGUAGE.ARABIC", "Arabic"},
        {"IFS.REPOS.LANGUAGE.BENGALI", "Bengali"},
        {"IFS.REPOS.LANGUAGE.BRAZILIAN PORTUGUESE", "Brazilian Portuguese"},
        {"IFS.REPOS.LANGUAGE.BULGARIAN", "Bulgarian"},
        {"IFS.REPOS.LANGUAGE.CANADIAN FRENCH", "Canadian French"},
        {"IFS.REPOS.LANGUAGE.CATALAN", "Catalan"},
        {"IFS.REPOS.LANGUAGE.CROATIAN", "Croatian"},
        {"IFS.REPOS.LANGUAGE.CZECH", "Czech"},
        {"IFS.REPOS.LANGUAGE.DANISH", "Danish"},
        {"IFS.REPOS.LANGUAGE.DUTCH", "Dutch"},
        {"IFS.REPOS.LANGUAGE.EGYPTIAN", "Egyptian"},
        {"IFS.REPOS.LANGUAGE.ENGLISH", "English"},
        {"IFS.REPOS.LANGUAGE.ESTONIAN", "Estonian"},
        {"IFS.REPOS.LANGUAGE.FINNISH", "Finnish"},
        {"IFS.REPOS.LANGUAGE.FRENCH", "French"},
        {"IFS.REPOS.LANGUAGE.GERMAN", "German"},
        {"IFS.REPOS.LANGUAGE.GREEK", "Greek"},
        {"IFS.REPOS.LANGUAGE.HEBREW", "Hebrew"},
        {"IFS.REPOS.LANGUAGE.HUNGARIAN", "Hungarian"},
        {"IFS.REPOS.LANGUAGE.ICELANDIC", "Icelandic"},
        {"IFS.REPOS.LANGUAGE.INDONESIAN", "Indonesian"},
        {"IFS.REPOS.LANGUAGE.ITALIAN", "Italian"},
        {"IFS.REPOS.LANGUAGE.JAPANESE", "Japanese"},
        {"IFS.REPOS.LANGUAGE.KOREAN", "Korean"},
        {"IFS.REPOS.LANGUAGE.LATIN AMERICAN SPANISH", "Latin American Spanish"},
        {"IFS.REPOS.LANGUAGE.LATVIAN", "Latvian"},
        {"IFS.REPOS.LANGUAGE.LITHUANIAN", "Lithuanian"},
        {"IFS.REPOS.LANGUAGE.MALAY", "Malay"},
        {"IFS.REPOS.LANGUAGE.MEXICAN SPANISH", "Mexican Spanish"},
        {"IFS.REPOS.LANGUAGE.NORWEGIAN", "Norwegian"},
        {"IFS.REPOS.LANGUAGE.POLISH", "Polish"},
        {"IFS.REPOS.LANGUAGE.PORTUGUESE", "Portuguese"},
        {"IFS.REPOS.LANGUAGE.ROMANIAN", "Romanian"},
        {"IFS.REPOS.LANGUAGE.RUSSIAN", "Russian"},
        {"IFS.REPOS.LANGUAGE.SIMPLIFIED CHINESE", "Simplified Chinese"},
        {"IFS.REPOS.LANGUAGE.SLOVAK", "Slovak"},
        {"IFS.REPOS.LANGUAGE.SLOVENIAN", "Slovenian"},
        {"IFS.REPOS.LANGUAGE.SPANISH", "Spanish"},
        {"IFS.REPOS.LANGUAGE.SWEDISH", "Swedish"},
        {"IFS.REPOS.LANGUAGE.THAI", "Thai"},
        {"IFS.REPOS.LANGUAGE.TRADITIONAL CHINESE", "Traditional Chinese"},
        {"IFS.REPOS.LANGUAGE.TURKISH", "Turkish"},
        {"IFS.REPOS.LANGUAGE.UKRAINIAN", "Ukrainian"},
        {"IFS.REPOS.LANGUAGE.VIETNAMESE", "Vietnamese"},

        // Locale display names
        {"IFS.REPOS.LOCALE.AMERICAN", "American (en-US)"},
        {"IFS.REPOS.LOCALE.ARABIC", "Arabic (ar)"},
        {"IFS.REPOS.LOCALE.BENGALI", "Bengali (bn)"},
        {"IFS.REPOS.LOCALE.BRAZILIAN PORTUGUESE", "Brazilian Portuguese (pt-BR)"},
        {"IFS.REPOS.LOCALE.BULGARIAN", "Bulgarian (bg)"},
        {"IFS.REPOS.LOCALE.CANADIAN FRENCH", "Canadian French (fr-CA)"},
        {"IFS.REPOS.LOCALE.CATALAN", "Catalan (ca)"},
        {"IFS.REPOS.LOCALE.CROATIAN", "Croatian (hr)"},
        {"IFS.REPOS.LOCALE.CZECH", "Czech (cs)"},
        {"IFS.REPOS.LOCALE.DANISH", "Danish (da)"},
        {"IFS.REPOS.LOCALE.DUTCH", "Dutch (nl)"},
        {"IFS.REPOS.LOCALE.EGYPTIAN", "Egyptian (ar-EG)"},
        {"IFS.REPOS.LOCALE.ENGLISH", "English (en-GB)"},
        {"IFS.REPOS.LOCALE.ESTONIAN", "Estonian (et)"},
        {"IFS.REPOS.LOCALE.FINNISH", "Finnish (fi)"},
        {"IFS.REPOS.LOCALE.FRENCH", "French (fr)"},
        {"IFS.REPOS.LOCALE.GERMAN", "German (de)"},
        {"IFS.REPOS.LOCALE.GREEK", "Greek (el)"},
        {"IFS.REPOS.LOCALE.HEBREW", "Hebrew (he)"},
        {"IFS.REPOS.LOCALE.HUNGARIAN", "Hungarian (hu)"},
        {"IFS.REPOS.LOCALE.ICELANDIC", "Icelandic (is)"},
        {"IFS.REPOS.LOCALE.INDONESIAN", "Indonesian (in)"},
        {"IFS.REPOS.LOCALE.ITALIAN", "Italian (it)"},
        {"IFS.REPOS.LOCALE.JAPANESE", "Japanese (ja)"},
        {"IFS.REPOS.LOCALE.KOREAN", "Korean (ko)"},
        {"IFS.REPOS.LOCALE.LATIN AMERICAN SPANISH", "Latin American Spanish (es)"},
        {"IFS.REPOS.LOCALE.LATVIAN", "Latvian (lv)"},
        {"IFS.REPOS.LOCALE.LITHUANIAN", "Lithuanian (lt)"},
        {"IFS.REPOS.LOCALE.MALAY", "Malay (ms)"},
        {"IFS.REPOS.LOCALE.MEXICAN SPANISH", "Mexican Spanish (es-MX)"},
        {"IFS.REPOS.LOCALE.NORWEGIAN", "Norwegian (no)"},
        {"IFS.REPOS.LOCALE.POLISH", "Polish (pl)"},
        {"IFS.REPOS.LOCALE.PORTUGUESE", "Portuguese (pt)"},
        {"IFS.REPOS.LOCALE.ROMANIAN", "Romanian (ro)"},
        {"IFS.REPOS.LOCALE.RUSSIAN", "Russian (ru)"},
        {"IFS.REPOS.LOCALE.SIMPLIFIED CHINESE", "Simplified Chinese (zh-CN)"},
        {"IFS.REPOS.LOCALE.SLOVAK", "Slovak (sk)"},
        {"IFS.REPOS.LOCALE.SLOVENIAN", "Slovenian (sl)"},
        {"IFS.REPOS.LOCALE.SPANISH", "Spanish (es-ES)"},
        {"IFS.REPOS.LOCALE.SWEDISH", "Swedish (sv)"},
        {"IFS.REPOS.LOCALE.THAI", "Thai (th)"},
        {"IFS.REPOS.LOCALE.TRADITIONAL CHINESE", "Traditional Chinese (zh-TW)"},
        {"IFS.REPOS.LOCALE.TURKISH", "Turkish (tr)"},
        {"IFS.REPOS.LOCALE.UKRAINIAN", "Ukrainian (uk)"},
        {"IFS.REPOS.LOCALE.VIETNAMESE", "Vietnamese (vi)"},

    };
}
