/*
 * Binds the message and forgot-password TextViews of a PasscodeScreenLockedFragment by id, and
 * returns an Unbinder that sets both fields to null. The ViewBinding is created before the
 * lookups. A missing id makes the bind fail through findRequiredView, and unbind may be called
 * only once.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

@SuppressWarnings("unchecked") // Casting is only used when needed
public class PasscodeScreenLockedFragment$$ViewBinder<T extends PasscodeScreenLockedFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      return bindViews(finder, target, source);
    }

    /**
     * Both views are cast to TextView with castView, and the field name is passed along for the
     * failure message.
     */
    public Unbinder bindViews(Finder finder, final T target, Object source) {
      ViewBinding<T> unbinder = createBinding(target);

      View view;
      view = finder.findRequiredView(source, R.id.forgot_password, "field 'mForgotPasswordTextView'");
      target.mForgotPasswordTextView = finder.castView(view, R.id.forgot_password, "field 'mForgotPasswordTextView'");
      view = finder.findRequiredView(source, R.id.message, "field 'mMessageTextView'");
      target.mMessageTextView = finder.castView(view, R.id.message, "field 'mMessageTextView'");
      return unbinder;
    }

    protected ViewBinding<T> createBinding(T target) {
      return new ViewBinding<>(target);
    }

    public static class ViewBinding<T extends PasscodeScreenLockedFragment> implements Unbinder {
      private T target;

      protected ViewBinding(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // target is cleared after the first call, so a second unbind throws IllegalStateException
        // instead of nulling the fragment's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
      }

      protected void unbindViews(T target) {
        target.mForgotPasswordTextView = null;
        target.mMessageTextView = null;
      }
    }
}
