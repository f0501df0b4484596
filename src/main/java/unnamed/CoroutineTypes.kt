package unnamed

/**
 * The coroutine pieces that the decompiled kotlinx.coroutines copies in this package name: the
 * library's own types where they fit the calls, else only the members that the copies call.
 */

/** How the copies print an object's identity. */
object DebugStrings {
    /**
     * Identity hash in hex: 305419896 gives "12345678". It is stable per object but not unique,
     * and it is not an address.
     */
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

/** A job of the coroutine copies: what a cancellation names as its cause; a context holds it under Key. */
interface CoroutineJob {
    /**
     * Key is typed with JobSupport, so a context lookup under it yields a JobSupport.
     */
    companion object Key : kotlin.coroutines.CoroutineContext.Key<JobSupport>
}

/** What runs after a task on a worker: the task's context. */
interface ScheduledExecutor {
    fun execute()
}

/** The context of a task that does not block its thread: nothing to do after it. */
object NonBlockingContext : ScheduledExecutor {
    override fun execute() {}
}

object TaskStatics {
    /**
     * Running this after a task does nothing.
     */
    @JvmField
    val defaultTaskQueue: ScheduledExecutor = NonBlockingContext
}

/** An event loop that runs on a thread. */
abstract class Scheduling {
    abstract fun thread(): Thread?
}

/** An exception handler of a coroutine context, under the library's own key. */
interface CoroutineErrorHandler : kotlinx.coroutines.CoroutineExceptionHandler {
    companion object {
        /**
         * This is the library's own key, so a lookup under it also finds any library
         * CoroutineExceptionHandler.
         */
        val Key = kotlinx.coroutines.CoroutineExceptionHandler.Key
    }
}

/** An element of a BinaryHeap: it knows its heap and its index there. */
interface HeapElement {
    fun getHeap(): BinaryHeap<*>?
    fun setHeap(heap: BinaryHeap<*>?)
    fun getIndex(): Int
    fun setIndex(index: Int)
}

/** The list of handlers that a job in a non-final state holds. */
class AdState

/** The main dispatcher: runs work on the main thread through its handler. */
class ChoreographerCompat(val handler: android.os.Handler) : DelayedCoroutineDispatcher() {
    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) {
        // Posts even when already on the main thread. The block then runs after the current
        // message.
        handler.post(block)
    }

    /**
     * The immediate variant is this same dispatcher, so it posts as well.
     */
    override fun getImmediate(): MainDispatcher = this

    /**
     * Removing the handle drops the post. It has no effect once the runnable has run.
     */
    override fun invokeOnTimeout(timeMillis: Long, runnable: Runnable, context: kotlin.coroutines.CoroutineContext): DisposableHandle {
        handler.postDelayed(runnable, timeMillis)
        return object : DisposableHandle {
            override fun remove() = handler.removeCallbacks(runnable)
        }
    }

    /**
     * The task is posted before the cancel hook is set. If the continuation is already cancelled,
     * the hook runs at once and removes the post, so nothing resumes it later.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: kotlinx.coroutines.CancellableContinuation<Unit>) {
        val task = UnitCallbackTask(continuation, this)
        handler.postDelayed(task, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(task) }
    }
}

/** Delays of a dispatcher: a continuation resumed, or a block run, after [timeMillis]. */
interface Delay {
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: kotlinx.coroutines.CancellableContinuation<Unit>)

    /**
     * Without an override, timeouts go to DefaultDelay.
     */
    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: kotlin.coroutines.CoroutineContext): DisposableHandle =
        scheduleTimeout(timeMillis, block, context)

    companion object {
        fun scheduleTimeout(timeMillis: Long, runnable: Runnable, context: kotlin.coroutines.CoroutineContext): DisposableHandle =
            DefaultDelay.invokeOnTimeout(timeMillis, runnable, context)
    }
}

/** The delay that dispatchers without their own use. */
val DefaultDelay: Delay get() = MainDispatchers.defaultDelay

