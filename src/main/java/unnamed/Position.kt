/*
 * Three position choices, each given an int that is not kept as a property.
 */
package unnamed

enum class Position(value: Int) {
    SMALL(0),
    MEDIUM_BOTTOM(1),
    MEDIUM_TOP(2)
}
