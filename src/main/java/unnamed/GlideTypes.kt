package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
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
    open fun getBytes(): ByteArray? = initialBytes
}
