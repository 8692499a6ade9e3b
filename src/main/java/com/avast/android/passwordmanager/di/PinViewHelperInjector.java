/*
 * Injects a PinViewHelper by setting mContext, mEventBus and mFingerprintSupport from the Context,
 * MainThreadBus and AppSettings providers. Unlike the fragment injectors it has no superclass
 * injector, so these three fields are the only ones it fills.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.onboarding.PinViewHelper;

public final class PinViewHelperInjector implements MembersInjector<PinViewHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<AppSettings> settingsProvider;

  public PinViewHelperInjector(Provider<Context> contextProvider,
      Provider<MainThreadBus> busProvider, Provider<AppSettings> settingsProvider) {  
    // Assert checks run only with Java assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(PinViewHelper instance) {
    // A null helper throws before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = contextProvider.get();
    instance.mEventBus = busProvider.get();
    instance.mFingerprintSupport = settingsProvider.get();
  }

  public static MembersInjector<PinViewHelper> create(Provider<Context> contextProvider,
      Provider<MainThreadBus> busProvider, Provider<AppSettings> settingsProvider) {
    return new PinViewHelperInjector(contextProvider, busProvider, settingsProvider);
  }
}
