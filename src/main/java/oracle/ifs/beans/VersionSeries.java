package oracle.ifs.beans;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * A VersionSeries is the ordered list of VersionDescriptions of a Family.
 * A user reserves the next version (reserveNext), may arm a pending public
 * object, and then creates the version (newVersion) or gives up the
 * reservation (unReserve).
 *
 * @see Family
 * @see VersionDescription
 */
public class VersionSeries extends TiePublicObject
{
  public static final String CLASS_NAME = "VERSIONSERIES";
  public static final String FAMILY_ATTRIBUTE = "FAMILY";
  public static final String LASTVERSIONDESCRIPTION_ATTRIBUTE = "LASTVERSIONDESCRIPTION";
  public static final String DEFAULTVERSIONDESCRIPTION_ATTRIBUTE = "DEFAULTVERSIONDESCRIPTION";
  public static final String PENDINGPUBLICOBJECT_ATTRIBUTE = "PENDINGPUBLICOBJECT";
  public static final String RESERVOR_ATTRIBUTE = "RESERVOR";
  public static final String RESERVATIONDATE_ATTRIBUTE = "RESERVATIONDATE";
  public static final String RESERVATIONCOMMENT_ATTRIBUTE = "RESERVATIONCOMMENT";

  protected VersionSeries(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  //===========================================================================
  // Reservation
  //===========================================================================

  /**
   * Reserves the next version of this series for the current user.
   *
   * @param contentPath the work path of the reservation, or null
   * @param comment the reservation comment, or null
   */
  public void reserveNext(String contentPath, String comment) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "VersionSeries.reserveNext");
    LibrarySession session = verifyConnected();
    session.DMReserveNext(getId(), getClassId(), contentPath, comment);
  }

  /**
   * Cancels the reservation of the next version.
   */
  public void unReserve() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "VersionSeries.unReserve");
    LibrarySession session = verifyConnected();
    session.DMUnReserve(getId(), getClassId());
  }

  /**
   * Creates the next version of this series from a definition.
   */
  public VersionDescription newVersion(VersionDescriptionDefinition vddef) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "VersionSeries.newVersion");
    LibrarySession session = verifyConnected();
    vddef.resolve(session);
    S_LibraryObjectDefinition def = vddef.getServerDefinition();
    S_LibraryObjectData data = session.DMNewRevision(getId(), getClassId(), def);
    return VersionDescription.constructVersionDescription(session, data);
  }

  /**
   * Is the next version reserved?
   */
  public boolean isReserved() throws IfsException
  {
    return getReservor() != null;
  }

  /**
   * Is the next version reserved by the current user?
   */
  public boolean isReservedByCurrentUser() throws IfsException
  {
    DirectoryUser reservor = getReservor();
    return reservor != null && reservor.equals(m_Session.getDirectoryUser());
  }

  /**
   * Returns the user who reserved the next version, or null.
   */
  public DirectoryUser getReservor() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(RESERVOR_ATTRIBUTE);
    return (av == null) ? null : (DirectoryUser) av.getDirectoryObject(m_Session);
  }

  /**
   * Returns the date of the reservation, or null.
   */
  public Date getReservationDate() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(RESERVATIONDATE_ATTRIBUTE);
    return (av == null) ? null : av.getDate(m_Session);
  }

  /**
   * Returns the comment of the reservation, or null.
   */
  public String getReservationComment() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(RESERVATIONCOMMENT_ATTRIBUTE);
    return (av == null) ? null : av.getString(m_Session);
  }

  /**
   * Returns the public object armed for the reserved version, or null.
   */
  public PublicObject getPendingPublicObject() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(PENDINGPUBLICOBJECT_ATTRIBUTE);
    return (av == null) ? null : av.getPublicObject(m_Session);
  }

  /**
   * Arms the public object that the reserved version will reference.
   */
  public void setPendingPublicObject(PublicObject po) throws IfsException
  {
    setAttribute(PENDINGPUBLICOBJECT_ATTRIBUTE, AttributeValue.newAttributeValue(po));
  }

  //===========================================================================
  // Versions
  //===========================================================================

  /**
   * Returns the version descriptions of this series in version order, or null
   * if there are none.
   */
  public VersionDescription[] getVersionDescriptions() throws IfsException
  {
    LibrarySession session = verifyConnected();
    Vector v = session.DMfetchRevisions(getId(), getClassId());
    Vector vds = VersionDescription.constructVersionDescriptionVector(session, v);
    return VersionDescription.vectorToVersionDescriptionArray(vds);
  }

  /**
   * Returns the version descriptions of this series that reference the given
   * public object; an empty array if none does.
   */
  public VersionDescription[] getVersionDescriptions(PublicObject po) throws IfsException
  {
    VersionDescription[] all = getVersionDescriptions();
    Vector v = new Vector();
    int length = (all == null) ? 0 : all.length;
    for (int i = 0; i < length; i++)
    {
      PublicObject vdpo = all[i].getPublicObject();
      if (vdpo != null && vdpo.equals(po))
        v.addElement(all[i]);
    }
    VersionDescription[] vds = new VersionDescription[v.size()];
    v.copyInto(vds);
    return vds;
  }

  /**
   * Returns the first version description, or null.
   */
  public VersionDescription getFirstVersionDescription() throws IfsException
  {
    VersionDescription[] vds = getVersionDescriptions();
    return (vds == null || vds.length == 0) ? null : vds[0];
  }

  /**
   * Returns the latest version description, or null.
   */
  public VersionDescription getLastVersionDescription() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(LASTVERSIONDESCRIPTION_ATTRIBUTE);
    return (av == null) ? null : (VersionDescription) av.getPublicObject(m_Session);
  }

  /**
   * Is the given version description the latest of this series?
   */
  public boolean isLatestVersionDescription(VersionDescription vd) throws IfsException
  {
    VersionDescription last = getLastVersionDescription();
    return last != null && last.equals(vd);
  }

  /**
   * Returns the version description after the given one, or null.
   */
  public VersionDescription getNextVersionDescription(VersionDescription vd) throws IfsException
  {
    return getVersionDescriptionAt(vd, 1);
  }

  /**
   * Returns the version description before the given one, or null.
   */
  public VersionDescription getPreviousVersionDescription(VersionDescription vd) throws IfsException
  {
    return getVersionDescriptionAt(vd, -1);
  }

  /** The description offset places from vd; null when vd is not in the series or the end is passed. */
  private VersionDescription getVersionDescriptionAt(VersionDescription vd, int offset) throws IfsException
  {
    VersionDescription[] vds = getVersionDescriptions();
    int length = (vds == null) ? 0 : vds.length;
    for (int i = 0; i < length; i++)
    {
      if (vds[i].equals(vd))
      {
        int j = i + offset;
        return (j < 0 || j >= length) ? null : vds[j];
      }
    }
    return null;
  }

  //===========================================================================
  // Helpers
  //===========================================================================

  /** Convert S_LibraryObjectData vector to VersionSeries vector; null for null or empty input. */
  protected static Vector constructVersionSeriesVector(LibrarySession sess, Vector vector)
    throws IfsException
  {
    Vector new_vector = null;
    int size = (vector == null) ? 0 : vector.size();
    if (size > 0)
    {
      new_vector = new Vector(size);
      Enumeration e = vector.elements();
      while (e.hasMoreElements())
      {
        S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
        new_vector.addElement((VersionSeries) sess.getLibraryObject(data));
      }
    }
    return new_vector;
  }

  /** Look up the VersionSeries of the ids; null for a null or empty array. */
  protected static VersionSeries[] constructVersionSeriesArray(LibrarySession sess, Long[] ids)
    throws IfsException
  {
    int length = (ids == null) ? 0 : ids.length;
    VersionSeries[] objs = null;
    if (length > 0)
    {
      objs = new VersionSeries[length];
      for (int i = 0; i < length; i++)
        objs[i] = (VersionSeries) sess.getPublicObject(ids[i]);
    }
    return objs;
  }

  /** Convert a vector of VersionSeries to an array; null for a null or empty vector. */
  protected static VersionSeries[] vectorToVersionSeriesArray(Vector vector)
  {
    int size = (vector == null) ? 0 : vector.size();
    VersionSeries[] objs = null;
    if (size > 0)
    {
      objs = new VersionSeries[size];
      vector.copyInto(objs);
    }
    return objs;
  }
}
