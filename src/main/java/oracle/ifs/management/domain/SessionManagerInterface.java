package oracle.ifs.management.domain;

import java.io.Serializable;

/**
 * Describes one session of a service, as a service hands it out through
 * ServiceManagerInterface.getSessionManagers. There is no remote stub for it,
 * so it travels by value.
 */
public interface SessionManagerInterface
  extends Serializable
{
}
