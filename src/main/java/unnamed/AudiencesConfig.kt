package unnamed

/**
 * Every field has a default, so an instance can be built with no arguments. The intervals start at
 * 0 and enabled starts at false.
 */
data class AudiencesConfig(
    @SerializedKey("app_id") val appId: String? = null,
    @SerializedKey("audience") val audience: String? = null,
    @SerializedKey("interval") val interval: Int = 0,
    @SerializedKey("backbutton_interval") val backButtonInterval: Int = 0,
    @SerializedKey("scroll_interval") val scrollInterval: Int = 0,
    @SerializedKey("enabled") val enabled: Boolean = false,
    @SerializedKey("networks") val networks: NetworkList? = NetworkList(0)

) {
    override fun toString(): String =
        "Audiences(appId=$appId, audience=$audience, interval=$interval, backButtonInterval=$backButtonInterval" +
            ", scrollInterval=$scrollInterval, enabled=$enabled, networks=$networks)"
}
