/*
 * Read-only view of the media metadata stored as attributes on an INTERMEDIASOURCE library object,
 * grouped into general descriptive fields and source fields. Every getter follows one path:
 * getAttribute fetches the AttributeValue named by a constant, then a typed conversion using the
 * inherited m_Session turns it into a String, Date, Double or primitive. Nothing here writes
 * values or keeps a copy, so each call goes back through getAttribute. The return type of each
 * getter is fixed by the conversion it calls, not by the attribute itself.
 */
package oracle.ifs.beans;

import java.util.Date;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

public class InterMediaSource extends TieCategory
{
    /**
     * Class name that InterMediaSourceDefinition sets on new instances; the ATTRIBUTE constants
     * are the exact names passed to getAttribute, so changing one changes which stored value its
     * getter reads.
     */
    public final static String CLASS_NAME = "INTERMEDIASOURCE";
    
    // "General" attributes
    public final static String MEDIATITLE_ATTRIBUTE = "MEDIATITLE";
    public final static String MEDIADESCRIPTION_ATTRIBUTE = "MEDIADESCRIPTION";
    public final static String MEDIAINFORMATION_ATTRIBUTE = "MEDIAINFORMATION";
    public final static String MEDIACOPYRIGHT_ATTRIBUTE = "MEDIACOPYRIGHT";
    public final static String MEDIAPRODUCER_ATTRIBUTE = "MEDIAPRODUCER";
    
    /**
     * Timing and identity attributes; duration, track id and content date are exposed as strings,
     * while the creation and modification times are converted to Date.
     */
    public final static String MEDIADURATION_ATTRIBUTE = "MEDIADURATION";
    public final static String MEDIATIMESCALE_ATTRIBUTE = "MEDIATIMESCALE";
    public final static String MEDIATRACKID_ATTRIBUTE = "MEDIATRACKID";
    public final static String MEDIACONTENTDATE_ATTRIBUTE = "MEDIACONTENTDATE";
    public final static String MEDIACREATIONTIME_ATTRIBUTE = "MEDIACREATIONTIME";
    public final static String MEDIAMODIFICATIONTIME_ATTRIBUTE = "MEDIAMODIFICATIONTIME";
    
    /**
     * Size and encoding attributes; size is read as a primitive long, the encoding fields and user
     * data as strings.
     */
    public final static String MEDIACREDITS_ATTRIBUTE = "MEDIACREDITS";
    public final static String MEDIASIZE_ATTRIBUTE = "MEDIASIZE";
    public final static String MEDIAFORMATENCODINGCODE_ATTRIBUTE = "MEDIAFORMATENCODINGCODE";
    public final static String MEDIAFORMATENCODING_ATTRIBUTE = "MEDIAFORMATENCODING";
    public final static String MEDIAUSERDATA_ATTRIBUTE = "MEDIAUSERDATA";
    
    /**
     * Descriptive attributes; bit rate is the only numeric one in this group.
     */
    public final static String MEDIALANGUAGE_ATTRIBUTE = "MEDIALANGUAGE";
    public final static String MEDIABITRATE_ATTRIBUTE = "MEDIABITRATE";
    public final static String MEDIACATEGORY_ATTRIBUTE = "MEDIACATEGORY";
    public final static String MEDIAAUTHORINGTOOL_ATTRIBUTE = "MEDIAAUTHORINGTOOL";
    
    
    // "Source" attributes
    public final static String MEDIASOURCEURL_ATTRIBUTE = "MEDIASOURCEURL";
    /**
     * Remaining source attributes; every getter for them reads a string, including the streamable
     * flag, which is not converted to a boolean here.
     */
    public final static String MEDIASOURCEPROTOCOL_ATTRIBUTE = "MEDIASOURCEPROTOCOL";
    public final static String MEDIASOURCEMIMETYPE_ATTRIBUTE = "MEDIASOURCEMIMETYPE";
    public final static String MEDIASOURCEDIRECTORY_ATTRIBUTE = "MEDIASOURCEDIRECTORY";
    public final static String MEDIASOURCEFILENAME_ATTRIBUTE = "MEDIASOURCEFILENAME";
    public final static String MEDIASOURCEFILEFORMAT_ATTRIBUTE = "MEDIASOURCEFILEFORMAT";
    public final static String MEDIASOURCEFILEFORMATCODE_ATTRIBUTE = "MEDIASOURCEFILEFORMATCODE";
    public final static String MEDIASOURCESTREAMABLE_ATTRIBUTE = "MEDIASOURCESTREAMABLE";
    
    
    // Constructor
    protected InterMediaSource(LibrarySession session, Long id, Long classId, S_LibraryObjectData data) throws IfsException
    {
      // This constructor reads no attribute itself; values are fetched only when a getter is
      // called.
      super(session, id, classId, data);
    }
    
