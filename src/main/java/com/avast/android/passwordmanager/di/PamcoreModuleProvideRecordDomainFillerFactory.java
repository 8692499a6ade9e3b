/*
 * Turns the PasswordStorage from its provider into a RecordDomainFiller through PamcoreModule.
 * AppComponent gives it the database module's config provider and passes the result on to the
 * record cache factory and the records manager injector.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Reads the PasswordStorage from dbConfigProvider on each get(). The config provider must
 * therefore be assigned before this factory is created.
 */
public final class PamcoreModuleProvideRecordDomainFillerFactory implements Factory<RecordDomainFiller> {
  private final PamcoreModule module;
  private final Provider<PasswordStorage> dbConfigProvider;

  @Override public RecordDomainFiller get() {
    return provideRecordDomainFiller();
  }

  public PamcoreModuleProvideRecordDomainFillerFactory(PamcoreModule module, Provider<PasswordStorage> dbConfigProvider) {  
    assert module != null;
    this.module = module;
    assert dbConfigProvider != null;
    this.dbConfigProvider = dbConfigProvider;
  }

  public RecordDomainFiller provideRecordDomainFiller() {  
    // Example chain: one get() reads the DatabaseModule's storage through its factory, which
    // throws NullPointerException if the module was built with null; otherwise the module wraps it
    // in a new RecordDomainFiller, and a null from an overriding module is caught below.
    RecordDomainFiller provided = module.provideRecordDomainFiller(dbConfigProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecordDomainFiller> create(PamcoreModule module, Provider<PasswordStorage> dbConfigProvider) {  
    return new PamcoreModuleProvideRecordDomainFillerFactory(module, dbConfigProvider);
  }
}
