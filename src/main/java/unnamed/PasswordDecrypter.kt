/*
 * Decodes Base64 text with a hand-written state machine, then derives a key and decrypts the
 * decoded bytes. Every algorithm name, charset, salt, count, IV and random source comes from the
 * mutable CipherParams, read each time decrypt runs. The password is hashed, the hash is passed
 * through Base64Codec.encode and read as ASCII text, and that text is the password for a PBE key
 * factory whose encoded secret becomes the cipher key. The plaintext is returned as UTF-8.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts Base64 text with a PBE key derived from the hashed password.
 */
class PasswordDecrypter(val params: CipherParams) {
    /**
     * Mutable holder that decrypt reads at call time; password must be set or decrypt throws
     * NullPointerException at its !!, and decrypt tests only the bit with value 8 in flags.
     */
    class CipherParams {
        var rawBytes: ByteArray? = null
        var password: String? = null
        var digestAlgorithm: String? = null
        var charsetName: String? = null
        var keyFactoryAlgorithm: String? = null
        var salt: String? = null
        var iterations: Int = 0
        var keyLength: Int = 0
        var keyAlgorithm: String? = null
        var transformation: String? = null
        var ivSpec: IvParameterSpec? = null
        var random: SecureRandom? = null
        var flags: Int = 0
    }

    @Throws(
        UnsupportedEncodingException::class, NoSuchAlgorithmException::class,
        InvalidKeySpecException::class, NoSuchPaddingException::class,
        InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        BadPaddingException::class, IllegalBlockSizeException::class
    )
    fun decrypt(encryptedText: String): String {
        val flags = params.flags
        val bytes = encryptedText.toByteArray(Charset.defaultCharset())
        val inputLength = bytes.size
        // Upper bound, since 4 characters give at most 3 bytes, e.g. 8 characters allocate 6;
        // padding and skipped characters make the real count smaller.
        val outputLength = inputLength * 3 / 4

        var output = ByteArray(outputLength)
        var op = 0
        // States 0 to 3 count characters of the current group; 4 means one '=' after two
        // characters, 5 means padding is complete.
        var state = 0 // state number 0 to 5
        // Flag 8 selects the URL-safe alphabet.
        val tbl = if (flags and 8 == 0)
            Base64Codec.Base64Tables.standard
        else
            Base64Codec.Base64Tables.urlSafe
        var i = 0

        // Table entries: -1 is skipped, -2 marks '=' padding.
        val len = inputLength + i
        var value = 0
        while (i < len) {
            if (state == 0) {
                // Fast path: while four characters remain and none maps to a negative entry
                // (OR-ing them keeps any sign bit), decode them as one 24-bit group.
                while (i + 4 <= len
                    && (tbl[bytes[i].toInt() and 0xff] or
                            tbl[bytes[i + 1].toInt() and 0xff] or
                            tbl[bytes[i + 2].toInt() and 0xff] or
                            tbl[bytes[i + 3].toInt() and 0xff] >= 0)
                ) {
                    // Values v0..v3 become v0<<18 | v1<<12 | v2<<6 | v3, whose three bytes are
                    // stored high to low.
                    value = tbl[bytes[i].toInt() and 0xff] shl 18 or
                            (tbl[bytes[i + 1].toInt() and 0xff] shl 12) or
                            (tbl[bytes[i + 2].toInt() and 0xff] shl 6) or
                            tbl[bytes[i + 3].toInt() and 0xff]
                    output[op + 2] = value.toByte()
                    output[op + 1] = (value shr 8).toByte()
                    output[op + 0] = (value shr 16).toByte()
                    op += 3
                    i += 4
                }
                if (i >= len) {
                    // Input finished with all fulls quads.
                    break
                }
            }
            // Slow path, one character at a time, for skipped characters, padding and a trailing
            // partial group.
            val b = bytes[i++].toInt() and 0xff
            var v = tbl[b]
            when (state) {
                0 -> if (v >= 0) {
                    value = v
                    ++state
                } else if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                1 -> if (v >= 0) {
                    value = value shl 6 or v
                    ++state
                } else if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                2 -> if (v >= 0) {
                    value = value shl 6 or v
                    ++state
                } else if (v == -2) {
                    // Two characters hold 12 bits; shifting right by 4 keeps the top 8 as the only
                    // byte.
                    output[op++] = (value shr 4).toByte()
                    state = 4
                } else if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                3 -> if (v >= 0) {
                    value = value shl 6 or v
                    output[op + 2] = value.toByte()
                    output[op + 1] = (value shr 8).toByte()
                    output[op + 0] = (value shr 16).toByte()
                    op += 3
                    state = 0
                } else if (v == -2) {
                    // Three characters hold 18 bits; shifts of 10 and 2 give two bytes and drop
                    // the 2 padding bits.
                    output[op++] = (value shr 10).toByte()
                    output[op++] = (value shr 2).toByte()
                    state = 5
                } else if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                // A second '=' is required, though skipped characters may come before it.
                4 -> if (v == -2) {
                    ++state
                } else if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }

                5 -> if (v != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                else -> {}
            }
        }
        // Unpadded input still yields 1 or 2 bytes from 2 or 3 trailing characters, but a lone
        // character or a single '=' after two is rejected.
        when (state) {
            1 ->
                throw IllegalArgumentException("bad base-64")
            2 -> {
                output[op++] = (value shr 4).toByte()
            }
            3 -> {
                output[op++] = (value shr 10).toByte()
                output[op++] = (value shr 2).toByte()
            }
            4 ->
                throw IllegalArgumentException("bad base-64")
            else -> {}
        }
        // E.g. 8 characters ending in two '=' allocate 6 bytes but write 4, so the array is cut to
        // op.
        if (output.size != op) {
            val finalOutput = ByteArray(op)
            System.arraycopy(output, 0, finalOutput, 0, op)
            output = finalOutput
        }
        val passHash = params.password

        // A null digestAlgorithm or charsetName becomes the text null through toString before the
        // lookup.
        val digest = MessageDigest.getInstance(params.digestAlgorithm.toString())
        digest.update(passHash!!.toByteArray(Charset.forName(params.charsetName.toString())))
        val key = digest.digest()

        val secretString: String
        try {
            val encodedKey = Base64Codec.encode(key)
            secretString = String(encodedKey, Charset.forName("US-ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }

        // The Base64 text of the digest, not the raw password, is the PBE password; the salt uses
        // the password's charset.
        val password = secretString.toCharArray()
        val secretKeyFactory = SecretKeyFactory.getInstance(
            params.keyFactoryAlgorithm
        )
        val keySpec =
            PBEKeySpec(
                password, params.salt.toString().toByteArray(Charset.forName(params.charsetName.toString())),
                params.iterations, params.keyLength
            )
        val tmp = secretKeyFactory.generateSecret(keySpec)

        val keyBytes = tmp.encoded
        val skeySpec = SecretKeySpec(keyBytes, params.keyAlgorithm)

        val cipher = Cipher.getInstance(params.transformation)

        val c = params
        // doFinal checks padding, so a wrong key or damaged data can raise BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, c.ivSpec, c.random)
        return String(cipher.doFinal(output), Charsets.UTF_8)
    }

}
