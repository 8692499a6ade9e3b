/*
 * Binds the outro fragment's three text fields and its start button, wiring a debounced click on
 * the button to onStartUsingClicked. The button view is kept on the unbinder so that unbind can
 * remove its listener along with nulling the fields.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AvastAccountOutroFragment$$ViewBinder<T extends AvastAccountOutroFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    OutroUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mUpperText = finder.castView(finder.findRequiredView(source, R.id.onboarding_outro_text_upper, "field 'mUpperText'"), R.id.onboarding_outro_text_upper, "field 'mUpperText'");
    target.mBottomText = finder.castView(finder.findRequiredView(source, R.id.onboarding_outro_text_bottom, "field 'mBottomText'"), R.id.onboarding_outro_text_bottom, "field 'mBottomText'");
    target.mConfirmationCode = finder.castView(finder.findRequiredView(source, R.id.onboarding_confirmation_code, "field 'mConfirmationCode'"), R.id.onboarding_confirmation_code, "field 'mConfirmationCode'");
    // The button is both a field and a click target, so a single lookup serves both, with a
    // description that names each.
    view = finder.findRequiredView(source, R.id.onboarding_outro_start_using, "field 'mButton' and method 'onStartUsingClicked'");
    target.mButton = finder.castView(view, R.id.onboarding_outro_start_using, "field 'mButton'");
    unbinder.startButton = view;
    // Debouncing keeps rapid repeated taps from posting several start events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartUsingClicked();
      }
    });
    return unbinder;
  }

  protected OutroUnbinder<T> createUnbinder(T target) {
    return new OutroUnbinder<>(target);
  }

  /**
   * target is null once unbind has run, so a second unbind throws IllegalStateException instead of
   * repeating the release.
   */
  public static class OutroUnbinder<T extends AvastAccountOutroFragment> implements Unbinder {
    private T target;

    View startButton;

    protected OutroUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears every field set in bindTarget and detaches the click listener, so the fragment keeps
     * no references to views of a destroyed hierarchy.
     */
    protected void releaseViews(T target) {
      target.mUpperText = null;
      target.mBottomText = null;
      target.mConfirmationCode = null;
      startButton.setOnClickListener(null);
      target.mButton = null;
    }
  }
}
