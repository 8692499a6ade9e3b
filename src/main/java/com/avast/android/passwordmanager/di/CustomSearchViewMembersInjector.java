/*
 * Fills the dependency fields of a CustomSearchView from five sources: the RelativeLayout
 * supertype injector, plus providers for context, layout inflater, records repository and tracking
 * dispatcher. create() and the constructor only store them, and injectMembers does the work. It
 * rejects a null target, runs the supertype injector, then assigns the four fields. Each provider
 * is queried on every call, so the scoping of the returned objects is left to the provider
 * bindings.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.avast.android.passwordmanager.view.CustomSearchView;

public final class CustomSearchViewMembersInjector implements MembersInjector<CustomSearchView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<RecordsRepository> recordsRepositoryProvider;
  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public CustomSearchViewMembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<RecordsRepository> recordsRepositoryProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {  
    // Checked only when assertions are enabled at runtime. Without them a null is accepted here
    // and shows up as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert recordsRepositoryProvider != null;
    this.recordsRepositoryProvider = recordsRepositoryProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public void injectMembers(CustomSearchView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the field assignments, so inherited members are injected before this class's
    // four fields.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.inflater = layoutInflaterProvider.get();
    instance.recordsRepository = recordsRepositoryProvider.get();
    instance.trackingDispatcher = trackingDispatcherProvider.get();
  }

  public static MembersInjector<CustomSearchView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<RecordsRepository> recordsRepositoryProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {  
    return new CustomSearchViewMembersInjector(
        supertypeInjector, contextProvider, layoutInflaterProvider, recordsRepositoryProvider, trackingDispatcherProvider);
  }
}
