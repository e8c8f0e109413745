/*
 * Watches a default Media object for events, finds the content behind each event, parses that
 * content with an AnnotationHandler, and attaches category definitions built from the annotation
 * tree to every unlocked document that shares the content. initialize reads the class map, the
 * indexable attribute list and the trace level, then builds the handler while ORACLE_HOME is set
 * for a short time. preRun resolves the Media object, registers for its events and annotates
 * documents still lacking categories. run then loops over control requests and queued events.
 * Parse results come back through the listener callbacks, which store them in m_Annotation and
 * m_AnnotationException; annotate reads these fields once parseMedia returns.
 */
package oracle.ifs.management.servers;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.ContentObject;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.InterMediaSourceDefinition;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.SystemObject;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.IfsServer;
import oracle.ord.media.annotator.annotations.Annotation;
import oracle.ord.media.annotator.descriptors.AnnotationDesc;
import oracle.ord.media.annotator.handlers.AnnotationHandler;
import oracle.ord.media.annotator.handlers.AnnotationHandlerException;
import oracle.ord.media.annotator.listeners.AnnListener;
import oracle.ord.media.annotator.listeners.OutputListener;
import oracle.ord.media.annotator.types.TimeCodeString;
import oracle.ord.media.annotator.utils.Status;

/**
 * This agent annotates media.
 *
 */
public class InterMediaAnnotatorAgent extends IfsServer implements IfsEventHandler, AnnListener, OutputListener
{
    /**
     * Parameter key for the annotator trace level; initialize reads it with a default of 1 and
     * applies it through the CLIENT_ANNOTATOR_TRACE_LEVEL property path.
     */
    private static final String ANNOTATOR_TRACELEVEL = 
        "IFS.SERVER.AGENT.INTERMEDIAANNOTATORAGENT.ANNOTATOR.TraceLevel";
    /**
     * Parameter listing annotation attribute names whose values are written as tag-wrapped text
     * for indexing; see appendIndexableAttributes.
     */
    private static final String INDEXABLE_ATTRIBUTES =
        "IFS.SERVER.AGENT.INTERMEDIAANNOTATORAGENT.IndexAttributes";
    /**
     * Parameter holding "key=value" strings that map annotation descriptor keys to class object
     * names; getClassMap parses them.
     */
    private static final String CLASSMAP_VALUES = 
        "IFS.SERVER.AGENT.INTERMEDIAANNOTATORAGENT.ClassMap";
    /**
     * Read only by main when the agent is started on its own.
     */
    private static final String TEST_SERVICE = 
        "IFS.SERVER.AGENT.INTERMEDIAANNOTATORAGENT.TEST.Service";
    /**
     * Read only by main; a fallback default is used when the parameter is absent.
     */
    private static final String TEST_SCHEMA_PASSWORD = 
        "IFS.SERVER.AGENT.INTERMEDIAANNOTATORAGENT.TEST.SchemaPassword";

    // Definitions for AnnotationHandler
    private static final String TEXT_SAMPLE_VALUE = "TEXTSAMPLE_VALUE";
    /**
     * Attribute names read from each text sample annotation in appendTextTrack.
     */
    private static final String SAMPLE_TIMESTAMP = "SAMPLE_TIMESTAMP";
    private static final String MEDIA_TIMESCALE = "MEDIA_TIMESCALE";

    /**
     * Name of the only property isPropertyReadonly reports as writable;
     * handlePropertyChangeRequest turns its value into an annotator output mode.
     */
    private static final String CLIENT_ANNOTATOR_TRACE_LEVEL = "Annotator TraceLevel";

    /**
     * Name of the value default whose property value identifies the Media object watched for
     * events.
     */
    private static final String INTERMEDIA_MEDIA = "DefaultInterMediaMedia";

    /**
     * Descriptor key to class object name; stays null when the ClassMap parameter is absent.
     */
    private Hashtable           m_ClassMap;
    /**
     * May be null, in which case no indexable attribute text is written.
     */
    private String[]            m_IndexableAttrs;
    private Status              m_Status;
    /**
     * Set by parsePerformed while parseMedia runs, and reset to null at the start of each annotate
     * so an earlier document's result is never reused.
     */
    private Annotation          m_Annotation;
    private AnnotationHandler   m_AnnotationHandler;
    /**
     * Set by errorOccured; annotate clears it after logging when parsing yielded no annotation.
     */
    private Exception           m_AnnotationException;
    /**
     * Resolved in preRun; registerForEvents and unRegisterForEvents do nothing while it is null.
     */
    private Media               m_Media;

