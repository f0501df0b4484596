package unnamed

import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.WelcomeActivity

/**
 * One Runnable for several tasks chosen by mClassId. receiver and args are cast per id, so a
 * mismatched pair throws ClassCastException.
 */
internal class DispatchRunnable (
  @JvmField val mClassId: Int,
  @JvmField val receiver: Any?,
  @JvmField val args: Any?,
) : Runnable {
  override fun run() {
    when(mClassId) {
      3 -> {
        val deferred = receiver as LazyProvider
        val value = args as PendingResult

        // A value may be provided once. It is stored under the lock while the pending deferred is
        // taken and cleared, and one must have been registered before.
        if (deferred.value === LazyProvider.UNINITIALIZED) {
          val wasNotPublished: Deferred? = synchronized(deferred) {
            val previous = deferred.deferred
            deferred.deferred = null
            deferred.value = value
            previous
          }

          wasNotPublished!!
        } else throw IllegalStateException("provide() can be called only once.")
      }2 -> {
        com.applovin.exoplayer2.m.n.a.a(receiver as com.applovin.exoplayer2.m.n.a, args as Exception?)
      }1-> {
        com.applovin.exoplayer2.b.g.a.b(receiver as com.applovin.exoplayer2.b.g.a, args as com.applovin.exoplayer2.c.e?)
      }0 -> {
        val thix = (receiver as androidx.fragment.app.j)
        val operation = (args as androidx.fragment.app.j.a)

        thix.apply {
          // The operation is removed from both lists.
          this.a_6.remove(operation)
          this.b_5.remove(operation)
        }
      }
      else -> {
        // Every id not listed above applies the font to the view in args.
        with(receiver as WelcomeActivity) {
          appDomain.applyFont(
            this,
            args as View,
            R.font.coconnext_arabic_light
          )
        }
      }
    }
  }
}
