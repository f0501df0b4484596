/*
 * Lists four ad size choices as a plain enum with no data or behavior.
 */
package unnamed

enum class AdSize2 {
    BANNER,
    SMART,
    LARGE,
    RECTANGLE,
}
