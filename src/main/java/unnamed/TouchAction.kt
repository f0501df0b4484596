/*
 * The kinds of touch the code tells apart: single click, long click and selection.
 */
package unnamed

enum class TouchAction {
    SINGLE_CLICK,//0
    LONG_CLICK,//1
    SELECTED//2
}
