/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringD : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("hNVxn/dMI16PKLNReLJ/bRQn3mJqrmzLsFQTaWFgmMy09bjf4kQB4RLd2JAAqgl3")
}
