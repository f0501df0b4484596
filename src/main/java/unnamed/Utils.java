package unnamed;

import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.measurement.internal.zzgd;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.concurrent.TimeUnit;

import kotlin.UInt;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.jvm.functions.Function1;

public final class Utils {
	/**
	 * Adds in 32-bit arithmetic with wraparound, so 4294967295 plus 1 gives 0.
	 */
	public static int addToUInt(UInt uInt, int amount) {
		return UInt.constructor_impl(uInt.unbox_impl() + amount);
	}

	/**
	 * millis is counted in timeUnit, so 2 with SECONDS is stored as 2000.
	 */
	public static com.applovin.impl.sdk.c.b createTimedValue(TimeUnit timeUnit, long millis, String tag) {
		return com.applovin.impl.sdk.c.b.a(tag, Long.valueOf(timeUnit.toMillis(millis)));
	}

	/**
	 * An out-of-range index throws before the function is invoked.
	 */
	public static Object invokeCharAt(CharSequence charSequence, int index, Function1 function1) {
		return function1.invoke(charSequence.charAt(index));
	}

	/**
	 * The element is boxed as a ULong before it is passed to the function.
	 */
	public static Object invokeULongAt(long[] values, int index, Function1 function1) {
		return function1.invoke(ULong.box_impl(ULongArray.get_s_VKNKU(values, index)));
	}

	public static String concat(String left, String right) {
		return left + right;
	}

	/**
	 * s1 must be non-null because the StringBuilder constructor rejects null; a null s2 or s3 is
	 * appended as "null".
	 */
	public static String concat3(String s1, String s2, String s3) {
		return new StringBuilder(s1).append(s2).append(s3).toString();
	}

	/**
	 * The caller's builder is changed and keeps the appended text.
	 */
	public static String appendThreeAndGet(StringBuilder builder, String s1, String s2, String s3) {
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

	public static void logDebug(zzgd measurement, String message) {
		measurement.zzaA().zzd().zza(message);
	}

	/**
	 * Ignores every argument and always throws NullPointerException.
	 */
	public static void throwNull(Object value, int code, int line, int offset) {
		throw null;
	}

	public static void logApplovin(String prefix, int number, String message) {
		com.applovin.exoplayer2.l.q.c(message, new StringBuilder(prefix).append(number).toString());
	}

	/**
	 * The message stays appended to the caller's builder after logging.
	 */
	public static void logVerbose(StringBuilder builder, String message, IronLog log) {
		builder.append(message);
		log.verbose(builder.toString());
	}

	public static String concatToString(String prefix, String text) {
		return new StringBuilder(prefix).append(text).toString();
	}

	public static void logAds(String prefix, int number, String message) {
		zzer.zze(message, new StringBuilder(prefix).append(number).toString());
	}

	/**
	 * 1 maps to EXPONENTIAL and 2 to LINEAR; any other value gives the text "null", not a null
	 * reference.
	 */
	public static String exponentialName(int value) {
		if (value == 1) return "EXPONENTIAL";
		if (value == 2) return "LINEAR";
		return "null";
	}

	/**
	 * Values 1 to 4 map in order from IDLE to RUNNING; anything else gives the text "null".
	 */
	public static String queueStateName(int value) {
		if (value == 1) return "IDLE";
		if (value == 2) return "QUEUING";
		if (value == 3) return "QUEUED";
		if (value == 4) return "RUNNING";
		return "null";
	}
}
