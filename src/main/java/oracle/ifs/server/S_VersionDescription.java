package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * A version description: one version of a version series, naming the public
 * object that holds the version (PUBLICOBJECT), its series (VERSIONSERIES),
 * the series' family (FAMILY) and its number (VERSIONNUMBER). Its resolved
 * object is that public object.
 */
public class S_VersionDescription extends S_TiePublicObject
{
    protected S_VersionDescription( S_LibrarySession session, S_LibraryObjectData data )
        throws IfsException {
        super( session, data );
    }

    protected S_VersionDescription( S_LibrarySession session, Long classId )
        throws IfsException {
        super( session, classId );
    }

    /**
     *
     * Returns the version series, or null.
     *
     */
    public S_VersionSeries getVersionSeries()
        throws IfsException {
        AttributeValue av = getAttributeByUpperCaseName( "VERSIONSERIES" );
        return ( av == null ) ? null : (S_VersionSeries) av.getPublicObject( m_Session );
    }

    /**
     *
     * Returns the public object of this version, or null.
     *
     */
    public S_PublicObject getPublicObject()
        throws IfsException {
        AttributeValue av = getAttributeByUpperCaseName( "PUBLICOBJECT" );
        return ( av == null ) ? null : (S_PublicObject) av.getPublicObject( m_Session );
    }

    /**
     *
     * Returns the version number, by which versions are ordered.
     *
     */
    public long getSortSequence()
        throws IfsException {
        AttributeValue av = getAttributeByUpperCaseName( "VERSIONNUMBER" );
        return ( av == null || av.isNullValue() ) ? 0L : av.getLong( m_Session );
    }

    /**
     *
     * The resolved object of a version description is its public object.
     *
     */
    protected S_PublicObject determineResolvedObject()
        throws IfsException {
        S_PublicObject po = getPublicObject();
        return ( po == null ) ? this : po;
    }

    /**
     *
     * A version description given no version series starts a new one, from the
     * VersionSeriesDef system option if any, in the given FAMILY if any. The
     * family is taken from the series, the version number defaults to 1, and a
     * public object is created from the PublicObjectDef system option when no
     * PUBLICOBJECT is given.
     *
     */
    protected void extendedPreInsert( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        super.extendedPreInsert( opState, def );

        AttributeValue av = def.getAttribute( "VERSIONSERIES" );
        if ( av == null || av.isNullValue() ) {
            S_LibraryObjectDefinition vsdef = (S_LibraryObjectDefinition)
                def.getSystemOption( S_LibraryObjectDefinition.SYSTEMOPTION_VERSIONSERIESDEF );
            if ( vsdef == null ) {
                vsdef = new S_LibraryObjectDefinition( m_Session.findClassData( "VERSIONSERIES" ).getId() );
            }
            if ( vsdef.getName() == null ) {
                vsdef.setName( def.getName() );
            }
            AttributeValue family = def.getAttribute( "FAMILY" );
            if ( family != null ) {
                vsdef.setSystemSetAttribute( "FAMILY", family );
            }
            av = m_Session.createPublicObjectInstance( opState, vsdef );
            def.setSystemSetAttribute( "VERSIONSERIES", av );
            // the new series is inserted with the operation state; its family is in its definition
            def.setSystemSetAttribute( "FAMILY", vsdef.getAttribute( "FAMILY" ) );
        }

        if ( def.getAttribute( "FAMILY" ) == null ) {
            S_VersionSeries vs = (S_VersionSeries) av.getPublicObject( m_Session );
            def.setSystemSetAttribute( "FAMILY", vs.getAttributeByUpperCaseName( "FAMILY" ) );
        }

        if ( def.getAttribute( "VERSIONNUMBER" ) == null ) {
            def.setSystemSetAttribute( "VERSIONNUMBER", AttributeValue.newAttributeValue( 1L ) );
        }

        if ( def.getAttribute( "PUBLICOBJECT" ) == null ) {
            S_LibraryObjectDefinition podef = (S_LibraryObjectDefinition)
                def.getSystemOption( "PublicObjectDef" );
            if ( podef != null ) {
                def.setAttribute( "PUBLICOBJECT", m_Session.createPublicObjectInstance( opState, podef ) );
            }
        }

    }

