/*
 * Glide decoder that accepts File sources and wraps each file in a FileHandleResource without
 * reading it.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;
import java.io.IOException;

public final class FileResourceDecoder implements ResourceDecoder {
	@Override
	public final boolean handles(Object object, Options options) throws IOException {
		File file = (File) object;
		// Reports true for every source; a non-File source makes the cast above throw
		// ClassCastException.
		return true;
	}

	@Override
	public final Transformable decode(Object object, int i, int i2, Options options) throws IOException {
		File file = (File) object;
		// The requested width and height are ignored.
		return new FileHandleResource(file);
	}
}
