package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * The Glide pieces that the decompiled Glide copies in this package name, over Glide's own
 * classes: only the members that they call.
 */

/** Glide's bitmap pool, under the name the copies use. */
interface BitmapCache : BitmapPool

/** A bitmap transformation that writes its id into a cache key. */
abstract class BitmapTransform {
    /**
     * Must write something that identifies the transform, so that cache keys differ between
     * transforms.
     */
    abstract fun updateDigest(messageDigest: MessageDigest)
    abstract fun transform(pool: BitmapCache, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}

/** Glide's cache key charset. */
object CacheKey {
    @JvmField
    val CHARSET = Key.CHARSET
}

/** Glide's bitmap transforms. */
object BitmapTransforms {
    @JvmStatic
    fun fitCenter(pool: BitmapCache, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.fitCenter(pool, bitmap, outWidth, outHeight)
}

/** Bytes that a subclass may compute on demand. */
abstract class BytesHolder(private val initialBytes: ByteArray?) {
    /**
     * By default this returns the constructor's bytes, which may be null.
     */
    open fun getBytes(): ByteArray? = initialBytes
}

/** A decoded resource that a decoder in this package hands back (Glide's Resource). */
interface Transformable<T> : com.bumptech.glide.load.engine.Resource<T>

/** A file handed on as it is. */
class FileHandleResource(file: java.io.File) : com.bumptech.glide.load.resource.SimpleResource<java.io.File>(file), Transformable<java.io.File>

/** A bitmap that goes back to its pool when it is recycled. */
class PooledBitmapResource(private val bitmap: Bitmap, private val pool: BitmapCache) : Transformable<Bitmap> {
    override fun getResourceClass(): Class<Bitmap> = Bitmap::class.java
    override fun get(): Bitmap = bitmap
    /**
     * Counts the whole allocation, which for a reused pool bitmap can be more than its current
     * width and height need.
     */
    override fun getSize(): Int = bitmap.allocationByteCount
    /**
     * The bitmap goes back to the pool instead of being recycled, so a holder must not touch it
     * afterwards.
     */
    override fun recycle() = pool.put(bitmap)
}

object BitmapResources {
    @JvmStatic
    fun obtain(bitmap: Bitmap?, pool: BitmapCache): Transformable<Bitmap>? = bitmap?.let { PooledBitmapResource(it, pool) }
}

/** Gives the frames of an animated image one after the other. */
interface FrameDecoder {
    fun getNextFrame(): Bitmap?
}

/** How a decoded bitmap keeps its pixels. */
enum class DecodeMode { PREFER_ARGB_8888, PREFER_RGB_565 }

/** The colour space a decoded bitmap is asked for. */
enum class ColorSpaceMode { SRGB, DISPLAY_P3 }

/** Where a source is read from: a byte buffer. */
abstract class ImageSource {
    abstract fun decode(options: android.graphics.BitmapFactory.Options): Bitmap?

    class ByteBufferSource(private val arrayPool: Any?, private val buffer: java.nio.ByteBuffer, private val parsers: List<Any?>) : ImageSource() {
        override fun decode(options: android.graphics.BitmapFactory.Options): Bitmap? {
            // Only the bytes from position to limit are copied; a buffer with 4096 bytes remaining
            // gives a 4096-byte array on every decode.
            val bytes = ByteArray(buffer.remaining())
            // duplicate() leaves the buffer's own position where it was, so each decode reads the
            // same bytes again.
            buffer.duplicate().get(bytes)
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
    }
}

/** Decodes a source into a bitmap of about the requested size, with the decode options. */
class DecodeOptions(private val pool: BitmapCache) {
    @JvmField val arrayPool: Any? = null
    @JvmField val parsers: List<Any?> = emptyList()

    /** Told when a decode is done. */
    interface DecodeCallback

    fun decodeSource(source: ImageSource, width: Int, height: Int, options: com.bumptech.glide.load.Options, callback: DecodeCallback?): com.bumptech.glide.load.engine.Resource<Bitmap>? {
        val bitmapOptions = android.graphics.BitmapFactory.Options()
        // Only PREFER_RGB_565 changes the config; any other mode keeps BitmapFactory's default of
        // ARGB_8888.
        if (options.get(DECODE_MODE) == DecodeMode.PREFER_RGB_565) bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
        // A decode that fails returns null instead of throwing.
        val bitmap = source.decode(bitmapOptions) ?: return null
        // OPTION has a default calculator, so get returns it when the request sets none.
        val scale = options.get(ScaleCalculator.OPTION)!!.getScaleFactor(bitmap.width, bitmap.height, width, height)
        // A 4000x3000 image asked for at 1000x1000 gets scale 0.25 and becomes 1000x750; a smaller
        // source gets a scale above 1 and is enlarged.
        val scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * scale), Math.round(bitmap.height * scale), true)
        return BitmapResources.obtain(scaled, pool)
    }

