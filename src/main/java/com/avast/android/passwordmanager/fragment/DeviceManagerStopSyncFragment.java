/*
 * Asks the user to confirm stopping sync for this device and, on confirmation, calls
 * unregisterIdentity off the main thread. A toast announces the attempt, and the task's
 * onPreExecute requests the primary view. The result then takes one of two paths. Success opens
 * RecordsActivity and finishes the current activity. Failure requests the secondary view and shows
 * a failure toast. The getters at the end make the progress bar primary and the action group
 * secondary for the base class.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.di.BaseUnbindFragment;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.ToolbarActivity;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class DeviceManagerStopSyncFragment extends BaseUnbindFragment {

    public AvastAccountManager accountManager;
    public SyncFacade deviceIdentityManager;
    public TrackingDispatcher syncController;

    @BindView(R.id.device_manager_actions) ViewGroup mDeviceManagerActions;
    @BindView(R.id.passwords_progress_bar) ProgressBar mProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_stop_sync, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // Hidden at start so only the cancel and stop actions show until a stop is requested.
        mProgress.setVisibility(View.GONE);

        // The question resource is parsed as HTML, so its markup renders as styled text.
        Spanned question = Html.fromHtml(getString(R.string.device_stop_sync_question));
        ((TextView) view.findViewById(R.id.device_stop_sync_question)).setText(question);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes a ToolbarActivity host. A null controller leaves the title as it was.
        ActionBar controller = ((ToolbarActivity) getActivity()).getToolbarController();
        if (controller != null) {
            controller.setTitle(R.string.title_device_stop_sync);
        }
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        // The activity may be gone if the fragment was detached, in which case the click does
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.stop_sync)
    public void onStopSyncClicked() {
        showToast(R.string.unregister_identity_disconnecting);

        new AsyncTask<Void, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs on a worker thread. Its result is handed unchanged to onPostExecute on the
                // main thread.
                return deviceIdentityManager.unregisterIdentity();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onUnregisterResult(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showPrimaryView();
            }

            protected void onUnregisterResult(Boolean unregistered) {
                if (unregistered) {
                    // Both steps need the activity, so a detached fragment skips them and a
                    // successful result is dropped.
                    if (getActivity() != null) {
                        // RecordsActivity is started before this activity finishes, so the user
                        // lands on the records screen.
                        RecordsActivity.startRecords(getActivity());
                        getActivity().finish();
                    }
                } else {
                    // Restores the actions so the user can try again. showToast skips the message
                    // if the fragment has no activity.
                    showSecondaryView();
                    showToast(R.string.unregister_identity_failed);
                }
            }
        }.execute();
    }

    /**
     * Shared by the start and failure messages. It uses the activity as context and does nothing
     * when getActivity() is null.
     */
    private void showToast(int id) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected View getPrimaryView() {
        return mProgress;
    }

    @Override
    protected View getSecondaryView() {
        return mDeviceManagerActions;
    }
}
