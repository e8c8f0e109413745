package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

    /**
     *
     * An audio object representing an Audio CD track.
     */

public class InterMediaAudioCdTrack extends TieInterMediaAudio
{

  public static final String CLASS_NAME = "INTERMEDIAAUDIOCDTRACK";
  /**
   * Attribute name for the track minute in the audio object attribute metadata.
   */
  public static final  String AUDIOCDTRACKMINUTE_ATTRIBUTE =
		"AUDIOCDTRACKMINUTE";
  /**
   * Attribute name for the track second in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKSECOND_ATTRIBUTE =
		"AUDIOCDTRACKSECOND";
  /**
   * Attribute name for the track frame in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKFRAME_ATTRIBUTE =
		"AUDIOCDTRACKFRAME";
  /**
   * Attribute name for the track LBA in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKLBA_ATTRIBUTE =
		"AUDIOCDTRACKLBA";
  /**
   * Attribute name for the track CD ID in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKCDID_ATTRIBUTE =
		"AUDIOCDTRACKCDID";
  /**
   * Attribute name for the track album in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKALBUM_ATTRIBUTE =
		"AUDIOCDTRACKALBUM";
  /**
   * Attribute name for the track duration in the audio object attribute metadata.
   */
  
  public static final String AUDIOCDTRACKDURATION_ATTRIBUTE =
		"AUDIOCDTRACKDURATION";


/**
    * Coonstructor for this class.  Should not be directly created by the
    * client.
    * <b>INTERNAL</b><br>
    *@param session the Session associated with this type
    *@param objectID the Object ID of this type
    *@param definitionID the Definition ID of this type
*@param attributesData the Attribute data associated with this type
*/

  protected InterMediaAudioCdTrack(LibrarySession session, Long objectID,
                                       Long definitionID,
                                       S_LibraryObjectData attributesData) throws IfsException
  {
    // All state is set by the superclass. The getters below only read the named attributes.
    super(session, objectID, definitionID, attributesData);
  }

  /**
    * Gets the track minute as stored
    * in the audio object attribute metadata.
    *@return the track minute
   */
  public int getAudioCdTrackMinute() throws IfsException
  {
    // Minute, second and frame are three separate integer attributes. Each one is read on its own,
    // and they are not combined into a single position.
    AttributeValue av = getAttribute(AUDIOCDTRACKMINUTE_ATTRIBUTE);
    return av.getInteger(m_Session);
  }

  /**
   * Gets the track second as stored
   * in the audio object attribute metadata.
   *@return the track second
   */
  public int getAudioCdTrackSecond() throws IfsException
  {
    AttributeValue av = getAttribute(AUDIOCDTRACKSECOND_ATTRIBUTE);
    return av.getInteger(m_Session);
  }

  /**
    * Gets the track frame as stored in
    * the audio object attribute metadata.
    *@return the track frame
   */
  public int getAudioCdTrackFrame() throws IfsException
  {
    AttributeValue av = getAttribute(AUDIOCDTRACKFRAME_ATTRIBUTE);
    return av.getInteger(m_Session);
  }

  /**
    * Gets the track LBA as stored in
    * the audio object attribute metadata.
    *@return the track LBA
   */
  public int getAudioCdTrackLBA() throws IfsException
  {
    // The LBA is read as an int, the same as the time fields.
    AttributeValue av = getAttribute(AUDIOCDTRACKLBA_ATTRIBUTE);
    return av.getInteger(m_Session);
  }

  /**
    * Gets the track CD ID as stored in
    * the audio object attribute metadata.
    *@return the track CD ID
   */
  public Long getAudioCdTrackCDID() throws IfsException
  {
    // The CD ID is read as a Long object rather than a primitive, unlike the int getters.
    AttributeValue av = getAttribute(AUDIOCDTRACKCDID_ATTRIBUTE);
    return av.getLongObject(m_Session);
  }

  /**
    * Gets the track album as stored in
    * the audio object attribute metadata.
    *@return the track album
    */
  public String getAudioCdTrackAlbum() throws IfsException
  {
    AttributeValue av =
      getAttribute(AUDIOCDTRACKALBUM_ATTRIBUTE);
    return av.getString(m_Session);
  }

  /**
     * Gets the track duration as stored in
     * the audio object attribute metadata.
     *@return the track duration
     */
  public String getAudioCdTrackDuration() throws IfsException
  {
    // The duration is returned as a String, not as a number, so callers must parse it themselves.
    AttributeValue av =
      getAttribute(AUDIOCDTRACKDURATION_ATTRIBUTE);
    return av.getString(m_Session);
  }
}
