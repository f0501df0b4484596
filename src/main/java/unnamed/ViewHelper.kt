/*
 * Groups view, color, search, decryption, hashing and dialog helpers behind one class whose
 * instances also implement several interfaces with fixed or empty answers. The two reflective
 * methods look up a hidden View member once, cache it in the companion together with a done flag,
 * and reuse it on every later call from any instance. The companion's static helpers include
 * binary searches over sorted primitive arrays, theme-attribute color lookups that prefer a
 * referenced resource over inline data, a luminance test and alpha compositing. It also holds
 * password-based decryption of a string, a SHA-256 digest over files, and a bottom sheet listing
 * apps. That dialog builds its views, shows itself, then either starts an asynchronous request
 * whose callback receives the views and dialog holder, or reveals the offline message.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.annotation.KeepForSdk
import com.google.android.gms.measurement.internal.zzab
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.spec.IvParameterSpec

import kotlin.jvm.internal.Ref
import kotlin.math.pow

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@KeepForSdk
open class ViewHelper() : ViewCallbacks, RewardItem, DialogListener, BinderConverter {

    /**
     * Secondary constructor discards its argument and behaves exactly like the no-argument one.
     */
    constructor(ignored: Int) : this()

    /**
     * Calls the hidden View.setFrame(left, top, right, bottom) through reflection.
     * Does nothing if the method cannot be found.
     */
    fun setFrameReflective(view: android.view.View, l: Int, t: Int, r: Int, b: Int) {
        // The lookup runs only on the first call. The done flag is set even when the method is
        // missing, so a failed lookup is never retried and later calls return at once through the
        // null check below.
        if (!setFrameLookupDone) {
            try {
                val method = android.view.View::class.java.getDeclaredMethod("setFrame", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                setFrameMethod = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) { /* no such method on this platform */ }
            setFrameLookupDone = true
        }
        val method = setFrameMethod ?: return
        try {
            // Arguments are passed as left, top, right, bottom. An access failure is swallowed,
            // while an exception thrown inside setFrame is unwrapped and rethrown as a
            // RuntimeException carrying the original cause.
            method.invoke(view, l, t, r, b)
        } catch (e: IllegalAccessException) {
            // ignore
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e.cause)
        }
    }

    /**
     * Replaces the visibility bits (mask 0xC) of the view's hidden mViewFlags field with the given flags.
     * Does nothing if the field cannot be found.
     */
    fun setViewFlagsReflective(flags: Int, view: android.view.View) {
        // Same one-time lookup as setFrameReflective, kept in the companion so every instance
        // shares the cached Field and its done flag.
        if (!viewFlagsLookupDone) {
            try {
                val field = android.view.View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) { /* no such field on this platform */ }
            viewFlagsLookupDone = true
        }
        val field = viewFlagsField ?: return
        try {
            val oldFlags = field.getInt(view)
            // Clears bits 0x4 and 0x8 of the old value and ORs in flags unmasked, so any bits of
            // flags outside 0xC are set too. Example: old 0x14 and flags 0x8 give 0x14 and not 0xC
            // = 0x10, then 0x10 or 0x8 = 0x18.
            val newFlags = flags or (oldFlags and 0xc.inv())
            field.setInt(view, newFlags)
        } catch (e: IllegalAccessException) {
            // ignore
        }
    }

    /**
     * Fixed RewardItem answers that never depend on any state: an amount of 1 and the constant
     * type string below.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Show and dismiss notifications are ignored; only cancellation acts on the dialog.
     */
    override fun onDialogShow(dialog: DialogInterface) {
    }

    override fun onDialogDismiss() {
    }

    /**
     * Dismisses the dialog, if there is one.
     */
    override fun onDialogCancel(dialog: DialogInterface) {
        dialog?.dismiss()
    }

    /**
     * Each call returns a new BinderHelper rather than a shared one.
     */
    override fun createHelper(): Any {
        return BinderHelper()
    }

    /**
     * JvmField members of a companion are static fields on the JVM, so the reflection cache, its
     * flags and instance are shared by all ViewHelper objects.
     */
    companion object {
        @JvmField
        var measurementLogger: zzab? = null

        @JvmField
        var instance: ViewHelper? = null

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameLookupDone = false

        @JvmField
        var viewFlagsLookupDone = false

        @JvmStatic
        fun ViewGroup.setSelectableBackground() {
            // resolveRefs is true, so a theme reference is followed to its final resource. If the
            // attribute is absent, resourceId stays 0, and setBackgroundResource(0) clears the
            // background.
            var typedValue = android.util.TypedValue().apply {
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            }
            setBackgroundResource(typedValue.resourceId);
        }

        @JvmField
        val zeroIv = ByteArray(16)

        @JvmField
        val emptyIntArray = IntArray(0)

        @JvmField
        val emptyObjectArray = arrayOf<Any>()

        /**
         * Searches the first [size] elements of [array] for [key].
         * Returns its index, or the bitwise complement of the insertion point if it is absent.
         */
        @JvmStatic
        fun binarySearchInt(size: Int, array: IntArray, key: Int): Int {
            // Half-interval search: the first size elements must be sorted ascending, and entries
            // past size are ignored. ushr keeps the midpoint correct even if low + high overflows
            // Int.
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = array[mid]
                when {
                    value < key -> low = mid + 1
                    value > key -> high = mid - 1
                    else -> return mid
                }
            }
            // A miss returns the complement of the insertion point, which is always negative, so
            // callers recover the slot with inv(). Example: array [2, 5, 9], size 3, key 6: mid 1
            // sees 5 so low becomes 2, mid 2 sees 9 so high becomes 1, and the result is inv(2) =
            // -3.
            return low.inv()
        }

        /**
         * Searches the first [size] elements of [array] for [key].
         * Returns its index, or the bitwise complement of the insertion point if it is absent.
         */
        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
            // Same algorithm as binarySearchInt for long keys. The parameter order differs: array
            // first, then size.
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = array[mid]
                when {
                    value < key -> low = mid + 1
                    value > key -> high = mid - 1
                    else -> return mid
                }
            }
            return low.inv()
        }


        @JvmStatic
        fun decryptString(decrypt: String): String? {
            // A new PasswordDecrypter is built on every call from fixed parameters: a 128-bit AES
            // key derived with PBKDF2WithHmacSHA1 over one iteration, then AES in CBC mode with
            // PKCS5 padding.
            val cipher = try {
                PasswordDecrypter(PasswordDecrypter.CipherParams().apply {
                    rawBytes = zeroIv
                    password = "s>5\$KVMcp46!h/vkHa{X@SYt@5!"
                    salt = "A%KtQ_z{khRP6Are_{sY_s3<]r${'$'}JnA%,EW8V"
                    keyLength = 128
                    keyAlgorithm = "AES"
                    charsetName = "UTF8"
                    iterations = 1
                    digestAlgorithm = "SHA1"
                    flags = 0
                    transformation = "AES/CBC/PKCS5Padding"
                    keyFactoryAlgorithm = "PBKDF2WithHmacSHA1"
                    random = SecureRandom.getInstance("SHA1PRNG")
                    // ivSpec reads rawBytes, so it must stay after the rawBytes assignment inside
                    // this apply block.
                    ivSpec = IvParameterSpec(rawBytes)
                })
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                // If an algorithm such as SHA1PRNG is unavailable, the stack trace is printed and
                // cipher becomes null, so the assertion below throws NullPointerException instead
                // of returning.
                null
            }

            cipher!!
            return try {
                // Any exception thrown by decrypt is printed and turned into a null result.
                cipher.decrypt(decrypt)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Resolves a color theme attribute in the view's context.
         */
        @JvmStatic
        fun resolveAttrColor(attr: Int, view: android.view.View): Int {
            val context: Context = view.getContext()
            val typedValue: TypedValue = ThemeAttrs.resolveAttribute(view.getContext(), attr, view.javaClass.canonicalName)
            // A nonzero resourceId means the attribute points at a resource, which
            // ResourceColors.resolveColor turns into a color. Otherwise the attribute held an
            // inline value, and its data field is returned as the color.
            if (typedValue.resourceId != 0) {
                return ResourceColors.resolveColor(context, typedValue.resourceId)
            }
            return typedValue.data
        }


        /**
         * Resolves a color theme attribute, or returns [fallbackColor] if the attribute is not set.
         */
        @JvmStatic
        fun resolveAttrColorOr(context: Context, attr: Int, fallbackColor: Int): Int {
            // A null from ThemeAttrs.findAttribute short-circuits to fallbackColor; otherwise the
            // same resource-or-inline rule as resolveAttrColor applies.
            val typedValue: TypedValue = ThemeAttrs.findAttribute(context, attr) ?: return fallbackColor
            if (typedValue.resourceId != 0) {
                return ResourceColors.resolveColor(context, typedValue.resourceId)
            }
            return typedValue.data
        }


        /**
         * Returns whether a color is light, i.e. its relative luminance (the Y of CIE XYZ) is above 0.5.
         * The color 0 always counts as not light.
         */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            if (color == 0) {
                return false
            }
            // Reuses the array held by ColorUtils.tempArray, creating and storing a 3-element one
            // on first use, so repeated calls do not allocate.
            val xyzCache = ColorUtils.tempArray
            var xyz = xyzCache.get()
            if (xyz == null) {
                xyz = DoubleArray(3)
                xyzCache.set(xyz)
            }
            // Only the red, green and blue channels are read; alpha plays no part in the result.
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)

            // Can only fail if the array stored in tempArray has a length other than 3.
            if (xyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.")
            }

            // Each channel is converted from gamma-encoded sRGB to linear light. Values below
            // 0.04045 are divided by 12.92; higher ones are offset, scaled and raised to the 2.4
            // power.
            var sr = r / 255.0
            sr = if (sr < 0.04045) sr / 12.92 else ((sr + 0.055) / 1.055).pow(2.4)
            var sg = g / 255.0
            sg = if (sg < 0.04045) sg / 12.92 else ((sg + 0.055) / 1.055).pow(2.4)
            var sb = b / 255.0
            sb = if (sb < 0.04045) sb / 12.92 else ((sb + 0.055) / 1.055).pow(2.4)

            // Rows of the sRGB-to-XYZ matrix. Only the Y row decides the result, but all three
            // values are written into the shared array.
            xyz[0] = 100 * (sr * 0.4124 + sg * 0.3576 + sb * 0.1805)
            xyz[1] = 100 * (sr * 0.2126 + sg * 0.7152 + sb * 0.0722)
            xyz[2] = 100 * (sr * 0.0193 + sg * 0.1192 + sb * 0.9505)
            // Y is rescaled to 0..1 before the test. Example: white linearizes to 1.0 per channel,
            // so Y = 100 and 1.0 > 0.5 is light. Gray 128 linearizes to about 0.216, giving Y
            // about 21.6, so it is not light.
            return (xyz[1] / 100) > 0.5
        }


        @JvmStatic
        fun applyAlphaToColor(alphaFactor: Float, backgroundColor: Int, backdropColor: Int): Int {
            // Scales the backdrop's own alpha by alphaFactor and rounds it. Example: alpha 255
            // with factor 0.5 gives round(127.5) = 128.
            val newAlpha = Math.round(Color.alpha(backdropColor) * alphaFactor)
            val backdrop = ColorUtils.withAlpha(backdropColor, newAlpha)
            // The re-alphaed backdrop goes first and backgroundColor second into
            // ColorUtils.compositeColors, whose result is returned unchanged.
            return ColorUtils.compositeColors(backdrop, backgroundColor)
        }

        @JvmField
        val helper: AppRestarter = AppRestarter()

        @JvmField
        val conditionFalse: BracketedString = BracketedString("CONDITION_FALSE")

        /**
         * Attribute-id arrays: code that indexes a TypedArray obtained with one of these arrays
         * depends on the order of its entries.
         */
        @JvmField
        val fadeAttrs = intArrayOf(android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration)

        @JvmField
        val idDrawableAttrs = intArrayOf(android.R.attr.id, android.R.attr.drawable)

        @JvmField
        val transitionAttrs = intArrayOf(android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible)

        @JvmField
        val nativeTemplateAttrs = intArrayOf(
            R.attr.autoLoad,
            R.attr.loadingAccentColor,
            R.attr.templateType
        )

        @JvmField
        val inappRewardedAttrs = intArrayOf(
            R.attr.inapp_rd_animation,
            R.attr.inapp_rd_animation_accent_color,
            R.attr.inapp_rd_background,
            R.attr.inapp_rd_corner,
            R.attr.inapp_rd_corner_overlap,
            R.attr.inapp_rd_elevation,
            R.attr.inapp_rd_use_compat_padding
        )

        /**
         * Show a BottomSheetDialog with a list of other apps.
         */
        @JvmStatic
        fun showAppListDialog(activity: BaseActivity) {
            // The four AppConstants values plus the fixed string "android/inapp" go into
            // AuthParams for the host. store is set here before the adapter below reads
            // host.store.
            val appName = AppConstants.appDomain
            val privacyUrl = AppConstants.privacyUrl
            val termsUrl = AppConstants.termsUrl
            val supportEmail = AppConstants.supportEmail
            val host = AppListHost(activity, AuthParams(appName, privacyUrl, termsUrl, supportEmail, "android/inapp"))
            host.store = ContextStore(activity)
            host.dataSource = DataSource(activity)

            // An ObjectRef lets the asynchronous callback reach the dialog. It stays empty until
            // the dialog is shown below, and stays empty if the context is gone by then.
            val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
            val contextRef = host.contextRef
            // Everything is skipped when the host's context reference is empty. Each later get()
            // reads it again, and the !! calls throw if it turns empty partway through.
            if (contextRef.get() != null) {
                val root = LinearLayout(contextRef.get())
                root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                root.orientation = LinearLayout.VERTICAL
                root.gravity = Gravity.CENTER
                val rootBackground = RoundedBackground(contextRef.get())
                rootBackground.backgroundColor = ResourceColors.resolveColor(contextRef.get()!!, R.color.inapp_dialog_background_color)
                rootBackground.setCornerRadius(contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.inapp_bottom_dialog_corner))
                root.background = rootBackground.build()

                val progressBar = ProgressBar(contextRef.get())
                // Height is 50 dp converted to pixels, while the four margins are raw pixel values
                // of 50.
                val progressHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, contextRef.get()!!.resources.displayMetrics).toInt()
                val progressParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, progressHeight)
                progressParams.leftMargin = 50
                progressParams.rightMargin = 50
                progressParams.bottomMargin = 50
                progressParams.topMargin = 50
                progressBar.layoutParams = progressParams

                val title = TextView(contextRef.get())
                title.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val titleBackground = RoundedBackground(contextRef.get())
                titleBackground.backgroundColor = ResourceColors.resolveColor(contextRef.get()!!, R.color.inapp_dialog_title_bg_color)
                titleBackground.setCornerRadius(contextRef.get()!!.resources.getDimensionPixelSize(R.dimen.inapp_bottom_dialog_corner))
                title.background = titleBackground.build()
                title.setTextColor(ResourceColors.resolveColor(contextRef.get()!!, R.color.inapp_dialog_title_text_color))
                title.text = contextRef.get()!!.resources.getString(R.string.inapp_list_apps_dialog_label)
                title.gravity = Gravity.CENTER_HORIZONTAL
                // The title starts hidden and is handed to the request callback along with the
                // other views.
                title.visibility = View.GONE
                val titlePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, contextRef.get()!!.resources.displayMetrics).toInt()
                title.setPadding(titlePadding, titlePadding, titlePadding, titlePadding)
                val titleTextSize = host.titleTextSize
                // -1 means no custom title text size
                if (titleTextSize != -1.0f) {
                    title.textSize = titleTextSize
                }

                val offlineIcon = ImageView(contextRef.get())
                val iconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, contextRef.get()!!.resources.displayMetrics).toInt()
                val iconParams = LinearLayout.LayoutParams(iconWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                iconParams.marginStart = Dimensions.dpToPx(10).toInt()
                iconParams.marginEnd = Dimensions.dpToPx(10).toInt()
                offlineIcon.layoutParams = iconParams
                offlineIcon.setImageResource(R.drawable.ic_offline)
                offlineIcon.imageTintList = ColorStateList.valueOf(ResourceColors.resolveColor(contextRef.get()!!, R.color.inapp_dialog_body_text_color))

                val offlineText = TextView(contextRef.get())
                val offlineTextParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                offlineTextParams.gravity = Gravity.CENTER
                offlineText.layoutParams = offlineTextParams
                offlineText.text = contextRef.get()!!.resources.getString(R.string.inapp_error_connection)
                offlineText.textSize = 16.0f
                offlineText.setTextColor(ResourceColors.resolveColor(contextRef.get()!!, R.color.inapp_dialog_body_text_color))

                val offlineLayout = LinearLayout(contextRef.get())
                val offlineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                offlineParams.bottomMargin = 50
                offlineParams.topMargin = 50
                offlineParams.marginStart = 10
                offlineParams.marginEnd = 10
                offlineLayout.layoutParams = offlineParams
                offlineLayout.gravity = Gravity.CENTER_VERTICAL
                offlineLayout.addView(offlineIcon)
                offlineLayout.addView(offlineText)

                val recyclerView = RecyclerView(contextRef.get()!!, null)
                recyclerView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                // Child order fixes the vertical layout: title, progress bar, offline message,
                // then the list.
                root.addView(title)
                root.addView(progressBar)
                root.addView(offlineLayout)
                root.addView(recyclerView)
                FontUtils.applyFont(contextRef.get()!!, root, R.font.ar_font)

                val adapter = AppListAdapter(contextRef.get(), host.store)
                recyclerView.layoutManager = LinearLayoutManager(contextRef.get())
                recyclerView.adapter = adapter
                // Taps on list rows go to an AppClickListener bound to the host.
                adapter.listener = AppClickListener(host)

                // Show the bottom dialog
                if (contextRef.get() != null) {
                    val dialog = BottomSheetDialog(contextRef.get()!!, R.style.inapp_BottomSheetDialogTheme)
                    dialog.setContentView(root)
                    dialog.setOnShowListener(DialogShowListener(host))
                    dialog.show()
                    dialogRef.element = dialog
                }

                // Online: the offline message and list are hidden, and the progress bar stays
                // visible for the callback, which receives every view and the dialog holder.
                if (ConnectivityChecker(contextRef.get()).isOnline()) {
                    offlineLayout.visibility = View.GONE
                    recyclerView.visibility = View.GONE

                    // create http client
                    HttpClients.initializer.initialize()
                    val apiInstance: AppsService =
                        Retrofit.Builder().baseUrl(host.baseUrl.toString()).client(HttpClients.createClient(host.apiToken.toString()))
                            .addConverterFactory(GsonConverterFactory.create()).build().create(AppsService::class.java)
                    // enqueue runs the request asynchronously and returns at once; results arrive
                    // only through AppListCallback.
                    apiInstance.fetchApps(host.appName.toString(), host.appKey.toString(), host.locale.toString())
                        .enqueue(AppListCallback(adapter, host, recyclerView, offlineIcon, offlineText, dialogRef, progressBar, title))
                } else {
                    // Offline: the message and the list are shown and the progress bar is removed;
                    // no request is made.
                    offlineLayout.visibility = View.VISIBLE
                    recyclerView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, IOException::class)
        fun computeSha256(files: List<File>): String {
            // Files are hashed in list order as one continuous stream, so [a, b] gives the same
            // digest as one file holding a's bytes followed by b's. An empty list hashes empty
            // input.
            val digest = MessageDigest.getInstance("SHA256")
            val buf = ByteArray(8192)
            // use closes each stream even when reading throws; an unreadable or missing file ends
            // the call with an IOException.
            for (file in files) { FileInputStream(file).use { input ->
                while (true) {
                    // read returns up to 8192 bytes. Only positive counts feed the digest, and -1
                    // marks end of file and stops the loop.
                    val n = input.read(buf)
                    if (n > 0) {
                        digest.update(buf, 0, n)
                    }
                    if (!(n != -1)) break
                }
            }; }
            // The 32-byte SHA-256 digest is encoded URL-safe without padding or line breaks,
            // giving 43 characters.
            return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
