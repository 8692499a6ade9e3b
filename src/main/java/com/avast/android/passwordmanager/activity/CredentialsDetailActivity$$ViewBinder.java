/*
 * Wires the credentials detail screen's toolbar and search view from a view source into the
 * activity's fields, and returns a Binding that later clears them. bind hands off to bindViews,
 * which first obtains the Binding through the overridable createBinding hook, then looks up each
 * view by id and casts it to its field's type. unbind nulls both fields, then drops its target.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class CredentialsDetailActivity$$ViewBinder<T extends CredentialsDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    Binding unbinder = createBinding(target);
    View view;
    // findRequiredView fails when the id is absent instead of returning null; the quoted field
    // name labels that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.passwords_search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.passwords_search_view, "field 'mSearchView'");
    return unbinder;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding(target);
  }

  public static class Binding<T extends CredentialsDetailActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because the target is cleared after the first unbind, a second call throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mToolbar = null;
      target.mSearchView = null;
    }
  }
}
