/*
 * Connects the open-vault button to RestoreIntroAuthFragment.onOpenVaultClicked and returns an
 * Unbinder that reverses it. bind stores the found view on the bindings object so unbind can later
 * clear its listener, and unbind may run only once.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RestoreIntroAuthFragment$$ViewBinder<T extends RestoreIntroAuthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RestoreIntroAuthFragment$$ViewBinder.RestoreIntroAuthBindings<T> viewBinding = createUnbinder(target);
    View view;
    // Throws if the source lacks this id; the text names the handler in that error.
    view = finder.findRequiredView(source, R.id.button_backup_open_vault, "method 'onOpenVaultClicked'");
    viewBinding.button = (View) view;
    // Debouncing swallows a click that follows another too quickly, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenVaultClicked();
      }
    });
    return viewBinding;
  }

  protected RestoreIntroAuthFragment$$ViewBinder.RestoreIntroAuthBindings<T> createUnbinder(T target) {
    return new RestoreIntroAuthFragment$$ViewBinder.RestoreIntroAuthBindings<T>(target);
  }

  public static class RestoreIntroAuthBindings<T extends RestoreIntroAuthFragment> implements Unbinder {
    private T target;

    View button;

    protected RestoreIntroAuthBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      target = null;
    }

    protected void onUnbind(T target) {
      button.setOnClickListener(null);
    }
  }
}
