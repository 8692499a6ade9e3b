/*
 * Gives the authentication host and analytics host chosen for one of three backend environments.
 */
package com.avast.android.passwordmanager.di;

public abstract interface BackendConfig
{
  public static enum Environment
  {
    Production, Test, Dev;
  }

  public abstract String getAuthHost();

  public abstract String getAnalyticsHost();
}
