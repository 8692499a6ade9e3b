/*
 * Shows the terms and privacy screen using the settings layout, with a white-titled toolbar as the
 * action bar and a TermsAndPrivacyFragment in the content container. The toolbar's up arrow simply
 * finishes the activity, and the screen reports that no lock is required.
 */
package com.avast.android.passwordmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.TermsAndPrivacyFragment;

public class TermsAndPrivacyActivity extends LockableActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView so the toolbar exists, and must precede
        // setSupportActionBar, which reads mToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setTitleTextColor(Color.WHITE);
        showTermsAndPrivacyFragment();
    }

    private void showTermsAndPrivacyFragment() {
        // Replace rather than add means that, when the activity is re-created, a fragment restored
        // into the container is swapped out instead of stacked under a new one.
        android.app.FragmentManager fragmentManager = getFragmentManager();
        // Not on the back stack, so the first back press finishes the activity.
        fragmentManager.beginTransaction()
                .replace(R.id.content_fragment_container, new TermsAndPrivacyFragment(), "terms_and_privacy_fragment")
                .commit();
    }

    @Override
    protected boolean isLockRequired() {
        // This screen stays reachable without unlocking.
        return false;
    }
}
