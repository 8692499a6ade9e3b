/*
 * Installs MultiDex in attachBaseContext right after the base context is attached, so classes in
 * secondary dex files can be loaded.
 */
package com.avast.android.passwordmanager.di;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class PasswordManagerBaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //Required for MultiDex!
        MultiDex.install(this);
    }
}
