/*
 * Connects the feedback fragment's scroll view, two input layouts, two edit fields and submit
 * button to its fields. Clicks on the submit button and on the editable wrapper go through
 * debounced listeners to onFeedbackSubmitClick and onEditableWrapperClick. Unlike the device
 * binders, it builds FeedbackFragmentBindings directly and does all clearing inside the final
 * unbind, which the fragment's onDestroyView calls.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.view.PamEditText;

public final class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    FeedbackFragmentBindings<T> holder = new FeedbackFragmentBindings<T>(target);
    // Each field lookup fails with its description when the id is missing. castView converts to
    // the field's type, such as PamEditText for the two edit fields.
    target.mFeedbackScrollView = finder.castView(finder.findRequiredView(source, R.id.feedback_scroll_view, "field 'mFeedbackScrollView'"), R.id.feedback_scroll_view, "field 'mFeedbackScrollView'");
    target.mEmailTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.email_input_layout, "field 'mEmailTextInputLayout'"), R.id.email_input_layout, "field 'mEmailTextInputLayout'");
    target.mEmailEditText = finder.castView(finder.findRequiredView(source, R.id.email, "field 'mEmailEditText'"), R.id.email, "field 'mEmailEditText'");
    target.mMessageTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.message_input_layout, "field 'mMessageTextInputLayout'"), R.id.message_input_layout, "field 'mMessageTextInputLayout'");
    target.mMessageEditText = finder.castView(finder.findRequiredView(source, R.id.message, "field 'mMessageEditText'"), R.id.message, "field 'mMessageEditText'");
    View view;
    // The submit view is looked up once and serves both as the mSubmitButton field and as the
    // click target, so the description names both.
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'mSubmitButton' and method 'onFeedbackSubmitClick'");
    target.mSubmitButton = finder.castView(view, R.id.feedback_submit, "field 'mSubmitButton'");
    // Kept on the holder so unbind can detach the listener without relying on the fragment's
    // field.
    holder.submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackSubmitClick();
      }
    });
    // The wrapper has no fragment field, so the holder is its only reference for removing the
    // listener later.
    holder.editableWrapper = finder.findRequiredView(source, R.id.send_feedback_editable_wrapper, "method 'onEditableWrapperClick'");
    holder.editableWrapper.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditableWrapperClick();
      }
    });
    return holder;
  }

  public static final class FeedbackFragmentBindings<T extends FeedbackFragment> implements Unbinder {
    private T target;

    View submitButton;

    View editableWrapper;

    protected FeedbackFragmentBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call. Otherwise it clears the five view fields, detaches both listeners
      // and clears mSubmitButton only after its listener is removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mFeedbackScrollView = null;
      target.mEmailTextInputLayout = null;
      target.mEmailEditText = null;
      target.mMessageTextInputLayout = null;
      target.mMessageEditText = null;

      submitButton.setOnClickListener(null);
      target.mSubmitButton = null;

      editableWrapper.setOnClickListener(null);

      // Dropping the target is what makes the guard above reject a repeated unbind.
      target = null;
    }
  }
}
