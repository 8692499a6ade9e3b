/*
 * Blinks a view by swapping its background between a solid accent-colored drawable and no
 * background every 500 ms. Attaching to a window posts the first toggle to the handler, and each
 * toggle then re-posts itself. Detaching removes every pending callback, so the loop runs only
 * while the view is attached, and each attach starts one chain.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.avast.android.passwordmanager.R;

public class BlinkView extends View {
    private final Drawable blinkDrawable;
    /**
     * Created on the constructing thread, so the toggles run on that thread's looper.
     */
    private final Handler handler = new Handler();

    public BlinkView(Context context) {
        this(context, null);
    }

    public BlinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the theme's colorAccent. If the theme lacks it, getColor falls back to 0, a fully
        // transparent color.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
        blinkDrawable = new ColorDrawable(attributes.getColor(0, 0));
        attributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new BlinkRunnable());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    class BlinkRunnable implements Runnable {

        private BlinkRunnable() {
        }

        @Override
        public void run() {
            // The choice is made from the current background, so a background set in layout or
            // elsewhere is cleared on the first tick and the cycle continues from there.
            if (getBackground() == null) {
                BlinkView.this.setBackground(blinkDrawable);
            } else {
                BlinkView.this.setBackground(null);
            }
            // Re-posting this same instance keeps a single chain alive. Only the removal in
            // onDetachedFromWindow stops it.
            handler.postDelayed(this, 500);
        }
    }
}
