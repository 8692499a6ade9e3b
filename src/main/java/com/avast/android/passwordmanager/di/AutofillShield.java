/*
 * Wraps the InputMethodManager for switching, picking and checking input methods. Before the
 * picker or the enabler screen opens, it posts an ImeRequest(true) on the event bus, so listeners
 * hear of the request first. Its three fields are set from outside, so they must be injected
 * before any method is called.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;
import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;

import java.util.List;

public class AutofillShield {

    MainThreadEventBus eventBus;

    Context context;

    InputMethodManager inputMethodManager;

    public void setIme(final IBinder token, final String ime) {
        LogTags.autofillLog.debug("ImeHelper - setIme - token=" + token + " ime=" + ime);
        // a null ime switches back to the last input method
        if (ime == null) {
            inputMethodManager.switchToLastInputMethod(token);
        } else {
            inputMethodManager.setInputMethod(token, ime);
        }
    }

    public void showImePicker() {
        eventBus.post(new ImeRequest(true));
        inputMethodManager.showInputMethodPicker();
    }

    public void showImeEnabler(int origin) {
        eventBus.post(new ImeRequest(true));
        CustomImeEnablerActivity.launchWithOverlay(context, false, origin);
    }

    /**
     * Scans the enabled input methods for one whose service class name equals
     * PmCustomImeService's; the loop stops at the first match, and an empty list gives false.
     */
    public boolean isImeEnabled() {
        boolean result = false;
        List<InputMethodInfo> enabledInputMethods = inputMethodManager.getEnabledInputMethodList();
        for (int i = 0; i < enabledInputMethods.size(); i++) {
            if (enabledInputMethods.get(i).getServiceName().equals(PmCustomImeService.class.getName())) {
                result = true;
                break;
            }
        }
        return result;
    }

}
