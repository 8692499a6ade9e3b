package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills every injected field of RecordsManager from its provider. RecordsManager's constructor
 * triggers this through the component before registering on the event bus. No field is read during
 * injection, so the assignment order does not matter.
 */
public final class RecordsManagerMembersInjector implements bii<RecordsManager> {
  private final bit<SyncFacade> identityProvider;

  private final bit<VaultSession> sessionProvider;

  private final bit<PamWrapper> pamProvider;

  private final bit<PackageUtils> packageUtilsProvider;

  private final bit<Context> contextProvider;

  private final bit<AppPreferences> statisticsProvider;

  private final bit<AlternativeDomainsProvider> domainAliasesProvider;

  private final bit<CoreDatabaseHelper> databaseProvider;

  private final bit<RecordCache> recordCacheProvider;

  private final bit<MainThreadEventBus> eventBusProvider;

  private final bit<RecordDomainFiller> usageTrackerProvider;

  public RecordsManagerMembersInjector(
      bit<SyncFacade> identityProvider,
      bit<VaultSession> sessionProvider,
      bit<PamWrapper> pamProvider,
      bit<PackageUtils> packageUtilsProvider,
      bit<Context> contextProvider,
      bit<AppPreferences> statisticsProvider,
      bit<AlternativeDomainsProvider> domainAliasesProvider,
      bit<CoreDatabaseHelper> databaseProvider,
      bit<RecordCache> recordCacheProvider,
      bit<MainThreadEventBus> eventBusProvider,
      bit<RecordDomainFiller> usageTrackerProvider) {
    // These checks run only when assertions are enabled. Without them a null provider shows up as
    // a NullPointerException in injectMembers.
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
   * Static factory; same result as the constructor.
   */
  public static bii<RecordsManager> create(
      bit<SyncFacade> identityProvider,
      bit<VaultSession> sessionProvider,
      bit<PamWrapper> pamProvider,
      bit<PackageUtils> packageUtilsProvider,
      bit<Context> contextProvider,
      bit<AppPreferences> statisticsProvider,
      bit<AlternativeDomainsProvider> domainAliasesProvider,
      bit<CoreDatabaseHelper> databaseProvider,
      bit<RecordCache> recordCacheProvider,
      bit<MainThreadEventBus> eventBusProvider,
      bit<RecordDomainFiller> usageTrackerProvider) {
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
    // Null is rejected explicitly so the failure names the cause rather than a field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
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
