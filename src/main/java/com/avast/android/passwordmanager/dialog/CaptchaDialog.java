/*
 * Shows a captcha page in a WebView and collects the user's answer in a text field. While a page
 * loads, the field is hidden and a progress view is shown; once loading finishes, the field
 * appears and takes focus. OK with non-empty text hides the keyboard, passes the text to the
 * optional listener and dismisses. Empty text sets an error and keeps the dialog open. The URL is
 * saved under "captcha_url" and restored in onCreate.
 */
package com.avast.android.passwordmanager.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BaseDialog;
import com.avast.android.passwordmanager.view.ProgressView;

public class CaptchaDialog extends BaseDialog {

	@BindView(R.id.captcha_web)
	WebView mWebView;

	@BindView(R.id.captcha_progress)
	ProgressView mProgress;

	@BindView(R.id.captcha_input)
	EditText mInput;

	private CaptchaListener listener;

	private String url;

	/**
	 * Create a captcha dialog which the user can interact with. If a captcha was entered, the
	 * listener callback method will be called with the captcha string.
	 *
	 * @param url url loaded into the web view
	 */
	public CaptchaDialog(Context context, String url) {
		super(context, R.style.AppDialog);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_captcha);
		ButterKnife.bind(this);

		// A URL restored from saved state replaces the one given to the constructor.
		if (savedInstanceState != null && savedInstanceState.containsKey("captcha_url")) {
			url = savedInstanceState.getString("captcha_url");
		}

		// Hidden until a page finishes loading, so the user cannot answer before the captcha is
		// visible.
		mInput.setVisibility(View.INVISIBLE);
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgress.setVisibility(View.VISIBLE);
				mInput.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mProgress.setVisibility(View.GONE);
				mInput.setVisibility(View.VISIBLE);
				mInput.requestFocus();
			}
		});

		// Copies the current window attributes before changing only the size, so other settings
		// are kept; the dialog fills the screen width and wraps its content height.
		Window window = getWindow();
		WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
		attributes.copyFrom(window.getAttributes());
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle bundle = super.onSaveInstanceState();
		bundle.putString("captcha_url", url);
		return bundle;
	}

	@OnClick(R.id.captcha_ok)
	void onOkClick() {
		String input = mInput.getText().toString();
		// Both null and empty text set the error; the listener is not called and the dialog stays
		// open.
		if (TextUtils.isEmpty(input)) {
			mInput.setError(getContext().getString(R.string.form_validation_error_empty_string));
		} else {
			final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before dismissing, so it does not remain on screen after the
			// dialog closes.
			inputMethodManager.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
			if (listener != null) {
				listener.onCaptchaEntered(input);
			}
			dismiss();
		}
	}

	@OnClick(R.id.captcha_cancel)
	void onCancelClick() {
		// Closes the dialog without notifying the listener, so callers receive no result on
		// cancel.
		dismiss();
	}

	public void setListener(CaptchaListener listener) {
		this.listener = listener;
	}

	public interface CaptchaListener {
		/**
		 * Gets called if a captcha was entered.
		 *
		 * @param result entered captcha string
		 */
		void onCaptchaEntered(String result);
	}
}
