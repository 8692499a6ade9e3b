/*
 * Binds the history screen's toolbar into the activity's mToolbar and returns a Binding that nulls
 * it on unbind. bind hands off to bindViews, which obtains the Binding from the overridable
 * createBinding before looking up the view. unbind calls unbindViews, then clears its target, so
 * any second call throws.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class CredentialsHistoryActivity$$ViewBinder<T extends CredentialsHistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    Binding unbinder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding(target);
  }

  public static class Binding<T extends CredentialsHistoryActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mToolbar = null;
    }
  }
}
