/*
 * Fills the dependencies of a BaseListFragment. It first runs the Fragment-level injector, then
 * sets settings, repository, eventBus and syncManager from their providers. create builds an
 * instance, and injectMembers can then be called for each fragment.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

public final class BaseListFragmentMembersInjector<E> implements MembersInjector<BaseListFragment<E>> {
  /**
   * The provider names do not match their targets. syncManagerProvider fills repository
   * (LoginController), and passwordManagerProvider fills syncManager.
   */
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<LoginController> syncManagerProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<RecordsRepository> passwordManagerProvider;

  @Override
  public void injectMembers(BaseListFragment<E> instance) {
    injectFields((BaseListFragment<E>)instance);
  }

  /**
   * These asserts check for null providers only when the JVM runs with assertions enabled;
   * otherwise a null provider surfaces later as a NullPointerException in injectFields.
   */
  public BaseListFragmentMembersInjector(MembersInjector<Fragment> membersInjector, Provider<AppSettings> settingsProvider, Provider<LoginController> syncManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<RecordsRepository> passwordManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert passwordManagerProvider != null;
    this.passwordManagerProvider = passwordManagerProvider;
  }

  /**
   * Rejects a null target explicitly, then runs the parent injector before assigning the subclass
   * fields. Each call asks every provider for a value again, so whether fragments share objects
   * depends on how each provider is scoped.
   */
  public void injectFields(BaseListFragment<E> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.settings = settingsProvider.get();
    instance.repository = syncManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.syncManager = passwordManagerProvider.get();
  }

  /**
   * Static entry point that only forwards its arguments to the constructor, fixing the type
   * parameter E.
   */
  public static <E> MembersInjector<BaseListFragment<E>> create(MembersInjector<Fragment> membersInjector, Provider<AppSettings> settingsProvider, Provider<LoginController> syncManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<RecordsRepository> passwordManagerProvider) {
    return new BaseListFragmentMembersInjector<E>(membersInjector, settingsProvider, syncManagerProvider, eventBusProvider, passwordManagerProvider);
  }
}