/**
 * resumeUndispatched is experimental API, hence the opt-in. It resumes on the calling thread, and
 * the dispatcher only tells it which dispatcher is running.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun kotlinx.coroutines.CancellableContinuation<Unit>.execute(dispatcher: kotlinx.coroutines.CoroutineDispatcher, value: Unit) = with(this) { dispatcher.resumeUndispatched(value) }

/** Resumes [continuation] on [dispatcher] without dispatching again. */
class ResumeRunnable(kind: Int, private val dispatcher: kotlinx.coroutines.CoroutineDispatcher, private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>) : Runnable {
    /**
     * Meant to run on a thread that the dispatcher already owns, because it does not dispatch
     * again.
     */
    override fun run() = continuation.execute(dispatcher, Unit)
}

/** Cancels a scheduled future when its handle is removed. */
class FutureDisposableHandle(private val future: java.util.concurrent.Future<*>) : DisposableHandle {
    override fun remove() {
        // false does not interrupt a block already running. It only stops one not started yet.
        future.cancel(false)
    }
}

/** Cancels a scheduled future when its continuation is cancelled. */
class FutureCancelHandler(private val future: java.util.concurrent.Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // false leaves a running block alone.
        future.cancel(false)
    }
}

/** Cancels the job of [context], if it has one. */
fun cancelContext(context: kotlin.coroutines.CoroutineContext, cause: java.util.concurrent.CancellationException) {
    // A context without a Job is left as it is.
    context[kotlinx.coroutines.Job]?.cancel(cause)
}

/** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, where the platform has it. */
object ScheduledPoolReflection {
    @JvmField
    val removeOnCancelPolicy: java.lang.reflect.Method? = try {
        // getMethod finds only a public method. Any failure, missing method included, leaves null,
        // so callers must check for null.
        java.util.concurrent.ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (e: Throwable) {
        null
    }
}

/** The shared dispatchers: the default pool and the IO dispatcher that runs at most 64 blocks at once on it. */
object CoroutineDispatchers {
    @JvmField
    val defaultDispatcher = DefaultDispatcher(maxOf(2, Runtime.getRuntime().availableProcessors()), 2097150, 60_000_000_000L)

    @JvmField
    val io: kotlinx.coroutines.CoroutineDispatcher = LimitedDispatcher(UiDispatcher, 64)
}

/** The loader throws instead of answering a missing main dispatcher, so a loaded one is available. */
fun MainDispatcher.isUnavailable(): Boolean = false

/** A provider of the main dispatcher, chosen by priority. */
interface LoadableService {
    val priority: Int

    fun tryCreateDispatcher(allFactories: List<LoadableService>): MainDispatcher

    fun onCreateFailure(): String?
}

/** The Android main dispatcher's provider: the main looper's handler. */
class BuiltInService : LoadableService {
    /**
     * Int.MAX_VALUE / 2 = 1073741823: high, with room left above it.
     */
    override val priority: Int get() = Int.MAX_VALUE / 2

    /**
     * Every call builds a new dispatcher with its own handler on the main looper.
     */
    override fun tryCreateDispatcher(allFactories: List<LoadableService>): MainDispatcher =
        ChoreographerCompat(MainThreadHandlerFactory.createMainHandler(android.os.Looper.getMainLooper()))

    override fun onCreateFailure(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"
}

/**
 * The job that the coroutine copies' nodes and handles belong to: its state (a node, or EMPTY), the
 * handle on its parent, and whether a cancellation reaches it.
 */
open class JobSupport(active: Boolean) : CoroutineJob, kotlin.coroutines.CoroutineContext.Element {
    /**
     * AtomicReferenceFieldUpdater needs this field volatile, reachable by the name "_state", and
     * typed as Object. Renaming it or changing its type fails at class init.
     */
    @Volatile
    @JvmField
    var _state: Any? = JobStates.EMPTY

    private var parent: DisposableHandle? = null

    /** The cause when the job was cancelled, else null. */
    var cancelCause: Throwable? = null
        /**
         * Set only from null, in parentCancelled and cancelWithCause, so the first cause stays.
         */
        private set

    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = CoroutineJob

    /**
     * Depends on cancelCause alone, not on _state.
     */
    val isActive: Boolean get() = cancelCause == null

    /** Why the job was cancelled, as a cancellation. */
    val cancellationException: java.util.concurrent.CancellationException
        get() = cancelCause as? java.util.concurrent.CancellationException
            ?: java.util.concurrent.CancellationException("Job is ${if (isActive) "active" else "cancelled"}").also { it.initCause(cancelCause) }

