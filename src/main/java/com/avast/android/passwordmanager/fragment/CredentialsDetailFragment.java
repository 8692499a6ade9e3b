/*
 * Shows one credentials record and runs the actions offered for it. onCreate injects the
 * dependencies. onCreateView inflates the layout and binds views through Butter Knife, keeping the
 * Unbinder in the inherited unbinder field. initViews, fetchRecord, loadRecordById and the two
 * delete-dialog getters override hooks of the DetailFragment base. initViews shows or hides each
 * value and action row according to what the record holds, then hides the separator under the last
 * visible action. Each click handler reads the current record through getRecord and does nothing
 * when it is null.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.CredentialsHistoryActivity;
import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import android.support.v7.app.AlertDialog;
import com.avast.android.passwordmanager.di.ClipboardCopier;
import com.avast.android.passwordmanager.di.AutofillHelper;
import com.avast.android.passwordmanager.di.DetailFragment;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.PasswordDetailEvents;
import com.avast.android.passwordmanager.di.PasswordSpans;
import android.view.ContextThemeWrapper;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.view.RecordActionView;
import com.avast.android.passwordmanager.view.RecordView;

public class CredentialsDetailFragment extends DetailFragment {

    /**
     * Only used in initViews, where it decides whether the highlight-password action can appear.
     */
    @Inject
    public AutofillHelper passwordSettings;

    @Inject
    public ClipboardCopier clipboard;

    /**
     * Used to start the history activity and to build the highlighted password text.
     */
    @Inject
    public Context context;

    @Inject
    public TrackingDispatcher tracker;

    /**
     * Only used in onOpenBrowserClick to look up a login URL for the record's URL.
     */
    @Inject
    public AppDatabaseHelper databaseHelper;

    /**
     * The parent of the action rows. initViews scans its children to hide the last visible
     * separator.
     */
    @BindView(R.id.credentials_detail_record_actions_layout)
    ViewGroup mRecordActionsGroup;

    @BindView(R.id.credentials_detail_username)
    RecordView mRecordUsernameRecordView;

    @BindView(R.id.credentials_detail_password)
    RecordView mRecordPasswordRecordView;

    @BindView(R.id.credentials_detail_copy_username)
    RecordActionView mCopyUsernameRecordActionView;

    @BindView(R.id.credentials_detail_copy_password)
    RecordActionView mCopyPasswordRecordActionView;

    @BindView(R.id.credentials_detail_open_browser)
    RecordActionView mOpenBrowserRecordActionView;

    @BindView(R.id.credentials_detail_password_history)
    RecordActionView mPasswordHistoryRecordActionView;

    @BindView(R.id.credentials_detail_highlight_password)
    RecordActionView mHighlightPasswordRecordActionView;

    /**
     * The id is only stored under "extra_record_id". This class itself never reads it back.
     */
    public static CredentialsDetailFragment newInstance(long recordId) {
        CredentialsDetailFragment fragment = new CredentialsDetailFragment();

        Bundle args = new Bundle();
        args.putLong("extra_record_id", recordId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Every @Inject field stays null until this line, so
        // nothing before it may use them.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credentials_detail, null);
        // Stores the Unbinder in the inherited field. The bound view fields are usable only after
        // this call.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initViews(Record record) {
        Credentials credentials = (Credentials) record;
        // TextUtils.isEmpty is true for both null and "". A missing username therefore hides both
        // the value row and its copy action.
        if (TextUtils.isEmpty(credentials.getUsername())) {
            mRecordUsernameRecordView.setVisibility(View.GONE);
            mCopyUsernameRecordActionView.setVisibility(View.GONE);
        } else {
            mRecordUsernameRecordView.setValue(credentials.getUsername());
            mRecordUsernameRecordView.setVisibility(View.VISIBLE);
            mCopyUsernameRecordActionView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(credentials.getPassword2())) {
            mRecordPasswordRecordView.setVisibility(View.GONE);
            mCopyPasswordRecordActionView.setVisibility(View.GONE);
        } else {
            mRecordPasswordRecordView.setValue(credentials.getPassword2());
            mRecordPasswordRecordView.setVisibility(View.VISIBLE);
            mCopyPasswordRecordActionView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(credentials.getUrl())) {
            mOpenBrowserRecordActionView.setVisibility(View.GONE);
        } else {
            mOpenBrowserRecordActionView.setVisibility(View.VISIBLE);
        }

        // The history action appears only when at least one earlier password exists.
        if(credentials.getPasswordHistoryCount() > 0) {
            mPasswordHistoryRecordActionView.setVisibility(View.VISIBLE);
        } else {
            mPasswordHistoryRecordActionView.setVisibility(View.GONE);
        }

        // Both conditions must hold. Without a password the highlight action is hidden along with
        // the password row, even when the feature is available.
        if (passwordSettings.isPasswordHighlightAvailable() && !TextUtils.isEmpty(credentials.getPassword2())) {
            mHighlightPasswordRecordActionView.setVisibility(View.VISIBLE);
        } else {
            mHighlightPasswordRecordActionView.setVisibility(View.GONE);
        }


        // Example: the children are copy username, copy password, open browser, history and
        // highlight, with history and highlight GONE. The scan from the end skips both and hides
        // the open-browser separator. With one child or none, nothing is hidden.
        int mainLayoutChildrenCount = mRecordActionsGroup.getChildCount();
        if (mainLayoutChildrenCount > 1) {
            // hide the separator of the last action that is really visible
            for (int index = mainLayoutChildrenCount - 1; index >= 0; --index) {
                View view = mRecordActionsGroup.getChildAt(index);
                // Children that are not RecordActionView, or that are GONE or INVISIBLE, are
                // skipped. The loop stops at the first match.
                if (view instanceof RecordActionView && view.getVisibility() == View.VISIBLE) {
                    ((RecordActionView) view).hideSeparator();
                    break;
                }
            }
        }
    }

    @Override
    protected Record fetchRecord(long recordId) {
        // repository is inherited from DetailFragment. The result is returned as a plain Record
        // and cast back to Credentials in initViews and in the click handlers.
        return repository.getCredentials(recordId);
    }

    @Override
    protected void loadRecordById(long recordId) {
        // This override does not load anything. It only increments the record's usage counter as a
        // CREDENTIAL type.
        repository.increaseUsageCounter(recordId, RecordUsageCounter.RecordType.CREDENTIAL);
    }

    @OnClick(R.id.credentials_detail_copy_username)
    public void onCopyLoginClick(View v) {
        // The cast assumes fetchRecord supplied a Credentials. A null record makes the tap do
        // nothing, so no tracking and no toast happen.
        Credentials credentials = (Credentials) getRecord();
        if (credentials != null) {
            tracker.trackEvent(PasswordDetailEvents.copyUsername());
            // The username is copied as is. initViews hides this action when the username is
            // empty.
            clipboard.copyToClipboard(credentials.getUsername());
            Toast.makeText(getActivity(), getString(R.string.credentials_detail_action_copied_to_clipboard),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.credentials_detail_copy_password)
    public void onCopyPasswordClick(View v) {
        Credentials credentials = (Credentials) getRecord();
        if (credentials != null) {
            tracker.trackEvent(PasswordDetailEvents.copyPassword());
            clipboard.copyToClipboard(credentials.getPassword2());
            Toast.makeText(getActivity(), getString(R.string.credentials_detail_action_copied_to_clipboard),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.credentials_detail_open_browser)
    public void onOpenBrowserClick(View v) {
        Credentials credentials = (Credentials) getRecord();
        if (credentials != null) {
            tracker.trackEvent(PasswordDetailEvents.openInBrowser());

            // The record event is posted only on API 21 and later. On older versions the browser
            // still opens, but no event is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                repository.postRecordEvent(credentials.getRecordId(), credentials.getUrl());
            }

            Loggers.appLog.debug("CredentialsDetailFragment - Opening " + credentials.getUrl());
            // The URL is chosen in this order: the login URL the database keeps for this site,
            // then the record's plain URL (the record keeps no login URL of its own).
            String url = databaseHelper.getLoginUrl(credentials.getUrl());
            if (TextUtils.isEmpty(url)) {
                url = credentials.getUrl();
            }

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            // ACTION_VIEW with an http(s) Uri lets the system pick a browser to open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            startActivity(intent);
        }
    }

    @OnClick(R.id.credentials_detail_password_history)
    public void onPasswordHistoryClick(View v) {
        Credentials credentials = (Credentials) getRecord();
        if (credentials != null) {
            // The injected context is used here, not the hosting activity.
            CredentialsHistoryActivity.start(context, credentials.getRecordId());
        }
    }

    @OnClick(R.id.credentials_detail_highlight_password)
    public void onRevealPasswordClick(View v) {
        Credentials credentials = (Credentials) getRecord();
        // The password is checked again here, even though initViews hides this action when the
        // password is empty. An empty password opens no dialog.
        if (credentials != null && !TextUtils.isEmpty(credentials.getPassword2())) {
            // The layout is inflated without a parent and then set as the dialog's whole content.
            View view = getLayoutInflater(null).inflate(R.layout.view_highlight_password, null);
            TextView textView = (TextView) view.findViewById(R.id.reveal_dialog_password);
            textView.setText(PasswordSpans.highlightDigitsAndSpecials(context, credentials.getPassword2()));
            // The ContextThemeWrapper applies the PasswordHighlightDialog style to the dialog
            // built from it.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(), R.style.PasswordHighlightDialog));
            builder.setView(view).setCancelable(true);
            AlertDialog dialog = builder.create();

            // Title removal must happen after create() and before show(). show() installs the
            // dialog's content, and a window feature cannot be requested after that.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

        }
    }

    @Override
    public int getDeleteDialogTitle() {
        // Both getters return string resource ids, not text, for the delete confirmation dialog.
        return R.string.credentials_dialog_delete_title;
    }

    @Override
    public int getDeleteDialogMessage() {
        return R.string.credentials_dialog_delete_message;
    }

}
