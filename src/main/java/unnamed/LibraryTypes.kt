package unnamed

import android.icu.text.DateFormat as IcuDateFormat
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Spliterator
import java.util.function.Supplier
import android.graphics.Path
import org.apache.commons.lang3.function.FailableConsumer

/**
 * Small declarations that the decompiled library copies in this package name and no file holds:
 * only the members that those copies call.
 */

/** A component that AbstractComponent stands for. */
interface Component

/** What registerForActivityResult hands back for a contract. */
interface ResultLauncher<I>

/** The result that a ResultCallback is given. */
interface ResultTask

/** A value that ServiceCallbacks builds. */
interface ServiceResult

/** Writes one value into an encoder's context (StringWriter). */
interface Encoder {
    @Throws(java.io.IOException::class)
    fun write(data: Any?, context: Any?)
}

/** Where an Encoder adds what it writes. */
interface EncoderContext {
    fun add(value: String?): EncoderContext
}

/** Runs two consumers one after the other (FailableConsumers.andThen). */
class ChainedConsumer(
    private val first: FailableConsumer<Any?, Throwable>,
    private val second: FailableConsumer<Any?, Throwable>
) : FailableConsumer<Any?, Throwable> {
    /**
     * Both consumers get the same value through FailableConsumers.acceptBoth.
     */
    override fun accept(value: Any?) = FailableConsumers.acceptBoth(first, second, value)
}

/** A pair of two values, as DateRangeFormatter returns them. */
class ValuePair<F, S>(first: F?, second: S?) : androidx.core.util.Pair<F, S>(first, second)

/** An adapter that FragmentAdapterBase extends. */
open class AdapterBase

/** Changes a sprite as its animation runs (AnimatedBitmapSprite.update). */
interface SpriteModifier {
    fun apply(sprite: AnimatedBitmapSprite, time: Long)
}

/** Calendars and date formats in UTC, as DateRangeFormatter reads them. */
object CalendarUtils {
    /**
     * Every calendar and format here is fixed to UTC, not to the device's zone.
     */
    private val utc: TimeZone get() = TimeZone.getTimeZone("UTC")

    @JvmStatic
    fun getTodayCalendar(): Calendar {
        // Zeroing the fields gives midnight of the current UTC day, which can differ from the
        // local day near midnight.
        val today = getCalendar(null)
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        return today
    }

    @JvmStatic
    fun getCalendar(from: Calendar?): Calendar {
        val calendar = Calendar.getInstance(utc)
        // A null source means now. Otherwise only the instant is taken, so changing the result
        // leaves from untouched.
        calendar.timeInMillis = from?.timeInMillis ?: System.currentTimeMillis()
        return calendar
    }

    @JvmStatic
    fun getSkeletonFormat(skeleton: String, locale: Locale): IcuDateFormat {
        val format = IcuDateFormat.getInstanceForSkeleton(skeleton, locale)
        // ICU formats take ICU's own TimeZone class, so UTC is set here apart from the java.util
        // zone.
        format.timeZone = android.icu.util.TimeZone.getTimeZone("UTC")
        return format
    }

    @JvmStatic
    fun getDateFormat(style: Int, locale: Locale): DateFormat {
        val format = DateFormat.getDateInstance(style, locale)
        // This matches getCalendar's UTC, so formatted dates do not shift by the device's offset.
        format.timeZone = utc
        return format
    }

    /** The index of the first of chars met from start, stepping by delta; past either end if none. */
    @JvmStatic
    fun findCharactersInPattern(delta: Int, start: Int, pattern: String, chars: String): Int {
        var index = start
        // delta must not be 0, or the loop never ends when start does not match. For example,
        // pattern "yyyy-MM" with chars "M", start 0 and delta 1 gives 5. For "yyyy" it gives 4,
        // and with delta -1 from 3 it gives -1.
        while (index >= 0 && index < pattern.length && chars.indexOf(pattern[index]) == -1) {
            index += delta
        }
        return index
    }
}

/** Supplies the spliterator that AndroidUtils.streamOf streams. */
interface ElementSpliterator : Supplier<Spliterator<Any?>>

/** Supplies the message of a failed null check. */
interface MessageSupplier : Supplier<String>

/** A shape segment that draws its edge into a path. */
abstract class ColorMatrices {
    abstract fun setShadowSize(horizontalShadowSpace: Float, weightedShadowSpace: Float, arcPath: PathCanvas)
}

