package oracle.ifs.common.remoted.socket;

import java.io.Serializable;

/**
 * A <code>Message</code> represents an incoming or outgoing message
 * that must be serialized and sent down a socket channel.
 */

class Message implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected static final short TYPE_FIND         = 0x0001;
  protected static final short TYPE_INVOKE       = 0x0002;
  protected static final short TYPE_RESPONSE     = 0x0003;
  protected static final short TYPE_EXCEPTION    = 0x0004;
  protected static final short TYPE_PING         = 0x0005;

  protected short type;
  protected short operation;
  protected Long  objectId;
  protected Object payload;
}
