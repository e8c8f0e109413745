package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_SearchResultObjectData;

//////////////////////////////////////////////////////////////////////////
// Search Result Server Bean
//////////////////////////////////////////////////////////////////////////
public final class SearchResultObject
{
	////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	////////////////////////////////////////////////////////////////////////

	/**
	* The set of objects contained in the result. Usually this is one
	* object - can be more due to LEFT OUTER JOIN construct.
	*/
	protected Hashtable
			m_Objects;

	/**
	* The relevance scores for the result.
	*/
	protected Hashtable
			m_Scores;

	protected String
			m_DefaultResultClass;

	////////////////////////////////////////////////////////////////////////
	// INITIALIZER
	////////////////////////////////////////////////////////////////////////

	public
	SearchResultObject (LibrarySession sess, S_SearchResultObjectData sData)
	throws IfsException
	{

		// A result without data is rejected before any field is set.
		if (sData == null)
		{
			throw new IfsException(9999, new Object[] { "{IFS-9999-0-08}" }, sess);
		}

		// put the objects into a hashtable keyed by classname
		Hashtable datas = sData.getLibraryObjectDatas();

		// get the scores of the hits within the objects
		// the format is class=Vector of scores
		m_Scores = sData.getScoreMapping();

		// get the default result class
		m_DefaultResultClass = sData.getDefaultResultClass();

		m_Objects = new Hashtable();
		Enumeration e = datas.keys();
		while (e.hasMoreElements())
		{
			String name = (String) e.nextElement();
			S_LibraryObjectData data = (S_LibraryObjectData) datas.get(name);
			// Objects are keyed by class name, so a class gives at most one object per result.
			m_Objects.put(name, sess.getLibraryObject(data));
		}

	}

	////////////////////////////////////////////////////////////////////////
	// OPERATIONS
	////////////////////////////////////////////////////////////////////////

	public
	LibraryObject getLibraryObject (String className)
	throws IfsException
	{
		// Returns null for a class name not in this result.
		return (LibraryObject) m_Objects.get(className);
	}

	public
	LibraryObject getLibraryObject ()
	throws IfsException
	{
		// The default class comes from the server data and picks one of the joined objects.
		return getLibraryObject(m_DefaultResultClass);
	}

	/**
	* Gets the first non-zero score for the given context clause (text
	* search), or zero if there is none.
	*
	* @param ctxClauseName Name of the context clause to get scores for
	*/
	public
	int getScore (String ctxClauseName)
	throws IfsException
	{
		int [] scores = getScoresArray(ctxClauseName);
		int score = 0;
		// An unknown clause name, or one with no nonzero score, gives 0.
		if (scores != null)
		{
			for (int i = 0; i < scores.length; i++)
			{
				// Zero and negative scores are skipped, so [0, 0, 35, 10] gives 35.
				score = scores[i];
				if (score > 0)
				{
					return score;
				}
			}
			// score is zero here
			return score;
		}
		else
		{
			return score;
		}
	}

	// get the array of integer scores for the given context clause
	private
	int [] getScoresArray (String ctxClauseName)
	throws IfsException
	{
		// m_Scores maps a clause name to a Vector of Integer; any other element type fails the
		// cast.
		Vector v = (Vector) m_Scores.get(ctxClauseName);
		// Null when the clause has no entry.
		int [] scores = v == null ? null : new int[v.size()];
		int i = 0;
		if (scores != null)
		{
			Integer score = null;
			for (Enumeration e = v.elements(); e.hasMoreElements();)
			{
				score = (Integer) e.nextElement();
				scores[i++] = score.intValue();
			}
			return scores;
		}
		else
		{
			return scores;
		}
	}

}
