package oracle.ifs.server;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;

/**
 *
 * Represents a version series in the IFS. A version series belongs to a family and holds
 * the version descriptions of its revisions, along with the reservation (checkout) state.
 *
 */
public class S_VersionSeries extends S_TiePublicObject {

    //
    // CONSTRUCTORS
    //

    /**
     *
     * Constructor
     *
     */
    protected S_VersionSeries( S_LibrarySession session, S_LibraryObjectData data )
        throws IfsException {

        // Wraps an existing library object data record; no family is resolved here, that happens
        // in extendedPreInsert.
        super( session, data );

    }

    /**
     *
     * Constructor to create a created object in memory
     *
     */
    protected S_VersionSeries( S_LibrarySession session, Long classId )
        throws IfsException {

        // Builds an in-memory object for the given class id; it has no family until
        // extendedPreInsert runs resolveFamily.
        super( session, classId );

    }

    //
    // CUSTOMIZED METHODS
    //

    protected void deriveDefinition( S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the superclass
        super.deriveDefinition( def );

        // remove references to the default version description
        def.removeAttribute( "DEFAULTVERSIONDESCRIPTION" );

        // remove the last version description
        def.removeAttribute( "LASTVERSIONDESCRIPTION" );

        // remove any reservation information
        def.removeAttribute( "RESERVOR" );
        def.removeAttribute( "RESERVATIONDATE" );
        def.removeAttribute( "RESERVATIONCOMMENT" );

        // add the version descriptions as referenced public objects
        Vector versionDescriptionDatas = getVersionDescriptionDatas();
        // getVersionDescriptionDatas throws 34606 instead of returning null or empty, so a series
        // with no version descriptions fails here.
        if ( versionDescriptionDatas != null ) {
            Enumeration e = versionDescriptionDatas.elements();
            while ( e.hasMoreElements() ) {
                S_LibraryObjectData data =
                    (S_LibraryObjectData) e.nextElement();
                Long id = data.getId();
                // Every version description is listed, deleted ones included, because the
                // selection runs with deleted-object filtering turned off.
                def.addReferencedPublicObject( id );
            }
        }

    }

    /**
     *
     * Copies the resolved public object of this version series.
     *
     */
    protected S_LibraryObject copy( OperationState opState,
                                    S_LibraryObjectDefinition def )
        throws IfsException {

        // get the resolved public object, copy it, and return that copy
        S_PublicObject resolvedObj = getResolvedObject();
        // The series itself is never copied; the copy is of the resolved public object, and with
        // none resolved the result is null.
        S_LibraryObject copiedObj = ( resolvedObj == null ) ?
            null : resolvedObj.copy( opState, def );
        return copiedObj;

    }

    /**
     *
     * For cascaded operations, we need to process them in the proper order.
     *
     */
    protected void handleCascade( OperationState opState,
                                  S_LibraryObject source,
                                  int cascadeType,
                                  S_LibraryObjectDefinition sdef,
                                  Object customArg )
        throws IfsException {

        // preset
        boolean handled = false;

        // handle based on type
        switch ( cascadeType ) {

        // Cascade types are matched as they stand; 118, 119 and 120 run free, delete and undelete
        // on this series itself.
        case CASCADE_OP_FREE_FAMILY_TO_VERSIONSERIES:

            // free the version series
            free( opState );
            handled = true;
            break;

        // Types 109 and 110 are the ones that check and allow removal of a single version
        // description.
        case CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_VERSIONSERIES:

            // if we are not being free'd ourselves then perform
            // the standard verification
            if ( opState == null ||
                 ! opState.isOperationInProgress( this, OperationState.OPERATIONTYPE_FREE ) ) {
                // These checks are skipped while operation 2 is in progress on this series.
                // Otherwise, when the whole series goes, its latest or default version description
                // would block it.
                verifyVersionDescriptionCanBeDeleted( source );
                verifyObjectNotLocked();
                verifyCanRemoveVersion();
            }

            // post the remove version event
            Long vdid = source.getId();
            // A missing source id is posted as 0 so the remove-version event is still sent.
            long vdidval = ( vdid == null ) ? 0L : vdid.longValue();
            // The event is posted whether or not the checks above ran.
            postEvent( IfsEvent.EVENTTYPE_SPECIAL,
                       IfsEvent.EVENTSUBTYPE_DETAILS_CHANGED,
                       0,
                       vdidval );
            handled = true;
            break;

        case CASCADE_OP_DELETE_FAMILY_TO_VERSIONSERIES:

            // delete the version series
            delete( opState );
            handled = true;
            break;

        // Same checks as type 109, but gated on operation 16, and no event is posted.
        case CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES:

            // if we are not being deleted ourselves then perform
            // the standard verification
            if ( opState == null ||
                 ! opState.isOperationInProgress( this, OperationState.OPERATIONTYPE_DELETE ) ) {
                verifyVersionDescriptionCanBeDeleted( source );
                verifyObjectNotLocked();
                verifyCanRemoveVersion();
            }

            handled = true;
            break;

        case CASCADE_OP_UNDELETE_FAMILY_TO_VERSIONSERIES:

            // undelete the version series
            undelete( opState );
            handled = true;
            break;

        // Consumed with no action so that type 111 never reaches the superclass handler.
        case CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES:
            // nothing to do
            handled = true;
            break;

        // Any type not listed falls through to the superclass, because handled stays false.
        default:
            break;

        }

        if ( ! handled ) {
            super.handleCascade( opState, source, cascadeType, sdef, customArg );
        }

    }

