/*
 * Success screen shown after registration, whose one action posts a StartUsingEvent on an injected
 * Otto Bus. onCreate injects the bus, onCreateView inflates the layout and binds the click
 * handler, and onDestroyView resets the bindings.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.events.onboarding.StartUsingEvent;

/**
 * Registration successful fragment.
 * <p/>
 * To start using the fragment, use newInstance() method.
 *
 */
public class MyAvastRegistrationSuccessfulFragment extends Fragment {

    @Inject
    com.squareup.otto.Bus bus;

    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static Fragment newInstance() {
        Fragment fragment = new MyAvastRegistrationSuccessfulFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bus is filled here, which must happen before any tap reaches onStartUsingClicked.
        PasswordManagerApplication.getInjector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters declared on the layout's root are not applied at
        // inflation.
        View view = inflater.inflate(R.layout.fragment_onboarding_my_avast_registration_successful, null);
        ButterKnife.inject(this, view);

        return view;
    }

    /**
     * Bound to myavast_back_to_login; a tap hands a StartUsingEvent to bus.post.
     */
    @OnClick(R.id.myavast_back_to_login)
    public void onStartUsingClicked() {
        bus.post(new StartUsingEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }
}
