package com.avast.android.passwordmanager.di;

/**
 * Event posted by {@link AutofillShield} before the IME picker or the IME enabler is shown
 */
public class ImeRequest {
    private boolean showIme;

    public ImeRequest(boolean show) {
        this.showIme = show;
    }

    public boolean getShowIme() {
        return showIme;
    }
    
    

}
