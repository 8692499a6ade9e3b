/*
 * Binds the email login fragment's views: four plain fields (toolbar, username, password,
 * confirmation) and three buttons that are both fields and click targets. It also wires one
 * click-only view for forgotten passwords and a two-view list of the sign-up and forgot-password
 * views. Each click target is remembered on the unbinder so its listener can be removed, and the
 * unbinder nulls every field on unbind.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AvastAccountEmailLoginFragment$$ViewBinder<T extends AvastAccountEmailLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    EmailLoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted description when the id is missing from the
    // layout, and castView fails when the view is not of the field's type.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mUsername = finder.castView(finder.findRequiredView(source, R.id.myavast_login_username, "field 'mUsername'"), R.id.myavast_login_username, "field 'mUsername'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.myavast_login_password, "field 'mPassword'"), R.id.myavast_login_password, "field 'mPassword'");
    target.mPasswordConfirm = finder.castView(finder.findRequiredView(source, R.id.myavast_login_password_confirm, "field 'mPasswordConfirm'"), R.id.myavast_login_password_confirm, "field 'mPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.myavast_email_login, "field 'mBtnLogin' and method 'onLoginClicked'");
    target.mBtnLogin = finder.castView(view, R.id.myavast_email_login, "field 'mBtnLogin'");
    unbinder.loginButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps do not post several login events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myavast_login_back_to_login, "field 'mBtnBackToLogin' and method 'onBackToLoginClicked'");
    target.mBtnBackToLogin = finder.castView(view, R.id.myavast_login_back_to_login, "field 'mBtnBackToLogin'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myavast_login_sign_up, "field 'mSignUpButton' and method 'onSignUpClicked'");
    target.mSignUpButton = finder.castView(view, R.id.myavast_login_sign_up, "field 'mSignUpButton'");
    unbinder.signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    // The forgot-password view has no field on the target, only a method, so it is stored only on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.myavast_login_forget_passoword, "method 'onForgetPasswordClicked'");
    unbinder.forgotButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClicked();
      }
    });
    // The sign-up and forgot-password views are looked up again so the fragment can toggle them
    // together as a list. They are the same view objects found above for the same ids.
    target.mButtons = Utils.listOf(
        finder.findRequiredView(source, R.id.myavast_login_sign_up, "field 'mButtons'"), 
        finder.findRequiredView(source, R.id.myavast_login_forget_passoword, "field 'mButtons'"));
    return unbinder;
  }

  protected EmailLoginUnbinder<T> createUnbinder(T target) {
    return new EmailLoginUnbinder<>(target);
  }

  /**
   * Holds the target and the four click views until unbind. Once unbind has run, target is null,
   * which marks the bindings as cleared.
   */
  public static class EmailLoginUnbinder<T extends AvastAccountEmailLoginFragment> implements Unbinder {
    private T target;

    View loginButton;

    View backButton;

    View signUpButton;

    View forgotButton;

    protected EmailLoginUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // releaseViews runs before target is nulled because it needs the target to clear its fields.
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mToolbar = null;
      target.mUsername = null;
      target.mPassword = null;
      target.mPasswordConfirm = null;
      loginButton.setOnClickListener(null);
      target.mBtnLogin = null;
      backButton.setOnClickListener(null);
      target.mBtnBackToLogin = null;
      signUpButton.setOnClickListener(null);
      target.mSignUpButton = null;
      forgotButton.setOnClickListener(null);
      target.mButtons = null;
    }
  }
}
