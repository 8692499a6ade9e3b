/*
 * Injection entry point: inject fills the dependency fields of a given AirBond.
 */
package com.avast.android.airbond.dagger;

import com.avast.android.airbond.AirBond;

public interface AirBondComponent {
    void inject(AirBond airBond);
}
