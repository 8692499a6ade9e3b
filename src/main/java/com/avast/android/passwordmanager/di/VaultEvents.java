package com.avast.android.passwordmanager.di;

public class VaultEvents {


  /**
   * Track unlocking vault with password
   */
  public static TrackedEvent unlockPassword() {
    // Unlike the other vault methods, this one has no Action/Label comment; it has category
    // "vault", action "unlock" and label "password".
    return new TrackedEvent("vault", "unlock", "password") {
    };
  }

  /**
   * Track clicking plain password
   */
  public static TrackedEvent createPlain() {
    //Action: create; Label: plain; Screen: vault
    return new TrackedEvent("vault", "create", "plain") {
    };
  }

  /**
   * Track clicking digit password
   */
  public static TrackedEvent createDigit() {
    //Action: create; Label: digit; Screen: vault
    return new TrackedEvent("vault", "create", "digit") {
    };

  }


  /**
   * Track deleting vault
   */
  public static TrackedEvent deleteVault() {
    //Action: delete; Screen: vault
    return new TrackedEvent("vault", "delete") {
    };
  }
}
