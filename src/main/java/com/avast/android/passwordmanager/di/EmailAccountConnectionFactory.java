/*
 * Dagger factory for EmailAccountConnection. Each get call reads the four constructor providers,
 * builds a new connection, and then runs the members injector on it, so injected fields are filled
 * only after the constructor has run. Nothing is cached, so two get calls give two independent
 * connections with separate state and listeners. The static create method returns the same factory
 * behind the Factory interface.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

public final class EmailAccountConnectionFactory implements Factory<EmailAccountConnection> {
    /**
     * Fills the connection's injected members after construction.
     */
    private final MembersInjector<EmailAccountConnection> emailConnectionInjector;

    private final Provider<Context> contextProvider;

    private final Provider<ProgressHandler> progressHandlerProvider;

    private final Provider<AvastAccountConfig> accountConfigProvider;

    private final Provider<IdApiProvider> idApiProvider;

    @Override
    public EmailAccountConnection get() {
        return createEmailConnection();
    }

    public EmailAccountConnectionFactory(
            MembersInjector<EmailAccountConnection> emailConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider fails
        // later, inside get.
        assert emailConnectionInjector != null;
        this.emailConnectionInjector = emailConnectionInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert accountConfigProvider != null;
        this.accountConfigProvider = accountConfigProvider;
        assert idApiProvider != null;
        this.idApiProvider = idApiProvider;
    }

    public EmailAccountConnection createEmailConnection() {
        EmailAccountConnection instance = new EmailAccountConnection(
                contextProvider.get(),
                progressHandlerProvider.get(),
                accountConfigProvider.get(),
                idApiProvider.get());
        // Runs after construction, so the constructor cannot rely on injected members.
        emailConnectionInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EmailAccountConnection> create(
            MembersInjector<EmailAccountConnection> emailConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        return new EmailAccountConnectionFactory(emailConnectionInjector, contextProvider,
                progressHandlerProvider, accountConfigProvider, idApiProvider);
    }
}
