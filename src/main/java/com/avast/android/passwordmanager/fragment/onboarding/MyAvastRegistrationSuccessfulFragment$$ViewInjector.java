/*
 * Attaches a debouncing click listener to myavast_back_to_login that calls onStartUsingClicked on
 * the target. No view is stored in a field, so reset has nothing to clear and is empty.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.avast.android.passwordmanager.R;

public class MyAvastRegistrationSuccessfulFragment$$ViewInjector<T extends com.avast.android.passwordmanager.fragment.onboarding.MyAvastRegistrationSuccessfulFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myavast_back_to_login, "method 'onStartUsingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onStartUsingClicked();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
