/*
 * Builds, once in the constructor and all from one AppModule3, the providers and members injectors
 * for the Burger client's three jobs, its message service and its referral receiver. The inject
 * overloads then fill fields of objects created elsewhere. The event store, service client,
 * credential storage and fingerprint store are ScopedProvider wrappers, so each is created on its
 * first get() and reused afterwards. The context, config and sender providers call back into the
 * module or build a new object on every get(). Each job injector gets MembersInjectors.noOp() for
 * the Job superclass, so nothing declared in Job is set through this graph.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.burger.internal.BurgerMessageService;
import com.avast.android.burger.internal.ReferralReceiver;
import com.evernote.android.job.Job;

import java.util.Collections;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The Burger client's own injection graph, built over AppModule3.
 */
public final class ComponentInjector {

    private final AppModule3 module;

    private final Provider<EventStore> eventStore;

    private final Provider<ServiceClient> serviceClient;

    private final MembersInjector<BurgerJob> burgerJobInjector;

    private final MembersInjector<HeartBeatJob> heartBeatJobInjector;

    private final MembersInjector<DeviceInfoJob> deviceInfoJobInjector;

    public ComponentInjector(final AppModule3 module) {
        this.module = module;
        // Adapts module.getContext() to a Provider so the factories can take it; it caches nothing
        // and asks the module on every get().
        final Provider<Context> context = new Provider<Context>() {
            @Override
            public Context get() {
                return module.getContext();
            }
        };
        // module.provideEventStoreConfig() is not called here; the anonymous provider defers that
        // call until the factory asks it for the config.
        eventStore = ScopedProvider.create(EventStoreProviderFactory.create(module, new Provider<EventStoreConfig>() {
            @Override
            public EventStoreConfig get() {
                return module.provideEventStoreConfig();
            }
        }));
        // Needs only the module; being scoped, the same client is handed to every
        // BurgerMessageService injected below.
        serviceClient = ScopedProvider.create(ServiceClientProviderFactory.create(module));
        final Provider<CredentialStorage> credentialStorage =
                ScopedProvider.create(CredentialStorageProviderFactory.create(module, context));
        // Unscoped, so each get() builds a new BurgerSender and calls
        // module.provideServerInterface() again. The credential storage and event store it
        // receives are still the shared scoped instances.
        Provider<BurgerSender> sender = new Provider<BurgerSender>() {
            @Override
            public BurgerSender get() {
                return new BurgerSender(context.get(), credentialStorage.get(), eventStore.get(),
                        module.provideServerInterface());
            }
        };
        burgerJobInjector = BurgerJobMembersInjector.create(MembersInjectors.<Job>noOp(), sender);
        // Both the HeartBeatJob and DeviceInfoJob injectors receive this one scoped provider, so
        // they share a single PreferencesFingerprintStore built on first use.
        Provider<FingerprintStore> fingerprintStore = ScopedProvider.create(new Factory<FingerprintStore>() {
            @Override
            public FingerprintStore get() {
                return new PreferencesFingerprintStore(context.get());
            }
        });
        // Unlike the scoped providers, this returns whatever module.getConfig() gives on each
        // call.
        Provider<AppConfig2> config = new Provider<AppConfig2>() {
            @Override
            public AppConfig2 get() {
                return module.getConfig();
            }
        };
        heartBeatJobInjector = HeartBeatJobMembersInjector.create(MembersInjectors.<Job>noOp(), config, fingerprintStore);
        deviceInfoJobInjector = DeviceInfoJobMembersInjector.create(MembersInjectors.<Job>noOp(), fingerprintStore);
    }

    public void inject(HeartBeatJob job) {
        heartBeatJobInjector.injectMembers(job);
    }

    public void inject(DeviceInfoJob job) {
        deviceInfoJobInjector.injectMembers(job);
    }

    public void inject(BurgerJob job) {
        burgerJobInjector.injectMembers(job);
    }

    /**
     * Fills the service by hand rather than through a members injector. eventStore is given the
     * ServiceClient and eventFilter the EventStore, so these assignments must stay type-compatible
     * with those fields. Identity and product info are the protobuf default instances, and
     * eventHandler filters against an empty list.
     */
    public void inject(BurgerMessageService service) {
        service.eventHandler = new RuleBasedVersionFilter(Collections.<String>emptyList());
        service.eventStore = serviceClient.get();
        service.eventFilter = eventStore.get();
        service.identityInfo = BurgerProtos.IdentityInfo.getDefaultInstance();
        service.productInfo = BurgerProtos.ProductInfo.getDefaultInstance();
        service.settings = module.getConfig();
    }

    /**
     * The receiver gets only settings, read from module.getConfig() at each inject.
     */
    public void inject(ReferralReceiver receiver) {
        receiver.settings = module.getConfig();
    }
}
