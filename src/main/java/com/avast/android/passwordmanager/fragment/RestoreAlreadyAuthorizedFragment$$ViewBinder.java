/*
 * Connects the open-vault button of RestoreAlreadyAuthorizedFragment to the fragment's
 * onOpenVaultClicked method, and returns an Unbinder that removes the listener again. The fragment
 * has no field for the button, so the binder keeps it on the ViewBinding, where unbind can reach
 * it.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

@SuppressWarnings("unchecked") // Casting is only used when needed
public class RestoreAlreadyAuthorizedFragment$$ViewBinder<T extends RestoreAlreadyAuthorizedFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
      ViewBinding<T> unbinder = createBinding(target);

      View view;
      view = finder.findRequiredView(source, R.id.button_backup_open_vault, "method 'onOpenVaultClicked'");
      unbinder.openVaultButton = view;
      // A DebouncingOnClickListener forwards each accepted click to doClick. target is final so
      // the anonymous listener can call the fragment's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onOpenVaultClicked();
        }
      });
      return unbinder;
    }

    protected ViewBinding<T> createBinding(T target) {
      return new ViewBinding<>(target);
    }

    public static class ViewBinding<T extends RestoreAlreadyAuthorizedFragment> implements Unbinder {
      private T target;

      View openVaultButton;

      protected ViewBinding(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
      }

      /**
       * Only the click listener is detached, since the fragment has no bound view fields to clear.
       */
      protected void unbindViews(T target) {
        openVaultButton.setOnClickListener(null);
      }
    }
}
