package unnamed

/**
 * A Facebook page: its numeric id, opened in the Facebook app, and its user name, opened in the
 * browser.
 */
class FacebookProfile(@JvmField val facebookId: String, @JvmField val username: String)
