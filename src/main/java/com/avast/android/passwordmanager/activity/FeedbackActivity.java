/*
 * Feedback screen. createIntent packs a message and an email address as extras. onCreate installs
 * a toolbar whose navigation icon finishes the activity, then hosts a FeedbackFragment built from
 * those extras. The fragment is looked up by tag first, so a recreated activity keeps the restored
 * fragment instead of stacking a new one.
 */
package com.avast.android.passwordmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.fragment.FeedbackFragment;

public final class FeedbackActivity extends LockableActivity {

    /**
     * Callers start the returned intent themselves. Either value may be null; it is passed to
     * FeedbackFragment.newInstance unchanged.
     */
    public static Intent createIntent(Context context, String message, String email) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("email", email);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Clicking the navigation icon finishes this activity and returns to whatever started it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setTitleTextColor(Color.WHITE);

        showFeedbackFragment();
    }

    private void showFeedbackFragment() {
        // After a configuration change the fragment manager restores the tagged fragment, so this
        // branch runs only on a fresh start.
        if (getSupportFragmentManager().findFragmentByTag("feedback_fragment_tag") == null) {
            String feedbackMsg = getIntent().getStringExtra("message");
            String feedbackEmail = getIntent().getStringExtra("email");
            Fragment feedbackFragment = FeedbackFragment.newInstance(feedbackMsg, feedbackEmail);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment_container, feedbackFragment, "feedback_fragment_tag").commit();
        }
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }
}
