/*
 * Supplies FingerprintHelper by building it with the no-argument constructor and filling its
 * fields through the members injector. Each get() returns a new, fully injected instance.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FingerprintHelperFactory implements Factory<FingerprintHelper> {
  private final MembersInjector<FingerprintHelper> membersInjector;

  public FingerprintHelperFactory(MembersInjector<FingerprintHelper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FingerprintHelper get() {
    FingerprintHelper instance = new FingerprintHelper();
    // The fields must be set before the helper is returned, because none of its methods can work
    // without them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FingerprintHelper> create(MembersInjector<FingerprintHelper> membersInjector) {
    return new FingerprintHelperFactory(membersInjector);
  }
}
