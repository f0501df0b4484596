package unnamed

/**
 * Combines CancelHandler behaviour with the Marker type.
 */
abstract class CancelHandler2 : CancelHandler(), Marker