    /**
     * Standalone startup: starts the library service, initializes this agent from the command-line
     * parameter table and starts it.
     */
    public static void main(String[] args) throws Exception
    {
        IfsException.setVerboseMessage(true);
        ParameterTable pt = new ParameterTable(args, "parameterfile");
        String serviceName = pt.getString(TEST_SERVICE);
        String schemaPassword = pt.getString(TEST_SCHEMA_PASSWORD, "ifsuser");
        LibraryService.startService(serviceName, schemaPassword);

        InterMediaAnnotatorAgent server = new InterMediaAnnotatorAgent();
        server.initialize("InterMediaAnnotatorAgent", serviceName,
              schemaPassword, pt, null, 6);
        server.start();
    }
    
    public InterMediaAnnotatorAgent() throws Exception
    {
       // Passes this agent to Status before fetching the shared Status instance that
       // setAnnotatorStatus later configures.
       Status.initStatus(this);
       m_Status = Status.getStatus();
    }

    public boolean isAgent() throws IfsException 
    {
        return true;
    }

    public boolean supportsSuspendResume()
    {
        return true;
    }

    public boolean supportsPriority()
    {
        return false;
    }

    /**
     * The superclass result is discarded; only the annotator trace level name, compared
     * case-insensitively, is writable.
     */
    public boolean isPropertyReadonly(String name) throws IfsException
    {
       super.isPropertyReadonly(name);
       return !name.equalsIgnoreCase(CLIENT_ANNOTATOR_TRACE_LEVEL);
    }

    public void initialize() throws Exception
    {
        // The superclass must initialize first, because getParameterTable and getOracleHome depend
        // on its state.
        super.initialize();
        ParameterTable params = getParameterTable();
        m_IndexableAttrs = params.getStrings(INDEXABLE_ATTRIBUTES);
        m_ClassMap = getClassMap(params);

        String oracle_home = getOracleHome();
        int tracelevel =
           params.getInteger(ANNOTATOR_TRACELEVEL, 1);
        AttributeValue av = AttributeValue.newAttributeValue(tracelevel);
        av.setName(CLIENT_ANNOTATOR_TRACE_LEVEL);
        // The startup trace level goes through the same path as a runtime property change. A
        // missing parameter gives level 1, which setAnnotatorStatus maps to output mode 0.
        handlePropertyChangeRequest(av);

        /* We want to set ORACLE_HOME for the Annotation handler but
         * do NOT want to set a system property for the entire VM,
         * So we set it, construct an AnnotationHandler and
         * then immediately restore the system properties.
         * Access to ORACLE_HOME is not synchronized but it hardly
         * matters as we don't need it after this point.
         */
        Properties props = System.getProperties();
        // A clone is installed so the original Properties object can be put back in the finally
        // block, whether or not construction throws.
        Properties props2 = (Properties) props.clone();
        props2.put("ORACLE_HOME", oracle_home );
        try
        {
        	System.setProperties(props2);
        	// Constructed while the cloned properties carrying ORACLE_HOME are installed.
        	m_AnnotationHandler = new AnnotationHandler(0);
        }
        catch (AnnotationHandlerException e)
        {
        	log(2,"Exception allocating AnnotationHandler",e);
        	throw new IfsException(46400,e);
        }
        finally
        {
        	System.setProperties(props);
        }
        if (m_AnnotationHandler == null)
        {
        	throw new IfsException(46400);
        }
    }

    public void dispose() throws IfsException
    {
        super.dispose();
        // Drops the handler reference after the superclass has disposed its resources.
        m_AnnotationHandler = null;
    }
    
