package unnamed

/**
 * One row of the about list: an id that its tap is reported with, an icon (0 for none), a title
 * and a description.
 */
class AboutItem(
    @JvmField val id: Int,
    @JvmField val iconRes: Int,
    @JvmField val title: String?,
    @JvmField val description: String?
) {
    /** A text row, with no icon and no action of its own. */
    constructor(title: String?, description: String?) : this(-1, 0, title, description)
}
