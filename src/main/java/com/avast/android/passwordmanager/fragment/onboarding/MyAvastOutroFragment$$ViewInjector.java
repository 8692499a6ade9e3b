/*
 * Ties the outro fragment's three text views and its start button to their fields by id, failing
 * if a view is missing or of the wrong type. The start view is held as a TextView and wired to
 * onStartUsingClicked through a debouncing listener, so a fast repeat tap gives a single call.
 * reset sets all four fields to null.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.avast.android.passwordmanager.R;

public class MyAvastOutroFragment$$ViewInjector<T extends MyAvastOutroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUpperText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.onboarding_outro_text_upper, "field 'mUpperText'"), R.id.onboarding_outro_text_upper, "field 'mUpperText'");
    target.mBottomText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.onboarding_outro_text_bottom, "field 'mBottomText'"), R.id.onboarding_outro_text_bottom, "field 'mBottomText'");
    target.mConfirmationCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.onboarding_confirmation_code, "field 'mConfirmationCode'"), R.id.onboarding_confirmation_code, "field 'mConfirmationCode'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    View view = (View) finder.findRequiredView(source, R.id.onboarding_outro_start_using, "field 'mButton' and method 'onStartUsingClicked'");
    target.mButton = (TextView) finder.castView(view, R.id.onboarding_outro_start_using, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartUsingClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.mUpperText = null;
    target.mBottomText = null;
    target.mConfirmationCode = null;
    target.mButton = null;
  }
}
