package unnamed

/** The message of an error that a background task ran into. */
class ErrorMessage(val message: String)
