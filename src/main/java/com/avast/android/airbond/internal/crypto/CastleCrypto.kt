/*
 * Implements Crypto with JCA calls routed to the provider named providerName, after registering
 * BouncyCastleProvider at construction. Key agreement uses ECDH on secp256r1. Its output is folded
 * to a 16-byte key that the AES helpers use. Encryption uses AES in ECB mode, with PKCS5 padding
 * for OTP keys and no padding for AirBond secret keys. Signatures are checked with
 * SHA256withECDSA. Most failing security operations surface as CryptoException wrapping the
 * GeneralSecurityException.
 */
package com.avast.android.airbond.internal.crypto

import com.avast.android.airbond.CryptoException
import com.avast.android.airbond.internal.Crypto
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.jce.spec.ECPublicKeySpec
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Cryptographic operations with BouncyCastle.
 */
open class CastleCrypto(protected val providerName: String = "SC") : Crypto {

    /**
     * Every lookup by providerName depends on this registration; Security.addProvider does not add
     * a provider whose name is already installed.
     */
    init {
        Security.addProvider(BouncyCastleProvider())
    }

    /**
     * Each call returns a new P-256 key pair; failures surface as CryptoException.
     */
    override fun generateEcdhKeyPair(): KeyPair {
        try {
            val keyGen = KeyPairGenerator.getInstance("ECDH", providerName)
            keyGen.initialize(ECGenParameterSpec("secp256r1"))
            return keyGen.generateKeyPair()
        } catch (e: GeneralSecurityException) {
            throw CryptoException("crypto operation failed", e)
        }

    }

    /**
     * Only SpongyCastle EC public keys carry the point q; any other PublicKey throws
     * IllegalArgumentException.
     */
    override fun toPointEncodedBytesFromEC(ecdh: PublicKey): ByteArray {
        if (ecdh !is org.spongycastle.jce.interfaces.ECPublicKey) {
            throw IllegalArgumentException("given key ${ecdh} is not of type ECPublicKey")
        }
        return ecdh.q.encoded
    }

    /**
     * An empty array yields null instead of a key; other bytes are decoded as a point on secp256r1
     * and wrapped in a public key spec.
     */
    override fun toEcdhPublicKeyFromPointEncodedBytes(keyBytes: ByteArray): PublicKey? {
        if (keyBytes.isEmpty()) {
            return null
        }

        try {
            val kf = KeyFactory.getInstance("ECDH", providerName)

            // "secp256r1" curve (aka NIST P-256)
            val ecParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1")
            val point = ecParameterSpec.curve.decodePoint(keyBytes)
            val publicKeySpec = ECPublicKeySpec(point, ecParameterSpec)
            val pk = kf.generatePublic(publicKeySpec)
            return (pk as org.spongycastle.jce.interfaces.ECPublicKey)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("failed to convert bytes to ECDH Public key", e)
        }
    }

    /**
     * The key must be 16 bytes (AES-128). With PKCS5 padding the output is the next multiple of
     * 16: 20 bytes of data give 32, and 16 give 32.
     */
    override fun encryptDataWithOtp(data: ByteArray, key: ByteArray): ByteArray {
        if (key.size != OTP_LENGTH) {
            throw IllegalArgumentException("illegal OTP length " + key.size)
        }

        val secretSpec = SecretKeySpec(key, "AES")
        return encrypt(data, secretSpec, AES_WITH_OTP_TRANSFORMATION)
    }

    /**
     * No padding, so data must be a multiple of 16 bytes: 16 in gives 16 out. Other lengths, or an
     * invalid AES key length, raise a GeneralSecurityException reported as CryptoException.
     */
    override fun encryptDataWithAirBondSecretKey(data: ByteArray, key: ByteArray): ByteArray {
        val secretSpec = SecretKeySpec(key, "AES")
        return encrypt(data, secretSpec, AES_WITH_SHK_TRANSFORMATION)
    }

    private fun encrypt(data: ByteArray, key: SecretKey, transformation: String): ByteArray {
        try {
            val cipher = Cipher.getInstance(transformation, providerName)
            cipher.init(Cipher.ENCRYPT_MODE, key)

            return cipher.doFinal(data)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("failed to encrypt data", e)
        }

    }

    /**
     * Reverses encryptDataWithOtp; wrong key or damaged data usually fails the padding check and
     * surfaces as CryptoException.
     */
    override fun decryptDataWithOtp(data: ByteArray, key: ByteArray): ByteArray {
        if (key.size != OTP_LENGTH) {
            throw IllegalArgumentException("illegal OTP length " + key.size)
        }

        try {
            val cipher = Cipher.getInstance(AES_WITH_OTP_TRANSFORMATION, providerName)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))

            return cipher.doFinal(data)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("failed to decrypt data", e)
        }

    }

    /**
     * masterPublicKey must be X.509 SubjectPublicKeyInfo bytes. A wrong signature returns false;
     * an unparseable key or signature throws CryptoException.
     */
    override fun verifySignatureWithMasterKey(data: ByteArray,
            signature: ByteArray, masterPublicKey: ByteArray): Boolean {
        try {
            val kf = KeyFactory.getInstance("ECDH", providerName)
            val key = kf.generatePublic(X509EncodedKeySpec(masterPublicKey))

            val ecdsaVerify = Signature.getInstance("SHA256withECDSA", providerName)
            ecdsaVerify.initVerify(key)
            ecdsaVerify.update(data)
            return ecdsaVerify.verify(signature)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("failed to verify signature", e)
        }
    }

    /**
     * A P-256 ECDH secret is 32 bytes; byte i of the result is secret[i] xor secret[16 + i]. For
     * example 0x0F and 0xF0 give 0xFF.
     */
    override fun deduceSharedKeyFromEcdhKeyPair(privateKey: PrivateKey, publicKey: PublicKey): ByteArray {
        try {
            val keyAgreement = KeyAgreement.getInstance("ECDH", providerName)
            keyAgreement.init(privateKey)
            keyAgreement.doPhase(publicKey, true)
            val secret = keyAgreement.generateSecret()

            // fold the two halves of the secret into one key
            val sharedKey = ByteArray(keyLength)
            for (i in sharedKey.indices) {
                sharedKey[i] = (secret[i].toInt() xor secret[keyLength + i].toInt()).toByte()
            }

            return sharedKey
        } catch (e: GeneralSecurityException) {
            throw CryptoException("failed to deduce shared key from ECDH key agreement", e)
        }

    }

    /**
     * Uses the default SHA-256 provider, not providerName.
     */
    override fun sha256(data: ByteArray): ByteArray {
        return MessageDigest.getInstance("SHA-256").digest(data)
    }

    /**
     * Built on first use without locking, so concurrent first calls could each create an instance.
     */
    private val random: SecureRandom by lazy(LazyThreadSafetyMode.NONE, { SecureRandom() })

    /**
     * Fills the caller's array in place and returns that same array; its length sets how many
     * bytes are drawn.
     */
    override fun randomBytes(bytes: ByteArray): ByteArray {
        random.nextBytes(bytes)
        return bytes
    }

    companion object {

        const val OTP_LENGTH = 16

        const val AES_WITH_OTP_TRANSFORMATION = "AES/ECB/PKCS5Padding"

        const val AES_WITH_SHK_TRANSFORMATION = "AES/ECB/NoPadding"

        /**
         * Half of the 32-byte P-256 shared secret, matching the 16-byte AES keys.
         */
        private const val keyLength = 16
    }
}
