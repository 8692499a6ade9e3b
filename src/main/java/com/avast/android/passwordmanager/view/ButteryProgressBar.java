/*
 * Draws an indeterminate progress bar by hand: a translucent gradient under coloured stripes
 * placed by a repeating animated value that runs from 1 to 2. Layout derives the gradient bounds,
 * the animation duration and the stripe count from the width. Each animator update invalidates the
 * view, and onDraw reads the current value. The animation runs only while the view is shown and
 * attached.
 */
package com.avast.android.passwordmanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.avast.android.passwordmanager.R;

/**
 * Progressbar with flash and moving light effect.
 */
public class ButteryProgressBar extends View {

    private final float density;
    private final int color;
    private final int stripeHeight;
    private final int strokeWidth;
    private final Paint paint = new Paint();
    private final ValueAnimator animator;
    private final GradientDrawable background;
    /**
     * -1 means unset; the first draw replaces it with the width, and it is not changed after that.
     */
    private int stripeOffset = -1;
    private int stripeCount;

    public ButteryProgressBar(Context context) {
        this(context, null);
    }

    public ButteryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButteryProgressBar);
        try {
            // Styleable indices 2, 0 and 1 give the colour, stripe height and stroke width; the
            // defaults are holo blue light, 1 dp and 3 dp.
            color = a.getColor(2, context.getResources().getColor(android.R.color.holo_blue_light));
            stripeHeight = a.getDimensionPixelSize(0, Math.round(1 * density));
            strokeWidth = a.getDimensionPixelSize(1, Math.round(3 * density));
        } finally {
            a.recycle();
        }

        animator = new ValueAnimator();
        animator.setFloatValues(1.0F, 2.0F);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The interpolator maps the fraction x onto 2^x - 1, so the value moves from 1 to 2 slowly
        // at first and fast at the end.
        animator.setInterpolator(new ExponentialInterpolator());

        paint.setColor(color);

        // Keeps the RGB of the stripe colour and sets alpha to 0x22; the gradient fades to fully
        // transparent at the bottom.
        int flashEndColor = (color & 0x00FFFFFF) | 0x22000000;
        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{flashEndColor, 0});
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            int width = getWidth();
            background.setBounds(0, stripeHeight, width, getHeight() - stripeHeight);

            // Example: 600 px at density 2 is 300 dp, giving 500 ms and 4 stripes; 1200 dp gives
            // 950 ms and 5 stripes.
            float dp = width / density;
            int duration = (int) (500 * (1 + 0.3f * (dp / 300f - 1)));
            animator.setDuration(duration);

            stripeCount = (int) ((1 + 0.1f * (dp / 300f - 1)) * 4);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator.isStarted()) {
            background.draw(canvas);

            float dx = (Float) animator.getAnimatedValue();
            if (stripeOffset == -1) {
                stripeOffset = getWidth();
            }

            // Example with width 800 and 4 stripes: common is 100, and the right edges sit at 800,
            // 300, 100 and 0 when dx is 1, and at 800, 700, 300 and 100 when dx is 2.
            int common = stripeOffset >> (stripeCount - 1);
            float left;
            float right;
            for (int i = 0; i < stripeCount; ++i) {
                left = dx * (stripeOffset >> (i + 1));
                right = (i == 0) ? stripeOffset + common : 2 * left;
                // Each left edge is pushed right by strokeWidth, which leaves that gap between
                // neighbouring stripes.
                canvas.drawRect(left + strokeWidth - common, 0, right - common, stripeHeight, paint);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown checks this view and its ancestors, so hiding a parent also stops the animation.
        if (isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown() && !animator.isStarted()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        if(animator != null){
            animator.addUpdateListener(updateListener);
            animator.start();
        }
    }

    private void stopAnimation() {
        if(animator != null){
            animator.cancel();
            // The listeners are removed here, so each start must add the update listener again.
            animator.removeAllUpdateListeners();
        }
    }

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            invalidate();
        }
    };

    static class ExponentialInterpolator implements Interpolator {

        private ExponentialInterpolator() {
        }

        @Override
        public float getInterpolation(float x) {
            //  f(x) = y = (2^x - 1) / (2 - 1)
            return (float) Math.pow(2.0f, x) - 1;
        }
    }
}
