/*
 * Floating action button that shows or hides itself through two scale animations loaded from
 * resources. animateVisibility picks a path from the current visibility. Hiding scales out and
 * then sets GONE. Showing scales in, and the scale-in listener sets VISIBLE when that animation
 * ends. Showing a button that is already visible first scales it out, sets GONE and then scales it
 * back in. The scale-out listener is replaced on each call, so the latest call decides what
 * happens when that animation ends.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.avast.android.passwordmanager.R;

/**
 * FloatingActionButton that shows and hides itself with scale animations.
 */
public class AnimatedFloatingActionButton extends FloatingActionButton {

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private boolean hidden;

    private Animation scaleInAnimation;
    private Animation scaleOutAnimation;

    public AnimatedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both animations are loaded once per instance and reused on every call.
        scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_anim_scale_in);
        scaleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after every scale-in, so the button ends visible whichever path started it.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_anim_scale_out);
    }


    public void animateVisibility(boolean visible) {

        if(visible) {
            if (getVisibility() == View.VISIBLE) {
                // setAnimationListener replaces the listener from an earlier call, so a hide
                // followed quickly by a show ends with the show's behaviour.
                scaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setVisibility(View.GONE);
                        startAnimation(scaleInAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(scaleOutAnimation);
            } else {
                // A button that is not visible needs no scale-out; the scale-in alone brings it
                // back.
                startAnimation(scaleInAnimation);
            }
        } else {
            // Hiding a button that is not VISIBLE does nothing.
            if (getVisibility() == View.VISIBLE) {
                scaleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(scaleOutAnimation);
            }
        }
    }

    /**
     * Returns the bottom margin in pixels, or 0 when the layout params carry no margins.
     */
    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }
}
