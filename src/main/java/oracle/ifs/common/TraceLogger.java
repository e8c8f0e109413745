package oracle.ifs.common;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Base class for channel- and level-based trace logging.
 *
 * <p>Each channel has a trace level. An event on a channel is traced
 * when the trace type is not <code>TRACETYPE_NONE</code>, the event's
 * level is not <code>LEVEL_DISABLED</code>, and the event's level is
 * less than or equal to the level set for the channel. By default
 * the trace type is <code>TRACETYPE_NONE</code> and all channels
 * are disabled.
 *
 * <p>Local trace output goes to a <code>PrintWriter</code> or to a file
 * identified by <code>File</code>. Each event is written as one line of
 * tab-delimited fields: date and time, channel, level, service id,
 * session id, id, classname and message.
 */
public abstract
class TraceLogger
{
/**
 * No tracing.
 */
public static final int 	TRACETYPE_NONE 				= 0;

/**
 * Local trace type.
 */
public static final int 	TRACETYPE_LOCAL 			= 1;

/**
 * Remote trace type.
 */
public static final int 	TRACETYPE_REMOTE 			= 2;

/**
 * Local and remote trace type.
 */
public static final int 	TRACETYPE_BOTH 				= 3;


/**
 * General logging channel.
 */

public static final int		CHANNEL_GENERAL 			= 0;

/**
 * Enter/exit logging.
 */
public static final int 	CHANNEL_METHOD_INVOCATION 	= 1;

/**
 * OAS access.
 */
public static final int 	CHANNEL_OAS 				= 2;

/**
 * Directory database access.
 */
public static final int 	CHANNEL_DIRECTORY_SERVICES 	= 3;

/**
 * Connection pool statistics.
 */
public static final int 	CHANNEL_CONNECTION_POOL 	= 4;

/**
 * Throwable handling.
 */
public static final int 	CHANNEL_EXCEPTION 			= 5;

/**
 * Event and sequence number data.
 */
public static final int 	CHANNEL_EVENT 				= 6;

/**
 * User activity audit trail.
 */
public static final int 	CHANNEL_AUDIT 				= 7;

/**
 * Caching metrics logging.
 */
public static final int 	CHANNEL_CACHING 			= 8;

/**
 * Folder indexing.
 */
public static final int 	CHANNEL_FOLDER_INDEXING 	= 9;

/**
 * Mail server.
 */
public static final int 	CHANNEL_MAIL_SERVER 		= 20;

/**
 * Highest allotted channel selection.
 */

public static final int 	LAST_RESERVED_CHANNEL 		= 49;


/**
 * Level 0 for disabled level.
 */
public static final int 	LEVEL_DISABLED 				= 0;

/**
 * Level 2 for indicating severe conditions.
 */
public static final int 	LEVEL_RED 					= 2;

/**
 * Level 4 for problems.
 */
public static final int 	LEVEL_YELLOW 				= 4;

/**
 * Level 6 for milestones.
 */
public static final int 	LEVEL_GREEN 				= 6;

/**
 * Level 7 for public.
 */
public static final int 	LEVEL_PUBLIC 				= 7;

/**
 * Level 8 for protected.
 */
public static final int 	LEVEL_PROTECTED 			= 8;

/**
 * Level 9 for private.
 */
public static final int 	LEVEL_PRIVATE 				= 9;

/**
 * Highest valid level.
 */
public static final int 	HIGHEST_VALID_LEVEL 		= 10;


/**
 * Each field begins with its label; the constructor puts a tab before every label except the date.
 */
private static final String	TRACE_DATE_LABEL			= "DT="; 		// Date and Time
private static final String	TRACE_CHANNEL_LABEL			= "CH="; 		// Channel
private static final String	TRACE_LEVEL_LABEL			= "LV="; 		// Level
private static final String	TRACE_SERVICEID_LABEL		= "SV="; 		// Service Id
private static final String	TRACE_SESSIONID_LABEL		= "SS="; 		// Session Id
private static final String	TRACE_ID_LABEL				= "ID="; 		// Id or Object Id
private static final String	TRACE_CLASSNAME_LABEL		= "CN="; 		// Classname
private static final String	TRACE_PAYLOAD_LABEL			= "ME="; 		// Informative Message
private static final String	TRACE_FIELD_DELIMITER		= "\t";

protected
int[]				m_ChannelLevels;
protected
int 				m_TraceType;
protected
Localizer 			m_Localizer;
protected
PrintWriter			m_LocalStream;
protected
File				m_File;
protected
boolean				m_AutoFlushed;
protected
String				m_DateLabel;
protected
String				m_ChannelLabel;
protected
String				m_LevelLabel;
protected
String				m_ServiceIdLabel;
protected
String				m_SessionIdLabel;
protected
String				m_IdLabel;
protected
String				m_ClassnameLabel;
protected
String				m_PayloadLabel;	

/**
 * @IfsPrivate
 */
public
TraceLogger(Localizer localizer) throws IfsException
{
if (localizer == null) {
	throw new IfsException(19001, new Object[] 
		{
	    "{IFS-19001-0-02}" // localizer
		}); 
	}

m_Localizer			= localizer;

// A line reads like "DT=<date>\tCH=3\tLV=6\tSV=?\tSS=12\tID=?\tCN=<class>\tME=<message>".
String	fieldDelimiter 				= TRACE_FIELD_DELIMITER;

m_DateLabel				= TRACE_DATE_LABEL;
m_ChannelLabel			= fieldDelimiter + TRACE_CHANNEL_LABEL; 
m_LevelLabel			= fieldDelimiter + TRACE_LEVEL_LABEL;	
m_ServiceIdLabel		= fieldDelimiter + TRACE_SERVICEID_LABEL;
m_SessionIdLabel		= fieldDelimiter + TRACE_SESSIONID_LABEL;
m_IdLabel				= fieldDelimiter + TRACE_ID_LABEL;
m_ClassnameLabel		= fieldDelimiter + TRACE_CLASSNAME_LABEL;
m_PayloadLabel			= fieldDelimiter + TRACE_PAYLOAD_LABEL;

// Tracing starts off, writing to standard error with flushing after each line, and has 50
// channels, all disabled.
setTraceType(TRACETYPE_NONE);
setLocalStream((PrintWriter)null);
setAutoFlushed(true);
initialize(LAST_RESERVED_CHANNEL+1);
}

/**
 * @IfsPrivate
 */
protected final void
initialize(int channelCount) throws IfsException
{
// At least 50 channels (0 through 49) are required; subclasses may ask for more. Calling this
// again resets every level to disabled.
if (channelCount < (LAST_RESERVED_CHANNEL+1)) {
	throw new IfsException(11203, new Object[] 
	    {
	    new Integer(channelCount), // channelCount
	    new Integer(LAST_RESERVED_CHANNEL+1) // min channelCount
	    }); 
	}

m_ChannelLevels = new int[channelCount];
// The array must exist before this call, because setLevel checks each channel against its length.
setLevels(LEVEL_DISABLED);
}

/**
 * Get the localizer. 
 * @return Localizer the Localizer instance. 
 */
public final Localizer
getLocalizer() throws IfsException
{
return(m_Localizer);
}

/**
 * Get the number of channels for the trace logger. 
 * @return int the number of defined channels. 
 */
final public int
getChannelCount() throws IfsException
{
return(m_ChannelLevels.length);
}

/**
 * Set the level for a channel. 
 * @param channel the trace channel being set. 
 * @param level the trace level for the channel. 
 */
final public void
setLevel(int channel, int level) throws IfsException
{
validateChannel(channel);
validateLevel(level);
// Both values are checked before the write, so a failure leaves the level unchanged.
m_ChannelLevels[channel] = level;
}

/**
 * Set the level for all channels collectively. 
 * @param level the level assigned. 
 */
final public void
setLevels(int level) throws IfsException
{
for (int i = 0; i < m_ChannelLevels.length; i++) {
	setLevel(i,level);
	}
}

/**
 * Set the levels for all channels individually. 
 * @param levels the trace levels for the channels, one per channel.
 */
final public void
setLevels(int[] levels) throws IfsException
{
// Nothing changes unless the length matches and every level is valid. The array is copied so later
// edits by the caller have no effect.
if ((levels == null) || (levels.length != m_ChannelLevels.length)) {
	throw new IfsException(11204, new Object[] 
	    {
	    new Integer((levels == null) ? 0 : levels.length), // levels.length
	    new Integer(m_ChannelLevels.length) // m_ChannelLevels.length
	    }); 
	}

for (int i = 0; i < levels.length; i++) {
	validateLevel(levels[i]);
	}

m_ChannelLevels = (int[])levels.clone();
}

/**
 * Get the level for one channel. 
 * @param channel the trace channel being identified. 
 */
final public int
getLevel(int channel) throws IfsException
{
validateChannel(channel);
return(m_ChannelLevels[channel]);
}

/**
 * Get the levels for all channels. 
 */
final public int[]
getLevels() throws IfsException
{
int[] a = null;

// A copy is returned so callers cannot change the levels.
a = (int[])m_ChannelLevels.clone();

return(a);
}

/**
 * Set the trace type. By default tracing is disabled.  
 */
final public void
setTraceType(int traceType) throws IfsException
{
validateTraceType(traceType);
m_TraceType = traceType;
}

/**
 * Get the trace type. 
 */
final public int
getTraceType() throws IfsException
{
return(m_TraceType);
}

/**
 * Set the output stream for local tracing. 
 * @param  writer the PrintWriter to which local traces are sent. Specify
 * null to direct trace data to the standard error stream.
 */
final public void
setLocalStream(PrintWriter writer) throws IfsException
{
if (writer == null) {
	// A new PrintWriter around standard error is made on each null call.
	writer = new PrintWriter(System.err);
	}

if ((m_File != null) && (m_LocalStream != null)) {
	m_LocalStream.close();
	}

m_LocalStream 	= writer;
// Stream and file exclude each other: setting a stream clears the file.
m_File 			= null;
}

/**
 * Set the output file for local tracing. 
 * @param  file the File to which local traces are sent. Specify
 * null to direct trace data to the standard error stream.
 */
final public void
setLocalStream(File file) throws IfsException
{
if (file == null) {
	setLocalStream((PrintWriter)null);
	}
else {
	if ((m_File != null) && (m_LocalStream != null)) {
		m_LocalStream.close();
		}
	m_File 			= file;
	// The stream is cleared so sendToStream opens the file on the first trace.
	m_LocalStream 	= null;
	}
}

/**
 * Set whether trace output is flushed whenever <code>trace(...)</code>
 * is invoked.
 * @param autoFlushed true for flushing all output through the PrintWriter; false otherwise. 
 */
final public void
setAutoFlushed(boolean autoFlushed) throws IfsException
{
m_AutoFlushed = autoFlushed;
}

/**
 * Determine whether trace output is flushed whenever <code>trace(...)</code>
 * is invoked.
 * @return true if flushing all output through a PrintWriter; false otherwise. 
 */
final public boolean
isAutoFlushed() throws IfsException
{
return(m_AutoFlushed);
}

/**
 * Flush output written to a <code>PrintWriter</code>
 */
final public void
flush() throws IfsException
{
try {
	m_LocalStream.flush();

	} catch (Exception e) {
		throw new IfsException(11206, e);
	}
}

/**
 * Determine whether trace events for the specified channel are logged
 * at the indicated level.
 * @param channel the channel on which the event is being reported. 
 * @param level the level of the event.
 * @return boolean true if trace events of the indicated level are
 * being logged on the specified channel.
 */
final public boolean
isTraced(int channel, int level) throws IfsException
{
boolean b = false;

// When tracing is off or the level is disabled, this returns false without checking the channel,
// so a bad channel does not throw then. A channel at LEVEL_GREEN (6) traces levels 1 to 6 but not
// LEVEL_PUBLIC (7).
if ((m_TraceType != TRACETYPE_NONE) && (level != LEVEL_DISABLED)) {
	validateChannel(channel);
	b = (level <= m_ChannelLevels[channel]);
	}

return(b);
}

/**
 * Abstract method for submitting trace information for an event. 
 * @param channel Channel on which the event is being reported. 
 * @param level Level of the event.
 * @param serviceId Identifier of service interacting with the 
 * clients. 
 * @param sessionId Identifier of the client session.
 * @param id Identity number of thread or type of event, as 
 * required and whose meaning depends on the classname
 * parameter.
 * @param classname Classname label identifying the action or context.
 * @param payload Explantory data free for use as needed. 
 */
abstract public void
trace(int channel, int level, Long serviceId, Long sessionId, Long id, String classname, String payload) throws IfsException;

/**
 * @IfsPrivate
 */
protected final void
sendToStream(int channel, int level, Long serviceId, Long sessionId, 
	Long id, String classname, String payload) throws IfsException
{
try {
	if (m_LocalStream == null) {
		// The file is opened on the first trace and the writer is reused afterwards. FileWriter
		// without append overwrites an existing file.
		m_LocalStream = new PrintWriter(new FileWriter(m_File));
		}

	NumberFormat 	numberFormatter	= m_Localizer.getNumberFormatter();
	DateFormat		dateFormatter	= m_Localizer.getDateFormatter();
	String			channelString	= null;
	String			levelString		= null;
	String			serviceIdString	= null;
	String			sessionIdString	= null;
	String			idString		= null;
	String			dateTimeString	= null;

	// Without a formatter, numbers are plain decimals. A null service, session or id prints as
	// "?".
	if (numberFormatter == null) {
		channelString 	= Integer.toString(channel);
		levelString 	= Integer.toString(level);
		serviceIdString	= (serviceId == null) ? "?" : serviceId.toString();
		sessionIdString	= (sessionId == null) ? "?" : sessionId.toString();
		idString 		= (id == null) ? "?" : id.toString();
		}
	else {
		// The cast to long picks NumberFormat.format(long).
		channelString 	= numberFormatter.format((long)channel);
		levelString 	= numberFormatter.format((long)level);
		serviceIdString	= (serviceId == null) ? "?" : numberFormatter.format(serviceId.longValue());
		sessionIdString	= (sessionId == null) ? "?" : numberFormatter.format(sessionId.longValue());
		idString 		= (id == null) ? "?" : numberFormatter.format(id.longValue());
		}

	if (dateFormatter == null) {
		dateTimeString = new Date().toString();
		}
	else {
		dateTimeString = dateFormatter.format(new Date());
		}

	String 		s = m_DateLabel			+ dateTimeString +
					m_ChannelLabel		+ channelString	 + 
					m_LevelLabel		+ levelString 	 + 
					m_ServiceIdLabel	+ serviceIdString+ 
					m_SessionIdLabel	+ sessionIdString+ 
					m_IdLabel			+ idString 		 + 
					m_ClassnameLabel	+ classname		 +
					m_PayloadLabel		+ payload;

	m_LocalStream.println(s);

	// Each line is flushed as soon as it is written; a flush failure (11206) is wrapped again as
	// 11205.
	if (m_AutoFlushed == true) {
		flush();
		}

	} catch (Exception e) {
		throw new IfsException(11205, e);
	}
}

/**
 * @IfsPrivate
 */
public void
finalize() throws IfsException
{
flush();
}

/**
 * @IfsPrivate
 */
private final void
validateLevel(int level) throws IfsException
{
// Valid levels are 0 through 10. Level 10 is accepted though no constant names it.
if ((level < LEVEL_DISABLED) || (level > HIGHEST_VALID_LEVEL)) {
	throw new IfsException(11200, new Object[] 
	    {
	    new Integer(level), // level
	    new Integer(HIGHEST_VALID_LEVEL) // HIGHEST_VALID_LEVEL
	    }); 
	}
}

/**
 * @IfsPrivate
 */
private final void
validateChannel(int channel) throws IfsException
{
// Valid channels are 0 through length-1; the error reports the highest valid channel.
if ((channel < 0) || (channel >= m_ChannelLevels.length)) {
	throw new IfsException(11201, new Object[] 
	    {
	    new Integer(channel), // channel
	    new Integer(m_ChannelLevels.length-1) // highest channel number
	    }); 
	}
}

/**
 * @IfsPrivate
 */
private final void
validateTraceType(int traceType) throws IfsException
{
// Only the four TRACETYPE values are accepted; anything else throws 11202.
switch (traceType) {
	case TRACETYPE_NONE:
	case TRACETYPE_LOCAL:
	case TRACETYPE_REMOTE:
	case TRACETYPE_BOTH:
		break;
	default:
		throw new IfsException(11202);
	}
}

}
