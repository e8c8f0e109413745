/*
 * Covers token credentials: a session issues a token, after which its settings are fixed.
 * LibraryService then looks the token up and connects with it until it is invalidated, used up,
 * expired, or given parameters that do not match. Both tests disconnect the issuing session before
 * using the token, so a token must outlive the session that made it.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import oracle.ifs.TestRepository;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TokenCredential;
import org.junit.jupiter.api.Test;

/**
 * Job 3: token credentials issued by a session, used to connect, and invalidated.
 */
class TokenCredentialTest
{
  @Test
  void tokenConnectsUntilInvalidated() throws Exception
  {
    LibraryService service = TestRepository.service();
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    TokenCredential credential = new TokenCredential(scott);
    // Two authentications are allowed and the connect below uses one. The refusal after
    // invalidateTokenCredential therefore cannot come from a single-use limit.
    credential.setAllowedAuthenticationCount(2);
    String token = credential.getToken();
    scott.disconnect();

    assertEquals("scott", service.getTokenCredential(token, null).getName());
    LibrarySession session = service.connect(credential, null);
    assertEquals("scott", session.getUser().getName());
    session.disconnect();

    service.invalidateTokenCredential(token, null);
    IfsException e = assertThrows(IfsException.class, () -> service.connect(credential, null));
    assertTrue(e.containsErrorCode(10170), e.toString());
  }

  @Test
  void tokenIsUsedUpExpiresAndChecksItsRequiredParameters() throws Exception
  {
    LibraryService service = TestRepository.service();
    LibrarySession scott = TestRepository.connect("scott", TestRepository.SCOTT_PASSWORD);
    TokenCredential credential = new TokenCredential(scott);
    credential.setParameter("host", "here", true);
    String token = credential.getToken();
    // Once getToken has issued the token, changing its settings is refused.
    IfsException frozen = assertThrows(IfsException.class, () -> credential.setTimeoutPeriod(5));
    assertTrue(frozen.containsErrorCode(10190), frozen.toString());
    TokenCredential shortLived = new TokenCredential(scott);
    shortLived.setTimeoutPeriod(1);
    shortLived.getToken();
    scott.disconnect();
    // The 2000 ms sleep must outlast the timeout period of 1 set on shortLived for its connect to
    // fail.
    Thread.sleep(2000);
    IfsException expired = assertThrows(IfsException.class, () -> service.connect(shortLived, null));
    assertTrue(expired.containsErrorCode(10170), expired.toString());

    Hashtable parameters = new Hashtable();
    parameters.put("host", "elsewhere");
    // The token was issued with host "here" and the flag true, so a lookup with host "elsewhere"
    // is refused. The failed lookup leaves the credential usable for the connect below.
    IfsException e = assertThrows(IfsException.class, () -> service.getTokenCredential(token, parameters));
    assertTrue(e.containsErrorCode(10194), e.toString());

    // With no allowed count set, this credential connects once. The second attempt gets the same
    // code as a wrong password.
    service.connect(credential, null).disconnect();
    e = assertThrows(IfsException.class, () -> service.connect(credential, null));
    assertTrue(e.containsErrorCode(10170), e.toString());
  }
}
