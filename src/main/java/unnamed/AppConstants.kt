/*
 * App-wide string constants, each resolved once from EncryptedStrings when the object initializes,
 * plus the file extensions accepted for images and fonts.
 */
package unnamed

object AppConstants {
    @JvmField val appDomain = EncryptedStrings.appDomain.value.toString()
    private val secondaryDomain = EncryptedStrings.secondaryDomain.value
    @JvmField val privacyUrl = EncryptedStrings.privacyUrl.value.toString()
    @JvmField val termsUrl = EncryptedStrings.termsUrl.value.toString()
    @JvmField val supportEmail = EncryptedStrings.supportEmail.value.toString()
    /**
     * No separator is added, so the result depends on baseUrl already ending in one.
     */
    @JvmField val portfolioUrl = "${EncryptedStrings.baseUrl.value}portfolio"

    object FileTypes {
        @JvmField val imageExtensions =
            arrayOf("png", "jpg")

        @JvmField val fontExtensions =
            arrayOf("ttf", "otf")
    }
}
