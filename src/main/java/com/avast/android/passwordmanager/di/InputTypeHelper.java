/*
 * Switches an EditText between plain and masked password input while keeping the cursor where it
 * was.
 */
package com.avast.android.passwordmanager.di;

import android.text.InputType;
import android.widget.EditText;

public class InputTypeHelper {

    public static void setPasswordVisible(EditText editText, boolean visible) {
        // Only the selection start is kept, so a selected range collapses to a cursor at its
        // start.
        int selection = editText.getSelectionStart();

        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //restores selection because resetting inputType moves the selection to beginning
        editText.setSelection(selection);
    }
}
