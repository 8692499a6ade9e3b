/*
 * Receives accessibility events and passes each one to an autofill handler chosen by package name,
 * after checking the temporary-enable flag, that a vault exists and the user's autofill setting.
 * It also drives switching to the app's own keyboard: once an ImeRequest grants permission on the
 * event bus, it walks the node trees of framework, system UI and Settings screens to click the
 * entry labelled with the custom IME name, flip the switch next to it and press OK on the
 * confirmation dialog. The fields pendingImeChange, hasImePermission and awaitingDialogOk carry
 * this multi-step flow across separate events. A Sentinel is posted on the bus when an event from
 * another app shows the change is over. All dependencies are injected in onServiceConnected, so
 * event handling depends on that having run first.
 */
package com.avast.android.passwordmanager.core.autofill;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.avast.android.passwordmanager.core.R;
import com.avast.android.passwordmanager.di.AccessibilityOverlay;
import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.NullAutofillHandler;
import com.avast.android.passwordmanager.di.ButtonAutofillHandler;
import com.avast.android.passwordmanager.di.HtcAutofillHandler;
import com.avast.android.passwordmanager.di.BrowserAutofillHandler;
import com.avast.android.passwordmanager.di.AutofillShield;
import com.avast.android.passwordmanager.di.AsusAutofillDetector;
import com.avast.android.passwordmanager.di.SamsungAutofillHandler;
import com.avast.android.passwordmanager.di.ImeRequest;
import dagger.Lazy;
import com.avast.android.passwordmanager.di.LogTags;
import com.avast.android.passwordmanager.di.VaultSession;
import com.avast.android.passwordmanager.di.AppPreferences;
import com.avast.android.passwordmanager.di.Sentinel;
import com.avast.android.passwordmanager.di.MainThreadEventBus;
import com.squareup.otto.Subscribe;

import java.util.LinkedList;

import javax.inject.Inject;

public class AutofillAccessibilityService extends AccessibilityService {

    /**
     * Resolves the custom IME label string that the tree walks compare node text against.
     */
    @Inject
    public Context context;

    /**
     * Asked whether the custom IME is already enabled, which decides if the pending OK dialog
     * still needs a click.
     */
    @Inject
    public AutofillShield overlayManager;

    /**
     * Hidden when autofill is off or when events come from this app; it is also told about
     * orientation changes.
     */
    @Inject
    public AccessibilityOverlay overlayController;

    /**
     * Its vaultExists check gates all filling unless the temporary flag is set.
     */
    @Inject
    public VaultSession autofillConfig;

    /**
     * Event bus: this service registers on it to receive ImeRequest and posts Sentinel to it.
     */
    @Inject
    public MainThreadEventBus autofillRegistry;

    /**
     * Supplies the temporary-enable flag and the user's autofill switch read at the start of
     * handleEvent.
     */
    @Inject
    public AppPreferences autofillSettings;

    /**
     * Lazy, so a handler is built only when the first event from its package arrives; Chrome and
     * Opera share this handler.
     */
    @Inject
    public Lazy<ButtonAutofillHandler> chromeFiller;

    @Inject
    public Lazy<AsusAutofillDetector> asusFiller;

    @Inject
    public Lazy<SamsungAutofillHandler> samsungFiller;

    @Inject
    public Lazy<HtcAutofillHandler> htcFiller;

    @Inject
    public Lazy<BrowserAutofillHandler> stockBrowserFiller;

    /**
     * Receives every package the switch doesn't name, including the framework, system UI and
     * Settings events that get past the IME steps.
     */
    @Inject
    public Lazy<NullAutofillHandler> defaultFiller;

    /**
     * Class name of the latest event, or empty when the event has none.
     */
    private String className;

