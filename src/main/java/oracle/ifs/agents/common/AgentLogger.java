/*
 * Sink that IfsAgent's log methods forward to, name-prefixed, when set.
 */
package oracle.ifs.agents.common;

public interface AgentLogger
{
    public abstract void log();
    public abstract void log(String message);
    public abstract void printStackTrace(Throwable t);
}
