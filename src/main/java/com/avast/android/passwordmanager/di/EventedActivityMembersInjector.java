/*
 * Injects EventedActivity by running the LockableActivity injector and then setting detailEventBus
 * from its MainThreadBus provider; create just forwards to the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventedActivityMembersInjector implements MembersInjector<EventedActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<MainThreadBus> eventBusProvider;

  public EventedActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(EventedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // detailEventBus gets its own get() call, separate from the eventBus field the parent injector
    // sets; it is the bus EventedActivity.onBackPressed posts BackPressedEvent to.
    instance.detailEventBus = eventBusProvider.get();
  }

  public static MembersInjector<EventedActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider) {  
      return new EventedActivityMembersInjector(parentInjector, eventBusProvider);
  }
}