/** A path that starts with an arc and goes on in lines. */
class PathCanvas {
    val path = Path()

    /** Starts over with an arc of the given radius from startAngle through sweepAngle. */
    fun reset(radius: Float, startAngle: Float, sweepAngle: Float) {
        path.reset()
        // forceMoveTo true starts the arc as a new contour, with no line from an earlier point.
        // The oval is the 2r square at the origin, so the arc's centre is (r, r).
        path.arcTo(0f, 0f, 2 * radius, 2 * radius, startAngle, sweepAngle, true)
    }

    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }
}

/** A fragment misuse that fragment strict mode reports. */
open class RetainInstanceViolation(val fragment: androidx.fragment.app.Fragment, message: String?) : RuntimeException(message)

/** An event store's hold on its listeners: a dropped message is recorded with its reason. */
interface ListenerHolder {
    fun recordDropped(id: Int, reason: DroppedMessage.ErrorCode, name: String?)

    interface Function {
        fun apply(t: Any?): Any?
    }

    companion object {
        /** The encoding of the events the store holds. */
        @JvmField
        val DEFAULT_ENCODING: com.google.android.datatransport.Encoding = com.google.android.datatransport.Encoding.of("proto")
    }
}

/** Why a message was dropped. */
class DroppedMessage {
    enum class ErrorCode { MESSAGE_TOO_OLD }
}

/** Runs a critical section under the store's guard. */
interface SynchronizationGuard {
    interface CriticalSection {
        fun execute(): Any?
    }
}

/** A piece of work that a worker performs. */
interface WorkItem {
    fun perform(): Any?
}

/** Wraps a context in the theme overlay that the attributes name (Material's theme overlay). */
object ThemeOverlayWrapper {
    @JvmStatic
    fun wrap(context: android.content.Context, attrs: android.util.AttributeSet?, defStyleAttr: Int, defStyleRes: Int): android.content.Context =
        com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes)
}

/** Reads a boolean theme attribute, or the default when the theme has none. */
object AttributeResolver {
    @JvmStatic
    fun resolveBoolean(context: android.content.Context, attribute: Int, defaultValue: Boolean): Boolean {
        val value = android.util.TypedValue()
        // Only a boolean-typed value counts. An attribute that resolves to an integer or another
        // type still yields the default. References are followed to the final value.
        return if (context.theme.resolveAttribute(attribute, value, true) && value.type == android.util.TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else defaultValue
    }
}

/** The end-icon behaviour of a text field, over its end-icon holder. */
abstract class EndIconBehavior(@JvmField val textInputLayout: com.google.android.material.textfield.a) {
    abstract fun tearDown()
}

/** Makes an icon long-clickable only while it has a long-click listener. */
object IconViewHelper {
    @JvmStatic
    fun updateLongClickable(view: android.view.View, listener: android.view.View.OnLongClickListener?) {
        view.isLongClickable = listener != null
    }
}

/** The keyboard controller of a view. */
class ImeController

/** Hides the keyboard through the window's insets controller. */
class WindowControllerApi30 internal constructor(@JvmField val impl: Impl) {
    /**
     * This builds the compat controller straight from the window. Api30.getWindowController goes
     * through the view instead and may give none.
     */
    constructor(window: android.view.Window, view: android.view.View) : this(Impl(androidx.core.view.WindowInsetsControllerCompat(window, view)))

    class Impl(private val controller: androidx.core.view.WindowInsetsControllerCompat) {
        fun hideIme() = controller.hide(androidx.core.view.WindowInsetsCompat.Type.ime())
    }
}

object ViewSupport {
    @JvmField
    val IME_CONTROLLERS = java.util.WeakHashMap<android.view.View, ImeController>()

    @JvmField
    val animators = java.util.WeakHashMap<android.view.View, AnimationEndHandler>()

    /** A view's accessibility live region. */
    @JvmField
    val accessibilityImpl = AccessibilitySupport()

    /** A view's relative padding. */
    @JvmField
    val paddingImpl = PaddingSupport()

    class AccessibilitySupport {
        fun setLiveRegion(view: android.view.View, mode: Int) = androidx.core.view.ViewCompat.setAccessibilityLiveRegion(view, mode)
    }

    class PaddingSupport {
        /**
         * Start is layout-relative: in a right-to-left layout this is the right padding.
         */
        fun getPaddingStart(view: android.view.View): Int = view.paddingStart

