package unnamed

import com.google.gson.annotations.SerializedName

/** One ad unit of the AdMob part of the config answer. */
data class AdUnit(
    @SerializedName("placement_name") val placementName: String? = null,
    @SerializedName("enabled") val enabled: Boolean = false
)

/** One ad unit of the MAX part of the config answer. */
data class AdUnitConfig(
    @SerializedName("placement_name") val placementName: String? = null,
    @SerializedName("enabled") val enabled: Boolean = false
) {
    /**
     * The flags value is not read. This gives a one-argument path to an all-default unit, so
     * placementName is null and enabled is false.
     */
    constructor(flags: Int) : this()
}

/** The units of a network named by position (Audience Network). */
data class FanPlacements(
    @SerializedName("first") val first: PlacementName? = null,
    @SerializedName("second") val second: PlacementName? = null,
    @SerializedName("third") val third: PlacementName? = null,
    @SerializedName("fourth") val fourth: PlacementName? = null
)

/** A network whose first entry is its app key or game id, then its units (IronSource, Unity). */
data class KeyedPlacements(
    @SerializedName("first") val first: String? = null,
    @SerializedName("second") val second: PlacementName? = null,
    @SerializedName("third") val third: PlacementName? = null,
    @SerializedName("fourth") val fourth: PlacementName? = null
)

/** The per-network settings of one app in the config answer. */
data class NetworkList(
    @SerializedName("admob") val admob: AdmobConfig? = null,
    @SerializedName("fan") val fan: FanPlacements? = null,
    @SerializedName("ironsource") val ironSource: KeyedPlacements? = null,
    @SerializedName("unity") val unity: KeyedPlacements? = null,
    @SerializedName("max") val max: MaxAdConfig? = null
) {
    /**
     * As in AdUnitConfig, flags is not read, and every network part is left null.
     */
    constructor(flags: Int) : this()
}

