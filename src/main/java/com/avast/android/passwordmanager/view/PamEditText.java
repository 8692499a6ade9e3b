/*
 * EditText that asks the login controller to reschedule its auto lock on every text change, so
 * typing counts as activity.
 */
package com.avast.android.passwordmanager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import javax.inject.Inject;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.di.LoginController;

public class PamEditText extends EditText {

    /**
     * No constructor injects this field, so it stays null until the first text change.
     */
    @Inject
    public LoginController loginController;

    public PamEditText(Context context) {
        super(context);
    }

    public PamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PamEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PamEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Injection happens once, on the first text change, and later changes reuse the field.
        if (loginController == null) {
            PasswordManagerApplication.getAppComponent().inject(this);
        }
        // Called for text set in code, such as setText, as well as for typing.
        loginController.scheduleAutoLock();
    }
}
