package com.avast.android.passwordmanager.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppAlertDialog;
import com.avast.android.passwordmanager.di.AppBaseActivity;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.DeviceUtils;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen that plays an entry animation and then routes to the next screen. Every routing
 * branch finishes it, except the account conflict branch, which finishes only when the dialog is
 * confirmed.
 */
public class StartActivity extends AppBaseActivity {

    // Storage info holders
    public LoginController vaultStorage;
    public AppSettings2 accountSettings;
    public SyncFacade avastAccount;
    public TrackingDispatcher analyticsTracker;

    // Splash animation
    private int logoRadius;
    private AnimatorSet animatorSet;

    @BindView(R.id.background)
    View mBackground;
    @BindView(R.id.splash_logo)
    View mSplashLogo;
    @BindView(R.id.avast_logo)
    View mAvastLogo;
    @BindView(R.id.passwords_logo)
    View mPasswordsLogo;
    @BindView(R.id.splash_layout)
    ViewGroup mSplashLayout;

    /**
     * Animation is played only if the vault exists and the setup process is completed
     */
    private boolean hasSplashAnimation;

    /**
     * From an Activity the transition is suppressed so the splash appears without animation. From
     * any other context, FLAG_ACTIVITY_NEW_TASK is required, because starting an activity outside
     * an activity context without it fails.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, StartActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PasswordManagerApplication.getAppComponent().inject(this);
        ButterKnife.bind(this);

        // Computed once per creation. Both animator builders and the end listener read this value,
        // so it reflects vault and setup state at creation time.
        hasSplashAnimation = vaultStorage.vaultExists() && accountSettings.isSetupComplete();

        // Get actual screen size
        Point point = new Point();
        // getRealSize exists only from API 17. On older devices point stays (0, 0), so the
        // navigation bar is treated as hidden below.
        if (Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealSize(point);
        }
        int realHeightWithNavBar = point.y;

        // Get screen size without navigation bar
        getWindowManager().getDefaultDisplay().getSize(point);
        int heightWithoutNavBar = point.y;

        logoRadius = getResources().getDimensionPixelOffset(R.dimen.splash_logo_icon_radius);

        // A non-zero gap between real and usable height is read as a visible navigation bar. For
        // example, real 1920 and usable 1794 give 126 px, so the result is true.
        if (realHeightWithNavBar != 0) {
            adjustLogoMargins(realHeightWithNavBar - heightWithoutNavBar != 0);
        } else {
            adjustLogoMargins(false);
        }
    }

    /**
     * The passwords logo's top margin is reduced by the status bar height. For example,
     * splash_text_margin_top 200 px and a status bar of 72 px give a margin of 128 px. The bottom
     * adjustment depends on the navigation bar.
     */
    private void adjustLogoMargins(boolean isNavbarVisible) {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPasswordsLogo.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.splash_text_margin_top) - statusBarHeight, 0, 0);
        mPasswordsLogo.setLayoutParams(params);

        // On devices with navigation bar the layout is extended over the navigation bar.
        if (isNavbarVisible) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSplashLayout.getLayoutParams();
            // A negative bottom margin lets the layout extend statusBarHeight pixels below its
            // parent.
            layoutParams.setMargins(0, 0, 0, -statusBarHeight);
            mSplashLayout.setLayoutParams(layoutParams);

            // Avast logo - to (bottom margin - statusBarHeight)
            params = (FrameLayout.LayoutParams) mAvastLogo.getLayoutParams();
            params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.splash_logo_margin_bottom) - statusBarHeight);
            mAvastLogo.setLayoutParams(params);
        } else {
            // Bottom logo - to half of the status bar height
            params = (FrameLayout.LayoutParams) mSplashLogo.getLayoutParams();
            // Integer division: a 75 px status bar gives a 37 px margin.
            params.setMargins(0, 0, 0, statusBarHeight / 2);
            mSplashLogo.setLayoutParams(params);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Reveal centre and radius need mBackground's measured size, which is 0 before layout. The
        // animator is therefore built on the first layout pass after resuming.
        mBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first call, so the animation starts
                        // once per resume. removeGlobalOnLayoutListener is the pre-API 16 name of
                        // the same method.
                        if (Build.VERSION.SDK_INT < 16) {
                            mBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            mBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        animatorSet = createSplashAnimator();

                        // Null means no animation is wanted, so the activity navigates
                        // immediately.
                        if (animatorSet == null) {
                            proceedToNextScreen();
                        } else {
                            mBackground.setVisibility(View.VISIBLE);
                            animatorSet.addListener(
                                    new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            // After the short reveal-and-hide variant the
                                            // background is hidden before navigating. After the
                                            // full-screen reveal it stays visible.
                                            if (!hasSplashAnimation || vaultStorage.isLoggedIn()) {
                                                mBackground.setVisibility(View.INVISIBLE);
                                            }
                                            proceedToNextScreen();
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    });
                            animatorSet.start();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With listeners removed, an animation ending while paused never navigates. Navigation
        // then comes only from the animation built on the next resume.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
    }

    /**
     * Creates the splash animator: a reveal animation on Lollipop and newer devices, a simple fade animation
     * on older ones.
     *
     * @return Splash animator set, or null when no animation should be played
     */
    private AnimatorSet createSplashAnimator() {
        // ViewAnimationUtils circular reveal is available only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            return createRevealAnimator();
        } else {
            return createSimpleAnimator();
        }
    }

    /**
     * Simple animation effect fading in the background and fading out the splash logo.
     *
     * @return Simple animator set for Pre Lollipop devices, or null when no animation should be played
     */
    private AnimatorSet createSimpleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();

        // Same condition as the reveal variant. Here, logged-in or not-yet-set-up users get null
        // and skip the animation entirely.
        if (hasSplashAnimation && !vaultStorage.isLoggedIn()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBackground, "alpha", 0, 1f);
            animator.setDuration(250);
            animators.add(animator);

            animator = ObjectAnimator.ofFloat(mSplashLogo, "alpha", 1f, 0f);
            animator.setDuration(250);
            animators.add(animator);

            // Background fades in over 250 ms, then the logo fades out over 250 ms, 500 ms in
            // total.
            animatorSet.playSequentially(animators);
        } else {
            animatorSet = null;
        }

        return animatorSet;
    }

    /**
     * Reveal animation effect. With an existing vault and no active login the background is revealed over the
     * whole screen. Otherwise a short reveal and hide is run while the logos fade out.
     *
     * @return Reveal animator set
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private AnimatorSet createRevealAnimator() {
        AnimatorSet mainAnimatorSet = new AnimatorSet();
        AnimatorSet orangeAnimatorSet = new AnimatorSet();
        AnimatorSet whiteAnimatorSet = new AnimatorSet();

        if (hasSplashAnimation && !vaultStorage.isLoggedIn()) {
            int centerX = mBackground.getWidth() / 2;
            int centerY = mBackground.getHeight() / 2;

            // The distance from the centre to a corner, so the circle covers the whole view. For
            // example, 1080x1920 gives centre (540, 960) and radius of about 1101.
            float radius = (float) Math.hypot(centerX, centerY);

            // Starting at logoRadius makes the fill grow out of the logo's circle.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(mBackground, centerX, centerY, logoRadius, radius);
            orangeAnimatorSet.playSequentially(circularReveal);
            orangeAnimatorSet.setDuration(500);

            // Apply the splash logo fadeout after splash fill fade in
            ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(mSplashLogo, "alpha", 1f, 0f);
            fadeOutAnimation.setDuration(250);
            fadeOutAnimation.setStartDelay(250);
            orangeAnimatorSet.playSequentially(fadeOutAnimation);
        } else {
            int centerX = mBackground.getWidth() / 2;
            int centerY = mBackground.getHeight() / 2;

            // Integer division before the cast: a width of 1080 gives 360. The circle grows from
            // the logo radius to this value, then shrinks to 0, 500 ms each.
            float maxRadius = mBackground.getWidth() / 3;

            List<Animator> animators = new ArrayList<>();
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(mBackground, centerX, centerY, logoRadius, maxRadius);
            circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
            circularReveal.setDuration(500);
            animators.add(circularReveal);

            circularReveal = ViewAnimationUtils.createCircularReveal(mBackground, centerX, centerY, maxRadius, 0);
            circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
            circularReveal.setDuration(500);
            animators.add(circularReveal);

            orangeAnimatorSet.playSequentially(animators);
            // The reveals are already added to orangeAnimatorSet, so the list is reused for the
            // logo fades.
            animators.clear();

            ObjectAnimator animator = ObjectAnimator.ofFloat(mSplashLogo, "alpha", 1f, 0f);
            animator.setDuration(250);
            animators.add(animator);

            animator = ObjectAnimator.ofFloat(mAvastLogo, "alpha", 1f, 0f);
            animator.setDuration(250);
            animators.add(animator);

            animator = ObjectAnimator.ofFloat(mPasswordsLogo, "alpha", 1f, 0f);
            animator.setDuration(250);
            animators.add(animator);

            whiteAnimatorSet.playTogether(animators);
            // All three logos fade together from 500 ms, as the circle starts shrinking, ending at
            // 750 ms.
            whiteAnimatorSet.setStartDelay(500);
        }

        // In the full-reveal branch whiteAnimatorSet has no children and contributes nothing.
        mainAnimatorSet.playTogether(orangeAnimatorSet, whiteAnimatorSet);

        return mainAnimatorSet;
    }

    /**
     * Chooses next screen based upon account and storage/vault status.
     */
    private void proceedToNextScreen() {
        // Checks run in priority order, and the first match wins.
        String conflictingPackage = accountSettings.getConflictingPackageName();
        if (!TextUtils.isEmpty(conflictingPackage)) {
            // Inform the user that there is some potential conflict
            showAccountConflict(conflictingPackage);

        } else if (!accountSettings.isOnboardingIntroFinished()) {
            // First time run of the app, show getting started screen
            OnboardingIntroActivity.start(this);
            finish();

        } else if (!vaultStorage.vaultExists()) {
            // User doesn't have a storage created, we take them to a place where we can create it
            VaultActivity.start(this);
            finish();

        } else if (avastAccount.isSelfIdentityApproved() || accountSettings.isSetupComplete()) {
            // Storage & account exists
            RecordsActivity.startRecords(this);
            finish();

        } else {
            // User doesn't have an account, we take them to a place where they can log in
            AvastAccountActivity.start(this);
            finish();
        }
    }

    /**
     * Shows a dialog informing the user about an account conflict caused by another application.
     *
     * @param packageName Package name of the app causing conflict
     */
    private void showAccountConflict(String packageName) {
        Loggers.appLog.debug("Account conflict occured on package name: " + packageName);

        PackageManager packageManager = getApplicationContext().getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            // An unknown package leaves packageInfo null, which selects the generic app name
            // below.
            packageInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown package, a generic name is used instead
        }
        final String conflictingAppName =
                packageInfo != null ? packageManager.getApplicationLabel(packageInfo).toString() : getString(R.string.account_conflict_unknown_app);

        new AppAlertDialog.AlertDialogBuilder(StartActivity.this)
                .setTitle(R.string.account_conflict_info_title)
                .setMessage(getString(R.string.account_conflict_info, conflictingAppName))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .build()
                .show();

        // Clean up conflict marker
        accountSettings.setConflictingPackageName("");
    }
}
