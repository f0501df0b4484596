package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The attribution tracker that the tracking copies report to (activity pause and resume, ad
 * revenue, queued requests), with only the members they call. The app never starts the tracker,
 * so its client has no core and allows no call.
 */
class TrackerClient(@JvmField val core: TrackerCore?) {
    /**
     * Only the presence of a core is checked; the name plays no part.
     */
    fun isCallAllowed(name: String): Boolean = core != null
}

/** What the tracker runs on: its settings, state, executor, and the payloads it has handled. */
class TrackerCore(@JvmField val settings: TrackerSettings) {
    @JvmField
    val state = TrackerState()

    @JvmField
    val executor = Handler(Looper.getMainLooper())

    @JvmField
    val handled = ArrayList<Any?>()

    fun handle(payload: Any?) {
        // Each payload is appended in order; nothing shown removes entries from the list.
        handled.add(payload)
    }
}

class TrackerSettings(@JvmField val context: Context)

class TrackerState {
    @JvmField
    var paused = false
}

/** A request of the tracker: its payload, and whether it completed. */
open class BaseRequest(@JvmField val payload: Any?) {
    @JvmField
    var completed = false
}

class TrackedRequest(payload: Any?) : BaseRequest(payload)

/** An ad's revenue as the tracker records it. */
class AdRevenueEvent {
    @JvmField
    var revenue: Double? = null
    @JvmField
    var currency: String? = null
    @JvmField
    var networkName: String? = null
    @JvmField
    var adUnitId: String? = null
    @JvmField
    var placement: String? = null
}

/** Hands [payload] to the tracker's core on its executor. */
open class TrackerTask(private val core: TrackerCore, private val payload: Any?) : Runnable {
    override fun run() = core.handle(payload)
}

class TrackAdRevenueTask(core: TrackerCore, event: AdRevenueEvent) : TrackerTask(core, event)

/**
 * Pause and resume differ only in the string payload they hand to the core.
 */
class PauseTask(core: TrackerCore) : TrackerTask(core, "pause")

class ResumeTask(core: TrackerCore) : TrackerTask(core, "resume")