    /**
     * Set by each framework or system UI event and consumed by the next event from any other
     * package.
     */
    private boolean pendingImeChange;
    /**
     * Granted or revoked by ImeRequest; cleared after one click on the custom IME entry, so that
     * entry is clicked at most once per grant.
     */
    private boolean hasImePermission;
    /**
     * Set after the IME entry is clicked in Settings; cleared when OK is clicked or when the IME
     * is reported as already enabled.
     */
    private boolean awaitingDialogOk;

    /**
     * Events of this class come from this app but must not hide the overlay.
     */
    private final String hideOverlayLayoutName = "com.avast.android.passwordmanager.core.autofill.overlay.view.HideOverlayLayout";

    private final String[] excludedPackages = new String[] {
            "com.chase.sig.android"
    };

    @Subscribe
    public void onPermissionToChangeImeSet(ImeRequest request) {
        // Each request overwrites the flag, so a request with showIme false withdraws an earlier
        // grant.
        hasImePermission = request.getShowIme();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // Injection must come before registration because registerAutofill uses the injected bus.
        ComponentHolder.getComponent().inject(this);

        registerAutofill();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed service.
        unregisterAutofill();
    }

    @Override
    @TargetApi(16)
    public void onAccessibilityEvent(AccessibilityEvent event) {
        LogTags.autofillLog.debug("AutofillAccessibilityService - on accessibility event");

        // Null events are dropped without any work.
        if (event != null ) {
            // Any exception from the filling path is logged and swallowed so the service keeps
            // receiving events: IllegalArgumentException at debug level, NullPointerException as a
            // warning, everything else as an error.
            try {
                // getRootInActiveWindow may return null; handleEvent then returns at once.
                handleEvent(event, getRootInActiveWindow());
            } catch (IllegalArgumentException e) {
                // Ignore
                LogTags.autofillLog.debug(e, "AutofillAccessibilityService - IllegalArgumentException - ignore event");
            } catch (NullPointerException e) {
                LogTags.autofillLog.warn(e, "AutofillAccessibilityService - catched null pointer exception");
            } catch (Exception e) {
                LogTags.autofillLog.error(e, "AutofillAccessibilityService - catched exception");
            }
        }

    }

    @Override
    public void onInterrupt() {
    }

