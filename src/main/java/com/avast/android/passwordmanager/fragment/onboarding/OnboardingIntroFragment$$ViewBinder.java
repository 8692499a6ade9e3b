/*
 * Binds the intro fragment's views by id into its fields and wires the skip and next buttons to
 * the fragment's click handlers. bind hands off to bindViews, which looks up each required view
 * through the Finder, casts it into the matching target field, and records the two clickable views
 * on an IntroBindings object. That object is returned to the fragment, which must call unbind on
 * it to null the fields and detach the listeners; a second unbind throws.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

@SuppressWarnings("ALL")
public class OnboardingIntroFragment$$ViewBinder<T extends OnboardingIntroFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The unbinder is created before any lookup so each clickable view can be stored on it as soon
   * as it is found. Each findRequiredView fails if the id is absent from the layout, and the
   * description string names the field in that error.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    IntroBindings<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator_1, "field 'mPagerIndicator1'");
    target.mPagerIndicator1 = finder.castView(view, R.id.pager_indicator_1, "field 'mPagerIndicator1'");
    view = finder.findRequiredView(source, R.id.pager_indicator_2, "field 'mPagerIndicator2'");
    target.mPagerIndicator2 = finder.castView(view, R.id.pager_indicator_2, "field 'mPagerIndicator2'");
    view = finder.findRequiredView(source, R.id.pager_indicator_3, "field 'mPagerIndicator3'");
    target.mPagerIndicator3 = finder.castView(view, R.id.pager_indicator_3, "field 'mPagerIndicator3'");
    view = finder.findRequiredView(source, R.id.pager_indicator_4, "field 'mPagerIndicator4'");
    target.mPagerIndicator4 = finder.castView(view, R.id.pager_indicator_4, "field 'mPagerIndicator4'");
    view = finder.findRequiredView(source, R.id.button_skip, "field 'mButtonSkip' and method 'onSkipClick'");
    target.mButtonSkip = finder.castView(view, R.id.button_skip, "field 'mButtonSkip'");
    // The raw view is kept here, separately from the target field, so clearFields can still reach
    // it to drop its listener after the field is nulled.
    unbinder.skipView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_next, "field 'mButtonNextStep' and method 'onNextStepClick'");
    target.mButtonNextStep = finder.castView(view, R.id.button_next, "field 'mButtonNextStep'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own unbinder type.
   */
  protected IntroBindings<T> createUnbinder(T target) {
    return new IntroBindings<T>(target);
  }

  /**
   * Holds the target and the two listener-bearing views between bindViews and unbind.
   */
  public static class IntroBindings<T extends OnboardingIntroFragment> implements Unbinder {
    private T target;

    View skipView;

    View nextView;

    protected IntroBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mPagerIndicator1 = null;
      target.mPagerIndicator2 = null;
      target.mPagerIndicator3 = null;
      target.mPagerIndicator4 = null;
      // skipView and nextView are only set by bindViews, so clearing assumes bindViews completed.
      skipView.setOnClickListener(null);
      target.mButtonSkip = null;
      nextView.setOnClickListener(null);
      target.mButtonNextStep = null;
    }
  }
}
