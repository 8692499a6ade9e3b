/*
 * Encrypts and decrypts byte arrays with an AES key that is stored in preferences only in wrapped
 * form, wrapped by an RSA pair held in the Android keystore. The pair loads lazily on first use.
 * That load creates the keystore pair when the alias is missing, and creates a new wrapped AES key
 * when none is stored. Each call unwraps the key, then runs the shared cipher under a lock.
 */
package com.avast.android.airbond.internal.keychain.storage

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import com.avast.android.airbond.internal.keychain.PreferencesDelegate
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class SymmetricKeyEncryption @JvmOverloads constructor(private val context: Context,
                             private val keyAlias: String = DEFAULT_KEY_ALIAS
) : StorageEncryption {

    private var wrappedSecretKey by PreferencesDelegate.bytesPrefDelegate(context)

    private val cipher: Cipher = Cipher.getInstance(DATA_ENCRYPTION_TRANSFORMATION)

    private val keyStore = KeyStore.getInstance(keystoreProvider).apply { load(null) }
    private val pair by lazy { loadKeyPair() }

    private fun loadKeyPair(): KeyPair {
        if (!keyStore.containsAlias(keyAlias)) {
            // A stored wrapped key cannot be unwrapped without its pair, so it is cleared; the
            // empty value then causes a new AES key to be generated below.
            if (wrappedSecretKey.isNotEmpty()) {
                wrappedSecretKey = ByteArray(0)
            }
            createKeyPair(context, keyAlias)
        }

        // If the entry under this alias is not a private key entry, this line throws
        // ClassCastException.
        val privateKeyEntry = keyStore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry

        val pair = KeyPair(privateKeyEntry.certificate.publicKey, privateKeyEntry.privateKey)

        // create new secret key wrapped with the key pair if not yet created
        if (wrappedSecretKey.isEmpty()) {
            val secretKey = generateAesKey()
            wrappedSecretKey = with(KeyWrapper) { pair.wrapKey(secretKey) }
        }

        return pair
    }

    /**
     * Generates the RSA pair inside the keystore under the alias, with a certificate valid for one
     * year from now; the pair is not returned but read back from the keystore.
     */
    private fun createKeyPair(context: Context, key: String) {
        val cal = Calendar.getInstance()
        val from = cal.time
        cal.add(Calendar.YEAR, 1)
        val to = cal.time

        val kpgen = KeyPairGenerator.getInstance("RSA", keystoreProvider)
        kpgen.initialize(KeyPairGeneratorSpec.Builder(context.applicationContext)
                .setAlias(key)
                .setStartDate(from)
                .setEndDate(to)
                .setSerialNumber(BigInteger.valueOf(1))
                .setSubject(X500Principal("CN=airbond"))
                .build())
        kpgen.generateKeyPair()
    }

    private fun generateAesKey(): SecretKey {
        // KEY_SIZE_BYTES of 16 gives a 128-bit key.
        val keyBytes = ByteArray(KEY_SIZE_BYTES)
        SecureRandom().nextBytes(keyBytes)
        return SecretKeySpec(keyBytes, "AES")
    }

    override fun encrypt(data: ByteArray): ByteArray {
        // The receiver pair is evaluated before the argument, so on the first call the lazy load
        // stores a wrapped key before wrappedSecretKey is read.
        val secretKey = with(KeyWrapper) { pair.unwrapKey(wrappedSecretKey) }

        // Encrypt and decrypt share this cipher, so init and doFinal must not interleave.
        synchronized(cipher) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedData = cipher.doFinal(data)
            return encryptedData
        }
    }

    override fun decrypt(data: ByteArray): ByteArray {
        val secretKey = with(KeyWrapper) { pair.unwrapKey(wrappedSecretKey) }

        synchronized(cipher) {
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val decryptedData = cipher.doFinal(data)
            return decryptedData
        }
    }

    companion object {
        private val keystoreProvider = "AndroidKeyStore"
        private val DEFAULT_KEY_ALIAS = "AirBond"
        private val DATA_ENCRYPTION_TRANSFORMATION = "AES/ECB/PKCS5Padding"
        private val KEY_SIZE_BYTES = 16
    }
}
