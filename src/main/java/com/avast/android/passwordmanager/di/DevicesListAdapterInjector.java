/*
 * Fills a DevicesListAdapter's injected fields. The RecyclerView.Adapter base injector runs first,
 * then context and selectionTracker are taken from their providers. Each call to injectMembers
 * calls get() once on each provider, and the constructor asserts that none of the three
 * collaborators is null.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.avast.android.passwordmanager.adapter.DevicesListAdapter;

public final class DevicesListAdapterInjector
implements MembersInjector<DevicesListAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector;

  private final Provider<Context> contextProvider;

  private final Provider<EventBusSubscriber> selectionTrackerProvider;

  public DevicesListAdapterInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector,
      Provider<Context> contextProvider,
      Provider<EventBusSubscriber> selectionTrackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert selectionTrackerProvider != null;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public void injectMembers(DevicesListAdapter instance) {
  // Null targets fail fast with NullPointerException, before the base injector or any provider is
  // used.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    // selectionTracker takes the EventBusSubscriber provider's value; if this get() throws,
    // context is already set but this field stays unset.
    instance.selectionTracker = selectionTrackerProvider.get();
  }

  public static MembersInjector<DevicesListAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector,
      Provider<Context> contextProvider,
      Provider<EventBusSubscriber> selectionTrackerProvider) {  
      return new DevicesListAdapterInjector(baseInjector, contextProvider, selectionTrackerProvider);
  }
}