    public String getMediaTitle() throws IfsException {  
        AttributeValue av = getAttribute(MEDIATITLE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaDescription() throws IfsException {  
        AttributeValue av = getAttribute(MEDIADESCRIPTION_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaInformation() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAINFORMATION_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaCopyright() throws IfsException {  
        AttributeValue av = getAttribute(MEDIACOPYRIGHT_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaProducer() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAPRODUCER_ATTRIBUTE);
        return av.getString(m_Session);
    }
    
    
    /**
     * Duration comes back as the stored string without parsing, so its units and format are
     * whatever the attribute holds.
     */
    public String getMediaDuration() throws IfsException {  
        AttributeValue av = getAttribute(MEDIADURATION_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * Uses getDoubleObject, so the result is a boxed Double, unlike the primitive long returned by
     * the size and bit rate getters.
     */
    public Double getMediaTimeScale() throws IfsException {  
        AttributeValue av = getAttribute(MEDIATIMESCALE_ATTRIBUTE);
        return av.getDoubleObject(m_Session);
    }
    public String getMediaTrackID() throws IfsException {  
        AttributeValue av = getAttribute(MEDIATRACKID_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * Content date stays a string, while the two times below go through getDate.
     */
    public String getMediaContentDate() throws IfsException {  
        AttributeValue av = getAttribute(MEDIACONTENTDATE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public Date getMediaCreationTime() throws IfsException {  
        AttributeValue av = getAttribute(MEDIACREATIONTIME_ATTRIBUTE);
        return av.getDate(m_Session);
    }
    public Date getMediaModificationTime() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAMODIFICATIONTIME_ATTRIBUTE);
        return av.getDate(m_Session);
    }
    
    public String getMediaCredits() throws IfsException {  
        AttributeValue av = getAttribute(MEDIACREDITS_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * Size is a primitive long, so what an unset attribute yields depends on
     * AttributeValue.getLong.
     */
    public long getMediaSize() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASIZE_ATTRIBUTE);
        return av.getLong(m_Session);
    }
    
    public String getMediaFormatEncodingCode() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAFORMATENCODINGCODE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaFormatEncoding() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAFORMATENCODING_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * The method name says FormatUserData but the attribute it reads is MEDIAUSERDATA.
     */
    public String getMediaFormatUserData() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAUSERDATA_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaLanguage() throws IfsException {  
        AttributeValue av = getAttribute(MEDIALANGUAGE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * Bit rate is read as a primitive long, like size.
     */
    public long getMediaBitRate() throws IfsException {  
        AttributeValue av = getAttribute(MEDIABITRATE_ATTRIBUTE);
        return av.getLong(m_Session);
    }
    public String getMediaCategory() throws IfsException {  
        AttributeValue av = getAttribute(MEDIACATEGORY_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaAuthoringTool() throws IfsException {  
        AttributeValue av = getAttribute(MEDIAAUTHORINGTOOL_ATTRIBUTE);
        return av.getString(m_Session);
    }
    
    /**
     * From here on the source getters all return strings.
     */
    public String getMediaSourceURL() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEURL_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaSourceProtocol() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEPROTOCOL_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaSourceMimeType() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEMIMETYPE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaSourceDirectory() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEDIRECTORY_ATTRIBUTE);
        return av.getString(m_Session);
    }
    
    public String getMediaSourceFilename() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEFILENAME_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaSourceFileFormat() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEFILEFORMAT_ATTRIBUTE);
        return av.getString(m_Session);
    }
    /**
     * Format and format code are two separate attributes; neither is derived from the other here.
     */
    public String getMediaSourceFileFormatCode() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCEFILEFORMATCODE_ATTRIBUTE);
        return av.getString(m_Session);
    }
    public String getMediaSourceStreamable() throws IfsException {  
        AttributeValue av = getAttribute(MEDIASOURCESTREAMABLE_ATTRIBUTE);
        return av.getString(m_Session);
    }
        

}
