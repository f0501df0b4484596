/*
 * Glide bitmap transformation that delegates fit-centre scaling to BitmapTransforms and identifies
 * itself for caching by a fixed class-name byte array.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenter extends BitmapTransform {
	public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		// Cache keys depend only on these bytes, so every FitCenter instance adds the same digest
		// contribution.
		messageDigest.update(ID_BYTES);
	}

	@Override
	public final Bitmap transform(BitmapCache pool, Bitmap bitmap, int outWidth, int outHeight) {
		return BitmapTransforms.fitCenter(pool, bitmap, outWidth, outHeight);
	}

	@Override
	public final boolean equals(Object obj) {
		// Every FitCenter equals every other, and the constant hash keeps hashCode consistent with
		// that equality.
		return obj instanceof FitCenter;
	}

	@Override
	public final int hashCode() {
		return 1572326941;
	}
}
