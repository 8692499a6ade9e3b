/*
 * Lets the user write feedback with a contact email, then sends it along with device and account
 * details. The fragment is built by newInstance, whose "message" and "email" arguments prefill the
 * two fields once the views are bound. Submitting checks the email, then the message, then network
 * availability. Only when all three pass does it build a FeedbackRequest, hand it to
 * FeedbackSender and finish the activity without waiting for the result. Views are bound in
 * onCreateView and unbound in onDestroyView through the stored unbinder.
 */
package com.avast.android.passwordmanager.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.DeviceUtils;
import com.avast.android.passwordmanager.di.FeedbackCallback;
import com.avast.android.passwordmanager.di.FeedbackRequest;
import com.avast.android.passwordmanager.di.FeedbackSender;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.NetworkUtils;
import com.avast.android.passwordmanager.di.NotificationHelper;
import com.avast.android.passwordmanager.view.PamEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedbackFragment extends Fragment {

    public Context context;
    public AvastAccountManager accountManager;
    public AppSettings2 appInfo;
    public LoginController vaultData;
    /**
     * Set in onCreateView and used once in onDestroyView. The bindings it holds throw if unbound
     * twice.
     */
    private Unbinder unbinder;

    @BindView(R.id.feedback_scroll_view) ScrollView mFeedbackScrollView;
    @BindView(R.id.email_input_layout) TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.email) PamEditText mEmailEditText;
    @BindView(R.id.message_input_layout) TextInputLayout mMessageTextInputLayout;
    @BindView(R.id.message) PamEditText mMessageEditText;
    @BindView(R.id.feedback_submit) Button mSubmitButton;

    /**
     * Either value may be null, which leaves the matching field empty when it is set in
     * onViewCreated.
     */
    public static Fragment newInstance(String message, String email) {
        Fragment feedbackFragment = new FeedbackFragment();
        Bundle arguments = new Bundle(2);
        arguments.putString("message", message);
        arguments.putString("email", email);
        feedbackFragment.setArguments(arguments);
        return feedbackFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_send_feedback, null);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance, and this line
        // relies on that.
        mEmailEditText.setText(getArguments().getString("email"));
        mMessageEditText.setText(getArguments().getString("message"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners so no click reaches a fragment whose views
        // are gone.
        unbinder.unbind();
    }

    @OnClick(R.id.send_feedback_editable_wrapper)
    void onEditableWrapperClick() {
        // Taps anywhere on the wrapper move focus to the message field and open the keyboard
        // there.
        mMessageEditText.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), mMessageEditText);
    }

    @OnClick(R.id.feedback_submit)
    void onFeedbackSubmitClick() {
        getContext();
        // The checks short-circuit in order. An invalid email stops before the message is
        // validated, so only the email error shows at first.
        if (isEmailValid()) {
            if (isMessageValid()) {
                // When offline, the entered text stays, nothing is sent, and a long toast reports
                // the missing connection.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String feedbackMessage = mMessageEditText.getText().toString();
                    String userEmail = mEmailEditText.getText().toString();
                    // The message and email go as typed. The request adds the language, carrier
                    // name, root state, guid, account names of type com.google, connected account
                    // emails and a vaultDiag custom field.
                    FeedbackRequest feedbackRequest = new FeedbackRequest(feedbackMessage, userEmail, "34", getString(R.string.app_name), appInfo.getVersionName())
                        .setLanguage(getResources().getConfiguration().locale.getLanguage())
                        .setNetworkOperator(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName())
                        .setRooted(DeviceUtils.isRooted(context))
                        .setGuid(appInfo.getGuid())
                        .setAccounts(getGoogleAccountNames())
                        .setEmails(getConnectedEmails())
                        .addCustomField("vaultDiag", vaultData.getVaultDiagnostics());

                    // The callbacks use the fragment's context field. onError raises a
                    // notification so a failure can still be seen after this screen has finished.
                    new FeedbackSender(context.getApplicationContext(), feedbackRequest, "pam_android", new FeedbackCallback() {
                        @Override
                        public void onSuccess() {
                            Loggers.appLog.info("Feedback was sent successfully.");
                        }

                        @Override
                        public void onError(String text, String contact) {
                            new NotificationHelper(context).notifyFeedbackFailed(text, contact);
                        }
                    }).send();

                    // Shown, and the activity finished, right after send() returns, before either
                    // callback has reported.
                    Toast.makeText(context, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                }
            } else {
                // Posted rather than run inline so the scroll happens after the click returns,
                // once the error set by isMessageValid can affect layout. It scrolls to the
                // message field's bottom edge and focuses it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mFeedbackScrollView.smoothScrollTo(0, mMessageEditText.getBottom());
                        mMessageEditText.requestFocus();
                    }
                });
            }
        }
    }

    private boolean isEmailValid() {
        boolean isEmailValid = true;
        String email = mEmailEditText.getText().toString().trim();
        String EmailPattern = "^[^@\\n]+@[^@\\.\\n\\s]+(\\.[^@\\.\\n\\s]+)+$";
        Pattern pattern = Pattern.compile(EmailPattern);
        Matcher matcher = pattern.matcher(email);

        if (TextUtils.isEmpty(email) || !matcher.find()) {
            // On failure the error is enabled and set. On success both are reverted, so a
            // corrected entry removes an earlier message.
            mEmailTextInputLayout.setErrorEnabled(true);
            mEmailTextInputLayout.setError(getString(R.string.feedback_email_wrong_format));
            isEmailValid = false;
        } else {
            mEmailTextInputLayout.setError(null);
            mEmailTextInputLayout.setErrorEnabled(false);
        }
        return isEmailValid;
    }

    private boolean isMessageValid() {
        boolean isMessageValid = true;
        // Not trimmed, so a message of only spaces counts as non-empty and passes.
        String message = mMessageEditText.getText().toString();

        if (TextUtils.isEmpty(message)) {
            mMessageTextInputLayout.setErrorEnabled(true);
            mMessageTextInputLayout.setError(getString(R.string.feedback_message_empty_error));
            isMessageValid = false;
        } else {
            mMessageTextInputLayout.setError(null);
            mMessageTextInputLayout.setErrorEnabled(false);
        }
        return isMessageValid;
    }

    private String[] getGoogleAccountNames() {
        // Needs an attached activity. The HashSet drops duplicate names, and the returned array
        // has no defined order.
        AccountManager am = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = am.getAccountsByType("com.google");
        Set<String> result = new HashSet<>(accounts.length);
        for (Account account : accounts) {
            result.add(account.name);
        }
        return result.toArray(new String[result.size()]);
    }

    private List<String> getConnectedEmails() {
        // Gives one email per connected account, in the order getConnectedAccounts returns them,
        // with duplicates kept.
        List<AvastAccount> accounts = accountManager.getConnectedAccounts();
        List<String> result = new ArrayList<>(accounts.size());
        for (AvastAccount account : accounts) {
            result.add(account.getEmail());
        }
        return result;
    }
}
