/*
 * Wires the credentials form fragment to its inflated layout. bindViews looks up each required
 * view by resource id, casts it to the type of the target field and assigns it. It also connects
 * three click handlers to fragment methods and records those three clickable views on a
 * FragmentUnbinder, which it returns. That unbinder later nulls every bound field on the fragment
 * and detaches the three click listeners. bind must run after the layout exists and before the
 * fragment touches any bound field, and unbind may run only once per unbinder.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * The type parameter lets subclasses of the fragment reuse the same bindings; bind simply
 * delegates to bindViews.
 */
public class CredentialsCreateOrUpdateFragment$$ViewBinder<T extends CredentialsCreateOrUpdateFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    FragmentUnbinder<T> unbinder = createUnbinder(target);

    // Each lookup fails at once when the id is absent from the layout or the view has another
    // type; the quoted description only feeds that error message.
    target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.credentials_create_or_upadte_scroll_view, "field 'mScrollView'"), R.id.credentials_create_or_upadte_scroll_view, "field 'mScrollView'");
    target.mDomainEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_url, "field 'mDomainEditText'"), R.id.credentials_form_url, "field 'mDomainEditText'");
    target.mNameEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_name, "field 'mNameEditText'"), R.id.credentials_form_name, "field 'mNameEditText'");
    target.mLoginEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_login, "field 'mLoginEditText'"), R.id.credentials_form_login, "field 'mLoginEditText'");
    target.mPasswordEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_password, "field 'mPasswordEditText'"), R.id.credentials_form_password, "field 'mPasswordEditText'");
    View view;
    // A view that has both a field and a click handler is looked up once and reused, so the
    // handler and the field refer to the same instance.
    view = (View) finder.findRequiredView(source, R.id.credentials_password_visibility_toggle, "field 'mPasswordVisibilityToggle' and method 'onPasswordVisibilityClick'");
    target.mPasswordVisibilityToggle = (ImageButton) finder.castView(view, R.id.credentials_password_visibility_toggle, "field 'mPasswordVisibilityToggle'");
    // Kept on the unbinder so the listener can still be removed after the fragment's own field has
    // been nulled.
    unbinder.passwordVisibilityToggleView = view;
    // The debounced listener forwards the click to the fragment and captures target, so the view
    // keeps the fragment reachable until unbindFields removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onPasswordVisibilityClick(clickedView);
      }
    });
    target.mNameEditTextInputLayout = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_name_input_layout, "field 'mNameEditTextInputLayout'"), R.id.credentials_form_name_input_layout, "field 'mNameEditTextInputLayout'");
    target.mDomainEditTextInputLayout = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_domain_input_layout, "field 'mDomainEditTextInputLayout'"), R.id.credentials_form_domain_input_layout, "field 'mDomainEditTextInputLayout'");
    target.mUsernameEditTextInputLayout = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_username_input_layout, "field 'mUsernameEditTextInputLayout'"), R.id.credentials_form_username_input_layout, "field 'mUsernameEditTextInputLayout'");
    target.mPasswordEditTextInputLayout = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.credentials_form_password_input_layout, "field 'mPasswordEditTextInputLayout'"), R.id.credentials_form_password_input_layout, "field 'mPasswordEditTextInputLayout'");
    target.mCredentialsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.credentials_layout, "field 'mCredentialsLayout'"), R.id.credentials_layout, "field 'mCredentialsLayout'");
    view = (View) finder.findRequiredView(source, R.id.credentials_generate_password, "field 'mGeneratePassword' and method 'onGeneratePasswordClick'");
    target.mGeneratePassword = (TextView) finder.castView(view, R.id.credentials_generate_password, "field 'mGeneratePassword'");
    unbinder.generatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onGeneratePasswordClick(clickedView);
      }
    });
    target.mPasswordGeneratorContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.password_generator_container, "field 'mPasswordGeneratorContainer'"), R.id.password_generator_container, "field 'mPasswordGeneratorContainer'");
    target.mPasswordStrengthTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.password_strength, "field 'mPasswordStrengthTextView'"), R.id.password_strength, "field 'mPasswordStrengthTextView'");
    target.mPasswordSeekBar = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekBarPasswordLength, "field 'mPasswordSeekBar'"), R.id.seekBarPasswordLength, "field 'mPasswordSeekBar'");
    // This button has only a click handler and no fragment field, so the unbinder's reference is
    // the only handle used to detach its listener.
    view = (View) finder.findRequiredView(source, R.id.close_password_generator_button, "method 'onClosePasswordGeneratorClick'");
    unbinder.closePasswordGeneratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClosePasswordGeneratorClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds the fragment until unbind, plus the three views whose click listeners must be detached.
   */
  public static class FragmentUnbinder<T extends CredentialsCreateOrUpdateFragment> implements Unbinder {
    private T target;

    View passwordVisibilityToggleView;

    View generatePasswordView;

    View closePasswordGeneratorView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears in the same order as bindViews, detaching each listener next to its field; the three
     * stored view references themselves are not cleared.
     */
    protected void unbindFields(T target) {
      target.mScrollView = null;
      target.mDomainEditText = null;
      target.mNameEditText = null;
      target.mLoginEditText = null;
      target.mPasswordEditText = null;
      passwordVisibilityToggleView.setOnClickListener(null);
      target.mPasswordVisibilityToggle = null;
      target.mNameEditTextInputLayout = null;
      target.mDomainEditTextInputLayout = null;
      target.mUsernameEditTextInputLayout = null;
      target.mPasswordEditTextInputLayout = null;
      target.mCredentialsLayout = null;
      generatePasswordView.setOnClickListener(null);
      target.mGeneratePassword = null;
      target.mPasswordGeneratorContainer = null;
      target.mPasswordStrengthTextView = null;
      target.mPasswordSeekBar = null;
      closePasswordGeneratorView.setOnClickListener(null);
    }
  }
}
