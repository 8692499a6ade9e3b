package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills the injected fields of RecordsRepositoryImpl from their providers. RecordsRepositoryImpl's
 * constructor triggers this through the component.
 */
public final class RecordsRepositoryImplMembersInjector
    implements bii<RecordsRepositoryImpl> {
  private final bit<MainThreadEventBus> eventBusProvider;

  private final bit<RecordsManager> recordsManagerProvider;

  private final bit<PackageUtils> packageUtilsProvider;

  private final bit<AppPreferences> statisticsProvider;

  private final bit<VaultSession> sessionProvider;

  public RecordsRepositoryImplMembersInjector(
      bit<MainThreadEventBus> eventBusProvider,
      bit<RecordsManager> recordsManagerProvider,
      bit<PackageUtils> packageUtilsProvider,
      bit<AppPreferences> statisticsProvider,
      bit<VaultSession> sessionProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails later in
    // injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert recordsManagerProvider != null;
    this.recordsManagerProvider = recordsManagerProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert statisticsProvider != null;
    this.statisticsProvider = statisticsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static bii<RecordsRepositoryImpl> create(
      bit<MainThreadEventBus> eventBusProvider,
      bit<RecordsManager> recordsManagerProvider,
      bit<PackageUtils> packageUtilsProvider,
      bit<AppPreferences> statisticsProvider,
      bit<VaultSession> sessionProvider) {
    return new RecordsRepositoryImplMembersInjector(
        eventBusProvider,
        recordsManagerProvider,
        packageUtilsProvider,
        statisticsProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(RecordsRepositoryImpl instance) {
    // Null is rejected explicitly, as in the RecordsManager injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    // The repository's RecordsManager comes from this provider.
    instance.records = recordsManagerProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.statistics = statisticsProvider.get();
    instance.session = sessionProvider.get();
  }
}