        fun setPaddingRelative(view: android.view.View, start: Int, top: Int, end: Int, bottom: Int) = view.setPaddingRelative(start, top, end, bottom)
    }

    object Api30 {
        @JvmStatic
        fun getWindowController(view: android.view.View): WindowControllerApi30? =
            androidx.core.view.ViewCompat.getWindowInsetsController(view)?.let { WindowControllerApi30(WindowControllerApi30.Impl(it)) }
    }
}

/** Looks up system services by class. */
object SystemServices {
    @JvmField
    val LOCK = Any()

    object Api23 {
        @JvmStatic
        fun <T> getSystemService(context: android.content.Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)

        @JvmStatic
        fun getSystemServiceName(context: android.content.Context, serviceClass: Class<*>): String? = context.getSystemServiceName(serviceClass)
    }

    object Legacy {
        @JvmField
        val SERVICE_NAMES: Map<Class<*>, String> = mapOf(android.view.inputmethod.InputMethodManager::class.java to android.content.Context.INPUT_METHOD_SERVICE)
    }
}

/** Told whether a load succeeded. */
abstract class LoadResultCallback {
    abstract fun onSuccess()
    abstract fun onFailure(message: String?)
}

/** The one shared service that SharedServiceProvider makes on first use. */
class SharedService {
    companion object {
        @JvmField
        var instance: SharedService? = null
    }
}

/** What ArraysKt's fill puts in each slot. */
interface ElementHolder {
    interface Element
}

/** Interpolates between two values. */
object AlertStyles {
    /** [origin] moved by [fraction] of the way from [start] to [end]. */
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, origin: Float): Float = origin + fraction * (end - start)
}

class AnticipateCurve : android.view.animation.AnticipateInterpolator()

class OvershootCurve : android.view.animation.OvershootInterpolator()

/** Material's standard easing curve. */
class FastOutSlowInCurve : android.view.animation.Interpolator by android.view.animation.PathInterpolator(0.4f, 0f, 0.2f, 1f)

/** Reads and writes one type of value as JSON. */
abstract class JsonAdapter {
    @Throws(java.io.IOException::class)
    abstract fun read(reader: JsonInput): Any?

    @Throws(java.io.IOException::class)
    abstract fun write(writer: JsonOutput, value: Any?)
}

/** Where a JsonAdapter reads from; peekToken() answers 9 before a null. */
interface JsonInput {
    @Throws(java.io.IOException::class)
    fun peekToken(): Int

    @Throws(java.io.IOException::class)
    fun readDouble(): Double

    @Throws(java.io.IOException::class)
    fun skipNull()
}

/** Where a JsonAdapter writes to. */
interface JsonOutput {
    @Throws(java.io.IOException::class)
    fun writeNull(): JsonOutput

    @Throws(java.io.IOException::class)
    fun writeNumber(value: Number?): JsonOutput
}

/** JSON has no NaN or infinite numbers. */
object NumberChecks {
    @JvmStatic
    fun checkValid(value: Float) {
        // NaN and both infinities throw IllegalArgumentException; every finite value passes,
        // including -0.
        require(!value.isNaN() && !value.isInfinite()) { "$value is not a valid double value as per JSON specification." }
    }
}

/** Logs events; its metrics store counts the dropped ones. */
class EventLogger(@JvmField val metricsStore: MetricsStore)

/** Counts dropped log events by reason and source. */
interface MetricsStore {
    fun recordLogEventDropped(count: Long, reason: LogEventDropped.Reason, logSource: String?)
}

/** Why a log event was dropped. */
class LogEventDropped {
    enum class Reason { INVALID_PAYLOD }
}

/** A database's open helper. */
interface DatabaseOpenHelper {
    fun close()
    fun getOpenHelper(): DatabaseHandle
    fun getDatabaseName(): String
    fun setWriteAheadLoggingEnabled(enabled: Boolean)
}

/** How a database is to be opened. */
class DatabaseConfig

/** An open database. */
interface DatabaseHandle

/** Runs a task under the scheduler's guard. */
interface TaskGuard {
    fun interface Task {
        fun call(): Any?
    }
}

/** A job that a scheduler queues. */
interface Job

/** Queues jobs to run at a time. */
interface JobQueue {
    fun schedule(atMillis: Long, job: Job)
}

/** Tells the time in milliseconds. */
fun interface Clock {
    fun now(): Long
}

