/*
 * Copies the views of RateUsDialogActivity's layout into that activity's fields, and later clears
 * them. bind looks up each view by its resource id through the Finder, casts it to the field's
 * type and assigns it. It then returns the unbinder that createUnbinder makes. Calling unbind on
 * that unbinder nulls the same fields through releaseViews. The string passed with each lookup
 * names the field the view is meant for.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

// Generated code from Butter Knife. Do not modify!
public class RateUsDialogActivity$$ViewBinder<T extends com.avast.android.passwordmanager.activity.RateUsDialogActivity> implements ViewBinder<T> {
  /**
   * Every one of the sixteen lookups uses findRequiredView, so each of these ids must exist in the
   * layout the target has inflated. bind therefore runs only after setContentView.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rate_dialog_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.rate_dialog_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rate_dialog_subtitle, "field 'mSubtitle'");
    target.mSubtitle = finder.castView(view, R.id.rate_dialog_subtitle, "field 'mSubtitle'");
    view = finder.findRequiredView(source, R.id.rate_dialog_star1, "field 'mStar1'");
    target.mStar1 = finder.castView(view, R.id.rate_dialog_star1, "field 'mStar1'");
    view = finder.findRequiredView(source, R.id.rate_dialog_star2, "field 'mStar2'");
    target.mStar2 = finder.castView(view, R.id.rate_dialog_star2, "field 'mStar2'");
    view = finder.findRequiredView(source, R.id.rate_dialog_star3, "field 'mStar3'");
    target.mStar3 = finder.castView(view, R.id.rate_dialog_star3, "field 'mStar3'");
    view = finder.findRequiredView(source, R.id.rate_dialog_star4, "field 'mStar4'");
    target.mStar4 = finder.castView(view, R.id.rate_dialog_star4, "field 'mStar4'");
    view = finder.findRequiredView(source, R.id.rate_dialog_star5, "field 'mStar5'");
    target.mStar5 = finder.castView(view, R.id.rate_dialog_star5, "field 'mStar5'");
    // mForm is declared as a plain View, so the found view is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.rate_dialog_form, "field 'mForm'");
    target.mForm = view;
    view = finder.findRequiredView(source, R.id.rate_dialog_improvement, "field 'mImprovement'");
    target.mImprovement = finder.castView(view, R.id.rate_dialog_improvement, "field 'mImprovement'");
    view = finder.findRequiredView(source, R.id.rate_dialog_email_error, "field 'mEmailError'");
    target.mEmailError = finder.castView(view, R.id.rate_dialog_email_error, "field 'mEmailError'");
    view = finder.findRequiredView(source, R.id.rate_dialog_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.rate_dialog_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.rate_dialog_later_button, "field 'mLaterButton'");
    target.mLaterButton = finder.castView(view, R.id.rate_dialog_later_button, "field 'mLaterButton'");
    view = finder.findRequiredView(source, R.id.rate_dialog_dismiss_button, "field 'mDismissButton'");
    target.mDismissButton = finder.castView(view, R.id.rate_dialog_dismiss_button, "field 'mDismissButton'");
    view = finder.findRequiredView(source, R.id.rate_dialog_confirm_button, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.rate_dialog_confirm_button, "field 'mConfirmButton'");
    view = finder.findRequiredView(source, R.id.rate_dialog_goto_store, "field 'mGoToStoreButton'");
    target.mGoToStoreButton = finder.castView(view, R.id.rate_dialog_goto_store, "field 'mGoToStoreButton'");
    view = finder.findRequiredView(source, R.id.rate_dialog_thank_you, "field 'mThankYouDescription'");
    target.mThankYouDescription = finder.castView(view, R.id.rate_dialog_thank_you, "field 'mThankYouDescription'");
    return unbinder;
  }

  /**
   * Supplies the unbinder that bind returns. Because it is protected, a subclass can override it
   * to return its own ActivityUnbinder subclass.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs. A null target marks an unbinder that has already
   * been used.
   */
  public static class ActivityUnbinder<T extends com.avast.android.passwordmanager.activity.RateUsDialogActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null after releasing the
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigns. A field added to bind needs a matching line
     * here, or its view stays referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.mTitle = null;
      target.mSubtitle = null;
      target.mStar1 = null;
      target.mStar2 = null;
      target.mStar3 = null;
      target.mStar4 = null;
      target.mStar5 = null;
      target.mForm = null;
      target.mImprovement = null;
      target.mEmailError = null;
      target.mEmail = null;
      target.mLaterButton = null;
      target.mDismissButton = null;
      target.mConfirmButton = null;
      target.mGoToStoreButton = null;
      target.mThankYouDescription = null;
    }
  }
}
