package unnamed

object EncryptedStrings {
    /**
     * Each string is decrypted on first read and then cached; later reads return the same value.
     */
    val lazyStringA by lazy {
        EncryptedStringA()
    }

    val lazyStringB by lazy {
        EncryptedStringB()
    }

    val lazyStringC by lazy {
        EncryptedStringC()
    }

    val lazyStringD by lazy {
        EncryptedStringD()
    }

    val lazyStringE by lazy {
        EncryptedStringE()
    }

    val lazyStringF by lazy {
        EncryptedStringF()
    }

    /**
     * The hidden strings under the names that AppConstants reads, in the order of their lazy
     * values. A string that decodes to nothing is unknown: null.
     */
    val appDomain = lazy { lazyStringA?.ifEmpty { null } }
    val secondaryDomain = lazy { lazyStringB?.ifEmpty { null } }
    val privacyUrl = lazy { lazyStringC?.ifEmpty { null } }
    val termsUrl = lazy { lazyStringD?.ifEmpty { null } }
    val supportEmail = lazy { lazyStringE?.ifEmpty { null } }
    val baseUrl = lazy { lazyStringF?.ifEmpty { null } }
}
