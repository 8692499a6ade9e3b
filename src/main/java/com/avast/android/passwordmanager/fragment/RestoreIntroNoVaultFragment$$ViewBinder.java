/*
 * Hooks the create-vault button up to RestoreIntroNoVaultFragment.onCreateVaultClicked through a
 * debouncing listener and returns bindings that later detach it. bind must run against a source
 * that contains button_backup_create_vault, since the lookup is required.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RestoreIntroNoVaultFragment$$ViewBinder<T extends RestoreIntroNoVaultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RestoreIntroNoVaultFragment$$ViewBinder.RestoreIntroNoVaultBindings<T> viewBinding = createUnbinder(target);
    View view;
    // A missing view makes this lookup throw, with the handler name in the message.
    view = finder.findRequiredView(source, R.id.button_backup_create_vault, "method 'onCreateVaultClicked'");
    viewBinding.button = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateVaultClicked();
      }
    });
    return viewBinding;
  }

  protected RestoreIntroNoVaultFragment$$ViewBinder.RestoreIntroNoVaultBindings<T> createUnbinder(T target) {
    return new RestoreIntroNoVaultFragment$$ViewBinder.RestoreIntroNoVaultBindings<T>(target);
  }

  public static class RestoreIntroNoVaultBindings<T extends RestoreIntroNoVaultFragment> implements Unbinder {
    private T target;

    /**
     * Package-visible field holding the bound view so onUnbind can reach it after bind returns.
     */
    View button;

    protected RestoreIntroNoVaultBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is the only still-bound flag; it is cleared after onUnbind, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      target = null;
    }

    protected void onUnbind(T target) {
      button.setOnClickListener(null);
    }
  }
}
