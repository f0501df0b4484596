/*
 * Holds the parts of a share message. Only email has a default, so callers must supply the other
 * four fields.
 */
package unnamed

data class ShareData(
    val email: String = "support@mail.example",
    val appName: String,
    val label: String,
    val body: String,
    val via: String,
)
