/*
 * Server-side dispatcher for S_LibraryService. invoke casts the registered implementation, selects
 * a method by a literal operation code from 0 to 21 and unpacks arguments by index. Getters 0 to
 * 10 return a value, boxing booleans and ints; codes 11 to 21 call void methods and leave the
 * result null. Because the cases are bare numbers, the sending side must use exactly this
 * numbering, and any other code raises IfsException 40031 naming the code.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.ConnectionPoolConfiguration;
import oracle.ifs.server.S_LibraryService;

class S_LibraryService_sk
  extends Skeleton
{
  protected S_LibraryService_sk()
    throws IfsException
  {
  }

  protected Object invoke(short operation,
    Object[] arguments)
    throws Exception
  {
    Object returnValue = null;
    // Casting through Object first lets the compiler accept the cast whatever getImplementation is
    // declared to return; a mismatch still fails at runtime with ClassCastException.
    S_LibraryService implementation = (S_LibraryService)(Object)getImplementation();

    switch (operation)
    {

      case 0:
        returnValue =
          new Boolean(implementation.isAcceptingNewSessions());
        break;

      case 1:
        returnValue =
          new Boolean(implementation.isDisposedOnLastDisconnect());
        break;

      case 2:
        returnValue =
          new Integer(implementation.getMaximumConcurrentSessions());
        break;

      case 3:
        returnValue =
          implementation.getName();
        break;

      case 4:
        returnValue =
          implementation.getCommittedLibraryObjectDataCacheConfiguration();
        break;

      case 5:
        returnValue =
          implementation.getCommittedLibraryObjectDataCachePerformance();
        break;

      case 6:
        returnValue =
          implementation.getSessionManagers();
        break;

      case 7:
        returnValue =
          implementation.getReadonlyConnectionPoolConfiguration();
        break;

      case 8:
        returnValue =
          implementation.getWriteableConnectionPoolConfiguration();
        break;

      case 9:
        returnValue =
          implementation.getReadonlyConnectionPoolPerformance();
        break;

      case 10:
        returnValue =
          implementation.getWriteableConnectionPoolPerformance();
        break;

      case 11:
        // The session id is read as a Long; any other type at index 0 throws ClassCastException
        // before disconnectSession runs.
        Long id_0 =
          (Long)arguments[0];
        implementation.disconnectSession(id_0);
        break;

      case 12:
        implementation.dispose();
        break;

      case 13:
        implementation.resetCommittedLibraryObjectDataCachePerformance();
        break;

      case 14:
        implementation.resetReadonlyConnectionPoolStatistics();
        break;

      case 15:
        implementation.resetWriteableConnectionPoolStatistics();
        break;

      case 16:
        // A null argument here throws NullPointerException on booleanValue, and that exception
        // propagates out of invoke unwrapped.
        boolean acceptingNewSessions_0 =
          ((Boolean)(arguments[0])).booleanValue();
        implementation.setAcceptingNewSessions(acceptingNewSessions_0);
        break;

      case 17:
        BoundedCacheConfiguration configuration_0 =
          (BoundedCacheConfiguration)arguments[0];
        implementation.setCommittedLibraryObjectDataCacheConfiguration(configuration_0);
        break;

      case 18:
        boolean disposedOnLastDisconnect_0 =
          ((Boolean)(arguments[0])).booleanValue();
        implementation.setDisposedOnLastDisconnect(disposedOnLastDisconnect_0);
        break;

      case 19:
        // The Integer is unboxed before the call; for example, Integer 50 passes 50, while a Long
        // sent for this code fails the cast.
        int maximumConcurrentSessions_0 =
          ((Integer)(arguments[0])).intValue();
        implementation.setMaximumConcurrentSessions(maximumConcurrentSessions_0);
        break;

      case 20:
        // Codes 20 and 21 carry the same argument type, so only the code decides which pool is
        // configured; the casts would not notice the two being swapped.
        ConnectionPoolConfiguration configuration_1 =
          (ConnectionPoolConfiguration)arguments[0];
        implementation.setReadonlyConnectionPoolConfiguration(configuration_1);
        break;

      case 21:
        ConnectionPoolConfiguration configuration_2 =
          (ConnectionPoolConfiguration)arguments[0];
        implementation.setWriteableConnectionPoolConfiguration(configuration_2);
        break;

      default:
        throw new IfsException(40031, new Object [] {""+operation});
    }

    return returnValue;
  }
}
