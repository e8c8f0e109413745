package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
* The <code>VersionDescription</code> class is the data class for
* VersionDescription objects. These are objects that reference
* a version of a family. A specific <code>VersionNumber</code> of
* a <code>PublicObject</code> in a <code>VersionSeries</code> in
* a <code>Family</code>.
* <p>
* A family typically has a single <code>VersionSeries</code>, but
* it is possible to have multiple series of <code>VersionDescription</code>
* objects that reference the same family.
* These are branches creating new version series.
*
* @see PublicObject
* @see Family
* @see VersionDescription
*/
public class VersionDescription extends TiePublicObject  {
   /**
   * The VersionSeries Attribute name. Returns a VersionSeries object when retrieved.
   */
   public static final String VERSIONSERIES_ATTRIBUTE = "VERSIONSERIES";

   /**
   * The PublicObject Attribute name. Returns a PublicObject object when retrieved.
   */
   public static final String PUBLICOBJECT_ATTRIBUTE = "PUBLICOBJECT";

   /**
   * The VersionNumber Attribute name. Returns a Long object when retrieved.
   */
   public static final String VERSIONNUMBER_ATTRIBUTE = "VERSIONNUMBER";

   /**
   * The VersionLabel Attribute name. Returns a String object when retrieved.
   */
   public static final String VERSIONLABEL_ATTRIBUTE = "VERSIONLABEL";

   /**
   * The RevisionComment Attribute name. Returns a String object when retrieved.
   */
   public static final String REVISIONCOMMENT_ATTRIBUTE = "REVISIONCOMMENT";

   /**
   * The server class name of the object.
   */
   public static final String CLASS_NAME = "VERSIONDESCRIPTION";

   /**
   * Constructs a <code>VersionDescription</code> object.
   */
   protected VersionDescription(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
      throws IfsException
   {
      // The id, class id and server data are passed through unchanged; this class adds no state of
      // its own.
      super(session,id,classId,data);
   }

   // VersionSeries
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the associated <code>VersionSeries</code>
   *
   * @return the related <code>VersionSeries</code> object.
   */
   public VersionSeries getVersionSeries() throws IfsException {
      // Each accessor traces its own name at the same trace arguments before any attribute access.
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getVersionSeries");

      // get the attribute by UPPERCASE name
      AttributeValue av = getAttributeByUpperCaseName(VERSIONSERIES_ATTRIBUTE);

      // A missing or null VERSIONSERIES attribute is an error, not a null return. Every navigation
      // method below goes through here, so they all throw for a description with no series.
      if (av == null || av.isNullValue()) {
      throw new IfsException(9996, new Object[] { "{IFS-9996-0-06}" }, this);
      } else {
      VersionSeries vs = (VersionSeries) av.getPublicObject(m_Session);
      return vs;
      }
   }

   // VersionNumber
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the version number. The version number indicates
   * the sequential position of the <code>VersionDescription</code>
   * within the current <code>VersionSeries</code>.
   * <p>
   * Notice that a <code>VersionDescription</code> can also
   * get a VersionLabel to reference in a user specific naming
   * convention..
   *
   * @return the version number.
   */
   public long getVersionNumber() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getVersionNumber");

      // get the attribute by UPPERCASE name
      AttributeValue av = getAttributeByUpperCaseName(VERSIONNUMBER_ATTRIBUTE);

      // The number is 0 both when the attribute is absent and when its value is null. A caller
      // cannot tell a missing number from a stored 0.
      Long vn = (av == null) ? null : av.getLongObject(m_Session);

      return (vn == null) ? 0 : vn.longValue();
   }

   // VersionLabel
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the version label. The version label is a String
   * that can be attached to a <code>VersionDescription</code>.
   * it attaches a user define label to a specific version of a family.
   *
   * @return the version label.
   */
   public String getVersionLabel() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getVersionLabel");

