/*
 * Supplies a lifecycle, a saved-state registry and a ViewModel store for a fragment, plus defaults
 * for creating ViewModels. The registry and the saved-state controller are created lazily by
 * ensureInitialized, which also attaches the controller and runs restoreCallback. getLifecycle,
 * savedStateRegistry and getViewModelStore all trigger that setup first. handleLifecycleEvent does
 * not, so it throws unless one of them or ensureInitialized has run before it.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class FragmentLifecycleOwner(
    private val fragment: Fragment,
    private val viewModelStoreField: ViewModelStore,
    private val restoreCallback: RunnableTask
) : HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {

    private var lifecycleRegistry: LifecycleRegistry? = null
    private var savedStateController: SavedStateController? = null

    fun handleLifecycleEvent(
        event: Lifecycle.Event
    ) {
        lifecycleRegistry!!.handleLifecycleEvent(event)
    }

    fun ensureInitialized() {
        // The whole block is guarded by the registry null check, so the controller is attached and
        // restoreCallback runs at most once per instance.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
            savedStateController = SavedStateController(this).also {
                it.performAttach()
            }

            restoreCallback.run()
        }
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras
        {
            val fragment = fragment

            val application: Application? = run {
                var applicationContext: Context = fragment.requireContext().applicationContext
                // Walks down the ContextWrapper chain from the application context until it finds
                // an Application. If it reaches a context that is not a wrapper, the result is
                // null.
                while (applicationContext is ContextWrapper) {
                    if (applicationContext is Application) {
                        return@run applicationContext
                    }
                    applicationContext = applicationContext.baseContext
                }
                null
            }

            return MutableCreationExtras().apply {
                // When no Application was found, the key is left out rather than set to null.
                if (application != null) {
                    set(
                        ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY,
                        application
                    )
                }
                set(SAVED_STATE_REGISTRY_OWNER_KEY, fragment)
                set(VIEW_MODEL_STORE_OWNER_KEY, this@FragmentLifecycleOwner)
                // Arguments are added only when the fragment has some, so requireArguments cannot
                // throw here.
                if (fragment.arguments != null) {
                    set(DEFAULT_ARGS_KEY, fragment.requireArguments())
                }
            }
        }

    override fun getLifecycle(): Lifecycle
        {
            ensureInitialized()
            return lifecycleRegistry!!
        }

    override val savedStateRegistry: SavedStateRegistry
        get() {
            ensureInitialized()
            return savedStateController!!.savedStateRegistry
        }

    override fun getViewModelStore(): ViewModelStore
        {
            ensureInitialized()
            return viewModelStoreField
        }

    /**
     * Unlike the other getters, this one skips ensureInitialized, and requireActivity throws if
     * the fragment has no activity.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        SavedStateViewModelFactory(fragment.requireActivity().application, this, fragment.arguments)
}
