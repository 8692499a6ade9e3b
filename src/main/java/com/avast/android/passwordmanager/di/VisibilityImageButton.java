/*
 * An ImageButton that remembers the last visibility requested through setVisibility, apart from
 * what the view currently shows. applyVisibility is package-visible. Calls with viaApi false
 * change the displayed visibility without updating the remembered value, so getUserSetVisibility
 * keeps reporting what the caller last asked for.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {

    private int userVisibility;

    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Seeds the remembered value from the visibility the view has after construction.
        userVisibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    final void applyVisibility(int visibility, boolean viaApi) {
        super.setVisibility(visibility);

        if (viaApi) {
            userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

}
