/*
 * Generated ButterKnife binder for QrScannerActivity. bind does required lookups of the
 * my_awesome_toolbar and zxing_barcode_scanner views and casts them into mToolbar and
 * mBarcodeScannerView. The final unbinder nulls both fields in unbind and then drops the target,
 * so calling it again throws IllegalStateException.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public final class QrScannerActivity$$ViewBinder<T extends QrScannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    QrScannerActivityUnbinder<T> unbinder = new QrScannerActivityUnbinder<>(target);
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.my_awesome_toolbar, "field 'mToolbar'"), R.id.my_awesome_toolbar, "field 'mToolbar'");
    target.mBarcodeScannerView = finder.castView(finder.<View>findRequiredView(source, R.id.zxing_barcode_scanner, "field 'mBarcodeScannerView'"), R.id.zxing_barcode_scanner, "field 'mBarcodeScannerView'");
    return unbinder;
  }

  public static final class QrScannerActivityUnbinder<T extends QrScannerActivity> implements Unbinder {
    private T target;

    protected QrScannerActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Both fields are cleared together; any view added to bind must also be nulled here.
      target.mToolbar = null;
      target.mBarcodeScannerView = null;

      target = null;
    }
  }
}
