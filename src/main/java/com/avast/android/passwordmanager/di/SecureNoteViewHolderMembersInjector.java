/*
 * Injects a SecureNoteListAdapter.SecureNoteViewHolder. The RecyclerView.ViewHolder members come
 * first through superInjector, then its analyticsTracker from the TrackingDispatcher provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v7.widget.RecyclerView;

import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;

public final class SecureNoteViewHolderMembersInjector
    implements MembersInjector<SecureNoteListAdapter.SecureNoteViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> superInjector;
  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public SecureNoteViewHolderMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> superInjector,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    // Null checks run only with assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public void injectMembers(SecureNoteListAdapter.SecureNoteViewHolder instance) {
    // A null holder is rejected before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Fetched for each holder at injection time. The holder is in another package, so this field
    // must be public.
    instance.analyticsTracker = trackingDispatcherProvider.get();
  }

  public static MembersInjector<SecureNoteListAdapter.SecureNoteViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> superInjector,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    return new SecureNoteViewHolderMembersInjector(superInjector, trackingDispatcherProvider);
  }
}