    /**
     *
     * The first version description of a series becomes its latest one.
     *
     */
    protected void extendedPostInsert( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {

        super.extendedPostInsert( opState, def );

        S_VersionSeries vs = getVersionSeries();
        AttributeValue av = vs.getAttributeByUpperCaseName( "LASTVERSIONDESCRIPTION" );
        if ( av == null || av.isNullValue() ) {
            vs.setLatestVersionDescription( this );
        }

    }

    /**
     *
     * Frees, deletes and undeletes cascaded by the version series (106, 107, 108).
     *
     */
    protected void handleCascade( OperationState opState,
                                  S_LibraryObject source,
                                  int cascadeType,
                                  S_LibraryObjectDefinition sdef,
                                  Object customArg )
        throws IfsException {

        switch ( cascadeType ) {
        case CASCADE_OP_FREE_VERSIONSERIES_TO_VERSIONDESCRIPTION:
            free( opState );
            break;
        case CASCADE_OP_DELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION:
            delete( opState );
            break;
        case CASCADE_OP_UNDELETE_VERSIONSERIES_TO_VERSIONDESCRIPTION:
            undelete( opState );
            break;
        default:
            super.handleCascade( opState, source, cascadeType, sdef, customArg );
        }

    }

    /**
     *
     * The version series checks the removal (109), and the public object is
     * freed with its last version description (112).
     *
     */
    protected void cascadeFree( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {
        super.cascadeFree( opState, def );
        cascadeToSeriesAndPublicObject( opState, CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_VERSIONSERIES, CASCADE_OP_FREE_VERSIONDESCRIPTION_TO_PUBLICOBJECT );
    }

    protected void cascadeDelete( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {
        super.cascadeDelete( opState, def );
        cascadeToSeriesAndPublicObject( opState, CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES, CASCADE_OP_DELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT );
    }

    protected void cascadeUndelete( OperationState opState, S_LibraryObjectDefinition def )
        throws IfsException {
        super.cascadeUndelete( opState, def );
        cascadeToSeriesAndPublicObject( opState, CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_VERSIONSERIES, CASCADE_OP_UNDELETE_VERSIONDESCRIPTION_TO_PUBLICOBJECT );
    }

    private void cascadeToSeriesAndPublicObject( OperationState opState, int seriesType, int publicObjectType )
        throws IfsException {
        S_VersionSeries vs = getVersionSeries();
        if ( vs != null ) {
            issueCascade( vs, opState, this, seriesType, null, null );
        }
        S_PublicObject po = getPublicObject();
        if ( po != null ) {
            issueCascade( po, opState, this, publicObjectType, null, null );
        }
    }

    /**
     *
     * Starts a new version series of this family from this version: its first
     * version description holds this version's public object unless the
     * definition names another. A branch relationship from this series to the
     * new one records the branch.
     *
     */
    public S_VersionDescription newBranchedVersionSeries( S_LibraryObjectDefinition vddef )
        throws IfsException {

        if ( vddef.getAttribute( "PUBLICOBJECT" ) == null
             && vddef.getSystemOption( "PublicObjectDef" ) == null ) {
            vddef.setAttribute( "PUBLICOBJECT", AttributeValue.newAttributeValue( getPublicObject() ) );
        }
        S_VersionDescription newvd = getFamily().newSecondaryVersionSeries( vddef );
        addBranchRelationship( getVersionSeries(), newvd.getVersionSeries(), newvd );
        return newvd;

    }

    /**
     *
     * Adds this version's public object as the next version of another series
     * of the family, recorded by a branch relationship from that series to
     * this one.
     *
     */
    public void integrateIntoVersionSeries( S_VersionSeries vs )
        throws IfsException {

        S_VersionDescription latest = vs.getLatestVersionDescription();
        S_LibraryObjectDefinition vddef = new S_LibraryObjectDefinition( getClassId() );
        vddef.setName( getName() );
        vddef.setSystemSetAttribute( "VERSIONSERIES", AttributeValue.newAttributeValue( vs ) );
        vddef.setSystemSetAttribute( "FAMILY", vs.getAttributeByUpperCaseName( "FAMILY" ) );
        vddef.setSystemSetAttribute( "VERSIONNUMBER", AttributeValue.newAttributeValue( latest.getSortSequence() + 1L ) );
        vddef.setAttribute( "PUBLICOBJECT", AttributeValue.newAttributeValue( getPublicObject() ) );
        S_VersionDescription newvd = (S_VersionDescription) m_Session.newPublicObject( vddef );
        vs.setLatestVersionDescription( newvd );
        addBranchRelationship( vs, getVersionSeries(), newvd );

    }

    private void addBranchRelationship( S_VersionSeries parent, S_VersionSeries child, S_VersionDescription target )
        throws IfsException {
        S_LibraryObjectDefinition rdef = new S_LibraryObjectDefinition(
            m_Session.findClassData( "BRANCHRELATIONSHIP" ).getId() );
        rdef.setAttribute( "SOURCEVERSIONDESCRIPTION", AttributeValue.newAttributeValue( this ) );
        rdef.setAttribute( "TARGETVERSIONDESCRIPTION", AttributeValue.newAttributeValue( target ) );
        parent.addRelationship( child, rdef );
    }

    /**
     *
     * Returns the version descriptions of the datas, or null for none.
     *
     */
    protected static S_VersionDescription[] vectorToSVersionDescriptionArray( S_LibrarySession sess, Vector vector )
        throws IfsException {
        int size = ( vector == null ) ? 0 : vector.size();
        S_VersionDescription[] objs = null;
        if ( size > 0 ) {
            objs = new S_VersionDescription[size];
            int i = 0;
            for ( Enumeration e = vector.elements(); e.hasMoreElements(); i++ ) {
                objs[i] = (S_VersionDescription) sess.getLibraryObject( (S_LibraryObjectData) e.nextElement() );
            }
        }
        return objs;
    }
}
