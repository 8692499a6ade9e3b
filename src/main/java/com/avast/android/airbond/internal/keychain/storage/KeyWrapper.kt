/*
 * Wraps an AES key with a pair's public RSA key and unwraps it with the private key, through one
 * shared cipher.
 */
package com.avast.android.airbond.internal.keychain.storage

import java.security.KeyPair
import javax.crypto.Cipher
import javax.crypto.SecretKey

object KeyWrapper {

    private val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    fun KeyPair.wrapKey(key: SecretKey): ByteArray {
        // The shared cipher must not be re-initialized between init and wrap.
        synchronized(cipher) {
            cipher.init(Cipher.WRAP_MODE, this.public)
            return cipher.wrap(key)
        }
    }

    fun KeyPair.unwrapKey(wrappedKey: ByteArray): SecretKey {
        synchronized(cipher) {
            cipher.init(Cipher.UNWRAP_MODE, this.private)
            return cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY) as SecretKey
        }
    }
}