    /**
     * Splits each entry at its first '=' and trims both sides, so " ImageAnn = MyImageClass " maps
     * "ImageAnn" to "MyImageClass". An entry with no '=' makes indexOf return -1 and substring(0,
     * -1) throw, which becomes IfsException 46401 naming the entry. A repeated key keeps the later
     * value. Returns null when the parameter is absent.
     */
    private Hashtable getClassMap(ParameterTable params) throws IfsException
    {
        String[] cmstrings = params.getStrings(CLASSMAP_VALUES);
        Hashtable ht = null;
        if(cmstrings != null)
        {
            ht = new Hashtable(cmstrings.length);
            for(int i = 0; i < cmstrings.length; i++)
            {
                String cmstring = cmstrings[i];
                try
                {
                    int token = cmstring.indexOf('=');
                    String name = cmstring.substring(0, token);
                    String value = cmstring.substring(token + 1);
                    ht.put(name.trim(), value.trim());
                } 
                catch(Throwable e)
                {
                    // Throwable is caught so that errors are logged too, but only Exception
                    // subtypes can be chained as the cause.
                    log(0, 
                        "Error parsing CLASSMAP values: " + cmstring, e);
                    if( e instanceof Exception)
                        throw new IfsException(
                        46401,
                        new Object[] {cmstring},(Exception)e);
                    else
                       throw new IfsException(
                       46401,
                       new Object[] {cmstring});
                }
            }
        }
        return(ht);
    }
    
    /**
     * Maps trace levels to Status output modes: 0 and 1 both give mode 0, 2 gives 1 and 3 gives 2.
     * Any other value, for example 5 or -1, logs a warning and falls back to mode 0.
     */
    private void setAnnotatorStatus(int tracelevel) throws Exception
    {
        switch (tracelevel)
        {
            case 0:
                log(6, "Setting Annotation trace leve to STATUS (0)");
                m_Status.SetOutputMode((short) 0);
                break;
            case 1:
                log(6, "Setting Annotation trace leve to TERSE (1)");
                m_Status.SetOutputMode((short) 0);
                break;
            case 2:
                log(6, "Setting Annotation trace leve to VERBOSE (2)");
                m_Status.SetOutputMode((short) 1);
                break;
            case 3:
                log(6, "Setting Annotation trace leve to TRACE (3)");
                m_Status.SetOutputMode((short) 2);
                break;
            default:
                log(4,"Invalid trace level: " +
                                    tracelevel +
                                    ".  Defaulting Annotation trace leve to TERSE (1)");
                m_Status.SetOutputMode((short) 0);
                break;
        }
    }

    protected void preRun() throws Exception
    {
        super.preRun();

        // Enforce that indexing is enabled
        LibrarySession session = connectSession();
        // The agent refuses to start unless indexing is enabled, failing with IfsException 46404.
        if (! Media.isIndexingEnabled(session))
        {
            throw new IfsException(46404);
        }
        // Administration mode is switched on before the value default collection is read and the
        // Media object is resolved.
        session.setAdministrationMode(true);
        Collection vds = session.getValueDefaultCollection();
        ValueDefault vd = (ValueDefault)vds.getItems(INTERMEDIA_MEDIA);
        AttributeValue av = vd.getPropertyValue();
        m_Media = (Media)av.getSystemObject(session);
        // Registration comes before the catch-up pass, so events raised during that pass are
        // queued for run instead of being lost.
        registerForEvents();

        // Perform an initial pass through any documents that may need to be annotated at startup
        catchUpOnInterMediaDocuments(m_Media);
    }

