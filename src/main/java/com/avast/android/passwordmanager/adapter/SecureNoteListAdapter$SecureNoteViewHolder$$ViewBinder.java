/*
 * Fills the four view fields of a secure-note row holder from an inflated row and returns an
 * unbinder that later clears them. bind forwards to bindViews, which looks up each view by its
 * resource id and casts it to the field's type, except the row background, which stays a plain
 * View. The unbinder keeps the holder until unbind runs once; it then nulls all four fields and
 * drops its own reference.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SecureNoteListAdapter$SecureNoteViewHolder$$ViewBinder<T extends SecureNoteListAdapter.SecureNoteViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    SecureNoteViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with an exception quoting the field description if the id is missing
    // from the row layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.secure_note_icon, "field 'mRecordIconImageView'");
    target.mRecordIconImageView = finder.castView(view, R.id.secure_note_icon, "field 'mRecordIconImageView'");
    view = finder.findRequiredView(source, R.id.secure_note_label, "field 'mRecordLabelTextView'");
    target.mRecordLabelTextView = finder.castView(view, R.id.secure_note_label, "field 'mRecordLabelTextView'");
    view = finder.findRequiredView(source, R.id.secure_note_last_update, "field 'mRecordDateTextView'");
    target.mRecordDateTextView = finder.castView(view, R.id.secure_note_last_update, "field 'mRecordDateTextView'");
    view = finder.findRequiredView(source, R.id.notes_background, "field 'mRecordBackground'");
    target.mRecordBackground = view;
    return unbinder;
  }

  protected SecureNoteViewHolderUnbinder<T> createUnbinder(T target) {
    return new SecureNoteViewHolderUnbinder<T>(target);
  }

  public static class SecureNoteViewHolderUnbinder<T extends SecureNoteListAdapter.SecureNoteViewHolder> implements Unbinder {
    private T target;

    protected SecureNoteViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mRecordIconImageView = null;
      target.mRecordLabelTextView = null;
      target.mRecordDateTextView = null;
      target.mRecordBackground = null;
    }
  }
}
