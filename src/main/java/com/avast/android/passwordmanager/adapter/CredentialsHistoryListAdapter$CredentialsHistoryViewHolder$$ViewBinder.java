/*
 * Binds the three views of a credential-history row holder to its fields by resource id, and
 * returns an Unbinder that later nulls those same fields. bind hands straight to bindViews.
 * bindViews creates the unbinder first, then finds each required view in source and casts it to
 * the field's type. The unbinder keeps the target until unbind is called, and that call succeeds
 * only once.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * ViewBinder for CredentialsHistoryListAdapter$CredentialsHistoryViewHolder
 */
public class CredentialsHistoryListAdapter$CredentialsHistoryViewHolder$$ViewBinder<T extends CredentialsHistoryListAdapter.CredentialsHistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The description string passed with each id names the field, so a view missing from source is
   * reported against that field. castView turns the found View into the field's declared type:
   * TextView for the value and timestamp, ImageButton for the copy button.
   */
  public Unbinder bindViews(final Finder finder, T target, Object source) {
    CredentialsHistoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.mTimestampValue = finder.castView(finder.findRequiredView(source, R.id.password_history_timestamp, "field 'mTimestampValue'"), R.id.password_history_timestamp, "field 'mTimestampValue'");
    target.mPasswordValue = finder.castView(finder.findRequiredView(source, R.id.password_history_value, "field 'mPasswordValue'"), R.id.password_history_value, "field 'mPasswordValue'");
    target.mCopyCredentialsHistoryButton = finder.castView(finder.findRequiredView(source, R.id.copy_credentials_history, "field 'mCopyCredentialsHistoryButton'"), R.id.copy_credentials_history, "field 'mCopyCredentialsHistoryButton'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder subclass. bindViews calls
   * it before any field is assigned.
   */
  protected CredentialsHistoryViewHolderUnbinder<T> createUnbinder(T target) {
    return new CredentialsHistoryViewHolderUnbinder<>(target);
  }

  public static class CredentialsHistoryViewHolderUnbinder<T extends CredentialsHistoryListAdapter.CredentialsHistoryViewHolder> implements Unbinder {
    private T target;

    protected CredentialsHistoryViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bindViews assigned, so the holder stops referencing its views.
     * Subclasses can override this to clear extra fields.
     */
    protected void clearBindings(T target) {
      target.mTimestampValue = null;
      target.mPasswordValue = null;
      target.mCopyCredentialsHistoryButton = null;
    }
  }
}
