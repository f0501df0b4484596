/*
 * Abstract handler that can be called as a Throwable function, with subclasses also supplying
 * onError.
 */
package unnamed

abstract class ErrorHandler : (Throwable) -> Unit {

    abstract fun onError(cause: Throwable)
}