    /**
     *
     * The VersionSeries subclass cascades free to its version descriptions and family.
     *
     */
    protected void cascadeFree( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the superclass
        super.cascadeFree( opState, def );

        // make sure to use the old session state for this one - we do not
        // want the new state to lead us into any inadvertent public objects
        // opened for the new state that are children of us. Instead, we only
        // want ones in the original session.
        try {
            // push the session state for full interaction with the old session
            // and no filter of free or delete objects.
            m_Session.pushSessionState( true, false );
            // Called inside the pushed state so version descriptions come from the original
            // session. It throws if there are none, and popSessionState in finally still runs.
            Vector v = getVersionDescriptionDatas();
            S_LibraryObject[] slos = m_Session.getLibraryObjects( v );
            for ( int i = 0; i < slos.length; i++ ) {
                // The cast assumes every object returned for these datas is a version description.
                S_VersionDescription vd = (S_VersionDescription) slos[i];
                issueCascade( vd, opState, this, CASCADE_OP_FREE_VERSIONSERIES_TO_VERSIONDESCRIPTION, null, null );
            }
            S_Family family = getFamily();
            // The family is cascaded only after every version description has been cascaded.
            issueCascade( family, opState, this, CASCADE_OP_FREE_VERSIONSERIES_TO_FAMILY, null, null );
        } finally {
            // restore the state and leave.
            m_Session.popSessionState();
        }

    }

    /**
     *
     * The VersionSeries subclass cascades delete to its version descriptions and family.
     *
     */
    protected void cascadeDelete( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the superclass
        super.cascadeDelete( opState, def );

        // make sure to use the old session state for this one - we do not
        // want the new state to lead us into any inadvertent public objects
        // opened for the new state that are children of us. Instead, we only
        // want ones in the original session.
        try {
            // push the session state for full interaction with the old session
            // and no filter of free or delete objects.
            m_Session.pushSessionState( true, false );
            // Same order as cascadeFree: version descriptions with 107, then the family with 122.
            Vector v = getVersionDescriptionDatas();
            S_LibraryObject[] slos = m_Session.getLibraryObjects( v );
            for ( int i = 0; i < slos.length; i++ ) {
                S_VersionDescription vd = (S_VersionDescription) slos[i];
                issueCascade( vd, opState, this, CASCADE_OP_DELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION, null, null );
            }
            S_Family family = getFamily();
            issueCascade( family, opState, this, CASCADE_OP_DELETE_VERSIONSERIES_TO_FAMILY, null, null );
        } finally {
            // restore the state and leave.
            m_Session.popSessionState();
        }

    }

    /**
     *
     * The VersionSeries subclass cascades undelete to its version descriptions and family.
     *
     */
    protected void cascadeUndelete( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the superclass
        super.cascadeUndelete( opState, def );

        // make sure to use the old session state for this one - we do not
        // want the new state to lead us into any inadvertent public objects
        // opened for the new state that are children of us. Instead, we only
        // want ones in the original session.
        try {
            // push the session state for full interaction with the old session
            // and no filter of free or delete objects.
            m_Session.pushSessionState( true, false );
            // Same order as cascadeFree: version descriptions with 108, then the family with 123.
            Vector v = getVersionDescriptionDatas();
            S_LibraryObject[] slos = m_Session.getLibraryObjects( v );
            for ( int i = 0; i < slos.length; i++ ) {
                S_VersionDescription vd = (S_VersionDescription) slos[i];
                issueCascade( vd, opState, this, CASCADE_OP_UNDELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION, null, null );
            }
            S_Family family = getFamily();
            issueCascade( family, opState, this, CASCADE_OP_UNDELETE_VERSIONSERIES_TO_FAMILY, null, null );
        } finally {
            // restore the state and leave.
            m_Session.popSessionState();
        }

    }

    /**
     *
     * We ensure that we have a family created for the version series object
     *
     */
    protected void extendedPreInsert( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the super class
        super.extendedPreInsert( opState, def );

        // resolve the family
        resolveFamily( opState, def );

    }

