/*
 * Checks that a property bundle's value domain is well formed, and tests attribute values against
 * it. The bundle holds two settings: the integer DOMAINTYPE attribute, which selects a list, a
 * range or a one-sided bound, and the VALUEDOMAIN property, an array of allowed values or bounds.
 * After each insert and update, the overridden post hooks call validate. Validate throws
 * IfsException with a numeric code when the data type, domain type, bound count, null entries or
 * bound order are not acceptable. isAttributeValueInValueDomainPropertyBundle reads the same two
 * settings and reports whether a candidate value's elements lie inside the domain, dispatching
 * first on the domain's data type and then on its domain type.
 */
package oracle.ifs.server;

import java.util.Date;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ValueDomain;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Server-side portion of the ValueDomain Property Bundle.
 */
public class S_ValueDomainPropertyBundle extends S_TiePropertyBundle {
    /**
     * Wraps existing library object data; all construction work is left to the superclass.
     */
    protected S_ValueDomainPropertyBundle(S_LibrarySession ssession, S_LibraryObjectData data) throws IfsException {
        super(ssession, data);
    }

    /**
     * Variant taking a class id instead of object data, also passed unchanged to the superclass.
     */
    protected S_ValueDomainPropertyBundle(S_LibrarySession ssession, Long classId) throws IfsException
    {
        super(ssession, classId);
    }

    /**
     * Validates the value domain after insert.
     */
    protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
    {
        // The inherited post-insert work runs first. Validate then reads DOMAINTYPE and
        // VALUEDOMAIN and throws IfsException if they do not form an acceptable domain, so that
        // exception reaches the caller of the insert.
        super.extendedPostInsert(opState, sdef);
        validate();
    }


    /**
     * Validates the value domain after update.
     */
    protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException {
        // Same order as after insert: inherited update work, then validate, so an update that
        // leaves the domain malformed ends with the IfsException from validate.
        super.extendedPostUpdate(opState, sdef);
        validate();
    }

    /**
     * Returns the property value named "VALUEDOMAIN".
     */
    public final AttributeValue getPropertyValue() throws IfsException {
        // Shortcut for the inherited name-based lookup with the name fixed to VALUEDOMAIN; the
        // membership test reads its domain array through this method.
        AttributeValue av = getPropertyValue("VALUEDOMAIN");
        return av;
    }

