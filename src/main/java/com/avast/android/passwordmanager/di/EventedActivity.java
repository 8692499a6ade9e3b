package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.avast.android.passwordmanager.PasswordManagerApplication;

/**
 * Abstract lockable activity that posts an event on back press instead of the default handling.
 */
public abstract class EventedActivity extends LockableActivity {

    /**
     * Separate bus field, filled by EventedActivityMembersInjector after the LockableActivity
     * fields.
     */
    public MainThreadBus detailEventBus;

    public boolean lockEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects this class's detailEventBus field through the app component.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    /**
     * super is never called, so back press does not finish the activity. What happens is up to
     * subscribers of BackPressedEvent.
     */
    @Override
    public void onBackPressed() {
        detailEventBus.post(new BackPressedEvent());
    }
}
