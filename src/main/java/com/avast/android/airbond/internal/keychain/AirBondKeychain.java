/*
 * Persists five byte-array values, the three slot hash keys and the two swhc values, through the
 * inherited Keychain storage. Each value is stored under a name that a KeyDelegate builds from the
 * keychain ID and a short key name, so shkN lands under "airbond___shkN". The getters read storage
 * on every call and cache nothing. The KProperty array is passed to getValue, which only
 * null-checks it, so its entries have no effect on the names.
 */
package com.avast.android.airbond.internal.keychain;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AirBondKeychain extends Keychain
{
    private final String keychainId;
    private final Keychain.KeyDelegate shkNKey;
    private final Keychain.KeyDelegate shkRKey;
    private final Keychain.KeyDelegate shkLKey;
    private final Keychain.KeyDelegate swhcNKey;
    private final Keychain.KeyDelegate swhcRKey;

    public AirBondKeychain(final Storage storage)
    {
        super(storage);

        // Changing this ID renames every entry, so earlier saved data would no longer be found. An
        // empty ID makes getValue throw.
        this.keychainId = "airbond";
        this.shkNKey = new Keychain.KeyDelegate("shkN");
        this.shkRKey = new Keychain.KeyDelegate("shkR");
        this.shkLKey = new Keychain.KeyDelegate("shkL");
        this.swhcNKey = new Keychain.KeyDelegate("swhcN");
        this.swhcRKey = new Keychain.KeyDelegate("swhcR");
    }

    @Override protected String getKeychainId()
    {
       return keychainId;
    }

    public final byte[] getShkN()
    {
        return this.loadData(this.shkNKeyName());
    }

    public final byte[] getShkR()
    {
        return this.loadData(this.shkRKeyName());
    }

    public final byte[] getShkL()
    {
        return this.loadData(this.shkLKeyName());
    }

    public final byte[] getSwhcN()
    {
        return this.loadData(this.swhcNKeyName());
    }

    public final byte[] getSwhcR()
    {
        return this.loadData(this.swhcRKeyName());
    }

    /**
     * True only when all three slot hash keys load as non-null; the swhc values are not checked.
     * Because && short-circuits, loading stops at the first null.
     */
    public final boolean hasGeneratedKeys()
    {
        return getShkN() != null && getShkL() != null && getShkR() != null;
    }

    /**
     * The three saves are separate storage calls with no rollback, so a failure part-way leaves
     * the earlier entries written.
     */
    public final void saveSlotHashKeys(final byte[] shkN, final byte[] shkR, final byte[] shkL)
    {
        Intrinsics.checkParameterIsNotNull(shkN, "shkN");
        Intrinsics.checkParameterIsNotNull(shkR, "shkR");
        Intrinsics.checkParameterIsNotNull(shkL, "shkL");


        this.saveData(this.shkNKeyName(), shkN);
        this.saveData(this.shkRKeyName(), shkR);
        this.saveData(this.shkLKeyName(), shkL);
    }

    /**
     * Writes swhcN and then swhcR as two separate entries; a failure on the second leaves the
     * first written.
     */
    public final void saveSwhc(final byte[] swhcN, final byte[] swhcR)
    {
        Intrinsics.checkParameterIsNotNull(swhcN, "swhcN");
        Intrinsics.checkParameterIsNotNull(swhcR, "swhcR");

        this.saveData(this.swhcNKeyName(), swhcN);
        this.saveData(this.swhcRKeyName(), swhcR);
    }

    /**
     * The order must match the indices used by the key-name methods below: index 0 for shkN
     * through index 4 for swhcR.
     */
    static private final KProperty[] keyProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AirBondKeychain.class), "idShkN", "getIdShkN()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AirBondKeychain.class), "idShkR", "getIdShkR()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AirBondKeychain.class), "idShkL", "getIdShkL()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AirBondKeychain.class), "idSwhcN", "getIdSwhcN()Ljava/lang/String;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AirBondKeychain.class), "idSwhcR", "getIdSwhcR()Ljava/lang/String;"))
    };

    /**
     * The name is rebuilt on every call from getKeychainId, so it always reflects the current ID.
     */
    private final String shkNKeyName()
    {
        return this.shkNKey.getValue((Keychain)this, keyProperties[0]);
    }

    private final String shkRKeyName()
    {
        return this.shkRKey.getValue((Keychain)this, keyProperties[1]);
    }

    private final String shkLKeyName()
    {
        return this.shkLKey.getValue((Keychain)this, keyProperties[2]);
    }

    private final String swhcNKeyName()
    {
        return this.swhcNKey.getValue((Keychain)this, keyProperties[3]);
    }

    private final String swhcRKeyName()
    {
        return this.swhcRKey.getValue((Keychain)this, keyProperties[4]);
    }
}