    fun cancellationException() = cancellationException

    fun currentState(): Any? = _state

    /** Attaches this job under [parentJob]: the handle's job is the parent. */
    fun initParentJob(parentJob: CoroutineJob?) {
        // A parent of another CoroutineJob type leaves the job without a parent handle.
        if (parentJob !is JobSupport) return
        parent = DisposeOnCancel(this).also { it.job = parentJob }
    }

    fun parentHandle(): DisposableHandle? = parent

    /** The parent was cancelled: so is this job, with the parent's cause. */
    fun parentCancelled(parentJob: JobSupport) {
        // A parent with no cause gives a new CancellationException.
        if (cancelCause == null) cancelCause = parentJob.cancelCause ?: java.util.concurrent.CancellationException("Parent job is cancelled")
    }

    /** A child failed: a cancellation is expected, any other cause is handled here or not at all. */
    open fun childCancelled(cause: Throwable): Boolean = cause is java.util.concurrent.CancellationException || handleJobException(cause)

    open fun isMatch(): Boolean = false

    open fun isNested(): Boolean = false

    /**
     * false: a failure that is not a cancellation is not handled here, so childCancelled answers
     * false for it.
     */
    open fun handleJobException(cause: Throwable): Boolean = false

    /** Cancels the job with [cause], unless it is cancelled already. */
    fun cancelWithCause(cause: Throwable) {
        if (cancelCause == null) cancelCause = cause
    }

    /** How the job names itself. */
    open fun describe(): String = javaClass.simpleName

    companion object {
        @JvmField
        val stateUpdater: java.util.concurrent.atomic.AtomicReferenceFieldUpdater<JobSupport, Any?> =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}

/** A handle whose removal detaches what it holds. */
interface DisposableHandle {
    fun remove()
}

/** A parent's handle on a child: told when the child is cancelled. */
interface ChildHandle {
    fun childCancelled(e: Throwable): Boolean
}

/** A node that runs when its job completes, with the cause if there is one. */
abstract class JobCompletionNode : JobNode(), (Any?) -> Unit {
    abstract fun handle(cause: Throwable?)

    fun job(): JobSupport = job
}

/**
 * The cancellable continuation that a child's handler cancels.
 */
abstract class CancellableContinuation<T> {
    abstract val delegate: kotlin.coroutines.Continuation<T>

    @JvmField
    var parentHandle: DisposableHandle? = null

    abstract fun isReusable(): Boolean

    abstract fun cancel(cause: Throwable?): Boolean
}

/** A continuation that a dispatcher resumes. */
abstract class DispatchedContinuation<T> : kotlin.coroutines.Continuation<T> {
    /** Postpones a cancellation to the next resume. */
    abstract fun postponeCancellation(cause: Throwable): Boolean
}

/** A continuation's work that a dispatcher runs: it resumes with the state it was given. */
abstract class DispatchedTask<T>(@JvmField val context: kotlin.coroutines.CoroutineContext, @JvmField val cancellable: Boolean) : JobSupport(true) {
    /** What the continuation resumes with: a value, or a Failure. */
    @JvmField
    var state: Any? = null

    abstract fun run2(takenState: Any?)

    abstract fun resume(value: Any?)

    open fun isDispatchNeeded(): Boolean = false

    /** Resumes with a state as it was handed over. */
    open fun resumeWithState(result: Any?) = resume(result)

