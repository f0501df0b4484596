package unnamed

/** Something that can reload what it shows. */
interface Refreshable {
    /**
     * Reloads the shown content; what that covers is up to each implementer.
     */
    fun refresh()
}
