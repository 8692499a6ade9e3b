/*
 * Shows the onboarding intro once. The intro fragment is added on first creation, and the activity
 * listens on the main-thread bus while resumed. An IntroFinishedEvent saves the finished flag,
 * starts VaultActivity and closes this screen. If the flag is already set when the activity
 * resumes, it closes itself right away.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppBaseActivity;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.IntroFinishedEvent;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingIntroFragment;

/**
 * An onboarding activity displaying the intro fragment.
 */

public class OnboardingIntroActivity extends AppBaseActivity {

    /**
     * Passing 0 and 0 to overridePendingTransition suppresses the transition animation; that call
     * only exists on Activity, hence the type check.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardingIntroActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Inject
    public MainThreadBus eventBus;

    @Inject
    public AppSettings2 settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        PasswordManagerApplication.getAppComponent().inject(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.onboarding_fragment_container, OnboardingIntroFragment.newInstance(), "onboarding_intro")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
        // Checked on every resume, so this screen does not stay open once the persisted flag is
        // true.
        if (settings.isOnboardingIntroFinished()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onIntroFinished(IntroFinishedEvent introFinishedEvent) {
        settings.setOnboardingIntroFinished(true);
        VaultActivity.start(this);
        finish();
    }
}
