package com.avast.android.passwordmanager.di;

/**
 * The vault accessed: the payload carries the common block and the type of the master password.
 */
public final class PairedRequest extends BurgerEvent {
  public PairedRequest(BurgerProto.Common common, BurgerProto.PasswordType passwordType) {
    super(builder().setPath(BurgerEventPaths.PAIRED_REQUEST_PATH)
      .setData(BurgerProto.VaultOpened.newBuilder()
        .setCommon(common)
        .setPasswordType(passwordType.getNumber())
        .build()
        .toByteArray())
    );
  }

}
