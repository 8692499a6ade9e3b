/*
 * Asks the user to enable accessibility while playing an animation. Each time the dialog starts, a
 * phrase from a string resource is typed into a text field one character every 50 ms. A key image
 * then slides up from below with an overshoot, and when that slide ends the field switches to a
 * password type so the text becomes masked. All steps run through the dialog's own Handler, and
 * onStop removes every pending callback so nothing fires while the dialog is hidden.
 */
package com.avast.android.passwordmanager.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BaseDialog;

public class AutoFillDialog extends BaseDialog {

	@BindView(R.id.autofill_step2_input)
	EditText mAnimatedInput;

	@BindView(R.id.autofill_step2_key)
	ImageView mAnimatedKey;

	private DialogInterface.OnClickListener clickListener;

	/**
	 * Created on the constructing thread's Looper, so every posted typing step runs on that
	 * thread.
	 */
	private final Handler handler = new Handler();

	public AutoFillDialog(Context context) {
		super(context, R.style.AppDialog_AutoFill);
		PasswordManagerApplication.getComponent().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_accesibility_request);
		setTitle(R.string.autofill_setup_enable_accessibility_title);
		// Must follow setContentView, since binding looks up views in the inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, so the animation replays from an empty field whenever the dialog is
		// shown again.
		resetInput();
	}

	private void resetInput() {
		final String text = getContext().getString(R.string.autofill_setup_your_password);
		mAnimatedInput.setText("");
		mAnimatedKey.setVisibility(View.INVISIBLE);
		// Plain text without suggestions, so the characters stay readable while they are being
		// typed.
		mAnimatedInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// The first step is posted rather than run directly, so typing begins after onStart
		// returns.
		handler.post(new TypingRunnable(text));
	}

	class AnimationListener implements Animator.AnimatorListener {

		private AnimationListener() {
		}

		@Override
		public void onAnimationStart(Animator animator) {
			mAnimatedKey.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			// Switching to the password variation once the key has landed masks the already typed
			// text.
			mAnimatedInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		@Override
		public void onAnimationCancel(Animator animator) {

		}

		@Override
		public void onAnimationRepeat(Animator animator) {

		}
	}

	private void animateKeyIn() {
		// Starts one view height below its resting place; if the view has not been laid out yet,
		// the height is 0 and the key appears without sliding.
		mAnimatedKey.setTranslationY(mAnimatedKey.getHeight());
		mAnimatedKey.animate()
				.translationY(0)
				.setInterpolator(new OvershootInterpolator(1.2f))
				.setListener(new AnimationListener());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A null token removes all callbacks and messages, including a pending typing step or key
		// trigger; onStart restarts everything through resetInput.
		handler.removeCallbacksAndMessages(null);
	}

	@OnClick(R.id.autofill_step_2_button_cancel)
	void onCancelClicked() {
		cancel();
	}

	@OnClick(R.id.autofill_step_2_button_accessibility_settings)
	void onGoToAccessibilityClicked() {
		if (clickListener != null) {
			// The listener is notified with which = 0 before the dialog is dismissed.
			clickListener.onClick(this, 0);
		}
		dismiss();
	}

	final class TypingRunnable implements Runnable {
		private final String text;
		private final int length;
		private int index;

		private TypingRunnable(String text) {
			this.text = text;
			this.length = text.length();
			this.index = 0;
		}

		@Override
		public void run() {
			// Appends exactly one character, the range from index to index + 1, so text must not
			// be empty.
			mAnimatedInput.append(text, index, index + 1);
			// For example, with "abc" (length 3) indices 0 and 1 reschedule this runnable, and at
			// index 2 the key animation is posted 50 ms later.
			if (index < length - 1) {
				index++;
				handler.postDelayed(this, 50);
			} else {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						animateKeyIn();
					}
				}, 50);
			}
		}
	}

	public void setClickListener(DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
