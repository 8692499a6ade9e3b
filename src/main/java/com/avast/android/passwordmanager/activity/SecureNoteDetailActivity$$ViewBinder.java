/*
 * Binds the toolbar view of a SecureNoteDetailActivity into its mToolbar field and returns an
 * unbinder that clears that field again.
 */
package com.avast.android.passwordmanager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SecureNoteDetailActivity$$ViewBinder<T extends SecureNoteDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is an overridable hook, so a subclass binder can return its own unbinder.
    SecureNoteDetailViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected SecureNoteDetailViewUnbinder<T> createUnbinder(T target) {
    return new SecureNoteDetailViewUnbinder<>(target);
  }

  public static class SecureNoteDetailViewUnbinder<T extends SecureNoteDetailActivity> implements Unbinder {
    private T target;

    protected SecureNoteDetailViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; the target is cleared afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
    }
  }
}
