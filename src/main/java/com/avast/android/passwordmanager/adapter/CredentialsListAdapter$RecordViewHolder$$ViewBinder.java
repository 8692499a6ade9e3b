/*
 * Binds the five views of a credential-record row holder to its fields by resource id and returns
 * an Unbinder that nulls them again. bind hands straight to bindViews. bindViews creates the
 * unbinder first, then looks up each required view in source and casts it to the field's type. The
 * unbinder holds the target until one call to unbind clears it.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * ViewBinder for CredentialsListAdapter$RecordViewHolder
 */
public class CredentialsListAdapter$RecordViewHolder$$ViewBinder<T extends CredentialsListAdapter.RecordViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The description string passed with each id names the target field, so a view missing from
   * source is reported against that field.
   */
  public Unbinder bindViews(final Finder finder, T target, Object source) {
    RecordViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.mRecordIconImageView = finder.castView(finder.findRequiredView(source, R.id.credentials_icon, "field 'mRecordIconImageView'"), R.id.credentials_icon, "field 'mRecordIconImageView'");
    target.mRecordServiceTextView = finder.castView(finder.findRequiredView(source, R.id.credentials_service, "field 'mRecordServiceTextView'"), R.id.credentials_service, "field 'mRecordServiceTextView'");
    target.mRecordUsernameTextView = finder.castView(finder.findRequiredView(source, R.id.credentials_username, "field 'mRecordUsernameTextView'"), R.id.credentials_username, "field 'mRecordUsernameTextView'");
    target.mIconAbbrev = finder.castView(finder.findRequiredView(source, R.id.credentials_abbrev, "field 'mIconAbbrev'"), R.id.credentials_abbrev, "field 'mIconAbbrev'");
    // This field is a plain View, so the found view is stored without the castView step used for
    // the other four.
    target.mRecordBackground = finder.findRequiredView(source, R.id.credentials_background, "field 'mRecordBackground'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type. It runs before any field is
   * assigned.
   */
  protected RecordViewHolderUnbinder<T> createUnbinder(T target) {
    return new RecordViewHolderUnbinder<>(target);
  }

  public static class RecordViewHolderUnbinder<T extends CredentialsListAdapter.RecordViewHolder> implements Unbinder {
    private T target;

    protected RecordViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works exactly once; a repeated call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Must clear the same five fields bindViews set, so the holder releases every bound view.
     */
    protected void clearBindings(T target) {
      target.mRecordIconImageView = null;
      target.mRecordServiceTextView = null;
      target.mRecordUsernameTextView = null;
      target.mIconAbbrev = null;
      target.mRecordBackground = null;
    }
  }
}
