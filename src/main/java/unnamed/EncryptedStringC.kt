/*
 * Returns ViewHelper.decryptString of one fixed encoded constant; may be null.
 */
package unnamed

object EncryptedStringC : Function0<String?> {
    override fun invoke() = ViewHelper.decryptString("u3Q6ZQjo7C4aFmUlYM+hDxt6Jr0wNiiEuRSkNdst6jl8LKvDZO8Kz/pCH9HSivQB")
}
