package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
* This class holds the information necessary to create a <code>VersionDescription</code> object.
* <p>
*
* <docnote>The class facilitates run-time creation of <code>VersionDescription</code> objects.</docnote>
* <p>
* <docnote>Every <code>VersionDescription</code> has an associated <code>PublicObject</code> and a
*          <code>VersionSeries</code>. The public object to reference can either be
*          set directly or be described by a <code>PublicObjectDefinition</code>.</docnote>
*
* @see PublicObjectDefinition
* @see VersionSeriesDefinition
* @see VersionDescription
*/
public class VersionDescriptionDefinition extends PublicObjectDefinition
{
   // protected variables.
   protected VersionSeriesDefinition m_VersionSeriesDef;
   /**
    * The referenced object is given either directly (m_PublicObject) or as a definition
    * (m_PublicObjectDef). The setters below keep at most one of them set.
    */
   protected PublicObjectDefinition m_PublicObjectDef;

   // the PublicObject to reference (this one is just put into the attribute values)
   protected PublicObject m_PublicObject;

   // passed to the server as the NewRevisionBasedOn system option
   protected boolean m_NewVersionBasedOn;

   // passed to the server as the ChangeOwnership system option
   protected boolean m_OwnerBasedOnPublicObject;

   public VersionDescriptionDefinition() throws IfsException {
      super();
      // Setting the class name makes any definition built here describe a VERSIONDESCRIPTION
      // object on the server.
      this.setClassname(VersionDescription.CLASS_NAME);
   }

   public VersionDescriptionDefinition(LibrarySession session)
      throws IfsException
   {
      this();
      // this() runs first, so the class name is set before the session is stored.
      m_Session = session;
   }

   /**
   * Instructs the system to create a "real" copy of the based on object.
   *
   * @param basedOn true if it is to be a new copy of the provided object.
   */
   public void setNewVersionBasedOn(boolean basedOn)
      throws IfsException
   {
      // Only stored here; it reaches the server when resolve copies it into the NewRevisionBasedOn
      // system option.
      m_NewVersionBasedOn = basedOn;
   }

   /**
   * Returns if the based on object is a NEW copy of the provided object.
   *
   * @return true if it is to be a new copy of the provided object.
   */
   public boolean getNewVersionBasedOn()
      throws IfsException
   {
      return m_NewVersionBasedOn;
   }

   /**
   * Attempts to make the version description object be owned by the same owner
   * as the public object.
   *
   * @param value sets if the owner of the new Version Description should be the based on object.
   */
   public void setOwnerBasedOnPublicObjectOption(boolean value)
      throws IfsException
   {
      m_OwnerBasedOnPublicObject = value;
   }

   /**
   * Returns if the owner of the Version Description should be the owner of the Public Object.
   *
   * @return true if the owner should be taken from the public object.
   */
   public boolean getOwnerBasedOnPublicObjectOption()
      throws IfsException
   {
      return m_OwnerBasedOnPublicObject;
   }

   /**
   * Sets the <code>VersionSeries</code> definition.
   *
   * @param def the VersionSeriesDefinition for the new VersionSeries.
   * @see VersionDescription
   */
   public void setVersionSeriesDefinition(VersionSeriesDefinition def)
      throws IfsException
   {
      m_VersionSeriesDef = def;
   }

   /**
   * Gets the <code>VersionSeries</code> definition.
   *
   * @return the VersionSeriesDefinition.
   * @see VersionDescription
   */
   public VersionSeriesDefinition getVersionSeriesDefinition()
      throws IfsException
   {
      return m_VersionSeriesDef;
   }

   /**
   * Sets the definition of the <code>PublicObject</code> to be referenced.
   * Clears any <code>PublicObject</code> set before.
   *
   * @param def the PublicObjectDefinition for the new PublicObject.
   * @see PublicObject
   * @see PublicObjectDefinition
   */
   public void setPublicObjectDefinition(PublicObjectDefinition def)
      throws IfsException
   {
      m_PublicObjectDef = def;
      // Clearing the direct object keeps the two ways of naming the referenced object mutually
      // exclusive.
      m_PublicObject = null;
   }

