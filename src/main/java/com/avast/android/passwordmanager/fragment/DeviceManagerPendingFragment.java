/*
 * Asks the user to approve or reject another device that is waiting for authorization. The
 * DeviceIdentity is passed in the fragment arguments under "device_identity", and newInstance is
 * the way to supply it; it is read back on each use. On resume the device's approval notification
 * is cancelled. The question text highlights the device name and confirmation code. Either button
 * hands the encoded identity key to DeviceApprovalService with a reject or approve action, then
 * closes the hosting activity.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.model.DeviceIdentity;
import com.avast.android.passwordmanager.di.BaseUnbindFragment;
import com.avast.android.passwordmanager.di.BurgerTracker;
import com.avast.android.passwordmanager.di.NotificationHelper;
import com.avast.android.passwordmanager.di.StringUtils;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.ToolbarActivity;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.service.DeviceApprovalService;

public class DeviceManagerPendingFragment extends BaseUnbindFragment {

    @Inject
    public SyncFacade authorizationManager;

    @Inject
    public BurgerTracker identityStore;

    @Inject
    public Context context;

    @Inject
    public TrackingDispatcher settings;

    @Inject
    public NotificationHelper approvalTracker;

    @BindView(R.id.device_manager_actions)
    ViewGroup mDeviceManagerActions;

    @BindView(R.id.passwords_progress_bar)
    ProgressBar mProgress;

    /**
     * Primary and secondary views are given to BaseUnbindFragment; here they are the progress bar
     * and the container of the action buttons.
     */
    @Override
    protected View getPrimaryView() {
        return mProgress;
    }

    ViewGroup getActionsView() {
        return mDeviceManagerActions;
    }

    @Override
    protected View getSecondaryView() {
        return getActionsView();
    }

    /**
     * The arguments must hold the identity under "device_identity", or getDeviceIdentity throws on
     * first use.
     */
    public static DeviceManagerPendingFragment newInstance(Bundle arguments) {
        DeviceManagerPendingFragment fragment = new DeviceManagerPendingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification is keyed by the same encoded identity key that the approval service
        // receives.
        approvalTracker.cancelDeviceApprovalNotification(StringUtils.encode(getDeviceIdentity().getIdentity().getKey()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder field comes from BaseUnbindFragment; the progress bar starts hidden.
        unbinder = ButterKnife.bind(this, view);
        mProgress.setVisibility(View.GONE);

        TextView question = (TextView) view.findViewById(R.id.device_pending_question);
        question.setText(buildQuestionText());
    }

    /**
     * Spans are placed by searching the formatted text with indexOf, so each one covers the first
     * match. For example, if the code starts at index 30 and has length 6, the colour and bold
     * spans cover 30 to 36.
     */
    private CharSequence buildQuestionText() {
        final String question = String.format(getString(R.string.device_pending_question), getIdentityName(), getConfirmationCode());
        final SpannableStringBuilder sb = new SpannableStringBuilder(question);
        final int confirmationCodeColor = getResources().getColor(R.color.device_identity_confirmation_code);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(confirmationCodeColor);
        final StyleSpan bss = new StyleSpan(Typeface.BOLD);
        final int confirmLength = getConfirmationCode().length();
        final int confirmStart = question.indexOf(getConfirmationCode());

        // Colour and bold are applied as two separate spans over the same range.
        sb.setSpan(fcs, confirmStart, confirmStart + confirmLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(bss, confirmStart, confirmStart + confirmLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        final int nameLength = getIdentityName().length();
        final int nameStart = question.indexOf(getIdentityName());
        sb.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameStart + nameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the hosting activity is a ToolbarActivity; the title is set only when
        // it returns a toolbar.
        final ActionBar toolbar = ((ToolbarActivity) getActivity()).getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.title_activate_device));
        }
    }

    private String getIdentityName() {
        final String name = getDeviceIdentity().getThirdSegment();
        return name != null ? name : "";
    }

    private String getConfirmationCode() {
        final String cc = getDeviceIdentity().getIdentity().getConfirmationCode();
        return cc != null ? cc : "";
    }

    /**
     * Re-reads the arguments on every call; a missing bundle, or a value of another type under the
     * key, raises IllegalStateException.
     */
    private DeviceIdentity getDeviceIdentity() {
        if (getArguments() != null) {
            final Parcelable id = getArguments().getParcelable("device_identity");
            if (id instanceof DeviceIdentity) {
                return (DeviceIdentity) id;
            }
        }
        throw new IllegalStateException("Cannot retrieve DeviceIdentity from arguments.");
    }

    @OnClick(R.id.reject)
    public void onRejectClicked() {
        // Shows the toast, starts the service with the reject action and closes the activity
        // without waiting for the service's result.
        Toast.makeText(context, R.string.reject_identity_rejecting, Toast.LENGTH_SHORT).show();
        context.startService(DeviceApprovalService.createIntent(context, StringUtils.encode(getDeviceIdentity().getIdentity().getKey()), "intent_action_reject_device"));
        finishActivity();
    }

    @OnClick(R.id.device_activate)
    public void onActivateClicked() {
        // Same flow as reject, but with the approve action.
        Toast.makeText(context, R.string.activate_identity_activating, Toast.LENGTH_SHORT).show();
        context.startService(DeviceApprovalService.createIntent(context, StringUtils.encode(getDeviceIdentity().getIdentity().getKey()), "intent_action_approve_device"));
        finishActivity();
    }

    private void finishActivity() {
        // getActivity is null once the fragment is detached, and in that case nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
