package unnamed

/**
 * A continuation's cancel handler: CancelHandler behaviour with the Marker type.
 */
abstract class ContinuationCancelHandler : CancelHandler(), Marker
