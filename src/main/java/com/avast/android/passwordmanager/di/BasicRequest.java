package com.avast.android.passwordmanager.di;

/**
 * A feature toggled: the payload is the common block alone.
 */
public final class BasicRequest extends BurgerEvent {
  public BasicRequest(BurgerProto.Common common) {
    super(builder().setPath(BurgerEventPaths.BASIC_REQUEST_PATH)
      .setData(common.toByteArray())
    );
  }

}
