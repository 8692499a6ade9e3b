/*
 * Creates EventBusSubscriber objects for the dependency graph. get runs the no-argument
 * constructor, which already injects through the app component and installs the watcher, then
 * passes the instance to the members injector, which sets context once more.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EventBusSubscriberFactory implements Factory<EventBusSubscriber> {
  private final MembersInjector<EventBusSubscriber> membersInjector;

  public EventBusSubscriberFactory(MembersInjector<EventBusSubscriber> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EventBusSubscriber get() {
    EventBusSubscriber instance = new EventBusSubscriber();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EventBusSubscriber> create(MembersInjector<EventBusSubscriber> membersInjector) {
    return new EventBusSubscriberFactory(membersInjector);
  }
}
