/*
 * Fills the injectable fields of an AutoFillMenuActivity. A caller gets an instance through
 * create, and each injectMembers call goes through injectFields. That method rejects a null
 * target, lets the ToolbarActivity injector fill the inherited fields, then asks each of the eight
 * providers for a value and stores it in the matching field. The injector holds only its providers
 * and no per-activity state, so one instance can serve any number of activities. Each injection
 * calls get() again, so every activity receives whatever its providers return at that moment.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.LayoutInflater;

import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class AutoFillMenuActivityMembersInjector implements MembersInjector<AutoFillMenuActivity> {
    /**
     * Handles the fields ToolbarActivity declares; injectFields runs it before setting any field
     * of its own.
     */
    private final MembersInjector<ToolbarActivity> supertypeInjector;
    private final Provider<MainThreadEventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> securityManagerProvider;
    private final Provider<VaultSession> preferencesManagerProvider;
    private final Provider<RecordsManager> credentialsProvider;
    private final Provider<LayoutInflater> layoutInflaterProvider;
    private final Provider<PackageUtils> packageUtilsProvider;
    private final Provider<PasswordStorage> passwordStorageProvider;

    /**
     * Delegates straight to injectFields, so both entry points behave the same.
     */
    @Override
    public void injectMembers(AutoFillMenuActivity instance) {
        injectFields(instance);
    }

    /**
     * The asserts only run when the JVM has assertions enabled; otherwise a null provider is
     * stored here and only fails with a NullPointerException when injectFields first calls get()
     * on it.
     */
    public AutoFillMenuActivityMembersInjector(MembersInjector<ToolbarActivity> supertypeInjector, Provider<MainThreadEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppPreferences> securityManagerProvider, Provider<VaultSession> preferencesManagerProvider, Provider<RecordsManager> credentialsProvider, Provider<LayoutInflater> layoutInflaterProvider, Provider<PackageUtils> packageUtilsProvider, Provider<PasswordStorage> passwordStorageProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert preferencesManagerProvider != null;
        this.preferencesManagerProvider = preferencesManagerProvider;
        assert credentialsProvider != null;
        this.credentialsProvider = credentialsProvider;
        assert layoutInflaterProvider != null;
        this.layoutInflaterProvider = layoutInflaterProvider;
        assert packageUtilsProvider != null;
        this.packageUtilsProvider = packageUtilsProvider;
        assert passwordStorageProvider != null;
        this.passwordStorageProvider = passwordStorageProvider;
    }

    /**
     * Throws before touching any injector or provider, so a null target leaves every provider
     * unqueried.
     */
    public void injectFields(AutoFillMenuActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            instance.eventBus = this.eventBusProvider.get();
            instance.context = this.contextProvider.get();
            // Field names do not follow the provider types: activityClassNames gets the
            // SecurityManager, lockManager the VaultSession, credentialsSearcher the
            // RecordsManager and domainIconLoader the PasswordStorage. Match by type when adding
            // or renaming.
            instance.activityClassNames = this.securityManagerProvider.get();
            instance.lockManager = this.preferencesManagerProvider.get();
            instance.credentialsSearcher = this.credentialsProvider.get();
            instance.layoutInflater = this.layoutInflaterProvider.get();
            instance.packageUtils = this.packageUtilsProvider.get();
            instance.domainIconLoader = this.passwordStorageProvider.get();
        }
    }

    /**
     * Static factory used in place of the constructor; it only passes the nine arguments through
     * in the same order.
     */
    public static MembersInjector<AutoFillMenuActivity> create(MembersInjector<ToolbarActivity> supertypeInjector, Provider<MainThreadEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppPreferences> securityManagerProvider, Provider<VaultSession> preferencesManagerProvider, Provider<RecordsManager> credentialsProvider, Provider<LayoutInflater> layoutInflaterProvider, Provider<PackageUtils> packageUtilsProvider, Provider<PasswordStorage> passwordStorageProvider) {
        return new AutoFillMenuActivityMembersInjector(supertypeInjector, eventBusProvider, contextProvider, securityManagerProvider, preferencesManagerProvider, credentialsProvider, layoutInflaterProvider, packageUtilsProvider, passwordStorageProvider);
    }
}
