/*
 * Runs a two-step device activation whose state lives entirely in a PowerAuthKeychain.
 * initActivation generates an ECDH key pair, stores it with the activation ID and OTP, and returns
 * the device public key encrypted with that OTP. completeActivationWithServerPublicKey later
 * decrypts the server key with the stored OTP, checks its signature against a master public key,
 * derives the shared key, saves it and clears the temporary device keys. A stored shared key is
 * what counts as a complete activation, and performOperationWithSharedKey hands it to callers. The
 * second step throws IllegalStateException if the first has not been started.
 */
package com.avast.android.airbond.internal;

import com.avast.android.airbond.CryptoException;
import com.avast.android.airbond.SignatureVerificationException;
import com.avast.android.airbond.internal.keychain.PowerAuthKeychain;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public final class PowerAuth implements ISharedKeyProvider
{
    public PowerAuth(final PowerAuthKeychain keychain, final Crypto crypto)
    {
        Intrinsics.checkParameterIsNotNull(keychain, "keychain");
        Intrinsics.checkParameterIsNotNull(crypto, "crypto");

        this.keychain = keychain;
        this.crypto = crypto;
    }


    /**
     * Complete means a shared key is stored; an activation that has only been started does not
     * count.
     */
    public final boolean getHasCompleteActivation()
    {
        return this.keychain.getSharedKey() != null;
    }

    public final boolean getHasInitialActivation()
    {
        return this.keychain.hasStartedActivation();
    }

    @Override
    public boolean getHasSharedKey()
    {
        return this.getHasCompleteActivation();
    }

    public final String getActivationId()
    {
        return this.keychain.getActivationId();
    }

    public final PublicKey getDevicePublicKey()
    {
        return this.keychain.getDevicePublicKey();
    }

    /**
     * Returns the point-encoded device public key, encrypted with the given OTP.
     */
    public final byte[] initActivation(final String activationId, final byte[] otp) throws CryptoException
    {
        Intrinsics.checkParameterIsNotNull(activationId, "activationId");
        Intrinsics.checkParameterIsNotNull(otp, "otp");

        // Clears state from an earlier started activation before the new keys are stored.
        if (this.keychain.hasStartedActivation())
            this.keychain.clear();

        final KeyPair keyPair = this.crypto.generateEcdhKeyPair();
        final PublicKey devicePublicKey = keyPair.getPublic();
        final PrivateKey devicePrivateKey = keyPair.getPrivate();

        // The private key and OTP are persisted because completeActivationWithServerPublicKey
        // reads them back from the keychain; this object keeps no copy.
        this.keychain.savePowerAuthActivation(activationId, devicePrivateKey, devicePublicKey, otp);

        final byte[] devicePublicKeyBytes = this.crypto.toPointEncodedBytesFromEC(devicePublicKey);

        return this.crypto.encryptDataWithOtp(devicePublicKeyBytes, otp);
    }

    public final void completeActivationWithServerPublicKey(final byte[] cServerKey, final byte[] cServerKeySignature,
                                                         final byte[] masterPublicKey) throws IllegalStateException, CryptoException, SignatureVerificationException
    {
        Intrinsics.checkParameterIsNotNull(cServerKey, "cServerKey");
        Intrinsics.checkParameterIsNotNull(cServerKeySignature, "cServerKeySignature");
        Intrinsics.checkParameterIsNotNull(masterPublicKey, "masterPublicKey");

        if (!this.keychain.hasStartedActivation()) {
            throw new IllegalStateException("activation is not initialized, cannot complete");
        }

        final byte[] otp = this.keychain.getOtp();
        if (otp == null) {
            throw new IllegalStateException("there is no OTP to complete the activation with");
        }

        // Decryption runs before the signature check, but its result is only used once the check
        // has passed.
        final byte[] serverPublicKeyBytes = this.crypto.decryptDataWithOtp(cServerKey, otp);

        // The signature is checked over the encrypted bytes cServerKey, not over the decrypted
        // key.
        if (!this.crypto.verifySignatureWithMasterKey(cServerKey, cServerKeySignature, masterPublicKey)) {
            throw new SignatureVerificationException("signature does not match with data", null, 2, null);
        }

        // A key that cannot be converted raises IllegalArgumentException, not CryptoException or
        // IllegalStateException.
        final PublicKey serverPublicKey = this.crypto.toEcdhPublicKeyFromPointEncodedBytes(serverPublicKeyBytes);
        if (serverPublicKey == null) {
            throw new IllegalArgumentException("invalid server public key");
        }

        final PrivateKey devicePrivateKey = this.keychain.getDevicePrivateKey();
        if (devicePrivateKey == null) {
            throw new IllegalArgumentException("invalid device private key");
        }

        // The shared key is saved before the temporary keys are cleared, so if saving throws, the
        // device private key is still in the keychain.
        final byte[] sharedKey = this.crypto.deduceSharedKeyFromEcdhKeyPair(devicePrivateKey, serverPublicKey);
        this.keychain.saveSharedKey(sharedKey);
        this.keychain.clearDeviceTempKeys();
    }

    /**
     * Throws IllegalStateException until a shared key is stored; otherwise passes the stored key
     * bytes to op and returns op's result unchanged.
     */
    @Override
    public <T> T performOperationWithSharedKey(final Function1<? super byte[], ? extends T> op)
    {
        final byte[] sharedKey = this.keychain.getSharedKey();

        if (sharedKey == null) {
            throw new IllegalStateException("activation hasn't been completed, cannot perform operation with shared key");
        }

        return op.invoke(sharedKey);
    }

    public final void removeActivation()
    {
        this.keychain.clear();
    }



    private final PowerAuthKeychain keychain;
    private final Crypto crypto;
}
