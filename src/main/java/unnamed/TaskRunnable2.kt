package unnamed

import androidx.fragment.app.SpecialEffectsController
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.view.TappableButton

/**
 * _type chooses the action and fixes how first and second are cast; a wrong pairing throws at the
 * cast.
 */
class TaskRunnable2 internal constructor(
    private val _type: Int,
    private val first: Any,
    private val second: Any
) : Runnable {
    override fun run() {
        when (_type) {
            0 -> {
                val controller = first as SpecialEffectsController
                val spec = second as SpecialEffectsController.FragmentStateManagerOperation
                // The final state is applied only while the operation is still pending.
                if (controller.pendingOperations.contains(spec)) {
                    spec.finalState.applyState(spec.fragment.mView)
                }
            }
            1 -> {
                com.applovin.exoplayer2.m.n.a.e(
                    first as com.applovin.exoplayer2.m.n.a,
                    second as com.applovin.exoplayer2.c.e
                )
            }
            else -> {
                val view = first as TappableButton
                val activity = second as SavedActivity

                with(view) {
                    // The button is restored before proceed() runs.
                    hideProgress()
                    setEnableButton(true)
                }
                activity.proceed()
            }
        }
    }
}
