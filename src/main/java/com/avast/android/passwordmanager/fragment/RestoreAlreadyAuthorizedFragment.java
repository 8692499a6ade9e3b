/*
 * A screen with one button that asks the hosting activity to open the vault. Views are bound in
 * onViewCreated and unbound in onDestroyView. A click reaches the activity only when the fragment
 * is attached to an activity that implements OpenVaultListener.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.R;

public class RestoreAlreadyAuthorizedFragment extends Fragment {

    private Unbinder unbinder;

    public static RestoreAlreadyAuthorizedFragment newInstance() {
        return new RestoreAlreadyAuthorizedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restore_already_authorized, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.button_backup_open_vault)
    public void onOpenVaultClicked() {
        // Returns quietly when the fragment is detached or the activity lacks the interface, so
        // such a host ignores the tap instead of failing on the cast.
        if (getActivity() == null || !(getActivity() instanceof OpenVaultListener)) {
            return;
        }
        ((OpenVaultListener) getActivity()).onOpenVault();
    }

    public interface OpenVaultListener {
        void onOpenVault();
    }
}
