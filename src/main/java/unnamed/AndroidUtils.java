/*
 * Static helpers that wrap single platform or stream calls, such as a UTC ICU time zone, a
 * bracketed comma joiner, and a sequential stream factory.
 */
package unnamed;

import android.app.Activity;
import android.icu.util.TimeZone;
import android.view.DragEvent;

import java.util.Objects;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class AndroidUtils {
	public static TimeZone utcTimeZone() {
		return TimeZone.getTimeZone("UTC");
	}

	public static Collector bracketJoiner() {
		// For example, joining "a" and "b" gives "[a,b]", and an empty stream gives "[]".
		return Collectors.joining(",", "[", "]");
	}

	public static Stream streamOf(ElementSpliterator iterable) {
		// The false argument makes the stream sequential rather than parallel.
		return StreamSupport.stream(iterable, 16, false);
	}

	public static void requestDragPermissions(Activity activity, DragEvent dragEvent) {
		// The permissions object returned by the activity is discarded, so a caller cannot release
		// it through this helper.
		activity.requestDragAndDropPermissions(dragEvent);
	}

	public static void requireNonNullWith(Object obj, MessageSupplier messageSupplier) {
		// The supplier is asked for its message only when obj is null, which is also when the
		// NullPointerException is thrown.
		Objects.requireNonNull(obj, messageSupplier);
	}
}
