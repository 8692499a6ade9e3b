/*
 * Binds the views of a FingerprintScreenFragment layout to that fragment's fields and returns an
 * Unbinder that sets those fields back to null. bind hands off to bindViews. bindViews first
 * creates the ViewBinding, then finds each required view by id in source and stores it on the
 * target, cast to the field's type. Calling unbind on the returned object clears all nine fields
 * and drops the binding's reference to the fragment, so a second unbind throws.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.fingerprint.view.FingerprintStatusView;

@SuppressWarnings("unchecked") // Casting is only used when needed
public class FingerprintScreenFragment$$ViewBinder<T extends FingerprintScreenFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      return bindViews(finder, target, source);
    }

    /**
     * Every lookup uses findRequiredView. If the layout lacks one of these ids, the whole bind
     * fails and the message names the field, so no field is left null.
     */
    public Unbinder bindViews(Finder finder, final T target, Object source) {
      ViewBinding<T> unbinder = createBinding(target);

      View view;
      view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
      target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
      view = finder.findRequiredView(source, R.id.fingerprint_status_icon, "field 'mStatusIcon'");
      target.mStatusIcon = finder.castView(view, R.id.fingerprint_status_icon, "field 'mStatusIcon'");
      view = finder.findRequiredView(source, R.id.fingerprint_icon, "field 'mIcon'");
      target.mIcon = finder.castView(view, R.id.fingerprint_icon, "field 'mIcon'");
      view = finder.findRequiredView(source, R.id.fingerprint_icon_container, "field 'mIconContainer'");
      target.mIconContainer = finder.castView(view, R.id.fingerprint_icon_container, "field 'mIconContainer'");
      view = finder.findRequiredView(source, R.id.fingerprint_description, "field 'mDescriptionTextView'");
      target.mDescriptionTextView = finder.castView(view, R.id.fingerprint_description, "field 'mDescriptionTextView'");
      // mLockableBackground and mHidableContent are declared as plain View, so the found view is
      // stored without going through castView.
      view = finder.findRequiredView(source, R.id.lockable_background, "field 'mLockableBackground'");
      target.mLockableBackground = view;
      view = finder.findRequiredView(source, R.id.fingerprint_content, "field 'mHidableContent'");
      target.mHidableContent = view;
      view = finder.findRequiredView(source, R.id.fingerprint_go_to_keyboard, "field 'mGotoKeyboard'");
      target.mGotoKeyboard = finder.castView(view, R.id.fingerprint_go_to_keyboard, "field 'mGotoKeyboard'");
      view = finder.findRequiredView(source, R.id.fingerprint_or, "field 'mOrText'");
      target.mOrText = finder.castView(view, R.id.fingerprint_or, "field 'mOrText'");
      return unbinder;
    }

    /**
     * A subclass can override this to return its own ViewBinding whose unbindViews also clears
     * extra state.
     */
    protected ViewBinding<T> createBinding(T target) {
      return new ViewBinding<>(target);
    }

    public static class ViewBinding<T extends FingerprintScreenFragment> implements Unbinder {
      private T target;

      protected ViewBinding(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // target is set to null after the first unbind, which makes the binding single-use: a
        // repeated call throws rather than touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
      }

      protected void unbindViews(T target) {
        target.mToolbar = null;
        target.mStatusIcon = null;
        target.mIcon = null;
        target.mIconContainer = null;
        target.mDescriptionTextView = null;
        target.mLockableBackground = null;
        target.mHidableContent = null;
        target.mGotoKeyboard = null;
        target.mOrText = null;
      }
    }
}
