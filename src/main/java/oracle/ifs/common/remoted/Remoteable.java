package oracle.ifs.common.remoted;

/**
 * The interface implemented by objects that want to be exposed by a remoter
 */
public interface Remoteable
{
}
