/*
 * Sets a view's outline to its bounds rectangle, which the view then uses for shadows and
 * clipping.
 */
package com.avast.android.passwordmanager.di;

import android.view.View;
import android.view.ViewOutlineProvider;

class ViewOutlineUtil {

    static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
