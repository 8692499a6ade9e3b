/*
 * Shows a floating icon window over other apps for autofill, along with a full-screen cover window
 * and a drop zone for hiding the icon, all added through WindowManager. addOverlayWindows builds
 * these windows once overlay permission exists, and isReady marks them as built.
 * showOverlayForAutofill, lockOverlay, hideOverlay and the cover methods call it first, so they do
 * nothing until the windows exist. Each detected target enters through showOverlayForAutofill,
 * which looks up matching credentials, sets the icon and its click action and may fill at once;
 * account selection, screen lock and logout arrive as event-bus events. The pending accountId,
 * currentTarget, currentDomain and hiddenDomain are shared across these paths, and the icon's drag
 * handler stores its height as a percentage of the screen.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.avast.android.passwordmanager.core.R;
import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

import java.util.List;

public class AccessibilityOverlay {

    /**
     * Evaluated once at class load; on API 21 and up it enables the circular reveal, the icon
     * margins and single-credential preselection, while older devices cover the screen during a
     * fill instead.
     */
    private static final boolean hasLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * This and the other package-private fields down to overlayPermission are set by
     * OverlayManagerMembersInjector during the constructor's inject call and are null before it.
     */
    VaultSession overlayPreferences;

    MainThreadEventBus eventBus;

    Context context;

    WindowManager windowManager;

    AutofillManager autofillController;

    PackageUtils packageUtils;

    AppPreferences overlaySettings;

    RecordsManager credentialsRepository;

    OverlayPermissionChecker overlayPermission;

    /**
     * Record id of the account waiting to be filled; values of 0 or less mean none, and it is
     * reset to 0 after each fill.
     */
    private long accountId;
    /**
     * True once the windows exist; addCoverLayout sets it part-way through a build, and
     * onOrientationChanged clears it to force a rebuild.
     */
    private boolean isReady;
    /**
     * Target that accountId was chosen or preselected for.
     */
    private String currentTarget;

    /**
     * True after the first successful build, so a rebuild knows to remove the old windows before
     * adding new ones.
     */
    private boolean areViewsAdded;
    private View.OnClickListener iconClickListener;
    private boolean isShowAnimating;
    private boolean isHideAnimating;
    private ViewGroup iconLayout;
    private FloatingActionButton overlayButton;

    // used to restore layout to the last state on orientation change
    private ViewGroup coverLayout;
    /**
     * Layout shown on the cover, 0 when none; it is kept with savedInflater so a rebuild can
     * inflate it again.
     */
    private int contentLayoutResId = 0;
    /**
     * True while the finger is inside the bottom-left hide area during a drag.
     */
    private boolean isDraggedToBottom;
    private String currentDomain;
    /**
     * Domain the icon was hidden for by dropping it in the hide area; showOverlayForAutofill stays
     * silent while currentDomain equals it and resets it to empty for any other domain.
     */
    private String hiddenDomain;
    private ViewGroup hideLayout;
    private int iconMargin;
    private String selectedAccountName;

    /**
     * Posted with a 250 ms delay on touch-down and removed on release, so the hide area appears
     * only when the finger stays down that long.
     */
    private final Runnable showHideLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            // show the hide-by-move layout after some time
            setHideLayoutVisible(true);
        }
    };
    private int screenHeight;
    /**
     * Icon x from the last build; it is restored whenever the icon leaves the hide area, where
     * moveIcon had set x to 0.
     */
    private int iconSavedX;
    /**
     * Last orientation passed to onOrientationChanged; it starts at 0, so a first call with 0 is
     * ignored.
     */
    private int orientation;
    private boolean isPaused;

    private AutofillObject currentAutofillObject;
    private Handler handler;
    private ObjectAnimator slideAnimator;
    private boolean isIconShown;
    private LayoutInflater savedInflater;
    private boolean isScreenCovered;
    /**
     * Inflater themed with the overlay menu style, used for the icon, hide and cover layouts;
     * content passed to showContentLayout uses the caller's inflater instead.
     */
    private final LayoutInflater themedInflater;

    /**
     * Icon drawable last set, 0 until showOverlayForAutofill or lockOverlay sets one; a rebuilt
     * icon view reuses it.
     */
    private int iconResId;
    /**
     * Icon position at the last touch-down, used as the center of the cover's circular reveal.
     */
    private int revealX;
    private int revealY;

    public AccessibilityOverlay() {
        // Injection has to come first, because context, eventBus and overlayPermission are all
        // read below. The Handler binds to the constructing thread's Looper, so every delayed
        // runnable in this class runs there. Without overlay permission no window is added here;
        // later calls retry the build.
        ComponentHolder.getComponent().inject(this);
        eventBus.register(this);
        handler = new Handler();

        themedInflater = LayoutInflater.from(new ContextThemeWrapper(context,
                R.style.coreOverlayMenuActivity));
        addOverlayWindows();
    }

    @Subscribe
    public void onScreenLocked(BooleanFlag booleanFlag) {
        // Only a true flag locks the icon; false is ignored.
        if (booleanFlag.getValue()) {
            lockOverlay();
        }
    }

    @Subscribe
    public void onLogout(SessionLoggedOutEvent event) {
        lockOverlay();
    }

    /**
     * Stores the chosen account for the current target, then tries to fill it at once.
     */
    @Subscribe
    public void onAccountSelected(IdNamePair account) {
        // The name is kept only until the next autofillIfAccountSelected call, which requires it
        // to equal currentDomain when it is non-empty and then clears it.
        accountId = account.getId();
        selectedAccountName = account.getName();
        LogTags.autofillLog.debug("OverlayManager - Accepted account selected event - starting autofill");

        AutofillObject autofillObject = getCurrentAutofillObject();
        // With no target seen yet, the selection is only stored.
        if(autofillObject != null) {
            // currentTarget is set to the very target passed on the next line, so the target check
            // there passes and the result depends on accountId and the name check.
            currentTarget = autofillObject.getTarget();
            autofillIfAccountSelected(autofillObject.getTarget());
        }
    }

    public void resume() {
        isPaused = false;
    }

    public void pause() {
        isPaused = true;
    }

    /**
     * Set by pause and cleared by resume; within this class the flag is only reported.
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Add all overlay views.
     * @return whether views were added or not
     */
    private boolean addOverlayWindows() {

        // Repeat calls are cheap once isReady is set, while permission is checked on every call
        // until the first build succeeds; false tells the caller to skip its work.
        if (isReady) {
            return true;
        } else if (!overlayPermission.hasPermission()) {
            return false;
        } else {

            // getSize returns the display size in pixels for the current orientation, which is why
            // a rotation needs a rebuild.
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // layout params defining the particular component's position on display
            WindowManager.LayoutParams paramsIcon =
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                    );
            // The hide area spans the full width and a third of the height, e.g. 640 px on a 1920
            // px display, and is placed at y = height / 2, i.e. 960.
            WindowManager.LayoutParams paramsHide =
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            size.y / 3,
                            WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                    );

            iconMargin = context.getResources().getDimensionPixelOffset(R.dimen.core_overlay_icon_margin);

            // x starts at half the width, e.g. 540 on a 1080 px display; y is later overwritten by
            // positionIcon from the saved percentage.
            paramsIcon.x = size.x / 2;
            paramsIcon.y = size.y / 2;
            screenHeight = size.y;

            // On a rebuild, the old icon, hide and cover windows are removed, and the icon and
            // hide views are nulled so that fresh views are inflated for the new size.
            if (areViewsAdded) {
                windowManager.removeView(coverLayout);
                windowManager.removeView(iconLayout);
                windowManager.removeView(hideLayout);
                iconLayout = null;
                hideLayout = null;
            }

            // addCoverLayout always inflates a new cover and sets isReady, so the nested
            // showContentLayout call at the end of this method sees the windows as ready and does
            // not start another build.
            addCoverLayout();
            inflateHideLayout();

            // The icon is inflated only when iconLayout is null, which the block above ensures on
            // a rebuild.
            setupIconView(size, paramsIcon);

            iconSavedX = paramsIcon.x;

            paramsHide.x = 0;
            paramsHide.y = size.y / 2;

            windowManager.addView(iconLayout, paramsIcon);
            windowManager.addView(hideLayout, paramsHide);

            areViewsAdded = true;

            // Re-inflates into the new cover the content that was shown before the rebuild;
            // onOrientationChanged preserves contentLayoutResId for this.
            if(contentLayoutResId != 0) {
                showContentLayout(savedInflater, contentLayoutResId);
            }

            isReady = true;
            return true;
        }
    }

    private void inflateHideLayout() {
        if (hideLayout == null) {
            hideLayout = (ViewGroup) themedInflater.inflate(R.layout.core_overlay_hide_layout, null);
        }
    }

    /**
     * Inflates the icon, restores its drawable and active tint, sets its visibility and attaches
     * the drag listener. The listener captures size and params, so every drag edits the same
     * LayoutParams object that was passed to addView.
     */
    private void setupIconView(final Point size, final WindowManager.LayoutParams params) {
        if (iconLayout == null) {
            iconLayout = (ViewGroup) themedInflater.inflate(R.layout.core_overlay_icon, null);
            overlayButton = (FloatingActionButton) iconLayout.findViewById(R.id.overlay_icon);

            if (iconResId == 0) {
                overlayButton.setImageResource(R.drawable.overlay_key);
            } else {
                overlayButton.setImageResource(iconResId);
            }
            overlayButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources()
                    .getColor(R.color.core_overlay_active_color)));

            // If the icon was showing or appearing before a rebuild, it gets back the listener
            // last built for a target (null if none), and a logged-out session locks it.
            if (isShowAnimating || isIconShown) {
                iconLayout.setVisibility(View.VISIBLE);
                overlayButton.setOnClickListener(createIconClickListener(null));

                if (!overlayPreferences.isLoggedIn()) {
                    lockOverlay();
                }
            }
            // This overrides the visibility set above, so the rebuilt icon is visible only when
            // isIconShown holds.
            iconLayout.setVisibility(isIconShown ? View.VISIBLE : View.GONE);

            positionIcon(params);

            overlayButton.setOnTouchListener(new View.OnTouchListener() {

                private int initialX;
                private int initialY;
                private float initialRawY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean propagateEvent = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Start values are recorded per gesture, and revealX/revealY remember
                            // where the next cover reveal starts.
                            initialX = params.x;
                            initialY = params.y;
                            initialRawY = event.getRawY();
                            revealX = initialX;
                            revealY = initialY;

                            handler.postDelayed(showHideLayoutRunnable, 250L);

                            break;

                        case MotionEvent.ACTION_MOVE:
                            // New y is the start y plus the finger travel in raw screen pixels,
                            // e.g. a start of 480 plus 100 px downward gives 580.
                            params.y = initialY + (int) (event.getRawY() - initialRawY);

                            // ignore moves beyond the top and bottom edges
                            if (params.y > size.y / 2 - iconMargin || params.y <= iconMargin - size.y / 2) {
                                break;
                            }

                            // bottom left hide area
                            if (!isDraggedToBottom && event.getRawY() > (size.y * 0.7) && event.getRawX() < (size.x * 0.75)) {
                                isDraggedToBottom = true;
                                moveIcon(params, 0, size.y / 3 - getStatusBarHeight(context)/2);
                            } else if (isDraggedToBottom && (event.getRawY() <= (size.y * 0.7) || event.getRawX() >= (size.x * 0.75))) {
                                isDraggedToBottom = false;
                                params.x = iconSavedX;
                            }

                            // While the finger is inside the area, the icon stays where moveIcon
                            // put it.
                            if (!isDraggedToBottom) {
                                windowManager.updateViewLayout(iconLayout, params);
                            }

                            break;

                        case MotionEvent.ACTION_UP:

                            // Removing the pending runnable keeps a quick tap from ever showing
                            // the hide area.
                            handler.removeCallbacks(showHideLayoutRunnable);
                            // hide the hide-by-move layout
                            setHideLayoutVisible(false);

                            // A drop in the hide area hides the icon for this domain without
                            // animation and locks it. It also resets the params to the saved x and
                            // the saved-percentage y, so the icon reappears in its old place, and
                            // returns true so no click fires.
                            if (isDraggedToBottom) {
                                hiddenDomain = currentDomain;
                                isDraggedToBottom = false;
                                lockOverlay();
                                isIconShown = false;
                                iconLayout.setVisibility(View.GONE);
                                positionIcon(params);
                                params.x = iconSavedX;
                                windowManager.updateViewLayout(iconLayout, params);
                                propagateEvent = true;
                                break;
                            }

                            LogTags.autofillLog.debug("Setting last position of overlay to +params.y=" + params.y + "  height="
                                    + screenHeight + " result=" + (int) (((float) params.y / (float) screenHeight) * (float) 100));
                            // Stores y as a whole percent of the height, e.g. 480 of 1920 gives
                            // 25; positions above the center are negative, e.g. -480 gives -25.
                            overlaySettings.setOverlayLastPosition((int) (((float) params.y / (float) screenHeight) * (float) 100));
                            // A move of more than 20 px returns true, so the release does not
                            // count as a click; a shorter touch returns false and the button's
                            // click listener runs.
                            propagateEvent = Math.abs(initialRawY - event.getRawY()) > 20;

                            break;
                    }

                    return propagateEvent;
                }
            });
        }
    }

    /**
     * Looks up the platform dimen status_bar_height by name; getIdentifier returns 0 when it does
     * not exist, which leaves the result at 0 px.
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void positionIcon(WindowManager.LayoutParams params) {
        // The cast requires the button's parent in core_overlay_icon to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayButton.getLayoutParams();

        // Sets y as the full height times the saved percentage; e.g. 25 with height 1920 gives
        // 480. x is left to the caller.
        params.y = (int) (screenHeight * ((float) overlaySettings.getOverlayLastPosition() / (float) 100));
        LogTags.autofillLog.debug("Setting overlay position to " + params.y);

        if(hasLollipop) {
            layoutParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        }
    }

    private void setHideLayoutVisible(final boolean visible) {
        if (visible) {
            hideLayout.setVisibility(View.VISIBLE);
        } else {
            hideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call inflates a fresh full-screen, non-focusable cover, adds it hidden, and marks
     * isReady before addOverlayWindows finishes.
     */
    private boolean addCoverLayout() {
        coverLayout = (FrameLayout) themedInflater.inflate(R.layout.core_overlay_autofill_cover, null);

        WindowManager.LayoutParams paramsCover =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                );

        coverLayout.setLayoutParams(paramsCover);

        coverLayout.setVisibility(View.GONE);

        windowManager.addView(coverLayout, paramsCover);
        isReady = true;
        return true;
    }

    /**
     * The inflater and layout id are remembered so a rebuild can recreate the content; views stack
     * up on the cover until clearCustomViews.
     */
    public void showContentLayout(LayoutInflater inflater, int contentLayout) {
        if(addOverlayWindows()) {
            savedInflater = inflater;
            contentLayoutResId = contentLayout;
            showCustomView(savedInflater.inflate(contentLayoutResId, null));
        }
    }

    public void showCustomView(View view) {
        if(addOverlayWindows()) {
            // A null view still reveals the cover, just without new content.
            if(view != null) {
                coverLayout.addView(view);
            }
            revealCover();
        }
    }

    /**
     * Removes every view from the cover and forgets the layout id, so a later rebuild brings back
     * no content.
     */
    public void clearCustomViews() {
        if(addOverlayWindows()) {
            coverLayout.removeAllViews();
            contentLayoutResId = 0;
            hideCover();
        }
    }

    /**
     * Entry point for each detected target. It does nothing visible while the user has hidden the
     * icon for this domain, or without overlay permission (the windows are added here once it is
     * granted).
     */
    public void showOverlayForAutofill(AutofillObject autofillObject) {
        if (!addOverlayWindows()) {
            return;
        }
        // Stored even when the icon stays hidden, so onAccountSelected later fills against this
        // target.
        setCurrentAutofillObject(autofillObject);
        LogTags.autofillLog.debug("Overlay - DomainPackageName mAccountToAutofillId= " + accountId + " autofillObject=" + autofillObject);

        currentDomain = autofillObject.getDomain();

        // if hidden, don't show
        if (!isOverlayHidden()) {

            // Seeing a different domain ends any earlier hide, so a hide lasts until another
            // domain appears.
            hiddenDomain = "";

            // not logged in
            if (!overlayPreferences.isLoggedIn()) {
                // A logged-out user still gets the locked icon sliding in below.
                lockOverlay();
            } else {

                List<Credentials> credentials;
                // App rules are searched by target URL and other targets by domain; the same key
                // is posted as a TextValue.
                if(autofillObject instanceof NamedAutofillRule) {
                    credentials = credentialsRepository.findCredentialsByUrl(autofillObject.getTarget());
                } else {
                    credentials = credentialsRepository.findCredentials(autofillObject.getDomain());
                }

                eventBus.post(new TextValue(autofillObject instanceof NamedAutofillRule ? autofillObject.getTarget() : autofillObject.getDomain()));

                LogTags.autofillLog.debug("Showing overlay for " + currentDomain + "recordsCount=" + credentials.size() + " domain=" + currentDomain);
                // No credentials gives the add-key icon. Exactly one on API 21 and up preselects
                // that record for this target, unless the target already came with a preselected
                // account. Any other case shows the plain key. iconResId mirrors the choice so a
                // rebuilt icon keeps it.
                if (credentials.size() == 0) {
                    overlayButton.setImageResource(R.drawable.overlay_key_add);
                    iconResId = R.drawable.overlay_key_add;
                }
                // if we can, set the account id to autofill immediately
                else if (hasLollipop && credentials.size() == 1) {
                    overlayButton.setImageResource(R.drawable.overlay_key);
                    iconResId = R.drawable.overlay_key;
                    if(!autofillObject.isAccountPreselected()) {
                        accountId = credentials.get(0).getRecordId();
                        currentTarget = autofillObject.getTarget();
                    }
                } else {
                    overlayButton.setImageResource(R.drawable.overlay_key);
                    iconResId = R.drawable.overlay_key;
                }
                // The active target tint replaces the inactive one that lockOverlay sets.
                overlayButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources()
                        .getColor(R.color.core_overlay_cover_color)));

                overlayButton.setOnClickListener(createIconClickListener(autofillObject));

                // autofill while the icon is not fully shown yet
                if(!isIconShown || isShowAnimating) {
                    autofillIfAccountSelected(autofillObject.getTarget());
                }
            }

            // do not show the icon twice
            if (!isShowAnimating && !isIconShown) {
               animateIcon(true);
            } else {
                LogTags.autofillLog.debug("Overlay - Overlay icon already visible or is showing itself");
            }
        }
    }

    private boolean isOverlayHidden() {
        LogTags.autofillLog.debug("Is overlay hidden value = " + hiddenDomain + " eq " + currentDomain);
        // An empty or null hiddenDomain never hides the icon.
        return !TextUtils.isEmpty(hiddenDomain) && hiddenDomain.equals(currentDomain);
    }

    /**
     * The argument is compared against currentTarget, the target of the pending account, not
     * currentDomain.
     */
    private void autofillIfAccountSelected(String domain) {
        LogTags.autofillLog.debug("OverlayManager - Account id to autofill = " + accountId + " domain eqals = " + currentTarget + " " + domain);

        // a picked account has to belong to the current domain
        boolean isAccount = true;
        if (!TextUtils.isEmpty(selectedAccountName)) {
            isAccount = selectedAccountName.equals(currentDomain);
        }

        // All four must hold: a target, a pending id above 0, the target equal to currentTarget,
        // and the name check. For example, accountId 7 with currentTarget equal to the target and
        // no selected name fills account 7.
        if (domain != null && accountId > 0 && domain.equals(currentTarget) && isAccount) {
            LogTags.autofillLog.debug("OverlayManager - Account id to autofill set - autofilling ");

            // on API < 21 cover the screen while autofilling
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                coverScreen();

                // The fill runs 100 ms after the cover starts to reveal, and the cover is removed
                // 1600 ms after this call; accountId is reset only when the fill runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autofillController.autofillRecord(domain, accountId);
                        accountId = 0;
                    }
                }, 100);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uncoverScreen();
                    }
                }, 1600);

            } else {
                autofillController.autofillRecord(domain, accountId);
                accountId = 0;
            }
        }
        // Cleared whether or not a fill happened, so the name check applies to a single attempt.
        selectedAccountName = "";
    }

    /**
     * With a target, a new listener is built and cached; with null, the cached one from the last
     * target is returned, or null if none exists yet. A click schedules auto-lock, posts
     * EmptyMarker, hides the icon and removes the click listener against repeat taps. After 150 ms
     * it opens the menu for the package or domain and clears currentDomain.
     */
    private View.OnClickListener createIconClickListener(final AutofillObject autofillObject) {
        if(autofillObject != null) {
            iconClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlayPreferences.scheduleAutoLock();
                    eventBus.post(new EmptyMarker());

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogTags.autofillLog.debug("OverlayManager - Starting AutofillMenuActivity for domain " + autofillObject.getDomain());
                            if(autofillObject instanceof NamedAutofillRule) {
                                AutoFillMenuActivity.startForPackage(context, autofillObject.getTarget(), autofillController.getEmailAddress());
                            } else {
                                AutoFillMenuActivity.startForDomain(context, autofillObject.getDomain(), autofillObject.getTarget(), autofillController.getEmailAddress(), autofillObject.getDetails());
                            }
                            clearCurrentDomain();
                        }
                    }, 150);
                    hideOverlay();

                    overlayButton.setOnClickListener(null);
                }
            };
        }
        return iconClickListener;
    }

    /**
     * Slides the icon content horizontally between 0 and twice the icon height in px, e.g. 96 px
     * for a 48 px height, over 150 ms. A new animator is made on each call, and its listener keeps
     * the flags and the icon's visibility in step with the slide.
     */
    private void animateIcon(final boolean show) {
        if (show) {
            slideAnimator = ObjectAnimator.ofFloat(iconLayout, "translationX",
                    context.getResources().getDimensionPixelOffset(R.dimen.core_overlay_icon_height) * 2, 0);
            slideAnimator.removeAllListeners();
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    iconLayout.setVisibility(View.VISIBLE);
                    isShowAnimating = true;
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    isShowAnimating = false;
                    isIconShown = true;
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
        } else {
            slideAnimator = ObjectAnimator.ofFloat(iconLayout, "translationX",
                    0, context.getResources().getDimensionPixelOffset(R.dimen.core_overlay_icon_height) * 2);
            slideAnimator.removeAllListeners();
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    isHideAnimating = true;
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    isHideAnimating = false;
                    isIconShown = false;
                    iconLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
        }

        slideAnimator.setDuration(150);
        slideAnimator.start();
    }

    /**
     * Used when a drag enters the hide area: it places the icon at the given offsets, drops the
     * delayed runnable and shows the hide area immediately.
     */
    public void moveIcon(WindowManager.LayoutParams params, int x, int y) {
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(iconLayout, params);
        handler.removeCallbacks(showHideLayoutRunnable);
        setHideLayoutVisible(true);
    }

    /**
     * Runs 150 ms after an icon click, once the menu has been started.
     */
    private void clearCurrentDomain() {
        currentDomain = null;
    }

    // switch the icon to its inactive state
    public void lockOverlay() {
        if(addOverlayWindows()) {
            LogTags.autofillLog.debug("OverlayManager - lockOverlay");

            overlayButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources()
                    .getColor(R.color.core_overlay_inactive_color)));
            overlayButton.setImageResource(R.drawable.overlay_key);
            iconResId = R.drawable.overlay_key;

            // Tapping a locked icon posts PlainMarker instead of opening the menu; this listener
            // stays until showOverlayForAutofill installs a target listener.
            overlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlayPreferences.scheduleAutoLock();
                    eventBus.post(new PlainMarker());
                }
            });
        }
    }


    /**
     * Called only on the pre-21 fill path, paired with uncoverScreen 1600 ms later.
     */
    private void coverScreen() {
        if(addOverlayWindows()) {
            LogTags.autofillLog.debug("Covering screen for autofill!");
            isScreenCovered = true;
            revealCover();
        }
    }

    private void uncoverScreen() {
        if(addOverlayWindows()) {
            LogTags.autofillLog.debug("Uncovering screen for autofill!");
            isScreenCovered = false;
            hideCover();
        }
    }

    private void revealCover() {
        if(addOverlayWindows()) {
            if (hasLollipop) {
                try {
                    Animator animator;
                    // The reveal grows from the last touch-down icon position, from radius 0 to
                    // 1000 px over 100 ms; if creating or starting it throws
                    // IllegalStateException, the cover simply appears.
                    animator = ViewAnimationUtils.createCircularReveal(coverLayout, revealX, revealY, 0, 1000);
                    coverLayout.setVisibility(View.VISIBLE);
                    animator.setDuration(100);
                    animator.start();
                } catch (IllegalStateException e) {
                    coverLayout.setVisibility(View.VISIBLE);
                }
            } else {
                coverLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideCover() {
        if(addOverlayWindows()) {
            coverLayout.setVisibility(View.GONE);
        }
    }


    public void hideOverlay() {
        // Acts only once the icon has finished appearing and is not already sliding out.
        if(addOverlayWindows() && !isHideAnimating && isIconShown) {
            LogTags.autofillLog.debug("Hiding overlay");

            animateIcon(false);
        }
    }

    public void onOrientationChanged(int to) {
        // The same orientation, or windows not built yet, is ignored. A visible cover has its
        // content cleared and the layout id restored, so the rebuild below re-inflates it.
        // Clearing isReady makes addOverlayWindows remove and rebuild every window for the new
        // size.
        if(orientation == to || !isReady) return;
        LogTags.autofillLog.debug("OverlayManager - onOrientationChanged " + orientation);

        if(coverLayout != null && coverLayout.getVisibility() == View.VISIBLE) {
            int savedContentResId = contentLayoutResId;
            clearCustomViews();
            contentLayoutResId = savedContentResId;
        }
        isReady = false;
        addOverlayWindows();
        orientation = to;
    }

    /**
     * Last object passed to showOverlayForAutofill, or null before the first.
     */
    public AutofillObject getCurrentAutofillObject() {
        return currentAutofillObject;
    }

    public void setCurrentAutofillObject(AutofillObject currentAutofillObject) {
        this.currentAutofillObject = currentAutofillObject;
    }
}
