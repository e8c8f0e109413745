/*
 * Stand-in for the media annotator's handler. It reads what the JDK can:
 * images through javax.imageio ("ImageAnn"), sampled audio through
 * javax.sound.sampled ("AudioAnn") and plain text ("TextAnn", whose lines are
 * extracted as its samples), and reports the attributes it finds to an
 * AnnListener. Other media are reported as errors.
 */
package oracle.ord.media.annotator.handlers;

import java.awt.image.ColorModel;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.stream.ImageInputStream;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import oracle.ord.media.annotator.annotations.Annotation;
import oracle.ord.media.annotator.descriptors.AnnotationDesc;
import oracle.ord.media.annotator.listeners.AnnListener;
import oracle.ord.media.annotator.types.TimeCodeString;
import oracle.ord.media.annotator.utils.Status;

/**
 * Parses media into annotations.
 */
public class AnnotationHandler
{
  /**
   * The only operation mode of this stand-in: each call does its work before
   * it returns.
   */
  public static final int OP_MODE_SYNC = 0;

  /**
   * The text of the text annotations whose samples are not extracted yet.
   */
  private final Map m_PendingText = new IdentityHashMap();

  /**
   * @param mode the operation mode; OP_MODE_SYNC
   * @exception AnnotationHandlerException for another mode
   */
  public AnnotationHandler(int mode) throws AnnotationHandlerException
  {
    if (mode != OP_MODE_SYNC)
    {
      throw new AnnotationHandlerException("Unsupported operation mode: " + mode);
    }
  }

  /**
   * Reads media and hands its annotation to listener.parsePerformed, or the
   * failure to listener.errorOccured.
   *
   * @param in the media
   * @param mimeType the media's MIME type, or null to recognize it by content
   * @param listener the receiver of the result
   */
  public void parseMedia(InputStream in, String mimeType, AnnListener listener)
  {
    report(Status.OUTPUT_VERBOSE, "Parsing media of type " + mimeType);
    try
    {
      byte[] media = readAll(in);
      String type = (mimeType == null) ? "" : mimeType.toLowerCase();
      Annotation ann = null;
      if (type.startsWith("image/") || type.length() == 0)
      {
        ann = parseImage(media);
      }
      if (ann == null && (type.startsWith("audio/") || type.length() == 0))
      {
        ann = parseAudio(media);
      }
      if (ann == null && (type.startsWith("text/") || type.length() == 0))
      {
        ann = parseText(media);
      }
      if (ann == null)
      {
        throw new AnnotationHandlerException("Media of type " + mimeType + " can't be read");
      }
      ann.setAttribute("MEDIA_SIZE", Long.valueOf(media.length));
      ann.setAttribute("MEDIA_SOURCE_MIME_TYPE", mimeType);
      report(Status.OUTPUT_TERSE, "Parsed " + ann.getDescriptor().getDescriptorKey());
      listener.parsePerformed(ann);
    }
    catch (Exception e)
    {
      report(Status.OUTPUT_TERSE, "Parsing failed: " + e.getMessage());
      listener.errorOccured(null, e);
    }
  }

  /**
   * Tells whether the annotation has samples that extractMedia can extract.
   */
  public boolean isExtractable(Annotation ann)
  {
    return m_PendingText.containsKey(ann);
  }

  /**
   * Extracts the samples of an annotation, adds them to it and calls
   * listener.extractionPerformed. The samples of a text are its non-empty
   * lines, all at media time 0, since plain text has no timing.
   */
  public void extractMedia(Annotation ann, AnnListener listener)
  {
    String text = (String)m_PendingText.remove(ann);
    if (text == null)
    {
      listener.warningOccured(ann, new AnnotationHandlerException("The annotation has no samples to extract"));
      return;
    }
    String[] lines = text.split("\r\n|\r|\n");
    for (int i = 0; i < lines.length; i++)
    {
      if (lines[i].trim().length() > 0)
      {
        Annotation sample = new Annotation(new AnnotationDesc("TextSampleAnn"));
        sample.setAttribute("SAMPLE_TIMESTAMP", new TimeCodeString(0, 1f));
        sample.setAttribute("MEDIA_TIMESCALE", Float.valueOf(1f));
        sample.setAttribute("TEXTSAMPLE_VALUE", lines[i]);
        ann.addSampleAnn(sample);
      }
    }
    report(Status.OUTPUT_VERBOSE, "Extracted the samples of " + ann.getDescriptor().getDescriptorKey());
    listener.extractionPerformed(ann);
  }