    /**
     *
     * If setting pending public object, then verify that the calling user is the person who is
     * to arm the pending public object. i.e., cannot reserve version for user X while user Y
     * has it reserved.
     *
     */
    protected void extendedPreUpdate( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the superclass
        super.extendedPreUpdate( opState, def );

        // check the pending public object to verify that the person making the association is
        // the person who reserved it
        AttributeValue av = def.getAttribute( "PENDINGPUBLICOBJECT" );
        // Any PENDINGPUBLICOBJECT entry in the update triggers these checks, even one with a null
        // value. The checks read the stored RESERVOR, not a value carried in def.
        if ( av != null ) {

            // first, fetch the attribute
            av = getAttributeByUpperCaseName( "RESERVOR" );

            // get the directory object
            S_DirectoryUser reservor = ( av == null ) ? null :
                (S_DirectoryUser) av.getDirectoryObject( m_Session );

            // if the reservor is null, throw an exception
            if ( reservor == null ) {
                // An unreserved series gets 34603, the same code verifyReservedByMe uses.
                throw new IfsException( 34603, this );
            }

            // get the current user
            S_DirectoryUser currentUser = m_Session.getUser();

            // if they are not equal then throw an exception
            if ( ! reservor.equals( currentUser ) ) {
                // Reserved by someone else gives 34602, so a user cannot set the pending object on
                // another user's reservation.
                throw new IfsException( 34602, this );
            }

            // also, we need to verify that the user has update permissions so
            // that he/she can set his/her own pending public object
            try {
                // Reserving does not imply update rights, so the policy permission is checked
                // separately.
                verifyCanSetPolicy();
            } catch ( IfsException e ) {
                // The permission failure is rethrown as 30063 with the original as cause.
                throw new IfsException( 30063, e, this );
            }

        }

        // if the default version description is being set then verify its validity
        checkDefaultVersionDescription( def );

    }

    /**
     *
     * We reset the resolved object on the family after successfully updating.
     *
     */
    protected void extendedPostUpdate( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        // invoke the super class
        super.extendedPostUpdate( opState, def );

        // reset the resolved object
        getFamily().resolveResolvedObject();

    }

    /**
     *
     * Perform some additional verification of the default version description attribute
     *
     */
    protected void checkDefaultVersionDescription( S_LibraryObjectDefinition def )
        throws IfsException {

        // if a non-null default version description is being provided then
        // minimally verify it
        AttributeValue av = def.getAttribute( "DEFAULTVERSIONDESCRIPTION" );
        // A null default is accepted without checks. determineResolvedObject then falls back to
        // the latest version description.
        if ( av != null && ! av.isNullValue() ) {

            // verify the user has permissions to set the default version
            verifyCanSetDefaultVersionAttributes();

            // get the family
            S_Family family = getFamily();

            // get the default version description
            S_VersionDescription vd = (S_VersionDescription) av.getPublicObject( m_Session );

            // if the families do not match then throw an exception
            if ( ! family.equals( vd.getFamily() ) ) {
                // The default must belong to this series' family, which is compared by equals on
                // the family objects.
                throw new IfsException( 34607, this );
            }

        }

    }

    /**
     *
     * Return the default object (or latest object if no default) as the resolved object.
     *
     */
    protected S_PublicObject determineResolvedObject()
        throws IfsException {

        // A null from here is not an error; only a missing latest version description throws, with
        // 34605, so vd is never null below.
        S_VersionDescription vd = getDefaultVersionDescription();

        // if we could not find the default version description then
        // get the most recent
        if ( vd == null ) {
            // Falls back to LASTVERSIONDESCRIPTION, which getLatestVersionDescription guarantees
            // or throws for.
            vd = getLatestVersionDescription();
        }

        // return the resolved object of the version description
        return vd.determineResolvedObject();

    }

    //
    // FAMILY METHODS
    //

    /**
     *
     * Resolve the family creating one if necessary
     *
     */
    protected void resolveFamily( OperationState opState,
                                  S_LibraryObjectDefinition vsdef )
        throws IfsException {

        // check to see if the family is already set. If so then return
        AttributeValue av = vsdef.getAttribute( "FAMILY" );
        // Any FAMILY entry in the definition, even one with a null value, counts as provided, and
        // no family is created.
        if ( av != null ) {
            return;
        }

        // create the family since it not provided
        createFamily( opState, vsdef );

    }

    /**
     *
     * Create the family object and attach.
     *
     */
    protected void createFamily( OperationState opState,
                                 S_LibraryObjectDefinition vsdef )
        throws IfsException {

        // now try to determine the family definition to use. If there was a
        // definition provided in the system options under FamilyDef, then
        // that definition is used. If that is not provided, then we use the
        // default family definition and set its name to be that of this
        // version series.
        S_LibraryObjectDefinition famdef = resolveFamilyDefinition( vsdef );

        // now resolve the ownership
        resolveFamilyOwnership( vsdef, famdef );

        // now create the family
        AttributeValue av = m_Session.createPublicObjectInstance( opState, famdef );

        // and now set this as the family
        vsdef.setSystemSetAttribute( "FAMILY", av );

        // If we're changing ownership, the created family is assigned as
        // the securing public object and the settings are passed on to the
        // proxy service.
        if ( isOwnerBeingChanged( vsdef ) ) {
            // When ownership changes, the family also becomes the securing public object of the
            // series, so access follows the new owner.
            av = AttributeValue.newAttributeValue( av );
            vsdef.setSystemSetAttribute( "SECURINGPUBLICOBJECT", av );

            // propagate settings to the proxy service
            propogateSettingsToProxyService( vsdef );
        }

    }

