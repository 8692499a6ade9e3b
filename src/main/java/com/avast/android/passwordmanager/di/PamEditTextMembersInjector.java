/*
 * Supplies a PamEditText with its login controller. injectMembers rejects a null target, runs the
 * EditText supertype injector, then assigns loginController from the provider, which is queried
 * anew on each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.widget.EditText;

import com.avast.android.passwordmanager.view.PamEditText;

public final class PamEditTextMembersInjector implements MembersInjector<PamEditText> {
  private final MembersInjector<EditText> supertypeInjector;
  private final Provider<LoginController> loginControllerProvider;

  public PamEditTextMembersInjector(
      MembersInjector<EditText> supertypeInjector,
      Provider<LoginController> loginControllerProvider) {  
    // Active only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
  }

  @Override
  public void injectMembers(PamEditText instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.loginController = loginControllerProvider.get();
  }

  public static MembersInjector<PamEditText> create(
      MembersInjector<EditText> supertypeInjector,
      Provider<LoginController> loginControllerProvider) {  
    return new PamEditTextMembersInjector(supertypeInjector, loginControllerProvider);
  }
}
