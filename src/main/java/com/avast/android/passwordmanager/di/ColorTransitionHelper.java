package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ColorTransitionHelper {

    /**
     * Cross-fades the background of the view
     * @param context - context
     * @param view - view that is going to be animated
     * @param beforeColor - color resource id of previous color
     * @param afterColor - color resource id of target color
     */
    public static void crossfadeBackground(Context context, View view, int beforeColor, int afterColor){
        // beforeColor and afterColor are color resource ids, not color values; both are resolved
        // through the context first.
        final ColorDrawable[] colorDrawables = {new ColorDrawable(ContextCompat.getColor(context,beforeColor)), new ColorDrawable(ContextCompat.getColor(context,afterColor))};
        final TransitionDrawable transitionDrawable = new TransitionDrawable(colorDrawables);
        // Replaces any existing background. The transition is attached before it starts, so the
        // fade runs on the view.
        view.setBackground(transitionDrawable);
        // The fade goes from the first layer to the second and takes 1500 ms.
        transitionDrawable.startTransition(1500);
    }
}
