/*
 * Dagger MembersInjector that sets ClipboardCopyDelegate's clipboardCleaner field from a provider,
 * calling get at each injection. The assert checks the provider only when assertions are enabled,
 * and a null instance throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClipboardCopyDelegateMembersInjector implements MembersInjector<ClipboardCopyDelegate> {
  private final Provider<ClipboardCleaner> clipboardCleanerProvider;

  public ClipboardCopyDelegateMembersInjector(Provider<ClipboardCleaner> clipboardCleanerProvider) {  
    assert clipboardCleanerProvider != null;
    this.clipboardCleanerProvider = clipboardCleanerProvider;
  }

  @Override
  public void injectMembers(ClipboardCopyDelegate instance) {
    injectClipboardCopyDelegate(instance);
  }

  public void injectClipboardCopyDelegate(ClipboardCopyDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The delegate's constructor calls this, so clipboardCleaner is set before copyToClipboard can
    // run.
    instance.clipboardCleaner = clipboardCleanerProvider.get();
  }

  public static MembersInjector<ClipboardCopyDelegate> create(Provider<ClipboardCleaner> clipboardCleanerProvider) {  
    return new ClipboardCopyDelegateMembersInjector(clipboardCleanerProvider);
  }
}
