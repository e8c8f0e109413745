/*
 * Stores one typed value per object, keeping it in one of twenty typed attribute columns and
 * recording its type code in DATATYPE. On insert and update, validateDefinition takes the single
 * "PropertyValue" system option, writes its type code into DATATYPE, puts the value in the
 * matching column and sets every other column to a typed null. On read, getPropertyValue resolves
 * lazily: resolveNow reads DATATYPE, picks the matching column inside a read-only transaction and
 * caches it in m_Value until handleEvent clears m_Resolved. deriveDefinition goes the other way,
 * exposing the value as "PropertyValue" and dropping the raw columns and BUNDLE.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

public class S_Property
	extends S_TieSystemObject
{
	/**
	 * Holds the column picked by resolveNow; it is only meaningful while m_Resolved is true.
	 */
	protected		AttributeValue			m_Value = null;

	/**
	 * Set only after resolveNow succeeds, and cleared by handleEvent so the next read goes back to
	 * the stored columns.
	 */
	protected		boolean					m_Resolved = false;

	protected S_Property(S_LibrarySession ssession,S_LibraryObjectData data)
		throws IfsException
	{
		super(ssession,data);
	}
	
	protected S_Property(S_LibrarySession ssession,Long classId)
		throws IfsException
	{
		super(ssession,classId);
	}
	
	protected void deriveDefinition(S_LibraryObjectDefinition def)
		throws IfsException
	{
		super.deriveDefinition(def);
		
		// This may run resolveNow, and so open its read-only transaction, if the value is not
		// cached yet.
		AttributeValue av = getPropertyValue();
		def.setSystemOption("PropertyValue",av);
		
		// The typed columns and BUNDLE are removed so that the derived definition carries the
		// value only through the "PropertyValue" option, the same form validateDefinition accepts
		// on insert and update.
		def.removeAttribute("DATATYPE");
		def.removeAttribute("INTEGERVALUE");
		def.removeAttribute("LONGVALUE");
		def.removeAttribute("DOUBLEVALUE");
		def.removeAttribute("BOOLEANVALUE");
		def.removeAttribute("STRINGVALUE");
		def.removeAttribute("DATEVALUE");
		def.removeAttribute("SCHEMAOBJECTVALUE");
		def.removeAttribute("SYSTEMOBJECTVALUE");
		def.removeAttribute("PUBLICOBJECTVALUE");
		def.removeAttribute("DIRECTORYOBJECTVALUE");
		def.removeAttribute("INTEGERVALUES");
		def.removeAttribute("LONGVALUES");
		def.removeAttribute("DOUBLEVALUES");
		def.removeAttribute("BOOLEANVALUES");
		def.removeAttribute("STRINGVALUES");
		def.removeAttribute("DATEVALUES");
		def.removeAttribute("SCHEMAOBJECTVALUES");
		def.removeAttribute("SYSTEMOBJECTVALUES");
		def.removeAttribute("PUBLICOBJECTVALUES");
		def.removeAttribute("DIRECTORYOBJECTVALUES");
		def.removeAttribute("BUNDLE");
	}
	
	public final AttributeValue getPropertyValue()
		throws IfsException
	{
		// For a DATATYPE code with no matching column, the result is the empty value made in
		// resolveNow's default branch, not null.
		resolve();
		return(m_Value);
	}
	
	protected void extendedPreInsert(OperationState opState,S_LibraryObjectDefinition sdef)
		throws IfsException
	{
		super.extendedPreInsert(opState,sdef);
		// Runs after the superclass step, so whatever column values the definition arrived with
		// are replaced by the ones derived from "PropertyValue".
		validateDefinition(sdef);
	}
	
	protected void extendedPreUpdate(OperationState opState,S_LibraryObjectDefinition sdef)
		throws IfsException
	{
		super.extendedPreUpdate(opState,sdef);
		validateDefinition(sdef);
	}
	
	public void handleEvent(IfsEvent event)
		throws IfsException
	{
		super.handleEvent(event);
		// Resetting after the superclass has handled the event makes the next getPropertyValue
		// re-read the columns.
		m_Resolved = false;
	}
	
	// =========================================================================
	//
	// Resolving the Property Setting
	// 
	// =========================================================================

	private final void resolve()
		throws IfsException
	{
		// If resolveNow throws, the flag stays false and the next call tries again.
		if ( ! m_Resolved ) {
			resolveNow();
			m_Resolved = true;
		}
	}

	private final void resolveNow()
		throws IfsException
	{
		// The transaction is completed on success; an IfsException aborts it and is rethrown,
		// leaving m_Resolved false.
		Transaction transaction = m_Session.beginReadonlyTransaction();
		try {
			AttributeValue av = getAttributeByUpperCaseName("DATATYPE");
			// Each array code is its single code plus 14, for example 2 gives STRINGVALUE and 16
			// gives STRINGVALUES. Codes 6, 12, 13, 14 and 20 have no column and fall to the
			// default branch.
			int datatype = av.getInteger(m_Session);
			switch ( datatype ) {
				case 1:
					m_Value = getAttributeByUpperCaseName("DATEVALUE");
					break;
				case 2:
					m_Value = getAttributeByUpperCaseName("STRINGVALUE");
					break;
				case 3:
					m_Value = getAttributeByUpperCaseName("DOUBLEVALUE");
					break;
				case 4:
					m_Value = getAttributeByUpperCaseName("INTEGERVALUE");
					break;
				case 5:
					m_Value = getAttributeByUpperCaseName("BOOLEANVALUE");
					break;
				case 7:
					m_Value = getAttributeByUpperCaseName("DIRECTORYOBJECTVALUE");
					break;
				case 8:
					m_Value = getAttributeByUpperCaseName("LONGVALUE");
					break;
				case 9:
					m_Value = getAttributeByUpperCaseName("SCHEMAOBJECTVALUE");
					break;
				case 10:
					m_Value = getAttributeByUpperCaseName("SYSTEMOBJECTVALUE");
					break;
				case 11:
					m_Value = getAttributeByUpperCaseName("PUBLICOBJECTVALUE");
					break;
				case 15:
					m_Value = getAttributeByUpperCaseName("DATEVALUES");
					break;
				case 16:
					m_Value = getAttributeByUpperCaseName("STRINGVALUES");
					break;
				case 17:
					m_Value = getAttributeByUpperCaseName("DOUBLEVALUES");
					break;
				case 18:
					m_Value = getAttributeByUpperCaseName("INTEGERVALUES");
					break;
				case 19:
					m_Value = getAttributeByUpperCaseName("BOOLEANVALUES");
					break;
				case 21:
					m_Value = getAttributeByUpperCaseName("DIRECTORYOBJECTVALUES");
					break;
				case 22:
					m_Value = getAttributeByUpperCaseName("LONGVALUES");
					break;
				case 23:
					m_Value = getAttributeByUpperCaseName("SCHEMAOBJECTVALUES");
					break;
				case 24:
					m_Value = getAttributeByUpperCaseName("SYSTEMOBJECTVALUES");
					break;
				case 25:
					m_Value = getAttributeByUpperCaseName("PUBLICOBJECTVALUES");
					break;
				default:
					// Unknown codes, including 0 written when no value was supplied, resolve to an
					// empty value rather than null.
					m_Value = AttributeValue.newAttributeValue();
			}
			m_Session.completeTransaction(transaction);
		}
		catch ( IfsException e ) {
			m_Session.abortTransaction(transaction,e);
			throw e;
		}
	}
	
	// =========================================================================
	//
	// Preprocessing of Properties
	// 
	// =========================================================================

	private void validateDefinition(S_LibraryObjectDefinition sdef)
		throws IfsException
	{
		// Without a "PropertyValue" option the type code is 0, which matches no case, so DATATYPE
		// becomes 0 and every column is null.
		AttributeValue av = (AttributeValue) sdef.getSystemOption("PropertyValue");
		int dataType = ( av == null ) ? 0 : av.getDataType();
		// The result of newAttributeValue(av), not the caller's object, is what gets stored in the
		// chosen column.
		av = AttributeValue.newAttributeValue(av);

		// Every column starts as a null of its own type, so at most one column holds the value and
		// any value left from an earlier update is overwritten below.
		AttributeValue avInteger = AttributeValue.newNullAttributeValue(4);
		AttributeValue avLong = AttributeValue.newNullAttributeValue(8);
		AttributeValue avDouble = AttributeValue.newNullAttributeValue(3);
		AttributeValue avBoolean = AttributeValue.newNullAttributeValue(5);
		AttributeValue avString = AttributeValue.newNullAttributeValue(2);
		AttributeValue avDate = AttributeValue.newNullAttributeValue(1);
		AttributeValue avSchemaObject = AttributeValue.newNullAttributeValue(9);
		AttributeValue avSystemObject = AttributeValue.newNullAttributeValue(10);
		AttributeValue avPublicObject = AttributeValue.newNullAttributeValue(11);
		AttributeValue avDirectoryObject = AttributeValue.newNullAttributeValue(7);
		AttributeValue avIntegerArray = AttributeValue.newNullAttributeValue(18);
		AttributeValue avLongArray = AttributeValue.newNullAttributeValue(22);
		AttributeValue avDoubleArray = AttributeValue.newNullAttributeValue(17);
		AttributeValue avBooleanArray = AttributeValue.newNullAttributeValue(19);
		AttributeValue avStringArray = AttributeValue.newNullAttributeValue(16);
		AttributeValue avDateArray = AttributeValue.newNullAttributeValue(15);
		AttributeValue avSchemaObjectArray = AttributeValue.newNullAttributeValue(23);
		AttributeValue avSystemObjectArray = AttributeValue.newNullAttributeValue(24);
		AttributeValue avPublicObjectArray = AttributeValue.newNullAttributeValue(25);
		AttributeValue avDirectoryObjectArray = AttributeValue.newNullAttributeValue(21);
		
		// Example: a value of type 2 goes to STRINGVALUE, the other nineteen columns get their
		// typed nulls, and DATATYPE is set to 2.
		switch ( dataType ) {
			case 4:
				avInteger = av;
				break;
			case 8:
				avLong = av;
				break;
			case 3:
				avDouble = av;
				break;
			case 5:
				avBoolean = av;
				break;
			case 2:
				avString = av;
				break;
			case 1:
				avDate = av;
				break;
			case 9:
				avSchemaObject = av;
				break;
			case 10:
				avSystemObject = av;
				break;
			case 11:
				avPublicObject = av;
				break;
			case 7:
				avDirectoryObject = av;
				break;
			case 18:
				avIntegerArray = av;
				break;
			case 22:
				avLongArray = av;
				break;
			case 17:
				avDoubleArray = av;
				break;
			case 19:
				avBooleanArray = av;
				break;
			case 16:
				avStringArray = av;
				break;
			case 15:
				avDateArray = av;
				break;
			case 23:
				avSchemaObjectArray = av;
				break;
			case 24:
				avSystemObjectArray = av;
				break;
			case 25:
				avPublicObjectArray = av;
				break;
			case 21:
				avDirectoryObjectArray = av;
				break;
			case 12:
				// Type 12 is rejected with error 31603 before any attribute is set, so the
				// definition is left as it came in.
				throw new IfsException(31603,this);
			default:
				// Other unlisted codes still reach the setAttribute calls: DATATYPE records the
				// code but no column gets the value, so resolveNow later returns an empty value.
				break;
		}
		
		// This is the code resolveNow switches on, so it must stay consistent with the column
		// chosen above.
		sdef.setAttribute("DATATYPE",AttributeValue.newAttributeValue(dataType));
		sdef.setAttribute("INTEGERVALUE",avInteger);
		sdef.setAttribute("LONGVALUE",avLong);
		sdef.setAttribute("DOUBLEVALUE",avDouble);
		sdef.setAttribute("BOOLEANVALUE",avBoolean);
		sdef.setAttribute("STRINGVALUE",avString);
		sdef.setAttribute("DATEVALUE",avDate);
		sdef.setAttribute("SCHEMAOBJECTVALUE",avSchemaObject);
		sdef.setAttribute("SYSTEMOBJECTVALUE",avSystemObject);
		sdef.setAttribute("PUBLICOBJECTVALUE",avPublicObject);
		sdef.setAttribute("DIRECTORYOBJECTVALUE",avDirectoryObject);
		sdef.setAttribute("INTEGERVALUES",avIntegerArray);
		sdef.setAttribute("LONGVALUES",avLongArray);
		sdef.setAttribute("DOUBLEVALUES",avDoubleArray);
		sdef.setAttribute("BOOLEANVALUES",avBooleanArray);
		sdef.setAttribute("STRINGVALUES",avStringArray);
		sdef.setAttribute("DATEVALUES",avDateArray);
		sdef.setAttribute("SCHEMAOBJECTVALUES",avSchemaObjectArray);
		sdef.setAttribute("SYSTEMOBJECTVALUES",avSystemObjectArray);
		sdef.setAttribute("PUBLICOBJECTVALUES",avPublicObjectArray);
		sdef.setAttribute("DIRECTORYOBJECTVALUES",avDirectoryObjectArray);
	}

}
