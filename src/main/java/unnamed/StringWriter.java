/*
 * Encoder that casts the data to String and adds it to the context, which must be an
 * EncoderContext.
 */
package unnamed;

import java.io.IOException;

public final class StringWriter implements Encoder {

  @Override
  public final void write(Object data, Object context) throws IOException {
    String value = (String) data;
    ((EncoderContext) context).add(value);
  }
}
