package com.avast.android.passwordmanager.di;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Adapts AnimatorWrapper.AnimatorImpl to the platform ValueAnimator. Every call is forwarded
 * to the single animator field.
 */
class AnimatorImpl extends AnimatorWrapper.AnimatorImpl {

	final ValueAnimator animator = new ValueAnimator();

	@Override
	public void start() { animator.start(); }

	@Override
	public boolean isRunning() { return animator.isRunning(); }

	@Override
	public void setInterpolator(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	/**
	 * addUpdateListener adds another listener, so calling this repeatedly stacks listeners instead
	 * of replacing the earlier one. A null listener removes them all.
	 */
	@Override
	public void setUpdateListener(final NativeUpdateListener listener) {
		if (listener == null) {
			animator.removeAllUpdateListeners();
			return;
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				listener.onAnimationUpdate();
			}
		});
	}

	/**
	 * Also adds rather than replaces, and a null listener removes them all. onAnimationRepeat is
	 * not forwarded.
	 */
	@Override
	public void setListener(final NativeAnimationListener listener) {
		if (listener == null) {
			animator.removeAllListeners();
			return;
		}
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) { listener.onAnimationStart(); }
			@Override
			public void onAnimationEnd(Animator animation) { listener.onAnimationEnd(); }
			@Override
			public void onAnimationCancel(Animator animation) { listener.onAnimationCancel(); }
		});
	}

	@Override
	public void setIntValues(int min, int max) { animator.setIntValues(min, max); }

	/**
	 * The cast throws ClassCastException unless setIntValues was used; getFloatValue likewise
	 * needs setFloatValues.
	 */
	@Override
	public int getIntValue() { return (Integer) animator.getAnimatedValue(); }

	@Override
	public void setFloatValues(float min, float max) { animator.setFloatValues(min, max); }

	@Override
	public float getFloatValue() { return (Float) animator.getAnimatedValue(); }

	@Override
	public void setStartDelay(int delay) { animator.setStartDelay(delay); }

	@Override
	public void cancel() { animator.cancel(); }

	@Override
	public float getFraction() { return animator.getAnimatedFraction(); }

	@Override
	public long getDuration() { return animator.getDuration(); }

}
