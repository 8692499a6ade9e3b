/*
 * Tests filling a login form through the app's own input method, PmCustomImeService, reusing the
 * node and send helpers of AutofillAccessibilityServiceTest. Each field node built by field()
 * answers a focus action by starting input on a real EditText, calling the service's doStartInput
 * by reflection as the system would. fillThroughTheKeyboard unlocks a vault with one login and
 * sends the browser form. It then sends the system picker window, expects the service to click the
 * keyboard's entry there, and sends the form again. Async tasks run inline and the looper is
 * idled, so the keyboard's commits reach the boxes; commits a box refuses are counted.
 */
package com.avast.android.passwordmanager.core.autofill;

import static com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityServiceTest.node;
import static com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityServiceTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;

/** Job 21: the stock browser's login form is filled through the app's own keyboard. */
@RunWith(RobolectricTestRunner.class)
public class PmCustomImeServiceTest {

    /**
     * Read by the focus listeners when they fire, so it must be set before any form is sent.
     */
    private PmCustomImeService ime;
    /**
     * Counts commitText calls refused by a box that takes no text; the retry test compares it
     * across two idle periods.
     */
    private int refusedCommits;

    /**
     * Focusing a field starts input on the matching text box, as the system would; a box that takes
     * no text refuses each commit.
     */
    private AccessibilityNodeInfo field(final EditText box, boolean password, final boolean takesText) {
        AccessibilityNodeInfo n = node("EditText", null, password);
        // The listener returns true for every action, so each action reports success; only focus
        // does extra work.
        shadowOf(n).setOnPerformActionListener((action, args) -> {
            if (action == AccessibilityNodeInfo.ACTION_FOCUS) {
                EditorInfo info = new EditorInfo();
                // onCreateInputConnection fills info with the box's input type, so the password
                // variation set on the second box reaches the service.
                InputConnection input = box.onCreateInputConnection(info);
                // ReflectionHelpers looks the method up by the declared types InputConnection,
                // EditorInfo and boolean; these must match its signature or the call fails.
                ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                        ClassParameter.from(InputConnection.class, takesText ? input : new InputConnectionWrapper(input, false) {
                            @Override
                            public boolean commitText(CharSequence text, int newCursorPosition) {
                                refusedCommits++;
                                return false;
                            }
                        }),
                        ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
            }
            return true;
        });
        return n;
    }

    /** The stock browser shows the form and the keyboard starts filling it. */
    private void fillThroughTheKeyboard(EditText userBox, boolean userBoxTakesText, EditText passBox) {
        AutofillAccessibilityService service = AutofillAccessibilityServiceTest.service("jane", "s3cret");
        // Work the services start through AsyncTask then runs inline within the send and idle
        // calls instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ime = Robolectric.setupService(PmCustomImeService.class);
        // The EditorInfo built at focus time then marks this box as a password field.
        passBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AccessibilityNodeInfo form = node("FrameLayout", null, false,
                node("WebView", "Sign in", false, field(userBox, false, userBoxTakesText), field(passBox, true, true)),
                node("EditText", "https://www.example.com/login", false));

        // the site's only login is taken at once; the stock browser is filled through the keyboard,
        // picked by the service in the system's input method picker
        send(service, "com.android.browser", form);
        // The picker window is modelled as a layout holding one TextView labelled with the
        // keyboard's name; the click is expected on this root node.
        AccessibilityNodeInfo picked = node("LinearLayout", null, false,
                node("TextView", service.getString(R.string.core_custom_ime_label), false));
        send(service, "android", picked);
        assertTrue(shadowOf(picked).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        // Sending the form again, after the picker, lets the service act on the fields with its
        // keyboard now chosen.
        send(service, "com.android.browser", form);
    }

    @Test
    public void keyboardFillsTheStockBrowserForm() {
        EditText userBox = new EditText(RuntimeEnvironment.getApplication());
        EditText passBox = new EditText(RuntimeEnvironment.getApplication());
        fillThroughTheKeyboard(userBox, true, passBox);
        // Two seconds of looper time let delayed commits run before the boxes are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("jane", userBox.getText().toString());
        assertEquals("s3cret", passBox.getText().toString());
    }

    @Test
    public void aUsernameBoxThatTakesNoTextIsTriedAFewTimesOnly() {
        EditText userBox = new EditText(RuntimeEnvironment.getApplication());
        EditText passBox = new EditText(RuntimeEnvironment.getApplication());
        fillThroughTheKeyboard(userBox, false, passBox);
        // Ten seconds give the service time to retry the refusing username box; tries records the
        // count reached so far.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        int tries = refusedCommits;
        // A further ten seconds must add no refusals, which shows the retries have stopped rather
        // than repeating on a timer.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertTrue(tries > 0);
        assertEquals(tries, refusedCommits);
        // The password box stays empty, so the password is not filled while the username fails.
        assertEquals("", passBox.getText().toString());
    }
}
