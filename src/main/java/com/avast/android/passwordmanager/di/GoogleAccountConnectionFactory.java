/*
 * Builds GoogleAccountConnection objects for the injection graph. Each get() calls
 * createGoogleConnection, which pulls a Context, ProgressHandler, AvastAccountConfig and
 * IdApiProvider from their providers, constructs the connection, then runs the members injector on
 * it. Nothing is cached here, so every call yields a new instance; create() is a static shortcut
 * to the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

/**
 * Creates a new GoogleAccountConnection on every get(). The component wraps this factory in
 * ScopedProvider.
 */
public final class GoogleAccountConnectionFactory implements Factory<GoogleAccountConnection> {
    /**
     * Applied to each new instance after its constructor returns.
     */
    private final MembersInjector<GoogleAccountConnection> googleConnectionInjector;

    private final Provider<Context> contextProvider;

    private final Provider<ProgressHandler> progressHandlerProvider;

    private final Provider<AvastAccountConfig> accountConfigProvider;

    private final Provider<IdApiProvider> idApiProvider;

    @Override
    public GoogleAccountConnection get() {
        // No caching here: two calls give two separate connections.
        return createGoogleConnection();
    }

    /**
     * The asserts only run with assertions enabled; none of these checks happen otherwise.
     */
    public GoogleAccountConnectionFactory(
            MembersInjector<GoogleAccountConnection> googleConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        assert googleConnectionInjector != null;
        this.googleConnectionInjector = googleConnectionInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert accountConfigProvider != null;
        this.accountConfigProvider = accountConfigProvider;
        assert idApiProvider != null;
        this.idApiProvider = idApiProvider;
    }

    public GoogleAccountConnection createGoogleConnection() {
        // Each provider is queried once per build, in argument order, so a provider's own scoping
        // decides whether connections share those dependencies.
        GoogleAccountConnection instance = new GoogleAccountConnection(
                contextProvider.get(),
                progressHandlerProvider.get(),
                accountConfigProvider.get(),
                idApiProvider.get());
        // Member injection runs after construction. The component passes a no-op injector here.
        googleConnectionInjector.injectMembers(instance);
        // Returned only after injection, so a caller never receives a half-injected object.
        return instance;
    }

    /**
     * Static entry point used by the component graph.
     */
    public static Factory<GoogleAccountConnection> create(
            MembersInjector<GoogleAccountConnection> googleConnectionInjector,
            Provider<Context> contextProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AvastAccountConfig> accountConfigProvider,
            Provider<IdApiProvider> idApiProvider) {
        // Runs the same assertion checks as calling the constructor directly.
        return new GoogleAccountConnectionFactory(googleConnectionInjector, contextProvider,
                progressHandlerProvider, accountConfigProvider, idApiProvider);
    }
}
