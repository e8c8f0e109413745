package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_MountPoint extends S_TieCategory
{
  /**
   * S_MountPoint constructor.
   *
   * @param session The library session
   * @param data The object data for this tie.
   */
  protected S_MountPoint(S_LibrarySession session, S_LibraryObjectData data)
  throws IfsException
  {
    super(session, data);
  }

  protected S_MountPoint(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

  /**
   * Retrieve a LibraryObject in our session(server) that is the equivalent
   * of this LibraryObject from another session(server).
   *
   * @param edef The exported LibraryObjectDefinition that represents some
   * LibraryObject in another session.
   * @return The equivalent LibraryObject in our sesssion, or null.
   */
  protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_MountPoint.getEquivalentLibraryObject");

    S_MountPoint mp = null;

    // Get a unique name from the exported object definition
    AttributeValue av = edef.getAttribute("UNIQUENAME");
    // The match is by UNIQUENAME. When the exported definition lacks it, null is returned without
    // any query.
    String name = (av == null) ? null : av.getString(m_Session);

    if (name != null)
    {
      // Obtain a selector for mountpoints.
      S_MountPointSelector sel = (S_MountPointSelector)m_Session.findSelectorInCache("MOUNTPOINT");

      // Obtain the mountpoint associated with our unique name.
      mp = sel.selectByUniqueName(name);
    }

    // Return the result.
    return mp;
  } // getEquivalentLibraryObject

  protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_MountPoint.extendedPreInsert");

    // After the superclass hook, UNIQUENAME is rederived from NAME on every insert and on every
    // update. This keeps the lookup in getEquivalentLibraryObject in step with renames.
    super.extendedPreInsert(opState, def);

    deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
  }

  protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_MountPoint.extendedPreUpdate");

    super.extendedPreUpdate(opState, def);

    // Same derivation as on insert.
    deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
  }

  private void setUniqueName(S_LibraryObjectDefinition def)
    throws IfsException
  {
    String s = def.getName();

    if (s != null)
    {
      s.toUpperCase();
      AttributeValue uniquenameav = AttributeValue.newAttributeValue(s);
      def.setSystemSetAttribute("UNIQUENAME", uniquenameav);
    }
  } // setUniqueName()
}