   /**
   * Returns the definition of the <code>PublicObject</code>.
   *
   * @return the PublicObject Definition.
   */
   public PublicObjectDefinition getPublicObjectDefinition()
      throws IfsException
   {
      return m_PublicObjectDef;
   }

   /**
   * Sets the <code>PublicObject</code> to be referenced.
   * Clears any <code>PublicObjectDefinition</code> set before and
   * resets the new-version-based-on option.
   *
   * @param po the PublicObject to be referenced.
   * @see PublicObject
   */
   public void setPublicObject(PublicObject po)
      throws IfsException
   {
      m_PublicObject = po;
      m_PublicObjectDef = null;
      // setPublicObject turns this option off. To use it with a direct object, call
      // setNewVersionBasedOn after setPublicObject.
      m_NewVersionBasedOn = false;
   }

   /**
   * Returns the <code>PublicObject</code> to be referenced.
   *
   * @return the PublicObject.
   */
   public PublicObject getPublicObject()
      throws IfsException
   {
      return m_PublicObject;
   }

   //////////////////////////////////////////////////////////////////////////////
   // setup the object - do the resolving of public object and attributes
   ///////////////////////////////////////////////////////////////////////////////

   protected void resolvePublicObject(LibrarySession sess)
      throws IfsException
   {
      // A direct object becomes the PUBLICOBJECT attribute. The definition path is resolved in
      // either case, whatever m_PublicObjectDef holds.
      if (m_PublicObject != null) {
         AttributeValue av = AttributeValue.newAttributeValue(m_PublicObject);
         setAttributeByUpperCaseName(VersionDescription.PUBLICOBJECT_ATTRIBUTE,av);
      }
      // resolve the PublicObjectDefinition to the server specific definition system option
      resolveDefinitionSystemOption(m_PublicObjectDef, "PublicObjectDef", sess);
   }

   /**
    * The superclass resolves first. Each call then rewrites the attribute and the system options
    * from the current fields, so later field changes take effect on the next resolve.
    */
   protected void resolve(LibrarySession sess)
      throws IfsException
   {

      // call superclass resolve function.
      super.resolve(sess);

      // resolve the PublicObject reference or DefinitionObject
      resolvePublicObject(sess);

      // resolve the VersionSeriesDefinition to the server specific definition system option
      resolveDefinitionSystemOption(m_VersionSeriesDef, "VersionSeriesDef", sess);

      // pass the version options as system options
      setSystemOption("NewRevisionBasedOn", new Boolean(m_NewVersionBasedOn));
      // System options hold objects, so both flags are boxed as Boolean.
      setSystemOption("ChangeOwnership", new Boolean(m_OwnerBasedOnPublicObject));
   }

   //////////////////////////////////////////////////////////////////////////////
   // unsolve the object - do the unresolving of public object and attributes
   ///////////////////////////////////////////////////////////////////////////////

   protected void unresolve(LibrarySession sess)
      throws IfsException
   {
      // call superclass unresolve function.
      super.unresolve(sess);

      // restore the definitions from their system options
      m_VersionSeriesDef = (VersionSeriesDefinition) unresolveDefinitionSystemOption("VersionSeriesDef",sess);
      // m_PublicObject is not restored here; it was only ever copied into an attribute value.
      m_PublicObjectDef = (PublicObjectDefinition) unresolveDefinitionSystemOption("PublicObjectDef",sess);

      // unresolve
      Boolean basedOn = (Boolean) getSystemOption("NewRevisionBasedOn");
      // An absent option reads back as false, matching the field's default.
      m_NewVersionBasedOn = (basedOn == null) ? false : basedOn.booleanValue();

      // unresolve
      Boolean ownerBasedOnPublicObject = (Boolean) getSystemOption("ChangeOwnership");
      // Same default as above: no ChangeOwnership option means false.
      m_OwnerBasedOnPublicObject = (ownerBasedOnPublicObject == null) ? false : ownerBasedOnPublicObject.booleanValue();
   }

}
