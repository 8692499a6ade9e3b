/*
 * Builds a RecordCache from a RecordDomainFiller obtained through a provider, keeping the module
 * and that provider as its only state. In AppComponent the filler provider it receives is a
 * ScopedProvider over the domain filler factory, which in turn reads the database module's
 * PasswordStorage.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Asks domainFillerProvider for a filler on each get(), which in turn reaches PasswordStorage.
 * Both providers must be assigned before this factory is created.
 */
public final class PamcoreModuleProvideRecordCacheFactory implements Factory<RecordCache> {
  private final PamcoreModule module;
  private final Provider<RecordDomainFiller> domainFillerProvider;

  @Override public RecordCache get() {
    return provideRecordCache();
  }

  public PamcoreModuleProvideRecordCacheFactory(PamcoreModule module, Provider<RecordDomainFiller> domainFillerProvider) {  
    assert module != null;
    this.module = module;
    assert domainFillerProvider != null;
    this.domainFillerProvider = domainFillerProvider;
  }

  public RecordCache provideRecordCache() {  
    // A missing PasswordStorage fails further down the chain, in the config factory, so a
    // NullPointerException can come from there before this null check is ever reached.
    RecordCache provided = module.provideRecordCache(domainFillerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecordCache> create(PamcoreModule module, Provider<RecordDomainFiller> domainFillerProvider) {  
    return new PamcoreModuleProvideRecordCacheFactory(module, domainFillerProvider);
  }
}
