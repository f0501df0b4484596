package unnamed

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that is handed the loaded resource. */
abstract class LoadTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    /**
     * The transition is ignored; subclasses implement only the one-argument form.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) = onResourceReady(resource)
}
