package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts activities for their result through the contract and hands each result to the callback
 * of its launch. It is registered with the activity when made, so it must be made before the
 * activity starts.
 */
class ActivityLauncher<I, O>(val activity: ComponentActivity, val contract: ResultContract<I, O>) {
    /**
     * Only the latest launch's callback is kept. A second launch before the first result replaces
     * it, and that result then goes to the newer callback.
     */
    private var onResult: ((O) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(object : ActivityResultContract<I, O>() {
        // The contract always gets the activity itself as its context, not the context passed in
        // here.
        override fun createIntent(context: Context, input: I): Intent = contract.createIntent(activity, input)

        override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)
    }) { result -> onResult?.invoke(result) }

    fun launch(input: I, onResult: (O) -> Unit) {
        this.onResult = onResult
        launcher.launch(input)
    }

    /** The screen is done with launching: the launcher is released. */
    fun onLaunchComplete() {
        launcher.unregister()
    }
}
