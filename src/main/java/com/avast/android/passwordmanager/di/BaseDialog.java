package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

/**
 * Base of the app's own dialogs, shown with the given theme.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
