/*
 * Fills PackageNameTransform's packageUtils field from a Provider each time injectMembers is
 * called, so each injected instance gets whatever the provider returns at that moment. A null
 * target is rejected with NullPointerException before the provider is touched.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

import javax.inject.Provider;

public final class PackageNameTransformInjector implements MembersInjector<PackageNameTransform> {
  private final Provider<PackageUtils> packageUtilsProvider;

  @SuppressWarnings("unchecked")
  public PackageNameTransformInjector(Provider<PackageUtils> packageUtilsProvider) {
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
  }

  @Override
  public void injectMembers(PackageNameTransform instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this injector in the same package can assign it directly.
    instance.packageUtils = packageUtilsProvider.get();
  }

  public static MembersInjector<PackageNameTransform> create(Provider<PackageUtils> packageUtilsProvider) {
      return new PackageNameTransformInjector(packageUtilsProvider);
  }
}
