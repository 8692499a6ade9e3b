/*
 * Inflates a restore intro layout with a sync-backup button and sends its click to the hosting
 * activity through RestoreIntroDiffListener.openSyncBackup. ButterKnife binds the button in
 * onViewCreated, and the stored Unbinder is released in onDestroyView; this screen reports nothing
 * to a tracker.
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

public class RestoreIntroDiffFragment extends Fragment {

    public static RestoreIntroDiffFragment newInstance() {
        return new RestoreIntroDiffFragment();
    }

    public interface RestoreIntroDiffListener {
        void openSyncBackup();
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the view its layout params while leaving
        // the attach to the fragment manager.
        return inflater.inflate(R.layout.fragment_restore_intro_diff, container, false);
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

    @OnClick(R.id.button_backup_sync_backup)
    public void onOpenSyncBackupClicked() {
        // If the activity is gone or does not implement the listener, the click does nothing.
        if (getActivity() != null && getActivity() instanceof RestoreIntroDiffListener) {
            ((RestoreIntroDiffListener) getActivity()).openSyncBackup();
        }
    }
}
