/*
 * Checks event delivery. Handler records each IfsEvent it is given, and its await method polls a
 * session until an event for a given object id and type arrives. One test starts a second
 * LibraryService from a copy of the test service's properties and expects a change made through
 * the first service to reach a handler in the second. The other test registers object and class
 * handlers in one session and triggers changes from another.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import oracle.ifs.TestRepository;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 18: event handlers on an object and on a class receive the events of another session, and
 * events reach another service through the event exchanger.
 */
class EventTest
{
  /** Collects the events it receives. */
  private static class Handler implements IfsEventHandler
  {
    /**
     * A Vector is used and await scans a copy of it, so events added while the scan runs do not
     * disturb the loop.
     */
    final Vector<IfsEvent> m_Events = new Vector<>();

    public void handleEvent(IfsEvent event)
    {
      m_Events.addElement(event);
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about ten seconds, and calls processEvents each
     * round so the session can hand queued events to its handlers. It returns the first event
     * matching both id and type; otherwise it fails and lists every event received.
     */
    IfsEvent await(LibrarySession session, Long id, int type) throws Exception
    {
      for (int i = 0; i < 100; i++)
      {
        session.processEvents();
        for (IfsEvent event : new Vector<>(m_Events))
          if (event.getId().equals(id) && event.getEventType() == type)
            return event;
        Thread.sleep(100);
      }
      throw new AssertionError("no event of type " + type + " for " + id + " in " + m_Events);
    }
  }

  @Test
  void eventsReachAnotherServiceThroughTheExchanger() throws Exception
  {
    LibraryService first = TestRepository.service();
    File config = new File(TestRepository.install(), "config");
    // The properties file is copied under the new service name, which startService then uses.
    // REPLACE_EXISTING lets a rerun overwrite a copy left by an earlier run.
    Files.copy(new File(config, TestRepository.SERVICE + ".properties").toPath(),
      new File(config, "EventTestService.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
    LibraryService second = LibraryService.startService("EventTestService", TestRepository.SCHEMA_PASSWORD);
    LibrarySession writer = first.connect(new CleartextCredential(null, TestRepository.SCHEMA_PASSWORD), null);
    LibrarySession listener = second.connect(new CleartextCredential(null, TestRepository.SCHEMA_PASSWORD), null);
    try
    {
      DocumentDefinition def = new DocumentDefinition(writer);
      def.setName("EventTest 3.txt");
      Document watched = (Document) writer.createPublicObject(def);
      Handler handler = new Handler();
      // The handler is registered on the object as fetched by the listener session.
      listener.registerEventHandler(listener.getPublicObject(watched.getId()), handler);

      watched.setDescription("changed in the first service");
      IfsEvent event = handler.await(listener, watched.getId(), IfsEvent.EVENTTYPE_SETATTRIBUTES);
      // The session and service ids both belong to the writer, which shows the event crossed from
      // the first service to the second.
      assertEquals(writer.getId(), event.getSessionId());
      assertEquals(writer.getServiceId(), event.getServiceId());
    }
    finally
    {
      writer.disconnect();
      listener.disconnect();
      // Only the second service is disposed here; the first comes from TestRepository.service().
      second.dispose(TestRepository.SCHEMA_PASSWORD);
    }
  }

  @Test
  void objectAndSubclassHandlersReceiveAnotherSessionsEvents() throws Exception
  {
    LibrarySession listener = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    LibrarySession other = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      DocumentDefinition def = new DocumentDefinition(other);
      def.setName("EventTest 1.txt");
      def.setContent("watched");
      Document watched = (Document) other.createPublicObject(def);

      Handler objectHandler = new Handler();
      Handler classHandler = new Handler();
      listener.registerEventHandler(listener.getPublicObject(watched.getId()), objectHandler);
      // The class handler is registered on PublicObject with the flag set to true, and is expected
      // to receive the creation event of a Document.
      listener.registerClassEventHandler((ClassObject) listener.getClassObjectCollection().getItems(PublicObject.CLASS_NAME),
        true, classHandler);

      watched.setDescription("changed by the other session");
      IfsEvent event = objectHandler.await(listener, watched.getId(), IfsEvent.EVENTTYPE_SETATTRIBUTES);
      assertEquals(other.getId(), event.getSessionId());

      def = new DocumentDefinition(other);
      def.setName("EventTest 2.txt");
      Document created = (Document) other.createPublicObject(def);
      classHandler.await(listener, created.getId(), IfsEvent.EVENTTYPE_CREATEINSTANCE);

      // Registering a null handler on the object as fetched by the other session must fail with
      // both 11000 and 19001.
      IfsException e = assertThrows(IfsException.class, () -> listener.registerEventHandler(watched, null));
      assertTrue(e.containsErrorCode(11000) && e.containsErrorCode(19001), e.toString());
    }
    finally
    {
      other.disconnect();
      listener.disconnect();
    }
  }
}
