/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key derived from the ANDROID_ID or a
 * supplied key source. reset must succeed first, or digest and hash return null. digest encrypts
 * to Base64 of the ciphertext followed by the IV, and hash splits that layout and decrypts it back
 * to text.
 */
package com.cynolor.appkit.crypto

import android.content.Context
import android.provider.Settings
import android.util.Base64
import crypto.hash.Encrypter
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AesStringCipher(
    private val keySource: String
) : Encrypter {

    /**
     * Injected constructor takes the key source from the ANDROID_ID secure setting.
     */
    @Inject constructor(context: Context) : this(
        keySource = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    )

    private val transformation = "AES/CBC/PKCS7Padding"
    private val keySize = 16
    private val cipherName = "${transformation}_${keySize}"

    private var key: SecretKeySpec? = null
    private var initialized = false

    // Key is the SHA-1 digest of the key source, truncated to the key size
    private fun deriveKey() {
        // SHA-1 yields 20 bytes, and copyOf(16) keeps the first 16, giving an AES-128 key.
        key = MessageDigest.getInstance("SHA-1").digest(keySource.toByteArray())
            .copyOf(keySize)
            .let {
                SecretKeySpec(it, "AES")
            }
    }

    /**
     * Returns null for an empty payload, before reset has set the key, or when encryption throws.
     */
    override fun digest(payload: String): String? {
        if (payload.isEmpty()) return null
        try {
            val key = key ?: return null

            val cipher = Cipher.getInstance(transformation)
            // Initialising without an IV makes the cipher generate a fresh random one, so the same
            // text encrypts differently on each call.
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val encrypted = cipher.doFinal(payload.toByteArray())
            val iv = cipher.iv

            // The IV is appended after the ciphertext
            return Base64.encodeToString(
                encrypted + iv,
                Base64.DEFAULT
            )

        } catch (e: Exception) {
            Timber.e(
                Exception("Error on encryption: ${e.localizedMessage}")
            )
        }
        return null
    }

    override fun reset() {
        // Key derivation runs at most once, and if it throws, initialized stays false so a later
        // call retries.
        if (initialized) return
        try {
            if (key == null) {
                deriveKey()
                initialized = true
            }
        } catch (e: Exception) {
            Timber.e(
                Exception("Error on key generation: ${e.localizedMessage}")
            )
        }
    }

    override fun hash(payload: String): String? {
        try {
            val key = this.key ?: return null

            val cipher = Cipher.getInstance(transformation)
            val decoded = Base64.decode(payload, Base64.DEFAULT)

            // The last keySize bytes hold the IV
            val ivpos = decoded.size - keySize
            val ivSpec = IvParameterSpec(decoded, ivpos, keySize)

            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            val plain = cipher.doFinal(decoded, 0, ivpos)

            return String(plain)

        } catch (e: Exception) {
            Timber.e(e, "Error on decryption: ${e.localizedMessage}")
        }
        return null
    }

}
