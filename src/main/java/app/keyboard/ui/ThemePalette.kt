/*
 * Holds fixed theme colours, parsed once when the object is first used, plus an AES helper.
 * decryptAes reads a Base64 value whose first 16 bytes are the IV and whose remaining bytes are
 * CBC ciphertext with PKCS5 padding. The key is the token's UTF-8 bytes, and any failure is
 * printed and returns null instead of being thrown.
 */
package app.keyboard.ui

import android.graphics.Color
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ThemePalette {
    @JvmField val colorPaleGray = Color.parseColor("#DFE2E8")
    @JvmField val colorSnow = Color.parseColor("#FDFDFD")
    @JvmField val colorInk = Color.parseColor("#272727")

    @JvmField val colorPaper = Color.parseColor("#FDFDFD")
    @JvmField val colorCharcoal = Color.parseColor("#272727")
    @JvmField val colorJet = Color.parseColor("#090909")
    @JvmField val colorSlate = Color.parseColor("#2D2D2D")

    @JvmField val colorIvory = Color.parseColor("#FBFBFB")
    @JvmField val colorGraphite = Color.parseColor("#2D2D2D")
    @JvmField val colorPearl = Color.parseColor("#FBFBFB")

    @JvmStatic
    fun decryptAes(token: String, value: String): String {
        val decrypted: DecryptedResult = try {
            // The lengths 16, 24 and 32 match AES-128, 192 and 256 only when each character
            // encodes to one UTF-8 byte. Any other length is thrown here and then caught below.
            if (token.length != 16 && token.length != 24 && token.length != 32) throw Exception("Secret key's length must be 128, 192 or 256 bits")
            val cipherTextIvBytes: ByteArray = Base64.decode(value, Base64.DEFAULT)
            // If the decoded input is shorter than 16 bytes, this call or the doFinal range fails,
            // and the catch returns null.
            val iv = IvParameterSpec(cipherTextIvBytes, 0, 16)
            val secretKeySpec = SecretKeySpec(token.toByteArray(charset("UTF-8")), "AES")
            val desCipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            desCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
            val decryptData: ByteArray =
                desCipher.doFinal(cipherTextIvBytes, 16, cipherTextIvBytes.size - 16)
            // The plain bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            val data = String(decryptData)
            // Hex form of the IV; built but not used
            val ivBytes = iv.iv
            val hexChars = CharArray(ivBytes.size * 2)
            for (i in ivBytes.indices) {
                val v = ivBytes[i].toInt() and 0xFF
                hexChars[i * 2] = DecryptedResult.HEX_CHARS[v ushr 4]
                hexChars[i * 2 + 1] = DecryptedResult.HEX_CHARS[v and 0x0F]
            }
            String(hexChars)
            DecryptedResult(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
            DecryptedResult(null)
        }
        return decrypted.data
    }
}
