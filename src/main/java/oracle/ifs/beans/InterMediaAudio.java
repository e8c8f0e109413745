package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A generic audio object
 */

public class InterMediaAudio extends TieInterMediaSource
{
  public static final String CLASS_NAME = "INTERMEDIAAUDIO";
 /**
   * Attribute name for the number of bits per sample in the audio object attribute metadata.
   */
  public static final String AUDIOBITSPERSAMPLE_ATTRIBUTE = "AUDIOBITSPERSAMPLE";
  /**
   * Attribute name for the sample rate in Hz in the audio object attribute metadata.
   */
  public static final String AUDIOSAMPLERATE_ATTRIBUTE = "AUDIOSAMPLERATE";
  /**
   * Attribute name for the number of channels in the audio object attribute metadata.
   */
  public static final String AUDIONUMCHANNELS_ATTRIBUTE = "AUDIONUMCHANNELS";
  /**
   * Attribute name for the artist name in the audio object attribute metadata.
   */
  public static final String AUDIOARTIST_ATTRIBUTE = "AUDIOARTIST";


  /**
   * <b>INTERNAL</b><br>
   * Constructor for this class.
   * Do not instantiate this class directly.
   *@param session the Session associated with this type
   *@param objectID the Object ID of this type
   *@param definitionID the Definition ID of this type
   *@param attributesData the Attribute data associated with this type
   *@exclude
   */

  protected InterMediaAudio(LibrarySession session, Long objectID, Long definitionID,
                           S_LibraryObjectData attributesData) throws IfsException
  {
    // All state is set by the superclass. The getters below only read the named attributes.
    super(session, objectID, definitionID, attributesData);
  }

  /**
   * Gets the number of bits per sample of the audio object.
   *@return the number of bits per sample
   */
  public int getAudioBitsPerSample() throws IfsException
  {
      // The value is read through the session as an int.
      AttributeValue av = getAttribute(AUDIOBITSPERSAMPLE_ATTRIBUTE);
      return av.getInteger(m_Session);
  }

  /**
   * Gets the sample rate using Hz of the audio object.
   *@return the sample rate using Hz
   */
  public int getAudioSampleRate() throws IfsException
  {
      // The rate is in Hz, as an int, e.g. 44100 for 44.1 kHz.
      AttributeValue av = getAttribute(AUDIOSAMPLERATE_ATTRIBUTE);
      return av.getInteger(m_Session);
  }

  /**
   * Gets the number of channels of the audio object.
   *@return the number of channels
   */
  public int getAudioNumChannels() throws IfsException
  {
      AttributeValue av = getAttribute(AUDIONUMCHANNELS_ATTRIBUTE);
      return av.getInteger(m_Session);
  }

  /**
   * Gets the artist name of the audio object.
   *@return the artist
   */
  public String getAudioArtist() throws IfsException
  {
      // The artist is read as a String, not as a number.
      AttributeValue av = getAttribute(AUDIOARTIST_ATTRIBUTE);
      return av.getString(m_Session);
  }








}
