/*
 * Connects a PinViewHelper to its keypad layout. It looks up four dot images, four placeholder
 * lines, the fingerprint button, ten digit buttons and a delete button, stores the references on
 * the helper or on the returned unbinder, and routes each button to the matching helper method.
 * The unbinder later nulls the helper's fields, removes every listener it set and refuses a second
 * unbind. createUnbinder is the hook through which a subclass can supply its own unbinder.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class PinViewHelper$$ViewBinder<T extends PinViewHelper> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is wired.
    PinViewHelperUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if an id is missing from the layout, and castView fails if the view
    // does not match the field type, so the layout must hold every view listed here.
    target.pinDot1 = finder.castView(finder.findRequiredView(source, R.id.pin_dot_1, "field 'pinDot1'"), R.id.pin_dot_1, "field 'pinDot1'");
    target.pinDot2 = finder.castView(finder.findRequiredView(source, R.id.pin_dot_2, "field 'pinDot2'"), R.id.pin_dot_2, "field 'pinDot2'");
    target.pinDot3 = finder.castView(finder.findRequiredView(source, R.id.pin_dot_3, "field 'pinDot3'"), R.id.pin_dot_3, "field 'pinDot3'");
    target.pinDot4 = finder.castView(finder.findRequiredView(source, R.id.pin_dot_4, "field 'pinDot4'"), R.id.pin_dot_4, "field 'pinDot4'");
    // The lines stay plain Views because the helper only changes their visibility.
    target.pinLine1 = finder.findRequiredView(source, R.id.pin_line_1, "field 'pinLine1'");
    target.pinLine2 = finder.findRequiredView(source, R.id.pin_line_2, "field 'pinLine2'");
    target.pinLine3 = finder.findRequiredView(source, R.id.pin_line_3, "field 'pinLine3'");
    target.pinLine4 = finder.findRequiredView(source, R.id.pin_line_4, "field 'pinLine4'");
    View view;
    // This view is both a field and a click target, so it is cast for the field and also kept
    // untyped on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.button_fingerprint, "field 'mFingerprintButton' and method 'onButtonFingerprintClick'");
    target.mFingerprintButton = finder.castView(view, R.id.button_fingerprint, "field 'mFingerprintButton'");
    unbinder.mFingerprintView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a fast double tap
    // does not post two fingerprint requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButtonFingerprintClick();
      }
    });
    // Each digit button is wired the same way: its view is kept on the unbinder, and its click
    // calls the helper method that appends that digit; the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.button_0, "method 'onButton0Click'");
    unbinder.mButton0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton0Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_1, "method 'onButton1Click'");
    unbinder.mButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_2, "method 'onButton2Click'");
    unbinder.mButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_3, "method 'onButton3Click'");
    unbinder.mButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_4, "method 'onButton4Click'");
    unbinder.mButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton4Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_5, "method 'onButton5Click'");
    unbinder.mButton5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton5Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_6, "method 'onButton6Click'");
    unbinder.mButton6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton6Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_7, "method 'onButton7Click'");
    unbinder.mButton7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton7Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_8, "method 'onButton8Click'");
    unbinder.mButton8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton8Click();
      }
    });
    view = finder.findRequiredView(source, R.id.button_9, "method 'onButton9Click'");
    unbinder.mButton9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton9Click();
      }
    });
    // The delete button gets two listeners: a tap removes the last digit and a long press clears
    // everything.
    view = finder.findRequiredView(source, R.id.button_delete, "method 'onButtonDeleteClick' and method 'onButtonDeleteLongClick'");
    unbinder.mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButtonDeleteClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(
        View p0
      ) {
        // Returning the helper's result, which is true, tells Android the long press was consumed,
        // so no tap follows it.
        return target.onButtonDeleteLongClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type, and bindViews uses whatever it
   * returns.
   */
  protected PinViewHelperUnbinder<T> createUnbinder(T target) {
    return new PinViewHelperUnbinder<T>(target);
  }

  /**
   * Holds the clickable views so their listeners can be removed later; the dots and lines, which
   * have no listeners, live only on the target.
   */
  public static class PinViewHelperUnbinder<T extends PinViewHelper> implements Unbinder {
    View mFingerprintView;

    View mButton0View;

    View mButton1View;

    View mButton2View;

    View mButton3View;

    View mButton4View;

    View mButton5View;

    View mButton6View;

    View mButton7View;

    View mButton8View;

    View mButton9View;

    View mDeleteView;

    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private T mTarget;

    protected PinViewHelperUnbinder(T target) {
      mTarget = target;
    }

    @Override
    public final void unbind() {
      if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(mTarget);
      mTarget = null;
    }

    /**
     * Nulls every bound field on the target, then removes the listeners from each view the
     * unbinder kept; subclasses can override it to release more.
     */
    protected void releaseViews(T target) {
      target.pinDot1 = null;
      target.pinDot2 = null;
      target.pinDot3 = null;
      target.pinDot4 = null;
      target.pinLine1 = null;
      target.pinLine2 = null;
      target.pinLine3 = null;
      target.pinLine4 = null;

      mFingerprintView.setOnClickListener(null);
      target.mFingerprintButton = null;

      mButton0View.setOnClickListener(null);

      mButton1View.setOnClickListener(null);

      mButton2View.setOnClickListener(null);

      mButton3View.setOnClickListener(null);

      mButton4View.setOnClickListener(null);

      mButton5View.setOnClickListener(null);

      mButton6View.setOnClickListener(null);

      mButton7View.setOnClickListener(null);

      mButton8View.setOnClickListener(null);

      mButton9View.setOnClickListener(null);

      // Delete has both a click listener and a long-click listener, so both are removed.
      mDeleteView.setOnClickListener(null);
      mDeleteView.setOnLongClickListener(null);
    }
  }
}
