/*
 * Wires the PIN confirmation fragment's views on top of the shared PIN fragment bindings. The
 * parent binding runs first; then the description text view is assigned and clicks on the confirm
 * button are routed to onSetPasswordClick. The returned unbinder keeps that button so clearViews
 * can remove its listener and drop the text view reference.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.avast.android.passwordmanager.R;

public class OnboardingPinCheckFragment$$ViewBinder<T extends OnboardingPinCheckFragment>
    extends OnboardingAbstractPinFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast holds only while the parent's bindViews gets its unbinder from createUnbinder,
    // which this class overrides to return a CheckFragmentUnbinder.
    CheckFragmentUnbinder<T> unbinder = (CheckFragmentUnbinder<T>) super.bindViews(finder, target, source);
    target.mTxtDescription = finder.castView(finder.findRequiredView(source, R.id.onboarding_password_description, "field 'mTxtDescription'"), R.id.onboarding_password_description, "field 'mTxtDescription'");
    View view;
    // findRequiredView throws when the layout lacks this id, so every layout bound here must
    // contain the confirm button.
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_set, "method 'onSetPasswordClick'");
    unbinder.mSetPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSetPasswordClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected CheckFragmentUnbinder<T> createUnbinder(T target) {
    return new CheckFragmentUnbinder<T>(target);
  }

  public static class CheckFragmentUnbinder<T extends OnboardingPinCheckFragment>
      extends OnboardingAbstractPinFragment$$ViewBinder.PinUnbinder<T> {
    View mSetPasswordButton;

    protected CheckFragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      super.clearViews(target);
      target.mTxtDescription = null;

      mSetPasswordButton.setOnClickListener(null);
    }
  }
}
