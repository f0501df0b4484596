package unnamed

import android.content.Context
import android.content.SharedPreferences

/** Where AdLoader counts the interstitial requests between two shown interstitials. */
class AdPreferences(context: Context) {
    /**
     * The file is named by this class's canonical name, so moving or renaming the class loses the
     * saved count.
     */
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(AdPreferences::class.java.canonicalName, Context.MODE_PRIVATE)

    @JvmField
    val counterKey = "KEY_INTERSTITIAL_COUNTER"
}
