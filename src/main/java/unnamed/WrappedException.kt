/*
 * Unchecked exception carrying a message and a cause, either of which may be null.
 */
package unnamed

class WrappedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
