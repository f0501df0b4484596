/*
 * An IOException subtype carrying no message or cause.
 */
package unnamed

import java.io.IOException

class MaxAdException: IOException()