    private void handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootInfo) {

        // The fillers and tree walks below need both the event's source node and the active window
        // root.
        if (event.getSource() == null || rootInfo == null) {
            return;
        }

        // The temporary flag skips both checks below, so filling proceeds even without a vault or
        // with the user's autofill switched off.
        if (autofillSettings.isAccessibilityTemporarilyEnabled()) {
            LogTags.autofillLog.debug("AutofillAccessibilityService - autofill temporarily enabled");
        } else if (!autofillConfig.vaultExists() || !autofillSettings.hasUserAutofillEnabled()) {
            LogTags.autofillLog.debug("AutofillAccessibilityService - autofill disabled - skiping");
            //remove overlay and stop here
            overlayController.hideOverlay();
            return;
        }

        // A missing package becomes empty so the equals checks and the String switch below can't
        // throw a NullPointerException.
        final String packageName = event.getPackageName() != null ? event.getPackageName().toString() : "";

        className = event.getClassName() == null ? "" : event.getClassName().toString();
        LogTags.autofillLog.debug("Handling accessibility event of type=" + event.getEventType()
                + " className=" + className + " packageName=" + packageName);

        // Events from this app, or any event while the overlay is paused, end here without
        // filling.
        if (packageName.equals(getPackageName()) || overlayController.isPaused()) {
            if (!className.equals(hideOverlayLayoutName)) {
                //hide overlay if some event from our application comes
                overlayController.hideOverlay();
            }
            return;
        }

        //send sentinel once another application comes after the IME change
        boolean sendSentinel = false;
        // Framework and system UI events count as the IME picker: they mark a change pending and
        // try to click the custom IME entry.
        if (packageName.equals("android") || packageName.equals("com.android.systemui")) {
            // True means the entry was clicked, so this event goes no further.
            if (handleImeChange(event)) {
                // Ime change is not finished yet - we can't autofill yet
                return;
            }
        } else {
            // Example: events from android, systemui, chrome, chrome post one Sentinel, on the
            // first chrome event, because it takes the pending flag and clears it.
            sendSentinel = pendingImeChange;
            pendingImeChange = false;
        }
        if (sendSentinel) {
            autofillRegistry.post(new Sentinel());
        }

        //enable autofill IME in settings
        if (packageName.equals("com.android.settings") && hasImePermission) {
            // The result is ignored; the event continues to the dialog check and then to the
            // default filler.
            enableCustomImeSwitch(event);
        }

        // when displaying IME settings dialog we have to click OK to enable custom IME
        if (awaitingDialogOk && className.equals("android.app.AlertDialog")) {
            // If the IME is still disabled, OK is clicked; if it is already enabled, no click is
            // needed and the wait ends.
            if (!overlayManager.isImeEnabled()){
                dismissDialog(event);
            } else {
                awaitingDialogOk = false;
            }
        }

        //do filling
        switch (packageName) {
            // The handler is picked by exact package name, and get() builds the lazy handler on
            // its first use.
            case "com.android.chrome":
            case "com.opera.browser":
                chromeFiller.get().handleEvent(event, rootInfo, className, packageName);
                break;
            case "com.sec.android.app.sbrowser":
                samsungFiller.get().handleEvent(event, rootInfo, className, packageName);
                break;
            case "com.htc.sense.browser":
                htcFiller.get().handleEvent(event, rootInfo, className, packageName);
                break;
            case "com.asus.browser":
                asusFiller.get().handleEvent(event, rootInfo, className, packageName);
                break;
            case "com.android.browser":
                stockBrowserFiller.get().handleEvent(event, rootInfo, className, packageName);
                break;
            default:
                defaultFiller.get().handleEvent(event, rootInfo, className, packageName);
        }
    }

    /**
     * The flag is set before the click is tried, so even without permission the next event from
     * another app still posts a Sentinel.
     */
    private boolean handleImeChange(AccessibilityEvent event) {
        // We have received event belonging to System UI.
        // We have to
        // 1) say that changing IME is not finished and set flag for sending sentinel when ime change is finished
        // 2) perform click on ime field to enable it
        pendingImeChange = true;
        return changeKeyboard(event);
    }

    /**
     * Depth-first walk from the event's source node; the first TextView whose text equals the
     * custom IME label has its parent clicked. Returns false at once without permission, or after
     * the whole tree if no label matches.
     */
    private boolean changeKeyboard(AccessibilityEvent event) {
        LogTags.autofillLog.debug("Autofill - changeKeyboard - hasPermissionToChangeIme = " + hasImePermission);
        if (!hasImePermission) {
            return false;
        }

        AccessibilityNodeInfo rootInfo = event.getSource();
        LinkedList<AccessibilityNodeInfo> nodesToWalkThough = new LinkedList<>();
        nodesToWalkThough.add(rootInfo);

        while(!nodesToWalkThough.isEmpty()) {
            AccessibilityNodeInfo info = nodesToWalkThough.pop();

            if (info == null || info.getClassName() == null) {
                continue;
            }

            if (info.getClassName().equals("android.widget.TextView") && info.getText() != null) {
                // Try to find TextView with correct name and click
                if (info.getText().toString().equals(context.getString(R.string.core_custom_ime_label))){
                    LogTags.autofillLog.debug("Autofill - changeKeyboard - click on textview with custom ime name");
                    // The parent is clicked, not the TextView itself; clearing the permission
                    // makes this a one-time click.
                    info.getParent().performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    hasImePermission = false;
                    return true;
                }
            }

            if (info.getChildCount() > 0) {
                // Children are pushed in reverse so they pop in order: children 0, 1, 2 are pushed
                // as 2, 1, 0 and 0 is visited first.
                for (int i = info.getChildCount() - 1; i >=0 ; i--) {
                    AccessibilityNodeInfo childInfo = info.getChild(i);
                    if (childInfo != null) {
                        nodesToWalkThough.push(childInfo);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Runs the same walk over a Settings screen: after the label TextView is found and its parent
     * clicked, the next Switch or CheckBox in walk order is clicked as well. awaitingDialogOk is
     * set so that the confirmation dialog gets an OK. Returns true only once a switch is clicked;
     * if the label is found but no switch follows, the permission is still used up and false is
     * returned.
     */
    private boolean enableCustomImeSwitch(AccessibilityEvent event) {
        if (!hasImePermission) {
            return false;
        }

        AccessibilityNodeInfo rootInfo = event.getSource();
        LinkedList<AccessibilityNodeInfo> nodesToWalkThough = new LinkedList<>();
        nodesToWalkThough.add(rootInfo);

        boolean foundTextView = false;
        while(!nodesToWalkThough.isEmpty()) {
            AccessibilityNodeInfo info = nodesToWalkThough.pop();

            if (info == null || info.getClassName() == null) {
                continue;
            }

            if (info.getClassName().equals("android.widget.TextView")) {
                // Try to find TextView with correct name and click
                if (info.getText() != null && info.getText().toString().equals(context.getString(R.string.core_custom_ime_label))) {
                    info.getParent().performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    hasImePermission = false;
                    foundTextView = true;
                    awaitingDialogOk = true;
                }
            }
            // Only switches reached after the label count; a switch earlier in walk order is
            // passed over.
            if (foundTextView && (info.getClassName().equals("android.widget.Switch") || info.getClassName().equals("android.widget.CheckBox"))) {
                info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                return true;
            }

            if (info.getChildCount() > 0) {
                for (int i = info.getChildCount() - 1; i >=0 ; i--) {
                    AccessibilityNodeInfo childInfo = info.getChild(i);
                    if (childInfo != null) {
                        nodesToWalkThough.push(childInfo);
                    }
                }
            }
        }

        return false;
    }


    /**
     * Clicks the first Button whose text equals the platform OK string, in the same walk order,
     * and clears the waiting flag. If none is found it returns false and leaves the flag set for
     * the next AlertDialog event.
     */
    private boolean dismissDialog(AccessibilityEvent event) {
        if (!awaitingDialogOk) {
            return false;
        }

        AccessibilityNodeInfo rootInfo = event.getSource();
        LinkedList<AccessibilityNodeInfo> nodesToWalkThough = new LinkedList<>();
        nodesToWalkThough.add(rootInfo);

        while(!nodesToWalkThough.isEmpty()) {
            AccessibilityNodeInfo info = nodesToWalkThough.pop();

            if (info == null || info.getClassName() == null) {
                continue;
            }

            if (info.getClassName().equals("android.widget.Button") && info.getText() != null) {
                // Try to find Button with correct name and click
                if (info.getText().toString().equals(context.getString(android.R.string.ok))) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    awaitingDialogOk = false;
                    return true;
                }
            }

            if (info.getChildCount() > 0) {
                for (int i = info.getChildCount() - 1; i >=0 ; i--) {
                    AccessibilityNodeInfo childInfo = info.getChild(i);
                    if (childInfo != null) {
                        nodesToWalkThough.push(childInfo);
                    }
                }
            }
        }

        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // overlayController is only set once onServiceConnected injects, so a configuration change
        // before that is ignored.
        if (overlayController != null) {
            overlayController.onOrientationChanged(newConfig.orientation);
        }
    }

    /**
     * Stops a second registration on the bus while one is already active.
     */
    private boolean registered;
    private void registerAutofill() {
        if (!registered) {
            autofillRegistry.register(this);
            registered = true;
        }
    }

    private void unregisterAutofill() {
        // The bus is null if the service is destroyed before onServiceConnected injected it; the
        // flag is reset in either case.
        if (autofillRegistry != null) {
            autofillRegistry.unregister(this);
        }
        registered = false;
    }



}
