
/*
 * Extension wrappers that forward to standard collection operations: adding, searching, appending,
 * zipping, taking the first or minimum element, and joining to text. Most return the library
 * call's result directly, and no state is shared between them.
 */
package kotlin.collections

import java.io.IOException
import java.io.Serializable
import okio.ByteString

@PublishedApi
internal fun <T> Iterable<T>.e(): Int =
    if (this is Collection<*>) this.size else 10

fun <T> MutableCollection<in T>.b(elements: Iterable<T>) {
    addAll(elements)
}

fun <T> MutableCollection<in T>.c(elements: Sequence<T>) {
    addAll(elements)
}

fun Iterable<Any?>.f(element: Serializable): Boolean {
    return contains(element)
}

fun Collection<IOException>.l(element: IOException): List<IOException> {
    // A capacity of size + 1 fits the copied elements plus the appended one, so the list never has
    // to grow. The receiver itself is left unchanged.
    val result = ArrayList<IOException>(size + 1)
    result.addAll(this)
    result.add(element)
    return result
}

fun <T> ArrayList<in T>.a(elements: Array<out T>) {
    addAll(elements)
}

fun List<ByteString>.d(element: ByteString): Int {
    return with(this) {
        // The list must be sorted ascending. A miss returns -(insertionPoint) - 1, for example -1
        // when element sorts before every entry.
        binarySearch(element)
    }
}

fun <T> ArrayList<T>.n(): Set<T> {
    return with(this) {
        toSet()
    }
}

fun <T> MutableSet<T>.m(predicate: (T) -> Boolean) {
    with(this) {
        // Removes every element for which predicate returns false.
        retainAll(predicate)
    }
}

fun <T> ArrayList<T>.h(): T? {
    return with(this) {
        // Returns null when the list is empty.
        firstOrNull()
    }
}

fun <T, R> Iterable<T>.o(other: ArrayList<R>): List<Pair<T, R>> {
    // The result is as long as the shorter of the two inputs.
    return zip(other)
}

@SinceKotlin("1.4")
fun <T : Comparable<T>> ArrayList<T>.k(): T? {
    return with(this) {
        // Returns null for an empty list instead of throwing.
        minOrNull()
    }
}

fun <T> List<T>.g(): List<T> {
    return with(this) {
        // An empty or one-element list yields an empty list.
        dropLast(1)
    }
}

/**
 * Limit -1 disables truncation. With defaultMask 7 and items a and b, the result is "a, b", with
 * no prefix or postfix.
 */
fun <T> Iterable<T>.j(
    separator: String,
    prefix: String,
    postfix: String,
    transform: ((T) -> CharSequence)?,
    defaultMask: Int
): String {
    // Each set bit of defaultMask replaces the matching argument with its default value.
    return joinToString(
        separator = if ((defaultMask and 1) != 0) ", " else separator,
        prefix = if ((defaultMask and 2) != 0) "" else prefix,
        postfix = if ((defaultMask and 4) != 0) "" else postfix,
        limit = -1,
        truncated = "...",
        transform = if ((defaultMask and 32) != 0) null else transform
    )
}

fun <T> Iterable<T>.i(
    buffer: StringBuilder,
    separator: String
): Appendable {
    // Returns the same buffer it appended to.
    return joinTo(
        buffer = buffer,
        separator = separator,
        postfix = "",
        prefix = "",
        truncated = "...",
        transform = null
    )
}
