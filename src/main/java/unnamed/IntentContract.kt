/*
 * Launches the given intent unchanged and wraps the returned result code and data in an
 * ActivityResult.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class IntentContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(
        context: ComponentActivity,
        input: Intent,
    ): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
