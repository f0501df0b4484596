/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringA : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("J347xgV+L1UVu4KDXU6j9hUQSPrzl84rbTi3EWWmJyc=")
}
