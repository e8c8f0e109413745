package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class S_VersionSeriesSelector extends S_PublicObjectSelector {

    //
    // CONSTRUCTORS
    //

    protected S_VersionSeriesSelector( S_LibrarySession session )
    {
        super( session );
    }

    protected S_VersionSeriesSelector( S_LibrarySession session, Long classId )
        throws IfsException
    {
        super( session, classId );
    }

    //
    // UTILITY FUNCTIONS
    //

    /**
     *
     * Return a vector of all the version series for a given family.
     *
     */
    protected Vector selectAllVersionSeries( Long familyid )
        throws IfsException {

        // we want all version series for this family
        // sorted by when they were created
        SortSpecification sort = new SortSpecification();
        // Sorting on CREATEDATE returns the family's series in creation order.
        sort.addSortQualifier( "CREATEDATE", true );
        // The default class lets the unqualified CREATEDATE attribute resolve against this
        // selector's class.
        sort.setDefaultClass( getClassName() );

        // now select them
        Vector v = selectObjectsByMasterId( familyid, "FAMILY", sort );
        // The series are matched on their FAMILY attribute against the given family id.
        return v;

    }

}
