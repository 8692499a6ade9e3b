/*
 * Shows a restore intro screen, reports it to the tracker each time it starts, and forwards its
 * button click to the host activity. onCreate injects mTracker before onStart reads it.
 * onViewCreated binds the button and keeps the Unbinder that onDestroyView releases.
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

public class RestoreIntroAuthFragment extends Fragment {

    public static RestoreIntroAuthFragment newInstance() {
        return new RestoreIntroAuthFragment();
    }

    public interface RestoreIntroAuthListener {
        void onOpenVault();
    }

    /**
     * onStart dereferences this, so it must be set by then; the class relies on the inject call in
     * onCreate for that.
     */
    public TrackingDispatcher mTracker;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restore_intro_auth, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mTracker.trackScreen("2100c-already-authorized");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view gets a fresh bind in onViewCreated, so releasing here pairs one unbind
        // with each bind.
        unbinder.unbind();
    }

    @OnClick(R.id.button_backup_open_vault)
    public void onOpenVaultClicked() {
        // A host that does not implement RestoreIntroAuthListener gets no callback, and the click
        // is dropped.
        if (getActivity() != null && getActivity() instanceof RestoreIntroAuthListener) {
            ((RestoreIntroAuthListener) getActivity()).onOpenVault();
        }
    }
}