/** The queue and the clock of a job scheduler. */
class TaskScheduler(@JvmField val queue: JobQueue, @JvmField val clock: Clock) {
    /** Where the scheduler records what it has sent. */
    lateinit var store: EventStore
}

/** Records sent events. */
interface EventStore {
    fun recordAll(events: Iterable<*>)
}

/** Ends the work of an intent once its task completes. */
interface IntentTaskHandler {
    fun finishIntent(intent: android.content.Intent)
}

/** A file to download: where to, from where, and how long to wait. */
class DownloadRequest(
    @JvmField val file: java.io.File,
    @JvmField val url: String,
    @JvmField val extension: String?,
    @JvmField val connectTimeout: Int,
    @JvmField val readTimeout: Int
)

/** What a download answered. */
class DownloadResult(@JvmField val statusCode: Int)

/** Downloads the request's address into its file in [directory]. */
class DownloadExecutor(private val request: DownloadRequest, private val directory: String) {
    /** The HTTP status of the download; -1 when no answer came. */
    fun execute(): DownloadResult = try {
        // The URL must be http or https, since other schemes give a connection of another type.
        val connection = java.net.URL(request.url).openConnection() as java.net.HttpURLConnection
        // Both timeouts are in milliseconds, and 0 means waiting without limit.
        connection.connectTimeout = request.connectTimeout
        connection.readTimeout = request.readTimeout
        try {
            // Reading responseCode sends the request. A reply that is not valid HTTP also gives -1
            // here, the same as a failure below.
            val status = connection.responseCode
            // Only 200 is saved; every other status is returned and the file is left alone.
            if (status == 200) {
                // The file takes request.file's name but is written into directory, overwriting
                // any file there. If copying fails midway, the partial file stays and the result
                // is -1.
                connection.inputStream.use { input ->
                    java.io.File(directory, request.file.name).outputStream().use { input.copyTo(it) }
                }
            }
            DownloadResult(status)
        } finally {
            // This runs whether the status was read, the copy succeeded, or either threw.
            connection.disconnect()
        }
    } catch (e: java.io.IOException) {
        // Any IOException from opening, connecting or copying becomes -1.
        DownloadResult(-1)
    }
}

/**
 * Makes the toolbar's menu again (AppCompat 1.4's Toolbar.invalidateMenu; the served AppCompat is
 * 1.3): the activity that shows the toolbar creates its options menu anew.
 */
fun androidx.appcompat.widget.Toolbar.invalidateMenu() {
    var host = context
    // This unwraps ContextWrapper layers such as a theme wrapper until an Activity or a plain
    // context is reached. With no Activity behind the toolbar, nothing happens.
    while (host is android.content.ContextWrapper && host !is android.app.Activity) host = host.baseContext
    (host as? android.app.Activity)?.invalidateOptionsMenu()
}

/** Runs the background work of a work scheduler. */
interface TaskRunner

/** The network state: connected, and validated as reaching the internet. */
class NetworkStatus(@JvmField val isConnected: Boolean, @JvmField val isValidated: Boolean)

/** Tracks the network state of the device. */
class NetworkStatusTracker(@JvmField val context: android.content.Context)

/** The trackers that constraints read, one set per process. */
class TrackerRegistry private constructor(context: android.content.Context) {
    @JvmField
    val networkTracker = NetworkStatusTracker(context)

    companion object {
        private var instance: TrackerRegistry? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: android.content.Context, taskExecutor: TaskRunner?): TrackerRegistry =
            instance ?: TrackerRegistry(context.applicationContext).also { instance = it }
    }
}

/** A constraint on work that a tracker's state decides. */
abstract class StateConstraint(@JvmField val tracker: NetworkStatusTracker) {
    abstract fun hasConstraint(workInfo: WorkDefinition): Boolean
    abstract fun isConstrained(state: Any?): Boolean
}

/** What network a piece of work needs. */
enum class NetworkRequirement { NOT_REQUIRED, CONNECTED }

class WorkConstraints(@JvmField val requiredNetworkType: NetworkRequirement)

/** A piece of work and its constraints. */
class WorkDefinition(@JvmField val constraints: WorkConstraints)

/** The tag that the review flow logs under. */
class ReviewLogger(@JvmField val tag: String)

/** The Play Store's review service, reached through [intent] and turned into its interface by [factory]. */
class ReviewServiceClient(
    @JvmField val context: android.content.Context,
    @JvmField val logger: ReviewLogger,
    @JvmField val serviceName: String,
    @JvmField val intent: android.content.Intent,
    @JvmField val factory: (android.os.IBinder) -> android.os.IInterface?
)

