/*
 * Binds the views of a MyAvastRegistrationFragment layout to its fields and wires its click
 * handlers. inject finds each required view by id in source, casts it into the target's field and
 * attaches a DebouncingOnClickListener that forwards taps to the matching handler method. The skip
 * button gets only a listener and no field. reset clears the four fields that inject filled, so
 * the fragment stops referencing views after its view is destroyed.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.avast.android.passwordmanager.R;

public class MyAvastRegistrationFragment$$ViewInjector<T extends com.avast.android.passwordmanager.fragment.onboarding.MyAvastRegistrationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from source, findRequiredView raises an error, and the description
    // string names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.onboarding_myavast_agreement, "field 'mTxtAgreement'");
    target.mTxtAgreement = finder.castView(view, R.id.onboarding_myavast_agreement, "field 'mTxtAgreement'");
    view = finder.findRequiredView(source, R.id.myavast_register_googleplus, "field 'mButtonRegisterGooglePlus' and method 'onGooglePlusClicked'");
    target.mButtonRegisterGooglePlus = finder.castView(view, R.id.myavast_register_googleplus, "field 'mButtonRegisterGooglePlus'");
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps calls
    // onGooglePlusClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onGooglePlusClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.myavast_register_fb, "field 'mButtonRegisterFacebook' and method 'onFacebookClicked'");
    target.mButtonRegisterFacebook = finder.castView(view, R.id.myavast_register_fb, "field 'mButtonRegisterFacebook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFacebookClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.myavast_email_login, "field 'mButtonRegisterEmail' and method 'onEmailLoginClicked'");
    target.mButtonRegisterEmail = finder.castView(view, R.id.myavast_email_login, "field 'mButtonRegisterEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onEmailLoginClicked();
        }
      });
    // This view is never stored on the target, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSkip();
        }
      });
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.mTxtAgreement = null;
    target.mButtonRegisterGooglePlus = null;
    target.mButtonRegisterFacebook = null;
    target.mButtonRegisterEmail = null;
  }
}
