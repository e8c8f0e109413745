/*
 * Holds the key strings for the service's configuration items as named String constants, so code
 * that reads a setting can refer to a constant instead of repeating the literal. Each key is a
 * dot-separated path beginning "IFS.SERVICE.", with upper-case group segments and a mixed-case
 * final segment. Each constant's name is its key uppercased with the dots turned into underscores,
 * and new entries should keep that pattern so a key can be found from its constant name and back.
 */
package oracle.ifs.beans.resources;

/**
 * Declares only constants, so a class can implement this interface to use the names unqualified or
 * refer to them as LibraryConstants.X. Every field of an interface is implicitly public, static
 * and final, so the explicit modifiers change nothing. These are compile-time String constants,
 * which Java inlines at each use, so a changed value reaches other classes only after they are
 * rebuilt.
 */
public interface LibraryConstants
{
// IFS.SERVICE.xxxx Constants

   // Names of configuration items
   public static final String IFS_SERVICE_AURORASERVICE                                      = "IFS.SERVICE.AuroraService";
   /**
    * The JDBC keys share the "IFS.SERVICE.JDBC." segment. Keys are compared as exact,
    * case-sensitive strings, so changing the text here makes any lookup by the old text stop
    * matching.
    */
   public static final String IFS_SERVICE_JDBC_DRIVER                                        = "IFS.SERVICE.JDBC.Driver";
   public static final String IFS_SERVICE_JDBC_SCHEMA                                        = "IFS.SERVICE.JDBC.Schema";
   public static final String IFS_SERVICE_JDBC_DATABASEURL                                   = "IFS.SERVICE.JDBC.DatabaseUrl";
   public static final String IFS_SERVICE_JDBC_TRACINGENABLED                                = "IFS.SERVICE.JDBC.TracingEnabled";
   public static final String IFS_SERVICE_JDBC_DEFAULTROWPREFETCH                            = "IFS.SERVICE.JDBC.DefaultRowPrefetch";
   /**
    * These keys sit directly under "IFS.SERVICE." and have no group segment, unlike the JDBC and
    * cache keys around them.
    */
   public static final String IFS_SERVICE_MAXIMUMCONCURRENTSESSIONS                          = "IFS.SERVICE.MaximumConcurrentSessions";
   /**
    * Four of the next five keys end in "Period" and the other in "TimeoutPeriod", so each names a
    * time span rather than a count.
    */
   public static final String IFS_SERVICE_CHECKFORORPHANSESSIONSPERIOD                       = "IFS.SERVICE.CheckForOrphanSessionsPeriod";
   public static final String IFS_SERVICE_SESSIONOPERATIONTIMEOUTPERIOD                      = "IFS.SERVICE.SessionOperationTimeoutPeriod";
   public static final String IFS_SERVICE_ORPHANSESSIONTIMEOUTPERIOD                         = "IFS.SERVICE.OrphanSessionTimeoutPeriod";
   public static final String IFS_SERVICE_SERVICEKEEPALIVEEVENTPERIOD                        = "IFS.SERVICE.ServiceKeepAliveEventPeriod";
   public static final String IFS_SERVICE_POLLFOREVENTSFROMOTHERSERVICESPERIOD               = "IFS.SERVICE.PollForEventsFromOtherServicesPeriod";
   public static final String IFS_SERVICE_TRANSPORTEVENTSTOOTHERSERVICESPERIOD               = "IFS.SERVICE.TransportEventsToOtherServicesPeriod";
   /**
    * This key has no "Period" suffix even though the keys on either side of it do.
    */
   public static final String IFS_SERVICE_EVENTEXCHANGER                                     = "IFS.SERVICE.EventExchanger";
   public static final String IFS_SERVICE_AUDITINGENABLED                                    = "IFS.SERVICE.AuditingEnabled";
   /**
    * The DATACACHE group has five keys: Size, NormalTrigger, UrgentTrigger, EmergencyTrigger and
    * PurgeTarget. The ACLCACHE and session DATACACHE groups repeat the same five leaf names.
    */
   public static final String IFS_SERVICE_DATACACHE_SIZE                                     = "IFS.SERVICE.DATACACHE.Size";
   public static final String IFS_SERVICE_DATACACHE_NORMALTRIGGER                            = "IFS.SERVICE.DATACACHE.NormalTrigger";
   public static final String IFS_SERVICE_DATACACHE_URGENTTRIGGER                            = "IFS.SERVICE.DATACACHE.UrgentTrigger";
   public static final String IFS_SERVICE_DATACACHE_EMERGENCYTRIGGER                         = "IFS.SERVICE.DATACACHE.EmergencyTrigger";
   public static final String IFS_SERVICE_DATACACHE_PURGETARGET                              = "IFS.SERVICE.DATACACHE.PurgeTarget";
   /**
    * Each leaf name here matches one in the DATACACHE group above, with only the group segment
    * changed to ACLCACHE.
    */
   public static final String IFS_SERVICE_ACLCACHE_SIZE                                      = "IFS.SERVICE.ACLCACHE.Size";
   public static final String IFS_SERVICE_ACLCACHE_NORMALTRIGGER                             = "IFS.SERVICE.ACLCACHE.NormalTrigger";
   public static final String IFS_SERVICE_ACLCACHE_URGENTTRIGGER                             = "IFS.SERVICE.ACLCACHE.UrgentTrigger";
   public static final String IFS_SERVICE_ACLCACHE_EMERGENCYTRIGGER                          = "IFS.SERVICE.ACLCACHE.EmergencyTrigger";
   public static final String IFS_SERVICE_ACLCACHE_PURGETARGET                               = "IFS.SERVICE.ACLCACHE.PurgeTarget";
   /**
    * The WRITEABLE pool group has MinimumSize, TargetSize, MaximumSize and a timeout for each of
    * the target and maximum sizes. The READONLY group below repeats these five names.
    */
   public static final String IFS_SERVICE_CONNECTIONPOOL_WRITEABLE_MINIMUMSIZE               = "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MinimumSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_WRITEABLE_TARGETSIZE                = "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_WRITEABLE_MAXIMUMSIZE               = "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_WRITEABLE_TARGETSIZETIMEOUT         = "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSizeTimeout";
   public static final String IFS_SERVICE_CONNECTIONPOOL_WRITEABLE_MAXIMUMSIZETIMEOUT        = "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSizeTimeout";
   /**
    * This group matches the WRITEABLE group name for name, with only the pool segment changed to
    * READONLY.
    */
   public static final String IFS_SERVICE_CONNECTIONPOOL_READONLY_MINIMUMSIZE                = "IFS.SERVICE.CONNECTIONPOOL.READONLY.MinimumSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_READONLY_TARGETSIZE                 = "IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_READONLY_MAXIMUMSIZE                = "IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSize";
   public static final String IFS_SERVICE_CONNECTIONPOOL_READONLY_TARGETSIZETIMEOUT          = "IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSizeTimeout";
   public static final String IFS_SERVICE_CONNECTIONPOOL_READONLY_MAXIMUMSIZETIMEOUT         = "IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSizeTimeout";
   /**
    * CaseSensitiveAuthentication sits directly under "IFS.SERVICE." and has no group segment.
    */
   public static final String IFS_SERVICE_CASESENSITIVEAUTHENTICATION                        = "IFS.SERVICE.CaseSensitiveAuthentication";
   /**
    * The two credential manager keys below share the "IFS.SERVICE.CREDENTIALMANAGER." prefix.
    */
   public static final String IFS_SERVICE_CREDENTIALMANAGER_CREDENTIALNAMETOKENIZER          = "IFS.SERVICE.CREDENTIALMANAGER.CredentialNameTokenizer";
   public static final String IFS_SERVICE_CREDENTIALMANAGER_NAMES                            = "IFS.SERVICE.CREDENTIALMANAGER.Names";
   /**
    * This key is exactly the shared prefix of the two keys above, without the final dot, so the
    * same text is used both as a key and as a group segment. A search by prefix alone will match
    * all three keys.
    */
   public static final String IFS_SERVICE_CREDENTIALMANAGER                                  = "IFS.SERVICE.CREDENTIALMANAGER";
   /**
    * Everything from here through the session DATACACHE keys shares the "IFS.SERVICE.SESSION."
    * segment.
    */
   public static final String IFS_SERVICE_SESSION_BEANSSESSION                               = "IFS.SERVICE.SESSION.BeansSession";
   public static final String IFS_SERVICE_SESSION_SERVERSESSION                              = "IFS.SERVICE.SESSION.ServerSession";
   /**
    * TransactionStackSize and the event poller keys sit directly under the SESSION segment and
    * have no further group segment.
    */
   public static final String IFS_SERVICE_SESSION_TRANSACTIONSTACKSIZE                       = "IFS.SERVICE.SESSION.TransactionStackSize";
   public static final String IFS_SERVICE_SESSION_EVENTPOLLER                                = "IFS.SERVICE.SESSION.EventPoller";
   public static final String IFS_SERVICE_SESSION_EVENTPOLLERPERIOD                          = "IFS.SERVICE.SESSION.EventPollerPeriod";
   public static final String IFS_SERVICE_SESSION_DEFAULTSEARCHTIMEOUTPERIOD                 = "IFS.SERVICE.SESSION.DefaultSearchTimeoutPeriod";
   /**
    * FOLDERPATHCACHE has an Enabled key and no EmergencyTrigger key, so it has one trigger key
    * fewer than the service-level caches.
    */
   public static final String IFS_SERVICE_SESSION_FOLDERPATHCACHE_ENABLED                    = "IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled";
   public static final String IFS_SERVICE_SESSION_FOLDERPATHCACHE_SIZE                       = "IFS.SERVICE.SESSION.FOLDERPATHCACHE.Size";
   public static final String IFS_SERVICE_SESSION_FOLDERPATHCACHE_NORMALTRIGGER              = "IFS.SERVICE.SESSION.FOLDERPATHCACHE.NormalTrigger";
   public static final String IFS_SERVICE_SESSION_FOLDERPATHCACHE_URGENTTRIGGER              = "IFS.SERVICE.SESSION.FOLDERPATHCACHE.UrgentTrigger";
   public static final String IFS_SERVICE_SESSION_FOLDERPATHCACHE_PURGETARGET                = "IFS.SERVICE.SESSION.FOLDERPATHCACHE.PurgeTarget";
   /**
    * BEANSOBJECTCACHE has only a Size key, with no trigger or purge keys.
    */
   public static final String IFS_SERVICE_SESSION_BEANSOBJECTCACHE_SIZE                      = "IFS.SERVICE.SESSION.BEANSOBJECTCACHE.Size";
   /**
    * SERVEROBJECTCACHE has the same five keys as the service-level DATACACHE group, plus
    * IsUnbounded.
    */
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_SIZE                     = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.Size";
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_NORMALTRIGGER            = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.NormalTrigger";
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_URGENTTRIGGER            = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.UrgentTrigger";
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_EMERGENCYTRIGGER         = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.EmergencyTrigger";
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_PURGETARGET              = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.PurgeTarget";
   /**
    * IsUnbounded is the only key in any cache group that starts with "Is".
    */
   public static final String IFS_SERVICE_SESSION_SERVEROBJECTCACHE_ISUNBOUNDED              = "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.IsUnbounded";
   /**
    * This session-level DATACACHE group uses the same leaf names as the service-level DATACACHE
    * group. The two groups differ only in the added SESSION segment, so both strings must stay as
    * they are to remain distinct keys.
    */
   public static final String IFS_SERVICE_SESSION_DATACACHE_SIZE                             = "IFS.SERVICE.SESSION.DATACACHE.Size";
   public static final String IFS_SERVICE_SESSION_DATACACHE_NORMALTRIGGER                    = "IFS.SERVICE.SESSION.DATACACHE.NormalTrigger";
   public static final String IFS_SERVICE_SESSION_DATACACHE_URGENTTRIGGER                    = "IFS.SERVICE.SESSION.DATACACHE.UrgentTrigger";
   public static final String IFS_SERVICE_SESSION_DATACACHE_EMERGENCYTRIGGER                 = "IFS.SERVICE.SESSION.DATACACHE.EmergencyTrigger";
   public static final String IFS_SERVICE_SESSION_DATACACHE_PURGETARGET                      = "IFS.SERVICE.SESSION.DATACACHE.PurgeTarget";
   /**
    * The tracing keys share the "IFS.SERVICE.TRACING." segment. They cover a channel count, a
    * trace type for each of service, server session and beans session, a default trace level and a
    * channel level.
    */
   public static final String IFS_SERVICE_TRACING_CHANNELCOUNT                               = "IFS.SERVICE.TRACING.ChannelCount";
   public static final String IFS_SERVICE_TRACING_SERVICETRACETYPE                           = "IFS.SERVICE.TRACING.ServiceTraceType";
   public static final String IFS_SERVICE_TRACING_SERVERSESSIONTRACETYPE                     = "IFS.SERVICE.TRACING.ServerSessionTraceType";
   public static final String IFS_SERVICE_TRACING_BEANSSESSIONTRACETYPE                      = "IFS.SERVICE.TRACING.BeansSessionTraceType";
   public static final String IFS_SERVICE_TRACING_DEFAULTTRACELEVEL                          = "IFS.SERVICE.TRACING.DefaultTraceLevel";
   /**
    * ChannelLevel is the only key in the tracing group that is not a count, a trace type or a
    * default.
    */
   public static final String IFS_SERVICE_TRACING_CHANNELLEVEL                               = "IFS.SERVICE.TRACING.ChannelLevel";
   /**
    * The last two keys name the default character set and default language, each directly under
    * "IFS.SERVICE.".
    */
   public static final String IFS_SERVICE_DEFAULTCHARACTERSET                                = "IFS.SERVICE.DefaultCharacterSet";
   public static final String IFS_SERVICE_DEFAULTLANGUAGE                                    = "IFS.SERVICE.DefaultLanguage";
}
