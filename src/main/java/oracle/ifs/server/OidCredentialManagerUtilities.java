package oracle.ifs.server;

import javax.naming.ldap.BasicControl;

import java.security.Security;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import oracle.ifs.common.IfsException;

/**
	Class <CODE>OidCredentialManagerUtilities</CODE> interfaces with the
	Oracle Internet Directory for the Oracle iFS Credential Manager.

<P>	The public methods other than the constructor synchronize on a
	shared lock object.

**/

public class OidCredentialManagerUtilities
{
	private Hashtable m_OidEnvironment;

	private DirContext m_Context;
	private String m_RootOracleContextDn;
	private DirContext m_RootOracleContext;
	private String m_ApplicationGuid;
	private String m_DefaultSubscriberName;
	private Hashtable m_Subscribers;

	private Long m_Synchronizer  = new Long(314);



	/**
		Constructs a OidCredentialManagerUtilities instance.

		@param oidDirectoryNode - LDAP provider URL of the directory
		@param oidUseSsl - indicates if SSL should be used for the connection
		@param oidRootOracleContextDn - distinguished name of the root
		                                Oracle context in the directory
		@param oidPrincipal - distinguished name for LDAP binding
		@param oidCredential - credential for LDAP binding
		@param oidSubscriberNames - names of the subscribers to configure
		@throws IfsException if getting an exception occurs
	**/
	public OidCredentialManagerUtilities(
			String oidDirectoryNode,
			boolean oidUseSsl,
			String oidRootOracleContextDn,
			String oidPrincipal,
			String oidCredential,
			String[] oidSubscriberNames
		)
		throws IfsException
	{
		try
		{
			// basic validation
			if (oidDirectoryNode == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-53}"} );
			}
			if (oidRootOracleContextDn == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-50}"} );
			}
			if (oidPrincipal == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-52}"} );
			}
			if (oidCredential == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-27}"} );
			}
			if (oidSubscriberNames == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-59}"} );
			}


			// setup our environment
			m_OidEnvironment = new Hashtable();
			m_OidEnvironment.put(
							javax.naming.Context.INITIAL_CONTEXT_FACTORY,
							"com.sun.jndi.ldap.LdapCtxFactory");
			m_OidEnvironment.put(
							javax.naming.Context.PROVIDER_URL,
							oidDirectoryNode);
			m_OidEnvironment.put(
							javax.naming.Context.SECURITY_PRINCIPAL,
							oidPrincipal);
			m_OidEnvironment.put(
							javax.naming.Context.SECURITY_CREDENTIALS,
							oidCredential);
			if (oidUseSsl)
			{
				Properties props = System.getProperties();
				Security.setProperty(
							"ssl.SocketFactory.provider",
							"oracle.security.ssl.OracleSSLSocketFactoryImpl");
				props.put(
							"SSLSocketFactoryImplClass",
							"oracle.security.ssl.OracleSSLSocketFactoryImpl");
				m_OidEnvironment.put(
							"java.naming.ldap.factory.socket",
							"oracle.security.ssl.OracleSSLSocketFactoryImpl");
				m_OidEnvironment.put(
							javax.naming.Context.SECURITY_PROTOCOL,
							"ssl");
			}

			// initialize the other values
			m_RootOracleContextDn = oidRootOracleContextDn;
			m_Context = null;
			m_RootOracleContext = null;
			m_ApplicationGuid = null;
			m_DefaultSubscriberName = null;
			m_Subscribers = new Hashtable();
			int len = oidSubscriberNames.length;
			for (int ii = 0; ii < len; ii++)
			{
				String name = oidSubscriberNames[ii];
				if ( (name != null) && (name.length() != 0) )
				{
					Subscriber subscriber = new Subscriber(name);
					m_Subscribers.put(
									name.toUpperCase(),
									subscriber);
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12900, ex));
		}
	}


	/**
		Disposes this object.  Releases any resources associated with
		this object.  Once disposed, no other methods can be called

		@throws IfsException if getting an exception occurs
	**/
	public void dispose()
		throws IfsException
	{
		try
		{
			synchronized (m_Synchronizer)
			{
				if (m_OidEnvironment != null)
				{
					m_OidEnvironment = null;
					if (m_Context != null)
					{
						m_Context.close();
					}
					m_Context = null;
					m_RootOracleContextDn = null;
					m_RootOracleContext = null;
					m_ApplicationGuid = null;
					m_DefaultSubscriberName = null;
					m_Subscribers.clear();
					m_Subscribers = null;
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12901, ex));
		}
	}


	/**
		Verifies that this object has not been disposed

		@throws IfsException if this object has been disposed
	**/
	public void verifyNotDisposed()
		throws IfsException
	{
		synchronized (m_Synchronizer)
		{
			if (m_OidEnvironment == null)
			{
				handle(new IfsException(12950));
			}
		}
	}


	/**
		Validates an authPassword for a user.

		@param oidUserGuid - unique user identifier
		@param authPassword - clear text password
		@return true if authPassword is valid

		@throws IfsException if an error occurs
	**/
	public boolean validateUserAuthPassword(String oidUserGuid, String authPassword)
		throws IfsException
	{
		boolean returnValue = false;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (authPassword == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-28}"} );
				}

				DirContext user = getUser(oidUserGuid);

				SearchControls controls = new SearchControls();

				controls.setSearchScope(SearchControls.OBJECT_SCOPE);
				controls.setReturningAttributes(new String[] {});

				NamingEnumeration ne = user.search(
										"",
										"userPassword={0}",
										new String[]{authPassword},
										controls);
				try
				{
					returnValue = ne.hasMore();
				}
				finally
				{
					close(ne);
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12910, ex));
		}

		return returnValue;
	}


	/**
		Returns a userAuthVerifier.

		@param oidUserGuid - unique user identifier
		@param oidUserVerifierType - type of userAuthVerifier
		@return userAuthVerifier

		@throws IfsException if an error occurs
	**/
	public String getUserAuthVerifier(String oidUserGuid, String oidUserVerifierType)
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				returnValue = getUserVerifier(oidUserGuid, oidUserVerifierType, "authPassword");
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12911, ex));
		}

		return returnValue;
	}


	/**
		Returns a userOrclVerifier.

		@param oidUserGuid - unique user identifier
		@param oidUserVerifierType - type of userOrclVerifier
		@return orclUserVerifier

		@throws IfsException if an error occurs
	**/
	public String getUserOrclVerifier(String oidUserGuid, String oidUserVerifierType)
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				returnValue = getUserVerifier(oidUserGuid, oidUserVerifierType, "orclPasswordVerifier");
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12912, ex));
		}

		return returnValue;
	}


	/**
		Returns a value indicating whether a user exists.

		@param oidUserGuid - unique user identifier

		@throws IfsException if an error occurs
	**/
	public boolean userExists(String oidUserGuid)
		throws IfsException
	{
		boolean returnValue = false;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				try
				{
					getUser(oidUserGuid);
					returnValue = true;
				}
				catch (IfsException xx)
				{
					if (!xx.containsErrorCode(12993))
					{
						throw xx;
					}
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12913, ex));
		}

		return returnValue;
	}


	/**
		Returns a list of unique userids that match the given filters.

		@param oidSubscriberName - name of the subscriber, or null for
					   the default subscriber
		@param userid - filter for userid.  Null or * matches all userids
		@param oidUserGuid - filter for oidUserGuid.
					     Null matches all oidUserGuids
					     Can include basic wildcards
		@param searchTimeLimitSeconds - search time limit in milliseconds.
						Value less than or equal to zero implies no limit
		@param searchCountLimit - maximum number to search.
					    Value less than or equal to zero implies no limit
		@return list of unique userids meeting the given constraints

		@throws IfsException if an error occurs
	**/
	public Vector getUserids(
				String oidSubscriberName,
				String userid,
				String oidUserGuid,
				int searchTimeLimitSeconds,
				long searchCountLimit)
		throws IfsException
	{
		Vector returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				returnValue = getUsers(
								oidSubscriberName,
								userid,
								oidUserGuid,
								searchTimeLimitSeconds,
								searchCountLimit,
								null);	// no default
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12914, ex));
		}

		return returnValue;
	}


	/**
		Returns a list of oidUserGuid's that match the given filters.

		@param oidSubscriberName - name of the subscriber, or null for
					   the default subscriber
		@param userid - filter for userid.  Null or * matches all userids
		@param oidUserGuid - filter for oidUserGuid.
					     Null matches all oidUserGuids
					     Can include basic wildcards
		@param searchTimeLimitSeconds - search time limit in milliseconds.
						Value less than or equal to zero implies no limit
		@param searchCountLimit - maximum number to search.
					    Value less than or equal to zero implies no limit
		@return list of oidUserGuid's meeting the given constraints

		@throws IfsException if an error occurs
	**/
	public Vector getUserGuids(
				String oidSubscriberName,
				String userid,
				String oidUserGuid,
				int searchTimeLimitSeconds,
				long searchCountLimit)
		throws IfsException
	{
		Vector returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				returnValue = getUsers(
								oidSubscriberName,
								userid,
								oidUserGuid,
								searchTimeLimitSeconds,
								searchCountLimit,
								"orclGuid");
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12915, ex));
		}

		return returnValue;
	}


	/**
		Returns a orclGuid for the specified userid of the given oidSubscriberName.

		@param oidSubscriberName - name of the subscriber, or null for
					   the default subscriber
		@param userid - userid of the user
		@return oidUserGuid of the given userid

		@throws IfsException if an error occurs
	**/
	public String getUserGuid(String oidSubscriberName, String userid)
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (userid == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-54}"} );
				}
				if (userid.indexOf('*') >= 0)
				{
					throw new IfsException(12991,
							new Object[] {oidSubscriberName, userid});
				}

				Vector userGuids = getUsers(
								oidSubscriberName,
								userid,
								null,
								0,
								0,
								"orclGuid");
				if ( (userGuids == null) || (userGuids.size() == 0) )
				{
					throw new IfsException(12991,
							new Object[] {oidSubscriberName, userid});
				}
				if (userGuids.size() > 1)
				{
					throw new IfsException(12992,
							new Object[] {oidSubscriberName, userid});
				}
				returnValue = (String)userGuids.elementAt(0);
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12916, ex));
		}

		return returnValue;
	}


	/**
		Create a user in the given oidSubscriberName with the specified userid and authPassword.

		@param oidSubscriberName - name of the subscriber, or null for
					   the default subscriber
		@param userid - userid of the user
		@param authPassword - password for the new user
		@return oidUserGuid of the new user

		@throws IfsException if an error occurs
	**/
	public String createUser(String oidSubscriberName, String userid, String authPassword)
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (userid == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-54}"} );
				}
				if (authPassword == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-28}"} );
				}

				Subscriber subscriber = getSubscriber(oidSubscriberName);

				Vector userObjectClasses = subscriber.getUserObjectClasses();
				String useridAttribute = subscriber.getUseridAttribute();
				DirContext userSearchBaseContext = subscriber.getUserSearchBaseContext();

				// create the attributes
				BasicAttributes attrs = new BasicAttributes(true);
				Attribute attr;
				attr = new BasicAttribute("objectClass");
				int len = (userObjectClasses == null) ? 0 : userObjectClasses.size();
				for (int ii = 0; ii < len; ii++)
				{
					attr.add(userObjectClasses.elementAt(ii));
				}
				attrs.put(attr);
				attrs.put(useridAttribute, userid);
				attrs.put("cn", userid);
				attrs.put("sn", userid);
				attrs.put("uid", userid);
				attrs.put("userPassword", authPassword);

				DirContext user = userSearchBaseContext.createSubcontext(
										new LdapName(Collections.singletonList(new Rdn(useridAttribute, userid))),
										attrs);

				attr = user.getAttributes("", new String[] {"orclGuid"}).get("orclGuid");
				returnValue = (attr == null) ? null : (String)attr.get();
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12917, ex));
		}

		return returnValue;
	}


	/**
		Deletes the specified user.

		@param oidUserGuid - unique user identifier

		@throws IfsException if an error occurs
	**/
	public void deleteUser(String oidUserGuid)
		throws IfsException
	{
		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				DirContext user = getUser(oidUserGuid);

				String userName = user.getNameInNamespace();

				DirContext ctx = getContext();

				ctx.destroySubcontext(userName);
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12918, ex));
		}
	}


	/**
		Sets the authPassword for the specified user.

		@param oidUserGuid - unique user identifier
		@param newAuthPassword - clear text password

		@throws IfsException if an error occurs
	**/
	public void setUserAuthPassword(String oidUserGuid, String newAuthPassword)
		throws IfsException
	{
		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (newAuthPassword == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-28}"} );
				}

				DirContext user = getUser(oidUserGuid);

				String verifier = newAuthPassword;
				Attribute attribute = new BasicAttribute("userPassword", verifier);
				ModificationItem modification;

				Attributes existing = user.getAttributes("", new String[] {"userPassword"});
				if (existing.get("userPassword") == null)
				{
					modification = new ModificationItem(DirContext.ADD_ATTRIBUTE, attribute);
				}
				else
				{
					modification = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute);
				}

				user.modifyAttributes(
							"",
							new ModificationItem[] {modification});
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12919, ex));
		}
	}


	/**
		Sets the orclPasswordVerifier for the specified user.

		@param oidUserGuid - unique user identifier
		@param newOrclPassword - clear text password

		@throws IfsException if an error occurs
	**/
	public void setUserOrclPassword(String oidUserGuid, String newOrclPassword)
		throws IfsException
	{
		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (newOrclPassword == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-28}"} );
				}

				DirContext user = getUser(oidUserGuid);

				String attrName = "orclPasswordVerifier;" + getApplicationGuid();
				String verifier = newOrclPassword;
				Attribute attribute = new BasicAttribute(attrName, verifier);
				ModificationItem modification;

				Attributes existing = user.getAttributes("", new String[] {attrName});
				if (existing.get(attrName) == null)
				{
					modification = new ModificationItem(DirContext.ADD_ATTRIBUTE, attribute);
				}
				else
				{
					modification = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute);
				}

				user.modifyAttributes(
							"",
							new ModificationItem[] {modification});
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12920, ex));
		}
	}


	/**
		Registers the specified domain with the directory.

		@param domainName - the domain name to register.
		@param domainPassword - password for the iFS application
		                        (optional, specify null for existing login)
		@param oidSubscriberNames - domain subscribers
		@param oidSubscriberConnect - connection string for oid subscriber synch routine.
		                             (optional, specify null if changelog synchronization
		                              routine is not configured.)

		@return distinguished name of domain in directory
	**/
	public String registerDomain(
						String domainName,
						String domainPassword,
						String[] oidSubscriberNames,
						String oidSubscriberConnect )
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				// basic validation
				if (domainName == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-60}"} );
				}
				if (oidSubscriberNames == null)
				{
					throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-59}"} );
				}

				// configure the domain
				DirContext rootOracleContext = getRootOracleContext();

				DirContext domain = (DirContext)rootOracleContext.lookup("cn=Products");

				try
				{
					domain = (DirContext)domain.lookup("cn=IFS");
				}
				catch (NameNotFoundException xx)
				{
					Attributes attrs = new BasicAttributes(true);
					attrs.put("objectClass", "orclContainer");
					attrs.put("cn", "IFS");
					domain = domain.createSubcontext("cn=IFS", attrs);
				}

				try
				{
					domain = (DirContext)domain.lookup(
											"orclApplicationCommonName=" + domainName);
					if (domainPassword != null)
					{
						Attribute attribute = new BasicAttribute("userPassword", domainPassword);
						ModificationItem modification = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute);
						domain.modifyAttributes("", new ModificationItem[] {modification});
					}
				}
				catch (NameNotFoundException xx)
				{
					if (domainPassword == null)
					{
						throw new IfsException(19001,
								new Object[] {"{IFS-19001-0-28}"} );
					}
					BasicAttributes attrs = new BasicAttributes(true);
					attrs.put("objectClass", "orclApplicationEntity");
					attrs.put("orclApplicationCommonName", domainName);
					attrs.put("userpassword", domainPassword);
					domain = domain.createSubcontext(
									"orclApplicationCommonName=" + domainName,
									attrs);
				}

				// get the GUID, and name of the Domain
				String oidDomainGuid = (String)domain.getAttributes("", new String[] {"orclGuid"}).get("orclGuid").get();
				String dn = domain.getNameInNamespace();

				// add the domain to the Oracle security groups
				rootOracleContext = getRootOracleContext();
				Attribute attribute;

				addToGroup(dn, (DirContext)rootOracleContext.lookup("cn=OracleDASCreateUser,cn=Groups"));
				addToGroup(dn, (DirContext)rootOracleContext.lookup("cn=OracleDASDeleteUser,cn=Groups"));
				addToGroup(dn, (DirContext)rootOracleContext.lookup("cn=OracleDASEditUser,cn=Groups"));
				addToGroup(dn, (DirContext)rootOracleContext.lookup("cn=OracleDASUserPriv,cn=Groups"));
				addToGroup(dn, (DirContext)rootOracleContext.lookup("cn=authenticationServices,cn=Groups"));

				// configure each requested subscriber
				int lenSubscribers = oidSubscriberNames.length;
				for (int ii = 0; ii < lenSubscribers; ii++)
				{
					String subscriberName = oidSubscriberNames[ii];
					Subscriber subscriber = new Subscriber(subscriberName);

					// make sure a password policy entry exists
					DirContext context = subscriber.getContext();

					domain = (DirContext)context.lookup("cn=Common,cn=Products,cn=OracleContext");

					SearchControls controls = new SearchControls();
					controls.setReturningAttributes(new String[] {});
					controls.setReturningObjFlag(true);
					NamingEnumeration ne = domain.search(
											"",
											"objectClass=pwdPolicy",
											null,
											controls);
					try
					{
						if (!ne.hasMore())
						{
							Attributes attrs = new BasicAttributes(true);
							attrs.put("objectClass", "pwdPolicy");
							attrs.put("cn", "PwdPolicyEntry");
							domain.createSubcontext("cn=PwdPolicyEntry", attrs);
						}
					}
					finally
					{
						close(ne);
					}

					// establish a profile in the subscriber
					domain = (DirContext)context.lookup("cn=Products,cn=OracleContext");
					try
					{
						domain = (DirContext)domain.lookup("cn=IFS");
					}
					catch (NameNotFoundException xx)
					{
						Attributes attrs = new BasicAttributes(true);
						attrs.put("objectClass", "orclContainer");
						attrs.put("cn", "IFS");
						domain = domain.createSubcontext("cn=IFS", attrs);
					}
					try
					{
						domain.lookup("cn=" + domainName);
					}
					catch (NameNotFoundException xx)
					{
						BasicAttributes attrs = new BasicAttributes(true);
						attrs.put("objectClass", "orclPwdVerifierProfile");
						attrs.put("cn", domainName);
						attrs.put("orclAppid", oidDomainGuid);

						attribute = new BasicAttribute("orclPwdVerifierParams;authPassword");
						attribute.add("crypto:ORCLLM");
						attribute.add("crypto:ORCLNT");
						attribute.add("crypto:SASL/MD5 $ realm:Authorized_Users");
						attribute.add("crypto:ORCLWEBDAV $ realm:Authorized_Users");
						attrs.put(attribute);

						attribute = new BasicAttribute("orclPwdVerifierParams;orclPasswordVerifier");
						attribute.add("crypto:ORCLLM");
						attribute.add("crypto:ORCLNT");
						attribute.add("crypto:SASL/MD5 $ realm:Authorized_Users");
						attribute.add("crypto:ORCLWEBDAV $ realm:Authorized_Users");
						attrs.put(attribute);

						attribute = new BasicAttribute("orclEntryLevelACI");
						attribute.add(
							"access to entry by dn=\""
								+ "orclApplicationCommonName=DASApp,cn=DAS,cn=Products,"
								+ m_RootOracleContextDn
								+ "\" (browse)");
						attribute.add(
							"access to attr=(*) by dn=\""
								+ "orclApplicationCommonName=DASApp,cn=DAS,cn=Products,"
								+ m_RootOracleContextDn
								+ "\" (search, read)");
						attrs.put(attribute);

						domain.createSubcontext(
											"cn=" + domainName,
											attrs);
					}

					// establish subscription
					if (oidSubscriberConnect != null)
					{
						context = subscriber.getContext();
						String oidSubscriberGuid = (String)context.getAttributes("", new String[] {"orclGuid"}).get("orclGuid").get();
						context = getContext();

						DirContext ctx = (DirContext)context.lookup("cn=Provisioning Profiles,cn=Changelog Subscriber,cn=Oracle Internet Directory");
						try
						{
							ctx = (DirContext)ctx.lookup(
										"orclODIPProfileName="
										+ oidSubscriberGuid + "_" + oidDomainGuid);
							attribute = new BasicAttribute(
												"orclODIPProfileInterfaceConnectInformation",
												oidSubscriberConnect);
							ModificationItem modification = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute);
							ctx.modifyAttributes("", new ModificationItem[] {modification});
						}
						catch (NameNotFoundException xx)
						{
							String userSearchBaseName = ((DirContext)getContext().lookup(subscriber.getUserSearchBaseName())).getNameInNamespace();
							String useridAttribute = subscriber.getUseridAttribute();
							String lastChangeNumber = (String)getContext().getAttributes("", new String[] {"lastChangeNumber"}).get("lastChangeNumber").get();
							Attributes attrs = new BasicAttributes(true);

							attribute = new BasicAttribute("objectClass");
							attribute.add("orclODIPProvisioningIntegrationProfile");
							attribute.add("orclChangeSubscriber");
							attrs.put(attribute);
							attrs.put("orclODIPProfileName", oidSubscriberGuid + "_" + oidDomainGuid);
							attrs.put("orclVersion", "1.0");
							attrs.put("orclStatus", "ENABLED");
							attrs.put("orclODIPProvisioningAppName", domainName);
							attrs.put("orclODIPProvisioningOrgName", subscriberName);
							attrs.put("orclODIPProvisioningAppGUID", oidDomainGuid);
							attrs.put("orclODIPProvisioningOrgGUID", oidSubscriberGuid);
							attrs.put("orclODIPProfileSchedule", "300");
							attrs.put("orclODIPProfileMaxRetries", "5");
							attrs.put("orclODIPProfileInterfaceName", "LDAP_NTFY");
							attrs.put("orclODIPProfileInterfaceType", "PLSQL");
							attrs.put("orclODIPProfileInterfaceVersion", "1.1");
							attrs.put("orclODIPProfileInterfaceConnectInformation", oidSubscriberConnect);
							attrs.put("orclLastAppliedChangeNumber", lastChangeNumber);
							attrs.put("orclSubscriberDisable", "0");
							attribute = new BasicAttribute("orclODIPProvisioningEventSubscription");
							attribute.add("USER:" + userSearchBaseName + ":DELETE");
							attribute.add("USER:" + userSearchBaseName + ":MODIFY(" + useridAttribute + ")");
							attrs.put(attribute);

							ctx = ctx.createSubcontext(
											"orclODIPProfileName=" + oidSubscriberGuid + "_" + oidDomainGuid,
											attrs);
						}
					}
				}

				returnValue = dn;
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12930, ex));
		}

		return returnValue;
	}


	/**
		Returns the names of the subscribers configured for this object.
		Returns null if no subscribers are configured.

		@return list of the configured subscriber names,
		        or null if no subscribers are configured.

		@throws IfsException if an error occurs
	**/
	public Vector getSubscriberNames()
		throws IfsException
	{
		Vector returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				if (m_Subscribers.size() != 0)
				{
					returnValue = new Vector();

					Enumeration enums = m_Subscribers.elements();
					while (enums.hasMoreElements())
					{
						Subscriber subscriber = (Subscriber)enums.nextElement();

						returnValue.addElement(subscriber.getName());
					}
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12932, ex));
		}

		return returnValue;
	}


	/**
		Returns a list of all subscriber names in this directory.
		Returns null if there are no subscribers in this directory.

		@return list of all subscriber names in this directory
		        or null if there are no subscribers in this directory.

		@throws IfsException if an error occurs
	**/
	public Vector getAllSubscriberNames()
		throws IfsException
	{
		Vector returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				DirContext rootOracleContext = getRootOracleContext();

				Attributes attrs = rootOracleContext.getAttributes(
									"cn=Common,cn=Products",
									new String[] {"orclSubscriberSearchBase", "orclSubscriberNickNameAttribute"} );
				Attribute attr;

				attr = attrs.get("orclSubscriberSearchBase");
				String subscriberSearchBase = (attr == null) ? null : (String)attr.get();

				attr = attrs.get("orclSubscriberNickNameAttribute");
				String subscriberNameAttribute = (attr == null) ? null : (String)attr.get();

				if (subscriberSearchBase == null)
				{
					throw new IfsException(12982);
				}
				if (subscriberNameAttribute == null)
				{
					throw new IfsException(12983);
				}

				DirContext oidContext = getContext();
				returnValue = new Vector();

				NamingEnumeration enums = oidContext.search(
										subscriberSearchBase,
										null,
										new String[] {subscriberNameAttribute});
				try
				{
					while (enums.hasMore())
					{
						SearchResult entry = (SearchResult)enums.next();
						attr = entry.getAttributes().get(subscriberNameAttribute);
						String subscriberName = (attr == null) ? null : (String)attr.get();
						if (subscriberName != null)
						{
							returnValue.addElement(subscriberName);
						}
					}
				}
				finally
				{
					close(enums);
				}
				if (returnValue.size() == 0)
				{
					returnValue = null;
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12933, ex));
		}

		return returnValue;
	}


	/**
		Returns the configured default Subscriber name.

		@return name of the default Subscriber

		@throws IfsException if an error occurs
	**/
	public String getDefaultSubscriberName()
		throws IfsException
	{
		String returnValue = null;	// default

		try
		{
			synchronized (m_Synchronizer)
			{
				verifyNotDisposed();

				returnValue = m_DefaultSubscriberName;
				if (returnValue == null)
				{
					DirContext rootOracleContext = getRootOracleContext();

					Attributes attrs = rootOracleContext.getAttributes(
										"cn=Common,cn=Products",
										new String[] {"orclDefaultSubscriber", "orclSubscriberNickNameAttribute"} );
					Attribute attr;

					attr = attrs.get("orclDefaultSubscriber");
					String defaultSubscriber = (attr == null) ? null : (String)attr.get();

					attr = attrs.get("orclSubscriberNickNameAttribute");
					String subscriberNameAttribute = (attr == null) ? null : (String)attr.get();

					if (defaultSubscriber == null)
					{
						throw new IfsException(12984);
					}
					if (subscriberNameAttribute == null)
					{
						throw new IfsException(12983);
					}

					DirContext oidContext = getContext();

					attrs = oidContext.getAttributes(
										defaultSubscriber,
										new String[] {subscriberNameAttribute});

					attr = attrs.get(subscriberNameAttribute);
					String subscriberName = (attr == null) ? null : (String)attr.get();

					if (subscriberName == null)
					{
						throw new IfsException(12990);
					}

					returnValue = subscriberName;
				}
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12934, ex));
		}

		return returnValue;
	}


	// gets the root context to the directory
	private DirContext getContext()
		throws IfsException
	{
		DirContext returnValue = null;

		try
		{
			verifyNotDisposed();

			returnValue = m_Context;
			if (returnValue == null)
			{
				returnValue = new InitialDirContext(m_OidEnvironment);
			}
			m_Context = returnValue;
		}
		catch (Exception ex)
		{
			handle(new IfsException(12951, ex));
		}

		return returnValue;
	}


	// return the root oracle context in the directory
	private DirContext getRootOracleContext()
		throws IfsException
	{
		DirContext returnValue = null;		// default

		try
		{
			verifyNotDisposed();

			returnValue = m_RootOracleContext;
			if (returnValue == null)
			{
				returnValue = (DirContext)getContext().lookup(m_RootOracleContextDn);
				verifyObjectClass(returnValue, "orclRootContext");
				m_RootOracleContext = returnValue;
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12952, ex));
		}

		return returnValue;
	}


	// returns the orclGuid of the bound principal
	private String getApplicationGuid()
		throws IfsException
	{
		String returnValue = null;		// default

		try
		{
			verifyNotDisposed();

			returnValue = m_ApplicationGuid;
			if (returnValue == null)
			{
				String principalName = (String)m_OidEnvironment.get(javax.naming.Context.SECURITY_PRINCIPAL);
				DirContext principal = (DirContext)getContext().lookup(principalName);
				returnValue = (String)principal.getAttributes("", new String[] {"orclGuid"}).get("orclGuid").get();
				m_ApplicationGuid = returnValue;
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12955, ex));
		}

		return returnValue;
	}


	// return the given Subscriber object
	private Subscriber getSubscriber(String subscriberName)
		throws IfsException
	{
		Subscriber returnValue = null;		// default

		try
		{
			verifyNotDisposed();

			if (subscriberName == null)
			{
				subscriberName = getDefaultSubscriberName();
			}

			returnValue = (Subscriber)m_Subscribers.get(subscriberName.toUpperCase());
			if (returnValue == null)
			{
				throw new IfsException(12989,
						new Object[] {subscriberName});
			}
		}
		catch (Exception ex)
		{
			handle(new IfsException(12953,
					new Object[] {subscriberName}, ex));
		}

		return returnValue;
	}


	// returns a Context for a specific user from the directory
	private DirContext getUser(String oidUserGuid)
		throws IfsException
	{
		DirContext returnValue = null;		// default

		try
		{
			verifyNotDisposed();

			// basic validation
			if (oidUserGuid == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-55}"} );
			}

			// do the search
			SearchControls controls = new SearchControls();
			controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			controls.setReturningAttributes(new String[] {});
			controls.setReturningObjFlag(true);

			try
			{
				NamingEnumeration enums = getContext().search(
												"",
												"orclGuid={0}",
												new String[] {oidUserGuid},
												controls);
				try
				{
					if (enums.hasMore())
					{
						SearchResult entry = (SearchResult)enums.next();
						returnValue = (DirContext)entry.getObject();
					}
				}
				finally
				{
					close(enums);
				}
			}
			catch (NameNotFoundException ex) {}

			// did we get one?
			if (returnValue == null)
			{
				throw new IfsException(12993,
						new Object[] {oidUserGuid});
			}

			// is the user a member of a configured Subscriber
			verifySubscriber(returnValue);
		}
		catch (Exception ex)
		{
			handle(new IfsException(12954,
					new Object[] {oidUserGuid}, ex));
		}

		return returnValue;
	}


	private Vector getUsers(
				String oidSubscriberName,
				String userid,
				String oidUserGuid,
				int searchTimeLimitSeconds,
				long searchCountLimit,
				String attributeName )
		throws IfsException, NamingException
	{
		Vector returnValue = null;		// default

		try
		{
			verifyNotDisposed();

			Subscriber subscriber = getSubscriber(oidSubscriberName);
			if (attributeName == null)
			{
				attributeName = subscriber.getUseridAttribute();
			}

			returnValue = new Vector();

			SearchControls controls = new SearchControls();
			controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			controls.setReturningAttributes(new String[] {attributeName});
			controls.setTimeLimit(Math.max(searchTimeLimitSeconds, 0));
			controls.setCountLimit(Math.max(searchCountLimit, 0));

			String filter = "objectClass=person";
			if (userid != null)
			{
				filter =
					  "(&("
					+ filter
					+ ")"
					+ "("
					+ subscriber.getUseridAttribute()
					+ "="
					+ escapeFilterValue(userid)
					+ "))";
			}
			if (oidUserGuid != null)
			{
				filter =
					  "(&("
					+ filter
					+ ")"
					+ "(orclGuid="
					+ escapeFilterValue(oidUserGuid)
					+ "))";
			}
			NamingEnumeration enums = subscriber.getUserSearchBaseContext().search(
										"",
										filter,
										controls);
			try
			{
				while (enums.hasMore())
				{
					SearchResult entry = (SearchResult)enums.next();

					Attribute attribute = entry.getAttributes().get(attributeName);
					String value = (attribute == null) ? null : (String)attribute.get();
					if (value != null)
					{
						returnValue.addElement(value);
					}
				}
			}
			finally
			{
				close(enums);
			}
			if (returnValue.size() == 0)
			{
				returnValue = null;
			}
		}
		catch (TimeLimitExceededException ex)
		{
			throw new IfsException(12987, ex);
		}
		catch (SizeLimitExceededException ex)
		{
			throw new IfsException(12988, ex);
		}

		return returnValue;
	}


	private String getUserVerifier(String oidUserGuid, String oidUserVerifierType, String attrName)
		throws IfsException, NamingException
	{
		String returnValue = null;	// default

		verifyNotDisposed();

		// basic validation
		if (oidUserVerifierType == null)
		{
			throw new IfsException(19001,
						new Object[] {"{IFS-19001-0-57}"} );
		}

		oidUserVerifierType = "{" + oidUserVerifierType + "}";		// special format for search prefix

		attrName = attrName + ";" + getApplicationGuid();

		BasicControl ctl = new BasicControl("2.16.840.1.113894.1.8.2");	// request control sent while reading the verifier attribute

		DirContext dirCtx = getUser(oidUserGuid);
		LdapContext ctx = (LdapContext)dirCtx;
		ctx.setRequestControls(new Control[] {ctl});

		Attribute attribute = null;
		try
		{
			Attributes attrs = ctx.getAttributes("", new String[] {attrName});
			attribute = attrs.get(attrName);
		}
		finally
		{
			ctx.setRequestControls(null);
		}
		if (attribute == null)
		{
			throw new IfsException(12994);
		}

		String tmp;

		NamingEnumeration names = attribute.getAll();
		try
		{
			while ( (returnValue == null) && names.hasMore() )
			{
				tmp = (String)names.next();
				if (tmp.startsWith(oidUserVerifierType))
				{
					returnValue = tmp.substring(oidUserVerifierType.length());
				}
			}
		}
		finally
		{
			close(names);
		}

		if (returnValue == null)
		{
			throw new IfsException(12994);
		}

		return returnValue;
	}


	private void addToGroup(String groupMemberDn, DirContext group)
		throws NamingException
	{
		Attribute attribute = group.getAttributes("", new String[] {"uniqueMember"}).get("uniqueMember");

		boolean found = false;
		String tmp;

		NamingEnumeration names = attribute.getAll();
		try
		{
			while ( !found && names.hasMore() )
			{
				tmp = (String)names.next();
				if ( (tmp != null) && (tmp.equalsIgnoreCase(groupMemberDn)) )
				{
					found = true;
				}
			}
		}
		finally
		{
			close(names);
		}

		if (!found)
		{
			attribute = new BasicAttribute("uniqueMember", groupMemberDn);
			ModificationItem modification = new ModificationItem(DirContext.ADD_ATTRIBUTE, attribute);

			group.modifyAttributes(
							"",
							new ModificationItem[] {modification});
		}
	}


	private void verifyObjectClass(DirContext object, String objectClass)
		throws IfsException
	{
		try
		{
			verifyNotDisposed();

			// basic validation
			if (object == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-50}"} );
			}
			if (objectClass == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-51}"} );
			}

			// check the object
			SearchControls controls = new SearchControls();
			controls.setSearchScope(SearchControls.OBJECT_SCOPE);
			controls.setReturningAttributes(new String[] {});

			NamingEnumeration ne = object.search(
										"",
										"objectClass={0}",
										new String[]{objectClass},
										controls);
			try
			{
				if (!ne.hasMore())
				{
					throw new IfsException(12981,
							new Object[] {objectClass});
				}
			}
			finally
			{
				close(ne);
			}
		}
		catch (Exception ex)
		{
			if (   (ex instanceof IfsException)
				&& (((IfsException)ex).containsErrorCode(12981)) )
			{
				handle((IfsException)ex);
			}
			handle(new IfsException(12980, ex));
		}
	}


	private void verifySubscriber(DirContext objectContext)
		throws IfsException
	{
		try
		{
			verifyNotDisposed();

			// basic validation
			if (objectContext == null)
			{
				throw new IfsException(19001,
							new Object[] {"{IFS-19001-0-50}"} );
			}

			// is the given object in the one of the subscribed userSearchBase's
			Name objectDn = objectContext.getNameParser("").parse(objectContext.getNameInNamespace());

			boolean subscriberVerified = false;		// default
			Enumeration enums = m_Subscribers.elements();
			while ( (!subscriberVerified) && enums.hasMoreElements() )
			{
				Subscriber subscriber = (Subscriber)enums.nextElement();

				if (objectDn.startsWith(subscriber.getUserSearchBaseName()))
				{
					subscriberVerified = true;
				}
			}

			if (!subscriberVerified)
			{
				throw new IfsException(12996);
			}
		}
		catch (Exception ex)
		{
			if (   (ex instanceof IfsException)
				&& (((IfsException)ex).containsErrorCode(12996)) )
			{
				handle((IfsException)ex);
			}
			handle(new IfsException(12995, ex));
		}
	}


	private void handle(IfsException ex)
		throws IfsException
	{
		try
		{
			// if a root Throwable is the cause, lets re-initialize ourself
			Throwable t = ex;

			while ( (t != null) && (t instanceof IfsException) )
			{
				t = ((IfsException)t).getNestedThrowable();
			}

			if (t != null)
			{
				if (m_RootOracleContext != null)
				{
					m_RootOracleContext = null;
					getRootOracleContext();
				}
				else
				{
					try
					{
						if (m_Context != null)
						{
							m_Context.close();
						}
						m_Context = null;
						m_RootOracleContext = null;
						m_ApplicationGuid = null;
						m_DefaultSubscriberName = null;
						Enumeration enums = m_Subscribers.elements();
						while (enums.hasMoreElements())
						{
							Subscriber subscriber = (Subscriber)enums.nextElement();
							subscriber.reset();
						}
					}
					catch (Exception yy) {}
				}
			}
		}
		catch (Exception yy)
		{
			throw ex;
		}
		finally
		{
			throw ex;
		}
	}


	// escapes LDAP filter special characters in a value, keeping '*' as a wildcard
	private static String escapeFilterValue(String value)
	{
		StringBuffer sb = new StringBuffer(value.length());
		for (int ii = 0; ii < value.length(); ii++)
		{
			char c = value.charAt(ii);
			switch (c)
			{
				case '\\': sb.append("\\5c"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\u0000': sb.append("\\00"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}


	private void close(NamingEnumeration ne)
	{
		try
		{
			if (ne != null)
			{
				ne.close();
			}
		}
		catch (Exception yy) {}
	}



	private class Subscriber
	{
		private String m_Name;
		private DirContext m_Context;
		private DirContext m_UserSearchBaseContext;
		private Name m_UserSearchBaseName;
		private String m_UseridAttribute;
		private Vector m_UserObjectClasses;


		// constructs an Subscriber instance using the given name
		private Subscriber(String name)
		{
			m_Name = name;
			m_Context = null;
			m_UserSearchBaseContext = null;
			m_UserSearchBaseName = null;
			m_UseridAttribute = null;
			m_UserObjectClasses = null;
		}


		private String getName()
		{
			return m_Name;
		}


		private DirContext getContext()
			throws IfsException, NamingException
		{
			resolve();

			return m_Context;
		}


		private DirContext getUserSearchBaseContext()
			throws IfsException, NamingException
		{
			resolve();

			return m_UserSearchBaseContext;
		}


		private Name getUserSearchBaseName()
			throws IfsException, NamingException
		{
			resolve();

			return m_UserSearchBaseName;
		}


		private String getUseridAttribute()
			throws IfsException, NamingException
		{
			resolve();

			return m_UseridAttribute;
		}


		private Vector getUserObjectClasses()
			throws IfsException, NamingException
		{
			resolve();

			return m_UserObjectClasses;
		}


		private void resolve()
			throws IfsException, NamingException
		{
			if (m_Context == null)
			{
				DirContext rootOracleContext = getRootOracleContext();

				Attributes attrs = rootOracleContext.getAttributes(
									"cn=Common,cn=Products",
									new String[] {"orclSubscriberSearchBase", "orclSubscriberNickNameAttribute"} );
				Attribute attr;

				attr = attrs.get("orclSubscriberSearchBase");
				String subscriberSearchBase = (attr == null) ? null : (String)attr.get();

				attr = attrs.get("orclSubscriberNickNameAttribute");
				String subscriberNameAttribute = (attr == null) ? null : (String)attr.get();

				if (subscriberSearchBase == null)
				{
					throw new IfsException(12982);
				}
				if (subscriberNameAttribute == null)
				{
					throw new IfsException(12983);
				}

				DirContext subscriberContext = OidCredentialManagerUtilities.this.getContext();

				SearchControls controls = new SearchControls();
				controls.setReturningAttributes(new String[] {});
				controls.setReturningObjFlag(true);

				NamingEnumeration ne = subscriberContext.search(
										subscriberSearchBase,
										subscriberNameAttribute + "={0}",
										new String[] {m_Name},
										controls);
				try
				{
					if (ne.hasMore())
					{
						SearchResult entry = (SearchResult)ne.next();
						subscriberContext = (DirContext)entry.getObject();
					}
					else
					{
						throw new IfsException(12997,
								new Object[] {m_Name} );
					}
				}
				finally
				{
					close(ne);
				}

				attrs = subscriberContext.getAttributes(
								"cn=Common,cn=Products,cn=OracleContext",
								new String[] {"orclCommonUserSearchBase", "orclCommonNickNameAttribute", "orclUserObjectClasses"});

				attr = attrs.get("orclCommonUserSearchBase");
				String userSearchBase = (attr == null) ? null : (String)attr.get();

				attr = attrs.get("orclCommonNickNameAttribute");
				String useridAttribute = (attr == null) ? null : (String)attr.get();

				attr = attrs.get("orclUserObjectClasses");

				if (userSearchBase == null)
				{
					throw new IfsException(12985);
				}
				if (useridAttribute == null)
				{
					throw new IfsException(12986);
				}
				if ( (attr == null) || (attr.size() == 0) )
				{
					throw new IfsException(12998);
				}

				DirContext userSearchBaseContext = (DirContext)OidCredentialManagerUtilities.this.getContext().lookup(userSearchBase);

				Vector userObjectClasses = new Vector();
				ne = attr.getAll();
				try
				{
					while (ne.hasMore())
					{
						String objectClass = (String)ne.next();
						if (objectClass != null)
						{
							userObjectClasses.addElement(objectClass);
						}
					}
				}
				finally
				{
					close(ne);
				}

				Name userSearchBaseName = userSearchBaseContext.getNameParser("").parse(userSearchBaseContext.getNameInNamespace());

				m_Context = subscriberContext;
				m_UserSearchBaseContext = userSearchBaseContext;
				m_UserSearchBaseName = userSearchBaseName;
				m_UseridAttribute = useridAttribute;
				m_UserObjectClasses = userObjectClasses;
			}
		}


		private void reset()
		{
			m_Context = null;
			m_UserSearchBaseContext = null;
			m_UserSearchBaseName = null;
			m_UseridAttribute = null;
			m_UserObjectClasses = null;
		}
	}
}
