/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringB : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("yPRubilzboqWFvBZiq2DTpEK9oZ4zZPVdlUJWuNlcPE=")
}
