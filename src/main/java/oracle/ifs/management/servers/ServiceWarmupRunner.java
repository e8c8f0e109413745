package oracle.ifs.management.servers;

/**
 * A class to run the service warmup on its own thread.
 * 
 */
class ServiceWarmupRunner implements Runnable {
  /** Reference to the current server */
  ServiceWarmupAgent m_WarmupAgent = null;

  /**
   * Constructor
   */
  public ServiceWarmupRunner(ServiceWarmupAgent warmupAgent) {
    m_WarmupAgent = warmupAgent;
  }

  /**
   * this is the method called to dispatch this runner.
   */
  public void run() {
    try {
      // Any Throwable from the warmup, Errors included, is logged at level 2 here and ends this
      // thread without propagating.
      m_WarmupAgent.serviceWarmup();
    } catch (Throwable t) {
      m_WarmupAgent.log(2, "Service Warmup Failed");
      m_WarmupAgent.log(2, t);
    }
  }
}
