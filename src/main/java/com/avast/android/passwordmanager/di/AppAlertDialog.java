/*
 * Wraps the support AlertDialog.Builder so its title, message and button setters return the
 * subclass, letting a chained call end in build(), which only calls create().
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Alert dialogs in the app's style.
 */
public class AppAlertDialog {

    /**
     * AlertDialog.Builder whose setters keep the builder type, so a chain can end in build().
     */
    public static class AlertDialogBuilder extends AlertDialog.Builder {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        public AlertDialogBuilder(Context context, int theme) {
            super(context, theme);
        }

        /**
         * Covariant returns keep the subclass only for these four setters. Any other inherited
         * setter in a chain yields a plain AlertDialog.Builder, and build() is then out of reach
         * without a cast.
         */
        @Override
        public AlertDialogBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public AlertDialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        /**
         * Same result as create(): the dialog is built but not shown.
         */
        public AlertDialog build() {
            return create();
        }
    }
}
