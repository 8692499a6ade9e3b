/*
 * Connects an AirBondTransactionActivity to its layout with Butter Knife. bind looks up the
 * container and progress views and assigns them to the activity's fields, then wires the confirm
 * and cancel buttons to onConfirmClick and onCancelClick. The returned Bindings object keeps both
 * button views so that unbind can detach their listeners and null the fields; it can be used once.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AirBondTransactionActivity$$ViewBinder<T extends AirBondTransactionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Bindings<T> bindings = createBindings(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, so the activity's layout has
    // to contain every id bound here.
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.airbond_transaction_container, "field 'mContainer'"), R.id.airbond_transaction_container, "field 'mContainer'");
    target.mTransactionProgress = finder.castView(finder.findRequiredView(source, R.id.airbond_transaction_progress, "field 'mTransactionProgress'"), R.id.airbond_transaction_progress, "field 'mTransactionProgress'");
    view = finder.findRequiredView(source, R.id.airbond_transaction_confirm, "method 'onConfirmClick'");
    bindings.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.airbond_transaction_cancel, "method 'onCancelClick'");
    bindings.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    return bindings;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<>(target);
  }

  public static class Bindings<T extends AirBondTransactionActivity> implements Unbinder {
    /**
     * Held only so clearBindings can remove the click listeners that bind set on these buttons.
     */
    View confirmView;

    View cancelView;

    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    protected void clearBindings(T target) {
      target.mContainer = null;
      target.mTransactionProgress = null;

      confirmView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
