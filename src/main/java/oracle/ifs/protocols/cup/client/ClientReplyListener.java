package oracle.ifs.protocols.cup.client;

/**
 * Receives each reply the command utility server sends to a CommandlineUtilityClient.
 */
public interface ClientReplyListener
{
	public void replyEvent(String reply);
}
