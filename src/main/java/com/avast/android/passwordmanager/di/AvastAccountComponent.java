/*
 * Wires the account library's object graph by hand in Dagger style. initialize builds providers
 * from the one AvastAccountModule and the generated factories, and the three inject methods pass
 * them to member injectors. Every provider except accountPreferences is wrapped in ScopedProvider,
 * so context, config, IdApiProvider, ProgressHandler, the three connections and AccountManagerCore
 * are each created once per component and shared. A component can only be obtained through
 * Builder, which requires the module before build().
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.AvastAccountManager_MembersInjector;
import com.avast.android.account.activity.SocialActivityDelegate;
import com.avast.android.account.activity.SocialActivityDelegate_MembersInjector;
import com.avast.android.account.internal.account.AccountChangedReceiver;

public final class AvastAccountComponent implements AvastAccountInjector {
    private Provider<Context> contextProvider;

    private Provider<AvastAccountConfig> configProvider;

    private Provider<IdApiProvider> idApiProvider;

    private Provider<ProgressHandler> progressHandlerProvider;

    private Provider<EmailAccountConnection> emailConnectionProvider;

    private Provider<GoogleAccountConnection> googleConnectionProvider;

    private Provider<FacebookAccountConnection> facebookConnectionProvider;

    private Provider<AccountPreferences> accountPreferences;

    private Provider<AccountManagerCore> accountManagerProvider;

    private MembersInjector<AvastAccountManager> accountManagerInjector;

    private MembersInjector<SocialActivityDelegate> socialActivityDelegateInjector;

    private MembersInjector<AccountChangedReceiver> accountChangedReceiverInjector;

    private AvastAccountComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Order matters: each create call receives provider fields that are already assigned.
        // Building a provider before the ones it depends on, for example the connections above
        // idApiProvider, would pass null.
        this.contextProvider =
                ScopedProvider.create(
                        AvastAccountContextModule.create(builder.avastAccountModule));

        this.configProvider =
                ScopedProvider.create(
                        AvastAccountConfigModule.create(builder.avastAccountModule));

        this.idApiProvider =
                ScopedProvider.create(
                        IdApiModule.create(builder.avastAccountModule));

        // One scoped ProgressHandler is shared by the three connections and AccountManagerCore.
        this.progressHandlerProvider =
                ScopedProvider.create(
                        ProgressHandlerFactory.create());

        this.emailConnectionProvider =
                ScopedProvider.create(
                        EmailAccountConnectionFactory.create(MembersInjectors.<EmailAccountConnection>noOp(),
                                contextProvider,
                                progressHandlerProvider,
                                configProvider,
                                idApiProvider));

        this.googleConnectionProvider =
                ScopedProvider.create(
                        GoogleAccountConnectionFactory.create(MembersInjectors.<GoogleAccountConnection>noOp(),
                                contextProvider,
                                progressHandlerProvider,
                                configProvider,
                                idApiProvider));

        this.facebookConnectionProvider =
                ScopedProvider.create(
                        FacebookAccountConnectionFactory.create(MembersInjectors
                                        .<FacebookAccountConnection>noOp(),
                                contextProvider,
                                progressHandlerProvider,
                                configProvider,
                                idApiProvider));

        // Not wrapped in ScopedProvider, so any caching of AccountPreferences depends on
        // AccountPreferencesFactory.
        this.accountPreferences =
                AccountPreferencesFactory.create(contextProvider);

        // Scoped, so AvastAccountManager and AccountChangedReceiver get the same
        // AccountManagerCore and therefore share one listener list.
        this.accountManagerProvider =
                ScopedProvider.create(
                        AccountManagerFactory2.create(contextProvider,
                                configProvider,
                                idApiProvider,
                                emailConnectionProvider,
                                googleConnectionProvider,
                                facebookConnectionProvider,
                                accountPreferences,
                                progressHandlerProvider));

        // The providers are passed in the order the generated injector expects: core, context,
        // preferences, Google connection.
        this.accountManagerInjector = AvastAccountManager_MembersInjector.create(
                accountManagerProvider,
                contextProvider,
                accountPreferences,
                googleConnectionProvider);

        this.socialActivityDelegateInjector =
                SocialActivityDelegate_MembersInjector.create(googleConnectionProvider,
                facebookConnectionProvider);

        this.accountChangedReceiverInjector =
                AccountChangedReceiverFactory.create(MembersInjectors.<AccountChangedReceiver>noOp(),
                        accountManagerProvider, accountPreferences, configProvider);
    }

    @Override
    public void inject(AvastAccountManager avastAccountManager) {
        accountManagerInjector.injectMembers(avastAccountManager);
    }

    @Override
    public void inject(SocialActivityDelegate socialActivityDelegate) {
        socialActivityDelegateInjector.injectMembers(socialActivityDelegate);
    }

    @Override
    public void inject(AccountChangedReceiver accountChangedReceiver) {
        accountChangedReceiverInjector.injectMembers(accountChangedReceiver);
    }

    public static final class Builder {
        private AvastAccountModule avastAccountModule;

        private Builder() {
        }

        public AvastAccountInjector build() {
            // build() refuses to run without a module, and setAvastAccountModule rejects null. The
            // result is exposed only as AvastAccountInjector.
            if (avastAccountModule == null) {
                throw new IllegalStateException("avastAccountModule must be set");
            }
            return new AvastAccountComponent(this);
        }

        public Builder setAvastAccountModule(AvastAccountModule avastAccountModule) {
            if (avastAccountModule == null) {
                throw new NullPointerException("avastAccountModule");
            }
            this.avastAccountModule = avastAccountModule;
            return this;
        }
    }
}
