/*
 * Bundles an activity result's request code, result code and Intent into one value. All three
 * fields are final and set once in the constructor, and getData returns the Intent as given.
 */
package com.avast.android.passwordmanager.di;

import android.content.Intent;

public class LoginActivityResultEvent {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public LoginActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
