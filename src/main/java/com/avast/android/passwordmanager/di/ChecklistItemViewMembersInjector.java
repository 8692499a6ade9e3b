/*
 * Fills the dependency fields of a ChecklistItemView. create() and the constructor only store the
 * superclass injector and two providers. injectMembers first lets the superclass injector run on
 * the instance, then assigns context and inflater from the providers. The providers are asked
 * again on every injection, so whether views share an instance is decided by the provider
 * bindings.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.avast.android.passwordmanager.view.ChecklistItemView;

public final class ChecklistItemViewMembersInjector implements MembersInjector<ChecklistItemView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ChecklistItemViewMembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // surfaces as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public void injectMembers(ChecklistItemView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so inherited members are in place before this class's own fields
    // are set.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.inflater = layoutInflaterProvider.get();
  }

  public static MembersInjector<ChecklistItemView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {  
    return new ChecklistItemViewMembersInjector(
        supertypeInjector, contextProvider, layoutInflaterProvider);
  }
}
