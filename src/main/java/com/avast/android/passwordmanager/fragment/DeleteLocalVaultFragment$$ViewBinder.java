/*
 * Binds the delete-vault button field and click handlers for the delete and go-back buttons of the
 * delete-local-vault fragment. It returns an Unbinder that removes both listeners and clears the
 * field. The unbinder keeps both views, so it can detach their listeners, and it can be used once.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public final class DeleteLocalVaultFragment$$ViewBinder<T extends DeleteLocalVaultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    DeleteVaultUnbinder<T> unbinder = new DeleteVaultUnbinder<T>(target);
    View view;
    // A required lookup, so the id missing from the layout fails binding; this view is both a
    // field and a click target.
    view = finder.findRequiredView(source, R.id.delete_vault_delete_vault_button, "field 'mDeleteVaultButton' and method 'onDeleteVaultClicked'");
    target.mDeleteVaultButton = finder.castView(view, R.id.delete_vault_delete_vault_button, "field 'mDeleteVaultButton'");
    // The view is kept so that unbind can remove its listener.
    unbinder.deleteVaultView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap does not
    // open the confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteVaultClicked(clicked);
      }
    });
    // This button gets only a click handler; the fragment has no field for it.
    view = finder.findRequiredView(source, R.id.delete_vault_go_back_button, "method 'onGoBackClicked'");
    unbinder.goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoBackClicked(clicked);
      }
    });
    return unbinder;
  }

  public final static class DeleteVaultUnbinder<T extends DeleteLocalVaultFragment> implements Unbinder {
    private T target;

    View deleteVaultView;

    View goBackView;

    protected DeleteVaultUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws because target is already null; the go-back button has no field, so
      // only its listener is cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      deleteVaultView.setOnClickListener(null);
      target.mDeleteVaultButton = null;

      goBackView.setOnClickListener(null);
      target = null;
    }
  }
}
