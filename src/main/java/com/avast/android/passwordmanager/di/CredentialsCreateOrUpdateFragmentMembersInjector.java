/*
 * Fills six fields of a CredentialsCreateOrUpdateFragment after the SaveFormFragment injector has
 * set the inherited ones. Each provider maps to one field by type: Context to context,
 * MainThreadBus to formEventBus, PasswordStorage to domainInfoDao, TrackingDispatcher to
 * historyManager, PausableOverlay to visibilityTracker and PasswordGenerator to passwordGenerator.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.CredentialsCreateOrUpdateFragment;

public final class CredentialsCreateOrUpdateFragmentMembersInjector implements MembersInjector<CredentialsCreateOrUpdateFragment> {
  private final MembersInjector<SaveFormFragment> baseInjector;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<PasswordStorage> serviceProvider;
  private final Provider<TrackingDispatcher> storageProvider;
  private final Provider<PausableOverlay> vaultProvider;
  private final Provider<PasswordGenerator> clipboardProvider;

  /**
   * All six provider types differ, so a mismatch between this parameter list and the call in
   * create fails to compile. The asserts check for null only when assertions are enabled.
   */
  public CredentialsCreateOrUpdateFragmentMembersInjector(MembersInjector<SaveFormFragment> baseInjector, Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider, Provider<PasswordStorage> serviceProvider, Provider<TrackingDispatcher> storageProvider, Provider<PausableOverlay> vaultProvider, Provider<PasswordGenerator> clipboardProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert clipboardProvider != null;
    this.clipboardProvider = clipboardProvider;
  }

  @Override public void injectMembers(CredentialsCreateOrUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so the inherited SaveFormFragment fields are set before these.
    // Each get here is called once per injection.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.formEventBus = eventBusProvider.get();
    instance.domainInfoDao = serviceProvider.get();
    instance.historyManager = storageProvider.get();
    instance.visibilityTracker = vaultProvider.get();
    instance.passwordGenerator = clipboardProvider.get();
  }

  /**
   * Static factory with the same parameters as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<CredentialsCreateOrUpdateFragment> create(MembersInjector<SaveFormFragment> baseInjector, Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider, Provider<PasswordStorage> serviceProvider, Provider<TrackingDispatcher> storageProvider, Provider<PausableOverlay> vaultProvider, Provider<PasswordGenerator> clipboardProvider) {
    return new CredentialsCreateOrUpdateFragmentMembersInjector(baseInjector, contextProvider, eventBusProvider, serviceProvider, storageProvider, vaultProvider, clipboardProvider);
  }
}
