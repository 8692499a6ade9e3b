/*
 * Dagger members injector that sets RecordsRepositoryImpl's five dependency fields from providers
 * stored at construction, including the RecordsManager it delegates to. The fields are filled each
 * time injectMembers runs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class RecordsRepositoryImplMembersInjector
    implements MembersInjector<RecordsRepositoryImpl> {
  private final Provider<MainThreadEventBus> eventBusProvider;

  private final Provider<RecordsManager> recordsManagerProvider;

  private final Provider<PackageUtils> packageUtilsProvider;

  private final Provider<AppPreferences> statisticsProvider;

  private final Provider<VaultSession> sessionProvider;

  public RecordsRepositoryImplMembersInjector(
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<RecordsManager> recordsManagerProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<AppPreferences> statisticsProvider,
      Provider<VaultSession> sessionProvider) {
    // The asserts run only with Java assertions enabled; otherwise a null provider fails later
    // inside injectMembers.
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

  public static MembersInjector<RecordsRepositoryImpl> create(
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<RecordsManager> recordsManagerProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<AppPreferences> statisticsProvider,
      Provider<VaultSession> sessionProvider) {
    return new RecordsRepositoryImplMembersInjector(
        eventBusProvider,
        recordsManagerProvider,
        packageUtilsProvider,
        statisticsProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(RecordsRepositoryImpl instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    // recordsManagerProvider decides whether repositories share one RecordsManager; each new
    // manager registers itself on the event bus when constructed.
    instance.records = recordsManagerProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.statistics = statisticsProvider.get();
    instance.session = sessionProvider.get();
  }
}
