/*
 * Builds a SecureNoteListAdapter with its no-argument constructor and then runs the members
 * injector on it. Each get() therefore returns a new adapter whose injected fields are already
 * set.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;

public final class SecureNoteListAdapterFactory implements Factory<SecureNoteListAdapter> {
  private final MembersInjector<SecureNoteListAdapter> membersInjector;

  public SecureNoteListAdapterFactory(
      MembersInjector<SecureNoteListAdapter> secureNoteListAdapterMembersInjector) {
    // The null check runs only with assertions enabled.
    assert secureNoteListAdapterMembersInjector != null;
    this.membersInjector = secureNoteListAdapterMembersInjector;
  }

  @Override
  public SecureNoteListAdapter get() {
    return newInstance();
  }

  /**
   * Injection happens after construction, so the adapter's constructor cannot use the injected
   * fields.
   */
  public SecureNoteListAdapter newInstance() {
    SecureNoteListAdapter instance = new SecureNoteListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SecureNoteListAdapter> create(
      MembersInjector<SecureNoteListAdapter> secureNoteListAdapterMembersInjector) {
    return new SecureNoteListAdapterFactory(secureNoteListAdapterMembersInjector);
  }
}