      // get the attribute by UPPERCASE name
      AttributeValue av = getAttributeByUpperCaseName(VERSIONLABEL_ATTRIBUTE);
      // Null when the label attribute is absent. An empty or null label set through
      // setVersionLabel is passed on as given.
      return (av == null) ? null : av.getString(m_Session);
   }

   /**
   * Sets the version label. The version label is a String
   * that can be attached to a <code>VersionDescription</code>.
   * It attaches a user define label to a specific version of a family.
   */
   public void setVersionLabel(String label)
      throws IfsException
   {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.setVersionLabel");
      setAttribute(VERSIONLABEL_ATTRIBUTE, AttributeValue.newAttributeValue(label));
   }

   // RevisionComment
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the Revision Comment. The revision comment is a String
   * that can be attached to a <code>VersionDescription</code>.
   *
   * @return the revision comment.
   */
   public String getRevisionComment() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getRevisionComment");

      // get the attribute by UPPERCASE name
      AttributeValue av = getAttributeByUpperCaseName(REVISIONCOMMENT_ATTRIBUTE);
      return (av == null) ? null : av.getString(m_Session);
   }

   // PublicObject
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the referenced <code>PublicObject</code>.
   *
   * @return the referenced object.
   */
   public PublicObject getPublicObject() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getPublicObject");

      // get the attribute by UPPERCASE name
      AttributeValue av = getAttributeByUpperCaseName(PUBLICOBJECT_ATTRIBUTE);

      // The referenced object is required, as with the series above. getNextVersion and
      // getPreviousVersion rely on this throwing, not returning null, once a neighbour description
      // is found.
      if (av == null || av.isNullValue()) {
      throw new IfsException(9996, new Object[] { "{IFS-9996-0-05}" }, this);
      } else {
      PublicObject po = av.getPublicObject(m_Session);
      return po;
      }
   }

   //////////////////////////////////////////////////////////////////////////////
   // navigation methods
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Gets the first <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the first <code>VersionDescription</code>.
   */
   public VersionDescription getFirstVersionDescription() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getFirstVersionDescription");

      // get the first version description
      VersionSeries vs = getVersionSeries();
      // Each navigation call fetches the series again through getVersionSeries rather than keeping
      // a reference.
      return vs.getFirstVersionDescription();
   }

   /**
   * Gets if this object is the latest <code>VersionDescription</code>
   * of the related <code>VersionSeries</code>
   *
   * @return if this object is the last <code>VersionDescription</code>.
   */
   public boolean isLatestVersionDescription() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.isLatestVersionDescription");

      // get the version series and ask if this is latest
      VersionSeries vs = getVersionSeries();
      return vs.isLatestVersionDescription(this);
   }

   /**
   * Gets the last <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the last <code>VersionDescription</code>.
   */
   public VersionDescription getLastVersionDescription() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getLastVersionDescription");

      // get the last version description
      VersionSeries vs = getVersionSeries();
      return vs.getLastVersionDescription();
   }

   /**
   * Gets the next <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the next <code>VersionDescription</code>.
   */
   public VersionDescription getNextVersionDescription() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getNextVersionDescription");

      // get the next version description
      VersionSeries vs = getVersionSeries();
      return vs.getNextVersionDescription(this);
   }

   /**
   * Gets the previous <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the previous <code>VersionDescription</code>.
   */
   public VersionDescription getPreviousVersionDescription() throws IfsException {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getPreviousVersionDescription");

      // get the previous version description
      VersionSeries vs = getVersionSeries();
      return vs.getPreviousVersionDescription(this);
   }

   /**
   * Gets the next <code>PublicObject</code> referenced by the next <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the next <code>PublicObject</code>.
   */
   public PublicObject getNextVersion() throws IfsException {
      PublicObject po = null;

      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getNextVersion");

      // get the next version description object and get the version.
      VersionDescription vd = getNextVersionDescription();
      // A null neighbour (no next description in the series) yields a null object, not an
      // exception. If a neighbour exists but has no object, getPublicObject throws.
      if (vd != null) {
         po = vd.getPublicObject();
      }
      return po;
   }

   /**
   * Gets the previous <code>PublicObject</code> referenced by the previous <code>VersionDescription</code> of the related <code>VersionSeries</code>
   *
   * @return the previous <code>PublicObject</code>.
   */
   public PublicObject getPreviousVersion() throws IfsException {
      PublicObject po = null;

      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.getPreviousVersion");

      // get the previous version description object and get the version.
      VersionDescription vd = getPreviousVersionDescription();
      if (vd != null) {
         po = vd.getPublicObject();
      }
      return po;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Branch processing
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Creates a new branched <code>VersionSeries</code> where
   * this object is the start of the new series.<br>
   * The creation parameters of of the new <code>VersionDescription</code>
   * object is defines in the VersionDescriptionDefinition object.
   *
   * @param vddef the VersionDescription definition.
   * @return the new <code>VersionDescription</code>.
   */
   public VersionDescription createBranchedVersionSeries(VersionDescriptionDefinition vddef)
      throws IfsException
   {
      // Resolve the definition before reading its server definition. resolve writes the attributes
      // and system options that getServerDefinition hands to the server.
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.createBranchedVersionSeries");

      // establish session to create the NEW object
      LibrarySession session = verifyConnected();

      // resolve the definition object (it will resolve any initial values and others)
      vddef.resolve(session);

      // get the server object definition
      S_LibraryObjectDefinition def = vddef.getServerDefinition();

      // create a new branch
      S_LibraryObjectData data = session.DMNewBranchedVersionSeries(getId(),getClassId(),def);

      // reset the version series because it changed
      Family family = getFamily();
      // The reset has to follow the server call so the family's series reflects the new branch.
      family.resetVersionSeries();

      // construct the new version description
      VersionDescription vd = constructVersionDescription(session,data);

      // return the new version description
      return vd;
   }

   // Integration
   //////////////////////////////////////////////////////////////////////////////

   /**
   * Integrate the <code>VersionDescription</code> into the a
   * existing <code>VersionSeries</code>.
   *
   * @param vs the VersionSeries that the <code>VersionDescription</code>
   * must be integrated into.
   */
   public void integrateIntoVersionSeries(VersionSeries vs)
      throws IfsException
   {
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.integrateIntoVersionSeries");

      // verify connected
      LibrarySession session = verifyConnected();

      // integrate into this version series
      session.DMIntegrateIntoVersionSeries(getId(),getClassId(),vs.getId(),vs.getClassId());
   }

   // static helper methods
   //////////////////////////////////////////////////////////////////////////////

   protected static java.util.Vector constructVersionDescriptionVector(LibrarySession sess, java.util.Vector vector)
      throws IfsException
   {
      java.util.Vector new_vector = null;
      // A null or empty input returns null, never an empty Vector, so callers must test for null.
      // Elements keep their input order. Any element that is not S_LibraryObjectData fails the
      // cast.
      int size = (vector == null) ? 0 : vector.size();
      if (size > 0) {

         new_vector = new java.util.Vector(size);

         java.util.Enumeration e = vector.elements();
         S_LibraryObjectData data;
         while (e.hasMoreElements()) {
         data = (S_LibraryObjectData) e.nextElement();
         VersionDescription appobj = constructVersionDescription(sess, data);
         new_vector.addElement(appobj);
         }
         return new_vector;

      } else {
         return new_vector;
      }

   }

   /**
    * Returns null for a null or empty id array. Each id costs one session lookup. An id whose
    * object is not a VersionDescription fails the cast.
    */
   protected static VersionDescription[] constructVersionDescriptionArray(LibrarySession sess, Long[] ids)
      throws IfsException
   {
      int length = (ids == null) ? 0 : ids.length;
      VersionDescription[] objs = null;
      if (length > 0) {
         objs = new VersionDescription[length];
         for (int i =0; i < length; i++) {
         objs[i] = (VersionDescription) sess.getPublicObject(ids[i]);
         }
         return objs;
      } else {
         return objs;
      }
   }

   /**
    * Instances are built by the session from server data; the constructor is protected and not
    * called directly here.
    */
   protected static VersionDescription constructVersionDescription(LibrarySession sess, S_LibraryObjectData data)
      throws IfsException
   {
      return (VersionDescription) sess.getLibraryObject(data);
   }

   /**
    * Returns null, not an empty array, when the vector is null or empty. An element that is not a
    * VersionDescription makes copyInto throw ArrayStoreException, because the target array is
    * typed.
    */
   protected static VersionDescription[] vectorToVersionDescriptionArray(java.util.Vector vector) {
      int size = (vector == null) ? 0 : vector.size();
      VersionDescription[] objs = null;
      if (size > 0) {
         objs = new VersionDescription[size];
         vector.copyInto((Object[]) objs);
      }
      return objs;
   }

   /**
    * A null vector and an out-of-range or negative index both end as a plain
    * IndexOutOfBoundsException without the index. A null element in range comes back as null.
    */
   protected static VersionDescription vectorVersionDescriptionElement(java.util.Vector vector, int index) {
      VersionDescription obj = null;
      if (vector != null) {
         try {
         obj = (VersionDescription) vector.elementAt(index);
         } catch (ArrayIndexOutOfBoundsException e) {
         throw new IndexOutOfBoundsException();
         }
      } else {
         throw new IndexOutOfBoundsException();
      }
      return obj;
   }

   //////////////////////////////////////////////////////////////////////////////
   // overridden methods
   //////////////////////////////////////////////////////////////////////////////

   public boolean isVersioned()
      throws IfsException
   {
      // Always false, whatever the superclass would report for other public objects.
      this.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionDescription.isVersioned");
      // version objects do NOT have versions.
      return false;
   }

}
