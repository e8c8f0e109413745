-- The repository schema: the system tables, the sequences, the array tables and the
-- metaclass level (the classes SCHEMAOBJECT 91, CLASSOBJECT 90 and ATTRIBUTE 92 and the
-- attributes 100 to 130, as S_LibrarySession and S_AttributeData fake them), which the
-- repository cannot create itself. Every other class is created by CreateClasses.
--
-- Run once, as the schema user, into a new database, through the JDBC driver the service
-- uses, so that the objects land in the schema named as that user:
--   bin/run org.h2.tools.RunScript -driver oracle.jdbc.driver.OracleDriver
--     -url jdbc:oracle:thin:@<database path> -user <schema> -password <schema password>
--     -script classpath:/oracle/ifs/server/sql/schema.sql

-- Ids; the fixed ids (world group 1, admin user 96, metaclass level 90-130) lie below it
CREATE SEQUENCE odm_id_seq START WITH 1000 INCREMENT BY 1;
CREATE SEQUENCE odmz_event_seq START WITH 1 INCREMENT BY 1;

-- Repository parameters (S_LibraryService.getRepositoryParameter)
CREATE TABLE odmz_repositoryparameter (name VARCHAR2(256) PRIMARY KEY, value VARCHAR2(2000));
INSERT INTO odmz_repositoryparameter (name, value) VALUES ('SCHEMAVERSION', '1.0.0.0.0');

