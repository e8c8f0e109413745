/*
 * Holds the data for an attribute definition object and serves each property through a getter that
 * reads the matching named attribute value once, caches it in a field and marks it resolved, so
 * later calls skip the lookup. The constructor hands everything to the superclass. For ids 100 to
 * 130 it also presets name, datatype and database object name, writing them both into the
 * attribute array and into the cached fields. The class domain, value domain and value default
 * getters cache only the referenced id and fetch the schema object from the session on every call.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public final class S_AttributeData
  extends S_LibraryObjectData
{
  /**
   * Fixed value keeps the serialized form of this class stable when it is recompiled.
   */
  private static final long             serialVersionUID = 990900000000L;

  public static final Long              ATTRIBUTE_CLASSID     = new Long(92L);

  /**
   * Each property below is a value field paired with a Resolved flag. The flag starts false and
   * turns true once the getter has read the value or fakeInit has preset it. After that the field
   * is returned as is, so later changes to the attribute values are not seen.
   */
  protected String                      m_Name;
  protected boolean                     m_NameResolved                 = false;

  protected int                         m_Datatype;
  protected boolean                     m_DatatypeResolved             = false;

  protected int                         m_Datalength;
  protected boolean                     m_DatalengthResolved           = false;

  protected int                         m_Datascale;
  protected boolean                     m_DatascaleResolved            = false;

  protected boolean                     m_Unique;
  protected boolean                     m_UniqueResolved               = false;

  protected boolean                     m_Required;
  protected boolean                     m_RequiredResolved             = false;

  protected boolean                     m_Indexed;
  /**
   * Has no initializer but, as a Java boolean field, still starts false like the other flags.
   */
  protected boolean                     m_IndexedResolved;

  protected boolean                     m_Settable;
  protected boolean                     m_SettableResolved             = false;

  protected boolean                     m_Updateable;
  protected boolean                     m_UpdateableResolved           = false;

  protected String                      m_DatabaseObjectName;
  protected boolean                     m_DatabaseObjectNameResolved   = false;

  /**
   * The two domains and the default are held as ids rather than objects, and their getters turn a
   * stored 0 into null so that null alone means no reference.
   */
  protected Long                        m_ClassDomainId;
  protected boolean                     m_ClassDomainResolved          = false;

  protected Long                        m_ValueDomainId;
  protected boolean                     m_ValueDomainResolved          = false;

  protected Long                        m_ValueDefaultId;
  protected boolean                     m_ValueDefaultResolved         = false;

  protected boolean                     m_ValueDomainValidated;
  protected boolean                     m_ValueDomainValidatedResolved = false;

  protected int                         m_ReferentialIntegrityRule;
  protected boolean                     m_ReferentialIntegrityRuleResolved = false;

  protected String                      m_Description;
  protected boolean                     m_DescriptionResolved = false;





  /**
   * Requires a non-null id, since its long value is read right after the superclass constructor
   * runs. Any id outside 100 to 130 leaves the object exactly as the superclass built it.
   */
  public S_AttributeData(Long id,
                         Long classId,
                         AttributeValue[] attributes,
                         boolean isFullySelected,
                         S_LibrarySession session)
    throws IfsException
  {
    super(id, classId, attributes, isFullySelected, session);

    long lid = id.longValue();
    if (lid >= 100L  && lid <= 130L)
    {
      /* Ids 100 to 130 are built-in attributes; their name, datatype and
       * database object name are filled in directly.
       */
      m_Attributes = new AttributeValue[20]; // make room for all attributes
      // The incoming array must hold at most 20 entries. Its values keep their positions, and the
      // extra slots stay null until fakeInit fills slots 0, 5 and 13.
      System.arraycopy(attributes, 0, m_Attributes, 0, attributes.length);

      // Each id maps to one fixed triple. For example, id 118 gives name UNIQUE, database object
      // name IS_UNIQUE and datatype 5, the only case where the two names differ, while id 130
      // gives UNIQUENAME for both.
      if (lid == 100L)
        fakeInit("NAME", "NAME", 2);

      else if (lid == 101L)
        fakeInit("POLICYBUNDLE", "POLICYBUNDLE", 11);

      else if (lid==102L)
        fakeInit("ACTIVE", "ACTIVE", 5);

      else if (lid==103L)
        fakeInit("PROPERTYBUNDLE", "PROPERTYBUNDLE", 11);

      else if (lid==104L)
        fakeInit("SUPERCLASS", "SUPERCLASS", 9);

      else if (lid==105L)
        fakeInit("DESCRIPTION", "DESCRIPTION", 2);

      else if (lid==106L)
        fakeInit("SERVERCLASSPATH", "SERVERCLASSPATH", 2);

      else if (lid==107L)
        fakeInit("BEANCLASSPATH", "BEANCLASSPATH", 2);

      else if (lid==108L)
        fakeInit("SELECTORCLASSPATH", "SELECTORCLASSPATH", 2);

      else if (lid==109L)
        fakeInit("DATABASEOBJECTNAME", "DATABASEOBJECTNAME", 2);

      else if (lid==110L)
        fakeInit("CLASSACL", "CLASSACL", 11);

      else if (lid==111L)
        fakeInit("ABSTRACT", "ABSTRACT", 5);

      else if (lid==112L)
        fakeInit("FINAL", "FINAL", 5);

      else if (lid==113L)
        fakeInit("PARTITIONED", "PARTITIONED", 5);

      else if (lid==114L)
        fakeInit("CLASS", "CLASS", 9);

      else if (lid==115L)
        fakeInit("DATATYPE", "DATATYPE", 4);

      else if (lid==116L)
        fakeInit("DATALENGTH", "DATALENGTH", 4);

      else if (lid==117L)
        fakeInit("DATASCALE", "DATASCALE", 4);

      else if (lid==118L)
        fakeInit("UNIQUE", "IS_UNIQUE", 5);

      else if (lid==119L)
        fakeInit("REQUIRED", "REQUIRED", 5);

      else if (lid==120L)
        fakeInit("INDEXED", "INDEXED", 5);

      else if (lid==121L)
        fakeInit("SETTABLE", "SETTABLE", 5);

      else if (lid==122L)
        fakeInit("UPDATEABLE", "UPDATEABLE", 5);

      else if (lid==123L)
        fakeInit("DATABASEOBJECTNAME", "DATABASEOBJECTNAME", 2);

      else if (lid==124L)
        fakeInit("CLASSDOMAIN", "CLASSDOMAIN", 9);

      else if (lid==125L)
        fakeInit("VALUEDOMAIN", "VALUEDOMAIN", 9);

      else if (lid==126L)
        fakeInit("VALUEDEFAULT", "VALUEDEFAULT", 9);

      else if (lid==127L)
        fakeInit("VALUEDOMAINVALIDATED", "VALUEDOMAINVALIDATED", 5);

      else if (lid==128L)
        fakeInit("REFERENTIALINTEGRITYRULE", "REFERENTIALINTEGRITYRULE", 4);

      else if (lid==129L)
        fakeInit("DESCRIPTION", "DESCRIPTION", 2);
      else if (lid==130L)
        fakeInit("UNIQUENAME", "UNIQUENAME", 2);
    }
  }



  /**
   * Writes the three values into slots 0, 5 and 13 of the attribute array, renamed to NAME,
   * DATATYPE and DATABASEOBJECTNAME. It also sets the matching cached fields and flags, so
   * getName, getDatatype and getDatabaseObjectName return them without calling getAttribute. It
   * must run after the array has been widened to 20 entries, as the constructor does.
   */
  private void fakeInit(String name, String databaseObjectName, int datatype)
    throws IfsException
  {
    m_Attributes[0] = AttributeValue.overrideName("NAME", AttributeValue.newAttributeValue(name));
    m_Attributes[5] = AttributeValue.overrideName("DATATYPE", AttributeValue.newAttributeValue(datatype));
    m_Attributes[13] = AttributeValue.overrideName("DATABASEOBJECTNAME", AttributeValue.newAttributeValue(
        databaseObjectName));

    m_Name = name;
    m_NameResolved = true;
    m_Datatype = datatype;
    m_DatatypeResolved = true;
    m_DatabaseObjectName = databaseObjectName;
    m_DatabaseObjectNameResolved = true;
  }



  /**
   * On first call reads the NAME attribute through the inherited getAttribute. If that throws, the
   * flag stays false and the next call reads again; once it succeeds, the cached name is returned
   * from then on.
   */
  public final String getName(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_NameResolved)
    {
      av = getAttribute("NAME", session);
      m_Name = av.getString(session);
      m_NameResolved = true;
    }

    return m_Name;
  }



  /**
   * Same read-once pattern as getName, reading DATATYPE as an integer.
   */
  public final int getDatatype(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_DatatypeResolved)
    {
      av = getAttribute("DATATYPE", session);
      m_Datatype = av.getInteger(session);
      m_DatatypeResolved = true;
    }

    return m_Datatype;
  }



  /**
   * Reads DATALENGTH once as an integer and caches it.
   */
  public final int getDatalength(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_DatalengthResolved)
    {
      av = getAttribute("DATALENGTH", session);
      m_Datalength = av.getInteger(session);
      m_DatalengthResolved = true;
    }

    return m_Datalength;
  }



  /**
   * Reads DATASCALE once as an integer and caches it.
   */
  public final int getDatascale(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_DatascaleResolved)
    {
      av = getAttribute("DATASCALE", session);
      m_Datascale = av.getInteger(session);
      m_DatascaleResolved = true;
    }

    return m_Datascale;
  }



  /**
   * Reads the attribute named UNIQUE, not the database object name IS_UNIQUE that fakeInit presets
   * for id 118.
   */
  public final boolean isUnique(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_UniqueResolved)
    {
      av = getAttribute("UNIQUE", session);
      m_Unique = av.getBoolean(session);
      m_UniqueResolved = true;
    }

    return m_Unique;
  }



  /**
   * Reads REQUIRED once as a boolean and caches it.
   */
  public final boolean isRequired(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_RequiredResolved)
    {
      av = getAttribute("REQUIRED", session);
      m_Required = av.getBoolean(session);
      m_RequiredResolved = true;
    }

    return m_Required;
  }



  /**
   * Reads INDEXED once as a boolean and caches it.
   */
  public final boolean isIndexed(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_IndexedResolved)
    {
      av = getAttribute("INDEXED", session);
      m_Indexed = av.getBoolean(session);
      m_IndexedResolved = true;
    }

    return m_Indexed;
  }



  /**
   * Reads SETTABLE once as a boolean and caches it.
   */
  public final boolean isSettable(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_SettableResolved)
    {
      av = getAttribute("SETTABLE", session);
      m_Settable = av.getBoolean(session);
      m_SettableResolved = true;
    }

    return m_Settable;
  }



  /**
   * Reads UPDATEABLE once as a boolean and caches it.
   */
  public final boolean isUpdateable(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_UpdateableResolved)
    {
      av = getAttribute("UPDATEABLE", session);
      m_Updateable = av.getBoolean(session);
      m_UpdateableResolved = true;
    }

    return m_Updateable;
  }



  /**
   * For ids 100 to 130 this returns the preset name without any attribute lookup.
   */
  public final String getDatabaseObjectName(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_DatabaseObjectNameResolved)
    {
      av = getAttribute("DATABASEOBJECTNAME", session);
      m_DatabaseObjectName = av.getString(session);
      m_DatabaseObjectNameResolved = true;
    }

    return m_DatabaseObjectName;
  }



  /**
   * Resolves the CLASSDOMAIN id once, then asks the session for the schema object on every call
   * and casts it to S_ClassDomain. Returns null when the id is missing or 0, or when the lookup
   * fails with error code 10201; any other IfsException propagates.
   */
  protected final S_ClassDomain getClassDomain(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;
    S_ClassDomain cd;

    if (!m_ClassDomainResolved)
    {
      av = getAttribute("CLASSDOMAIN", session);
      m_ClassDomainId = av.getLongObject(session);

      // A stored 0 is treated like no value: 0 becomes null, and the method returns null without
      // touching the session.
      if(m_ClassDomainId!=null && m_ClassDomainId.longValue()==0L)
        m_ClassDomainId = null;

      m_ClassDomainResolved = true;
    }

    cd = null;
    if (m_ClassDomainId != null)
    {
      try
      {
        cd = (S_ClassDomain)session.getSchemaObject(m_ClassDomainId);
      }
      catch(IfsException e)
      {
        // Only this code is swallowed, leaving cd null. The id stays cached, so a later call tries
        // the lookup again.
        if(e.containsErrorCode(10201))
          ; // ignore
        else
          throw e;
      }
    }

    return cd;
  }



  /**
   * Same pattern as getClassDomain for the VALUEDOMAIN id: a missing or 0 id gives null, error
   * 10201 gives null, and other errors propagate.
   */
  protected final S_ValueDomain getValueDomain(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;
    S_ValueDomain vd;

    if (!m_ValueDomainResolved)
    {
      av = getAttribute("VALUEDOMAIN", session);
      m_ValueDomainId = av.getLongObject(session);

      if(m_ValueDomainId!=null && m_ValueDomainId.longValue()==0L)
        m_ValueDomainId = null;

      m_ValueDomainResolved = true;
    }

    vd = null;
    if (m_ValueDomainId != null)
    {
      try
      {
        vd = (S_ValueDomain)session.getSchemaObject(m_ValueDomainId);
      }
      catch(IfsException e)
      {
        if(e.containsErrorCode(10201))
          ; // ignore
        else
          throw e;
      }
    }

    return vd;
  }



  /**
   * Same pattern again for the VALUEDEFAULT id, cast to S_ValueDefault.
   */
  protected final S_ValueDefault getValueDefault(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;
    S_ValueDefault vdef;

    if (!m_ValueDefaultResolved)
    {
      av = getAttribute("VALUEDEFAULT", session);
      m_ValueDefaultId = av.getLongObject(session);

      if(m_ValueDefaultId!=null && m_ValueDefaultId.longValue()==0L)
        m_ValueDefaultId = null;

      m_ValueDefaultResolved = true;
    }

    vdef = null;
    if (m_ValueDefaultId != null)
    {
      try
      {
        vdef = (S_ValueDefault)session.getSchemaObject(m_ValueDefaultId);
      }
      catch(IfsException e)
      {
        if(e.containsErrorCode(10201))
          ; // ignore
        else
          throw e;
      }
    }

    return vdef;
  }



  /**
   * Reads VALUEDOMAINVALIDATED once as a boolean and caches it.
   */
  public final boolean isValidateValueDomain(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_ValueDomainValidatedResolved)
    {
      av = getAttribute("VALUEDOMAINVALIDATED", session);
      m_ValueDomainValidated = av.getBoolean(session);
      m_ValueDomainValidatedResolved = true;
    }

    return m_ValueDomainValidated;
  }



  /**
   * Reads REFERENTIALINTEGRITYRULE once as an integer and returns it without range checks.
   */
  public final int getReferentialIntegrityRule(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_ReferentialIntegrityRuleResolved)
    {
      av = getAttribute("REFERENTIALINTEGRITYRULE", session);
      m_ReferentialIntegrityRule = av.getInteger(session);
      m_ReferentialIntegrityRuleResolved = true;
    }

    return m_ReferentialIntegrityRule;
  }



  /**
   * Whatever getString returns, null included, is cached, because the flag rather than the value
   * marks the field as resolved.
   */
  public final String getDescription(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av;

    if (!m_DescriptionResolved)
    {
      av = getAttribute("DESCRIPTION", session);
      m_Description = av.getString(session);
      m_DescriptionResolved = true;
    }

    return m_Description;
  }
}
