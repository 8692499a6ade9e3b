/*
 * Shows the history of one credentials record in a single fragment beneath a toolbar whose
 * navigation button finishes the activity. start checks the record id and launches the screen;
 * onCreate inflates the layout, binds views, sets up the toolbar and installs the history fragment
 * only on a fresh start with a positive id.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.fragment.CredentialsHistoryFragment;
import android.support.v4.app.FragmentManager;

public class CredentialsHistoryActivity extends LockableActivity {

    private static final String TAG_CREDENTIALS_HISTORY_FRAGMENT = "CredentialsHistoryFragment";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private FragmentManager fragmentManager;

    @Override
    protected boolean isLockRequired() {
        // Always false here, while DeviceApprovalActivity returns true.
        return false;
    }

    public static void start(Context context, long recordId) {
        // Negative ids are only logged; 0 still starts the activity, but onCreate then shows no
        // history because it needs an id above 0.
        if (recordId >= 0) {
            Intent intent = new Intent(context, CredentialsHistoryActivity.class);
            intent.putExtra("extra_record_id", recordId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Loggers.appLog.warn("CredentialsHistoryActivity - passed record ID should not be lesser then 0");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credentials_history);
        ButterKnife.bind(this);


        setupToolbar();

        fragmentManager = getSupportFragmentManager();

        // A missing extra reads as 0, which also skips showing the history.
        long recordId = getIntent().getLongExtra("extra_record_id", 0);

        // After recreation the fragment manager restores the earlier history fragment, so adding
        // another is skipped.
        if (savedInstanceState == null && recordId > 0) {
            showHistory(recordId);
        }
    }

    private void setupToolbar() {
        // getSupportActionBar below returns the bar backed by this toolbar, so this call has to
        // come first.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Navigation finishes this activity directly rather than going through options-menu
        // handling.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar.setTitleTextColor(Color.WHITE);
    }

    private void showHistory(long recordId) {
        fragmentManager.beginTransaction()
                .replace(R.id.content_fragment_container, CredentialsHistoryFragment.newInstance(recordId), TAG_CREDENTIALS_HISTORY_FRAGMENT)
                .commit();
    }
}
