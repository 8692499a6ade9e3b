/*
 * Dagger factory for FacebookAccountConnection. get reads the context, progress handler, account
 * config and ID API provider, builds a new connection, and then hands it to the members injector.
 * The connection constructor initialises the SDK and registers with the shared login manager, so
 * every get call repeats that setup. The static create method wraps construction behind the
 * Factory interface.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

public final class FacebookAccountConnectionFactory implements Factory<FacebookAccountConnection> {
    /**
     * Applied after the constructor to fill any injected members.
     */
    private final MembersInjector<FacebookAccountConnection> facebookConnectionInjector;

    private final Provider<Context> contextProvider;

    private final Provider<ProgressHandler> progressHandlerProvider;

    private final Provider<AvastAccountConfig> accountConfigProvider;

    private final Provider<IdApiProvider> idApiProvider;

    @Override
    public FacebookAccountConnection get() {
        return createFacebookConnection();
    }

    public FacebookAccountConnectionFactory(
            MembersInjector<FacebookAccountConnection> facebookConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        // Checked only when assertions are enabled.
        assert facebookConnectionInjector != null;
        this.facebookConnectionInjector = facebookConnectionInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert accountConfigProvider != null;
        this.accountConfigProvider = accountConfigProvider;
        assert idApiProvider != null;
        this.idApiProvider = idApiProvider;
    }

    /**
     * Returns a new instance on each call and caches nothing, so each caller gets its own listener
     * and state.
     */
    public FacebookAccountConnection createFacebookConnection() {
        FacebookAccountConnection instance = new FacebookAccountConnection(
                contextProvider.get(),
                progressHandlerProvider.get(),
                accountConfigProvider.get(),
                idApiProvider.get());
        // Injection follows construction, so the constructor's SDK setup runs before any injected
        // field is set.
        facebookConnectionInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<FacebookAccountConnection> create(
            MembersInjector<FacebookAccountConnection> facebookConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        return new FacebookAccountConnectionFactory(facebookConnectionInjector, contextProvider,
                progressHandlerProvider, accountConfigProvider, idApiProvider);
    }
}
