/*
 * Holds an icon resource, an optional title and an ordering number.
 */
package unnamed

class AboutOption(val iconRes: Int, val title: String?, val order: Int)