    /**
     * Each pass handles control requests, processes queued events and then waits. Any Throwable is
     * printed and the loop carries on, so one failure does not stop the agent.
     */
    protected void run() 
    {
        while(!stopRequested())
        {
            try
            {
                handleRequests();
                processEvents();
                waitServer();
            }
            catch(Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deregisters and disconnects after superclass cleanup, then pauses five seconds. Failures are
     * printed, not rethrown.
     */
    protected void postRun()
    {
        super.postRun();
        try
        {
            unRegisterForEvents();
            this.disconnectSession();
            Thread.sleep(5000);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Suspending only deregisters, so events raised while suspended are never delivered; resume
     * covers this with a catch-up pass.
     */
    protected void handleSuspendRequest() throws Exception
    {
        unRegisterForEvents();
    }

    protected void handleResumeRequest() throws Exception
    {
        registerForEvents();
        // Annotate any documents that still lack rich media categories
        catchUpOnInterMediaDocuments(m_Media);
    }

    /**
     * The superclass handles the change first. Only the annotator trace level name is acted on
     * here: its integer value is read with the current session and applied. initialize also calls
     * this method.
     */
    protected void handlePropertyChangeRequest(AttributeValue av) throws Exception
    {
        super.handlePropertyChangeRequest(av);
        if (av != null)
        {
           String name = av.getName(); 
           if (name != null && name.equalsIgnoreCase(CLIENT_ANNOTATOR_TRACE_LEVEL))
           {
              LibrarySession session = getSession();
              int level = av.getInteger(session);
              setAnnotatorStatus(level);
           }
        }
    }

    private void registerForEvents() throws IfsException
    {
        if (m_Media != null)
        {
           LibrarySession session = getSession();
           session.registerEventHandler(m_Media, this);
        }
    }
    
    private void unRegisterForEvents() throws IfsException
    {
        if (m_Media != null)
        {
           LibrarySession session = getSession();
           session.deregisterEventHandler(m_Media, this);
        }
    }
    
    /** 
     * Implementation of IfsEventHandler.  
     * Queues events received for the registered Media object.
     */
    public void handleEvent(IfsEvent event) throws IfsException
    {
        // Events are only queued here; annotation happens later in processEvent, reached from the
        // processEvents step of run.
        queueEvent(event);
    }
    
    /**
     * The event's long payload is treated as a content id and resolved to the single content
     * object that refers to it. Any exception propagates, and run catches it.
     */
    protected void processEvent(IfsEvent event) throws Exception
    {
        super.processEvent(event);
        long idval = event.getLongPayload();
        log(6, "Recieved event on id "+idval);
        ContentObject co = getContentObjectFromContentID(idval);
        annotate(co);
    }
    
    /**
     * A server method is given this Media's id and returns a Vector of Long ids; a null result
     * means there is nothing to do. Ids that do not resolve to a ContentObject are skipped.
     */
    protected void catchUpOnInterMediaDocuments(Media media) throws Exception
    {
        Long mid = media.getId();
        LibrarySession session = getSession();
        Vector coids = (Vector) session.invokeServerMethod("DYNGetRichMediaDocsWithoutRichMediaCategories", mid);
        if (coids != null)
        {
            Enumeration ee = coids.elements();
            while(ee.hasMoreElements())
            {
                Long id = (Long) ee.nextElement();
                SystemObject so = session.getSystemObject(id);
                if (so instanceof ContentObject) 
                {
                    // Continue processing the documents if an exception
                    // occurs, so one failing document does not stop
                    // the others from being annotated.
                    try
                    {
                        annotate((ContentObject)so);
                    }
                    catch (Exception e)
                    {
                        log(2,"Caught exception " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Searches CONTENTOBJECT rows whose content equals the id and requires exactly one match. Zero
     * or, for example, two matches raise IfsException 46402 with the count and the id.
     */
    protected ContentObject getContentObjectFromContentID(long idval) 
    throws IfsException
    {
        LibrarySession session = getSession();
        ContentObject co = null;
        Selector sel = new Selector(session);
        sel.setSearchClassname("CONTENTOBJECT");
        String whereClause = "content = " + idval;
        sel.setSearchSelection(whereClause); 
        LibraryObject[] objs = sel.getItems();
        int size = (objs == null) ? 0 : objs.length;
        if (size != 1)
        {
            throw new IfsException(46402,
                                   new Object[] {new Integer(size), new Long(idval)});
        }
        else
        {
            co = (ContentObject)objs[0];
        }
        return co;
    }

    /**
     * Annotate.  Call AnnotatorAPI to catalog the content.
     */
    public void annotate(ContentObject co) 
    throws IfsException
    {
        LibrarySession session = getSession();
        // Reset so that a parse which never calls parsePerformed is not mistaken for the previous
        // document's result.
        m_Annotation = null;
        Vector vdefs = null;
        // Every document sharing this content object is fetched. The first one supplies the name,
        // content and mime type, and every unlocked one later receives the same categories.
        Document[] docs = getDocsFromContentObject(co);
        if (docs == null || docs.length == 0)
        {
           return;
        }
            
        Document doc = docs[0];
        // Empty content is skipped before any stream is opened.
        if (doc.getContentSize() == 0)
        {
            log(6, "(Info) Zero length doc encountered.  Not annotating");
            return;
        }
        String name = doc.getName();
        log(2, "Annotating document "+name);
        InputStream iss = doc.getContentStream();
        if (iss == null)
        {
            log(4, "Document has null content.  Not annotating.");
            return;               
        }
        vdefs = new Vector(4);
        String mimetype = getContentMimeType(doc);
        try
        {
            log(2, "Parsing contents...");
            // Passes this agent as listener; parsePerformed stores the result in m_Annotation
            // before this call returns.
            m_AnnotationHandler.parseMedia(iss, mimetype, this);
            log(2, "Parsing completed");
        } 
        catch (Throwable e)
        {
            // Any failure while parsing is logged and ends annotation of this document, with no
            // update made.
            log(2, "Exception parsing media", e);
            return;
        }
        if (m_Annotation != null)
        {
            // Extraction runs only when the handler reports the annotation as extractable;
            // extractionPerformed just logs.
            if (m_AnnotationHandler.isExtractable(m_Annotation))
            {
                m_AnnotationHandler.extractMedia(m_Annotation, this);
            }
            
            StringWriter swriter = new StringWriter();
            PrintWriter pwriter = new PrintWriter(swriter);
            // The top-level annotation must map to a class through the class map, otherwise
            // IfsException 46403 names its descriptor key. Unmapped sub-annotations, by contrast,
            // are skipped while their text is still written.
            InterMediaSourceDefinition topdef = getDefFromAnnotation(m_Annotation);
            if (topdef == null)
            {
               String descKey = getAnnotationClassName(m_Annotation);
               throw new IfsException(46403,
                                      new Object[] {descKey});
            }
            vdefs.addElement(topdef);

            // append rich media document info
            String language = getTextFromAnnotation(pwriter, m_Annotation);

            // The language is the first non-null value found, taking the top-level annotation
            // first and then the sub-annotations in order.
            Enumeration subanns = m_Annotation.getSubAnnotations();
            while (subanns.hasMoreElements())
            {
                Annotation subann = (Annotation)subanns.nextElement();
                InterMediaSourceDefinition subdef = getDefFromAnnotation(subann);
                if (subdef != null)
                {
                    vdefs.addElement(subdef);
                }
                
                String lang = getTextFromAnnotation(pwriter, subann);
                if (language == null)
                {
                    language = lang;
                }
            }
            // Flushing before toString makes sure all buffered text is in the string.
            pwriter.flush();
            String textinfo = swriter.toString();
            StringReader sreader = new StringReader(textinfo);
            // All collected text and the language are attached to the top-level definition only.
            topdef.setTextReader(sreader);
            topdef.setTextLanguage(language);

            // Add the categories to the document and save it
            DocumentDefinition docDef = new DocumentDefinition(session);
            // One DocumentDefinition holding every category is built once and reused for each
            // document.
            Enumeration e = vdefs.elements();
            while (e.hasMoreElements())
            {
                InterMediaSourceDefinition imcdef = (InterMediaSourceDefinition)e.nextElement();
                docDef.addCategoryDefinition(imcdef);
            }

            // Enforce that we are not attempting to update a locked document.  
            for (int i=0; i < docs.length; i++)
            {
               doc = docs[i];
               if (! doc.isLocked())
               {
                  // Frees existing INTERMEDIASOURCE objects tied to the document before the
                  // update, so repeated annotation does not pile up categories.
                  freeOldAVICategories(docs[i]);
                  doc.update(docDef);
                  // After the first unlocked document is updated, the shared top definition loses
                  // its text and language, so later documents in the loop get the categories
                  // without the text.
                  topdef.setTextLanguage(null);
                  topdef.setTextReader(null);
               }
               else
               {
                  // Locked documents are logged and left unchanged.
                  log(4, "Doc "+doc.getName()+" is not updatable.  Not annotating");
               }
            }
        }
        else if (m_AnnotationException != null)
        {
            // Exception occured

            log(4, "Exception in parsing.  Not annotating.");
            // Clear previous annotation exception
            m_AnnotationException = null;
        }
        else
        {
            // This should not happen
            log(4, "Annotation was null.  Check for exception messages.");
        }
        // Reached after an update or after a logged empty result; the early returns and the 46403
        // throw skip it.
        log(2, "Annotation complete for "+name);
    }

    /**
     * Returns an empty array, not null, when no DOCUMENT refers to the content object.
     */
    protected Document[] getDocsFromContentObject(ContentObject co)
    throws IfsException
    {
        LibrarySession session = getSession();
        Selector sel = new Selector(session);
        sel.setSearchClassname("DOCUMENT");
        String whereClause = "contentobject = " + co.getId();
        sel.setSearchSelection(whereClause);
        LibraryObject[] objs = sel.getItems();
        int size = (objs == null) ? 0 : objs.length;
        Document[] docs = new Document[size];
        for (int i=0; i < size; i++)
        {
            docs[i] = (Document)objs[i];
        }
        return (docs);
    }

    /**
     * Check if document has any InterMediaSource of any categories
     * for this document.  If so, then free them.
     */
    protected void freeOldAVICategories(Document doc) 
    throws IfsException
    {
        // Finds every INTERMEDIASOURCE whose associated public object is this document and frees
        // each one.
        LibrarySession session = getSession();
        Long id = doc.getId();
        Selector sel = new Selector(session);
        sel.setSearchClassname("INTERMEDIASOURCE");
        sel.setSearchSelection("ASSOCIATEDPUBLICOBJECT = " + id);
        LibraryObject[] objs = sel.getItems();
        int len = (objs == null) ? 0 : objs.length;
        for (int i=0; i<len; i++)
        {
            objs[i].free();
        }
    }
    
    /**
     * Returns null when the class map has no entry for the descriptor key;
     * extractAnnotationAttributes then does nothing, yet the log line still runs.
     */
    protected InterMediaSourceDefinition getDefFromAnnotation(Annotation ann) 
    throws IfsException
    {
        String descKey = getAnnotationClassName(ann);
        InterMediaSourceDefinition def = getProperCategoryDef(descKey);
        extractAnnotationAttributes(ann, def);
        log(4, "Adding category for "+descKey);
        return def;
    }

    /**
     * Return the proper IntermediaSourceDefinition.  This def will be created
     * based on the class name
     */
    protected InterMediaSourceDefinition getProperCategoryDef(String descKey) 
    throws IfsException
    {
        // Builds a definition only for mapped descriptor keys, looking up the class object by its
        // mapped name in the session's class collection.
        LibrarySession session = getSession();
        InterMediaSourceDefinition def = null;
        
        String classname = (String)m_ClassMap.get(descKey);
        if (classname != null)
        {
            def = new InterMediaSourceDefinition(session);
            Collection classes = session.getClassObjectCollection();
            ClassObject classobj = (ClassObject)classes.getItems(classname);
            def.setClassObject(classobj);
        }
        return def;
    }

    /**
     * Writes the indexable attributes for any annotation. Only for descriptor key "TextAnn" does
     * it also write the text track and return that track's language; otherwise it returns null.
     */
    protected String getTextFromAnnotation(PrintWriter pwriter, Annotation ann) 
       throws IfsException
    {
        String language = null;
        appendIndexableAttributes(pwriter, ann);

        // append text track info
        String descKey = getAnnotationClassName(ann);
        if (descKey.equals("TextAnn"))
        {
           language = appendTextTrack(pwriter, ann);
        }
        return language;
    }
    
    /**
     * Each configured attribute the annotation has is written on its own line as an element named
     * after it. An attribute "Title" with value "Intro" becomes <Title>Intro</Title>; missing
     * attributes are skipped.
     */
    protected void appendIndexableAttributes(PrintWriter pwriter, Annotation ann) 
       throws IfsException
    {
        if (m_IndexableAttrs != null)
        {
            for (int i=0; i<m_IndexableAttrs.length; i++)
            {
                Object annObj = ann.getAttribute(m_IndexableAttrs[i]);
                if (annObj != null)
                {
                    pwriter.print("<");
                    pwriter.print(m_IndexableAttrs[i]);
                    pwriter.print(">");
                    pwriter.print(annObj.toString());
                    pwriter.print("</");
                    pwriter.print(m_IndexableAttrs[i]);
                    pwriter.println(">");
                }
            }
        }
    }

    /**
     * Wraps every sample in one TEXT_TRACK element. A sample with timecode "00:00:01", timescale
     * 600.0 and text "Hello" is written as <TEXTSAMPLE timecode="00:00:01" timescale="600.0">
     * followed by Hello and a closing tag on separate lines. The returned language comes from
     * MEDIA_LANGUAGE and may be null.
     */
    protected String appendTextTrack(PrintWriter pwriter, Annotation ann) 
       throws IfsException
    {
        String language = null;

        language = (String)ann.getAttribute("MEDIA_LANGUAGE");
        Enumeration samples = ann.getSampleAnns();
        pwriter.println("<TEXT_TRACK>");
        while (samples.hasMoreElements())
        {
            Annotation tsa = (Annotation)samples.nextElement();
            TimeCodeString timecode = 
              (TimeCodeString) tsa.getAttribute(SAMPLE_TIMESTAMP);
            Float timescale = (Float) tsa.getAttribute(MEDIA_TIMESCALE);
            String text = (String) tsa.getAttribute(TEXT_SAMPLE_VALUE);
            pwriter.print("<TEXTSAMPLE timecode=\"");
            pwriter.print(timecode.toString());
            pwriter.print("\" timescale=\"");
            pwriter.print(timescale);
            pwriter.print("\">");
            pwriter.println(text);
            pwriter.println("</TEXTSAMPLE>");
        }
        pwriter.println("</TEXT_TRACK>");
        return(language);
    }

    /**
     * Return the Mime Type of the ContentObject
     */
    protected String getContentMimeType(Document doc) 
    throws IfsException
    {
        // Follows document, content object and format in turn; a missing link at any step yields
        // null, which annotate passes on to parseMedia.
        String mimeType = null;
        if (doc != null)
        {
            ContentObject co = doc.getContentObject();
            if (co != null)
            {
                Format format = co.getFormat();
                if (format != null)
                {
                    mimeType = format.getMimeType();
                }
            }
        }
        return mimeType;
    }

    /**
     * Extract attribute values from the annotation into the InterMediaSourceDefinition
     */
    protected void extractAnnotationAttributes(Annotation ann, 
                                               InterMediaSourceDefinition def)
    throws IfsException
    {
        // Each attribute is copied onto the definition. TimeCodeString values become Strings and
        // Floats become Doubles before being wrapped. Names lose their underscores, so
        // MEDIA_DURATION becomes MEDIADURATION, and consecutive underscores collapse the same way.
        if (def != null)
        {
            Enumeration e = ann.getAttributes();
            while (e.hasMoreElements())
            {
                String aviAttrName = (String)e.nextElement();
                Object aviAttrObj = ann.getAttribute(aviAttrName);

                // Convert TimeCodeString to String and Float to Double
                if (aviAttrObj instanceof TimeCodeString)
                {
                    aviAttrObj = aviAttrObj.toString();
                }
                else if (aviAttrObj instanceof Float)
                {
                    Double dbl = new Double(((Float)aviAttrObj).doubleValue());
                    aviAttrObj = dbl;
                }
                // Map from aviAttr to iFSAttribute name.
                AttributeValue av = AttributeValue.newAttributeValue(aviAttrObj);
                StringTokenizer stok = new StringTokenizer(aviAttrName, "_", false);
                StringBuffer iFSAttrNameBuff = new StringBuffer();
                while (stok.hasMoreTokens())
                {
                    iFSAttrNameBuff.append(stok.nextToken());
                }
                String iFSAttrName = iFSAttrNameBuff.toString();
                def.setAttribute(iFSAttrName.toString(), av);
            }
        }
    }

    /**
     * Return the annotation type of this annotation
     */
    protected String getAnnotationClassName(Annotation ann)
    {
        // Find the annotation type (e.g., ImageAnn)
        AnnotationDesc annDesc = ann.getDescriptor();
        // A missing descriptor gives a null key.
        String descKey = (annDesc == null) ? null : annDesc.getDescriptorKey();
        return descKey;
    }

    // AnnListener methods

    public void ConsoleOutput(String message)
    {
        // Annotator console output goes to the agent log at level 2.
        log(2, "Annotator: "+message);
    }

    public void parsePerformed(Annotation ann)
    {
        log(6, "parsePerformed called");
        // Stored for annotate to read once parseMedia returns.
        m_Annotation = ann;
    }

    public void extractionPerformed(Annotation ann)
    {
        // Extraction results are not used; the callback only logs.
        log(6, "Sample Extraction performced ");
    }

    public void insertionPerformed(Annotation ann, Connection connection)
    {
        // Not called by this App since we are not inserting annotation/samples into the database
    }

    public void errorOccured(Annotation ann, Exception e)
    {
        log(2, "Annotator Exception occured.", e);
        // Recorded so annotate can tell a failed parse from an empty one; annotate clears it
        // afterwards.
        m_AnnotationException = e;
    }

    public void warningOccured(Annotation ann, Exception e)
    {
        // Warnings are only logged and do not change the annotation result.
        log(4, "Annotator warning occured.", e);
    }
}
