/*
 * Holds a placement's name and enabled flag, read by Gson from its JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PlacementName(
    @field:SerializedName("placement_name")
    val placementName: String? = null,
    @field:SerializedName("enabled")
    val enabled: Boolean = false
)
