/*
 * Extends the shared password-screen binder to also bind the set fragment's description. It wires
 * two buttons: confirm goes to onSetPasswordClick and switch type goes to onSwitchPasswordType.
 * Base-typed overrides cast to T and route to the typed methods, so createUnbinder yields a
 * PasswordSetBindings that the typed bindViews casts back. That unbinder keeps both clickable
 * views so clearViews can detach their listeners.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.avast.android.passwordmanager.R;

@SuppressWarnings("ALL")
public class OnboardingPasswordSetFragment$$ViewBinder<T extends OnboardingPasswordSetFragment> extends OnboardingAbstractPasswordFragment$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, OnboardingAbstractPasswordFragment target, Object source) {
    return bindViews(finder, (T)target, source);
  }

  @Override
  protected OnboardingAbstractPasswordFragment$$ViewBinder.PasswordUnbinder createUnbinder(
      OnboardingAbstractPasswordFragment target) {
    // Overriding the base factory is what makes the unbinder a PasswordSetBindings rather than the
    // plain base type.
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast holds only if the base bindViews returns the object produced by the overridden
    // createUnbinder.
    PasswordSetBindings<T> unbinder = (PasswordSetBindings<T>)super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_password_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.onboarding_password_description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_set, "method 'onSetPasswordClick'");
    // Neither button is stored in a fragment field, so the views are kept here only for removing
    // listeners later.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onboarding_password_switch_password_type, "method 'onSwitchPasswordType'");
    unbinder.switchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchPasswordType(p0);
      }
    });
    return unbinder;
  }

  protected PasswordSetBindings<T> createUnbinder(T target) {
    return new PasswordSetBindings<T>(target);
  }

  public static class PasswordSetBindings<T extends OnboardingPasswordSetFragment> extends PasswordUnbinder<T> {
    View confirmView;

    View switchTypeView;

    protected PasswordSetBindings(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The base fields are cleared first; both views must have been set by bindViews.
      super.clearViews(target);
      target.mDescription = null;
      confirmView.setOnClickListener(null);
      switchTypeView.setOnClickListener(null);
    }
  }
}
