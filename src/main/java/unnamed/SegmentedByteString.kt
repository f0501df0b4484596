/*
 * A ByteString whose bytes are spread over several arrays, read through a directory. The first
 * segments.size entries of the directory are cumulative end offsets, and the next segments.size
 * entries are start positions inside each array. Reads, comparisons, hashing and writing walk the
 * segments in order, converting a logical offset to an array index. Text and lowercase conversions
 * first flatten the bytes through joinSegments and then use an ordinary ByteString.
 */
package unnamed

class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {
  override fun base64(): String = throw NullPointerException()

  /**
   * The last cumulative end offset is the total length. For example, segments of 3 and 2 bytes
   * give directory [3, 5, p0, p1], so size() is 5.
   */
  override fun size(): Int = directory[segments.size - 1]

  override fun utf8(): String {
    return ByteString(toByteArray()).utf8()
  }

  override fun toByteArray(): ByteArray {
    return joinSegments()
  }

  override fun getByte(pos: Int): Byte {
    AppRestarter.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val s = segmentIndex(pos)
    val segmentOffset = if (s == 0) 0 else directory[s - 1]
    // Continuing the example with p1 = 0: if segmentIndex(4) is 1, the segment offset is 3 and
    // segmentPos = 4 - 3 + 0 = 1, so the byte is segments[1][1].
    val segmentPos = pos - segmentOffset + directory[segments.size + s]
    return segments[s][segmentPos]
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // Comparing sizes first skips the byte walk when the lengths differ.
    return (other is ByteString && other.size() == size() && this.rangeEquals(other, size()))
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // Ranges that fall out of bounds return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount ||
        otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    var otherPos = otherOffset
    var pos = offset
    val endOffset = offset + byteCount
    var segmentIndex = segmentIndex(offset)
    while (pos < endOffset) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      // The read is clamped to whichever comes first, the end of this segment or the end of the
      // range, so the loop advances one segment per pass.
      val segmentBytesToRead = minOf(endOffset, segmentOffset + segmentSize) - pos
      val arrayOffset = segmentPos + pos - segmentOffset
      if (!AppRestarter.rangeEquals(segments[segmentIndex], arrayOffset, other, otherPos,
                            segmentBytesToRead)) {
        return false
      }
      otherPos += segmentBytesToRead
      pos += segmentBytesToRead
      segmentIndex++
    }
    return true
  }

  override fun rangeEquals(
    other: ByteString,
    byteCount: Int
  ): Boolean {
    if (size() - byteCount < 0) {
      return false
    }
    val endOffset = byteCount
    var segmentIndex = segmentIndex(0)
    var pos = 0
    var otherPos = 0
    while (pos < endOffset) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val segmentBytesToRead = minOf(endOffset, segmentOffset + segmentSize) - pos
      val arrayOffset = segmentPos + pos - segmentOffset
      // Each slice is checked through other's array-based rangeEquals, so other may itself be
      // segmented.
      if (!other.rangeEquals(otherPos, segments[segmentIndex], arrayOffset, segmentBytesToRead)) {
        return false
      }
      otherPos += segmentBytesToRead
      pos += segmentBytesToRead
      segmentIndex++
    }
    return true
  }

  override fun toAsciiLowercase(): ByteString {
    return ByteString(toByteArray()).toAsciiLowercase()
  }

  override fun hashCode(): Int {
    // 0 marks "not computed yet", so the result is cached in the inherited field after the first
    // full walk.
    var result = hashCode
    if (result != 0) return result
    result = 1

    var s = 0
    var pos = 0
    while (s < segments.size) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - pos
      val segment = segments[s]
      var i = segmentPos
      val limit = segmentPos + segmentSize
      while (i < limit) {
        // This is the same 31-based fold over all bytes in order, as if they were held in one
        // array.
        result = 31 * result + segment[i]
        i++
      }
      pos = nextSegmentOffset
      s++
    }

    hashCode = result
    return result
  }

  override fun writeTo(buffer: Buffer, byteCount: Int) {
    var segmentIndex = segmentIndex(0)
    var pos = 0
    val endOffset = byteCount
    while (pos < endOffset) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val segmentBytesToRead = minOf(endOffset, segmentOffset + segmentSize) - pos
      val segmentStart = segmentPos + (pos - segmentOffset)

      // Each pass wraps only the live slice of one array, from segmentStart to segmentStart +
      // segmentBytesToRead.
      val segment = BufferSegment(segments[segmentIndex], segmentStart, segmentStart + segmentBytesToRead, true)
      // An empty buffer gets the slice as a self-linked head; otherwise it is pushed onto the
      // current tail, head.prev.
      if (buffer.head == null) {
        segment.prev = segment
        segment.next = segment.prev
        buffer.head = segment.next
      } else {
        buffer.head!!.prev!!.push(segment)
      }

      pos += segmentBytesToRead
      segmentIndex++
    }
    // The size grows once by byteCount, after all slices are linked.
    buffer.size += byteCount.toLong()
  }

  fun joinSegments(): ByteArray {
    val result = ByteArray(size())

    var resultPos = 0
    var segmentOffset = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      // A segment's length is its end offset minus the previous end offset; only that many bytes
      // are copied, starting at its start position.
      val segmentSize = nextSegmentOffset - segmentOffset
      (segments[s]).copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
      resultPos += segmentSize
      segmentOffset = nextSegmentOffset
    }

    return result
  }

  override fun toString(): String {
    return ByteString(toByteArray()).toString()
  }
}
