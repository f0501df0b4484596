/*
 * Wraps a string whose toString shows it in angle brackets, as in <abc>.
 */
package unnamed

import kotlin.jvm.JvmField

class BracketedString(@JvmField val value: String) {
    override fun toString(): String = "<$value>"
}
