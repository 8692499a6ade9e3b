/*
 * Wires the PIN creation fragment's views after the shared PIN fragment bindings. It assigns the
 * description text view and routes clicks on the type-switch button and the set button to the
 * fragment's handlers. Both buttons are kept in the unbinder so that clearViews can remove their
 * listeners after the parent has cleared its own bindings.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.avast.android.passwordmanager.R;

public class OnboardingPinSetFragment$$ViewBinder<T extends OnboardingPinSetFragment>
    extends OnboardingAbstractPinFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // This cast works only if the parent's bindViews obtains its unbinder from createUnbinder,
    // which is overridden below.
    SetFragmentUnbinder<T> unbinder = (SetFragmentUnbinder<T>) super.bindViews(finder, target, source);
    target.mTxtDescription = finder.castView(finder.findRequiredView(source, R.id.onboarding_password_description, "field 'mTxtDescription'"), R.id.onboarding_password_description, "field 'mTxtDescription'");
    View view;
    // findRequiredView throws if the layout lacks the id; the same view variable is then reused
    // for the second button.
    view = finder.findRequiredView(source, R.id.onboarding_switch_password_type_button, "method 'onSwitchPasswordTypeClick'");
    unbinder.mSwitchTypeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSwitchPasswordTypeClick(p0);
      }
    });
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
  protected SetFragmentUnbinder<T> createUnbinder(T target) {
    return new SetFragmentUnbinder<T>(target);
  }

  public static class SetFragmentUnbinder<T extends OnboardingPinSetFragment>
      extends OnboardingAbstractPinFragment$$ViewBinder.PinUnbinder<T> {
    View mSwitchTypeButton;

    View mSetPasswordButton;

    protected SetFragmentUnbinder(T target) {
      super(target);
    }

    /**
     * Parent bindings are cleared first, then this class's own; the button fields are not nulled,
     * only their listeners removed.
     */
    @Override
    protected void clearViews(T target) {
      super.clearViews(target);
      target.mTxtDescription = null;

      mSwitchTypeButton.setOnClickListener(null);

      mSetPasswordButton.setOnClickListener(null);
    }
  }
}
