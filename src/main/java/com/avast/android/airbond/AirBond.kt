/*
 * Holds one shared instance that runs a two-step device activation through an injected PowerAuth
 * object and, once activation is complete, uses AirBondCore to hand out encrypted keys and compute
 * challenge responses. Callers start with initActivationForDevicePublicKey and then call
 * completeActivation with the server and master keys, which in turn initializes AirBondCore with
 * the device public key and the activation id. Status values come from PowerAuth's activation
 * flags, and storage failures map to their own code. Attribute maps become a challenge through a
 * sorted, URL-encoded string and a SHA-1 digest cut to 16 bytes.
 */
package com.avast.android.airbond

import android.content.Context
import com.avast.android.airbond.internal.AirBondCore
import com.avast.android.airbond.internal.PowerAuth
import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt.bytesFromBase64
import com.avast.android.airbond.internal.keychain.StorageException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Arrays
import java.util.Collections
import javax.inject.Inject

class AirBond {
    private val appContext: Context

    @Inject
    internal lateinit var powerAuth: PowerAuth

    @Inject
    internal lateinit var airBondCore: AirBondCore

    private constructor(appContext: Context) {
        this.appContext = appContext

        // Injection runs here, before any method can read the lateinit fields; reading them
        // earlier would throw UninitializedPropertyAccessException.
        DaggerComponents.buildAirBond(this.appContext).inject(this)
    }

    fun isReadyToUse(): Boolean {
        val status = airBondStatus()
        return status == STATUS_READY
    }

    /**
     * A StorageException while reading the flag is turned into STATUS_STORAGE_ERROR instead of
     * being thrown to the caller.
     */
    fun airBondStatus(): Int {
        val powerAuthReady: Boolean
        try {
            powerAuthReady = powerAuth.hasCompleteActivation
        } catch (e: StorageException) {
            return STATUS_STORAGE_ERROR
        }
        return if (powerAuthReady)
            STATUS_READY
        else
            STATUS_NONE
    }

    /**
     * True only between the two activation steps, when an initial activation exists but status is
     * not ready; a storage error counts as not initialized.
     */
    fun isActivationInitialized(): Boolean {
        val ready = airBondStatus() == STATUS_READY
        var initialResult: Boolean
        try {
            initialResult = powerAuth.hasInitialActivation
        } catch (e: StorageException) {
            initialResult = false
        }

        return initialResult && !ready
    }

    /**
     * Decodes the Base64 OTP and returns whatever bytes PowerAuth.initActivation produces.
     */
    fun initActivationForDevicePublicKey(activationId: String, otpBase64: String): ByteArray {
        return powerAuth.initActivation(activationId, bytesFromBase64(otpBase64))
    }

    @Throws(IllegalStateException::class, CryptoException::class, SignatureVerificationException::class, IllegalStateException::class, IllegalArgumentException::class)
    fun completeActivation(cServerPublicKeyBase64: String, cServerPublicKeySignatureBase64: String, masterPublicKeyBase64: String) {
        completeActivation(
            bytesFromBase64(cServerPublicKeyBase64),
            bytesFromBase64(cServerPublicKeySignatureBase64),
            bytesFromBase64(masterPublicKeyBase64)
        )
    }

    @Throws(IllegalStateException::class, CryptoException::class, SignatureVerificationException::class, IllegalStateException::class, IllegalArgumentException::class)
    fun completeActivation(cServerPublicKey: ByteArray, cServerPublicKeySignature: ByteArray, masterPublicKey: ByteArray) {
        // All preconditions are checked before PowerAuth state is touched: a started activation,
        // non-empty inputs, then an existing device public key.
        if (!powerAuth.hasInitialActivation) {
            throw IllegalStateException("cannot complete activation if none has been started")
        }

        if (cServerPublicKey.isEmpty() || cServerPublicKeySignature.isEmpty()) {
            throw IllegalArgumentException("illegal server key or signature")
        }

        if (masterPublicKey.isEmpty()) {
            throw IllegalArgumentException("master public key cannot be empty")
        }

        val cDevPublicKey = powerAuth.devicePublicKey
            ?: throw IllegalStateException("there is no device public key before completing activation")

        // AirBondCore is initialized only if PowerAuth completion did not throw, and it uses the
        // device key read before completion.
        powerAuth.completeActivationWithServerPublicKey(cServerPublicKey, cServerPublicKeySignature, masterPublicKey)
        airBondCore.initialize(cDevPublicKey, powerAuth.activationId)
    }

