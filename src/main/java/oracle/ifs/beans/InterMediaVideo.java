/*
 * Read-only accessors for video metadata on an INTERMEDIAVIDEO library object. Each getter passes
 * an attribute-name constant to getAttribute and converts the result with the session in
 * m_Session. Frame rate, frame size and source dimensions are read as long, the resolutions and
 * depth as int, and the grayscale flag as boolean.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

public class InterMediaVideo extends TieInterMediaSource
{
    /**
     * InterMediaVideoDefinition uses this same constant as its class name.
     */
    public final static String CLASS_NAME = "INTERMEDIAVIDEO";
    
    // "Video" attributes
    public final static String VIDEOFRAMERATE_ATTRIBUTE = "VIDEOFRAMERATE";
    public final static String VIDEOFRAMESIZE_ATTRIBUTE = "VIDEOFRAMESIZE";
    public final static String VIDEOSRCHEIGHT_ATTRIBUTE = "VIDEOSRCHEIGHT";
    public final static String VIDEOSRCWIDTH_ATTRIBUTE = "VIDEOSRCWIDTH";
    public final static String VIDEOHORIZONTALRES_ATTRIBUTE = "VIDEOHORIZONTALRES";
    
    public final static String VIDEOVERTICALRES_ATTRIBUTE = "VIDEOVERTICALRES";
    public final static String VIDEOISGRAYSCALE_ATTRIBUTE = "VIDEOISGRAYSCALE";
    public final static String VIDEODEPTH_ATTRIBUTE = "VIDEODEPTH";

    
    // Constructor
    protected InterMediaVideo(LibrarySession session, Long id, Long classId, S_LibraryObjectData data) throws IfsException
    {
      super(session, id, classId, data);
    }
    
    public long getVideoFrameRate() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOFRAMERATE_ATTRIBUTE);
        return av.getLong(m_Session);
    }
    public long getVideoFrameSize() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOFRAMESIZE_ATTRIBUTE);
        return av.getLong(m_Session);
    }     
    public long getVideoSrcHeight() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOSRCHEIGHT_ATTRIBUTE);
        return av.getLong(m_Session);
    }     
    public long getVideoSrcWidth() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOSRCWIDTH_ATTRIBUTE);
        return av.getLong(m_Session);
    }  
    /**
     * Resolutions are ints here, whereas InterMediaImage reads its resolutions as doubles, so code
     * handling both kinds must convert.
     */
    public int getVideoHorizontalRes() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOHORIZONTALRES_ATTRIBUTE);
        return av.getInteger(m_Session);
    }     
    
    public int getVideoVerticalRes() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOVERTICALRES_ATTRIBUTE);
        return av.getInteger(m_Session);
    }  
    /**
     * Uses getBoolean, while the streamable flag in InterMediaSource stays a string.
     */
    public boolean getVideoIsGrayScale() throws IfsException {  
        AttributeValue av = getAttribute(VIDEOISGRAYSCALE_ATTRIBUTE);
        return av.getBoolean(m_Session);
    }     
    public int getVideoDepth() throws IfsException {  
        AttributeValue av = getAttribute(VIDEODEPTH_ATTRIBUTE);
        return av.getInteger(m_Session);
    }

    
}
