/*
 * Fills CredentialsDetailFragment's view fields from a root view and wires five click listeners to
 * the fragment's handler methods. bind delegates to bindViews. bindViews gets a DetailBindings
 * object from createUnbinder, finds each required view by id, casts it into the fragment field,
 * and for the clickable views also keeps the raw view on the bindings object. The returned
 * DetailBindings is the Unbinder that later removes those listeners and nulls the fields. It can
 * be used once, and a second unbind throws.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.view.RecordActionView;
import com.avast.android.passwordmanager.view.RecordView;

public class CredentialsDetailFragment$$ViewBinder<T extends CredentialsDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup passes a description string that Butter Knife uses in its error message when the
   * id is missing or the cast fails. The order of lookups only affects which failure is reported
   * first.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The bindings object is created before any lookup so that each clickable view can be stored
    // on it as soon as it is found.
    DetailBindings<T> viewBinding = createUnbinder(target);
    View view;
    // The first three views are plain fields with no click handler, so they are not stored on the
    // bindings object.
    view = finder.findRequiredView(source, R.id.credentials_detail_record_actions_layout, "field 'mRecordActionsGroup'");
    target.mRecordActionsGroup = finder.castView(view, R.id.credentials_detail_record_actions_layout, "field 'mRecordActionsGroup'");
    view = finder.findRequiredView(source, R.id.credentials_detail_username, "field 'mRecordUsernameRecordView'");
    target.mRecordUsernameRecordView = finder.castView(view, R.id.credentials_detail_username, "field 'mRecordUsernameRecordView'");
    view = finder.findRequiredView(source, R.id.credentials_detail_password, "field 'mRecordPasswordRecordView'");
    target.mRecordPasswordRecordView = finder.castView(view, R.id.credentials_detail_password, "field 'mRecordPasswordRecordView'");
    // The description names both the field and the handler method because this one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.credentials_detail_copy_username, "field 'mCopyUsernameRecordActionView' and method 'onCopyLoginClick'");
    target.mCopyUsernameRecordActionView = finder.castView(view, R.id.credentials_detail_copy_username, "field 'mCopyUsernameRecordActionView'");
    // The uncast view is kept here because clearViews detaches its listener after the fragment's
    // typed field has already been nulled.
    viewBinding.copyUsernameView = view;
    // Butter Knife's debouncing listener, so a quick repeated tap does not run the handler twice
    // in a row. doClick forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_detail_copy_password, "field 'mCopyPasswordRecordActionView' and method 'onCopyPasswordClick'");
    target.mCopyPasswordRecordActionView = finder.castView(view, R.id.credentials_detail_copy_password, "field 'mCopyPasswordRecordActionView'");
    viewBinding.copyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_detail_open_browser, "field 'mOpenBrowserRecordActionView' and method 'onOpenBrowserClick'");
    target.mOpenBrowserRecordActionView = finder.castView(view, R.id.credentials_detail_open_browser, "field 'mOpenBrowserRecordActionView'");
    viewBinding.openBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBrowserClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_detail_password_history, "field 'mPasswordHistoryRecordActionView' and method 'onPasswordHistoryClick'");
    target.mPasswordHistoryRecordActionView = finder.castView(view, R.id.credentials_detail_password_history, "field 'mPasswordHistoryRecordActionView'");
    viewBinding.passwordHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordHistoryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credentials_detail_highlight_password, "field 'mHighlightPasswordRecordActionView' and method 'onRevealPasswordClick'");
    target.mHighlightPasswordRecordActionView = finder.castView(view, R.id.credentials_detail_highlight_password, "field 'mHighlightPasswordRecordActionView'");
    viewBinding.highlightPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevealPasswordClick(p0);
      }
    });
    // The fragment stores this object and calls unbind on it when its views go away.
    return viewBinding;
  }

  /**
   * A protected hook, so a subclass can return its own DetailBindings subclass and extend
   * clearViews.
   */
  protected DetailBindings<T> createUnbinder(T target) {
    return new DetailBindings<T>(target);
  }

  /**
   * Holds the fragment and the five views that received click listeners, which are exactly what
   * clearViews must undo.
   */
  public static class DetailBindings<T extends CredentialsDetailFragment> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private so bindViews can assign them directly.
     */
    View copyUsernameView;

    View copyPasswordView;

    View openBrowserView;

    View passwordHistoryView;

    View highlightPasswordView;

    protected DetailBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. A second call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled. The plain fields need only
     * nulling. This relies on bindViews having set all five stored views.
     */
    protected void clearViews(T target) {
      target.mRecordActionsGroup = null;
      target.mRecordUsernameRecordView = null;
      target.mRecordPasswordRecordView = null;
      copyUsernameView.setOnClickListener(null);
      target.mCopyUsernameRecordActionView = null;
      copyPasswordView.setOnClickListener(null);
      target.mCopyPasswordRecordActionView = null;
      openBrowserView.setOnClickListener(null);
      target.mOpenBrowserRecordActionView = null;
      passwordHistoryView.setOnClickListener(null);
      target.mPasswordHistoryRecordActionView = null;
      highlightPasswordView.setOnClickListener(null);
      target.mHighlightPasswordRecordActionView = null;
    }
  }
}
