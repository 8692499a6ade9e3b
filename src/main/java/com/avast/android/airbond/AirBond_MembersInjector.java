/*
 * Fills the powerAuth and airBondCore fields of an already constructed AirBond from two providers.
 * The component creates one injector with its providers, and each injectMembers call asks both
 * providers once, powerAuth first and then airBondCore, so a new call may replace values set by an
 * earlier one.
 */
package com.avast.android.airbond;

import com.avast.android.airbond.internal.AirBondCore;
import com.avast.android.airbond.internal.PowerAuth;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AirBond_MembersInjector implements MembersInjector<AirBond> {

    private final Provider<PowerAuth> powerAuthProvider;
    private final Provider<AirBondCore> airBondCoreProvider;

    public AirBond_MembersInjector(Provider<PowerAuth> powerAuthProvider,
            Provider<AirBondCore> airBondCoreProvider) {
        assert powerAuthProvider != null;
        this.powerAuthProvider = powerAuthProvider;
        assert airBondCoreProvider != null;
        this.airBondCoreProvider = airBondCoreProvider;
    }

    @Override
    public void injectMembers(AirBond instance) {
        // A null target fails at once with a NullPointerException, before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.powerAuth = powerAuthProvider.get();
            instance.airBondCore = airBondCoreProvider.get();
        }
    }

    /**
     * Static entry point used by the component; it only wraps the constructor.
     */
    public static MembersInjector<AirBond> create(Provider<PowerAuth> powerAuthProvider,
            Provider<AirBondCore> airBondCoreProvider) {
        return new AirBond_MembersInjector(powerAuthProvider, airBondCoreProvider);
    }
}
