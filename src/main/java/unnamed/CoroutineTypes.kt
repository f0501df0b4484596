package unnamed

/**
 * The coroutine pieces that the decompiled kotlinx.coroutines copies in this package name: the
 * library's own types where they fit the calls, else only the members that the copies call.
 */

/** How the copies print an object's identity. */
object DebugStrings {
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

/** A job of the coroutine copies: what a cancellation names as its cause. */
interface CoroutineJob

/** What runs after a task on a worker: the task's context. */
interface ScheduledExecutor {
    fun execute()
}

typealias TaskQueue = ScheduledExecutor

/** The context of a task that does not block its thread: nothing to do after it. */
object NonBlockingContext : ScheduledExecutor {
    override fun execute() {}
}

object TaskStatics {
    @JvmField
    val defaultTaskQueue: TaskQueue = NonBlockingContext
}

/** An event loop that runs on a thread. */
abstract class Scheduling {
    abstract fun thread(): Thread?
}

/** An exception handler of a coroutine context, under the library's own key. */
interface CoroutineErrorHandler : kotlinx.coroutines.CoroutineExceptionHandler {
    companion object {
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

typealias HeapIndexed = HeapElement

/** The list of handlers that a job in a non-final state holds. */
class AdState

/** Runs work on the main thread through its handler. */
class ChoreographerCompat(val handler: android.os.Handler)

/** The job that the coroutine copies' nodes and handles belong to. */
open class JobSupport(active: Boolean)

/** A handle whose removal detaches what it holds. */
interface DisposableHandle {
    fun remove()
}

/** A parent's handle on a child: told when the child is cancelled. */
interface ChildHandle {
    fun childCancelled(e: Throwable): Boolean
}

/** A node that runs when its job completes, with the cause if there is one. */
abstract class JobCompletionNode : (Any?) -> Unit {
    abstract fun handle(cause: Throwable?)
}

/** A continuation's work that a dispatcher runs: it resumes with the state it was given. */
abstract class DispatchedTask<T>(@JvmField val context: kotlin.coroutines.CoroutineContext, @JvmField val cancellable: Boolean) {
    /** What the continuation resumes with: a value, or a Failure. */
    @JvmField
    var state: Any? = null

    abstract fun run2(takenState: Any?)

    abstract fun resume(value: Any?)

    open fun isDispatchNeeded(): Boolean = false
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

@JvmName("resumeCancellableWith")
fun <T> kotlin.coroutines.Continuation<T>.resumeCancellable(result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
    resumeWith(result)
