package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.avast.android.passwordmanager.di.bik;

/**
 * Single-instance enum supplier.
 */
public enum PackageUtilsSupplier implements bik<PackageUtils> {

    INSTANCE;

    /**
     * Each call creates a new PackageUtils.
     */
    @Override
    public PackageUtils get() {
        return createPackageUtils();
    }

    public PackageUtils createPackageUtils() {
        return new PackageUtils();
    }

    public static bik<PackageUtils> getInstance() {
        return INSTANCE;
    }
}
