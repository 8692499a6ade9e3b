/*
 * Wires the six view fields of the note create-or-update fragment to views in its layout, and
 * returns a holder that sets them back to null later. bind looks up each view by resource id
 * through the Finder and casts it to the field's type. The quoted field name is passed along for
 * the Finder's error message when a view is absent. createUnbinder is the hook that picks the
 * holder class, so a subclass can supply its own. The holder keeps its target until unbind is
 * called, and a second call fails.
 */
package com.avast.android.passwordmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SecureNoteCreateOrUpdateFragment$$ViewBinder<T extends com.avast.android.passwordmanager.fragment.SecureNoteCreateOrUpdateFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created first but returned only after all six fields are set, so if any
        // lookup throws, no holder reaches the caller.
        CreateOrUpdateBindingHolder<T> unbinder = createUnbinder(target);

        target.mContentEditText = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_editable_content, "field 'mContentEditText'"), R.id.secure_note_detail_editable_content, "field 'mContentEditText'");
        target.mLabelEditText = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_editable_label, "field 'mLabelEditText'"), R.id.secure_note_detail_editable_label, "field 'mLabelEditText'");
        target.mWrapperEditableLayout = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_editable_wrapper, "field 'mWrapperEditableLayout'"), R.id.secure_note_detail_editable_wrapper, "field 'mWrapperEditableLayout'");
        target.mContentTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_editable_content_input_layout, "field 'mContentTextInputLayout'"), R.id.secure_note_detail_editable_content_input_layout, "field 'mContentTextInputLayout'");
        target.mLabelTextInputLayout = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_editable_label_input_layout, "field 'mLabelTextInputLayout'"), R.id.secure_note_detail_editable_label_input_layout, "field 'mLabelTextInputLayout'");
        target.mSecureNoteLayout = finder.castView(finder.findRequiredView(source, R.id.secure_note_layout, "field 'mSecureNoteLayout'"), R.id.secure_note_layout, "field 'mSecureNoteLayout'");
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can return a holder subclass that also clears its own
     * fields.
     */
    protected CreateOrUpdateBindingHolder<T> createUnbinder(T target) {
        return new CreateOrUpdateBindingHolder<>(target);
    }

    public static class CreateOrUpdateBindingHolder<T extends com.avast.android.passwordmanager.fragment.SecureNoteCreateOrUpdateFragment> implements Unbinder {
        private T target;

        protected CreateOrUpdateBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind fails fast instead of silently doing nothing, because the target
            // reference is already gone.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);

            // Dropping the reference releases the fragment and arms the check above for any later
            // call.
            target = null;
        }

        /**
         * Subclass hook: an override should clear its own fields and call this to clear these six.
         */
        protected void unbind(T target) {
            target.mContentEditText = null;
            target.mLabelEditText = null;
            target.mWrapperEditableLayout = null;
            target.mContentTextInputLayout = null;
            target.mLabelTextInputLayout = null;
            target.mSecureNoteLayout = null;
        }
    }
}
