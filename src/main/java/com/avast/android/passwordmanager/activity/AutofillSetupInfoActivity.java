/*
 * Explains one autofill requirement, chosen by the requirement_type extra, and offers a button
 * that leads the user toward granting it. onCreate reads the type and fills the toolbar, icon,
 * text and button from it. onResume re-checks that same requirement through autofillHelper and
 * finishes the screen as soon as it is met, so returning from system settings closes it. Types 0,
 * 1 and 2 mean overlay permission, accessibility and input method, matching the numbers
 * AutofillSetupActivity passes.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.Vault;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.AccessibilityListener;

public class AutofillSetupInfoActivity extends LockableActivity {
    public Vault autofillHelper;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.requirement_icon)
    ImageView mIcon;
    @BindView(R.id.requirement_text)
    TextView mDescription;
    @BindView(R.id.settings_button)
    Button mButton;
    /**
     * Stays 0 when the intent has no extras, and getInt also returns 0 for a missing key, so a
     * start without a type shows the overlay requirement.
     */
    private int requirementType;
    /**
     * Limits the input-method enabler to one showing per instance of this activity, even though
     * onResume runs on every return.
     */
    private boolean overlayPrompted;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AutofillSetupInfoActivity.class);
        intent.putExtra("requirement_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autofill_setup_info);
        ButterKnife.bind(this);
        // autofillHelper is used from onResume and from the button listeners, so injection has to
        // happen here before either can run.
        PasswordManagerApplication.getAppComponent().inject(this);
        if (getIntent().getExtras() != null) {
            requirementType = getIntent().getExtras().getInt("requirement_type");
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after requirementType is read and the action bar is set, since it sets the title
        // through getSupportActionBar.
        showRequirement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfRequirementMet();
    }

    private void showRequirement() {
        mToolbar.setTitleTextColor(Color.WHITE);
        // A type outside 0–2 matches no case, leaving the layout's default content and no button
        // listener.
        switch (requirementType) {
            case 0:
                getSupportActionBar().setTitle(getString(R.string.autofill_overlay_title));
                mDescription.setText(getString(R.string.autofill_checklist_overlay_description));
                mIcon.setImageResource(R.drawable.overlay_ic_overlayperm);
                mButton.setOnClickListener(createOverlayPermissionClickListener());
                break;
            case 1:
                getSupportActionBar().setTitle(getString(R.string.autofill_accessibility_title));
                mDescription.setText(getString(R.string.autofill_checklist_accessibility_description));
                mIcon.setImageResource(R.drawable.overlay_ic_accessibility);
                mButton.setOnClickListener(createAccessibilityOverlayClickListener());
                break;
            case 2:
                getSupportActionBar().setTitle(getString(R.string.autofill_custom_ime_title));
                mDescription.setText(getString(R.string.autofill_checklist_keyboard_description));
                mIcon.setImageResource(R.drawable.overlay_ic_keyboard);
                mButton.setOnClickListener(createInputMethodSettingsClickListener());
                break;
        }
    }

    /**
     * Example: type 1 with accessibility now enabled sets finished and closes the screen. A type
     * outside 0–2 never finishes here.
     */
    private void finishIfRequirementMet() {
        boolean finished = false;
        switch (requirementType) {
            case 0:
                if (autofillHelper.isPermissionGranted()) {
                    finished = true;
                }
                break;
            case 1:
                if (autofillHelper.isAccessibilityEnabled()) {
                    finished = true;
                }
                break;
            case 2:
                if (autofillHelper.isImeEnabled()) {
                    finished = true;
                } else if (!overlayPrompted) {
                    autofillHelper.showImeEnabler(R.layout.view_auto_ime_setup_overlay);
                    overlayPrompted = true;
                }
                break;
        }
        if (finished) {
            finish();
        }
    }

    private View.OnClickListener createInputMethodSettingsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // Opens the system input method settings without a transition animation; onResume
                // checks the result when the user comes back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
    }

    private View.OnClickListener createOverlayPermissionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands this activity to autofillHelper for the overlay permission step; the
                // outcome is read back through isPermissionGranted on the next resume.
                autofillHelper.handleActivity(AutofillSetupInfoActivity.this);
            }
        };
    }

    private View.OnClickListener createAccessibilityOverlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only installs an overlay view factory. The confirm button in that
                // view calls onDismiss on the listener it was created for.
                autofillHelper.setCallback(new AccessibilityListener.AccessibilityView() {
                    @Override
                    public View createView(final AccessibilityListener overlay) {
                        // Inflated with a null parent, so the root element's layout attributes are
                        // not applied at this point.
                        View overlayView = LayoutInflater.from(context)
                                .inflate(R.layout.view_overlay_accessibility, null);
                        overlayView.findViewById(R.id.overlay_accessibility_confirm)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        overlay.onDismiss();
                                    }
                                });
                        return overlayView;
                    }
                });
            }
        };
    }

}
