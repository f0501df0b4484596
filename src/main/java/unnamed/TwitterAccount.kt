/*
 * Holds a Twitter account id and username, with sample defaults when omitted.
 */
package unnamed

internal data class TwitterAccount(val id: String = "1000000000",
                      val username: String = "sample_user") {
    override fun toString(): String = "Twitter(id=$id, username=$username)"
}
