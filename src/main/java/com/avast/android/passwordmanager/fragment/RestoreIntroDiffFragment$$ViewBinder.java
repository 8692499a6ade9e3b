/*
 * Attaches a debounced click listener to the sync-backup button that calls
 * RestoreIntroDiffFragment.onOpenSyncBackupClicked, and returns bindings that later detach it. The
 * found view is kept on the bindings because onUnbind needs it to remove the listener.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RestoreIntroDiffFragment$$ViewBinder<T extends RestoreIntroDiffFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RestoreIntroDiffFragment$$ViewBinder.RestoreIntroDiffBindings<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_backup_sync_backup, "method 'onOpenSyncBackupClicked'");
    viewBinding.button = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSyncBackupClicked();
      }
    });
    return viewBinding;
  }

  protected RestoreIntroDiffFragment$$ViewBinder.RestoreIntroDiffBindings<T> createUnbinder(T target) {
    return new RestoreIntroDiffFragment$$ViewBinder.RestoreIntroDiffBindings<T>(target);
  }

  public static class RestoreIntroDiffBindings<T extends RestoreIntroDiffFragment> implements Unbinder {
    private T target;

    View button;

    protected RestoreIntroDiffBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target after onUnbind, so calling it twice throws IllegalStateException
      // rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      target = null;
    }

    protected void onUnbind(T target) {
      // Removing the listener drops the anonymous class's hold on target, so the released view no
      // longer keeps the fragment reachable.
      button.setOnClickListener(null);
    }
  }
}
