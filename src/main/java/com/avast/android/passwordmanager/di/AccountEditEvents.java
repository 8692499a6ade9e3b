package com.avast.android.passwordmanager.di;

/**
 * Every method returns a new anonymous TrackedEvent with category "account" and action "edit"; the
 * label names the edited account.
 */
public class AccountEditEvents {

    /**
     * Track editing your email
     */
    public static TrackedEvent editEmail() {
        //Action: edit; Label: email; Screen: account
        return new TrackedEvent("account", "edit", "email"){};
    }

    /**
     * Track editing your google account
     */
    public static TrackedEvent editGoogle() {
        //Action: edit; Label: google; Screen: account
        return new TrackedEvent("account", "edit", "google"){};
    }

    /**
     * Track editing your facebook account
     */
    public static TrackedEvent editFacebook() {
        //Action: edit; Label: facebook; Screen: account
        return new TrackedEvent("account", "edit", "facebook"){};
    }

}
