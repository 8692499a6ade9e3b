/*
 * Asks the user to confirm removing one device and, on confirmation, rejects that device's
 * identity off the main thread. The device comes from the "device_identity" parcelable in the
 * arguments. It is read both to fill the question text and to build the one-element list passed to
 * rejectIdentities. Views are bound in onViewCreated, and the unbinder is kept in the inherited
 * field. The two getters at the end supply the progress bar and the action group that the base
 * class's showPrimaryView and showSecondaryView act on. Success finishes the host activity, while
 * failure restores the actions and shows a toast.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.di.BaseUnbindFragment;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.ToolbarActivity;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.model.DeviceIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceManagerRemovalFragment extends BaseUnbindFragment {

    public SyncFacade deviceIdentityManager;
    public TrackingDispatcher syncController;

    @BindView(R.id.device_manager_actions) ViewGroup mDeviceManagerActions;
    @BindView(R.id.passwords_progress_bar) ProgressBar mProgress;

    /**
     * Callers must put a DeviceIdentity under "device_identity" in args, or getDeviceIdentity
     * throws once the view is built.
     */
    public static DeviceManagerRemovalFragment newInstance(Bundle args) {
        DeviceManagerRemovalFragment fragment = new DeviceManagerRemovalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_confirm_removal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored in the inherited unbinder field. The bindings it holds detach both click
        // listeners when unbound.
        unbinder = ButterKnife.bind(this, view);

        // Progress starts hidden so the cancel and remove actions are what the user sees first.
        mProgress.setVisibility(View.GONE);

        // The device name is put into the format string before HTML parsing, so the resource's
        // markup and the name are parsed together.
        Spanned question = Html.fromHtml(String.format(getString(R.string.device_confirm_removal_question), getDeviceName()));
        ((TextView) view.findViewById(R.id.device_confirm_removal_question)).setText(question);
    }

    private String getDeviceName() {
        // The third segment is the name shown. Null maps to "" so the format call never prints
        // "null" into the question.
        String deviceName = getDeviceIdentity().getThirdSegment();
        return deviceName == null ? "" : deviceName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a ToolbarActivity. A null toolbar controller just leaves
        // the title unset.
        ActionBar controller = ((ToolbarActivity) getActivity()).getToolbarController();
        if (controller != null) {
            controller.setTitle(R.string.title_device_confirm_removal);
        }
    }

    private DeviceIdentity getDeviceIdentity() {
        // Missing arguments, a missing key and a parcelable of another type all end in the
        // exception below.
        if ((getArguments() != null)) {
            Parcelable parcelable = getArguments().getParcelable("device_identity");
            if (parcelable != null && parcelable instanceof DeviceIdentity) {
                return (DeviceIdentity) parcelable;
            }
        }

        throw new IllegalStateException("Cannot retrieve DeviceIdentity from arguments.");
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        closeActivity();
    }

    @OnClick(R.id.device_remove)
    public void onDeviceRemovedClicked() {
        // Shown before the task starts, while the fragment is still attached, using the
        // application context.
        Toast.makeText(getActivity().getApplicationContext(), R.string.reject_identity_rejecting, Toast.LENGTH_SHORT).show();

        new AsyncTask<Void, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Succeeds when no identity is left unrejected
                List<PamcoreIdentity> failed = deviceIdentityManager.rejectIdentities(getDeviceList());
                return failed.isEmpty();
            }

            private ArrayList<PamcoreIdentity> getDeviceList() {
                // Builds a mutable one-element list holding the confirmed device's identity.
                // getDeviceIdentity is read again here, on the background thread.
                return new ArrayList<>(Collections.singletonList(getDeviceIdentity().getIdentity()));
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onRemovalResult(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the primary (progress) view is
                // requested before the rejection call starts.
                showPrimaryView();
            }

            // unrejectedIds is true exactly when rejectIdentities returned an empty failure list.
            protected void onRemovalResult(Boolean unrejectedIds) {
                if (unrejectedIds) {
                    // closeActivity guards against a missing activity itself. On failure, isAdded
                    // protects the getActivity() call in the toast, so a fragment detached during
                    // the task shows nothing.
                    closeActivity();
                } else if (isAdded()) {
                    showSecondaryView();
                    Toast.makeText(getActivity().getApplicationContext(), R.string.rejecting_identity_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Null-checked because it is reached from the task's callback, which may run after the
     * fragment has left its activity.
     */
    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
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
