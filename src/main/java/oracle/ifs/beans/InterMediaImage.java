/*
 * Read-only accessors for image metadata on an INTERMEDIAIMAGE library object. Each getter passes
 * one attribute-name constant to getAttribute and converts the returned AttributeValue with the
 * session held in m_Session, so the object needs a session before any getter is used. Nothing here
 * writes or stores values, and each call goes back through getAttribute.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

public class InterMediaImage extends TieInterMediaSource
{
    /**
     * InterMediaImageDefinition uses this same constant as its class name, so the definition and
     * this bean cannot drift apart.
     */
    public final static String CLASS_NAME = "INTERMEDIAIMAGE";
    public final static String IMAGEHEIGHT_ATTRIBUTE = "IMAGEHEIGHT";
    public final static String IMAGEWIDTH_ATTRIBUTE = "IMAGEWIDTH";
    
    public final static String IMAGECOUNT_ATTRIBUTE = "IMAGECOUNT";
    public final static String IMAGEPIXELFORMAT_ATTRIBUTE = "IMAGEPIXELFORMAT";
    public final static String IMAGEBITSPERPIXEL_ATTRIBUTE = "IMAGEBITSPERPIXEL";
    public final static String IMAGEHORIZONTALRES_ATTRIBUTE = "IMAGEHORIZONTALRES";
    public final static String IMAGEVERTICALRES_ATTRIBUTE = "IMAGEVERTICALRES";
    
    // Constructor
    protected InterMediaImage(LibrarySession session, Long id, Long classId, S_LibraryObjectData data) throws IfsException
    {
      super(session, id, classId, data);
    }
    
    /**
     * Height and width are returned as primitive long, so what an unset attribute yields depends
     * on AttributeValue.getLong.
     */
    public long getImageHeight() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEHEIGHT_ATTRIBUTE);
        return av.getLong(m_Session);
    }
    public long getImageWidth() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEWIDTH_ATTRIBUTE);
        return av.getLong(m_Session);
    }   
    
    public int getImageCount() throws IfsException {  
        AttributeValue av = getAttribute(IMAGECOUNT_ATTRIBUTE);
        return av.getInteger(m_Session);
    }
    
    /**
     * Pixel format is the only string among the image attributes; the others are numeric.
     */
    public String getImagePixelFormat() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEPIXELFORMAT_ATTRIBUTE);
        return av.getString(m_Session);
    }
    
    public int getImageBitsPerPixel() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEBITSPERPIXEL_ATTRIBUTE);
        return av.getInteger(m_Session);
    }
    
    /**
     * Resolutions are read as doubles here, whereas InterMediaVideo reads its resolutions as ints.
     */
    public double getImageHorizontalRes() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEHORIZONTALRES_ATTRIBUTE);
        return av.getDouble(m_Session);
    }
    
    public double getImageVerticalRes() throws IfsException {  
        AttributeValue av = getAttribute(IMAGEVERTICALRES_ATTRIBUTE);
        return av.getDouble(m_Session);
    }
}
