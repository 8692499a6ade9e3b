/*
 * Screen reached by a forgotten passcode. It tracks the "forgot-passcode" screen, shows a
 * delete-vault button only while self identity is not approved, and on confirmation deletes the
 * local vault. On success the host activity finishes with RESULT_OK; the go-back button finishes
 * it with RESULT_CANCELED. Dependencies are injected in onCreate, before onStart and onViewCreated
 * use them. Views are bound in onCreateView and released in onDestroyView.
 */
package com.avast.android.passwordmanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppAlertDialog;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public final class DeleteLocalVaultFragment extends Fragment {

    /**
     * These four public fields are filled by injection in onCreate and are not assigned anywhere
     * else in this class.
     */
    public TrackingDispatcher analytics;
    public LoginController localVault;
    public SyncFacade settings;
    public Context context;

    @BindView(R.id.delete_vault_delete_vault_button)
    Button mDeleteVaultButton;

    /**
     * Set in onCreateView and released in onDestroyView; a second unbind on the same instance
     * would throw.
     */
    private Unbinder unbinder;

    public static DeleteLocalVaultFragment newInstance() {
        return new DeleteLocalVaultFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate, so analytics is already injected.
        analytics.trackScreen("forgot-passcode");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(DeleteLocalVaultFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML do not apply.
        View view = inflater.inflate(R.layout.fragment_delete_local_vault, null);
        unbinder = ButterKnife.bind(DeleteLocalVaultFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden once self identity is approved; otherwise deletion is offered.
        mDeleteVaultButton.setVisibility(settings.isSelfIdentityApproved() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.delete_vault_go_back_button)
    public void onGoBackClicked(View view) {
        // getActivity is null when the fragment is detached, and then the click does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // RESULT_CANCELED tells the caller that nothing was deleted.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }

    @OnClick(R.id.delete_vault_delete_vault_button)
    public void onDeleteVaultClicked(View view) {
        AppAlertDialog.AlertDialogBuilder alertDialogBuilder = new AppAlertDialog.AlertDialogBuilder(getActivity());
        alertDialogBuilder.setTitle(R.string.delete_vault_confirm_dialog_title)
                .setMessage(R.string.delete_vault_confirm_dialog_text)
                .setPositiveButton(R.string.delete_vault_confirm_dialog_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen closes only when deletion reports success; on failure the
                        // dialog closes, a debug line is logged and the user stays here.
                        if (localVault.deleteVault()) {
                            Toast.makeText(context, context.getString(R.string.delete_vault_done), Toast.LENGTH_SHORT).show();
                            Activity activity = getActivity();
                            if (activity != null) {
                                Intent intent = new Intent();
                                // RESULT_OK tells the caller that the vault was deleted.
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        } else {
                            Loggers.appLog.debug("Deleting local vault failed");
                        }
                    }
                })
                .setNegativeButton(R.string.delete_vault_confirm_dialog_cancel, null)
                .create()
                .show();
    }
}
