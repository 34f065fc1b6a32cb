package com.cynolor.foundationkit.http;

import java.util.concurrent.TimeUnit;

public final class TokenCache {
  public static final TokenCache instance = new TokenCache();

  private static String cachedToken;

  private static long cachedTime;

  /**
   * Four hours, that is 14,400,000 milliseconds.
   */
  private static final long VALIDITY_MILLIS;

  private TokenCache() {}

  // The cached token is only returned while it is younger than four hours
  public final String getCachedToken() {
    // The boundary is inclusive: a token exactly four hours old is still returned.
    return (cachedTime + VALIDITY_MILLIS >= System.currentTimeMillis()) ? cachedToken : null;
  }

  static {
    VALIDITY_MILLIS = TimeUnit.HOURS.toMillis(4);
  }
}
