/*
 * Static string-building and naming helpers, plus small call-through helpers for a Kotlin function
 * and a logger.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;

import kotlin.jvm.functions.Function1;

public final class Utils {
	public static Object invokeCharAt(CharSequence charSequence, int index, Function1 function1) {
		// The char is boxed before it reaches the function; an out-of-range index throws
		// IndexOutOfBoundsException first.
		return function1.invoke(charSequence.charAt(index));
	}

	public static String concat(String left, String right) {
		// Null operands become the text "null", so concat(null, "x") gives "nullx", while concat3
		// with a null s1 throws NullPointerException.
		return left + right;
	}

	public static String concat3(String s1, String s2, String s3) {
		return new StringBuilder(s1).append(s2).append(s3).toString();
	}

	public static String appendThreeAndGet(StringBuilder builder, String s1, String s2, String s3) {
		// These appends mutate the caller's builder, so the text stays in it after the call.
		builder.append(s1);
		builder.append(s2);
		builder.append(s3);
		return builder.toString();
	}

	public static StringBuilder buildIntString(String prefix, int value, String suffix) {
		return new StringBuilder(prefix).append(value).append(suffix);
	}

	public static StringBuilder buildPair(String first, String second) {
		return new StringBuilder().append(first).append(second);
	}

	public static StringBuilder buildFive(String s1, String s2, String s3, String s4, String s5) {
		return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
	}

	public static void throwNull(Object value, int code, int line, int offset) {
		// Ignores every argument and always throws NullPointerException.
		throw null;
	}

	public static void logVerbose(StringBuilder builder, String message, IronLog log) {
		// The message stays appended to the caller's builder after it is logged.
		builder.append(message);
		log.verbose(builder.toString());
	}

	public static String concatToString(String prefix, String text) {
		return new StringBuilder(prefix).append(text).toString();
	}

	public static String exponentialName(int value) {
		if (value == 1) return "EXPONENTIAL";
		if (value == 2) return "LINEAR";
		// Unmatched values return the four-character string "null", not a null reference, and
		// queueStateName does the same.
		return "null";
	}

	public static String queueStateName(int value) {
		if (value == 1) return "IDLE";
		if (value == 2) return "QUEUING";
		if (value == 3) return "QUEUED";
		if (value == 4) return "RUNNING";
		return "null";
	}
}
