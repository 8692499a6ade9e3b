/*
 * Connects AutoFillDialog to its layout. It finds the text input and the key image by id and
 * stores them in the dialog's fields. It then attaches debouncing click listeners that call the
 * dialog's cancel and accessibility-settings handlers. The returned AutoFillBindings keeps the two
 * button views and the dialog, so unbind can clear the fields and detach the listeners; it may be
 * called only once.
 */
package com.avast.android.passwordmanager.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AutoFillDialog$$ViewBinder<T extends com.avast.android.passwordmanager.dialog.AutoFillDialog> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }
  /**
   * findRequiredView fails when the id is absent from source, and castView checks the view type;
   * the quoted text names the field or method in any error.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The bindings object is created first so the button views can be stored in it for unbinding
    // later.
    AutoFillDialog$$ViewBinder.AutoFillBindings<T> bindings = createBindings(target);

    target.mAnimatedInput = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.autofill_step2_input, "field 'mAnimatedInput'"), R.id.autofill_step2_input, "field 'mAnimatedInput'"));
    target.mAnimatedKey = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.autofill_step2_key, "field 'mAnimatedKey'"), R.id.autofill_step2_key, "field 'mAnimatedKey'"));
    bindings.cancelButton = ((View) finder.findRequiredView(source, R.id.autofill_step_2_button_cancel, "method 'onCancelClicked'"));
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a double tap does not run the handler twice.
    bindings.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    bindings.accessibilityButton = ((View) finder.findRequiredView(source, R.id.autofill_step_2_button_accessibility_settings, "method 'onGoToAccessibilityClicked'"));
    bindings.accessibilityButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToAccessibilityClicked();
      }
    });
    return bindings;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own bindings subclass.
   */
  protected com.avast.android.passwordmanager.dialog.AutoFillDialog$$ViewBinder.AutoFillBindings<T> createBindings(T target) {
    return new AutoFillDialog$$ViewBinder.AutoFillBindings<T>(target);
  }

  public static class AutoFillBindings<T extends AutoFillDialog> implements Unbinder {
    View cancelButton;
    View accessibilityButton;

    /**
     * Set to null after unbinding, which marks these bindings as cleared.
     */
    private T target;

    protected AutoFillBindings(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mAnimatedInput = null;
      target.mAnimatedKey = null;

      // Detaching the listeners drops the anonymous listeners that hold a reference to the dialog.
      cancelButton.setOnClickListener(null);
      accessibilityButton.setOnClickListener(null);
    }
  }
}
