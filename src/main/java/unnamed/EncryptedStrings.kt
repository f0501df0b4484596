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
     * values.
     */
    val appDomain = lazy { lazyStringA }
    val secondaryDomain = lazy { lazyStringB }
    val privacyUrl = lazy { lazyStringC }
    val termsUrl = lazy { lazyStringD }
    val supportEmail = lazy { lazyStringE }
    val baseUrl = lazy { lazyStringF }
}
