
/*
 * Thin extension wrappers over the standard library's array copy, fill and join helpers, each
 * passing its arguments on unchanged or with fixed values. All the copy helpers go through
 * copyInto, so an index out of range throws IndexOutOfBoundsException and a start index past the
 * end index throws IllegalArgumentException. One helper takes a defaultMask whose bits replace
 * passed arguments with defaults.
 */
package kotlin.collections

import unnamed.ElementHolder

@SinceKotlin("1.3")
fun IntArray.a(
    destination: IntArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun LongArray.b(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun <T> Array<out T>.c(
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
fun ShortArray.d(
    destination: ShortArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Bit 1 is never checked. With defaultMask 6 the call becomes copyInto(destination, 0, 0,
 * endIndex), and bit 8 substitutes the source size for endIndex.
 */
fun <T> Array<out T>.f(
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    defaultMask: Int
) {
    // Each set bit of defaultMask replaces the matching argument with its default value.
    copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        if ((defaultMask and 4) != 0) 0 else startIndex,
        if ((defaultMask and 8) != 0) size else endIndex
    )
}

/**
 * Fills indices from fromIndex inclusive to toIndex exclusive with the same element instance.
 */
fun Array<Any?>.g(element: ElementHolder.Element, fromIndex: Int, toIndex: Int) {
    fill(element, fromIndex, toIndex)
}

fun ByteArray.e(
    destination: ByteArray,
    startIndex: Int,
    endIndex: Int
) {
    // The destination offset is fixed at 0, so the range [startIndex, endIndex) lands at the start
    // of destination.
    copyInto(destination, 0, startIndex, endIndex)
}

fun <T> Array<out T>.j(
    buffer: StringBuilder,
    transform: ((T) -> CharSequence)
) {
    // With the default limit of -1 nothing is truncated. For elements 1 and 2 mapped by toString,
    // this appends <1, 2> to buffer.
    joinTo(
        buffer = buffer,
        separator = ", ",
        postfix = ">",
        prefix = "<",
        truncated = "...",
        transform = transform
    )
}

fun IntArray.h() {
    fill(-1)
}

fun <T> Array<T?>.i() {
    fill(null)
}
