package com.avast.android.passwordmanager.di;

/**
 * Screen driven by AirBondActivationPresenter; every call comes on the main thread.
 */
public interface AirBondActivationView {

    void resetView();

    void showActivationInProgress();

    void showActivationSuccess();

    void showActivated();

    void showNotActivated();

    void showReady();

    void showAirBondLinked();

    void showError(String message);
}
