/*
 * JSON adapter for float values that passes nulls through as JSON null in both directions.
 */
package unnamed;

import java.io.IOException;

public final class FloatTypeAdapter extends JsonAdapter {
	@Override
	public final Object read(JsonInput reader) throws IOException {
		if (reader.peekToken() != 9) {
			// The double is narrowed to float, so 1.5 stays 1.5f, but a value beyond the float
			// range becomes infinity.
			return (float) reader.readDouble();
		}
		reader.skipNull();
		return null;
	}

	@Override
	public final void write(JsonOutput writer, Object value) throws IOException {
		Number number = (Number) value;
		if (number == null) {
			writer.writeNull();
			return;
		}
		// The float value is checked first, but the original Number is what gets written.
		NumberChecks.checkValid(number.floatValue());
		writer.writeNumber(number);
	}
}
