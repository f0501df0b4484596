/*
 * Carries audience settings mapped from JSON through Gson field names: an app id, an audience
 * string, three interval counts, an enabled flag and a network list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AudiencesConfig(
    @SerializedName("app_id") val appId: String? = null,
    @SerializedName("audience") val audience: String? = null,
    @SerializedName("interval") val interval: Int = 0,
    @SerializedName("backbutton_interval") val backButtonInterval: Int = 0,
    @SerializedName("scroll_interval") val scrollInterval: Int = 0,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("networks") val networks: NetworkList? = NetworkList(0)

) {
    /**
     * Prints every field by name, and the nested network list through its own toString.
     */
    override fun toString(): String =
        "Audiences(appId=$appId, audience=$audience, interval=$interval, backButtonInterval=$backButtonInterval" +
            ", scrollInterval=$scrollInterval, enabled=$enabled, networks=$networks)"
}
