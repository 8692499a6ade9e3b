/*
 * Screen that only inflates a fixed layout and, once its activity exists, sets the action bar
 * title.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.app.ActionBar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.passwordmanager.R;

public class DeviceSelfAuthorizeFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_device_self_authorize, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host activity to be a ToolbarActivity, or it throws
    // ClassCastException. A null ActionBar from getToolbarController leaves the title unchanged.
    ActionBar toolbar = ((ToolbarActivity) getActivity()).getToolbarController();
    if (toolbar != null) {
      toolbar.setTitle(R.string.title_device_how_to_self_authorize);
    }
  }
}
