/*
 * Supplies ToastPresenter objects to the dependency graph, building a new one from the context
 * provider on each get call; create wraps the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ToastPresenterFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ToastPresenterFactory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public ToastPresenter get() {
    return new ToastPresenter(contextProvider.get());
  }

  public static Factory<ToastPresenter> create(Provider<Context> contextProvider) {
    return new ToastPresenterFactory(contextProvider);
  }
}
