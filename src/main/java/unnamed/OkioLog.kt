/*
 * Keeps one static Logger, exposed to Java as a plain field through JvmField.
 */
package unnamed

import java.util.logging.Logger

internal object OkioLog {
    /** Logger named "okio.Okio".  */
    @JvmField
    val LOGGER: Logger = Logger.getLogger("okio.Okio")

}
