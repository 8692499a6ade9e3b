/*
 * A Dagger factory held by a one-value enum. Each get call creates a new PackageUtils rather than
 * caching one, and getInstance returns INSTANCE.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public enum PackageUtilsSupplier implements Factory<PackageUtils> {

    INSTANCE;

    @Override
    public PackageUtils get() {
        return createPackageUtils();
    }

    public PackageUtils createPackageUtils() {
        return new PackageUtils();
    }

    public static Factory<PackageUtils> getInstance() {
        return INSTANCE;
    }
}
