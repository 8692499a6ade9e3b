/*
 * Guides the user through autofill setup in three steps shown in one sliding panel: an intro, a
 * checklist and a dashboard. The checklist is rebuilt on every onResume from overlayChecker and
 * autofillHelper, so coming back from a settings or info screen re-evaluates it. Each unmet item
 * opens AutofillSetupInfoActivity with the type number that screen switches on (0 overlay, 1
 * accessibility, 2 keyboard). Once the checklist passes, the activity moves itself to the
 * dashboard step, which records setup as finished.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.Vault;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.OverlayPermissionChecker;
import com.avast.android.passwordmanager.view.ChecklistItemView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AutofillSetupActivity extends LockableActivity {
    /**
     * refreshChecklist reads overlayChecker and autofillHelper from onResume, so both must be set
     * before the first resume.
     */
    public MainThreadBus setupTracker;
    public Vault autofillHelper;
    public OverlayPermissionChecker overlayChecker;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.checklist_item_accessibility)
    ChecklistItemView mAccessibilityCheck;
    @BindView(R.id.checklist_item_overlay)
    ChecklistItemView mOverlayPermissionCheck;
    @BindView(R.id.checklist_item_keyboard)
    ChecklistItemView mKeyboardCheck;
    @BindView(R.id.autofill_dashboard_layout)
    LinearLayout mAutofillDashboardLayout;
    @BindView(R.id.autofill_parent_layout)
    LinearLayout mAutofillParentLayout;
    @BindView(R.id.autofill_checklist_layout)
    LinearLayout mAutofillChecklistLayout;
    @BindView(R.id.autofill_intro_layout)
    LinearLayout mAutofillIntroLayout;
    @BindView(R.id.autofill_setup_sliding_layout)
    SlidingUpPanelLayout mSlidingPanel;
    @BindView(R.id.autofill_setup_start_button) Button mStartSetupButton;
    @BindView(R.id.autofill_setup_finish_button) Button mFinishButton;
    /**
     * Set once the user taps the keyboard info item. From then on refreshChecklist treats the
     * keyboard step as met, even if autofillHelper.isImeEnabled() is still false.
     */
    private boolean keyboardPromptShown;

    @Override protected boolean isLockRequired() {
        return false;
    }

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AutofillSetupActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autofill_setup);
        // Binding must come before setSupportActionBar and setupViews, which both use the bound
        // fields.
        ButterKnife.bind(this);
        PasswordManagerApplication.getAppComponent().inject(this);
        setSupportActionBar(mToolbar);
        setupViews();
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on each resume, not just the first, so state changed in system settings while this
        // screen was paused is picked up on return.
        refreshChecklist();
    }

    private void setupViews() {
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
        // The screen always opens on the intro. The start button moves to the checklist, while
        // onResume may jump straight to the dashboard once every check passes.
        showStep(0);
        mStartSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep(1);
            }
        });
        mFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opened expanded; together with the collapse listener below, the panel cannot stay
        // collapsed. showStep decides whether the panel reacts to touch.
        mSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        mSlidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Whenever the panel collapses, the panel is set back to EXPANDED, so it stays open.
                mSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            @Override
            public void onPanelExpanded(View panel) {

            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View panel) {

            }
        });
    }

    /**
     * Steps 0, 1 and 2 each show exactly one layout. Any other value changes nothing. Touch on the
     * panel is enabled only for the checklist. Step 2 also records that setup is done and turns
     * autofill on.
     */
    private void showStep(int step) {
        switch (step) {
            // Intro
            case 0:
                mAutofillIntroLayout.setVisibility(View.VISIBLE);
                mAutofillChecklistLayout.setVisibility(View.GONE);
                mAutofillDashboardLayout.setVisibility(View.GONE);
                mSlidingPanel.setTouchEnabled(false);
                break;
            // Checklist
            case 1:
                mAutofillIntroLayout.setVisibility(View.GONE);
                mAutofillChecklistLayout.setVisibility(View.VISIBLE);
                mAutofillDashboardLayout.setVisibility(View.GONE);
                mSlidingPanel.setTouchEnabled(true);
                break;
            // Dashboard
            case 2:
                mAutofillIntroLayout.setVisibility(View.GONE);
                mAutofillChecklistLayout.setVisibility(View.GONE);
                mAutofillDashboardLayout.setVisibility(View.VISIBLE);
                mSlidingPanel.setTouchEnabled(false);
                settings.markAutofillSetupFinished();
                settings.setUserAutofillEnabled(true);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and a later item is evaluated only once the earlier one passes.
     * The first unmet item gets an info listener and every later one is disabled. Example: overlay
     * granted with accessibility off gives overlay met, accessibility with the type 1 listener,
     * and keyboard disabled.
     */
    private void refreshChecklist() {
        if (overlayChecker.hasPermission()) {
            mOverlayPermissionCheck.setChecklistItem(true, null);
            if (autofillHelper.isAccessibilityEnabled()) {
                mAccessibilityCheck.setChecklistItem(true, null);
                // Example: overlay and accessibility met, with the IME off and no prompt yet,
                // keeps the checklist with the type 2 listener. After that listener runs and the
                // user returns, keyboardPromptShown is true and the next resume shows the
                // dashboard.
                if (autofillHelper.isImeEnabled() || keyboardPromptShown) {
                    mKeyboardCheck.setChecklistItem(true, null);
                    // Because this runs on every resume, showStep(2) and its settings calls repeat
                    // each time the screen resumes with all checks met.
                    showStep(2);
                } else {
                    mKeyboardCheck.setChecklistItem(true, createKeyboardInfoClickListener());
                }
            } else {
                mAccessibilityCheck.setChecklistItem(true, createAccessibilityInfoClickListener());
                mKeyboardCheck.disable();
            }
        } else {
            mOverlayPermissionCheck.setChecklistItem(true, createOverlayInfoClickListener());
            mAccessibilityCheck.disable();
            mKeyboardCheck.disable();
        }
    }

    private View.OnClickListener createKeyboardInfoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set when the info screen is launched, whatever the user does there.
                AutofillSetupInfoActivity.start(context, 2);
                keyboardPromptShown = true;
            }
        };
    }

    private View.OnClickListener createOverlayInfoClickListener() {
        return new View.OnClickListener() {
            @Override public void onClick(View view) {
                AutofillSetupInfoActivity.start(context, 0);
            }
        };
    }

    private View.OnClickListener createAccessibilityInfoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutofillSetupInfoActivity.start(context, 1);
            }
        };
    }

}
