/*
 * Connects IconGeneratorFragment's view fields to the inflated layout and later disconnects them.
 * bind looks up each of the eleven views by resource id in the source, casts it to the field's
 * type and assigns it to the target. It then returns an unbinder that holds the target. Calling
 * unbind nulls the same eleven fields, so the fragment no longer refers to views of a destroyed
 * layout.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * The binder is generic over the fragment type, so a subclass of IconGeneratorFragment can be
 * bound with the same code.
 */
public class IconGeneratorFragment$$ViewBinder<T extends IconGeneratorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set. If a
    // required view is missing, findRequiredView throws and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the error raised when the id is absent. castView uses
    // it the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.credentials_detail_service_name, "field 'mServiceNameTextView'");
    target.mServiceNameTextView = finder.castView(view, R.id.credentials_detail_service_name, "field 'mServiceNameTextView'");
    view = finder.findRequiredView(source, R.id.credentials_detail_service_domain, "field 'mServiceDomainTextView'");
    target.mServiceDomainTextView = finder.castView(view, R.id.credentials_detail_service_domain, "field 'mServiceDomainTextView'");
    view = finder.findRequiredView(source, R.id.credentials_detail_service_layout, "field 'mServiceDomainLayout'");
    target.mServiceDomainLayout = finder.castView(view, R.id.credentials_detail_service_layout, "field 'mServiceDomainLayout'");
    view = finder.findRequiredView(source, R.id.icon_generator_color_picker, "field 'mColorPickerHorizontalScrollView'");
    target.mColorPickerHorizontalScrollView = finder.castView(view, R.id.icon_generator_color_picker, "field 'mColorPickerHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.icon_editor_preview, "field 'mPreviewImageView'");
    target.mPreviewImageView = finder.castView(view, R.id.icon_editor_preview, "field 'mPreviewImageView'");
    view = finder.findRequiredView(source, R.id.icon_generator_color_picker_container, "field 'mColorPickerContainerLayout'");
    target.mColorPickerContainerLayout = finder.castView(view, R.id.icon_generator_color_picker_container, "field 'mColorPickerContainerLayout'");
    view = finder.findRequiredView(source, R.id.icon_generator_shape_picker_container, "field 'mIconPickerContainerLayout'");
    target.mIconPickerContainerLayout = finder.castView(view, R.id.icon_generator_shape_picker_container, "field 'mIconPickerContainerLayout'");
    view = finder.findRequiredView(source, R.id.icon_generator_picker_wrapper, "field 'mPickersWrapper'");
    target.mPickersWrapper = finder.castView(view, R.id.icon_generator_picker_wrapper, "field 'mPickersWrapper'");
    view = finder.findRequiredView(source, R.id.icon_generator_background, "field 'mBackgroundLayout'");
    target.mBackgroundLayout = finder.castView(view, R.id.icon_generator_background, "field 'mBackgroundLayout'");
    view = finder.findRequiredView(source, R.id.icon_editor_pulse_preview, "field 'mHighlightBackground'");
    target.mHighlightBackground = finder.castView(view, R.id.icon_editor_pulse_preview, "field 'mHighlightBackground'");
    view = finder.findRequiredView(source, R.id.icon_editor_abbrev, "field 'mIconAbbreviation'");
    target.mIconAbbreviation = finder.castView(view, R.id.icon_editor_abbrev, "field 'mIconAbbreviation'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends IconGeneratorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Dropping the reference after clearing marks this unbinder as used and stops it from
      // keeping the fragment reachable.
      this.target = null;
    }

    /**
     * This nulls exactly the fields that bind assigned. A field added to bind must also be added
     * here, or it keeps pointing at the old view.
     */
    protected void clearBindings(T target) {
      target.mServiceNameTextView = null;
      target.mServiceDomainTextView = null;
      target.mServiceDomainLayout = null;
      target.mColorPickerHorizontalScrollView = null;
      target.mPreviewImageView = null;
      target.mColorPickerContainerLayout = null;
      target.mIconPickerContainerLayout = null;
      target.mPickersWrapper = null;
      target.mBackgroundLayout = null;
      target.mHighlightBackground = null;
      target.mIconAbbreviation = null;
    }
  }
}
