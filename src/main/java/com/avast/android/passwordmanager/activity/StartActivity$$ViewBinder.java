/*
 * Binds the five splash-screen views into a StartActivity's fields and returns an unbinder that
 * clears them again. Each view is looked up by resource id with findRequiredView, so a layout
 * missing any of these ids fails during bind instead of leaving a null field. The returned
 * unbinder keeps the target only until its single allowed unbind call.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return one that
    // also clears its own fields.
    StartActivityUnbinder<T> unbinder = createUnbinder(target);

    target.mBackground = finder.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mSplashLogo = finder.findRequiredView(source, R.id.splash_logo, "field 'mSplashLogo'");
    target.mAvastLogo = finder.findRequiredView(source, R.id.avast_logo, "field 'mAvastLogo'");
    target.mPasswordsLogo = finder.findRequiredView(source, R.id.passwords_logo, "field 'mPasswordsLogo'");
    View view = finder.findRequiredView(source, R.id.splash_layout, "field 'mSplashLayout'");
    // Only the splash layout needs castView, because its field is a ViewGroup while the other four
    // are plain Views.
    target.mSplashLayout = finder.castView(view, R.id.splash_layout, "field 'mSplashLayout'");
    return unbinder;
  }

  protected StartActivityUnbinder<T> createUnbinder(T target) {
    return new StartActivityUnbinder<>(target);
  }

  public static class StartActivityUnbinder<T extends StartActivity> implements Unbinder {
    private T target;

    protected StartActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is dropped after the first call, a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      // Releasing the reference stops the unbinder from keeping the activity reachable.
      target = null;
    }

    protected void clearBindings(T target) {
      target.mBackground = null;
      target.mSplashLogo = null;
      target.mAvastLogo = null;
      target.mPasswordsLogo = null;
      target.mSplashLayout = null;
    }
  }
}
