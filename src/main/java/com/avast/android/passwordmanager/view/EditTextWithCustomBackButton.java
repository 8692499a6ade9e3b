/*
 * Text field that takes the back key before the input method sees it and reports the press to an
 * optional listener instead.
 */
package com.avast.android.passwordmanager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class EditTextWithCustomBackButton extends PamEditText {

    /**
     * Null until setSoftKeyboardListener is called.
     */
    private SoftKeyboardListener softKeyboardListener;

    public EditTextWithCustomBackButton(Context context) {
        super(context);
    }

    public EditTextWithCustomBackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithCustomBackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public EditTextWithCustomBackButton(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-down notifies the listener; the key is consumed even when no listener is
        // set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (softKeyboardListener != null) {
                softKeyboardListener.onBackPressed();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The matching key-up is also consumed, so neither the input method nor the default
            // back handling acts on it.
            return true;
        }
        // Every other key follows the normal pre-IME path.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setSoftKeyboardListener(SoftKeyboardListener softKeyboardListener) {
        this.softKeyboardListener = softKeyboardListener;
    }

    public interface SoftKeyboardListener {
        void onBackPressed();
    }
}
