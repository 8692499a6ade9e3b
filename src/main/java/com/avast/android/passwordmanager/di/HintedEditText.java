/*
 * An edit text that fills in the hint given to the input method from its enclosing
 * TextInputLayout. It does so only when the editor info carries no hint of its own.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.widget.AppCompatEditText;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class HintedEditText extends AppCompatEditText {
    public HintedEditText(Context context) {
        super(context);
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // When there is no input connection, the editor info is left untouched.
        if (inputConnection != null) {
            // Only a missing hint is replaced; a hint the superclass already set is kept.
            if (editorInfo.hintText == null) {
                // take the hint from the surrounding TextInputLayout
                final ViewParent parent = this.getParent();
                // Only the direct parent is checked. If another container sits between this view
                // and the TextInputLayout, no hint is copied.
                if (parent instanceof TextInputLayout) {
                    final TextInputLayout textInputLayout = (TextInputLayout) parent;
                    editorInfo.hintText = textInputLayout.getHint();
                }
            }
        }
        return inputConnection;
    }
}