-- The credential manager's database user and schema <schema>$ID; SetOidCredentialManagerPassword
-- gives it its password and keeps that in the repository parameter OIDCREDENTIALMANAGERSCHEMA
EXECUTE IMMEDIATE 'CREATE USER "' || CURRENT_USER || '$ID" PASSWORD ''' || RANDOM_UUID() || '''';
EXECUTE IMMEDIATE 'CREATE SCHEMA "' || CURRENT_USER || '$ID" AUTHORIZATION "' || CURRENT_USER || '$ID"';

-- Class hierarchy: one row per (ancestor, descendant) pair, each class paired with itself
CREATE TABLE odmz_class_hierarchy (classid NUMBER(20) NOT NULL, subclassid NUMBER(20) NOT NULL,
  PRIMARY KEY (classid, subclassid));

-- Sessions, events and token credentials
CREATE TABLE odmz_session (sessionid NUMBER(20) PRIMARY KEY, userid NUMBER(20), serviceid NUMBER(20));
CREATE TABLE odmz_event (eventid NUMBER(20) PRIMARY KEY, id NUMBER(20), classid NUMBER(20),
  sessionid NUMBER(20), serviceid NUMBER(20), eventtype NUMBER(10), eventsubtype NUMBER(10),
  eventstatus NUMBER(10), longPayload NUMBER(20));
CREATE TABLE odmz_tokencredential (token VARCHAR2(256) PRIMARY KEY, name VARCHAR2(700),
  remainingauthenticationcount NUMBER(10), timeout DATE, tokencredential BLOB);
CREATE TABLE odmz_oidcredentialmanagerevent (eventid NUMBER(20) PRIMARY KEY, guid VARCHAR2(256));

-- Access control: discoverers of each ACL, and the objects an object secures
CREATE TABLE odmz_acl_discoverer (aclid NUMBER(20) NOT NULL, userid NUMBER(20) NOT NULL);
CREATE INDEX odmz_acld_aclid ON odmz_acl_discoverer (aclid, userid);
-- An object without an ACL (acl 0) is discoverable by everyone, as an ACL open to the world is
INSERT INTO odmz_acl_discoverer (aclid, userid) VALUES (0, 0);
INSERT INTO odmz_acl_discoverer (aclid, userid) VALUES (0, 1);
CREATE TABLE odmz_aclproxy (securingpo NUMBER(20) NOT NULL, securedpo NUMBER(20) NOT NULL);
CREATE INDEX odmz_aclproxy_securing ON odmz_aclproxy (securingpo);

-- Read indication, referential integrity
CREATE TABLE odmz_read_indication (userid NUMBER(20) NOT NULL, contentid NUMBER(20) NOT NULL);
CREATE INDEX odmz_read_indication_user ON odmz_read_indication (userid);
CREATE TABLE odmz_referentialintegrity (referencer NUMBER(20) NOT NULL,
  referencerattribute NUMBER(20) NOT NULL, referencee NUMBER(20) NOT NULL);
CREATE INDEX odmz_ri_referencer ON odmz_referentialintegrity (referencer);
CREATE INDEX odmz_ri_referencee ON odmz_referentialintegrity (referencee);

-- Text retrieval: the routing table of text-indexed content with its text index (which the
-- text-search code looks for in ctx_user_indexes), and the result tables
CREATE TABLE odmz_context_router (id NUMBER(20) PRIMARY KEY, contentprocedure VARCHAR2(256),
  characterset VARCHAR2(256), language VARCHAR2(256), format VARCHAR2(256));
CREATE INDEX ifs_text ON odmz_context_router (contentprocedure) INDEXTYPE IS ctxsys.context;
CREATE TABLE odm_documentthemes (query_id NUMBER(20), theme VARCHAR2(2000), weight NUMBER(10),
  gendate DATE);
CREATE TABLE odm_documentsummaries (query_id NUMBER(20), pov VARCHAR2(256), gist CLOB, gendate DATE);
CREATE TABLE odm_documentfilter (query_id NUMBER(20), document CLOB, gendate DATE);

-- Array attribute values, one row per element (S_LibraryObject)
CREATE TABLE odm_avdatearray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE TABLE odm_avstringarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value VARCHAR2(4000));
CREATE TABLE odm_avdoublearray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value FLOAT);
CREATE TABLE odm_avintegerarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(10));
CREATE TABLE odm_avbooleanarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(1));
CREATE TABLE odm_avlongarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE TABLE odm_avschemaobjectarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE TABLE odm_avsystemobjectarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE TABLE odm_avpublicobjectarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE TABLE odm_avdirectoryobjectarray (objectid NUMBER(20) NOT NULL, attributeid NUMBER(20) NOT NULL,
  sequence NUMBER(10) NOT NULL, value NUMBER(20));
CREATE INDEX odm_avdatearray_i ON odm_avdatearray (objectid, attributeid);
CREATE INDEX odm_avstringarray_i ON odm_avstringarray (objectid, attributeid);
CREATE INDEX odm_avdoublearray_i ON odm_avdoublearray (objectid, attributeid);
CREATE INDEX odm_avintegerarray_i ON odm_avintegerarray (objectid, attributeid);
CREATE INDEX odm_avbooleanarray_i ON odm_avbooleanarray (objectid, attributeid);
CREATE INDEX odm_avlongarray_i ON odm_avlongarray (objectid, attributeid);
CREATE INDEX odm_avschemaobjectarray_i ON odm_avschemaobjectarray (objectid, attributeid);
CREATE INDEX odm_avsystemobjectarray_i ON odm_avsystemobjectarray (objectid, attributeid);
CREATE INDEX odm_avpublicobjectarray_i ON odm_avpublicobjectarray (objectid, attributeid);
CREATE INDEX odm_avdirectoryobjectarray_i ON odm_avdirectoryobjectarray (objectid, attributeid);
CREATE INDEX odm_avdirectoryobjectarray_v ON odm_avdirectoryobjectarray (attributeid, value);

-- The metaclass level, with the tables and views S_ClassObject generates for a class.
-- Data types: String VARCHAR2(length), Integer NUMBER(10), Boolean NUMBER(1), object ids NUMBER(20).
CREATE TABLE odm_schemaobject (id NUMBER(20) PRIMARY KEY, classid NUMBER(20), NAME VARCHAR2(700),
  POLICYBUNDLE NUMBER(20), ACTIVE NUMBER(1), PROPERTYBUNDLE NUMBER(20));
CREATE OR REPLACE VIEW odmv_schemaobject AS SELECT odm_schemaobject.id, odm_schemaobject.classid,
  odm_schemaobject.NAME, odm_schemaobject.POLICYBUNDLE, odm_schemaobject.ACTIVE,
  odm_schemaobject.PROPERTYBUNDLE FROM odm_schemaobject;

-- A class definition that does not give ABSTRACT, FINAL or PARTITIONED gets false (the insert
-- binds NULL for an attribute not given, hence DEFAULT ON NULL).
CREATE TABLE odm_classobject (id NUMBER(20) PRIMARY KEY, SUPERCLASS NUMBER(20), DESCRIPTION VARCHAR2(2000),
  SERVERCLASSPATH VARCHAR2(700), BEANCLASSPATH VARCHAR2(700), SELECTORCLASSPATH VARCHAR2(700),
  DATABASEOBJECTNAME VARCHAR2(30), CLASSACL NUMBER(20),
  ABSTRACT NUMBER(1) DEFAULT 0 DEFAULT ON NULL, FINAL NUMBER(1) DEFAULT 0 DEFAULT ON NULL,
  PARTITIONED NUMBER(1) DEFAULT 0 DEFAULT ON NULL, UNIQUENAME VARCHAR2(700));
CREATE OR REPLACE VIEW odmv_classobject AS SELECT odmv_schemaobject.*, odm_classobject.SUPERCLASS,
  odm_classobject.DESCRIPTION, odm_classobject.SERVERCLASSPATH, odm_classobject.BEANCLASSPATH,
  odm_classobject.SELECTORCLASSPATH, odm_classobject.DATABASEOBJECTNAME, odm_classobject.CLASSACL,
  odm_classobject.ABSTRACT, odm_classobject.FINAL, odm_classobject.PARTITIONED,
  odm_classobject.UNIQUENAME FROM odm_classobject, odmv_schemaobject
  WHERE odm_classobject.id = odmv_schemaobject.id;

CREATE TABLE odm_attribute (id NUMBER(20) PRIMARY KEY, CLASS NUMBER(20), DATATYPE NUMBER(10),
  DATALENGTH NUMBER(10), DATASCALE NUMBER(10), IS_UNIQUE NUMBER(1), REQUIRED NUMBER(1),
  INDEXED NUMBER(1), SETTABLE NUMBER(1), UPDATEABLE NUMBER(1), DATABASEOBJECTNAME VARCHAR2(30),
  CLASSDOMAIN NUMBER(20), VALUEDOMAIN NUMBER(20), VALUEDEFAULT NUMBER(20),
  VALUEDOMAINVALIDATED NUMBER(1), REFERENTIALINTEGRITYRULE NUMBER(10), DESCRIPTION VARCHAR2(2000));
CREATE OR REPLACE VIEW odmv_attribute AS SELECT odmv_schemaobject.*, odm_attribute.CLASS,
  odm_attribute.DATATYPE, odm_attribute.DATALENGTH, odm_attribute.DATASCALE, odm_attribute.IS_UNIQUE,
  odm_attribute.REQUIRED, odm_attribute.INDEXED, odm_attribute.SETTABLE, odm_attribute.UPDATEABLE,
  odm_attribute.DATABASEOBJECTNAME, odm_attribute.CLASSDOMAIN, odm_attribute.VALUEDOMAIN,
  odm_attribute.VALUEDEFAULT, odm_attribute.VALUEDOMAINVALIDATED,
  odm_attribute.REFERENTIALINTEGRITYRULE, odm_attribute.DESCRIPTION FROM odm_attribute,
  odmv_schemaobject WHERE odm_attribute.id = odmv_schemaobject.id;

-- The three classes (class CLASSOBJECT, 90)
INSERT INTO odm_schemaobject VALUES (91, 90, 'SCHEMAOBJECT', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (90, 90, 'CLASSOBJECT', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (92, 90, 'ATTRIBUTE', 0, 1, 0);
INSERT INTO odm_classobject VALUES (91, 0, 'The base class of schema objects',
  'oracle.ifs.server.S_SchemaObject', 'oracle.ifs.beans.SchemaObject',
  'oracle.ifs.server.S_SchemaObjectSelector', 'schemaobject', 0, 1, 0, 0, 'SCHEMAOBJECT');
INSERT INTO odm_classobject VALUES (90, 91, 'The class of classes',
  'oracle.ifs.server.S_ClassObject', 'oracle.ifs.beans.ClassObject',
  'oracle.ifs.server.S_SchemaObjectSelector', 'classobject', 0, 0, 0, 0, 'CLASSOBJECT');
INSERT INTO odm_classobject VALUES (92, 91, 'The class of attributes',
  'oracle.ifs.server.S_Attribute', 'oracle.ifs.beans.Attribute',
  'oracle.ifs.server.S_SchemaObjectSelector', 'attribute', 0, 0, 0, 0, 'ATTRIBUTE');
INSERT INTO odmz_class_hierarchy (classid, subclassid) VALUES (91, 91);
INSERT INTO odmz_class_hierarchy (classid, subclassid) VALUES (91, 90);
INSERT INTO odmz_class_hierarchy (classid, subclassid) VALUES (90, 90);
INSERT INTO odmz_class_hierarchy (classid, subclassid) VALUES (91, 92);
INSERT INTO odmz_class_hierarchy (classid, subclassid) VALUES (92, 92);

-- Their attributes (class ATTRIBUTE, 92): 100-103 of SCHEMAOBJECT, 104-113 and 130 of
-- CLASSOBJECT, 114-129 of ATTRIBUTE; the id order is the order of the class's attributes.
-- Columns: id, CLASS, DATATYPE, DATALENGTH, DATASCALE, IS_UNIQUE, REQUIRED, INDEXED, SETTABLE,
-- UPDATEABLE, DATABASEOBJECTNAME, CLASSDOMAIN, VALUEDOMAIN, VALUEDEFAULT, VALUEDOMAINVALIDATED,
-- REFERENTIALINTEGRITYRULE, DESCRIPTION
INSERT INTO odm_schemaobject VALUES (100, 92, 'NAME', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (101, 92, 'POLICYBUNDLE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (102, 92, 'ACTIVE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (103, 92, 'PROPERTYBUNDLE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (104, 92, 'SUPERCLASS', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (105, 92, 'DESCRIPTION', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (106, 92, 'SERVERCLASSPATH', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (107, 92, 'BEANCLASSPATH', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (108, 92, 'SELECTORCLASSPATH', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (109, 92, 'DATABASEOBJECTNAME', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (110, 92, 'CLASSACL', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (111, 92, 'ABSTRACT', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (112, 92, 'FINAL', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (113, 92, 'PARTITIONED', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (114, 92, 'CLASS', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (115, 92, 'DATATYPE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (116, 92, 'DATALENGTH', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (117, 92, 'DATASCALE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (118, 92, 'UNIQUE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (119, 92, 'REQUIRED', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (120, 92, 'INDEXED', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (121, 92, 'SETTABLE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (122, 92, 'UPDATEABLE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (123, 92, 'DATABASEOBJECTNAME', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (124, 92, 'CLASSDOMAIN', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (125, 92, 'VALUEDOMAIN', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (126, 92, 'VALUEDEFAULT', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (127, 92, 'VALUEDOMAINVALIDATED', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (128, 92, 'REFERENTIALINTEGRITYRULE', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (129, 92, 'DESCRIPTION', 0, 1, 0);
INSERT INTO odm_schemaobject VALUES (130, 92, 'UNIQUENAME', 0, 1, 0);
INSERT INTO odm_attribute VALUES (100, 91, 2, 700, 0, 0, 1, 0, 1, 1, 'NAME', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (101, 91, 11, 0, 0, 0, 0, 0, 1, 1, 'POLICYBUNDLE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (102, 91, 5, 0, 0, 0, 0, 0, 1, 1, 'ACTIVE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (103, 91, 11, 0, 0, 0, 0, 0, 1, 1, 'PROPERTYBUNDLE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (104, 90, 9, 0, 0, 0, 0, 0, 1, 0, 'SUPERCLASS', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (105, 90, 2, 2000, 0, 0, 0, 0, 1, 1, 'DESCRIPTION', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (106, 90, 2, 700, 0, 0, 0, 0, 1, 1, 'SERVERCLASSPATH', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (107, 90, 2, 700, 0, 0, 0, 0, 1, 1, 'BEANCLASSPATH', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (108, 90, 2, 700, 0, 0, 0, 0, 1, 1, 'SELECTORCLASSPATH', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (109, 90, 2, 30, 0, 0, 0, 0, 1, 0, 'DATABASEOBJECTNAME', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (110, 90, 11, 0, 0, 0, 0, 0, 1, 1, 'CLASSACL', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (111, 90, 5, 0, 0, 0, 0, 0, 1, 0, 'ABSTRACT', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (112, 90, 5, 0, 0, 0, 0, 0, 1, 1, 'FINAL', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (113, 90, 5, 0, 0, 0, 0, 0, 1, 0, 'PARTITIONED', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (114, 92, 9, 0, 0, 0, 0, 0, 1, 0, 'CLASS', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (115, 92, 4, 0, 0, 0, 1, 0, 1, 0, 'DATATYPE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (116, 92, 4, 0, 0, 0, 0, 0, 1, 0, 'DATALENGTH', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (117, 92, 4, 0, 0, 0, 0, 0, 1, 0, 'DATASCALE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (118, 92, 5, 0, 0, 0, 0, 0, 1, 0, 'IS_UNIQUE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (119, 92, 5, 0, 0, 0, 0, 0, 1, 0, 'REQUIRED', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (120, 92, 5, 0, 0, 0, 0, 0, 1, 0, 'INDEXED', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (121, 92, 5, 0, 0, 0, 0, 0, 1, 0, 'SETTABLE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (122, 92, 5, 0, 0, 0, 0, 0, 1, 0, 'UPDATEABLE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (123, 92, 2, 30, 0, 0, 0, 0, 1, 0, 'DATABASEOBJECTNAME', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (124, 92, 9, 0, 0, 0, 0, 0, 1, 1, 'CLASSDOMAIN', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (125, 92, 9, 0, 0, 0, 0, 0, 1, 1, 'VALUEDOMAIN', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (126, 92, 9, 0, 0, 0, 0, 0, 1, 1, 'VALUEDEFAULT', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (127, 92, 5, 0, 0, 0, 0, 0, 1, 1, 'VALUEDOMAINVALIDATED', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (128, 92, 4, 0, 0, 0, 0, 0, 1, 1, 'REFERENTIALINTEGRITYRULE', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (129, 92, 2, 2000, 0, 0, 0, 0, 1, 1, 'DESCRIPTION', 0, 0, 0, 0, 0, NULL);
INSERT INTO odm_attribute VALUES (130, 90, 2, 700, 0, 0, 0, 0, 0, 0, 'UNIQUENAME', 0, 0, 0, 0, 0, NULL);

-- The repository's own database function odm.createsCycle (S_FolderRelationship,
-- S_GroupMemberRelationship)
CREATE SCHEMA IF NOT EXISTS ODM;
CREATE ALIAS IF NOT EXISTS ODM.CREATESCYCLE FOR "oracle.ifs.server.sql.DatabaseFunctions.createsCycle";

COMMIT;
