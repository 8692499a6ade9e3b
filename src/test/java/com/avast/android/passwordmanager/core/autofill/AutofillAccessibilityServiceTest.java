package com.avast.android.passwordmanager.core.autofill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.di.PasswordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

/** Job 20: a browser's login form is filled through the accessibility service, its overlay and menu. */
@RunWith(RobolectricTestRunner.class)
public class AutofillAccessibilityServiceTest {

    /** Unlocks a vault holding the given user/password logins saved for https://login.example.com; connects the service. */
    static AutofillAccessibilityService service(String... logins) {
        PasswordManager pm = PasswordManager.getInstance();
        assertTrue(pm.getLicenseManager().login("Master-Pass-1"));
        for (int i = 0; i < logins.length; i += 2) {
            pm.getSyncManager().insertRecord(new Credentials(logins[i], logins[i + 1], "https://login.example.com", null, "Example " + i, null));
        }
        pm.getPasswordRepository().setUserAutofillEnabled(true);
        ShadowSettings.setCanDrawOverlays(true);
        AutofillAccessibilityService service = Robolectric.setupService(AutofillAccessibilityService.class);
        service.onServiceConnected();
        return service;
    }

    static AccessibilityNodeInfo node(String cls, String text, boolean password, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setClassName("android.widget." + cls);
        n.setText(text);
        n.setPassword(password);
        for (AccessibilityNodeInfo c : children) shadowOf(n).addChild(c);
        return n;
    }

    /** The window of the given package shows the given tree. */
    static void send(AutofillAccessibilityService service, String pkg, AccessibilityNodeInfo root) {
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(root);
        service.onAccessibilityEvent(event);
        ShadowLooper.idleMainLooper();
    }

    /** Chrome on the site's sign-in page with the given fields. */
    private static AccessibilityNodeInfo signinPage(AccessibilityNodeInfo user, AccessibilityNodeInfo pass) {
        return node("FrameLayout", null, false, node("WebView", "Sign in", false, user, pass),
                node("FrameLayout", null, false, node("EditText", "https://login.example.com/signin", false)));
    }

    /** Taps the overlay icon, which must be up, and opens the menu it starts. */
    private static ActivityController<AutoFillMenuActivity> tapIcon(AutofillAccessibilityService service) {
        WindowManager wm = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View icon = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.overlay_icon) != null) icon = v.findViewById(R.id.overlay_icon);
        }
        assertEquals(View.VISIBLE, ((View) icon.getParent()).getVisibility());
        icon.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent menuIntent = shadowOf(service.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AutoFillMenuActivity.class, menuIntent).setup();
    }

    private static String setText(AccessibilityNodeInfo field) {
        for (Pair<Integer, Bundle> a : shadowOf(field).getPerformedActionsWithArgs()) {
            if (a.first == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                return a.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString();
            }
        }
        return null;
    }

    @Test
    public void chosenLoginFillsTheBrowserForm() {
        AutofillAccessibilityService service = service("jane", "s3cret", "joe", "pa55word");
        AccessibilityNodeInfo user = node("EditText", null, false);
        AccessibilityNodeInfo pass = node("EditText", null, true);
        AccessibilityNodeInfo root = signinPage(user, pass);
        send(service, "com.android.chrome", root);

        // tapping the icon opens the menu; it lists both logins saved with the site's full address,
        // and choosing the second one fills the form
        AutoFillMenuActivity menu = tapIcon(service).get();
        ViewGroup rows = menu.findViewById(R.id.autofill_menu_wrapper);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        send(service, "com.android.chrome", root); // the browser's window comes back
        assertEquals("joe", setText(user));
        assertEquals("pa55word", setText(pass));
    }

    @Test
    public void loginKeptForTheBrowserIsNotFilledIntoAnotherApp() {
        AutofillAccessibilityService service = service("jane", "s3cret");
        AccessibilityNodeInfo root = signinPage(node("EditText", null, false), node("EditText", null, true));
        send(service, "com.android.chrome", root);
        send(service, "com.android.chrome", root); // shown again: the single login is kept for the browser
        tapIcon(service).pause(); // the menu is closed without a choice

        // an app with no saved login shows its form: nothing is filled into it
        AccessibilityNodeInfo user = node("EditText", null, false);
        send(service, "com.otherco.notes", node("LinearLayout", null, false, user, node("EditText", null, true)));
        assertNull(setText(user));
    }
}
