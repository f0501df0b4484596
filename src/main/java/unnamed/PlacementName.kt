package unnamed

/**
 * Both fields have defaults, so an instance can be built with no arguments, and enabled is false
 * unless it is set.
 */
data class PlacementName(
    @field:m21("placement_name")
    val placementName: String? = null,
    @field:m21("enabled")
    val enabled: Boolean = false
)
