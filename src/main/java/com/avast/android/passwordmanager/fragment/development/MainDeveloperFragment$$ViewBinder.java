/*
 * Binds the developer fragment's log view: it looks the view up in the source, stores it in mLog,
 * and wires a debounced click that calls onClicked. The returned unbinder later reverses both
 * steps.
 */
package com.avast.android.passwordmanager.fragment.development;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class MainDeveloperFragment$$ViewBinder<T extends MainDeveloperFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    // The unbinder is created first so that the click view can be recorded on it for later
    // listener removal.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if R.id.log is absent, so a layout
    // without it cannot bind silently.
    view = finder.findRequiredView(source, R.id.log, "field 'mLog' and method 'onClicked'");
    target.mLog = finder.castView(view, R.id.log, "field 'mLog'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  public static class ViewBinderUnbinder<T extends MainDeveloperFragment> implements Unbinder {
    private T target;

    View clickView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      clickView.setOnClickListener(null);

      target.mLog = null;
    }
  }
}
