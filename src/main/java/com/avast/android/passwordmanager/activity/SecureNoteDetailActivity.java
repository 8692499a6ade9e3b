/*
 * Shows one secure note, or an empty editor when the record id is not positive, by placing an icon
 * fragment and a detail or edit fragment in two containers. Intents built by the static factories
 * carry the record id and, optionally, a flag that is copied into lockEnabled. While resumed, the
 * activity listens on the main-thread bus. Edit mode changes swap the content fragment, and
 * database changes set result code 2 and may finish the screen.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BaseDetailsFragment;
import com.avast.android.passwordmanager.di.DatabaseChangedEvent;
import com.avast.android.passwordmanager.di.EditModeChangedEvent;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.EventedActivity;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.fragment.IconGeneratorFragment;
import com.avast.android.passwordmanager.fragment.SecureNoteCreateOrUpdateFragment;
import com.avast.android.passwordmanager.fragment.SecureNoteDetailFragment;

public class SecureNoteDetailActivity extends EventedActivity {

    /**
     * Set as the action on both factory intents.
     */
    public static final String ACTION_OPEN_DYNAMIC_SHORTCUT = "com.avast.android.passwordmanager.OPEN_DYNAMIC_SHORTCUT";
    public static final String EXTRA_RECORD_ID = "extra_record_id";

    private static final String EXTRA_OVERRIDE_SURVIVE_LOGOUT = "EXTRA_OVERRIDE_SURVIVE_LOGOUT";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    // record ID is 0 if we want to create a new entry
    private long recordId;

    /**
     * This and the next two fields are filled by the app component in onCreate and are null before
     * that.
     */
    public MainThreadBus mainThreadBus;

    public TrackingDispatcher trackingDispatcher;

    public RecordsRepository recordsRepository;

    public static Intent newIntent(Context context, long recordId) {
        Intent intent = new Intent(context, SecureNoteDetailActivity.class);
        intent.setAction(ACTION_OPEN_DYNAMIC_SHORTCUT);
        intent.putExtra(EXTRA_RECORD_ID, recordId);
        // Starting an activity from a non-Activity context, such as a service or shortcut, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same intent as newIntent plus the survive-logout extra set to true.
     */
    public static Intent newIntentSurvivingLogout(Context context, long recordId) {
        Intent intent = new Intent(context, SecureNoteDetailActivity.class);
        intent.setAction(ACTION_OPEN_DYNAMIC_SHORTCUT);
        intent.putExtra(EXTRA_RECORD_ID, recordId);
        intent.putExtra(EXTRA_OVERRIDE_SURVIVE_LOGOUT, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_note_detail);
        PasswordManagerApplication.getAppComponent().inject(this);
        ButterKnife.bind(this);
        trackingDispatcher.trackScreen("510-note-detail");
        setupToolbar();
        // Read before the saved-state check so a recreated activity still knows its record id for
        // later edit mode switches; a missing extra gives 0.
        recordId = getIntent().getLongExtra(EXTRA_RECORD_ID, 0);
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                recordId = getIntent().getExtras().getLong(EXTRA_RECORD_ID);
                // The extra reads as false when absent, so only intents from
                // newIntentSurvivingLogout set lockEnabled to true.
                lockEnabled = getIntent().getExtras().getBoolean(EXTRA_OVERRIDE_SURVIVE_LOGOUT);

                // Auto-lock is scheduled only when an existing note is opened, not for a new one.
                if (recordId > 0) {
                    lockManager.scheduleAutoLock();
                }
            }
            // Only on first creation; after recreation the fragment manager restores the fragments
            // itself, and adding them again would duplicate them.
            showFragments(recordId);
        }
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            // Clears the title text so the toolbar shows no title next to the up arrow.
            getSupportActionBar().setTitle((CharSequence) null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Example: recordId 7 gives the detail fragment and recordId 0 the create-or-update fragment;
     * the icon fragment is built for the same id either way.
     */
    private void showFragments(long recordId) {
        Fragment iconGeneratorFragment = IconGeneratorFragment.newNoteInstance(recordId);
        BaseDetailsFragment detailsFragment = recordId > 0 ? SecureNoteDetailFragment.newInstance(recordId)
                : SecureNoteCreateOrUpdateFragment.newInstance(recordId);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.icon_fragment_container, iconGeneratorFragment)
                .add(R.id.content_fragment_container, detailsFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so bus events posted while paused are not
        // received here.
        mainThreadBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainThreadBus.unregister(this);
    }

    @Override
    protected boolean isLockRequired() {
        return true;
    }

    @Subscribe
    public void onDatabaseChanged(DatabaseChangedEvent event) {
        // Result code 2 is reported to the caller whenever stored data changes, even if the screen
        // stays open.
        setResult(2);
        if (event.shouldFinish()) {
            finish();
        }
    }

    @Subscribe
    public void onEditModeChanged(EditModeChangedEvent event) {
        Loggers.appLog.debug("CredentialsDetailActivity - onEditModeChange - editMode = " + event.isEditMode());
        // Entering edit mode pushes the editor on the back stack, so Back returns to the detail
        // fragment; leaving it replaces the editor without a back stack entry.
        if (event.isEditMode()) {
            // EDIT
            showFragment(SecureNoteCreateOrUpdateFragment.newInstance(recordId), true);
        } else {
            // DETAIL
            showFragment(SecureNoteDetailFragment.newInstance(recordId), false);
        }
    }

    private void showFragment(Fragment f, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_fragment_container, f);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
