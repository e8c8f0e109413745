package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Adaptive interval sequencing.
 *
 * New objects get a sequence value that sorts numerically at the proper
 * position by taking advantage of the gaps between existing sequence values.
 *
 * The position is given by two system options on the object definition:
 * "SequenceAfter" and "SequenceBefore".
 *
 * If neither value is specified, you receive the default, next-in-line
 * sequence. If both are specified and the gap between the two referenced
 * objects allows it, you receive a new value between them.
 *
 * @see oracle.ifs.server.S_LibraryObject
 */

public class SequenceGenerator {

  // global vars
  protected S_LibrarySession m_Session;

  // constructor
  protected SequenceGenerator(S_LibrarySession session) {
    m_Session = session;
  }

  /**
   * Sets the Sequence from the AttributeValue indicated
   * in the options of an object definition.
   *
   * @param def an S_LibraryObjectDefinition
   * @param className the class of the new object being created
   * @param seqAttrname the name of the sequence attribute
   * @return long the value of the sequence that was set; 0 if not set
   * @throws IfsException  an error processing the request
   */
  protected long setSequence(S_LibraryObjectDefinition def, String className, String seqAttrname)
    throws IfsException {
     // Sets nothing and returns 0 when only one of the two options is given, or when the
     // referenced values leave no free integer between them; a return of 0 means no value was set.
     m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "SequenceGenerator.setSequence");
     long newSeqval = 0;
     // The upper bound is the id of the new object itself, so the default, next-in-line sequence
     // equals that id.
     long maxSeqVal = getMaxSequence(def);

     AttributeValue avAfter = getAfterObject(def);
     AttributeValue avBefore = getBeforeObject(def);
     /* are either specified? */
     if (avBefore == null && avAfter == null) {
       newSeqval = maxSeqVal;
       AttributeValue av = AttributeValue.newAttributeValue(newSeqval);
       def.setSystemSetAttribute(seqAttrname,av);
     } else if (avBefore != null && avAfter != null) {
         S_LibraryObject beforeACE = (S_SystemObject) avBefore.getSystemObject(m_Session);
         S_LibraryObject afterACE = (S_SystemObject) avAfter.getSystemObject(m_Session);
         long beforeSeq = beforeACE.getAttribute(seqAttrname).getLong(m_Session);
         long afterSeq = afterACE.getAttribute(seqAttrname).getLong(m_Session);
         long diff = beforeSeq - afterSeq;
         // A gap of at least 2 is needed for a free value strictly between; a gap of 1, 0 or a
         // negative one (before sorts below after) leaves the sequence unset.
         if (diff > 1) { // account for possible insertion of a new entry
           // Adding half the gap to the lower value keeps the result strictly inside and avoids
           // the overflow a plain (afterSeq+beforeSeq)/2 could hit; after 100 and before 200 give
           // 150, after 10 and before 13 give 11.
           newSeqval = afterSeq + (diff/2);
           AttributeValue av = AttributeValue.newAttributeValue(newSeqval);
           def.setSystemSetAttribute(seqAttrname,av);
         }
       }
     return newSeqval;
  }


  /**
   * Re-sequences a set of objects by taking the largest available Id,
   * from that S_LibraryObjectData space and dividing it equally among
   * the objects.  Then when the new object is inserted, it can be inserted
   * either before or after an existing objects sequence value.
   *
   * @param def an S_LibraryObjectDefinition
   * @param className the class of the new object being created
   * @param seqAttrname the name of the sequence attribute
   * @param objs an array of S_LibraryObject's to resequence
   * @return the sequence value set on the definition
   * @throws IfsException  an error processing the request
   */
  protected long reSequence(S_LibraryObjectDefinition def, String className, String seqAttrname, S_LibraryObject objs[])
       throws IfsException {
     m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "SequenceGenerator.reSequence");
     long maxSeqVal = getMaxSequence(def);
     long newSeqval = maxSeqVal;
     AttributeValue avAfter = getAfterObject(def);
     AttributeValue avBefore = getBeforeObject(def);
     // A missing or null option becomes 0, which matches no object unless one has id 0.
     Long idAfter = avAfter!=null?(avAfter.isNullValue()?new Long(0):avAfter.getLongObject(m_Session)):new Long(0);
     Long idBefore = avBefore!=null?(avBefore.isNullValue()?new Long(0):avBefore.getLongObject(m_Session)):new Long(0);
     int length = objs==null?0:objs.length;
     if (length > 0) {
       // Spreads the objects over length+1 equal steps up to maxSeqVal; max 400 and 3 objects give
       // inc 100 and values 100, 200, 300, leaving a spare step.
       long inc = maxSeqVal / (length+1);
       long nextval = inc;
       S_LibraryObjectDefinition updateDef = new S_LibraryObjectDefinition();
       // first update all the objects with a new sequence value
       long afterSeq = 0;
       long beforeSeq = 0;
       // Only the first object matching either option sets the range; later matches are ignored.
       boolean needRange = true;
       for (int i = 0; i < length; i++) {
         // The before test runs ahead of the update, so objs[i] itself is pushed one step up and
         // an empty step opens below it; with inc 100 and the match at i=1, objs[0]=100,
         // objs[1]=300 and the new value is 200.
         if (needRange && (objs[i].getId()).equals(idBefore)) {  // before
           afterSeq = nextval - inc;
           nextval += inc;
           beforeSeq = nextval;
           needRange = false;
         }
         AttributeValue av = AttributeValue.newAttributeValue(nextval);
         updateDef.setSystemSetAttribute(seqAttrname,av);
         objs[i].updateRows(updateDef); // re-sequence objs[i]
         // The after test runs behind the update, so the empty step opens above objs[i]; with inc
         // 100 and the match at i=1, objs[1]=200, objs[2]=400 and the new value is 300.
         if (needRange && (objs[i].getId()).equals(idAfter)) { // after
           afterSeq = nextval;
           nextval += inc;
           beforeSeq = nextval + inc;
           needRange = false;
         }
         nextval += inc;
       }
       // With no match the new object goes past all others at maxSeqVal; otherwise it gets the
       // middle of the empty step.
       newSeqval = beforeSeq==0&&afterSeq==0?maxSeqVal:(beforeSeq+afterSeq)/2;
     } // end length > 0
     AttributeValue av = AttributeValue.newAttributeValue(newSeqval);
     def.setSystemSetAttribute(seqAttrname,av);
     return newSeqval;
  }

  /**
   * get the id for the current session's service's id sequence.
   *
   * @param def the definition to get the id for
   * @return max possible sequence value (i.e. id for current session's service)
   * @throws IfsException  an error processing the request
   */
  private long getMaxSequence(S_LibraryObjectDefinition def)
     throws IfsException {
     // allocate an id from current session's service's id sequence.
     Long id = def.getId();
     // A def without an id, or with id 0, gets a fresh id from the session; an existing id is
     // reused.
     if (id == null || id.longValue() == 0) {
       id = m_Session.getIdForNewObject(def);
     }
     return id.longValue();
  }

  /** Convenience method to get the SequenceAfter ObjectVersion.
   */
  private AttributeValue getAfterObject(S_LibraryObjectDefinition def) throws IfsException {
    return (AttributeValue)def.getSystemOption("SequenceAfter");
  }

  /** Convenience method to get the SequenceBefore ObjectVersion.
   */
  private AttributeValue getBeforeObject(S_LibraryObjectDefinition def) throws IfsException {
    return (AttributeValue)def.getSystemOption("SequenceBefore");
  }

}
