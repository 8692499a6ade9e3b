/*
 * Fills the seven dependency fields of a FingerprintHelper from seven providers. The constructor,
 * or the static create factory, stores one provider per field. injectMembers later asks each
 * provider once and assigns the result to the matching field. The injector keeps no other state,
 * so one instance can serve any number of helpers.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public final class CryptoComponentInjector implements MembersInjector<FingerprintHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<Cipher> cipherProvider;

  private final Provider<KeyGenerator> keyGeneratorProvider;

  private final Provider<AppPreferences> keyManagerProvider;

  private final Provider<VaultSession> sessionProvider;

  private final Provider<PamPasswordGenerator> passwordGeneratorProvider;

  public CryptoComponentInjector(
      Provider<Context> contextProvider, 
      Provider<KeyStore> keyStoreProvider, 
      Provider<Cipher> cipherProvider, 
      Provider<KeyGenerator> keyGeneratorProvider, 
      Provider<AppPreferences> keyManagerProvider, 
      Provider<VaultSession> sessionProvider, 
      Provider<PamPasswordGenerator> passwordGeneratorProvider) {  
    // These asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails later with a NullPointerException inside
    // injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert keyStoreProvider != null;
    this.keyStoreProvider = keyStoreProvider;
    assert cipherProvider != null;
    this.cipherProvider = cipherProvider;
    assert keyGeneratorProvider != null;
    this.keyGeneratorProvider = keyGeneratorProvider;
    assert keyManagerProvider != null;
    this.keyManagerProvider = keyManagerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert passwordGeneratorProvider != null;
    this.passwordGeneratorProvider = passwordGeneratorProvider;
  }

  @Override
  public void injectMembers(FingerprintHelper instance) {
    // A null target is rejected up front with an explicit message, rather than failing at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call on every injection, so whether helpers share instances
    // depends on how each provider is bound.
    instance.context = contextProvider.get();
    instance.keyStore = keyStoreProvider.get();
    instance.cipher = cipherProvider.get();
    instance.keyGenerator = keyGeneratorProvider.get();
    // The pairing here is not by name: keyManagerProvider feeds preferences and sessionProvider
    // feeds passcodeCrypto, and any rename must keep this mapping.
    instance.preferences = keyManagerProvider.get();
    instance.passcodeCrypto = sessionProvider.get();
    instance.passcodeGenerator = passwordGeneratorProvider.get();
  }

  public static MembersInjector<FingerprintHelper> create(
      Provider<Context> contextProvider, 
      Provider<KeyStore> keyStoreProvider, 
      Provider<Cipher> cipherProvider, 
      Provider<KeyGenerator> keyGeneratorProvider, 
      Provider<AppPreferences> keyManagerProvider, 
      Provider<VaultSession> sessionProvider, 
      Provider<PamPasswordGenerator> passwordGeneratorProvider) {  
    return new CryptoComponentInjector(contextProvider, keyStoreProvider, cipherProvider, keyGeneratorProvider, keyManagerProvider, sessionProvider, passwordGeneratorProvider);
  }
}
