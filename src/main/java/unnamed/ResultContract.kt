package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Turns an input into the Intent that starts an activity, and that activity's result into an
 * output.
 */
abstract class ResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * intent is null when the finished activity returned no data.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
