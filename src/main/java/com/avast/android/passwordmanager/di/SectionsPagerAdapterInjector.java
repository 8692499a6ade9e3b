/*
 * Fills SectionsPagerAdapter's one injected field. After rejecting a null target and running the
 * FragmentPagerAdapter base injector, it sets context from the Context provider, calling get()
 * once per injection. The constructor asserts that both collaborators are non-null, and create
 * forwards to it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;

public final class SectionsPagerAdapterInjector
implements MembersInjector<SectionsPagerAdapter> {
  private final MembersInjector<FragmentPagerAdapter> baseInjector;

  private final Provider<Context> contextProvider;

  public SectionsPagerAdapterInjector(
      MembersInjector<FragmentPagerAdapter> baseInjector,
      Provider<Context> contextProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SectionsPagerAdapter instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // context is package-private on SectionsPagerAdapter, which lets this injector in the same
    // package assign it directly.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<SectionsPagerAdapter> create(
      MembersInjector<FragmentPagerAdapter> baseInjector,
      Provider<Context> contextProvider) {  
      return new SectionsPagerAdapterInjector(baseInjector, contextProvider);
  }
}
