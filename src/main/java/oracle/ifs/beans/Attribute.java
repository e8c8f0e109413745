package oracle.ifs.beans;

import java.sql.Types;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * An Attribute describes one attribute of a ClassObject: its name, data type,
 * length and scale, its column, and the domains and default that govern its
 * values. The static helpers map the data type codes (1 Date, 2 String,
 * 3 Double, 4 Integer, 5 Boolean, 7 DirectoryObject, 8 Long, 9 SchemaObject,
 * 10 SystemObject, 11 PublicObject, 12 ObjectReference, and the arrays 15 Date,
 * 16 String, 17 Double, 18 Integer, 19 Boolean, 21 DirectoryObject, 22 Long,
 * 23 SchemaObject, 24 SystemObject, 25 PublicObject) to labels and to their
 * database storage.
 *
 * @see ClassObject
 */
public class Attribute extends TieSchemaObject
{
  public static final String CLASS_NAME = "ATTRIBUTE";
  public static final String CLASS_ATTRIBUTE = "CLASS";
  public static final String DESCRIPTION_ATTRIBUTE = "DESCRIPTION";
  public static final String DATATYPE_ATTRIBUTE = "DATATYPE";
  public static final String DATALENGTH_ATTRIBUTE = "DATALENGTH";
  public static final String DATASCALE_ATTRIBUTE = "DATASCALE";
  public static final String SETTABLE_ATTRIBUTE = "SETTABLE";
  public static final String DATABASEOBJECTNAME_ATTRIBUTE = "DATABASEOBJECTNAME";
  public static final String CLASSDOMAIN_ATTRIBUTE = "CLASSDOMAIN";

  /** Referential integrity rules (REFERENTIALINTEGRITYRULE). */
  public static final int RIRULE_CLEAR = 0;
  public static final int RIRULE_RESTRICT = 1;

  /** Default length of a String attribute without DATALENGTH. */
  private static final int DEFAULT_STRING_LENGTH = 256;

  protected Attribute(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  /**
   * Returns the data type code of the attribute.
   */
  public int getDataType() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(DATATYPE_ATTRIBUTE);
    return av.getInteger(m_Session);
  }

  /**
   * Returns the column name of the attribute.
   */
  public String getDatabaseObjectName() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(DATABASEOBJECTNAME_ATTRIBUTE);
    return (av == null) ? null : av.getString(m_Session);
  }

  /**
   * May the attribute be set by a caller?
   */
  public boolean isSettable() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(SETTABLE_ATTRIBUTE);
    return (av != null) && !av.isNullValue() && av.getBoolean(m_Session);
  }

  /**
   * Returns the class domain that restricts the attribute's values, or null.
   */
  public ClassDomain getClassDomain() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(CLASSDOMAIN_ATTRIBUTE);
    return (av == null) ? null : (ClassDomain) av.getSchemaObject(m_Session);
  }

  //===========================================================================
  // Data type helpers
  //===========================================================================

  /**
   * Returns the label of a data type code: the name used in class definition
   * files, e.g. "String" or "MV-PublicObjectId"; an unknown code gives its number.
   */
  public static String toDataTypeLabel(int dataType)
  {
    String label;
    switch (dataType)
    {
      case 1: label = "Date"; break;
      case 2: label = "String"; break;
      case 3: label = "Double"; break;
      case 4: label = "Integer"; break;
      case 5: label = "Boolean"; break;
      case 7: label = "DirectoryObjectId"; break;
      case 8: label = "Long"; break;
      case 9: label = "SchemaObjectId"; break;
      case 10: label = "SystemObjectId"; break;
      case 11: label = "PublicObjectId"; break;
      case 12: label = "ObjectReference"; break;
      case 15: label = "MV-Date"; break;
      case 16: label = "MV-String"; break;
      case 17: label = "MV-Double"; break;
      case 18: label = "MV-Integer"; break;
      case 19: label = "MV-Boolean"; break;
      case 21: label = "MV-DirectoryObjectId"; break;
      case 22: label = "MV-Long"; break;
      case 23: label = "MV-SchemaObjectId"; break;
      case 24: label = "MV-SystemObjectId"; break;
      case 25: label = "MV-PublicObjectId"; break;
      default: label = String.valueOf(dataType); break;
    }
    return label;
  }

  /**
   * Returns the label of a data type code; the labels are the same in every locale.
   */
  public static String toDataTypeLabel(int dataType, Localizer localizer)
  {
    return toDataTypeLabel(dataType);
  }

  /**
   * Is the data type a reference to a library object (single-valued)?
   */
  public static boolean attributeDataTypeIsObjectType(int dataType)
  {
    return dataType == 7 || dataType == 9 || dataType == 10 || dataType == 11;
  }

  /**
   * Is the data type an array type, whose values are kept in the ODM_AV*ARRAY tables?
   */
  public static boolean attributeDataTypeIsArrayType(int dataType)
  {
    return (dataType >= 15 && dataType <= 19) || (dataType >= 21 && dataType <= 25);
  }

  /**
   * Returns the default DATALENGTH of a data type (0 where length does not apply).
   */
  public static int attributeDataTypeDefaultDataLength(int dataType)
  {
    return (dataType == 2 || dataType == 16) ? DEFAULT_STRING_LENGTH : 0;
  }

  /**
   * Returns the default DATASCALE of a data type.
   */
  public static int attributeDataTypeDefaultDataScale(int dataType)
  {
    return 0;
  }

  /**
   * Returns the column type of a data type. Object references and arrays are
   * kept as numbers (object ids, or 0 for arrays, whose elements live in their
   * own tables).
   */
  public static String attributeDataTypeRdbmsType(int dataType, int dataLength, int dataScale)
    throws IfsException
  {
    String type;
    switch (dataType)
    {
      case 1: type = "NUMBER(20)"; break;
      case 2: type = "VARCHAR2(" + dataLength + ")"; break;
      case 3: type = "NUMBER"; break;
      case 4: type = "NUMBER(10)"; break;
      case 5: type = "NUMBER(1)"; break;
      default:
        if (dataType == 8 || dataType == 12 || attributeDataTypeIsObjectType(dataType)
            || attributeDataTypeIsArrayType(dataType))
          type = "NUMBER(20)";
        else
          throw new IfsException(10400, new Object[] { toDataTypeLabel(dataType) });
    }
    return type;
  }

  /**
   * Returns the JDBC type of the elements of an array data type, as they are
   * bound in the ODM_AV*ARRAY tables (dates are kept as milliseconds).
   */
  public static int attributeDataTypeJdbcType(int dataType)
    throws IfsException
  {
    int type;
    switch (dataType)
    {
      case 16: type = Types.VARCHAR; break;
      case 17: type = Types.DOUBLE; break;
      case 18:
      case 19: type = Types.INTEGER; break;
      case 15:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25: type = Types.BIGINT; break;
      default:
        throw new IfsException(10400, new Object[] { toDataTypeLabel(dataType) });
    }
    return type;
  }
}
