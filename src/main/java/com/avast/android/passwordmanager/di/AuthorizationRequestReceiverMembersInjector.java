/*
 * Injects an AuthorizationRequestReceiver: the parent injector sets the BroadcastReceiver-level
 * members first, then three provider values fill the receiver's own fields.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.avast.android.passwordmanager.receiver.AuthorizationRequestReceiver;

public final class AuthorizationRequestReceiverMembersInjector implements MembersInjector<AuthorizationRequestReceiver> {
  private final MembersInjector<BroadcastReceiver> parentInjector;
  private final Provider<Context> context;
  private final Provider<NotificationHelper> settings;
  private final Provider<LoginController> sessionManager;

  public AuthorizationRequestReceiverMembersInjector(MembersInjector<BroadcastReceiver> parentInjector, Provider<Context> context, Provider<NotificationHelper> settings, Provider<LoginController> sessionManager) {
    // These asserts check the arguments only when assertions are enabled at runtime.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert context != null;
    this.context = context;
    assert settings != null;
    this.settings = settings;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(AuthorizationRequestReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first, so inherited members are set before the receiver's own fields.
    parentInjector.injectMembers(instance);
    // Provider names differ from their targets: settings feeds approvalNotifier and sessionManager
    // feeds vault, so match them by type when changing this.
    instance.context = context.get();
    instance.approvalNotifier = settings.get();
    instance.vault = sessionManager.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AuthorizationRequestReceiver> create(MembersInjector<BroadcastReceiver> parentInjector, Provider<Context> context, Provider<NotificationHelper> settings, Provider<LoginController> sessionManager) {  
      return new AuthorizationRequestReceiverMembersInjector(parentInjector, context, settings, sessionManager);
  }
}
