package unnamed

/**
 * Marks the helpers that move or hide views through View's hidden members.
 */
interface ViewCallbacks
