/*
 * Dagger members injector for PamcoreTestActivity: it first runs the injector for the Activity
 * supertype, then assigns eleven fields, each from its own provider. Field names do not follow
 * provider names; for example, the LoginController provider fills iconCache and the VaultSession
 * provider fills cryptoHelper. Every injection calls get() again on each provider, so whether two
 * activities share an object is decided by that provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import android.app.Activity;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.activity.PamcoreTestActivity;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

import javax.inject.Provider;

public final class PamcoreTestActivityMembersInjector implements MembersInjector<PamcoreTestActivity> {
  /**
   * Injects the members declared for Activity; it runs before this class's own fields are set.
   */
  private final MembersInjector<Activity> activityInjector;
  private final Provider<LoginController> loginControllerProvider;
  private final Provider<SyncFacade> presenterProvider;
  private final Provider<RecordsRepository> viewModelProvider;
  private final Provider<RecordsManager> navigatorProvider;
  private final Provider<PamPasswordGenerator> resourceProvider;
  private final Provider<PackageUtils> packageUtilsProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<PamKeyValueStore> fingerprintProvider;
  private final Provider<VaultSession> sessionProvider;
  private final Provider<PamWrapper> pamWrapperProvider;
  private final Provider<AlternativeDomainsProvider> dataProvider;

  /**
   * Takes the supertype injector plus one provider per field. The asserts run only when Java
   * assertions are enabled, so null arguments otherwise get through and fail later at get().
   */
  public PamcoreTestActivityMembersInjector(
      MembersInjector<Activity> activityInjector,
      Provider<LoginController> loginControllerProvider,
      Provider<SyncFacade> presenterProvider,
      Provider<RecordsRepository> viewModelProvider,
      Provider<RecordsManager> navigatorProvider,
      Provider<PamPasswordGenerator> resourceProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<PamKeyValueStore> fingerprintProvider,
      Provider<VaultSession> sessionProvider,
      Provider<PamWrapper> pamWrapperProvider,
      Provider<AlternativeDomainsProvider> dataProvider) {  assert activityInjector != null;
    this.activityInjector = activityInjector;  assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;  assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;  assert resourceProvider != null;
    this.resourceProvider = resourceProvider;  assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;  assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  assert fingerprintProvider != null;
    this.fingerprintProvider = fingerprintProvider;  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;  assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(PamcoreTestActivity instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // Supertype members come first, so the activity's own fields are assigned after them.
    activityInjector.injectMembers(instance);
    // From here on, each field is set from a single provider.get() call, and this injector caches
    // nothing.
    instance.iconCache = loginControllerProvider.get();
    instance.syncManager = presenterProvider.get();
    instance.identityStore = viewModelProvider.get();
    instance.recordStore = navigatorProvider.get();
    instance.passwordGenerator = resourceProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.appPreferences = settingsProvider.get();
    instance.settingsStore = fingerprintProvider.get();
    // cryptoHelper receives a VaultSession. When the provider builds a new one, its constructor
    // registers on the event bus and creates the database directory.
    instance.cryptoHelper = sessionProvider.get();
    instance.pamWrapper = pamWrapperProvider.get();
    instance.alternativeDomainsProvider = dataProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<PamcoreTestActivity> create(
      MembersInjector<Activity> activityInjector,
      Provider<LoginController> loginControllerProvider,
      Provider<SyncFacade> presenterProvider,
      Provider<RecordsRepository> viewModelProvider,
      Provider<RecordsManager> navigatorProvider,
      Provider<PamPasswordGenerator> resourceProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<PamKeyValueStore> fingerprintProvider,
      Provider<VaultSession> sessionProvider,
      Provider<PamWrapper> pamWrapperProvider,
      Provider<AlternativeDomainsProvider> dataProvider) {
    return new PamcoreTestActivityMembersInjector(activityInjector, loginControllerProvider, presenterProvider, viewModelProvider, navigatorProvider, resourceProvider, packageUtilsProvider, settingsProvider, fingerprintProvider, sessionProvider, pamWrapperProvider, dataProvider);
  }
}
