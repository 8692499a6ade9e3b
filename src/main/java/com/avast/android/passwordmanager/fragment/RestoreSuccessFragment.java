/*
 * Inflates the success layout, binds its button with ButterKnife once the view exists, and
 * releases the binding when the view is destroyed. The Unbinder field links those two callbacks,
 * so onDestroyView assumes onViewCreated has run for the current view.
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

/**
 * Restore result screen with one button. A click forwards to onOpenVault on a RestoreSuccessListener
 * host.
 */
public class RestoreSuccessFragment extends Fragment {

    /**
     * Plain constructor call; nothing is put in an arguments bundle.
     */
    public static RestoreSuccessFragment newInstance() {
        return new RestoreSuccessFragment();
    }

    public interface RestoreSuccessListener {
        void onOpenVault();
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restore_success, container, false);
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
        // With no listener host the click has no effect; the activity is checked on each click,
        // not cached.
        if (getActivity() != null && getActivity() instanceof RestoreSuccessListener) {
            ((RestoreSuccessListener) getActivity()).onOpenVault();
        }
    }
}
