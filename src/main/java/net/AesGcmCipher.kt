/*
 * Encrypts and decrypts strings with AES-GCM using a fixed key, a fixed 96-bit nonce and constant
 * associated data, exchanging Base64 text. encrypt and decrypt must share all three values, and
 * each call builds its own Cipher instance.
 */
package net

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmCipher {

    private val CHARSET = Charsets.UTF_8

    // 16-byte AES key, to be replaced with the real key
    private val KEY = ByteArray(16)
    private val KEY_SPEC: SecretKeySpec = SecretKeySpec(KEY, "AES")

    // iv must be 96bit(12 byte) long
    private val IV: ByteArray = byteArrayOf(1, 0, 3, 4,
        0, 0, 0, 8,
        9, 9, 9, 9)
    /**
     * 128 is the authentication tag length in bits; doFinal appends the tag to the ciphertext.
     */
    private val GCM_SPEC = GCMParameterSpec(128, IV)
    private val AAD = "role".toByteArray(CHARSET)

    fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, KEY_SPEC, GCM_SPEC)
        val plainBytes = plainText.toByteArray(CHARSET)
        cipher.updateAAD(AAD)
        // NO_WRAP keeps the output on one line, and the DEFAULT decoding in decrypt accepts it.
        return Base64.encodeToString(cipher.doFinal(plainBytes), Base64.NO_WRAP)
    }

    fun decrypt(cipherText: String): String {
        val cipherBytes = Base64.decode(cipherText, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, KEY_SPEC, GCM_SPEC)
        cipher.updateAAD(AAD)

        // key 틀릴시 여기로 AEADBadTagException 발생
        return String(cipher.doFinal(cipherBytes), CHARSET)
    }
}
