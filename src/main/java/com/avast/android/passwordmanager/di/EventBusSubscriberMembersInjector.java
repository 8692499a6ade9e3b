/*
 * Sets EventBusSubscriber's package-private context field from a Provider. Through the factory
 * this runs after the constructor, so it does not change the watcher installation, which has
 * already read context.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class EventBusSubscriberMembersInjector implements MembersInjector<EventBusSubscriber> {
  private final Provider<Context> contextProvider;

  public EventBusSubscriberMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(EventBusSubscriber instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<EventBusSubscriber> create(Provider<Context> contextProvider) {
    return new EventBusSubscriberMembersInjector(contextProvider);
  }
}
