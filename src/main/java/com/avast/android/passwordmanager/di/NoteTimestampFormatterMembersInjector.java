/*
 * Sets the context field of a NoteTimestampFormatter from a Context provider. Unlike the view
 * injectors, there is no supertype injector to run first, so injectMembers only rejects a null
 * target and assigns the one field.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class NoteTimestampFormatterMembersInjector implements MembersInjector<NoteTimestampFormatter> {
  private final Provider<Context> contextProvider;

  public NoteTimestampFormatterMembersInjector(
      Provider<Context> contextProvider) {  
    // Enforced only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(NoteTimestampFormatter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<NoteTimestampFormatter> create(
      Provider<Context> contextProvider) {  
    return new NoteTimestampFormatterMembersInjector(contextProvider);
  }
}
