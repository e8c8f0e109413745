package oracle.ifs.common.remoted;

import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.Logger;

/**
 * A <code>Remoter</code> is responsible for making a set of exposed objects
 * (called <i>exported</i>&nbsp;objects) available to the world.
 * <p>
 */

public interface Remoter
{
  /**
   * Initializes the remoter.  The {@link #setLogger(Logger)&nbsp;setLogger}
   * method can optionally be called before initialization.
   */

  void initialize() throws IfsException;

  /**
   * Disposes the remoter.  This gives the remoter an opportunity
   * to cleanup and close and outstanding resources.
   */

  void dispose() throws IfsException;

  /**
   * Makes an object available to the world.
   *
   * @param name      the name for the object being exported.
   * @param object    the object being exported.
   */

  void bind(String name, Remoteable object) throws IfsException;

  /**
   * The opposite of bind().  This can be used to disassociate a given
   * name with an object being exported.
   *
   * @param name  the name with which the object was bound.
   */

  void unbind(String name) throws IfsException;

  /**
   * Finds an object exported by an Remoter.
   *
   * @param name      the name under which the object is exported.
   * @return          the object that was exported.
   */

  Remoteable find(String name) throws IfsException;

  /**
   * Releases a object, freeing all memory and references used by the
   * object.
   *
   * @param object    the object to release.
   */

  void release(Remoteable object) throws IfsException;


  /**
   * Sets the logger to use for logging. If this method is not called,
   * no logging will be done.
   *
   * @param logger    the logger.
   */

  void setLogger(Logger logger) throws IfsException;
}
