/*
 * Declares the cryptographic operations the activation code relies on: ECDH key-pair generation
 * and shared-key derivation, conversion of EC public keys to and from point-encoded bytes, OTP
 * encryption and decryption, master-key signature checks, SHA-256 and random bytes.
 * Implementations are supplied to consumers through injected providers.
 */
package com.avast.android.airbond.internal;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface Crypto
{
    byte[] deduceSharedKeyFromEcdhKeyPair(final PrivateKey privateKey, final PublicKey publicKey);

    byte[] encryptDataWithAirBondSecretKey(final byte[] key, final byte[] data);

    byte[] encryptDataWithOtp(final byte[] data, final byte[] otp);

    byte[] decryptDataWithOtp(final byte[] data, final byte[] otp);

    KeyPair generateEcdhKeyPair();

    byte[] toPointEncodedBytesFromEC(final PublicKey ecPublicKey);

    /**
     * PowerAuth treats a null result as an invalid server key.
     */
    PublicKey toEcdhPublicKeyFromPointEncodedBytes(final byte[] bytes);

    byte[] randomBytes(final byte[] bytes);

    boolean verifySignatureWithMasterKey(final byte[] data, final byte[] signature, final byte[] masterPublicKey);

    byte[] sha256(final byte[] bytes);
}
