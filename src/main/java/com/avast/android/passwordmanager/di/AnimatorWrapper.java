/*
 * Presents a platform-neutral animator whose every operation is forwarded to an AnimatorImpl
 * backend held in a final field. Callers set values, delay and interpolator, then call start, and
 * read progress back through getIntValue, getFloatValue and getFraction. The two listener setters
 * turn the backend's argument-free callbacks into AnimationListener and StartListener calls that
 * receive this wrapper, so one listener can serve several wrappers. Instances come from the
 * package-private constructor, which Factory implementations in this package can use.
 */
package com.avast.android.passwordmanager.di;

import android.view.animation.Interpolator;

public class AnimatorWrapper {

    /**
     * Backend that receives every call; it is fixed at construction, so a wrapper never switches
     * implementation.
     */
    private final AnimatorImpl delegate;

    AnimatorWrapper(AnimatorImpl delegate) {
        this.delegate = delegate;
    }

    public void start() {
        delegate.start();
    }

    public boolean isRunning() {
        return delegate.isRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        delegate.setInterpolator(interpolator);
    }

    /**
     * The listener is hooked to the backend's update callback, so onStart runs on every update the
     * backend reports, not once per run; null detaches it.
     */
    public void setStartListener(final StartListener listener) {
        if (listener != null) {
            delegate.setUpdateListener(new AnimatorImpl.NativeUpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    listener.onStart(AnimatorWrapper.this);
                }
            });
        } else {
            delegate.setUpdateListener(null);
        }
    }

    /**
     * Installs one adapter that forwards all three lifecycle callbacks with this wrapper as the
     * argument; null removes the backend listener instead of wrapping null.
     */
    public void setListener(final AnimationListener listener) {
        if (listener != null) {
            delegate.setListener(new AnimatorImpl.NativeAnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart(AnimatorWrapper.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd(AnimatorWrapper.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(AnimatorWrapper.this);
                }
            });
        } else {
            delegate.setListener(null);
        }
    }

    public void setIntValues(int startValue, int endValue) {
        delegate.setIntValues(startValue, endValue);
    }

    public int getIntValue() {
        return delegate.getIntValue();
    }

    public void setFloatValues(float startValue, float endValue) {
        delegate.setFloatValues(startValue, endValue);
    }

    public float getFloatValue() {
        return delegate.getFloatValue();
    }

    public void setStartDelay(int startDelay) {
        delegate.setStartDelay(startDelay);
    }

    public void cancel() {
        delegate.cancel();
    }

    public float getFraction() {
        return delegate.getFraction();
    }

    public long getDuration() {
        return delegate.getDuration();
    }

    public static interface AnimationListener {
        void onAnimationStart(AnimatorWrapper animation);

        void onAnimationEnd(AnimatorWrapper animation);

        void onAnimationCancel(AnimatorWrapper animation);
    }

    public static interface StartListener {
        void onStart(AnimatorWrapper animation);
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class AnimationListenerAdapter implements AnimationListener {

        @Override
        public void onAnimationStart(AnimatorWrapper animation) {
        }

        @Override
        public void onAnimationEnd(AnimatorWrapper animation) {
        }

        @Override
        public void onAnimationCancel(AnimatorWrapper animation) {
        }
    }

    interface Factory {
        AnimatorWrapper create();
    }

    /**
     * Backend contract the wrapper forwards to; its listeners take no arguments, which is why the
     * wrapper builds adapters that add itself.
     */
    abstract static class AnimatorImpl {

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator value);

        abstract void setUpdateListener(NativeUpdateListener listener);

        abstract void setListener(NativeAnimationListener listener);

        abstract void setIntValues(int startValue, int endValue);

        abstract int getIntValue();

        abstract void setFloatValues(float startValue, float endValue);

        abstract float getFloatValue();

        abstract void setStartDelay(int startDelay);

        abstract void start();

        abstract void cancel();

        abstract float getFraction();

        abstract long getDuration();

        interface NativeAnimationListener {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();

        }

        interface NativeUpdateListener {
            void onAnimationUpdate();
        }

    }
}
