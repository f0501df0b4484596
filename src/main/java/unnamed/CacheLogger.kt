/*
 * Gathers static helpers behind a dialog listener whose only action is dismissing on cancel. The
 * companion writes to the Android log under one fixed tag through logPrint, picks a cache
 * directory by trying external storage, then the context cache dir, then a built path, reads JSON
 * values leniently by type, and flattens nested maps into lists. Debug output appears only while
 * loggingEnabled is set, while info, warning and error lines are always printed.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView

import com.iamdeveloper.textonphoto.R

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

import kotlin.coroutines.Continuation
import kotlin.math.ceil

import org.json.JSONObject

open class CacheLogger : DialogListener {

    override fun onDialogShow(dialog: DialogInterface) {
    }

    fun onShown() {
    }

    override fun onDialogDismiss() {
    }

    override fun onDialogCancel(dialog: DialogInterface) {
        // Cancelling closes the dialog, while the show and dismiss callbacks do nothing.
        dialog?.dismiss()
    }

    companion object {

        @JvmField
        var cachedText: String? = null

        /**
         * Volatile so a change made on one thread is seen by logDebug on others; it starts false,
         * which silences debug output.
         */
        @Volatile
        @JvmField
        var loggingEnabled = false

        @JvmField
        val indicatorNames = arrayOf(
            "SquareSpinIndicator", "LineScalePulseOutRapidIndicator",
            "BallClipRotatePulseIndicator", "BallSpinFadeLoaderIndicator", "PacmanIndicator",
            "BallClipRotatePulseIndicator", "LineScalePartyIndicator"
        )

        @JvmField
        val animationViewAttrs = intArrayOf(
            R.attr.fnv_animation_accent_color, R.attr.fnv_bg_color, R.attr.fnv_is_animation
        )

        @JvmField
        val instance = CacheLogger()

        @JvmStatic
        fun logDebug(message: String, vararg args: Any) {
            if (loggingEnabled) {
                logPrint(Log.DEBUG, null, message, *args)
            }
        }

        @JvmStatic
        fun logError(throwable: Throwable?) {
            logPrint(Log.ERROR, throwable, null)
        }

        @JvmStatic
        fun getLong(key: String, json: JSONObject): Long? {
            // Takes a Long as is, narrows other Numbers, and parses Strings as Double before
            // truncating, so "12.9" gives 12; a missing key, an explicit JSON null or unparsable
            // text gives null.
            val value = json.opt(key)
            if (value is Long) {
                return value
            }
            if (value is Number) {
                return value.toLong()
            }
            if (value is String) {
                return try {
                    value.toDouble().toLong()
                } catch (e: NumberFormatException) {
                    null
                }
            }
            return null
        }

        @JvmStatic
        fun getString(key: String, json: JSONObject): String? {
            // Returns strings unchanged and any other value through toString, so the number 5
            // becomes "5" and an explicit JSON null becomes the text "null", which isEmptyValue
            // treats as empty; only a missing key returns null.
            val value = json.opt(key)
            if (value is String) {
                return value
            }
            if (value != null) {
                return value.toString()
            }
            return null
        }

        @JvmStatic
        fun getDiskCacheDir(context: Context, preferExternal: Boolean): File? {
            var appCacheDir: File? = null
            var externalStorageState: String? = null
            // A failure while reading the state is swallowed and leaves it null, so the external
            // branch below is skipped.
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (ignored: NullPointerException) {
            } catch (ignored: IncompatibleClassChangeError) {
            }
            // External cache is used only when requested, storage is mounted and write permission
            // is granted.
            if (preferExternal && Environment.MEDIA_MOUNTED == externalStorageState &&
                hasExternalStoragePermission(context)
            ) {
                appCacheDir = getExternalCacheDir(context)
            }
            if (appCacheDir == null) {
                appCacheDir = context.cacheDir
            }
            if (appCacheDir == null) {
                // Last fallback builds the internal cache path from the package name and logs a
                // warning.
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                logW("Can't define system cache directory! '$cacheDirPath' will be used.")
                appCacheDir = File(cacheDirPath)
            }
            return appCacheDir
        }

        private fun getExternalCacheDir(context: Context): File? {
            val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
            val appCacheDir = File(File(dataDir, context.packageName), "cache")
            // A missing directory is created along with a .nomedia marker; if mkdirs fails, null
            // is returned and the caller falls back to the internal cache, while a failed marker
            // only logs.
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    try {
                        File(appCacheDir, ".nomedia").createNewFile()
                    } catch (e: IOException) {
                        logI("Can't create \".nomedia\" file in application external cache directory")
                    }
                } else {
                    logW("Unable to create external cache directory")
                    return null
                }
            }
            return appCacheDir
        }

        private fun hasExternalStoragePermission(context: Context): Boolean {
            val perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return perm == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun isEmptyValue(value: String?): Boolean {
            // True for null, empty text, whitespace-only text or the word null in any letter case,
            // e.g. "NuLl".
            return value == null || TextUtils.isEmpty(value) || value.length == 0 || value.isBlank() ||
                value.isBlank() || value.length == 0 || value.equals("null", ignoreCase = true)
        }

        private fun logI(message: String) {
            logPrint(Log.INFO, null, message)
        }

        private fun logW(message: String) {
            logPrint(Log.WARN, null, message)
        }

        @JvmStatic
        fun logPrint(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            var message = message
            if (args.isNotEmpty()) {
                message = java.lang.String.format(message, *args)
            }
            if (t != null) {
                if (message == null) {
                    message = t.message
                }
                message = String.format("%1\$s\n%2\$s", message, Log.getStackTraceString(t))
            }
            Log.println(priority, "ga0", message ?: "")
        }

        @JvmStatic
        fun collectKeys(sparseArray: LinkedHashMap<*, out HashMap<*, *>>): ArrayList<Any?> {
            if (sparseArray.isEmpty()) {
                return ArrayList()
            }
            val list = ArrayList<Any?>(sparseArray.size)
            for (map in sparseArray.values) {
                for (key in map.keys) {
                    list.add(key)
                }
            }
            return list
        }

        @JvmStatic
        fun collectValues(sparseArray: LinkedHashMap<*, out HashMap<*, *>>): ArrayList<Any?> {
            if (sparseArray.isEmpty()) {
                return ArrayList()
            }
            val list = ArrayList<Any?>(sparseArray.size)
            for (map in sparseArray.values) {
                for (value in map.values) {
                    list.add(value)
                }
            }
            return list
        }

        @JvmStatic
        fun joinWithColons(first: String, second: String?, third: String?): String {
            val length = second.toString().length
            val length1 = third.toString().length
            return StringBuilder(first.length + 2 + length + length1).append(first).append(":").append(second)
                .append(":").append(third).toString()
        }
    }
}
