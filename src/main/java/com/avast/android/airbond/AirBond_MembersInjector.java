package com.avast.android.airbond;

import com.avast.android.airbond.internal.AirBondCore;
import com.avast.android.airbond.internal.PowerAuth;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Sets the powerAuth and airBondCore fields of an existing AirBond.
 */
public final class AirBond_MembersInjector implements bii<AirBond> {

    private final bit<PowerAuth> powerAuthProvider;
    private final bit<AirBondCore> airBondCoreProvider;

    public AirBond_MembersInjector(bit<PowerAuth> powerAuthProvider,
            bit<AirBondCore> airBondCoreProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later in injectMembers.
        assert powerAuthProvider != null;
        this.powerAuthProvider = powerAuthProvider;
        assert airBondCoreProvider != null;
        this.airBondCoreProvider = airBondCoreProvider;
    }

    @Override
    public void injectMembers(AirBond instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes fresh values from both providers, in this order: powerAuth first,
            // then airBondCore.
            instance.powerAuth = powerAuthProvider.get();
            instance.airBondCore = airBondCoreProvider.get();
        }
    }

    public static bii<AirBond> create(bit<PowerAuth> powerAuthProvider,
            bit<AirBondCore> airBondCoreProvider) {
        return new AirBond_MembersInjector(powerAuthProvider, airBondCoreProvider);
    }
}
