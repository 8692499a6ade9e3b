/*
 * A RelativeLayout with no layout logic of its own: its three constructors pass straight to the
 * platform ones, and it reports its own class name, not RelativeLayout's, to accessibility
 * services.
 */
package com.avast.android.passwordmanager.core.autofill.overlay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HideOverlayLayout extends RelativeLayout {

    public HideOverlayLayout(Context context) {
        super(context);
    }

    public HideOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideOverlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return HideOverlayLayout.class.getName();
    }
}
