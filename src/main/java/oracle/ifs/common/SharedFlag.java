package oracle.ifs.common;

import java.io.Serializable;

/**
 * A boolean held by reference, so that the copies of an attribute value share it: once the
 * elements of one copy are resolved, all copies count as resolved.
 */
public final class SharedFlag implements Serializable
{
    private static final long serialVersionUID = 990900000000L;

    /**
     * The flag; false until set.
     */
    public boolean m_Flag;
}
