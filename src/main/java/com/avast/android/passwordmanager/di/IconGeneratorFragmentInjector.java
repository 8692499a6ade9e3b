/*
 * Fills the injectable fields of an IconGeneratorFragment from a parent Fragment injector and
 * seven Providers. The constructor and create only keep the references. injectFragment fetches one
 * value per field at injection time, after the parent injector has run. Two fields draw from the
 * same records Provider, so they may or may not hold the same object. The navigator field is
 * filled from the TrackingDispatcher Provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.avast.android.passwordmanager.fragment.IconGeneratorFragment;

public final class IconGeneratorFragmentInjector implements MembersInjector<IconGeneratorFragment> {
  private final MembersInjector<Fragment> superInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<RecordsRepository> recordsRepositoryProvider;

  private final Provider<PasswordStorage> domainStoreProvider;

  private final Provider<TrackingDispatcher> trackerProvider;

  @Override
  public void injectMembers(IconGeneratorFragment instance) {
    injectFragment(instance);
  }

  public IconGeneratorFragmentInjector(MembersInjector<Fragment> superInjector,
      Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider,
      Provider<LayoutInflater> layoutInflaterProvider, Provider<WindowManager> windowManagerProvider,
      Provider<RecordsRepository> recordsRepositoryProvider,
      Provider<PasswordStorage> domainStoreProvider, Provider<TrackingDispatcher> trackerProvider) {
    // Each assert is evaluated only with assertions enabled. Without them, a null Provider is
    // stored and fails at its first get() during injection.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert recordsRepositoryProvider != null;
    this.recordsRepositoryProvider = recordsRepositoryProvider;
    assert domainStoreProvider != null;
    this.domainStoreProvider = domainStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Rejects a null fragment before anything is fetched, so no Provider is touched for a null call.
   */
  public void injectFragment(IconGeneratorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment-level injector runs before any IconGeneratorFragment field is assigned.
    superInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.layoutInflater = layoutInflaterProvider.get();
    instance.windowManager = windowManagerProvider.get();
    instance.dataRepository = recordsRepositoryProvider.get();
    instance.domainInfoRepository = domainStoreProvider.get();
    // recordsRepositoryProvider is read a second time. dataRepository and credentialsRepository share
    // one object only if the provider returns a single instance.
    instance.credentialsRepository = recordsRepositoryProvider.get();
    instance.navigator = trackerProvider.get();
  }

  /**
   * Static factory that simply forwards to the constructor. Every call creates a new injector.
   */
  public static MembersInjector<IconGeneratorFragment> create(
      MembersInjector<Fragment> superInjector, Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider, Provider<LayoutInflater> layoutInflaterProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<RecordsRepository> recordsRepositoryProvider,
      Provider<PasswordStorage> domainStoreProvider, Provider<TrackingDispatcher> trackerProvider) {
    return new IconGeneratorFragmentInjector(
        superInjector, 
        contextProvider, 
        eventBusProvider, 
        layoutInflaterProvider, 
        windowManagerProvider, 
        recordsRepositoryProvider, 
        domainStoreProvider, 
        trackerProvider);
  }
}
