/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringF : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("tKajxxPZRkTSebg5Q3LzIg==")
}
