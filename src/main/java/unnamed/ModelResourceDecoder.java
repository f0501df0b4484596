/*
 * Glide decoder that turns a FrameDecoder into a bitmap resource built from its next frame, using
 * the bitmap pool given at construction.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

public final class ModelResourceDecoder implements ResourceDecoder {
	public final BitmapCache transformation;

	public ModelResourceDecoder(BitmapCache pool) {
		this.transformation = pool;
	}

	@Override
	public final boolean handles(Object object, Options options) throws IOException {
		FrameDecoder decoder = (FrameDecoder) object;
		// Accepts every FrameDecoder, and the requested width and height are ignored in decode.
		return true;
	}

	@Override
	public final Transformable decode(Object object, int i, int i2, Options options) throws IOException {
		FrameDecoder decoder = (FrameDecoder) object;
		// Each decode call advances the decoder by one frame.
		return BitmapResources.obtain(decoder.getNextFrame(), this.transformation);
	}
}
