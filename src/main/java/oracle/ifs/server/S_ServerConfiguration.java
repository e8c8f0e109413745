/*
 * Property bundle that keeps a derived UNIQUENAME attribute in step with NAME. The insert and
 * update hooks each run the inherited processing first, then call deriveUppercasedAttribute with
 * NAME as the source and UNIQUENAME as the target.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ServerConfiguration extends S_TiePropertyBundle
{
   

   protected S_ServerConfiguration(S_LibrarySession ssession,
                                   S_LibraryObjectData tablerow)
      throws IfsException
   {
      super (ssession, tablerow);
   }

   
   protected S_ServerConfiguration(S_LibrarySession ssession, Long classId)
      throws IfsException
   {
      super(ssession,classId);
   }

   
   /**
    * derive some attributes.
    *
    */

   protected void extendedPreInsert(OperationState opState, 
                                    S_LibraryObjectDefinition sdef)
       throws IfsException
   {

      super.extendedPreInsert(opState, sdef);

      // This runs after the parent hook, so it sees the definition as the parent left it; the
      // update hook repeats the call, so a change to NAME also reaches UNIQUENAME.
      deriveUppercasedAttribute(sdef,"NAME","UNIQUENAME");
   }


   protected void  extendedPreUpdate(OperationState opState, 
                                     S_LibraryObjectDefinition sdef)
       throws IfsException
   {

      super.extendedPreUpdate(opState, sdef);

      deriveUppercasedAttribute(sdef,"NAME","UNIQUENAME");
   }



}
