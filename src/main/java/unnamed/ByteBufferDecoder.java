/*
 * Glide ResourceDecoder for ByteBuffer sources. It wraps the buffer with the decoder's array pool
 * and parsers in ImageSource.ByteBufferSource and passes it, with the requested size and options
 * and the default callback, to DecodeOptions.decodeSource.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ResourceDecoder {

  public final DecodeOptions decoder;

  public ByteBufferDecoder(DecodeOptions downsampler) {
    this.decoder = downsampler;
  }

  @Override
  public final boolean handles(Object source, Options options) throws IOException {
    // The cast throws ClassCastException for a source that is not a ByteBuffer.
    ByteBuffer buffer = (ByteBuffer) source;
    // Every byte buffer is accepted
    decoder.getClass();
    return true;
  }

  @Override
  public final Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    ByteBuffer buffer = (ByteBuffer) source;
    return decoder.decodeSource(new ImageSource.ByteBufferSource(decoder.arrayPool, buffer, decoder.parsers), width, height, options, DecodeOptions.DEFAULT_CALLBACK);
  }
}
