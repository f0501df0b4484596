// Stand-in for obfuscated okhttp, okio and kotlinx.coroutines internals that decompiled copies in
// package unnamed name by their obfuscated names (the served libraries hold them only under their
// real names): zv0 a request body, tk0 a media type, gf a buffered sink (ByteArrayRequestBody);
// og a cancel handler and xr a disposable handle (CancelHandler3). Called members only.
package unnamed

import java.io.IOException

abstract class zv0 {
    abstract fun contentLength(): Long
    abstract fun contentType(): tk0

    @Throws(IOException::class)
    abstract fun writeTo(sink: gf)
}

class tk0

interface gf {
    /** Writes [byteCount] bytes of [source] from [offset]. */
    @Throws(IOException::class)
    fun k(offset: Int, source: ByteArray, byteCount: Int): gf
}

abstract class og {
    /** Told that the job was cancelled, with the cause. */
    abstract fun a(e: Throwable?)
}

interface xr {
    /** Disposes of what the handle holds. */
    fun d()
}
