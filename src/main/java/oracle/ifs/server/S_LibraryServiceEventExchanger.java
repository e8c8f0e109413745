package oracle.ifs.server;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;

/**
   Package private interface describing the exchange of
   events for a single LibraryService.
*/

interface S_LibraryServiceEventExchanger extends SubService {

    /**
       Initialization method to be called before a service is started
       to initialize the event exchange.
       
       @param service the service for which we are exchanging events
       @param lowWaterEventId the low-water event ID
       @param highWaterEventId the high-water event ID
       
       @exception IfsException for unspecified errors
    */

    void init(S_LibraryService service, long lowWaterEventId, long highWaterEventId) 
	throws IfsException;


    /**
       Starts the event exchange.
       
       @exception IfsException for internal errors
    */
    
    void start() throws IfsException;


    /**
       Stops the event exchange.
       
       @exception IfsException for internal errors
    */

    void stop() throws IfsException;
    
    
    /**
       Fully clears and disposes of the event exchange.
       
       @exception IfsException for internal errors
    */
    
    void dispose() throws IfsException;
    
    
    /**
       Posts an event to the underlying exchange.
       
       @param event the message to post
       
       @exception IfsException for internal errors
    */

    void postEvent(IfsEvent event) throws IfsException;
    
    /**
       Tick the event exchanger.

       @exception IfsException for internal errors
    */

    void tick() throws IfsException;
      

    /**
       Flush any pending event data.

       @exception IfsException for internal errors
    */

    void flush() 
	throws IfsException;
      

    /**
       Purges events.
       @param lowWaterMark the water mark for the purge
     */
    Integer purgeEvents( Long lowWaterMark ) throws IfsException;
}