    /**
     * Returns true if the value(s) in the given AttributeValue fall within
     * the domain described by this property bundle, false otherwise.
     * Domain type 0 lists the allowed values; 1 and 4 are inclusive and
     * exclusive ranges, 2 and 5 inclusive and exclusive lower bounds,
     * 3 and 6 inclusive and exclusive upper bounds.
     */
    public final boolean isAttributeValueInValueDomainPropertyBundle(AttributeValue av) throws IfsException {
        
        // Get the domain and data type
        AttributeValue avDomaintype = getAttributeByUpperCaseName("DOMAINTYPE");
        // The domain type is read as an int and selects the inner switch below. A value outside 0
        // to 6 matches no case, so the result stays true.
        int domaintype = avDomaintype.getInteger(m_Session);
        AttributeValue avValues = getPropertyValue();
        // The data type of the stored domain array, not of the argument av, drives the outer
        // switch; av is then read with the getter that matches that type.
        int datatype = avValues.getDataType();

        // Prepare the source value array.
        Object[] values = null;
        // Object-typed domains are read as Long arrays, and everything else through getObject cast
        // to Object[]. The casts further down, such as (Date[]) or (Integer[]), need the array
        // returned here to have exactly that element type.
        if ( Attribute.attributeDataTypeIsObjectType(datatype) )
             values = avValues.getLongObjectArray(m_Session);
        else values = (Object[])avValues.getObject(m_Session);

        // The result starts true and is only ever set to false. So a null or null-valued av, an
        // empty test array, an unlisted data type, or a domain type with no matching case all
        // yield true.
        boolean b = true;

        if (av != null && !av.isNullValue()) {
            switch (datatype) {
                case 15: {
                        Date[] testValues = av.getDateArray(m_Session);
                        // A null array from the getter is treated as empty, giving count 0 and a
                        // true result for this branch.
                        int count = (testValues == null) ? 0 : testValues.length;
                        switch (domaintype) {
                            case 0:
                                // List membership: each test value is compared with equals against
                                // every allowed value. b2 records a hit, and ANDing it into b lets
                                // a single miss make the whole result false. A null test value
                                // never equals a stored value, so it fails here, whereas the range
                                // cases below skip nulls.
                                for (int i=0; i<count; i++) {
                                    boolean b2 = false;
                                    for (int j=0; j<values.length; j++) {
                                        // Date.equals compares millisecond times, so a test date
                                        // must match an allowed date to the millisecond.
                                        if ( values[j].equals(testValues[i]) ) {
                                            b2 = true;
                                            break;
                                        }
                                    }
                                    b = b && b2;
                                }
                                break;
                            case 1: {
                                    // Both bounds are compared as millisecond times. The domain
                                    // array must hold the minimum at index 0 and the maximum at
                                    // index 1, which validate enforces. Example: bounds at 1000
                                    // and 5000 ms accept 1000 and 5000 themselves but reject 5001.
                                    long min = ((Date[])values)[0].getTime();
                                    long max = ((Date[])values)[1].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        // Null entries in the test array are skipped, so they
                                        // never make a range or bound check fail.
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv < min || tv > max) {
                                                b = false; 
                                                // The first value outside the range decides the
                                                // result, so the loop stops here.
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2: {
                                    // The one-sided types store a single bound, always at index 0,
                                    // whether it is a lower or an upper limit.
                                    long min = ((Date[])values)[0].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv < min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                    // Index 0 holds the upper limit here; a date equal to it still
                                    // passes.
                                    long max = ((Date[])values)[0].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4: {
                                    // Exclusive range: a value equal to either bound fails.
                                    // Example: bounds 1000 and 5000 ms reject 1000 and 5000 but
                                    // accept 1001.
                                    long min = ((Date[])values)[0].getTime();
                                    long max = ((Date[])values)[1].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv <= min || tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 5: {
                                    // Exclusive lower bound: the test time must be strictly
                                    // greater than the stored time.
                                    long min = ((Date[])values)[0].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv <= min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 6: {
                                    // Exclusive upper bound: the test time must be strictly less
                                    // than the stored time.
                                    long max = ((Date[])values)[0].getTime();
                                    
                                    for (int i=0; i<count; i++) {
                                        Date testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.getTime();
                                            if (tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // Data type 16 is read as strings and supports only list membership. Any other
                // domain type leaves b true; validate refuses those combinations for this type.
                case 16: {
                        String[] testValues = av.getStringArray(m_Session);
                        int count = (testValues == null) ? 0 : testValues.length;
                        if ( domaintype == 0 ) {
                            for (int i=0; i<count; i++) {
                                boolean b2 = false;
                                for (int j=0; j<values.length; j++) {
                                    // String.equals is case-sensitive, so "abc" does not match an
                                    // allowed "ABC".
                                    if ( values[j].equals(testValues[i]) ) {
                                        b2 = true;
                                        break;
                                    }
                                }
                                b = b && b2;
                            }
                        }
                    }
                    break;
                case 17: {
                        // Data type 17 is read as Double objects. Its switch has no case 0, in
                        // line with validate, which refuses a list domain for this type.
                        Double[] testValues = av.getDoubleObjectArray(m_Session);
                        int count = (testValues == null) ? 0 : testValues.length;
                        switch (domaintype) {
                            case 1: {
                                    // Unboxing the stored bounds would throw NullPointerException
                                    // on a null entry, which validate rules out for the stored
                                    // array. Example: bounds 0.5 and 2.5 accept 2.5 but reject
                                    // 2.51.
                                    double min = ((Double[])values)[0];
                                    double max = ((Double[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv < min || tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2: {
                                    // Inclusive lower bound: with a stored 0.5, the value 0.5
                                    // passes and 0.49 fails.
                                    double min = ((Double[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv < min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                    // Inclusive upper bound: with a stored 2.5, the value 2.5
                                    // passes and 2.51 fails.
                                    double max = ((Double[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4: {
                                    // Same two bounds as the inclusive range, but here both
                                    // endpoints themselves are rejected.
                                    double min = ((Double[])values)[0];
                                    double max = ((Double[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv <= min || tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 5: {
                                    double min = ((Double[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv <= min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 6: {
                                    double max = ((Double[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Double testValue = testValues[i];
                                        if (testValue != null) {
                                            double tv = testValue.doubleValue();
                                            if (tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case 18: {
                        // Data type 18 is read as Integer objects and supports every domain type
                        // from 0 to 6.
                        Integer[] testValues = av.getIntegerObjectArray(m_Session);
                        int count = (testValues == null) ? 0 : testValues.length;
                        switch (domaintype) {
                            case 0:
                                for (int i=0; i<count; i++) {
                                    boolean b2 = false;
                                    for (int j=0; j<values.length; j++) {
                                        // Integer.equals matches only another Integer of the same
                                        // value, so membership depends on the domain array holding
                                        // Integer elements as well.
                                        if ( values[j].equals(testValues[i]) ) {
                                            b2 = true;
                                            break;
                                        }
                                    }
                                    b = b && b2;
                                }
                                break;
                            case 1: {
                                    // Example: bounds 1 and 10 accept 1 and 10 and reject 0 and
                                    // 11. Under type 4 with the same bounds, only 2 to 9 pass.
                                    int min = ((Integer[])values)[0];
                                    int max = ((Integer[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            if (tv < min || tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2: {
                                    int min = ((Integer[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            if (tv < min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                    int max = ((Integer[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            if (tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4: {
                                    int min = ((Integer[])values)[0];
                                    int max = ((Integer[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            if (tv <= min || tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 5: {
                                    int min = ((Integer[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            // With a stored bound of 5, type 5 rejects 5 and
                                            // accepts 6, whereas type 2 accepts both.
                                            if (tv <= min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 6: {
                                    int max = ((Integer[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Integer testValue = testValues[i];
                                        if (testValue != null) {
                                            int tv = testValue.intValue();
                                            if (tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // Data types 21, 23, 24 and 25 share one branch: the test values are read as Long
                // arrays, and only list membership is tested. Validate refuses any other domain
                // type for these data types.
                case 21:
                case 23:
                case 24:
                case 25: {
                        Long[] testValues = av.getLongObjectArray(m_Session);
                        int count = (testValues == null) ? 0 : testValues.length;
                        if ( domaintype == 0 ) {
                            for (int i=0; i<count; i++) {
                                boolean b2 = false;
                                for (int j=0; j<values.length; j++) {
                                    // Long.equals matches only another Long with the same value,
                                    // so an allowed value held under a different boxed type would
                                    // never match.
                                    if ( values[j].equals(testValues[i]) ) {
                                        b2 = true;
                                        break;
                                    }
                                }
                                b = b && b2;
                            }
                        }
                    }
                    break;
                // Data type 22 is also read as Long objects but, unlike the branch above, supports
                // ranges and one-sided bounds too.
                case 22: {
                        Long[] testValues = av.getLongObjectArray(m_Session);
                        int count = (testValues == null) ? 0 : testValues.length;
                        switch (domaintype) {
                            case 0:
                                for (int i=0; i<count; i++) {
                                    boolean b2 = false;
                                    for (int j=0; j<values.length; j++) {
                                        if ( values[j].equals(testValues[i]) ) {
                                            b2 = true;
                                            break;
                                        }
                                    }
                                    b = b && b2;
                                }
                                break;
                            case 1: {
                                    // Bounds unbox to long and are compared with the test values
                                    // as longs. Example: bounds 100 and 200 accept 100 and 200 but
                                    // reject 201.
                                    long min = ((Long[])values)[0];
                                    long max = ((Long[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv < min || tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2: {
                                    long min = ((Long[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv < min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3: {
                                    long max = ((Long[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv > max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4: {
                                    long min = ((Long[])values)[0];
                                    long max = ((Long[])values)[1];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv <= min || tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 5: {
                                    long min = ((Long[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv <= min) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                            case 6: {
                                    long max = ((Long[])values)[0];
                                    
                                    for (int i=0; i<count; i++) {
                                        Long testValue = testValues[i];
                                        if (testValue != null) {
                                            long tv = testValue.longValue();
                                            if (tv >= max) {
                                                b = false; 
                                                break; 
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
                default:
                    // Any other data type is not checked at all and is reported as inside the
                    // domain.
                    break;
            }
        }

        // True means that no check failed, which includes every case where no check applied.
        return b;
    }

    /**
     * Checks that the stored DOMAINTYPE and VALUEDOMAIN form a usable domain and throws
     * IfsException on the first problem found; it returns nothing and changes no state. The checks
     * run in this order: data types that refuse any domain, forbidden pairs of data type and
     * domain type, bound counts, null entries, and finally bound order for two-sided ranges.
     */
    private void validate() throws IfsException {
        AttributeValue avDomaintype = getAttributeByUpperCaseName("DOMAINTYPE");
        int domainType        = avDomaintype.getInteger(m_Session);
        AttributeValue avValues = getPropertyValue("VALUEDOMAIN");
        // Unlike the membership test, this always reads the domain through getObject cast to
        // Object[], whatever its data type; a null result counts as an empty array below.
        Object[] values = (Object[])avValues.getObject(m_Session);
        int dataType    = avValues.getDataType();
        
        // Data types that cannot carry a value domain
        if (dataType == 4  || 
            dataType == 8  || 
            dataType == 3  ||
            dataType == 5  ||
            dataType == 2  ||
            dataType == 1  ||
            dataType == 9  ||
            dataType == 10 ||
            dataType == 11 ||
            dataType == 7  ||
            dataType == 19) {
            // Code 31401 passes two message arguments: the data type label, and the domain type's
            // resource bundle key wrapped in braces. The forbidden pairs below use the same code
            // and arguments.
            throw new IfsException(31401, 
                                   new Object[] { Attribute.toDataTypeLabel(dataType), 
                                                  "{" + ValueDomain.valueDomainTypeResourceBundleKey(domainType) + "}" }, 
                                   this);
        } else if ((dataType == 17 && domainType == 0) || 
                   ((dataType == 16 || 
                     dataType == 23 || 
                     dataType == 24 || 
                     dataType == 25 || 
                     dataType == 21) && 
                    domainType != 0))  {
            // A list domain is refused for data type 17, and data types 16, 21, 23, 24 and 25
            // accept only a list. So a range on data type 16, for example, ends here.
            throw new IfsException(31401, 
                                   new Object[] { Attribute.toDataTypeLabel(dataType), 
                                                  "{" + ValueDomain.valueDomainTypeResourceBundleKey(domainType) + "}" }, 
                                   this);
        } else {
            int count = (values == null) ? 0 : values.length;
            // A list must hold at least one allowed value. Codes 31402 to 31405 each report the
            // actual count found as their argument.
            if (domainType == 0 && count == 0) {
                throw new IfsException(31402, new Object[] { new Integer(count) }, this);
            } else if ((domainType == 1 || domainType == 4) && count != 2) {
                // Two-sided ranges need exactly two entries, minimum then maximum. Example: three
                // entries for domain type 1 give code 31403 with count 3.
                throw new IfsException(31403, new Object[] { new Integer(count) }, this);
            } else if ((domainType == 2 || domainType == 5) && count != 1) {
                // One-sided bounds need exactly one entry; lower bounds report a wrong count as
                // 31404 and upper bounds as 31405.
                throw new IfsException(31404, new Object[] { new Integer(count) }, this);
            } else if ((domainType == 3 || domainType == 6) && count != 1) {
                throw new IfsException(31405, new Object[] { new Integer(count) }, this);
            } else {
                // Reached when the count fits the domain type, or when the domain type is outside
                // 0 to 6 and so has no count rule. Any null entry then fails with its index in
                // code 31406, so the bound reads below never meet a null.
                for (int i=0; i<count; i++) {
                    if (values[i] == null) {
                        throw new IfsException(31406, new Object[] { new Integer(i) }, this);
                    }
                }
            }

            // Check that ranges are properly sequenced
            
            if (domainType == 1 || domainType == 4) {
                // Only two-sided ranges are ordered. b becomes true when the minimum exceeds the
                // maximum; data types other than 18, 22, 17 and 15 are not checked.
                boolean b = false;
                if (dataType == 18) { 
                    int min = ((Integer)values[0]).intValue();
                    int max = ((Integer)values[1]).intValue();
                    // Equal bounds pass. Example: 5 and 3 fail with 31407, while 5 and 5 pass,
                    // which under domain type 4 leaves a range that no non-null value can satisfy.
                    b = (min > max); 
                } else if (dataType == 22) { 
                    long min = ((Long)values[0]).longValue();
                    long max = ((Long)values[1]).longValue();
                    b = (min > max); 
                } else if (dataType == 17) {
                    double min = ((Double)values[0]).doubleValue();
                    double max = ((Double)values[1]).doubleValue();
                    b = (min > max); 
                } else if (dataType == 15) {
                    // Date.after orders dates the same way, so equal dates also pass.
                    Date min = (Date)values[0];
                    Date max = (Date)values[1];
                    b = min.after(max); 
                }

                if (b) {
                    // Unlike the other codes, 31407 is raised without message arguments.
                    throw new IfsException(31407, this);
                }
            }
        }
    }
}