    companion object {
        @JvmField val DEFAULT_CALLBACK = object : DecodeCallback {}
        /**
         * Option keys must be unique across the app; the mode defaults to PREFER_ARGB_8888.
         */
        @JvmField val DECODE_MODE: com.bumptech.glide.load.Option<DecodeMode> = com.bumptech.glide.load.Option.memory("unnamed.DecodeOptions.DecodeMode", DecodeMode.PREFER_ARGB_8888)
        @JvmField val HARDWARE_ALLOWED: com.bumptech.glide.load.Option<Boolean> = com.bumptech.glide.load.Option.memory("unnamed.DecodeOptions.HardwareAllowed", false)
        /**
         * This option has no default, so get returns null when a request does not set it.
         */
        @JvmField val COLOR_SPACE: com.bumptech.glide.load.Option<ColorSpaceMode> = com.bumptech.glide.load.Option.memory("unnamed.DecodeOptions.ColorSpace")
    }
}

/** How much a decoded image is scaled to fit the requested size. */
open class ScaleCalculator {
    /** The largest scale that keeps the whole image within the requested size. */
    open fun getScaleFactor(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): Float =
        minOf(requestedWidth.toFloat() / sourceWidth, requestedHeight.toFloat() / sourceHeight)

    /**
     * The calculator used when a request sets no scale option.
     */
    companion object {
        @JvmField val OPTION: com.bumptech.glide.load.Option<ScaleCalculator> = com.bumptech.glide.load.Option.memory("unnamed.ScaleCalculator", ScaleCalculator())
    }
}

/** Whether a bitmap of the size may live in hardware memory. */
class HardwareDecodeChecker {
    /**
     * Hardware memory needs API 28 or later, a positive size, and no EXIF rotation to apply; the
     * caller must also allow it.
     */
    fun canUseHardware(width: Int, height: Int, allowed: Boolean, isExifOrientationRequired: Boolean): Boolean =
        allowed && !isExifOrientationRequired && android.os.Build.VERSION.SDK_INT >= 28 && width > 0 && height > 0

    companion object {
        /**
         * Starts as null; nothing here sets it.
         */
        @JvmField var instance: HardwareDecodeChecker? = null
    }
}

object HardwareAllocator {
    /**
     * Asks the decoder for a hardware bitmap.
     */
    @JvmStatic fun apply(decoder: android.graphics.ImageDecoder) { decoder.allocator = android.graphics.ImageDecoder.ALLOCATOR_HARDWARE }
}

object SoftwareAllocator {
    @JvmStatic fun apply(decoder: android.graphics.ImageDecoder) { decoder.allocator = android.graphics.ImageDecoder.ALLOCATOR_SOFTWARE }
}

object LowRamPolicy {
    /**
     * Lets the decoder trade quality for a smaller allocation.
     */
    @JvmStatic fun apply(decoder: android.graphics.ImageDecoder) { decoder.memorySizePolicy = android.graphics.ImageDecoder.MEMORY_POLICY_LOW_RAM }
}

/** Turns a decoded resource into another (Glide's transcoder), and writes a source to a file (its encoder). */
interface ResourceConverter {
    fun transform(resource: Resource<*>?, options: DecodeOptions?): Resource<*>?

    fun writeToFile(source: Any, file: java.io.File, options: DecodeOptions): Boolean
}

/** A bitmap resource drawn as a drawable of [resources], made when first asked for. */
@Suppress("UNCHECKED_CAST")
class ResourceWrapper(resources: android.content.res.Resources, resource: Resource<*>) :
    com.bumptech.glide.load.engine.Resource<android.graphics.drawable.BitmapDrawable> by
    com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource as com.bumptech.glide.load.engine.Resource<Bitmap>)!!

/** A pool of byte buffers to borrow and give back (Glide's array pool). */
class BufferPool(private val pool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) {
    /**
     * Glide's array pool may return an array longer than size.
     */
    fun obtain(type: Class<ByteArray>, size: Int): Any = pool.get(size, type)

    /**
     * Only byte arrays are accepted; any other type throws ClassCastException.
     */
    fun put(array: Any) = pool.put(array as ByteArray)
}