/** Whether the Play Store is installed. */
object PlayStoreCheck {
    @JvmStatic
    fun isAvailable(context: android.content.Context): Boolean = try {
        // Flag 0 asks for no extra details, since only whether the package exists matters. From
        // API 30 the answer also depends on the app's package visibility.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }
}

/** The base of IronSource's event payloads: the ad unit, the server's data, and the events as JSON. */
abstract class EventPayloadFormatter {
    @JvmField
    var adUnit = 0

    @JvmField
    var baseData: org.json.JSONObject? = null

    abstract fun buildPayload(eventsToSend: ArrayList<com.ironsource.environment.c.a>, serverResponse: org.json.JSONObject?): String

    abstract fun getUrl(): String

    abstract fun getAdSource(): String

    fun serialize(events: org.json.JSONArray): String =
        (baseData ?: org.json.JSONObject()).put("adUnit", adUnit).put("events", events).toString()

    companion object {
        @JvmStatic
        fun toJson(source: com.ironsource.environment.c.a): org.json.JSONObject? = source.data
    }
}

/** Unity's ad from Google's SCAR signals: its metadata and where its errors go. */
abstract class ScarAdBase(
    context: android.content.Context,
    @JvmField val metadata: AdMetadata,
    queryInfo: com.google.android.gms.ads.query.QueryInfo,
    @JvmField val errorHandler: AdsErrorHandler
) {
    abstract fun showAd(activityContext: android.app.Activity)

    abstract fun loadAd(adRequest: com.google.android.gms.ads.AdRequest, callback: LoadListener)
}

class AdMetadata(val adUnitId: String)

interface AdsErrorHandler {
    fun handleError(error: AdsError)
}

class AdsError(val message: String) {
    companion object {
        @JvmStatic
        fun notLoaded(metadata: AdMetadata) = AdsError("Cannot show ad that is not loaded for placement ${metadata.adUnitId}")
    }
}

/** Told when a SCAR ad has loaded. */
interface LoadListener

/** The Google ad listener of a SCAR interstitial, and its load listener. */
class InterstitialListenerWrapper(private val handler: com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler) {
    val adListener = object : com.google.android.gms.ads.AdListener() {}

    var loadListener: LoadListener? = null
}

/** The priority and StrictMode policy that a pool's threads run with. */
class ThreadConfig(val threadPriority: Int, val threadPolicy: android.os.StrictMode.ThreadPolicy?)

/** Writes the app's profile for ahead-of-time compilation, off the main thread. */
class ContextTaskRunnable(private val context: android.content.Context, kind: Int) : Runnable {
    override fun run() {
        // Each run starts its own thread, so two runs write the profile twice at once. kind is not
        // read.
        Thread { androidx.profileinstaller.ProfileInstaller.writeProfile(context) }.start()
    }
}

object HelperChecks {
    /** The helper must exist. */
    fun verify(helper: Any?) = checkNotNull(helper)
}

/** The saved-state registry controller of an owner (AndroidX's, made through its factory). */
class SavedStateController(owner: androidx.savedstate.SavedStateRegistryOwner) {
    /**
     * performAttach must be called while the owner's lifecycle is still INITIALIZED.
     */
    private val controller = androidx.savedstate.SavedStateRegistryController.create(owner)

    val savedStateRegistry: androidx.savedstate.SavedStateRegistry get() = controller.savedStateRegistry

    fun performAttach() = controller.performAttach()
}

/** The icons of a text field: their ripple, tint, clickability and scale type (Material's icon helper). */
object IconSupport {
    /** API 21 and 22 need the icon's ripple set by hand; later ones draw it from the theme. */
    @JvmStatic
    fun setRippleBackground(iconView: com.google.android.material.internal.CheckableImageButton) {
        if (android.os.Build.VERSION.SDK_INT in 21..22) {
            // With neither content nor mask, the ripple is unbounded and draws over the nearest
            // parent background.
            iconView.background = android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(0x1F000000), null, null)
        }
    }

