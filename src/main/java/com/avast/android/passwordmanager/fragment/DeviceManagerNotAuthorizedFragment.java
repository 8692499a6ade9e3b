/*
 * Shows a device that is signed in but not yet authorized: a description naming the backup, its
 * confirmation code, a self-authorization hint with a link, and a logout button. The text is built
 * once in onViewCreated from values read from the injected LoginController, so injection in
 * onCreate must come first. Logout is passed to the activity when it implements Refreshable, and
 * the link opens the FAQ through the detail activity.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.DeviceManagerDetailActivity;
import com.avast.android.passwordmanager.model.DeviceIdentity;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Refreshable;
import com.avast.android.passwordmanager.di.SpanHelper;

public class DeviceManagerNotAuthorizedFragment extends Fragment {

    @Inject
    public LoginController loginController;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_not_authorized, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding wires the logout button; the unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);

        // The format string is filled with the third segment of the backup name, then parsed as
        // HTML so that markup in the resource is rendered.
        final Spanned desc = Html.fromHtml(String.format(getString(R.string.device_not_authorized_desc), DeviceIdentity.extractThirdSegment(loginController.getBackupName())));
        final TextView descTextView = (TextView) view.findViewById(R.id.device_not_authorized_desc);
        descTextView.setText(desc);

        final CharSequence confirmCodeWithLabel = SpanHelper.formatConfirmationCode(loginController.getConfirmationCode(), view.getContext());
        final TextView confirmCodeView = (TextView) view.findViewById(R.id.device_confirmation_code);
        confirmCodeView.setText(confirmCodeWithLabel);

        final TextView selfAuthorization = (TextView) view.findViewById(R.id.device_not_authorized_self_authorize);
        // URL spans in the parsed HTML are replaced by the span from createSelfAuthorizeSpan, so a
        // tap opens the FAQ through the detail activity.
        final Spanned selfAuthorizationRaw = Html.fromHtml(getResources().getText(R.string.device_not_authorized_self_authorize_desc).toString());
        selfAuthorization.setText(SpanHelper.replaceUrlSpans(selfAuthorizationRaw, createSelfAuthorizeSpan()));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        selfAuthorization.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.device_logout)
    public void onDeviceLogoutClick() {
        // If the activity is missing or not Refreshable, the click is ignored.
        if (getActivity() != null && getActivity() instanceof Refreshable) {
            ((Refreshable) getActivity()).onStopSyncRequested();
        }
    }

    private ClickableSpan createSelfAuthorizeSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceManagerDetailActivity.openFaq(getActivity());
            }
        };
    }

}
