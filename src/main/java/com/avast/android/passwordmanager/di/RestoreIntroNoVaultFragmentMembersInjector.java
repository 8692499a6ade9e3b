/*
 * Injects a RestoreIntroNoVaultFragment. It first runs the Fragment-level injector, then sets
 * mTracker from the TrackingDispatcher provider. A null instance is rejected with a
 * NullPointerException before either step runs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.RestoreIntroNoVaultFragment;

public final class RestoreIntroNoVaultFragmentMembersInjector implements MembersInjector<RestoreIntroNoVaultFragment> {
  private final MembersInjector<Fragment> injector;
  private final Provider<TrackingDispatcher> settingsProvider;

  public RestoreIntroNoVaultFragmentMembersInjector(MembersInjector<Fragment> injector, Provider<TrackingDispatcher> settingsProvider) {  
    // These asserts run only with assertions enabled; otherwise a null injector or provider throws
    // NullPointerException when injectMembers first uses it.
    assert injector != null;
    this.injector = injector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }  

  @Override
  public void injectMembers(RestoreIntroNoVaultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injector.injectMembers(instance);
    // A value is fetched from the provider on every injection, after the base injector has run.
    instance.mTracker = settingsProvider.get();
  }

  public static MembersInjector<RestoreIntroNoVaultFragment> create(MembersInjector<Fragment> injector, Provider<TrackingDispatcher> settingsProvider) {  
    return new RestoreIntroNoVaultFragmentMembersInjector(injector, settingsProvider);
  }
}