    /**
     *
     * Helper method to determine if we're changing the owner of a
     * certain version series.
     *
     * @param vsdef The version series definition to check
     * @return boolean True if we're changing the owner, false otherwise
     */
    protected boolean isOwnerBeingChanged( S_LibraryObjectDefinition vsdef )
        throws IfsException {

        // A null definition or an absent option both read as false. A non-Boolean option value
        // would fail the cast.
        Boolean changeOwner =
            ( vsdef == null ) ? null : (Boolean) vsdef.getSystemOption( "ChangeOwnership" );
        if ( changeOwner != null && changeOwner.booleanValue() ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     *
     * Resolve the family owner user, acl, and admingroup settings
     *
     */
    protected void resolveFamilyOwnership( S_LibraryObjectDefinition vsdef,
                                           S_LibraryObjectDefinition famdef )
        throws IfsException {

        // just use what the user passed in, otherwise we have the
        // problem of technically no longer having access to the underlying
        // version series
        boolean changeOwner = isOwnerBeingChanged( vsdef );
        // Otherwise the family keeps its definition's own OWNER, ACL and ADMINISTRATIONGROUP. Here
        // they are copied from the series definition, even if absent there.
        if ( changeOwner ) {
            AttributeValue av = vsdef.getAttribute( "OWNER" );
            famdef.setSystemSetAttribute( "OWNER", av );
            av = vsdef.getAttribute( "ACL" );
            famdef.setSystemSetAttribute( "ACL", av );
            av = vsdef.getAttribute( "ADMINISTRATIONGROUP" );
            famdef.setSystemSetAttribute( "ADMINISTRATIONGROUP", av );
        }
    }

    /**
     *
     * Resolve the definition that should be used to create the family.
     *
     */
    protected S_LibraryObjectDefinition resolveFamilyDefinition( S_LibraryObjectDefinition vsdef )
        throws IfsException {

        // now try to determine the family definition to use. If there was a
        // definition provided in the system options under FamilyDef, then
        // that definition is used. If that is not provided, then we use the
        // default family definition and set its name to be that of this
        // version series.

        S_LibraryObjectDefinition famdef =
            (S_LibraryObjectDefinition) vsdef.getSystemOption( "FamilyDef" );
        // A FamilyDef option is used as given, name included. Only the default definition is named
        // after the series.
        if ( famdef == null ) {
            famdef = S_Family.createDefaultDefinition( m_Session );
            // The default family takes the series name, e.g. a series named Report gets a family
            // named Report.
            famdef.setName( vsdef.getName() );
        }

        // set the primary version series
        AttributeValue av = AttributeValue.newAttributeValue( vsdef.getId(),
                                                              11 );
        famdef.setSystemSetAttribute( "PRIMARYVERSIONSERIES", av );

        // return the definition
        return famdef;

    }

    //
    // VERSIONING METHODS
    //

    /**
     *
     * Creates a new version description from the given definition, unreserves
     * the version series and returns the new version description.
     *
     */
    public S_VersionDescription newRevision( S_LibraryObjectDefinition vddef )
        throws IfsException {
        // Order: lock, reservation and permission checks all run before any version description is
        // created, so a failed check leaves nothing behind.
        S_LibraryObjectData lod = null;

        // the object must not be locked
        verifyObjectNotLocked();

        // verify the object is reserved before performing this operation.
        verifyReservedByMe();

        // verify the user can add a version description to the version series.
        verifyCanAddVersion();

        // resolve the definition
        resolveNewRevisionDefinition( vddef );

        // create the version description
        S_VersionDescription newvd = (S_VersionDescription) m_Session.newPublicObject( vddef );

        // now unreserve the version series and reset the reservor
        S_LibraryObjectDefinition vsDef = new S_LibraryObjectDefinition();
        // Only the id is set, so the update touches just the attributes added below.
        vsDef.setId( m_Id );
        setUnReserveAttrs( vsDef );

        // need to set the new last version description
        AttributeValue av =
            AttributeValue.newAttributeValue( newvd );
        // The new version description becomes the latest; this takes effect only with the update
        // at the end.
        vsDef.setSystemSetAttribute( "LASTVERSIONDESCRIPTION", av );

        // build up all the attributes
        av = AttributeValue.newAttributeValue( 0 );
        S_Family family = getFamily();
        // Read before the series update, so this is still the previous latest version description,
        // the one reserveNext locked.
        S_VersionDescription vd = getLatestVersionDescription();
        S_PublicObject po = vd.getPublicObject();
        // The series and family go back to lock state 0. The previous version description and its
        // public object get 2. Values are passed as they stand.
        vsDef.setSystemSetAttribute( "LOCKSTATE", av);
        S_LibraryObjectDefinition familyDef = new S_LibraryObjectDefinition();
        S_LibraryObjectDefinition poDef = new S_LibraryObjectDefinition();
        S_LibraryObjectDefinition vdDef = new S_LibraryObjectDefinition();
        familyDef.setSystemSetAttribute( "LOCKSTATE", av );
        av = AttributeValue.newAttributeValue( 2 );
        vdDef.setSystemSetAttribute( "LOCKSTATE", av );
        poDef.setSystemSetAttribute( "LOCKSTATE", av );

        // UPDATE everything
        family.update( null, familyDef );
        vd.update( null, vdDef );
        // The previous version description may have no public object; then only three updates run.
        if ( po != null ) {
            po.update( null, poDef );
        }
        update( null, vsDef );

        // return new version description
        return newvd;

    }

    /**
     *
     * Resolve the definition for the new revision. If the new revision is based on the last
     * version description, its public object definition is merged with the provided one.
     * Otherwise, if neither a public object definition nor a public object is provided, the
     * pending public object is used.
     *
     */
    protected void resolveNewRevisionDefinition( S_LibraryObjectDefinition vddef )
        throws IfsException {

        // set the version series attribute
        AttributeValue av = AttributeValue.newAttributeValue( this );
        // The new version description points at this series however the caller set VERSIONSERIES.
        vddef.setSystemSetAttribute( "VERSIONSERIES", av );

        //set the change ownership false. we don't want to change it by default.
        vddef.setSystemOption( "ChangeOwnership", new Boolean( false ) );

        // set the family attribute
        av = getAttributeByUpperCaseName( "FAMILY" );
        // This series' FAMILY value is copied into vddef under its own attribute name.
        vddef.setSystemSetAttribute( av );

        // now determine the version number
        S_VersionDescription oldVD = getLatestVersionDescription();
        long sortSequence = oldVD.getSortSequence();
        // The number is the latest's sort sequence plus one, e.g. sequence 3 gives version 4. It
        // is taken from the latest version description, not the highest present.
        av = AttributeValue.newAttributeValue( sortSequence + 1L );
        vddef.setSystemSetAttribute( "VERSIONNUMBER", av );

        // now setup the public object
        Boolean newRevisionBasedOnObject = (Boolean)
            vddef.getSystemOption( "NewRevisionBasedOn" );
        // An absent NewRevisionBasedOn option means false.
        boolean newRevisionBasedOn = newRevisionBasedOnObject == null ?
            false :
            newRevisionBasedOnObject.booleanValue();

        // get the public object definition, if one was provided
        S_LibraryObjectDefinition podef = (S_LibraryObjectDefinition)
            vddef.getSystemOption( "PublicObjectDef" );
        // Based-on mode starts from the previous public object's definition, with any
        // PublicObjectDef merged over it, and replaces the option with the result.
        if ( newRevisionBasedOn ) {

            // get the public object from the old version description
            S_PublicObject oldPo = oldVD.getPublicObject();

            // get its definition
            S_LibraryObjectDefinition newDef = oldPo.getDefinition();

            // merge in any provided definition
            newDef.mergeDefinition( podef );

            // set the definition on the incoming definition
            vddef.setSystemOption( "PublicObjectDef", newDef );

        } else {

            // if no definition then retrieve pending public object and use that
            if ( podef == null ) {

                // get the public object attribute from the definition
                av = vddef.getAttribute( "PUBLICOBJECT" );
                // With no PublicObjectDef and no PUBLICOBJECT, the pending public object is used.
                // If neither exists, 34610 is thrown.
                if ( av == null ) {
                    // get the current pending public object
                    S_PublicObject ppo = getPendingPublicObject();
                    if ( ppo == null ) {
                        throw new IfsException( 34610, this );
                    }
                    av = AttributeValue.newAttributeValue( ppo );
                    // Set as an ordinary attribute, unlike the system-set attributes above.
                    vddef.setAttribute( "PUBLICOBJECT", av );
                }

            }

        }

    }

    /**
     *
     * Reserve the version series for checkout
     *
     */
    public void reserveNext( String contentPath,
                             String comment )
        throws IfsException {

        // Any failure, including the check exceptions below, is rethrown as 34611 with the
        // original as cause.
        try {

            // lock the rows
            lockRows();

            // the object must not be locked
            verifyObjectNotLocked();

            // now make sure it is not reserved
            verifyNotReserved();

            // verify the can add a version to the version series
            verifyCanAddVersion();

            // build up our definition
            S_LibraryObjectDefinition vsdef = new S_LibraryObjectDefinition();
            vsdef.setId( m_Id );

            // set the work path
            AttributeValue av = AttributeValue.newAttributeValue( contentPath );
            // Set as ordinary attributes; setReserveNextAttrs then re-adds these two as
            // system-set.
            vsdef.setAttribute( "WORKPATH", av );

            // also set the comment
            av = AttributeValue.newAttributeValue( comment );
            vsdef.setAttribute( "RESERVATIONCOMMENT", av );

            // set all the reservation attributes
            setReserveNextAttrs( vsdef );

            // now we need to set the lock state of the version descriptions,
            // version series and associate public object show that are all
            // immutable until stamped. This prevents any change from updating
            // the attributes and therefore the 'last modifier'.

            // build up all the attributes
            av = AttributeValue.newAttributeValue( 3 );
            // The latest version description here is the one newRevision later reads as the
            // previous one and moves to lock state 2.
            S_Family family = getFamily();
            S_VersionDescription vd = getLatestVersionDescription();
            S_PublicObject po = vd.getPublicObject();
            // Lock state 3 is applied to the series, family, latest version description and its
            // public object alike.
            vsdef.setSystemSetAttribute( "LOCKSTATE", av );

            // and set the last modified user
            AttributeValue avUser = AttributeValue.newAttributeValue( m_Session.getUserId(),
                                                                      7 );
            // LASTMODIFIER is set explicitly in this update to the reserving user.
            vsdef.setSystemSetAttribute( "LASTMODIFIER", avUser );

            // build up definitions to switch the lock state
            S_LibraryObjectDefinition familyDef = new S_LibraryObjectDefinition();
            S_LibraryObjectDefinition vdDef = new S_LibraryObjectDefinition();
            S_LibraryObjectDefinition poDef = new S_LibraryObjectDefinition();
            familyDef.setSystemSetAttribute( "LOCKSTATE", av );
            vdDef.setSystemSetAttribute( "LOCKSTATE", av );
            poDef.setSystemSetAttribute( "LOCKSTATE", av );

            // update everything
            family.update( null, familyDef );
            vd.update( null, vdDef );
            if ( po != null ) {
                po.update( null, poDef );
            }

            // now, update the version series
            updateRows( vsdef );

        } catch ( Exception e ) {

            // throw an exception
            throw new IfsException( 34611, e, this );

        }

    }

    /**
     *
     * Unreserve the version series. In administration mode the lock and reservor checks are
     * skipped.
     *
     */
    public void unReserve()
        throws IfsException {

        // Any failure is rethrown as 34601. In administration mode the checks are skipped, so
        // another user's reservation can be cleared.
        try {

            // the object must not be locked
            if ( ! getSession().isAdministrationMode() ) {

                verifyObjectNotLocked();

                // verify the object is reserved before performing this
                // operation.
                verifyReservedByMe();

            }

            // unreserve the object
            S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
            def.setId( m_Id );

            setUnReserveAttrs( def );

            // now we need to reset the lock state of the version descriptions,
            // version series and associate public object show that they are
            // no longer immutable after stamped.

            // build up all the attributes
            AttributeValue av = AttributeValue.newAttributeValue( 0 );
            // Unlike newRevision, every object here goes back to lock state 0, the latest version
            // description and its public object included.
            S_Family family = getFamily();
            S_VersionDescription vd = getLatestVersionDescription();
            S_PublicObject po = vd.getPublicObject();
            def.setSystemSetAttribute( "LOCKSTATE", av );

            // build up definitions to switch the lock state
            S_LibraryObjectDefinition familyDef = new S_LibraryObjectDefinition();
            S_LibraryObjectDefinition vdDef = new S_LibraryObjectDefinition();
            S_LibraryObjectDefinition poDef = new S_LibraryObjectDefinition();
            familyDef.setSystemSetAttribute( "LOCKSTATE", av );
            vdDef.setSystemSetAttribute( "LOCKSTATE", av );
            poDef.setSystemSetAttribute( "LOCKSTATE", av );

            // update everything
            family.update( null, familyDef );
            vd.update( null, vdDef );
            if ( po != null ) {
                po.update( null, poDef );
            }

            // now update the version series
            updateRows( def );

        } catch ( Exception e ) {

            // throw an exception
            throw new IfsException( 34601, e, this );

        }

    }

    /**
     *
     * Sets the attributes to reserve for checkout. These include the following:
     * WORKPATH
     * RESERVATIONCOMMENT
     * RESERVOR
     * RESERVATIONDATE
     *
     */
    protected void setReserveNextAttrs( S_LibraryObjectDefinition def )
        throws IfsException {

        Long userId = m_Session.getUserId();
        Date dateNow = new Date();

        // explicitly include the work path
        AttributeValue workpath = def.getAttribute( "WORKPATH" );
        // The value is taken out and put back as system-set. If WORKPATH was never set, the value
        // passed back is null.
        def.removeAttribute( "WORKPATH" );
        def.setSystemSetAttribute( "WORKPATH", workpath );

        // explicitly include the reservationcomment
        AttributeValue rescomment = def.getAttribute( "RESERVATIONCOMMENT" );
        def.removeAttribute( "RESERVATIONCOMMENT" );
        def.setSystemSetAttribute( "RESERVATIONCOMMENT", rescomment );

        // first, set the lock owner to the user
        AttributeValue lockWho = AttributeValue.newAttributeValue(
            userId, 7 );
        // Reservor type 7 matches the null RESERVOR set in setUnReserveAttrs and the LASTMODIFIER
        // value set in reserveNext.
        def.setSystemSetAttribute( "RESERVOR", lockWho );

        // now explicitly set the date
        AttributeValue lockWhen = AttributeValue.newAttributeValue( dateNow );
        // The reservation date is the server time at this call.
        def.setSystemSetAttribute( "RESERVATIONDATE", lockWhen );

    }

    /**
     *
     * Sets the attributes to unreserve for checkout. These include the following:
     * RESERVOR
     * PENDINGPUBLICOBJECT
     * RESERVATIONCOMMENT
     * RESERVATIONDATE
     * WORKPATH
     *
     */
    protected void setUnReserveAttrs( S_LibraryObjectDefinition def )
        throws IfsException {

        // get the null attribute value to set
        AttributeValue av = AttributeValue.newNullAttributeValue( 7 );

        // reset the reservor
        def.setSystemSetAttribute( "RESERVOR", av );

        // reset the pending public object
        av = AttributeValue.newNullAttributeValue( 11 );
        // The pending public object is cleared with the reservation, so a later reservation starts
        // without one.
        def.setSystemSetAttribute( "PENDINGPUBLICOBJECT", av );

        // reset reservation comment
        av = AttributeValue.newNullAttributeValue( 2 );
        def.setSystemSetAttribute( "RESERVATIONCOMMENT", av );

        // reset the reservation date
        av = AttributeValue.newNullAttributeValue( 1 );
        def.setSystemSetAttribute( "RESERVATIONDATE", av );

        // reset the workpath
        av = AttributeValue.newNullAttributeValue( 2 );
        def.setSystemSetAttribute( "WORKPATH", av );

    }

    /**
     *
     * Set the latest version description attribute.
     *
     */
    protected void setLatestVersionDescription( S_VersionDescription version )
        throws IfsException {

        S_LibraryObjectDefinition def = new S_LibraryObjectDefinition( getClassId() );
        AttributeValue latestVersion = AttributeValue.newAttributeValue( version );
        def.setSystemSetAttribute( "LASTVERSIONDESCRIPTION", latestVersion );
        update( null, def );
    }

    /**
     *
     * Set the default version description for this version series and thus
     * this version series resolved public object will change.
     *
     */
    protected void setDefaultVersionDescription( S_VersionDescription version )
        throws IfsException {

        // set the attribute
        AttributeValue defaultVersion = AttributeValue.newAttributeValue( version );
        setAttribute( "DEFAULTVERSIONDESCRIPTION", defaultVersion );

    }

    /**
     *
     * Get the default version description.
     *
     */
    protected S_VersionDescription getDefaultVersionDescription()
        throws IfsException {

        AttributeValue av = getAttributeByUpperCaseName( "DEFAULTVERSIONDESCRIPTION" );
        S_VersionDescription dvd = (av == null) ? null :
            (S_VersionDescription) av.getPublicObject( m_Session );
        // Returns null when the series has no DEFAULTVERSIONDESCRIPTION attribute.
        return dvd;

    }

    /**
     *
     * Get the pending public object.
     *
     */
    protected S_PublicObject getPendingPublicObject()
        throws IfsException {

            AttributeValue av = getAttributeByUpperCaseName( "PENDINGPUBLICOBJECT" );
        S_PublicObject po = (av == null) ? null :
            (S_PublicObject) av.getPublicObject( m_Session );
        return po;

    }

    /**
     * Get the last version description of the version series.
     *
     */
    protected S_VersionDescription getLatestVersionDescription()
        throws IfsException {

        AttributeValue av = getAttributeByUpperCaseName( "LASTVERSIONDESCRIPTION" );
        S_VersionDescription latestVD = (av == null) ? null :
            (S_VersionDescription)av.getPublicObject( m_Session );
        // Never returns null. A series without a latest version description throws 34605 with its
        // id, so callers dereference the result directly.
        if ( latestVD == null ) {
            throw new IfsException( 34605,
                                    new Object[] { getId() },
                                    this );
        }
        return latestVD;

    }

    /**
     *
     * Returns the family associated with this version series. Throws an
     * exception when the family could not be found.
     *
     */
    protected S_Family getFamily()
        throws IfsException {

        // try the super class
        S_Family family = super.getFamily();
        // Never returns null; a missing family throws 9996.
        if ( family == null ) {
            throw new IfsException( 9996,
                                    new Object[] { "{IFS-9996-0-09}" },
                                    this );
        }
        return family;

    }

    /**
     *
     * Retrieve all the version descriptions for this version series. Note that it is guaranteed
     * that this method will always return a vector containing at least one version description.
     *
     */
    protected Vector getVersionDescriptionDatas()
        throws IfsException {

        Vector v = null;
        // Deleted version descriptions are included. popSessionState in finally undoes the pushed
        // filter mode even when the selection throws.
        try {

            // push the session state to not filter deleted objects
            m_Session.pushFilterDeletedObjectsMode( false );

            // get the version description selector for the session
            S_VersionDescriptionSelector sel = (S_VersionDescriptionSelector)
                m_Session.findSelectorInCache( "VERSIONDESCRIPTION" );

            // now select all of them
            v = sel.selectAllVersionDescriptionData( m_Id );

        } finally {

            m_Session.popSessionState();

        }

        // ensure that there is at least one version description
        if ( v == null || v.isEmpty() ) {
            // Callers rely on a non-empty result, so an empty series throws 34606 with its id.
            throw new IfsException( 34606,
                                    new Object[] { getId() },
                                    this );
        }

        // return the vector
        return v;

    }

    /**
     *
     * Retrieve all the version descriptions for this version series. Note that it is guaranteed
     * that this method will always return at least one version description.
     *
     */
    public S_VersionDescription[] getVersionDescriptions()
        throws IfsException {

        // get the version descriptions
        Vector items = getVersionDescriptionDatas();

        // return the version descriptions
        return S_VersionDescription.vectorToSVersionDescriptionArray( m_Session, items );

    }

    /**
     *
     * Throws an exception if the version series is reserved by another user.
     *
     */
    protected void verifyNotReserved()
        throws IfsException {

        // get the attribute
        AttributeValue lockWho = getAttributeByUpperCaseName( "RESERVOR" );

        // if the attribute is set, then check its lockid
        if ( lockWho != null && ! lockWho.isNullValue() ) {

            // get the lockId
            Long lockId = lockWho.getLongObject( m_Session );

            // A reservation held by the current user passes; only another user's id raises 34602.
            if ( ! lockId.equals( m_Session.getUserId() ) ) {

                // object is reserved for another user
                throw new IfsException( 34602, this );

            }

        }

    }

    /**
     *
     * Make sure this vs is reserved by the current user.
     *
     */
    protected void verifyReservedByMe()
        throws IfsException {

        AttributeValue lockWho = getAttributeByUpperCaseName( "RESERVOR" );
        if ( lockWho.isNullValue() ) {
            throw new IfsException( 34603, this );
        }

        // make sure its locked by the current user
        Long lockingUser = lockWho.getLongObject( m_Session );
        // The reservor id is compared with the session user id by Long.equals, not by object
        // identity.
        if ( ! lockingUser.equals( m_Session.getUserId() ) ) {
            throw new IfsException( 34602, this );
        }

    }

    /**
     *
     * Verify access for adding a version to the version series.
     *
     */
    protected void verifyCanAddVersion()
        throws IfsException {

        // The masks 1048576, 2097152 and 4194304 used by these checks are single adjacent bits
        // (2^20, 2^21, 2^22), each with its own error code.
        verifyPublicObjectPermission( 1048576L,
                                      30054 );

    }

    /**
     *
     * Verify access to removing a version to the version series.
     *
     */
    protected void verifyCanRemoveVersion()
        throws IfsException {

        verifyPublicObjectPermission( 2097152L,
                                      30055 );

    }

    /**
     *
     * Verify that a version description can be deleted from a version series. A version
     * description may not be deleted if it is the last version description or the default
     * version description.
     *
     */
    protected void verifyVersionDescriptionCanBeDeleted( S_LibraryObject vd )
        throws IfsException {

        // if the version description is not set then return immediately
        if ( vd != null ) {

            // if the vd is the same as the latest version description then
            // we cannot delete it
            if ( vd.equals( getLatestVersionDescription() ) ) {
                // The latest check runs first, so a version description that is both latest and
                // default gets 34608.
                throw new IfsException( 34608, this );
            }

            // if the vd is the same as the default version description then we
            // cannot delete it
            if ( vd.equals( getDefaultVersionDescription() ) ) {
                // The default version description cannot be removed while it is the default;
                // clearing the default first allows it.
                throw new IfsException( 34612, this );
            }

        }

    }

    /**
     *
     * Verify access to setting the default version description attributes.
     *
     */
    protected void verifyCanSetDefaultVersionAttributes()
        throws IfsException {

        verifyPublicObjectPermission( 4194304L,
                                      30062 );

    }

    /**
     *
     * Create a default version series definition.
     *
     */
    protected static S_LibraryObjectDefinition createDefaultDefinition( S_LibrarySession sess )
        throws IfsException {

        // find the class data for the version series class
        S_ClassObjectData vsClassData = sess.findClassData( "VERSIONSERIES" );
        if ( vsClassData == null ) {
            // A missing VERSIONSERIES class gives 10405, naming the class.
            throw new IfsException( 10405,
                                    new Object[] { "VERSIONSERIES" },
                                    sess );
        }
        Long versionSeriesClassId = vsClassData.getId();

        // create a new definition based on the version series class
        S_LibraryObjectDefinition definition = new S_LibraryObjectDefinition( versionSeriesClassId );
        return definition;

    }

    /**
     *
     * Converts a vector into an array of S_VersionSeries objects. If the vector is
     * null or empty then a null array will be returned.
     *
     */
    protected static S_VersionSeries[] vectorToSVersionSeriesArray( S_LibrarySession sess,
                                                                    Vector vector )
        throws IfsException {

        // A null or empty vector gives a null array, not an empty one, so callers must check for
        // null.
        int size = ( vector == null ) ? 0 : vector.size();
        S_VersionSeries[] dobjs = null;
        int i = 0;
        if ( size > 0 ) {
            dobjs = new S_VersionSeries[size];
            Enumeration e = vector.elements();
            while ( e.hasMoreElements() ) {
                S_LibraryObjectData slod = (S_LibraryObjectData) e.nextElement();
                // The array follows the vector's order, one library object per data entry.
                dobjs[i] = (S_VersionSeries) sess.getLibraryObject( slod );
                i++;
            }

            return dobjs;
        }

        return dobjs;

    }

}
