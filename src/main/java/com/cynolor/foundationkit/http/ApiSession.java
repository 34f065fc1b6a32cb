/*
 * Contract for an authenticated API session: it reports login state, checks a username and
 * password, exposes access and refresh tokens, and registers SessionListener callbacks.
 */
package com.cynolor.foundationkit.http;

public abstract interface ApiSession
{
  public abstract boolean isAuthenticated();
  
  public abstract boolean validateCredentials(String username, String password);
  
  public abstract String getAccessToken();
  
  public abstract String getRefreshToken();
  
  public abstract void addListener(SessionListener listener);
  
  public static abstract interface SessionListener
  {
    public abstract void onSessionChanged();
  }
}
