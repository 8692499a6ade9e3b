/*
 * Connects CaptchaDialog to its layout. It finds the web view, the progress view and the text
 * input by id and stores them in the dialog's fields. It then attaches debouncing listeners that
 * send OK and cancel clicks to the dialog's handlers. The returned CaptchaBindings keeps both
 * button views and the dialog, so unbind can null the fields and detach the listeners; a second
 * unbind throws.
 */
package com.avast.android.passwordmanager.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.view.ProgressView;

public class CaptchaDialog$$ViewBinder<T extends com.avast.android.passwordmanager.dialog.CaptchaDialog> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  /**
   * Each findRequiredView fails when its id is missing from source, and castView checks the
   * expected view type; the quoted text names the field or method in the error.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before the lookups so the button views can be stored in it and detached later.
    CaptchaDialog$$ViewBinder.CaptchaBindings<T> bindings = createBindings(target);

    target.mWebView = ((WebView) finder.castView((View) finder.findRequiredView(source, R.id.captcha_web, "field 'mWebView'"), R.id.captcha_web, "field 'mWebView'"));
    target.mProgress = ((ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.captcha_progress, "field 'mProgress'"), R.id.captcha_progress, "field 'mProgress'"));
    target.mInput = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.captcha_input, "field 'mInput'"), R.id.captcha_input, "field 'mInput'"));
    bindings.okButton = ((View) finder.findRequiredView(source, R.id.captcha_ok, "method 'onOkClick'"));
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a double
    // tap does not report the captcha twice.
    bindings.okButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    bindings.cancelButton = ((View) finder.findRequiredView(source, R.id.captcha_cancel, "method 'onCancelClick'"));
    bindings.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    return bindings;
  }

  /**
   * Protected so a subclass of this binder can supply its own bindings subclass.
   */
  protected com.avast.android.passwordmanager.dialog.CaptchaDialog$$ViewBinder.CaptchaBindings<T> createBindings(T target) {
    return new CaptchaDialog$$ViewBinder.CaptchaBindings<T>(target);
  }

  public static class CaptchaBindings<T extends CaptchaDialog> implements Unbinder {
    View okButton;
    View cancelButton;

    /**
     * Nulled by unbind, which lets a repeated unbind be detected.
     */
    private T target;

    protected CaptchaBindings(T target) {
      this.target = target;
    }

    /**
     * Throws IllegalStateException when called a second time, since target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mWebView = null;
      target.mProgress = null;
      target.mInput = null;

      // Removing the listeners releases the anonymous listeners that reference the dialog.
      okButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }
}
