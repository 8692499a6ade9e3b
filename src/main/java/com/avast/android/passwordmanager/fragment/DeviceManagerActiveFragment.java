/*
 * Detail screen for one device identity taken from the "device_identity" argument. It shows the
 * identity's description in a text view and as the toolbar title. A tap on the underlined remove
 * link is passed to the host activity when that activity implements RemoveDeviceListener. Views
 * are bound in onViewCreated and unbound in onDestroyView.
 */
package com.avast.android.passwordmanager.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.R;
import android.support.v4.app.FragmentActivity;
import com.avast.android.passwordmanager.di.ToolbarActivity;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.model.DeviceIdentity;

public class DeviceManagerActiveFragment extends Fragment {

    @BindView(R.id.device_remove_identity)
    TextView mRemoveDeviceTextView;

    private Unbinder unbinder;

    /**
     * Checks only that the key is present; the value's type is checked later, in
     * getDeviceIdentity. A null args bundle throws here.
     */
    public static DeviceManagerActiveFragment newInstance(Bundle args) {
        final DeviceManagerActiveFragment result = new DeviceManagerActiveFragment();

        if (!args.containsKey("device_identity"))
            throw new IllegalArgumentException("Expects device identity in args.");

        result.setArguments(args);

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the container without attaching, so the layout parameters come from the
        // container.
        return inflater.inflate(R.layout.fragment_device_active, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so the bound field is usable only from
        // this point on.
        unbinder = ButterKnife.bind(this, view);

        // This description view is looked up directly and is not bound, so unbind does not clear
        // it.
        TextView textView = (TextView) view.findViewById(R.id.device_active_identity_description);
        textView.setText(getIdentityDescription());
        // Sets the paint flags to just the underline flag, so the remove text is drawn underlined
        // like a link.
        mRemoveDeviceTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host is cast to ToolbarActivity, so any other host fails here; a null toolbar
        // controller just skips setting the title.
        ActionBar toolbarController = ((ToolbarActivity) getActivity()).getToolbarController();
        if (toolbarController != null)
            toolbarController.setTitle(getIdentityDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private String getIdentityDescription() {
        // A null third segment becomes "", so the text view and the title never receive null.
        String deviceName = getDeviceIdentity().getThirdSegment();
        return (deviceName == null ? "" : deviceName);
    }

    private DeviceIdentity getDeviceIdentity() {
        // Throws when the arguments are missing or the stored value is not a DeviceIdentity, so
        // each caller gets either a valid identity or an exception.
        if (getArguments() != null) {
            final Parcelable parcelable = getArguments().getParcelable("device_identity");
            if (parcelable instanceof DeviceIdentity)
                return (DeviceIdentity) parcelable;
        }

        throw new IllegalStateException("Cannot retrieve DeviceIdentity from arguments.");
    }

    @OnClick(R.id.device_remove_identity)
    public void onRemoveDeviceClicked() {
        final FragmentActivity activity = getActivity();
        // The instanceof test already rejects null. A host without the interface makes the tap do
        // nothing.
        if (activity != null && activity instanceof RemoveDeviceListener) {
            ((RemoveDeviceListener) activity).onRemoveDeviceRequested();
        }
    }

    /**
     * Implemented by a host activity that wants to handle removal of the shown device.
     */
    public static interface RemoveDeviceListener {
        void onRemoveDeviceRequested();
    }
}
