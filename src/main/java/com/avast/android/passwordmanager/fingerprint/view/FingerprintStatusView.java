/*
 * An ImageView that shows an error or success icon and animates itself in and out. setStatus swaps
 * the drawable and may play the bump_in animation, and hide plays bump_out. The shown and
 * animating flags are set only inside the animation listeners: shown becomes true when bump_in
 * ends and false when bump_out ends, and animating is true between an animation's start and end.
 * hide reads both flags, so it does nothing until a bump_in has finished and while any animation
 * is running.
 */
package com.avast.android.passwordmanager.fingerprint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.avast.android.passwordmanager.R;

public class FingerprintStatusView extends ImageView {

    public enum FingerprintStatus {
        ERROR,
        SUCCESS
    }

    private FingerprintStatus status;
    private boolean shown;
    private boolean animating;

    public FingerprintStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(FingerprintStatus status) {

        // Enum constants compare by identity. On the first call this.status is still null, so
        // statusChanged is true.
        boolean statusChanged = status != this.status;
        this.status = status;

        // The argument must not be null, because a switch on a null enum throws
        // NullPointerException. Note that this.status has already been overwritten by this point.
        switch (status) {
            case SUCCESS:
                setImageResource(R.drawable.ic_fingerprint_success);
                break;
            case ERROR:
                setImageResource(R.drawable.ic_fingerprint_error);
                break;
        }

        // bump in when not shown yet, or again when the same status is reported repeatedly
        if (!shown || !statusChanged) {
            // Example: the view is shown with ERROR and setStatus(SUCCESS) is called, so only the
            // icon changes. A second setStatus(SUCCESS) replays bump_in, and so does any call made
            // before the first bump_in ends.
            Animation bumpInAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.bump_in);
            bumpInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    shown = true;
                    // The view becomes VISIBLE only after the animation ends. Anything that reads
                    // shown or the visibility mid-animation still sees the old state.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(bumpInAnimation);
        }
    }

    public void hide() {
        // A call made while bump_in or an earlier bump_out is still running is dropped, not
        // queued. Repeated hide calls therefore start only one bump_out.
        if (shown && !animating) {
            Animation bumpInAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.bump_out);
            bumpInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    shown = false;
                    // GONE is set only after bump_out ends, so the view keeps its space during the
                    // animation.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(bumpInAnimation);
        }
    }
}
