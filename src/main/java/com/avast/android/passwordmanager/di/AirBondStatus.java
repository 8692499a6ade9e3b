/*
 * Keeps the pairing state as a bit set, loaded from RegistrationPreferences at construction and
 * written back on every change. Queries test bits. The setters replace the whole value, except
 * clearFlags, which masks bits out.
 */
package com.avast.android.passwordmanager.di;

class AirBondStatus {
  // status bit flags
  private static final int IDLE = 0;
  private static final int INITIALIZED = 1 << 0;
  private static final int ACTIVATING = 1 << 1;
  private static final int ACTIVATED = 1 << 2;
  private static final int READY = 1 << 3;

  // flows
  private static final int ACTIVATION_FLOW = ACTIVATING | ACTIVATED;

  private final RegistrationPreferences store;
  private int status;

  public AirBondStatus(RegistrationPreferences store) {
    this.store = store;
    status = this.store.getStatus();
  }

  /**
   * True only for exactly 0, so a value such as 2 (ACTIVATING alone) is neither idle nor
   * initialized.
   */
  boolean isIdle() {
    return status == IDLE;
  }

  boolean isInitialized() {
    return hasFlags(INITIALIZED);
  }

  boolean isActivated() {
    return hasFlags(ACTIVATED);
  }

  boolean isReadyToUse() {
    return hasFlags(READY);
  }

  /**
   * Removes INITIALIZED and ACTIVATED: 6 becomes 2, 1 becomes 0 (idle), and 10 stays 10.
   */
  void clearFlags() {
    setStatus(status & ~(INITIALIZED | ACTIVATED));
  }

  void setIdle() {
    setStatus(IDLE);
  }

  void setInitialized() {
    setStatus(INITIALIZED);
  }

  void setActivating() {
    setStatus(ACTIVATING);
  }

  void setFlowFlags() {
    setStatus(ACTIVATION_FLOW);
  }

  void setReady() {
    setStatus(ACTIVATING | READY);
  }

  /**
   * Every requested bit must be set, not just one of them.
   */
  private boolean hasFlags(int flags) {
    return (status & flags) == flags;
  }

  /**
   * Synchronized so that writes from background tasks and the UI thread update the field and the
   * store together; the reads are not synchronized.
   */
  private synchronized void setStatus(int status) {
    Loggers.appLog.debug(String.format("AirBond status %d -> %d", this.status, status));
    this.status = status;
    store.setStatus(status);
  }

  @Override
  public String toString() {
    return "AirBondStatus{" +
        ", mStatus=" + status +
        '}';
  }
}