  /**
   * Returns the annotation of an image, or null if javax.imageio can't read it.
   */
  private Annotation parseImage(byte[] media) throws IOException
  {
    ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(media));
    Iterator readers = ImageIO.getImageReaders(iis);
    if (!readers.hasNext())
    {
      return null;
    }
    ImageReader reader = (ImageReader)readers.next();
    try
    {
      reader.setInput(iis);
      Annotation ann = new Annotation(new AnnotationDesc("ImageAnn"));
      String format = reader.getFormatName();
      ann.setAttribute("MEDIA_FORMAT_ENCODING", format);
      ann.setAttribute("MEDIA_SOURCE_FILE_FORMAT", format.toUpperCase());
      ann.setAttribute("IMAGE_WIDTH", Long.valueOf(reader.getWidth(0)));
      ann.setAttribute("IMAGE_HEIGHT", Long.valueOf(reader.getHeight(0)));
      ann.setAttribute("IMAGE_COUNT", Integer.valueOf(reader.getNumImages(true)));
      ImageTypeSpecifier type = reader.getRawImageType(0);
      if (type != null)
      {
        ColorModel cm = type.getColorModel();
        ann.setAttribute("IMAGE_BITS_PER_PIXEL", Integer.valueOf(cm.getPixelSize()));
        ann.setAttribute("IMAGE_PIXEL_FORMAT", colorSpaceName(cm));
      }
      return ann;
    }
    finally
    {
      reader.dispose();
      iis.close();
    }
  }

  private static String colorSpaceName(ColorModel cm)
  {
    switch (cm.getColorSpace().getType())
    {
      case java.awt.color.ColorSpace.TYPE_GRAY:
        return "Monochrome";
      case java.awt.color.ColorSpace.TYPE_RGB:
        return cm.hasAlpha() ? "RGBA" : "RGB";
      case java.awt.color.ColorSpace.TYPE_CMYK:
        return "CMYK";
      default:
        return cm.getColorSpace().getClass().getSimpleName();
    }
  }

  /**
   * Returns the annotation of sampled audio, or null if javax.sound.sampled
   * can't read it.
   */
  private Annotation parseAudio(byte[] media) throws IOException
  {
    AudioFileFormat file;
    try
    {
      file = AudioSystem.getAudioFileFormat(new BufferedInputStream(new ByteArrayInputStream(media)));
    }
    catch (UnsupportedAudioFileException e)
    {
      return null;
    }
    AudioFormat format = file.getFormat();
    Annotation ann = new Annotation(new AnnotationDesc("AudioAnn"));
    ann.setAttribute("MEDIA_FORMAT_ENCODING", format.getEncoding().toString());
    ann.setAttribute("MEDIA_SOURCE_FILE_FORMAT", file.getType().toString());
    ann.setAttribute("AUDIO_SAMPLE_RATE", Integer.valueOf(Math.round(format.getSampleRate())));
    ann.setAttribute("AUDIO_NUM_CHANNELS", Integer.valueOf(format.getChannels()));
    if (format.getSampleSizeInBits() > 0)
    {
      ann.setAttribute("AUDIO_BITS_PER_SAMPLE", Integer.valueOf(format.getSampleSizeInBits()));
      ann.setAttribute("MEDIA_BIT_RATE", Long.valueOf(Math.round(
        (double)format.getSampleRate() * format.getChannels() * format.getSampleSizeInBits())));
    }
    float frameRate = format.getFrameRate();
    if (frameRate > 0)
    {
      ann.setAttribute("MEDIA_TIMESCALE", Float.valueOf(frameRate));
      if (file.getFrameLength() != AudioSystem.NOT_SPECIFIED)
      {
        ann.setAttribute("MEDIA_DURATION", new TimeCodeString(file.getFrameLength(), frameRate));
      }
    }
    return ann;
  }

  /**
   * Returns the annotation of a text in UTF-8 or ISO-8859-1, or null for
   * binary data; its lines are kept for extractMedia.
   */
  private Annotation parseText(byte[] media)
  {
    for (int i = 0; i < media.length; i++)
    {
      if (media[i] == 0)
      {
        return null;
      }
    }
    String encoding = "UTF-8";
    String text;
    try
    {
      text = StandardCharsets.UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .decode(ByteBuffer.wrap(media)).toString();
    }
    catch (CharacterCodingException e)
    {
      encoding = "ISO-8859-1";
      text = new String(media, StandardCharsets.ISO_8859_1);
    }
    Annotation ann = new Annotation(new AnnotationDesc("TextAnn"));
    ann.setAttribute("MEDIA_FORMAT_ENCODING", encoding);
    m_PendingText.put(ann, text);
    return ann;
  }

  private static byte[] readAll(InputStream in) throws IOException
  {
    try
    {
      return in.readAllBytes();
    }
    finally
    {
      in.close();
    }
  }

  private static void report(short mode, String message)
  {
    Status status = Status.getStatus();
    if (status != null)
    {
      status.Report(mode, message);
    }
  }
}