    /** The result that a state stands for, typed as this task's. */
    fun Any?.unwrap(): Result<T> = stateToResult(this)
}

/** A state that holds the exception a continuation failed with. */
class Failure(@JvmField val exception: Throwable) {
    val cause: Throwable get() = exception
}

/** The result that a state stands for: the exception of a Failure, else the value. */
@Suppress("UNCHECKED_CAST")
fun <T> stateToResult(state: Any?): Result<T> =
    if (state is Failure) Result.failure(state.exception) else Result.success(state as T)

/** The state as it is kept: here states are never boxed. */
fun unboxState(state: Any?): Any? = state

/** Resumes [continuation] with [result]. */
fun <T> resumeCancellable(continuation: kotlin.coroutines.Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
    continuation.resumeWith(result)

/**
 * The JVM name keeps this extension apart from the top-level resumeCancellable. Both compile to
 * statics with the same parameters in this file's class.
 */
@JvmName("resumeCancellableWith")
fun <T> kotlin.coroutines.Continuation<T>.resumeCancellable(result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
    resumeWith(result)

/** A node of a job's handler list, which it can leave. */
open class JobSupportBase {
    @JvmField var next: JobSupportBase? = null
    @JvmField var prev: JobSupportBase? = null

    // Both neighbours are bridged first, then this node's links are cleared so it holds no one. An
    // end node skips its null side.
    fun removeFromList() {
        prev?.next = next
        next?.prev = prev
        next = null
        prev = null
    }
}

/** The states of a job that has no handlers. */
object JobStates {
    @JvmField
    val EMPTY = Any()
}

/** A job node that is told when its job is cancelled. */
abstract class CancelHandler : JobNode() {
    /**
     * Forwards to handleError, not to onCancel.
     */
    open fun invoke(cause: Throwable?) = handleError(cause)

    open fun onCancel(cause: Throwable?) {}

    open fun handleError(cause: Throwable?) {}

    fun job(): JobSupport = job
}

/** Marks a cancel handler that may run more than once. */
interface Marker

/**
 * A bounded segment of a LockFreeQueue. When it is full it is frozen and next() hands on a larger
 * segment with its elements; a closed segment takes no more. Guarded by its own lock.
 */
class Segment<E>(private val capacity: Int, private val singleConsumer: Boolean) {
    private val elements = ArrayDeque<E>()
    private var frozen = false
    private var closed = false
    private var nextSegment: Segment<E>? = null

    /** 0 when added, 1 when the segment is full (go on to next()), 2 when the queue is closed. */
    @Synchronized
    fun tryAddLast(element: E): Int = when {
        // Closed is checked before full, so a closed segment answers 2 even when full.
        closed -> 2
        // Once frozen, the segment stays frozen. Every later add answers 1, even if removals made
        // room.
        frozen || elements.size >= capacity -> { frozen = true; 1 }
        else -> { elements.addLast(element); 0 }
    }

    /** The segment that takes over once this one is frozen. */
    @Synchronized
    fun next(): Segment<E> {
        // Frozen before the copy, so an add or remove after this call goes to the next segment.
        frozen = true
        // Capacity doubles with each segment: 8, then 16, then 32. The next segment is made once,
        // and later calls return the same one with the closed flag carried over.
        return nextSegment ?: Segment<E>(capacity * 2, singleConsumer).also {
            it.elements.addAll(elements)
            it.closed = closed
            nextSegment = it
        }
    }

    /** Closes the queue: true when done, false when the segment was frozen and next() must be closed. */
    @Synchronized
    fun addCloseLockFreeImpl(): Boolean {
        // A frozen segment cannot close itself, so the close must go to next().
        if (frozen) return false
        closed = true
        return true
    }

    @Synchronized
    fun size(): Int = elements.size

    /** The first element, null when empty, or REMOVED when the segment was frozen. */
    @Synchronized
    fun removeFirstOrNull(): Any? = if (frozen) REMOVED else elements.removeFirstOrNull()

    companion object {
        @JvmField
        val REMOVED = Any()
    }
}

/** A coroutine dispatcher of the copies, found in a context under its own key. */
abstract class UnconfinedDispatcher : kotlinx.coroutines.CoroutineDispatcher() {
    /**
     * A lookup under this key finds the interceptor only if it is an UnconfinedDispatcher, else
     * null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : kotlin.coroutines.AbstractCoroutineContextKey<kotlin.coroutines.ContinuationInterceptor, UnconfinedDispatcher>(
        kotlin.coroutines.ContinuationInterceptor, { it as? UnconfinedDispatcher })
}

/** Marks a context whose continuation restores the thread context itself; it is its own key. */
object ThreadLocalKey : kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext.Key<ThreadLocalKey> {
    /**
     * The object is its own key, so context[ThreadLocalKey] returns this object.
     */
    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = this
}

/** What updateThreadContext answers when the context has no thread-context elements. */
@JvmField
val noThreadContext = Any()

/** Installs the thread-context elements of [context] on this thread: what they replace, to restore. */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: kotlin.coroutines.CoroutineContext, countOrElement: Any?): Any? {
    // Visits elements in context order and keeps each element's replaced value for restoring.
    val states = context.fold(ArrayList<Pair<kotlinx.coroutines.ThreadContextElement<Any?>, Any?>>()) { states, element ->
        if (element is kotlinx.coroutines.ThreadContextElement<*>) {
            // The state type is erased, so Any? stands in for it.
            val threadElement = element as kotlinx.coroutines.ThreadContextElement<Any?>
            states.add(threadElement to threadElement.updateThreadContext(context))
        }
        states
    }
    // The marker lets restoreThreadContext return at once.
    return if (states.isEmpty()) noThreadContext else states
}

/** Puts back what updateThreadContext replaced, last first. */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: Any?) {
    // Checked by identity against the marker.
    if (oldState === noThreadContext) return
    (oldState as List<Pair<kotlinx.coroutines.ThreadContextElement<Any?>, Any?>>).asReversed()
        .forEach { (element, state) -> element.restoreThreadContext(context, state) }
}

object ThreadContextUpdater {
    /**
     * The ThreadLocalContinuation among the completion's callers, which then restores [oldValue]
     * itself; null when there is none.
     */
    fun startUndispatched(completion: kotlin.coroutines.Continuation<*>, context: kotlin.coroutines.CoroutineContext, oldValue: Any?): ThreadLocalContinuation<*>? {
        // Only a stack-frame completion in a context holding ThreadLocalKey is searched.
        if (completion !is kotlin.coroutines.jvm.internal.CoroutineStackFrame || context[ThreadLocalKey] == null) return null
        var frame: kotlin.coroutines.jvm.internal.CoroutineStackFrame? = completion
        while (frame != null) {
            if (frame is ThreadLocalContinuation<*>) {
                // The nearest such continuation among the callers takes the pair, and it alone
                // restores it.
                frame.contextHolder.set(context to oldValue)
                return frame
            }
            frame = frame.callerFrame
        }
        return null
    }
}

/** A failure inside the coroutine machinery itself. */
class CoroutineMachineryException(message: String, cause: Throwable) : Error(message, cause)

/** Hands [exception] to the context's exception handler, or else to the thread's. */
fun handleCoroutineException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
    val handler = context[kotlinx.coroutines.CoroutineExceptionHandler]
    if (handler != null) {
        handler.handleException(context, exception)
    } else {
        val thread = Thread.currentThread()
        // Thread.getUncaughtExceptionHandler falls back to the thread's group, so it is null only
        // for a thread that has ended.
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}

/** A dispatcher that runs its tasks on its own thread, one after the other. */
abstract class EventLoop : UnconfinedDispatcher()

object EventLoopImpl {
    /** A task that is due at [nanoTime]. */
    abstract class HeapNode(@JvmField val nanoTime: Long) : Runnable
}

/** The event loop that takes delayed tasks of loops that cannot wait for them, and the default delay. */
class DefaultEventLoop : Delay {
    /**
     * There is one thread, so tasks run one at a time in due order. The default factory makes a
     * non-daemon thread, and it starts with the first scheduled task.
     */
    private val executor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor()

    /** Runs [node] when its time comes, counted from [now] (nanoseconds). */
    fun schedule(now: Long, node: EventLoopImpl.HeapNode) {
        // Due at 5_000_000 ns with now at 2_000_000 ns gives a 3 ms delay. A time already past
        // gives a negative delay, so the task runs at once.
        executor.schedule(node, node.nanoTime - now, java.util.concurrent.TimeUnit.NANOSECONDS)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: kotlin.coroutines.CoroutineContext): DisposableHandle =
        FutureDisposableHandle(executor.schedule(block, timeMillis, java.util.concurrent.TimeUnit.MILLISECONDS))

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: kotlinx.coroutines.CancellableContinuation<Unit>) {
        // Resumes on the executor's thread, not through the continuation's dispatcher.
        val future = executor.schedule({ continuation.resumeWith(Result.success(Unit)) }, timeMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
        // A cancelled continuation cancels the future, so the resume block does not run.
        continuation.invokeOnCancellation(FutureCancelHandler(future))
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultEventLoop()
    }
}
