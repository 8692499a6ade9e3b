/*
 * Abstract base for the account login fragments. In onCreate it injects itself through the app
 * component and registers on the event bus, and in onDestroy it unregisters, so it receives bus
 * events for its whole life. When a successful-login event arrives, it tracks one of three edit
 * events chosen by loginButtonType. Subclasses supply initViews and onFragmentShown; the base
 * calls onFragmentShown each time the fragment is unhidden.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;

public abstract class AvastAccountFragment extends Fragment {

    public enum LoginButtonType {
        FACEBOOK_BUTTON,
        GOOGLE_BUTTON,
        EMAIL_BUTTON
    }

    /**
     * Public and assigned nowhere in this class. It stays null until other code sets it.
     */
    public LoginButtonType loginButtonType;

    protected abstract void onFragmentShown();

    public MainThreadBus eventBus;

    public MyAvastOnboardingEvents loginController;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
        // Must come after inject, because eventBus is null until the component fills it.
        eventBus.register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is not assigned in this class, so a subclass must set it when it binds views;
        // otherwise this line throws a NullPointerException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onLogin(EverythingSuccessfulEvent event) {
        // A null loginButtonType matches no branch, so the event is then ignored and nothing is
        // tracked.
        if (loginButtonType == LoginButtonType.FACEBOOK_BUTTON) {
            loginController.trackEvent(AccountEditEvents.editFacebook());
        } else if (loginButtonType == LoginButtonType.GOOGLE_BUTTON) {
            loginController.trackEvent(AccountEditEvents.editGoogle());
        } else if (loginButtonType == LoginButtonType.EMAIL_BUTTON) {
            loginController.trackEvent(AccountEditEvents.editEmail());
        }
    }

    protected abstract void initViews();
}
