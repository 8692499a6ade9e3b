/*
 * Draws four evenly spaced circles filled from a bitmap of a radial gradient, and animates a
 * shimmer by sliding that bitmap's shader left and right. Each new non-empty size rebuilds the
 * shader. Attaching, detaching and visibility changes start or stop a looping animator. On each
 * frame the animator's listener moves the shared matrix, sets it on the shader and invalidates,
 * and onDraw then paints the circles through the shifted shader.
 */
package com.avast.android.passwordmanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.avast.android.passwordmanager.R;

public class ProgressView extends View {

    private final ValueAnimator animator;
    /**
     * Shared between onSizeChanged, which loads the shader's local matrix into it, and the update
     * listener, which overwrites it with each frame's translation.
     */
    private final Matrix matrix;
    private final Paint gradientPaint;
    private final Paint circlePaint;
    private final int accentColor;
    private final int normalColor;
    /**
     * These -1 markers are filled in on the first draw that has a shader and are then kept for
     * every later draw.
     */
    private int viewHeight = -1;
    private float segmentWidth = -1;
    private float circleRadius = -1;
    /**
     * Stays null until a non-empty size is seen; the listener and onDraw do nothing while it is
     * null.
     */
    private BitmapShader shader;
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            if (shader != null) {
                final float progress = (float) animation.getAnimatedValue();

                // shift the shader horizontally between minus and plus half of the view width

                float translateX = progress * getWidth() - getWidth() / 2f;
                matrix.setTranslate(translateX, 0);
                shader.setLocalMatrix(matrix);
                invalidate();
            }
        }
    };


    public ProgressView(final Context context) {
        this(context, null);
    }


    public ProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProgressView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the theme's accent colour and index 1 its normal control colour; either one
        // is 0 if the theme does not define it.
        final TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorAccent, R.attr.colorControlNormal});
        accentColor = a.getColor(0, 0);
        normalColor = a.getColor(1, 0);
        a.recycle();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        // Infinite repeats in REVERSE mode make the value sweep 0 to 1 and back again, so the
        // shimmer moves back and forth without a jump.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        matrix = new Matrix();
        gradientPaint = new Paint();
        // Dithering softens colour banding in the gradient painted onto the bitmap.
        gradientPaint.setDither(true);
        circlePaint = new Paint();
    }


    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        setAnimating(visibility == View.VISIBLE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimating(true);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAnimating(false);
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        // A zero width or height would make a zero-sized bitmap, so such sizes keep the previous
        // shader.
        if (w > 0 && h > 0) {
            shader = createShader(w, h);
            // Loads the new shader's local matrix into the shared matrix, so the next frame starts
            // from that state.
            shader.getLocalMatrix(matrix);
            circlePaint.setShader(shader);
        }
    }


    private void setAnimating(final boolean animating) {
        // The isStarted checks make repeated calls harmless: the listener is added only when the
        // animator starts and removed on cancel, so it is never added twice.
        if (animating && !animator.isStarted()) {
            animator.start();
            animator.addUpdateListener(animatorUpdateListener);
        } else if (!animating && animator.isStarted()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }


    private BitmapShader createShader(final int w, final int h) {
        // create radial shader
        final RadialGradient gradient = new RadialGradient((float) w / 2f, (float) h / 2f, (float) w / 2f, accentColor,
                normalColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);

        // create bitmap and draw radial gradient onto it
        final Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas bmpCanvas = new Canvas(bmp);
        bmpCanvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);

        // create bitmap shader from the rendered bitmap
        return new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (shader != null) {
            if (viewHeight == -1) {
                viewHeight = getHeight();
            }

            if (segmentWidth == -1) {
                segmentWidth = (float) getWidth() / 4f;
            }

            if (circleRadius == -1) {
                // For a 400 by 40 view: segment 100, radius min(25, 20) = 20, and circle centres
                // at x = 50, 150, 250 and 350, all at y = 20.
                circleRadius = Math.min(segmentWidth / 4f, (float) viewHeight / 2f);
            }

            for (int i = 0; i < 4; i++) {
                canvas.drawCircle((float) i * segmentWidth + (float) segmentWidth / 2f, (float) viewHeight / 2f,
                        circleRadius, circlePaint);
            }
        }
    }
}
