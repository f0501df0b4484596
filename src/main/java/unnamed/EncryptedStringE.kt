/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringE : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("ZylnTDCxuzjceG+KSeZ0Ig==")
}
