/*
 * Collects unrelated helpers on one class: color-space tables and lightness conversions, argument
 * and bounds checks, a runtime permission plus app-op check, duration formatting, cursor column
 * lookup, and intents that open social profiles, store pages and URLs. All static state lives in
 * the companion as shared arrays plus one eagerly built default instance, and @JvmField and
 * @JvmStatic expose these members to Java as plain statics. Most companion functions stand alone;
 * rateApp routes through openStoreListing, and lightnessToColor scales by whitePoint. The instance
 * side implements four single-method callback interfaces, none of which touch any fields. A
 * Context extension at the end relaunches the app from its launcher activity.
 */
package unnamed

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.iamdeveloper.textonphoto.R

import java.io.IOException
import java.net.Socket
import java.nio.Buffer
import java.util.concurrent.Executors

import kotlin.jvm.JvmField
import kotlin.math.pow

/**
 * The class has no instance fields, so a single object such as defaultInstance can serve as the
 * map supplier, binder converter, executor supplier and task continuation at once.
 */
class AppRestarter : Continuation<Any?, Any?>, MapSupplier, BinderConverter, ExecutorSupplier {

    companion object {
        @kotlin.jvm.JvmField
        val Symbol = BracketedString("UNDEFINED")
        @kotlin.jvm.JvmField
        val reusableClaimed: BracketedString = BracketedString("REUSABLE_CLAIMED")

        /**
         * Stored as three rows of three floats, and paired with xyzToRgb below; callers must treat
         * both as row-major.
         */
        @kotlin.jvm.JvmField
        val rgbToXyz = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @kotlin.jvm.JvmField
        val xyzToRgb = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * White point used to scale XYZ values.
         */
        @kotlin.jvm.JvmField
        val whitePoint = floatArrayOf(95.047f, 100f, 108.883f)

        /**
         * Each middle-row weight applies to one linear channel and the three sum to 1 (0.2126 +
         * 0.7152 + 0.0722), so an input with equal R, G and B gives a middle output equal to that
         * input.
         */
        @kotlin.jvm.JvmField
        val rgbToXyzSrgb = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        // The first two entries share one identity matrix instance.
        @kotlin.jvm.JvmField
        val colorMatrices = floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f).let { identity ->
            arrayOf(
                identity,
                identity,
                floatArrayOf(.213f, .715f, .072f, 0f, 0f, .213f, .715f, .072f, 0f, 0f, .213f, .715f, .072f, 0f, 0f, 0f, 0f, 0f, 1f, 0f),
                floatArrayOf(
                    .5f, 0f, 0f, 0f, 0f,
                    0f, .2f, 0f, 0f, 0f,
                    0f, 0f, -1.8f, 0f, 0f,
                    -1f, 0f, 0f, 1f, 0f
                ),
                floatArrayOf(
                    3.2f, 0f, 0f, 0f, -280.5f,
                    0f, 3.2f, 0f, 0f, -280.5f,
                    0f, 0f, 3.2f, 0f, -280.5f,
                    0f, 0f, 0f, 1f, 0f
                ),
                floatArrayOf(
                    1.5f, 0f, 0f, 0f, -63.75f,
                    0f, 1.5f, 0f, 0f, -63.75f,
                    0f, 0f, 1.5f, 0f, -63.75f,
                    0f, 0f, 0f, 1f, 0f
                ),
                floatArrayOf(
                    2f, 0f, 0f, 0f, 0f,
                    0f, 2f, 0f, 0f, 0f,
                    0f, 0f, 2f, 0f, 0f,
                    0f, 0f, 0f, 0.5f, 0f
                ),
                floatArrayOf(
                    2f, 0f, 0f, 0f, 0f,
                    0f, 2f, 0f, 0f, 0f,
                    0f, 0f, 2f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                ),
                floatArrayOf(
                    0f, 0f, 0f, 0f, 60f,
                    0f, 0f, 0f, 0f, 60f,
                    0f, 0f, 0f, 0f, 90f,
                    -.213f, -.715f, -.072f, 0f, 255f
                ),
                floatArrayOf(
                    1f, 0f, 0f, 0f, -60f,
                    0f, 1f, 0f, 0f, -60f,
                    0f, 0f, 1f, 0f, -90f,
                    0f, 0f, 0f, 1f, 0f
                ),
                floatArrayOf(
                    1f, 0f, 0f, 0f, -60f,
                    0f, 1f, 0f, 0f, -60f,
                    0f, 0f, 1f, 0f, -90f,
                    .213f, .715f, .072f, 0f, 255f
                ),
                floatArrayOf(
                    1f, 0f, 0f, 0f, -60f,
                    0f, 1f, 0f, 0f, -60f,
                    0f, 0f, 1f, 0f, -90f,
                    -.213f, -.715f, -.072f, 0f, 255f
                ),
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 0f, 1f, 0f, 90f,
                    .213f, .715f, .072f, 0f, 255f
                ),
                floatArrayOf(
                    0f, 0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f, 0f,
                    1f, 0f, 0f, 0f, 0f
                ),
                floatArrayOf(
                    1.375f, 0f, 0f, 0f, 0f,
                    0f, 1.390625f, 0f, 0f, 0f,
                    0f, 0f, 1.1640625f, 0f, 0f,
                    0f, 0f, 0f, 1.6796875f, 0f
                ),
                floatArrayOf(
                    1.5234375f, 0f, 0f, 0f, 0f,
                    0f, 1.203125f, 0f, 0f, 0f,
                    0f, 0f, 1.015625f, 0f, 0f,
                    0f, 0f, 0f, 1.28125f, 0f
                ),
                floatArrayOf(
                    1.0390625f, 0f, 0f, 0f, 0f,
                    0f, 1.3671875f, 0f, 0f, 0f,
                    0f, 0f, 1.5f, 0f, 0f,
                    0f, 0f, 0f, 1.4921875f, 0f
                ),
                floatArrayOf(
                    1.5625f, 0f, 0f, 0f, 0f,
                    0f, 1.565625f, 0f, 0f, 0f,
                    0f, 0f, 1.0f, 0f, 0f,
                    0f, 0f, 0f, 1.5234375f, 0f
                ),
                floatArrayOf(
                    .9609375f, 0f, 0f, 0f, 0f,
                    0f, 1.6171875f, 0f, 0f, 0f,
                    0f, 0f, 1.40625f, 0f, 0f,
                    0f, 0f, 0f, .8046875f, 0f
                ),
                floatArrayOf(
                    .7109375f, 0f, 0f, 0f, 0f,
                    0f, 1.34375f, 0f, 0f, 0f,
                    0f, 0f, 1.35625f, 0f, 0f,
                    0f, 0f, 0f, 1.9921875f, 0f
                ),
                floatArrayOf(
                    1.0703125f, 0f, 0f, 0f, 0f,
                    0f, 1.25f, 0f, 0f, 0f,
                    0f, 0f, 1.140625f, 0f, 0f,
                    0f, 0f, 0f, 1.4140625f, 0f
                ),
                floatArrayOf(
                    1.1953125f, 0f, 0f, 0f, 0f,
                    0f, .671875f, 0f, 0f, 0f,
                    0f, 0f, .3984375f, 0f, 0f,
                    0f, 0f, 0f, .7265625f, 0f
                ),
                floatArrayOf(
                    1.1953125f, 0f, 0f, 0f, 0f,
                    0f, .671875f, 0f, 0f, 0f,
                    0f, 0f, .3984375f, 0f, 0f,
                    0f, 0f, 0f, 1.8671875f, 0f
                )
            )
        }

        /**
         * A value's position in this array is the index used to read it back from the TypedArray,
         * so reordering entries changes which value each index returns.
         */
        @kotlin.jvm.JvmField
        val circleImageAttrs = intArrayOf(
            R.attr.civ_border_color,
            R.attr.civ_border_overlay,
            R.attr.civ_border_width,
            R.attr.civ_circle_background_color
        )

        /**
         * Same position-equals-index rule as circleImageAttrs: name is read at 0, id at 1 and tag
         * at 2.
         */
        @kotlin.jvm.JvmField
        val viewAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
        )

        /**
         * Without id, tag moves to index 1 here, so code that reads this array must not reuse the
         * indices from viewAttrs.
         */
        @kotlin.jvm.JvmField
        val nameTagAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.tag
        )

        @kotlin.jvm.JvmField
        val helper = CacheLogger()

        /**
         * Built once when the companion initializes and shared by every caller, which works
         * because the class holds no state.
         */
        @kotlin.jvm.JvmField
        val defaultInstance = AppRestarter()

        // Singleton instance variable
        @kotlin.jvm.JvmField
        var instance: AppRestarter? = null

        // Y value for a lightness of 50.
        @kotlin.jvm.JvmStatic
        fun whiteLuminance(): Float {
            // Worked value: (50 + 16) / 116 = 0.5690, cubed gives 0.1842, times 100 gives about
            // 18.42, which matches what lightnessToColor computes for its Y at lightness 50.
            return Math.pow((50f + 16.0) / 116.0, 3.0).toFloat() * 100f
        }


        // Check bytes in `a` starting at `aOffset` equals bytes in `b` starting at `bOffset` for `length`.
        @JvmStatic
        fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, length: Int): Boolean {
            // There is no bounds check; if either offset plus length runs past its array, the
            // access throws ArrayIndexOutOfBoundsException. A length of 0 or less skips the loop.
            for (i in 0 until length) {
                if (a[aOffset + i] != b[bOffset + i]) return false
            }
            // Reached only when every compared pair matched, including the zero-length case.
            return true
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            // Throws only when the condition is false, so callers pass the message eagerly even
            // when the check passes.
            if (!condition) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkNotNullArgument(expression: Any?) {
            if (expression == null) throw NullPointerException("Argument must not be null")
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The infix or binds tighter than <, so the first test is (offset or byteCount) < 0,
            // which is negative when either value is. Writing size - offset instead of offset +
            // byteCount > size avoids overflow. Example: size 10, offset 4, byteCount 7 fails
            // because 10 - 4 = 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Returns 0 when the permission and its app op are granted, -1 when the
         * permission is denied and -2 when the app op is denied.
         */
        @kotlin.jvm.JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            // The pid and uid both come from this process, so the permission is checked for the
            // app itself, not for a binder caller.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // A plain permission denial returns at once, before any app-op lookup.
            val pm = context.checkPermission(permission, pid, uid)
            return if (pm == PackageManager.PERMISSION_DENIED) {
                PackageManager.PERMISSION_DENIED
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // if it's pre-M we already have the right permission,
                // op is not available so just return allowed.
                PackageManager.PERMISSION_GRANTED
            } else {
                // Permissions with no matching app op are treated as granted once the permission
                // check has passed.
                val appOp = PermissionCompat.permissionToOp(permission)
                if (appOp == null) {
                    // op is not available so it means we  have the permission.
                    PackageManager.PERMISSION_GRANTED
                } else {
                    // packageName starts as the context's own name; it is looked up from the uid
                    // only when that is null, and the first package listed for the uid is taken.
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid)
                        if (packages == null || packages.size <= 0) {
                            return PackageManager.PERMISSION_DENIED
                        }
                        packageName = packages[0]
                    }
                    val mode: Int
                    val myUid = Process.myUid()
                    val appInfoName = context.packageName
                    // Both uids come from Process.myUid(), so this branch depends on the package
                    // name matching the context's own name.
                    if (myUid == uid && StringUtils.equal(appInfoName, packageName)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mode = AppOpsCompat.getAppOpsManager(context).let {
                                // On Q and above the op is checked twice: first for
                                // Binder.getCallingUid(), and only if that result is MODE_ALLOWED
                                // a second time for this uid and the context's package. The first
                                // non-allowed result becomes the mode.
                                val wrappedCheck = AppOpsCompat.checkOpNoThrow(it, appOp, Binder.getCallingUid(), packageName)
                                if (wrappedCheck == AppOpsManager.MODE_ALLOWED) {
                                    AppOpsCompat.checkOpNoThrow(it, appOp, uid, AppOpsCompat.getPackageName(context))
                                } else {
                                    wrappedCheck
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val appOpsManager = PermissionCompat.getSystemServiceCompat(
                                context,
                                AppOpsManager::class.java)
                            mode = PermissionCompat.checkOp(
                                appOpsManager, appOp, packageName)
                        } else {
                            // These pre-M branches cannot run, because the earlier SDK check has
                            // already returned for versions below M.
                            mode = AppOpsManager.MODE_IGNORED
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val appOpsManager = PermissionCompat.getSystemServiceCompat(
                                context,
                                AppOpsManager::class.java)
                            mode = PermissionCompat.checkOp(
                                appOpsManager, appOp, packageName)
                        } else {
                            mode = AppOpsManager.MODE_IGNORED
                        }
                    }
                    // Any mode other than MODE_ALLOWED, such as ignored, errored or default, maps
                    // to -2.
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        PackageManager.PERMISSION_GRANTED
                    } else {
                        // denied by the app op
                        -2
                    }
                }

            }
        }

        /**
         * Formats a duration in `nanos` as a right-aligned six-character string.
         */
        @JvmStatic
        fun formatNanos(nanos: Long): String {
            // Each branch rounds to the nearest unit by adding half a unit before integer
            // division, subtracting it for negatives so the rounding goes away from zero. Example:
            // 1_500 gives (1_500 + 500) / 1_000 = 2 µs, and -1_500 gives (-2_000) / 1_000 = -2 µs.
            val s = when {
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
                // The thresholds sit half a unit below the next unit so that rounding never prints
                // 1000 of a smaller unit: 999_499 ns becomes 999 µs, while 999_500 ns takes this
                // branch and becomes (999_500 + 500_000) / 1_000_000 = 1 ms.
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }

            // The trailing space after "s" keeps seconds the same width as "ms" and "µs", and %6s
            // left-pads shorter results, so "2 µs" becomes "  2 µs".
            return String.format("%6s", s)
        }

        /** Returns a column index by a column name.  */
        @JvmStatic
        fun columnIndexOf(cursor: Cursor, columnAlias: String): Int {
            // Search for the column directly
            val index = cursor.getColumnIndex(columnAlias)
            // getColumnIndex returns -1 for an unknown name, so only a non-negative result is
            // returned directly.
            if (index >= 0) return index

            // If not found, look up the backtick-quoted name
            return cursor.getColumnIndexOrThrow("`" + columnAlias + "`")
        }

        /** Opens provided facebook page.  */
        @JvmStatic
        fun openFacebookProfile(context: Context, facebook: FacebookProfile) {
            // getPackageInfo throws NameNotFoundException when the Facebook app is missing, which
            // sends control to the web fallback; the catch also covers a failing startActivity.
            try {
                context.packageManager
                    .getPackageInfo("com.facebook.katana", 0)
                val feedIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/" + facebook.facebookId))
                feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(feedIntent)
            } catch (e: Exception) {
                // The web link is built from username, while the app link uses facebookId, so both
                // fields must be filled for both paths to work.
                val feedIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/" + facebook.username)
                )
                feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(feedIntent)
            }
        }

        @JvmStatic
        fun openInstagramProfile(context: Context, username: String) {
            // The _u path is used only when the Instagram app is installed; otherwise the https
            // profile url below is opened.
            val uri = "http://instagram.com/_u/$username"
            val url = "https://instagram.com/$username"
            try {
                context.packageManager.getPackageInfo("com.instagram.android", 0)
                val feedIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri))
                feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(feedIntent)
            } catch (ignored: Exception) {
                val feedIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
                feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(feedIntent)
            }
        }

        @JvmStatic
        fun lightnessToColor(lightness: Float): Int {
            // Inputs below 1 or above 99 are clamped to pure black or white without any
            // conversion.
            return if (lightness < 1) Color.BLACK
            else if (lightness > 99) Color.WHITE
            else {
                // Example at lightness 50: fy = 66 / 116 = 0.5690, and y = fy cubed = 0.1842,
                // because 50 is above 8.
                val fy = (lightness + 16) / 116
                val y = if (lightness > 8) {
                    fy * fy * fy
                } else {
                    lightness / 903.2963f
                }
                // x and z are both derived from fy alone, so the result has the same relative X, Y
                // and Z and differs only by the white-point scaling.
                val cube = fy * fy * fy
                // The breakpoint test on the cube selects the same side as the lightness > 8 test
                // used for y.
                val aboveBreakPoint = cube > 0.008856452f
                val x = if (aboveBreakPoint) {
                    cube
                } else {
                    (fy * 116 - 16) / 903.2963f
                }
                val z = if (!aboveBreakPoint) {
                    (fy * 116 - 16) / 903.2963f
                } else {
                    cube
                }
                // scale by the white point
                val xs = x * whitePoint[0]
                // Continuing the example, ys = 0.1842 * 100 = 18.42, xs = 0.1842 * 95.047 = 17.51
                // and zs = 0.1842 * 108.883 = 20.06.
                val ys = y * whitePoint[1]
                val zs = z * whitePoint[2]
                ColorUtils.xyzToColor(xs, ys, zs)
            }
        }

        @JvmStatic
        fun isAndroidGetsocknameError(e: AssertionError): Boolean {
            // Requires both a cause and a message; an AssertionError without a cause returns false
            // even when its text matches.
            return e.cause != null && e.message != null
                    && e.message!!.contains("getsockname failed")
        }

        @JvmStatic
        fun toLinear(c_srgb: Int): Float {
            // Example: 255 maps to c = 1, and ((1 + 0.055) / 1.055)^2.4 = 1, giving 100. An input
            // of 10 gives c = 0.0392, which is at most 0.04045, so the result is 0.0392 / 12.92 *
            // 100 = 0.3035.
            val c = c_srgb / 255f
            return (if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).toDouble()
                .pow(2.4f.toDouble()).toFloat()) * 100f
        }

        @JvmStatic
        fun openDeveloperPage(context: Context) {
            try {
                val url =
                    String.format("https://play.google.com/store/apps/dev?id=%1s", "YOUR_DEVELOPER_ID")
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // setPackage restricts the intent to the Play Store app, so without it installed
                // startActivity throws ActivityNotFoundException and nothing opens.
                intent.setPackage("com.android.vending")
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun openStoreListing(context: Context, packageName: String) {
            try {
                // The market scheme is tried first; the https store page is used only when no
                // activity handles it.
                val marketIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("market://details?id=%1s", packageName)))
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                val feedIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(String
                        .format("https://play.google.com/store/apps/details?id=%1s", packageName)))
                feedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(feedIntent)
                e.printStackTrace()
            }
        }

        /**
         * Opens the given url in a browser, prefixing "http://" when no scheme is given.
         * Shows a toast if no browser can be started.
         *
         * @param context   Context from which to start Browser Intent
         * @param urlString url to pass to Intent
         */
        @JvmStatic
        fun openUrl(context: Context, urlString: String) {
            var url = urlString
            try {
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "http://$url"
                }
                // FLAG_ACTIVITY_NEW_TASK is not added here, unlike the other open functions, so
                // the context passed in should be able to start activities directly.
                val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(openUrlIntent)
            } catch (e: Throwable) {
                // Catching Throwable means any failure, not only a missing browser, shows this
                // toast.
                val message = context.resources.getString(R.string.please_install_browser)
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG).show()
            }

        }

        @JvmStatic
        fun rateApp(context: Context) {
            // Opens the store listing for this app's own package.
            openStoreListing(context, context.packageName)
        }

        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            // A new main-looper Handler is created on each call; with a delay of 0 the runnable is
            // still queued, so even on the main thread it runs after the current message finishes,
            // not inline.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, 0 /* delay */)
        }


    }



    /**
     * A null binder yields null rather than a proxy.
     */
    override fun convert(iBinder: IBinder?): Any? {
        if (iBinder == null) {
            return null
        }
        // queryLocalInterface returns the service object only when it lives in the same process
        // and was registered under this exact descriptor; otherwise the binder is wrapped in a
        // proxy.
        val queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
        return if (queryLocalInterface is AppUpdateService) queryLocalInterface as AppUpdateService else AppUpdateServiceProxy(iBinder)
    }

    override fun getValue(): Any {
        // A new insertion-ordered map on every call, so callers never share one instance.
        return LinkedHashMap<Any?, Any?>()
    }

    override fun then(task: Task<Any?>): Any? {
        // task.result throws if the task failed, and the cast throws if the result is null or not
        // a Boolean, so only a true result gets past this check.
        if (!(task.result as Boolean)) {
            // A false result is turned into a failed continuation carrying status code 13 and this
            // message.
            throw ApiException(Status(13, "listener already unregistered"))
        }
        return null
    }

    override fun newExecutor(): Any {
        // Each call creates a separate single-thread executor, which runs submitted work one task
        // at a time in submission order.
        val service = Executors.newSingleThreadExecutor(ThreadFactoryHolder.factory)
        // The same executor that is registered is returned, so the caller owns it.
        FontUtils.register(service)
        return service
    }
}

/** Starts the app again from its launcher screen. */
fun Context.restart() {
    // Does nothing when the package has no launcher activity.
    val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
    // makeRestartActivityTask clears the existing task and starts the launcher activity as its new
    // root.
    startActivity(Intent.makeRestartActivityTask(launch.component))
}
