/*
 * Gives a RecordActionView its layout inflater. injectMembers rejects a null target, runs the
 * RelativeLayout supertype injector, then sets inflater from the provider, which is queried on
 * each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.avast.android.passwordmanager.view.RecordActionView;

public final class RecordActionViewMembersInjector implements MembersInjector<RecordActionView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public RecordActionViewMembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<LayoutInflater> layoutInflaterProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider fails at injection time
    // instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public void injectMembers(RecordActionView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.inflater = layoutInflaterProvider.get();
  }

  public static MembersInjector<RecordActionView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<LayoutInflater> layoutInflaterProvider) {  
    return new RecordActionViewMembersInjector(supertypeInjector, layoutInflaterProvider);
  }
}
