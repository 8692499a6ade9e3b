package com.avast.android.passwordmanager.di;

/**
 * The payload is a serialized BasicRequestMessage that carries only the pair type.
 */
public final class BasicRequest extends BurgerEvent {
  public BasicRequest(PairingProtos.PairType pairType) {
    super(newBuilder().setPath(BurgerEventPaths.BASIC_REQUEST_PATH)
      .setPayload(PairingProtos.BasicRequestMessage.newBuilder()
        .setPairType(pairType)
        .build()
        .toByteArray())
    );
  }

}