    /** The icon is focusable and clickable when it has a click or long-click listener. */
    @JvmStatic
    fun updateClickable(iconView: com.google.android.material.internal.CheckableImageButton, onLongClickListener: android.view.View.OnLongClickListener?) {
        val hasOnClick = androidx.core.view.ViewCompat.hasOnClickListeners(iconView)
        val hasOnLongClick = onLongClickListener != null
        val clickable = hasOnClick || hasOnLongClick
        iconView.isFocusable = clickable
        iconView.isClickable = clickable
        // Only the click listener makes the icon pressable. An icon with just a long-click
        // listener stays focusable and clickable but shows no pressed state.
        iconView.setPressable(hasOnClick)
        iconView.isLongClickable = hasOnLongClick
        iconView.importantForAccessibility =
            if (clickable) android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES else android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** The scale type of the icon attribute's value; any other value is CENTER. */
    @JvmStatic
    fun toScaleType(value: Int): android.widget.ImageView.ScaleType = when (value) {
        // Value 4 is not listed, so it also gives CENTER.
        0 -> android.widget.ImageView.ScaleType.FIT_XY
        1 -> android.widget.ImageView.ScaleType.FIT_START
        2 -> android.widget.ImageView.ScaleType.FIT_CENTER
        3 -> android.widget.ImageView.ScaleType.FIT_END
        5 -> android.widget.ImageView.ScaleType.CENTER_CROP
        6 -> android.widget.ImageView.ScaleType.CENTER_INSIDE
        else -> android.widget.ImageView.ScaleType.CENTER
    }

    /** Tints the icon's drawable: a stateful tint in the colour of the field's and the icon's state. */
    @JvmStatic
    fun applyTint(layout: com.google.android.material.textfield.TextInputLayout, iconView: com.google.android.material.internal.CheckableImageButton,
                  tint: android.content.res.ColorStateList?, mode: android.graphics.PorterDuff.Mode?) {
        // wrap and mutate keep the tint from reaching other users of the same drawable. With no
        // drawable there is nothing to tint.
        val drawable = iconView.drawable?.let { androidx.core.graphics.drawable.DrawableCompat.wrap(it).mutate() } ?: return
        val tintList = if (tint != null && tint.isStateful) {
            // A stateful tint is frozen to the one colour for the current merged state.
            // refreshDrawableState must run again whenever the field's or the icon's state
            // changes.
            android.content.res.ColorStateList.valueOf(tint.getColorForState(mergedState(layout, iconView), tint.defaultColor))
        } else {
            tint
        }
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tintList)
        if (mode != null) androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, mode)
        // DrawableCompat.wrap can return a different object than the icon holds. That object must
        // be set on the icon, or the tint would not show.
        if (iconView.drawable !== drawable) iconView.setImageDrawable(drawable)
    }

    /** Re-tints the icon for the current state, when its tint is stateful. */
    @JvmStatic
    fun refreshDrawableState(layout: com.google.android.material.textfield.TextInputLayout, iconView: com.google.android.material.internal.CheckableImageButton,
                             tint: android.content.res.ColorStateList?) {
        if (iconView.drawable == null || tint == null || !tint.isStateful) return
        // A null mode keeps whatever tint mode is already set.
        applyTint(layout, iconView, tint, null)
    }

    /** The field's drawable state, with the icon's checked state added. */
    private fun mergedState(layout: com.google.android.material.textfield.TextInputLayout, iconView: com.google.android.material.internal.CheckableImageButton): IntArray {
        val layoutState = layout.drawableState
        val iconState = iconView.drawableState
        // The arrays are joined: layout state [a, b] and icon state [c] give [a, b, c]. Values
        // present in both are kept twice.
        return layoutState.copyOf(layoutState.size + iconState.size).also { System.arraycopy(iconState, 0, it, layoutState.size, iconState.size) }
    }
}

/** Material's resource readers that the text field copies call. */
object MaterialResourceUtils {
    /** Whether the font scale is at least 1.3. */
    @JvmStatic
    fun isLargeFontScale(context: android.content.Context): Boolean = context.resources.configuration.fontScale >= 1.3f

    /** A colour list attribute, resolved through AppCompat when it names a resource. */
    @JvmStatic
    fun getColorStateList(context: android.content.Context, attributes: androidx.appcompat.widget.TintTypedArray, index: Int): android.content.res.ColorStateList? {
        val resourceId = attributes.getResourceId(index, 0)
        // A colour list resource goes through AppCompat so that theme attributes inside it resolve
        // on older APIs. With no resource, or a null result, the typed array's own value is used.
        val colors = if (resourceId != 0) androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId) else null
        return colors ?: attributes.getColorStateList(index)
    }
}
