package oracle.ifs.utilities.classgen;

import java.util.Vector;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.utilities.install.CreateAdminObjects;

public class CreateClasses extends BaseApp
{
    /**
     * Create the classes listed in the parameters.
     * 
     */
    public static void main (String[] args)
    {
      new Thread( new CreateClasses( args ) ).start();
    }
    
    /**
     * Object initializer.
     * @param String[] args argv command line arguments.
     */
    public CreateClasses(String[] args)
    {
      super( args );
    }

    
    /**
     * Create the classes according to specified parameters.
     */
    public void run() 
    {      
      try
      { 
        // Any failure, including one partway through the class list, is printed and logged here;
        // remaining classes are not attempted.
        performCreation();  // actually create the objects
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.log("Exception "+e.getMessage());
      }
    }
    
    /**
     * Extract parms, create each listed class and optionally the admin directory objects.
     */
    public void performCreation() throws IfsException
    {       
      ParameterTable params = m_parametertable;
      
      String filePath = params.getString( "filepath" );
      String[] classdefList = params.getStrings( "classdef_list" );
      boolean createAdminObjects = params.getBoolean( "createAdminObjects", false );
      
      LibrarySession sess = null;
      sess = this.connect();
      
      if (sess != null)
      {
      	// Installation and administration modes are both set before any class is created.
      	sess.setInstallationMode( true );
        sess.setAdministrationMode( true );
      }
      
      // One args array is reused for every file; each pass builds a fresh ParameterTable from it.
      String[] args = new String[1];
      String paramfileParamname = "paramfile";
      
      int len = ( classdefList == null ? 0 : classdefList.length );
      for (int i=0; i<len; i++)
      {
        // filePath is prefixed verbatim with no separator added: "defs/" + "doc.def" gives
        // "defs/doc.def", but "defs" gives "defsdoc.def".
        String filename = (filePath == null)? classdefList[i] : filePath + classdefList[i];
        args[0] = paramfileParamname + "=" + filename;
        ParameterTable p = new ParameterTable( args, paramfileParamname );
        
        // Classes are created in list order, so a superclass must be listed before its subclasses.
        CreateClass.createNewClass(this, sess, p);
      }
      
      /** 
       * create some admin directory objects -  admin user, admin credential manager, world group
       */
      if (createAdminObjects)
      {
        createAdminDirectoryObjects(sess, params);
        CreateAdminObjects.create(sess, params);
      }
    }
    
  	private void createAdminDirectoryObjects(LibrarySession sess, ParameterTable params) throws IfsException 
  	{
      Vector objNames = new Vector();
      
      /**
       * Settings for adminUserDN
       */
      String adminUserName = params.getString("adminUserName", "system");
      String adminUserDomain = params.getString("adminUserDomain", "");
      // The user and domain are joined directly: "system" with the default empty domain gives
      // "system".
      String adminUserDistinguishedName = adminUserName + adminUserDomain;
      
      /**
       * Settings for adminCredentialManagerDN
       */
      String adminCredentialManager = params.getString( "adminCredentialManager" );
  
      /**
       * Settings for world group
       */
      String worldGroupName = params.getString( "worldGroupName", "World..." );
      
      /**
       * Build a vector of input parms for the server method.
       */
      objNames.addElement(adminUserName);
      // The server method receives the elements in this fixed order; adminCredentialManager may be
      // null.
      objNames.addElement(adminUserDistinguishedName);
      objNames.addElement(adminCredentialManager);
      objNames.addElement(worldGroupName);
      
      /**
       * Invoke server side function to create the admin objects
       */ 
      sess.invokeServerMethod("DYNCreateAdminDirectoryObjects",objNames);
      
  	}
}
