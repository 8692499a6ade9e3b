/*
 * Holds the app's shared CoreLogger instances, one per area, each created once when the class
 * loads and tagged with its own name.
 */
package com.avast.android.passwordmanager.di;

public final class Loggers {
  // Loggers used throughout the application

  public static final CoreLogger appLog = new CoreLogger("Password-manager-app");
  /**
   * Each constant is static final, so every caller logs through the same instance for its area.
   */
  public static final CoreLogger onboardingLog = new CoreLogger("Password-manager-onboarding");
  public static final CoreLogger dbLog = new CoreLogger("Password-manager-db");
  public static final CoreLogger servicesLog = new CoreLogger("Password-manager-services");
  public static final CoreLogger airbondLog = new CoreLogger("Password-manager-airbond");
  public static final CoreLogger busLog = new CoreLogger("Password-manager-bus");
  public static final CoreLogger burgerLog = new CoreLogger("Password-manager-burger");
}
