/*
 * Packs a target agent, an integer request type and an untyped payload into one mutable holder.
 */
package oracle.ifs.agents.manager;

import oracle.ifs.agents.common.Agent;

final class ManagerRequest
{
    public Agent   m_Agent;
    public int     m_RequestType;
    public Object  m_Object;

    public ManagerRequest(Agent agent, int type, Object obj)
    {
        m_Agent       = agent;
        m_RequestType = type;
        m_Object      = obj;
    }
}
