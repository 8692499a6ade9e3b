/*
 * Dagger members injector that fills each of RecordsManager's eleven package-private dependency
 * fields from its own Provider. The providers are stored at construction, and get() is called on
 * every one of them for each injectMembers call. Whether instances are shared therefore depends on
 * how each provider is scoped. RecordsManager relies on these fields, eventBus above all, being
 * set once its component inject call returns, since it registers on the bus right after.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class RecordsManagerMembersInjector implements MembersInjector<RecordsManager> {
  private final Provider<SyncFacade> identityProvider;

  private final Provider<VaultSession> sessionProvider;

  private final Provider<PamWrapper> pamProvider;

  private final Provider<PackageUtils> packageUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> statisticsProvider;

  private final Provider<AlternativeDomainsProvider> domainAliasesProvider;

  private final Provider<CoreDatabaseHelper> databaseProvider;

  private final Provider<RecordCache> recordCacheProvider;

  private final Provider<MainThreadEventBus> eventBusProvider;

  private final Provider<RecordDomainFiller> usageTrackerProvider;

  public RecordsManagerMembersInjector(
      Provider<SyncFacade> identityProvider,
      Provider<VaultSession> sessionProvider,
      Provider<PamWrapper> pamProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> statisticsProvider,
      Provider<AlternativeDomainsProvider> domainAliasesProvider,
      Provider<CoreDatabaseHelper> databaseProvider,
      Provider<RecordCache> recordCacheProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<RecordDomainFiller> usageTrackerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert pamProvider != null;
    this.pamProvider = pamProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert statisticsProvider != null;
    this.statisticsProvider = statisticsProvider;
    assert domainAliasesProvider != null;
    this.domainAliasesProvider = domainAliasesProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert recordCacheProvider != null;
    this.recordCacheProvider = recordCacheProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert usageTrackerProvider != null;
    this.usageTrackerProvider = usageTrackerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RecordsManager> create(
      Provider<SyncFacade> identityProvider,
      Provider<VaultSession> sessionProvider,
      Provider<PamWrapper> pamProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> statisticsProvider,
      Provider<AlternativeDomainsProvider> domainAliasesProvider,
      Provider<CoreDatabaseHelper> databaseProvider,
      Provider<RecordCache> recordCacheProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<RecordDomainFiller> usageTrackerProvider) {
    return new RecordsManagerMembersInjector(
        identityProvider,
        sessionProvider,
        pamProvider,
        packageUtilsProvider,
        contextProvider,
        statisticsProvider,
        domainAliasesProvider,
        databaseProvider,
        recordCacheProvider,
        eventBusProvider,
        usageTrackerProvider);
  }

  @Override
  public void injectMembers(RecordsManager instance) {
    // A null target fails at once with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order, but none of these assignments depends on another, so the
    // order carries no meaning.
    instance.identity = identityProvider.get();
    instance.session = sessionProvider.get();
    instance.pam = pamProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.context = contextProvider.get();
    instance.statistics = statisticsProvider.get();
    instance.domainAliases = domainAliasesProvider.get();
    instance.database = databaseProvider.get();
    instance.recordCache = recordCacheProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.usageTracker = usageTrackerProvider.get();
  }
}
