/*
 * Base fragment that switches between two views supplied by subclasses and releases its Butter
 * Knife binding when the view is destroyed.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

public abstract class BaseUnbindFragment extends Fragment {

  /**
   * Must be set by the subclass before onDestroyView, which calls unbind on it.
   */
  public Unbinder unbinder;

  protected abstract View getPrimaryView();

  protected abstract View getSecondaryView();

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Does nothing when the primary view is null. A null secondary view only skips the hiding step.
   */
  public void showPrimaryView() {
    View primaryLayout = getPrimaryView();
    if (primaryLayout != null) {
      primaryLayout.setVisibility(View.VISIBLE);
      View secondaryLayout = getSecondaryView();
      if (secondaryLayout != null) {
        secondaryLayout.setVisibility(View.GONE);
      }
    }
  }

  public void showSecondaryView() {
    View primaryLayout = getPrimaryView();
    if (primaryLayout != null) {
      primaryLayout.setVisibility(View.GONE);
      View secondaryLayout = getSecondaryView();
      if (secondaryLayout != null) {
        secondaryLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
