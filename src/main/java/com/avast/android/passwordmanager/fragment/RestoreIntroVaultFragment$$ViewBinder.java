/*
 * Binds the start button of a RestoreIntroVaultFragment view to onStartClicked and returns an
 * Unbinder for the same view. The click goes through a debouncing listener that captures the
 * fragment. The bindings object keeps the view so that unbind can remove that listener once.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RestoreIntroVaultFragment$$ViewBinder<T extends RestoreIntroVaultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RestoreIntroVaultFragment$$ViewBinder.RestoreIntroVaultBindings<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_backup_intro_start, "method 'onStartClicked'");
    viewBinding.button = (View) view;
    // doClick is called only for clicks the debouncer lets through, not for every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    return viewBinding;
  }

  protected RestoreIntroVaultFragment$$ViewBinder.RestoreIntroVaultBindings<T> createUnbinder(T target) {
    return new RestoreIntroVaultFragment$$ViewBinder.RestoreIntroVaultBindings<T>(target);
  }

  public static class RestoreIntroVaultBindings<T extends RestoreIntroVaultFragment> implements Unbinder {
    private T target;

    View button;

    protected RestoreIntroVaultBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      target = null;
    }

    /**
     * Only the listener is cleared; the button field itself stays set.
     */
    protected void onUnbind(T target) {
      button.setOnClickListener(null);
    }
  }
}