    fun reset() {
        // Cleans up when anything is present, including a storage error, since -1 differs from
        // STATUS_NONE; it does nothing only when status is none and no activation was started.
        if (isActivationInitialized() || airBondStatus() != STATUS_NONE) {
            airBondCore.clean()
            powerAuth.removeActivation()
        }
    }

    @Throws(AirBondNotReadyException::class)
    fun getEncryptedAirBondKeys(): AirBondData {
        if (!powerAuth.hasCompleteActivation) {
            throw AirBondNotReadyException("cannot create and encrypt secret keys if there is no PowerAuth activation", null)
        }

        return airBondCore.getAirBondData(powerAuth)
    }

    @Throws(AirBondNotReadyException::class)
    fun computeResponseForChallenge(attributes: Map<String, String>, randomChallenge: String?): ByteArray {
        return computeResponseForChallenge(hashAttributesForChallenge(attributes, randomChallenge))
    }

    @Throws(AirBondNotReadyException::class)
    fun computeResponseForChallenge(challenge: ByteArray): ByteArray {
        if (!powerAuth.hasCompleteActivation) {
            throw AirBondNotReadyException("cannot compute response if airbond is not activated", null)
        }
        // Challenges hashed from an attribute map also pass through this size check.
        if (challenge.size != AirBondCore.CHALLENGE_SIZE) {
            throw IllegalArgumentException("challenge must have " + AirBondCore.CHALLENGE_SIZE + " bytes")
        }

        return airBondCore.computeResponseForChallenge(challenge, AirBondCore.CHALLENGE_TYPE_RAISED)
    }

    /**
     * Builds a canonical string from the attributes sorted by key, for example {"b":"2","a":"x y"}
     * with challenge "r" gives "a=x+y&b=2&__airbondRandomChallenge=r", then hashes it.
     */
    private fun hashAttributesForChallenge(attributes: Map<String, String>, randomChallenge: String?): ByteArray {
        try {
            var requestData = ""

            // Sort attribute names alphabetically.
            val attributeKeys = ArrayList(attributes.keys)
            Collections.sort(attributeKeys)

            for (attributeKey in attributeKeys) {
                val attributeValue = attributes[attributeKey]
                // Entries with null values are skipped, which matters when a Java caller passes a
                // map holding nulls.
                if (attributeValue != null) {
                    requestData += URLEncoder.encode(attributeKey, "UTF-8") + "=" + URLEncoder.encode(attributeValue, "UTF-8") + "&"
                }
            }

            // The random challenge always goes last, whatever its key would sort to.
            if (randomChallenge != null) {
                val attributeKey = "__airbondRandomChallenge"
                requestData += URLEncoder.encode(attributeKey, "UTF-8") + "=" + URLEncoder.encode(randomChallenge, "UTF-8") + "&"
            }

            // Remove ending '&'
            if (requestData.isNotEmpty()) {
                requestData = requestData.substring(0, requestData.length - 1)
            }

            val digest = MessageDigest.getInstance("SHA-1")
            val utf8 = Charset.forName("UTF-8")
            digest.update(requestData.toByteArray(utf8))
            val checksum = digest.digest()
            // SHA-1 yields 20 bytes, and only the first 16 are kept.
            val trimmedChecksum = Arrays.copyOf(checksum, 16)

            // With no attributes and no challenge the string is empty, so this throws
            // IllegalArgumentException, which is not wrapped in CryptoException.
            if (requestData.isEmpty()) {
                throw IllegalArgumentException("No parameters provided that can be used to compute the challenge")
            }

            return trimmedChecksum
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException("crypto operation failed", e)
        } catch (e: NoSuchProviderException) {
            throw CryptoException("crypto operation failed", e)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException("crypto operation failed", e)
        }

    }

    companion object {

        /**
         * Guarded by the class lock in getInstance.
         */
        private var sharedInstance: AirBond? = null

        @JvmStatic
        fun getInstance(context: Context): AirBond {
            return synchronized (AirBond::class.java) {
                if (sharedInstance == null) {
                    // Stores the application context, so a later call's context argument is
                    // ignored once the instance exists.
                    sharedInstance = AirBond(context.applicationContext)
                }

                sharedInstance as AirBond
            }
        }

        /**
         * Values returned by airBondStatus.
         */
        const val STATUS_STORAGE_ERROR = -1
        const val STATUS_NONE = 0
        const val STATUS_READY = 1
    }
}
