/*
 * Animates a fraction by polling on the main thread. start records the start time, fires
 * onAnimationStart and posts frameRunnable. Each onFrame divides elapsed time by the duration,
 * passes it through the interpolator into fraction, notifies the update listener, and fires
 * onAnimationEnd once the duration has passed. getIntValue and getFloatValue blend the stored
 * start and end values by that fraction, and cancel stops the loop.
 */
package com.avast.android.passwordmanager.di;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import android.support.design.animation.AnimationUtils;

class FrameAnimator extends AnimatorWrapper.AnimatorImpl {

	private boolean running;
	private long startTime;
	private int mDuration = 200;
	private int startDelay;
	private float fraction;
	private Interpolator interpolator;
	private final int[] intValues = new int[2];
	private final float[] floatValues = new float[2];
	private NativeAnimationListener listener;
	private NativeUpdateListener updateListener;

	@Override
	public void start() {
		if (!running) {
			if (interpolator == null) {
				interpolator = new AccelerateDecelerateInterpolator();
			}
			// startTime includes the delay, so elapsed time is measured from the end of the delay,
			// while onAnimationStart fires right away.
			startTime = SystemClock.uptimeMillis() + startDelay;
			running = true;
			if (listener != null) {
				listener.onAnimationStart();
			}
			// The first frame comes 10 ms after the start delay, not immediately.
			handler.postDelayed(frameRunnable, startDelay + 10);
		}
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setInterpolator(final Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	public void setListener(final NativeAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void setUpdateListener(final NativeUpdateListener animatorUpdateListener) {
		this.updateListener = animatorUpdateListener;
	}

	@Override
	public void setIntValues(final int startValue, final int endValue) {
		intValues[0] = startValue;
		intValues[1] = endValue;
	}

	@Override
	public int getIntValue() {
		return AnimationUtils.lerp(intValues[0], intValues[1], getFraction());
	}

	@Override
	public void setFloatValues(final float startValue, final float endValue) {
		floatValues[0] = startValue;
		floatValues[1] = endValue;
	}

	@Override
	public float getFloatValue() {
		return AnimationUtils.lerp(floatValues[0], floatValues[1], getFraction());
	}

	@Override
	public void setStartDelay(final int mDuration) {
		this.startDelay = mDuration;
	}

	@Override
	public void cancel() {
		// Clearing running also keeps a frame that is already executing from rescheduling itself;
		// onAnimationCancel fires even if the animation was not running.
		running = false;
		handler.removeCallbacks(frameRunnable);
		if (listener != null) {
			listener.onAnimationCancel();
		}
	}

	@Override
	public float getFraction() {
		return fraction;
	}

	@Override
	public long getDuration() {
		return mDuration;
	}

	/**
	 * One static Handler on the main looper is shared by all instances, so every frame and every
	 * update-listener call runs on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			onFrame();
		}
	};

	// Updates the fraction and reschedules itself every 10 ms on the main thread until the duration has passed.
	private void onFrame() {
		if (running) {
			final float elapsed = SystemClock.uptimeMillis() - startTime;
			// Example: with a duration of 200 and 100 ms elapsed, time is 0.5. The default
			// accelerate-decelerate curve maps 0.5 to 0.5, so after setIntValues(0, 100)
			// getIntValue returns 50.
			final float time = elapsed / mDuration;
			fraction = interpolator != null ? interpolator.getInterpolation(time) : time;
			if (updateListener != null) {
				updateListener.onAnimationUpdate();
			}
			if (SystemClock.uptimeMillis() >= startTime + mDuration) {
				running = false;
				if (listener != null) {
					listener.onAnimationEnd();
				}
			}
		}
		if (running) {
			handler.postDelayed(frameRunnable, 10);
		}
	}
}
