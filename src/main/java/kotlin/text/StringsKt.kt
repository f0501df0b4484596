
/*
 * Single-call extension wrappers over standard string operations for substring extraction,
 * searching, comparison, padding, replacement and splitting. Each one fixes case sensitivity
 * explicitly. Two of them take a defaultMask whose bit 2 swaps the passed start index for the
 * library default.
 */
package kotlin.text

/**
 * Without a dot the whole string comes back, for example "README". For "a.tar.gz" the result is
 * "gz".
 */
fun String.A(): String {
    return substringAfterLast('.')
}

fun String.B(): String {
    // "a.b.c" gives "a.b", and a string without a dot is returned unchanged.
    return substringBeforeLast(".")
}

fun String.C(): String {
    // Strips leading whitespace up to the default | margin on each line and drops blank first and
    // last lines.
    return trimMargin()
}

infix fun CharSequence.a(other: Char): Boolean {
    return contains(other, ignoreCase = false)
}

infix fun CharSequence.b(other: String): Boolean {
    return contains(other, ignoreCase = false)
}

fun String.c(): String {
    return drop(1)
}

infix fun String.d(suffix: String): Boolean {
    // Unlike f, this comparison ignores case.
    return this.endsWith(suffix, ignoreCase = true)
}

infix fun CharSequence.e(suffix: Char): Boolean {
    return endsWith(suffix, ignoreCase = false)
}

infix fun String.f(suffix: String): Boolean {
    return endsWith(suffix, ignoreCase = false)
}

infix fun String?.g(other: String?): Boolean {
    // Null-safe: two nulls compare equal, and null against a non-null value gives false.
    return equals(other, ignoreCase = false)
}

fun CharSequence.h(other: Char, startIndex: Int, defaultMask: Int): Int {
    // Bit 2 of defaultMask selects the default start index.
    return indexOf(other, if ((defaultMask and 2) != 0) 0 else startIndex, ignoreCase = false)
}

fun String.i(other: String): Int {
    return indexOf(other, startIndex = 0, ignoreCase = false)
}

/**
 * With bit 2 set, the search scans backward from the last index. The result is -1 when the
 * character is absent.
 */
fun String.j(other: Char, startIndex: Int, defaultMask: Int): Int {
    // Bit 2 of defaultMask selects the default start index.
    return lastIndexOf(other, if ((defaultMask and 2) != 0) lastIndex else startIndex, ignoreCase = false)
}

fun String.k(length: Int): String {
    // "7" padded to 3 becomes "007", and a string that is already that long or longer is
    // unchanged.
    return padStart(length, padChar = '0')
}

fun String.l(
    thisOffset: Int,
    length: Int
): Boolean {
    // Compares length characters starting at thisOffset with the start of "Infinity", ignoring
    // case, so "-inf".l(1, 3) is true.
    return regionMatches(
        thisOffset,
        other = "Infinity",
        otherOffset = 0,
        length,
        ignoreCase = true
    )
}

infix fun String.m(prefix: String): String {
    // Returns the receiver unchanged if it does not start with prefix.
    return removePrefix(prefix)
}

fun String.n(suffix: String): String {
    return removeSuffix(suffix)
}

infix fun String.o(n: Int): String {
    // A negative n throws IllegalArgumentException.
    return repeat(n)
}

fun String.p(oldValue: Char, newValue: Char): String {
    return replace(oldValue, newValue, false)
}

fun String.q(oldValue: String, newValue: String): String {
    return replace(oldValue, newValue, false)
}

fun CharSequence.r(vararg delimiters: Char): List<String> {
    return split(*delimiters)
}

fun s(prefix: String): Boolean {
    // The receiver is a fixed literal: this tests whether that URL text starts with prefix,
    // ignoring case.
    return "http://localhost/".startsWith(prefix, true)
}

fun String.t(prefix: String, startIndex: Int): Boolean {
    return this.startsWith(prefix, startIndex, ignoreCase = true)
}

fun CharSequence.u(): Boolean {
    return startsWith('-', ignoreCase = false)
}

infix fun String.v(prefix: String): Boolean {
    return this.startsWith(prefix, ignoreCase = false)
}

fun String.w(prefix: String, startIndex: Int): Boolean {
    return this.startsWith(prefix, startIndex, false)
}

fun String.x(): String {
    // Without a $ the whole string is returned.
    return substringAfter('$')
}

fun String.y(delimiter: String): String {
    return substringAfter(delimiter)
}

fun String.z(): String {
    // Unlike A, a missing dot yields the empty string.
    return substringAfterLast('.', "")
}
