/*
 * Keeps the state for AirBond activation and computes the values derived from it. initialize must
 * run first: it saves fresh random slot hash keys (shk) in the keychain, encrypts a constant block
 * under each to get the matching swhc values, and stores sid and aba through preference delegates.
 * getAirBondData then encrypts both shk keys under the shared key from an ISharedKeyProvider.
 * computeResponseForChallenge answers a 16-byte challenge with the normal or raised shk/swhc pair.
 * clean resets sid and aba and clears the keychain.
 */
package com.avast.android.airbond.internal

import android.content.Context
import com.avast.android.airbond.AirBondData
import com.avast.android.airbond.AirBondNotReadyException
import com.avast.android.airbond.CryptoException
import com.avast.android.airbond.internal.crypto.KeyExtensionsKt.or
import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt.toBase64
import com.avast.android.airbond.internal.crypto.KeyExtensionsKt.xor
import com.avast.android.airbond.internal.keychain.AirBondKeychain
import com.avast.android.airbond.internal.keychain.PreferencesDelegate
import java.security.PublicKey

/**
 * Encapsulates cryptographic operations for establishing AirBond data.
 */
class AirBondCore(private val keychainAirBond: AirBondKeychain, private val crypto: Crypto, private val context: Context) {

    /**
     * sid and aba have no backing fields; every read and write goes through these delegates built
     * from the context.
     */
    private val prefDelegateSid = PreferencesDelegate.stringPrefDelegate(context)
    private val prefDelegateAba = PreferencesDelegate.bytesPrefDelegate(context)

    /**
     * Each call generates and saves new random slot hash keys before deriving anything, so the
     * swhc values always match the keys just saved.
     */
    fun initialize(devicePublicKey: PublicKey, activationId: String) {
        // generate shk, aba, swhc and activationId

        generateSlotHashKeys()
        // If the keychain returns null, these casts throw instead of giving a null key.
        val shkN = keychainAirBond.shkN as ByteArray
        val shkR = keychainAirBond.shkR as ByteArray

        // Each swhc is the constant 16-byte block encrypted under one shk; with AES/ECB/NoPadding
        // that yields exactly 16 bytes.
        val encryptedShkNValue = crypto.encryptDataWithAirBondSecretKey(CONST_SWHC, shkN)
        val encryptedShkRValue = crypto.encryptDataWithAirBondSecretKey(CONST_SWHC, shkR)
        keychainAirBond.saveSwhc(encryptedShkNValue, encryptedShkRValue)

        // set up sid and aba
        sid = activationId
        // SHA-256 gives 32 bytes and copyOf keeps the first CONST_ABA.size of them, so aba is 16
        // bytes.
        val abaLength = CONST_ABA.size
        val keyOrAba = or(devicePublicKey.encoded, CONST_ABA)
        aba = crypto.sha256(keyOrAba).copyOf(abaLength)
    }

    @Throws(AirBondNotReadyException::class, CryptoException::class)
    fun getAirBondData(keyProvider: ISharedKeyProvider): AirBondData {
        // Both checks run before any key is read, so a caller without a shared key or without
        // initialize gets AirBondNotReadyException and no crypto is done.
        if (!keyProvider.hasSharedKey) {
            throw AirBondNotReadyException("cannot encrypt SHK keys, if shared key isn't available", null)
        }
        if (!keychainAirBond.hasGeneratedKeys()) {
            throw AirBondNotReadyException("AirBond hasn't been initialized, call initialize() first", null)
        }
        val shkN = keychainAirBond.shkN as ByteArray
        val shkR = keychainAirBond.shkR as ByteArray
        // Each 16-byte shk is encrypted as data under the shared key inside the provider's
        // callback, so the shared key is only used within performOperationWithSharedKey.
        val shkNEncryptedValue: ByteArray = keyProvider.performOperationWithSharedKey { sharedKey ->
            crypto.encryptDataWithAirBondSecretKey(shkN, sharedKey)
        }
        val shkREncryptedValue: ByteArray = keyProvider.performOperationWithSharedKey { sharedKey ->
            crypto.encryptDataWithAirBondSecretKey(shkR, sharedKey)
        }
        return AirBondData(shkNEncryptedValue, shkREncryptedValue, sid, toBase64(aba))
    }

    @Throws(AirBondNotReadyException::class, CryptoException::class)
    fun computeResponseForChallenge(challenge: ByteArray, challengeType: Int): ByteArray {
        // The challenge is one AES block; any other length throws IllegalArgumentException before
        // the keychain is touched.
        require(challenge.size == CHALLENGE_SIZE) { "challenge must have ${CHALLENGE_SIZE} bytes" }
        if (!keychainAirBond.hasGeneratedKeys()) {
            throw AirBondNotReadyException("AirBond hasn't been initialized, call initialize() first", null)
        }

        val shk: ByteArray
        val swhc: ByteArray
        // Type 0 picks the normal pair and type 1 the raised pair; any other value throws
        // IllegalArgumentException.
        when (challengeType) {
            CHALLENGE_TYPE_NORMAL -> {
                shk = keychainAirBond.shkN as ByteArray
                swhc = keychainAirBond.swhcN as ByteArray
            }
            CHALLENGE_TYPE_RAISED -> {
                shk = keychainAirBond.shkR as ByteArray
                swhc = keychainAirBond.swhcR as ByteArray
            }
            else -> throw IllegalArgumentException(
                    "unsupported challenge type " + challengeType)
        }

        // The response is AES_shk(challenge xor swhc) xor challenge, so it depends on the
        // challenge, the chosen shk and its swhc.
        val challengeXORswhc = xor(challenge, swhc)
        val encryptChallengeXOR = crypto.encryptDataWithAirBondSecretKey(challengeXORswhc, shk)
        return xor(encryptChallengeXOR, challenge)
    }

    /**
     * Clean up all activation data.
     */
    fun clean() {
        // Clearing sid and aba before the keychain resets the preference-backed values even if
        // keychain clearing throws.
        sid = ""
        aba = byteArrayOf()

        keychainAirBond.clear()
    }

    private fun generateSlotHashKeys() {
        keychainAirBond.saveSlotHashKeys(
                newRandomKey(),
                newRandomKey(),
                newRandomKey()
        )
    }

    /**
     * 16 random bytes give an AES-128 key for the NoPadding encryptions above.
     */
    private fun newRandomKey(): ByteArray {
        return crypto.randomBytes(ByteArray(16))
    }

    /**
     * SID stands for Activation Id.
     */
    var sid: String by prefDelegateSid
        private set

    var aba: ByteArray by prefDelegateAba
        private set

    companion object {

        /** Init SWHC keys to constant C0 */
        val CONST_SWHC = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

        /** Constant for computing ABA. */
        val CONST_ABA = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

        /**
         * Size of the challenge.
         */
        const val CHALLENGE_SIZE = 16

        /**
         * Use normal SHK key.
         */
        const val CHALLENGE_TYPE_NORMAL = 0

        /**
         * Use raised SHK key.
         */
        const val CHALLENGE_TYPE_RAISED = 1
    }
}
