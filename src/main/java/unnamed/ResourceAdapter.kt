/*
 * The adapter's delegate type depends on which constructor built it, and each interface method
 * casts delegate to the type it needs: Resources for transform, BufferPool for writeToFile and
 * BinderConverter for createHelper. So each method assumes the matching constructor was used.
 */
package unnamed

import android.content.res.Resources
import com.bumptech.glide.load.engine.Resource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

class ResourceAdapter(val delegate: Any):ResourceConverter, MapSupplier, BinderConverter {
    /**
     * An argument of 5 builds a ConnectionPool of 5 idle connections kept alive for 5 minutes; any
     * other value gives an empty HashMap.
     */
    constructor(i:Int):this(
        when(i){
            5 -> okhttp3.ConnectionPool(5, 5, TimeUnit.MINUTES)
            else -> HashMap<Any, Any>()
        }
    )

    constructor(resources: Resources) : this(resources as Any)

    /**
     * Same pool size and keep-alive count as above, but the caller picks the time unit.
     */
    constructor(timeUnit : TimeUnit) : this(
        okhttp3.ConnectionPool(5, 5, timeUnit)
    )

    override fun transform(resource: Resource<*>?, options: DecodeOptions?): Resource<*>? {
        val resources = delegate as Resources
        return if(resource == null) null else ResourceWrapper(resources, resource)
    }

    override fun writeToFile(source: Any, file: File, options: DecodeOptions): Boolean {
        val data = source as InputStream
        val bufferPool = delegate as BufferPool
        // A 64 KiB buffer is borrowed from the pool and returned in finally, whether the copy
        // succeeds or fails.
        val buffer = bufferPool.obtain(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var fos: OutputStream? = null
        return try {
            fos = FileOutputStream(file)
            var read: Int
            while (data.read(buffer).also { read = it } != -1) {
                fos.write(buffer, 0, read)
            }
            fos.close()
            true
        } catch (e: IOException) {
            // An IOException while opening or copying yields false.
            success
        } finally {
            if (fos != null) {
                try {
                    // After a successful copy the stream is already closed, and closing it again
                    // does nothing.
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            bufferPool.put(buffer)
        }
    }

    override fun getValue(): Any = delegate

    override fun createHelper(): Any {
        val converter = delegate as BinderConverter
        val result = converter.createHelper() as Any
        HelperChecks.verify(result)
        return result
    }
}
