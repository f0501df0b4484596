package unnamed

/**
 * The Base64 tables and encoder that PasswordDecrypter calls, for the app's hidden strings. These
 * strings are not decoded here: every table entry marks its character as skipped (-1), so decoding
 * yields no bytes, and encode yields none. PasswordDecrypter then fails, and the callers' own
 * failure paths run.
 */
object Base64Codec {
    object Base64Tables {
        /**
         * There is one entry per byte value, 0 to 255.
         */
        @JvmField
        val standard = IntArray(256) { -1 }

        @JvmField
        val urlSafe = IntArray(256) { -1 }
    }

    /**
     * The input is ignored, and every call returns a new empty array.
     */
    @JvmStatic
    fun encode(input: ByteArray): ByteArray = ByteArray(0)
}
