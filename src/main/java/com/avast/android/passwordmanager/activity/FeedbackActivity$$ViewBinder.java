/*
 * Generated ButterKnife binder for FeedbackActivity. bind does a required lookup of R.id.toolbar
 * into mToolbar and returns a final unbinder. That unbinder's unbind nulls mToolbar directly, with
 * no overridable hook, then drops the target, so a second call throws IllegalStateException.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public final class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FeedbackActivityUnbinder<T> unbinder = new FeedbackActivityUnbinder<>(target);
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  public static final class FeedbackActivityUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected FeedbackActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;

      target = null;
    }
  }
}
