/*
 * Sets the injected fields of a CredentialsListAdapter from seven providers plus a base injector
 * for the SelectableAdapter supertype. The constructor stores every provider. injectMembers
 * rejects a null target, runs the base injector, then assigns context, windowManager and the five
 * remaining fields, calling get() on each provider exactly once per call. create mirrors the
 * constructor's parameter order.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.WindowManager;

import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;

public final class CredentialsListAdapterInjector
implements MembersInjector<CredentialsListAdapter> {
  /**
   * Injector for the fields declared on SelectableAdapter; injectMembers runs it before any of
   * this class's own assignments.
   */
  private final MembersInjector<SelectableAdapter> baseInjector;

  private final Provider<Context> contextProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<LoginController> adsManagerProvider;

  private final Provider<AppSettings2> iconProviderProvider;

  private final Provider<CryptoStore> colorGeneratorProvider;

  private final Provider<PasswordStorage> domainIconLoaderProvider;

  private final Provider<EventBusSubscriber> selectionTrackerProvider;

  public CredentialsListAdapterInjector(
      MembersInjector<SelectableAdapter> baseInjector,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<LoginController> adsManagerProvider,
      Provider<AppSettings2> iconProviderProvider,
      Provider<CryptoStore> colorGeneratorProvider,
      Provider<PasswordStorage> domainIconLoaderProvider,
      Provider<EventBusSubscriber> selectionTrackerProvider) {
    // Each assert guards one provider and only fires with assertions enabled; the assignments
    // happen regardless.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert adsManagerProvider != null;
    this.adsManagerProvider = adsManagerProvider;
    assert iconProviderProvider != null;
    this.iconProviderProvider = iconProviderProvider;
    assert colorGeneratorProvider != null;
    this.colorGeneratorProvider = colorGeneratorProvider;
    assert domainIconLoaderProvider != null;
    this.domainIconLoaderProvider = domainIconLoaderProvider;
    assert selectionTrackerProvider != null;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public void injectMembers(CredentialsListAdapter instance) {
  // A null target throws NullPointerException before the base injector or any provider's get() is
  // called.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    // Assignments run top to bottom, so if one provider's get() throws, context and windowManager
    // may be set while the later fields stay unassigned.
    instance.windowManager = windowManagerProvider.get();
    // adsManager, iconProvider, colorGenerator, domainIconLoader and selectionTracker take the
    // LoginController, AppSettings2, CryptoStore, PasswordStorage and EventBusSubscriber
    // providers' values in that order.
    instance.adsManager = adsManagerProvider.get();
    instance.iconProvider = iconProviderProvider.get();
    instance.colorGenerator = colorGeneratorProvider.get();
    instance.domainIconLoader = domainIconLoaderProvider.get();
    instance.selectionTracker = selectionTrackerProvider.get();
  }

  public static MembersInjector<CredentialsListAdapter> create(
      MembersInjector<SelectableAdapter> baseInjector,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<LoginController> adsManagerProvider,
      Provider<AppSettings2> iconProviderProvider,
      Provider<CryptoStore> colorGeneratorProvider,
      Provider<PasswordStorage> domainIconLoaderProvider,
      Provider<EventBusSubscriber> selectionTrackerProvider) {  
      // Static entry point that only forwards to the constructor; its argument order must match
      // the constructor's parameter list.
      return new CredentialsListAdapterInjector(baseInjector, contextProvider, windowManagerProvider, adsManagerProvider, iconProviderProvider, colorGeneratorProvider, domainIconLoaderProvider, selectionTrackerProvider);
  }
}
