/*
 * Tracks a device activation in three places: the activation id in app preferences, the OTP and
 * shared key through the inherited storage entries, and a device key pair held only in memory. The
 * expected order is savePowerAuthActivation, then saveSharedKey. hasStartedActivation is true
 * after the first step, and hasCompleteActivation only after both.
 */
package com.avast.android.airbond.internal.keychain

import android.content.Context
import com.avast.android.airbond.internal.keychain.storage.Storage
import java.security.PrivateKey
import java.security.PublicKey

internal class PowerAuthKeychain(

    val context: Context,

    storage : Storage) : Keychain(storage) {

    /**
     * Stored under the key "activationId" in the "ab_keychain" preferences; an unset value reads
     * as "".
     */
    private val activationIdPref : PreferencesDelegate<String> = PreferencesDelegate.stringPrefDelegate(context)
    private val otpEntry = KeyDelegate("otp")
    private val sharedKeyEntry = KeyDelegate("sharedKey")

    private val idOtp : String by otpEntry
    private val idSharedKey : String by sharedKeyEntry

    var activationId : String by activationIdPref
        private set

    fun hasCompleteActivation() : Boolean {
        return ! activationId.isEmpty() && storage.contains(idSharedKey)
    }

    fun hasStartedActivation() : Boolean {
        return ! activationId.isEmpty()
    }

    override fun getKeychainId() : String = activationId

    val sharedKey : ByteArray?
            get() {
                // Both checks must pass, so a stored key with an empty id still yields null.
                return if (hasCompleteActivation()) loadData(idSharedKey)
                else null
            }

    val otp : ByteArray?
            get() {
                return if (hasStartedActivation()) loadData(idOtp)
                else null
            }

    /**
     * Not persisted, so it is null after a restart, and again after clearDeviceTempKeys or clear.
     */
    var devicePrivateKey : PrivateKey? = null
        private set

    var devicePublicKey : PublicKey? = null
        private set

    fun savePowerAuthActivation(activationId : String, privateKey : PrivateKey, publicKey : PublicKey, otp : ByteArray) {
        this.activationId = activationId
        saveData(idOtp, otp)

        devicePrivateKey = privateKey
        devicePublicKey = publicKey
    }

    fun saveSharedKey(sharedKey : ByteArray) {
        saveData(idSharedKey, sharedKey)
    }

    fun clearDeviceTempKeys() {
        devicePublicKey = null
        devicePrivateKey = null
    }

    override fun clear() {
        super.clear()
        // An empty id counts as no activation, so otp and sharedKey return null from here on.
        activationId = ""

        clearDeviceTempKeys()
    }
}
