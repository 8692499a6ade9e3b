/*
 * Injects a SecureNotesListFragment. It first runs the injector for its
 * BaseListFragment<SecureNote> part, then fills seven fields from their providers. The provider
 * names do not match the fields they fill: secureNoteRepositoryProvider supplies noteStore,
 * listFilterProvider supplies sessionManager, settingsProvider supplies tracker, and
 * selectionTrackerProvider supplies syncController. A null instance throws a NullPointerException
 * before any injection happens.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.fragment.SecureNotesListFragment;

public final class SecureNotesListFragmentMembersInjector implements MembersInjector<SecureNotesListFragment> {
  private final MembersInjector<BaseListFragment<SecureNote>> injector;
  private final Provider<Context> contextProvider;
  private final Provider<EventBusSubscriber> secureNoteRepositoryProvider;
  private final Provider<SecureNoteListAdapter> adapterProvider;
  private final Provider<SyncFacade> listFilterProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<TrackingDispatcher> settingsProvider;
  private final Provider<RecordsRepository> selectionTrackerProvider;

  public SecureNotesListFragmentMembersInjector(MembersInjector<BaseListFragment<SecureNote>> injector, Provider<Context> contextProvider, Provider<EventBusSubscriber> secureNoteRepositoryProvider, Provider<SecureNoteListAdapter> adapterProvider, Provider<SyncFacade> listFilterProvider, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider, Provider<RecordsRepository> selectionTrackerProvider) {  
    // The asserts are active only when assertions are enabled; otherwise a null provider is first
    // noticed as a NullPointerException in injectMembers.
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert secureNoteRepositoryProvider != null;
    this.secureNoteRepositoryProvider = secureNoteRepositoryProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert listFilterProvider != null;
    this.listFilterProvider = listFilterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert selectionTrackerProvider != null;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }  

  @Override
  public void injectMembers(SecureNotesListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, so fields declared on BaseListFragment are set before the
    // ones assigned below.
    injector.injectMembers(instance);
    // Each provider's get runs on every injection, in field order; whether an object is shared
    // between fragments depends on the provider, not on this class.
    instance.context = contextProvider.get();
    instance.noteStore = secureNoteRepositoryProvider.get();
    instance.adapter = adapterProvider.get();
    instance.sessionManager = listFilterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = settingsProvider.get();
    // syncController is typed from the RecordsRepository provider; the field's declared type must
    // accept that value for this assignment to compile.
    instance.syncController = selectionTrackerProvider.get();
  }

  /**
   * A static factory that forwards all eight arguments unchanged to the constructor.
   */
  public static MembersInjector<SecureNotesListFragment> create(MembersInjector<BaseListFragment<SecureNote>> injector, Provider<Context> contextProvider, Provider<EventBusSubscriber> secureNoteRepositoryProvider, Provider<SecureNoteListAdapter> adapterProvider, Provider<SyncFacade> listFilterProvider, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider, Provider<RecordsRepository> selectionTrackerProvider) {  
    return new SecureNotesListFragmentMembersInjector(injector, contextProvider, secureNoteRepositoryProvider, adapterProvider, listFilterProvider, eventBusProvider, settingsProvider, selectionTrackerProvider);
  }
}
