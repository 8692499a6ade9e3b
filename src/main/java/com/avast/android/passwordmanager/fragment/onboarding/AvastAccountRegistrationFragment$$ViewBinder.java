/*
 * Binds the registration fragment's layout views into its fields and wires its four buttons to the
 * fragment's click handlers. bindViews looks up each required view in the source, casts it into
 * the matching field and, for each clickable view, stores that view in a RegistrationUnbinder and
 * attaches a debouncing listener that calls the handler. The returned unbinder keeps the target
 * until unbind, which removes the listeners and nulls the fields once; a second call throws.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AvastAccountRegistrationFragment$$ViewBinder<T extends AvastAccountRegistrationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup uses findRequiredView, so a layout missing any of the six ids fails here instead
   * of leaving a null field; the error text names the field (and method) for the failing id.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    RegistrationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.myavast_register_text, "field 'mTextTextView'");
    target.mTextTextView = finder.castView(view, R.id.myavast_register_text, "field 'mTextTextView'");
    view = finder.findRequiredView(source, R.id.onboarding_myavast_agreement, "field 'mTxtAgreement'");
    target.mTxtAgreement = finder.castView(view, R.id.onboarding_myavast_agreement, "field 'mTxtAgreement'");
    view = finder.findRequiredView(source, R.id.myavast_register_googleplus, "field 'mButtonRegisterGooglePlus' and method 'onGooglePlusClicked'");
    target.mButtonRegisterGooglePlus = finder.castView(view, R.id.myavast_register_googleplus, "field 'mButtonRegisterGooglePlus'");
    // The view is also kept in the unbinder because clearViews needs it to remove the listener,
    // independent of the fragment field it nulls.
    unbinder.googlePlusView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap invokes the fragment handler
    // once; the anonymous class captures target, which the final parameter allows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlusClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myavast_register_fb, "field 'mButtonRegisterFacebook' and method 'onFacebookClicked'");
    target.mButtonRegisterFacebook = finder.castView(view, R.id.myavast_register_fb, "field 'mButtonRegisterFacebook'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myavast_email_login, "field 'mButtonRegisterEmail' and method 'onEmailLoginClicked'");
    target.mButtonRegisterEmail = finder.castView(view, R.id.myavast_email_login, "field 'mButtonRegisterEmail'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkip'");
    target.mSkipButton = finder.castView(view, R.id.skip_button, "field 'mSkipButton'");
    unbinder.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder subclass that clears extra
   * bindings.
   */
  protected RegistrationUnbinder<T> createUnbinder(T target) {
    return new RegistrationUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the four clickable views so one unbind call can undo everything
   * bindViews set up.
   */
  public static class RegistrationUnbinder<T extends AvastAccountRegistrationFragment> implements Unbinder {
    private T target;

    View googlePlusView;

    View facebookView;

    View emailView;

    View skipView;

    protected RegistrationUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so calling unbind twice throws instead of touching
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view before the matching fragment field is set
     * to null, so the button no longer calls back into the fragment.
     */
    protected void clearViews(T target) {
      target.mTextTextView = null;
      target.mTxtAgreement = null;
      googlePlusView.setOnClickListener(null);
      target.mButtonRegisterGooglePlus = null;
      facebookView.setOnClickListener(null);
      target.mButtonRegisterFacebook = null;
      emailView.setOnClickListener(null);
      target.mButtonRegisterEmail = null;
      skipView.setOnClickListener(null);
      target.mSkipButton = null;
    }
  }
}
