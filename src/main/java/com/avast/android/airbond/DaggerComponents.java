package com.avast.android.airbond;

import android.content.Context;

import com.avast.android.airbond.dagger.AirBondComponent;
import com.avast.android.airbond.dagger.AirBondModule;
import com.avast.android.airbond.dagger.DaggerAirBondComponent;

/**
 * Contains generators for {@link com.avast.android.airbond.dagger.AirBondComponent}
 * that can be used to create proper {@link AirBond} instance.
 */
public class DaggerComponents {

    /**
     * Creates {@linkplain DaggerAirBondComponent component} for {@link AirBond} class.
     */
    public static AirBondComponent buildAirBond(Context context) {
        // build() throws unless a module is set, so the module must be added before build();
        // CryptoModule is defaulted by the builder.
        AirBondModule airBondModule = new AirBondModule(context);
        return DaggerAirBondComponent.builder()
                .airBondModule(airBondModule)
                .build();
    }
}
