package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A DirectoryObject representing an end-user. DirectoryUsers may be
 * grouped into DirectoryGroups.
 */
public class DirectoryUser
   extends TieDirectoryObject
{

   /** The logical, platform-independent name of this object class */
   public static final String CLASS_NAME                   = "DIRECTORYUSER";

   /** The name of the DISTINGUISHEDNAME attribute */
   public static final String DISTINGUISHEDNAME_ATTRIBUTE  = "DISTINGUISHEDNAME";

   /** The name of the ADMINENABLED attribute */
   public static final String ADMINENABLED_ATTRIBUTE  = "ADMINENABLED";

   /** The name of the SYSTEMADMINENABLED attribute */
   public static final String SYSTEMADMINENABLED_ATTRIBUTE  = "SYSTEMADMINENABLED";

   /** The name of the CREDENTIALMANAGER attribute */
   public static final String CREDENTIALMANAGER_ATTRIBUTE  = "CREDENTIALMANAGER";

   /** The name of the UNIQUENAME attribute */
   public static final String UNIQUENAME_ATTRIBUTE  = "UNIQUENAME";

// ----------------------------------------------------
// C O N S T R U C T O R
// ----------------------------------------------------


   /**
    * Constructor
    */
   protected DirectoryUser(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
   throws IfsException
   {
      super(session, id, classId, data);
   }


// ----------------------------------------------------
// M E M B E R S H I P   O P E R A T I O N S
// ----------------------------------------------------

   /**
    * Returns the set of all DirectoryUsers which are members of this DirectoryUser.
    * (Returns a single-member array containing itself.)
    */
   public DirectoryUser[] getAllUserMembers()
   throws IfsException
   {
      // A user is its own only user member. This overrides the base null so group expansion treats
      // users and groups alike.
      DirectoryUser[] users = new DirectoryUser[1];
      users[0] = this;
      return users;
   }

   /**
    * Returns the nth element of the set of all DirectoryUsers which are members of this DirectoryUser
    * (only index 0, which is this DirectoryUser itself, is valid)
    */
   public DirectoryUser getAllUserMembers(int index)
   throws IfsException
   {
      // Index 0, this user, is the only valid index.
      if (index != 0)
      {
         throw new IndexOutOfBoundsException();
      }
      return this;
   }


// ----------------------------------------------------
// A T T R I B U T E   A C C E S S O R S
// ----------------------------------------------------

   /**
    * Gets the user's distinguished name
    * @return the distinguished name of the person
    */
   public String getDistinguishedName()
   throws IfsException
   {
      // The attribute-name constants are already upper case, as getAttributeByUpperCaseName
      // expects.
      AttributeValue value = getAttributeByUpperCaseName(DISTINGUISHEDNAME_ATTRIBUTE);
      return value.getString(m_Session);
   }

   /**
    * Gets the user's primary user profile.
    *
    * @return the primary user profile
    * @throws IfsException
    */
   public PrimaryUserProfile getPrimaryUserProfile()
   throws IfsException
   {
      LibrarySession sess = getSession();
      // The profile is looked up through the session, passing this user.
      return sess.getPrimaryUserProfile(this);
   }

   /**
    * Indicates whether the DirectoryUser has been enabled as a
    * normal user of the system.
    */
   public boolean isAdminEnabled()
   throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName(ADMINENABLED_ATTRIBUTE);
      return av.getBoolean(m_Session);
   }

   /**
    * Indicates whether the DirectoryUser has been enabled as a
    * system administrator.
    */
   public boolean isSystemAdminEnabled()
   throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName(SYSTEMADMINENABLED_ATTRIBUTE);
      return av.getBoolean(m_Session);
   }

   /**
    * Gets the name of the credential manager of this DirectoryUser.
    * @return the name of the external credential manager corresponding to the DirectoryUser
    * @see setCredentialManager
    */
   public String getCredentialManager()
   throws IfsException
   {
      AttributeValue value = getAttributeByUpperCaseName(CREDENTIALMANAGER_ATTRIBUTE);
      return value.getString(m_Session);
   }



   /**
    * Sets whether the administrator has enabled a DirectoryUser to act
    * as a normal user of the system.
    * @param  value boolean value indicating if DirectoryUser is enabled
    */
   public void setAdminEnabled(boolean value)
   throws IfsException
   {
      AttributeValue av = AttributeValue.newAttributeValue(value);
      // The flag is written through setAttribute on this object, like every other setter here.
      setAttribute(ADMINENABLED_ATTRIBUTE, av);
   }

   /**
    * Sets whether this DirectoryUser is enabled as a system administrator.
    */
   public void setSystemAdminEnabled(boolean value)
   throws IfsException
   {
      AttributeValue av = AttributeValue.newAttributeValue(value);
      setAttribute(SYSTEMADMINENABLED_ATTRIBUTE, av);
   }

   /**
    * Sets or updates the user's distinguished name
    */
   public void setDistinguishedName(String name)
   throws IfsException
   {
      AttributeValue av =  AttributeValue.newAttributeValue(name);
      setAttribute(DISTINGUISHEDNAME_ATTRIBUTE, av);
   }

   /**
    * Sets the External Credential Manager of this DirectoryUser.
    * @param  credentialManager the name of the External Credential Manager
    */
   public void setCredentialManager(String credentialManager)
   throws IfsException
   {
      AttributeValue av =  AttributeValue.newAttributeValue(credentialManager);
      setAttribute(CREDENTIALMANAGER_ATTRIBUTE, av);
   }

   // ----------------------------------------------------
   // S T A T I C   V E C T O R   R O U T I N E S
   // ----------------------------------------------------

   /**
    * Constructs an array of DirectoryUsers from a vector.
    * (This method is to be used internally to retrieve and store DirectoryUser references
    * in the form of array of DirectoryUsers from vectors of DirectoryUsers.)
    */
   protected static DirectoryUser[] vectorToDirectoryUserArray(Vector vector)
   throws IfsException
   {
      // An empty vector gives null. copyInto throws ArrayStoreException if an element is not a
      // DirectoryUser.
      int size = (vector == null ? 0 : vector.size());
      DirectoryUser[] objs = null;
      if (size > 0)
      {
         objs = new DirectoryUser[size];
         vector.copyInto(objs);
      }
      return objs;
   }

   /**
    * Gets an indexed element from a DirectoryUser vector
    */
   protected static DirectoryUser vectorDirectoryUserElement(Vector vector, int index)
   throws IndexOutOfBoundsException
   {
      DirectoryUser obj = null;
      // A null vector and an out-of-range index both end in IndexOutOfBoundsException.
      if (vector != null)
      {
         try
         {
            obj = (DirectoryUser)vector.elementAt(index);
            return obj;
         }
         catch(java.lang.ArrayIndexOutOfBoundsException e)
         {
            throw new IndexOutOfBoundsException();
         }
      }
      throw new IndexOutOfBoundsException();
   }

   /**
    * Constructs a DirectoryUser object.
    */
   protected static DirectoryUser constructDirectoryUser(LibrarySession sess, S_LibraryObjectData data)
   throws IfsException
   {
      // The cast throws ClassCastException if the data describes something other than a
      // DirectoryUser.
      return (DirectoryUser)sess.getLibraryObject(data);
   }

   /**
    * Constructs vector of DirectoryUsers
    */
   protected static Vector constructDirectoryUserVector(LibrarySession sess, Vector vector)
   throws IfsException
   {
      Vector new_vector = null;
      // A null or empty input returns null, not an empty Vector. Otherwise there is one user per
      // input element, in the same order.
      int size = (vector == null ? 0 : vector.size());
      if (size > 0)
      {
         new_vector = new Vector(size);
         Enumeration e = vector.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            DirectoryUser du = constructDirectoryUser(sess, data);
            new_vector.addElement(du);
         }
         return new_vector;
      }
      else
      {
         return new_vector;
      }
   }

}
