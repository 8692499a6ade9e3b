package com.avast.android.passwordmanager.di;

/**
 * Same as BasicRequest, but the payload message also carries the pair ticket.
 */
public final class PairedRequest extends BurgerEvent {
  public PairedRequest(PairingProtos.PairType pairType, PairingProtos.PairTicket pairTicket) {
    super(newBuilder().setPath(BurgerEventPaths.PAIRED_REQUEST_PATH)
      .setPayload(PairingProtos.PairedRequestMessage.newBuilder()
        .setPairType(pairType)
        .setPairTicket(pairTicket)
        .build()
        .toByteArray())
    );
  }

}
