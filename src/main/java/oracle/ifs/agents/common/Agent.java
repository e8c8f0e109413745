/*
 * Declares the lifecycle contract an agent offers its manager: a name, parameter and logger
 * access, registration, thread priority, start, stop, suspend, resume and restart control, and
 * liveness queries.
 */
package oracle.ifs.agents.common;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

public interface Agent
{
    public abstract String getName();
    
    public abstract ParameterTable getParameterTable();
    public abstract AgentLogger getAgentLogger();
    public abstract void setAgentLogger(AgentLogger logger) throws IfsException;
    public abstract void register() throws IfsException;
    
    public abstract int  getPriority() throws IfsException;
    public abstract void setPriority(int priority) throws IfsException;
    public abstract void start() throws IfsException;
    public abstract void restart() throws IfsException;
    public abstract void stop() throws IfsException;
    public abstract void terminate() throws IfsException;
    public abstract void suspend() throws IfsException;
    public abstract void resume() throws IfsException;
    
    public abstract boolean isAlive() throws IfsException;
    public abstract boolean isSuspended() throws IfsException;
    
    /**
     * In IfsAgent, AgentHelper calls run() on the agent's own thread and calls postRun() after it
     * returns or throws.
     */
    public abstract void run() throws IfsException;
    public abstract void postRun() throws IfsException;
}
