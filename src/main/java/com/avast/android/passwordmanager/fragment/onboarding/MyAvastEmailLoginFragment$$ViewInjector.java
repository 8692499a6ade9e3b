/*
 * Connects the email login fragment to its inflated layout. Four fields get their views, and the
 * login and back-to-login buttons are both stored and given click handlers. The sign-up and
 * forgot-password views get handlers and are also collected into the mButtons list. Each click
 * goes through a debouncing listener that calls the matching fragment method. reset nulls every
 * view field, and the listeners stay on the views.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.avast.android.passwordmanager.R;

public class MyAvastEmailLoginFragment$$ViewInjector<T extends MyAvastEmailLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.myavast_login_username, "field 'mUsername'"), R.id.myavast_login_username, "field 'mUsername'");
    target.mPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.myavast_login_password, "field 'mPassword'"), R.id.myavast_login_password, "field 'mPassword'");
    target.mPasswordConfirm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.myavast_login_password_confirm, "field 'mPasswordConfirm'"), R.id.myavast_login_password_confirm, "field 'mPasswordConfirm'");
    View view;
    // One lookup serves both the mBtnLogin field and the click handler, and the description names
    // both uses so an error for a missing view reports them.
    view = (View) finder.findRequiredView(source, R.id.myavast_email_login, "field 'mBtnLogin' and method 'onLoginClicked'");
    target.mBtnLogin = (Button) finder.castView(view, R.id.myavast_email_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // runnable re-enables clicking, so a quick double tap calls onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myavast_login_back_to_login, "field 'mBtnBackToLogin' and method 'onBackToLoginClicked'");
    target.mBtnBackToLogin = (Button) finder.castView(view, R.id.myavast_login_back_to_login, "field 'mBtnBackToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackToLoginClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myavast_login_sign_up, "method 'onSignUpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myavast_login_forget_passoword, "method 'onForgetPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPasswordClicked();
      }
    });
    // The sign-up and forgot-password views are looked up a second time here so they can be shown
    // or hidden together through one list.
    target.mButtons = ButterKnife.Finder.listOf(
        (View) finder.findRequiredView(source, R.id.myavast_login_sign_up, "field 'mButtons'"), 
        (View) finder.findRequiredView(source, R.id.myavast_login_forget_passoword, "field 'mButtons'")
    );
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mPasswordConfirm = null;
    target.mBtnLogin = null;
    target.mBtnBackToLogin = null;
    target.mButtons = null;
  }
}
