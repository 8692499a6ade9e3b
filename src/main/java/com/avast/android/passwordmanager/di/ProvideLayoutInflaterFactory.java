/*
 * Supplies a LayoutInflater through the Dagger Factory interface. Each get() asks
 * ViewModule.getLayoutInflater, which fetches the inflater service from the module's stored
 * context.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.view.LayoutInflater;


public final class ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ViewModule viewModule;

  public ProvideLayoutInflaterFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public LayoutInflater get() {  
    LayoutInflater provided = viewModule.getLayoutInflater();
    // A null service lookup fails here with a NullPointerException instead of surfacing later in a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LayoutInflater> create(ViewModule viewModule) {  
    return new ProvideLayoutInflaterFactory(viewModule);
  }
}
