/*
 * Presents a restore screen that logs a screen view on each start and routes its create-vault
 * button to the host's createVault. The order matters: onCreate injects mTracker, then onStart
 * reads it, onViewCreated binds the button, and onDestroyView releases that binding.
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

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class RestoreIntroNoVaultFragment extends Fragment {
    public interface RestoreIntroNoVaultListener {
        void createVault();
    }

    /**
     * Must be non-null by onStart; the class relies on the inject call in onCreate for that.
     */
    public TrackingDispatcher mTracker;

    public static RestoreIntroNoVaultFragment newInstance() {
        return new RestoreIntroNoVaultFragment();
    }

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background logs the screen again.
        mTracker.trackScreen("2100d-no-vault");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restore_intro_no_vault, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding for the destroyed view is released here; a view recreated later gets a new
        // Unbinder in onViewCreated.
        unbinder.unbind();
    }

    @OnClick(R.id.button_backup_create_vault)
    public void onCreateVaultClicked() {
        if (getActivity() != null && getActivity() instanceof RestoreIntroNoVaultListener) {
            ((RestoreIntroNoVaultListener) getActivity()).createVault();
        }
    }
}
