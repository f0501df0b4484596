/*
 * Calls the manager's onDismiss callback as it stands when invoked; if it is null, nothing
 * happens.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class InvokeCallbackLambda(val owner: FacebookAdManager) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val onDismiss: Function0<Unit>? = owner.onDismiss
        onDismiss?.invoke()
    }
}
