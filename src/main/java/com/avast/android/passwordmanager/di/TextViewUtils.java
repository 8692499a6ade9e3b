package com.avast.android.passwordmanager.di;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Title look of the empty-list views: the text's own typeface in bold.
     */
    public static void applyTitleStyle(TextView view) {
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    /**
     * Body look of the intro pages' descriptions: the light sans-serif face.
     */
    public static void applyStyle(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
