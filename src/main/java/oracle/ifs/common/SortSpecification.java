/*
 * Keeps an ordered list of sort qualifiers, each an attribute with an ascending flag. It resolves
 * them against a library session and builds a cached SQL " order by" clause from each qualifier's
 * alias, column name and optional SQL function. getOrderByClause builds the clause on first use
 * and calls resolve before reading column names. Every mutator clears the cached clause, so the
 * next call rebuilds it. Static quicksort helpers also sort Long arrays and library objects by id,
 * ascending, in place.
 */
package oracle.ifs.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public final
class SortSpecification implements Cloneable, Serializable
{
private static final long 			serialVersionUID = 990900000000L;

/**
 * Holds SortQualifier elements in insertion order; that order fixes the order of the clause terms
 * and of every array the getters return.
 */
protected 	Vector					m_SortSpecs		= new Vector(3);
protected 	String					m_DefaultClass;
/**
 * Read only while building the clause, for qualifiers that have no class alias of their own.
 */
protected 	String					m_DefaultAlias	= null;
/**
 * Null means the clause is not built yet; with no qualifiers the built clause is the empty string,
 * which stays cached.
 */
protected 	String					m_OrderByClause;
/**
 * Set only after every qualifier has resolved without an exception.
 */
protected	boolean					m_Resolved;


public SortSpecification() throws IfsException
{
m_DefaultClass				= null;
m_OrderByClause				= null;
m_Resolved					= false;
}

public SortSpecification(String[] sortAttributes, boolean[] sortOrders) throws IfsException
{
this();
addSortQualifiers(sortAttributes, sortOrders);
}

public void addSortQualifiers(String[] sortAttributes, boolean[] sortOrders) throws IfsException
{
int					i, alength, olength;
SortQualifier		sortqual;

alength 		= (sortAttributes 	== null) ? 0 : sortAttributes.length;
olength 		= (sortOrders 		== null) ? 0 : sortOrders.length;

// Null arrays count as length 0, so two nulls add nothing and one null with a non-empty partner
// throws before anything is added.
if (alength != olength) {
	throw new IfsException(22004);
	}

// If a SortQualifier constructor throws partway through, the qualifiers built before it stay in
// the list.
for (i = 0; i < alength; i++) {
	sortqual = new SortQualifier(sortAttributes[i], sortOrders[i]);
	addSortQualifier(sortqual);
	}

}

public void addSortQualifier(String sortAttribute, boolean sortOrder) throws IfsException
{
SortQualifier	sortqual;

sortqual = new SortQualifier(sortAttribute, sortOrder);
addSortQualifier(sortqual);
}

public void addSortQualifier(String sortAttribute, boolean sortOrder, String classname, String alias) throws IfsException
{
SortQualifier	sortqual;

sortqual = new SortQualifier(sortAttribute, sortOrder, classname, alias, null);
addSortQualifier(sortqual);
}

public void addSortQualifier(SortQualifier sortqual) throws IfsException
{
m_SortSpecs.addElement(sortqual);
// Only the new qualifier, the resolved flag and the cached clause are cleared; qualifiers already
// in the list keep their resolution.
sortqual.unresolve();
m_Resolved = false;
unresolveOrderByClause();
}

public void setDefaultClass(String defClass) throws IfsException
{
m_DefaultClass = defClass;
// Each qualifier is resolved with this object passed in, so a new default class clears every
// qualifier's resolution as well as the clause.
unresolve();
}

public String getDefaultClass() throws IfsException
{
return(m_DefaultClass);
}

public void setDefaultAlias(String defAlias) throws IfsException
{
m_DefaultAlias = defAlias;
// The default alias only affects clause text, so resolution is kept and just the cached clause is
// dropped.
unresolveOrderByClause();
}

public String getDefaultAlias() throws IfsException
{
return(m_DefaultAlias);
}

public String[] getSortAttributes() throws IfsException
{
int					i, size;
SortQualifier		sortqual;
Enumeration			e;
String[]			attrs;

size = m_SortSpecs.size();
attrs = new String [size];

for (i = 0, e = m_SortSpecs.elements(); e.hasMoreElements(); i++) {
	sortqual = (SortQualifier)e.nextElement();
	attrs[i] = sortqual.getAttributeName();
	}

return(attrs);
}

public SortQualifier[] getSortQualifiers() throws IfsException
{
int					size;
SortQualifier[]		quals;

size = m_SortSpecs.size();
quals = new SortQualifier [size];
// Returns a new array that holds the same qualifier objects as the list.
m_SortSpecs.copyInto(quals);
return(quals);
}

public boolean[] getSortOrders() throws IfsException
{
int					i, size;
SortQualifier		sortqual;
Enumeration			e;
boolean[]			bools;

size  = m_SortSpecs.size();
bools = new boolean [size];

for (i = 0, e = m_SortSpecs.elements(); e.hasMoreElements(); i++) {
	sortqual = (SortQualifier)e.nextElement();
	bools[i] = sortqual.getSortOrder();
	}

return(bools);
}

public String getOrderByClause(LibrarySessionInterface sess) throws IfsException
{
if (m_OrderByClause == null) {
	resolveOrderByClause(sess);
	}
return(m_OrderByClause);
}

public void resolve(LibrarySessionInterface sess) throws IfsException
{
// resolveNow checks the flag again under its lock, so callers that race past this test still
// resolve only once.
if (m_Resolved == false) {
	resolveNow(sess);
	}
}

private synchronized void resolveNow(LibrarySessionInterface sess) throws IfsException
{
if (m_Resolved == false) {
	try {
		Enumeration			e;
		SortQualifier		sortqual;

		for (e = m_SortSpecs.elements(); e.hasMoreElements();) {
			sortqual = (SortQualifier)e.nextElement();
			sortqual.resolve(sess, this);
			}

		m_Resolved = true;

		} catch (Exception e) {
			// m_Resolved stays false here, so the next call resolves every qualifier again,
			// including those that had already succeeded.
			throw new IfsException(22001, e, sess);
		}
	}
}

private synchronized void resolveOrderByClause(LibrarySessionInterface sess) throws IfsException
{
if (m_OrderByClause == null) {
	// Resolution must come first, because getColumnName is read below.
	resolve(sess);

	int					size;
	Enumeration			e;
	boolean				order;
	SortQualifier		sortqual;
	String				alias, columnname, prefix, functionPrefix, functionSuffix, aliasPrefix;
	String				prefix1 = " order by ";
	String				prefix2 = ", ";
	String 				sqlFunction;

	// The first term gets " order by " and later terms get ", ". Example: NAME ascending with no
	// alias and default alias d, then ID descending with alias a and function UPPER, gives " order
	// by d.NAME asc, UPPER(a.ID) desc".
	m_OrderByClause = "";
	prefix = prefix1;
	size = m_SortSpecs.size();

	for (e = m_SortSpecs.elements(); e.hasMoreElements();) {
		sortqual		= (SortQualifier)e.nextElement();
		order        	= sortqual.getSortOrder();
		alias	   		= sortqual.getClassAlias();
		columnname 		= sortqual.getColumnName();
		sqlFunction 	= sortqual.getSqlFunction();

		// A qualifier's own alias wins; if it and the default are both null, the column is written
		// without a qualifier.
		if (alias == null) {
			alias = m_DefaultAlias;
			}

		functionPrefix  = (sqlFunction == null) ? "" : (sqlFunction + "(");
		functionSuffix  = (sqlFunction == null) ? "" : ")";
		aliasPrefix 	= (alias == null)       ? "" : (alias + ".");

		m_OrderByClause += prefix + functionPrefix + aliasPrefix + columnname + functionSuffix + getDirectionString(order);
		prefix = prefix2;
		}
	}
}

private void unresolve()
{
Enumeration			e;
SortQualifier		sortqual;

m_OrderByClause = null;

for (e = m_SortSpecs.elements(); e.hasMoreElements();) {
	sortqual = (SortQualifier)e.nextElement();
	sortqual.unresolve();
	}

m_Resolved = false;
}

private void unresolveOrderByClause()
{
m_OrderByClause = null;
}

private String getDirectionString(boolean order)
{
// The leading space separates the direction from the column or closing parenthesis.
return((order == true) ? " asc" : " desc");
}

static public void sortByLongvalue(Long[] sort)
{
int	length;

// A null array or one of length 0 or 1 is returned untouched; otherwise the sort is ascending and
// in place.
length 		= (sort == null) ? 0 : sort.length;

if (length <= 1) {
	return;
	}

quickSort(sort, 0, length-1);
}

static public void sortById(LibraryObjectInterface[] sort) throws IfsException
{
int	length;

// Sorts by getId ascending, in place; getId may throw IfsException, which propagates.
length 		= (sort == null) ? 0 : sort.length;

if (length <= 1) {
	return;
	}

quickSort(sort, 0, length-1);
}

/**
 * Partitions around the middle element's id value. Both scans stop at equal ids, which are
 * swapped, and the bounds checks keep them inside low0..high0. Example with ids [3,1,2]: mid=1
 * swaps 0 and 1 to [1,3,2], then the range 1..2 with mid=3 swaps to [1,2,3].
 */
static private void quickSort(LibraryObjectInterface[] array, int low0, int high0) throws IfsException 
{
int			left, right;
long		mid;
left     	= low0;
right     	= high0;

if (high0 > low0) {
	mid = array[(low0 + high0) / 2].getId();

	while (left <= right) {
		while((left < high0) && (array[left].getId() < mid)) {
			++left;
			}
		while((right > low0) && (array[right].getId() > mid)) {
			--right;
			}
		if (left <= right) {
			swap(array, left, right);
			++left;
			--right;
			}
		}

	if (low0 < right) { 
		quickSort(array, low0, right);
		}
	if (left < high0) {
		quickSort(array, left, high0);
		}
	}
}

/**
 * Same partition as the object overload, using longValue; every element must be non-null or
 * longValue throws.
 */
static private void quickSort(Long[] array, int low0, int high0) 
{
int			left, right;
long		mid;
left     	= low0;
right     	= high0;

if (high0 > low0) {
	mid = array[(low0 + high0) / 2].longValue();

	while (left <= right) {
		while((left < high0) && (array[left].longValue() < mid)) {
			++left;
			}
		while((right > low0) && (array[right].longValue() > mid)) {
			--right;
			}
		if (left <= right) {
			swap(array, left, right);
			++left;
			--right;
			}
		}

	if (low0 < right) { 
		quickSort(array, low0, right);
		}
	if (left < high0) {
		quickSort(array, left, high0);
		}
	}
}

/**
 * Serves both overloads, since Long[] and LibraryObjectInterface[] are both Object arrays.
 */
static private void swap(Object[] array, int i, int j)
{
Object temp;

temp    = array[i];
array[i]    = array[j];
array[j]    = temp;
}

}
