package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

/**
 * A new ProgressHandler on every get(); the component scopes it, so the connections share one.
 */
public final class ProgressHandlerFactory implements Factory<ProgressHandler> {
  @Override
  public ProgressHandler get() {
    return new ProgressHandler();
  }

  public static Factory<ProgressHandler> create() {
    return new ProgressHandlerFactory();
  }
}
