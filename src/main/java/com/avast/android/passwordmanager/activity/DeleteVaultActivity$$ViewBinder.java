/*
 * Binds the delete-vault screen's toolbar into mToolbar and returns a Binding that nulls it on
 * unbind. Both classes are final and the Binding is created directly, with no factory hook; unbind
 * clears the field, then its own target, so a second call throws.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public final class DeleteVaultActivity$$ViewBinder<T extends DeleteVaultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    Binding unbinder = new Binding(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  public static final class Binding<T extends DeleteVaultActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;

      this.target = null;
    }
  }
}
