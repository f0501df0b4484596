package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity

/** Runs a loading-dialog action posted on the dialog's handler. */
class RunnableWrapper(val action: () -> Unit, val kind: Int) : Runnable {
    /**
     * kind is not read, so every wrapper just runs its action.
     */
    override fun run() = action()
}

/** Closes the loading dialog: the work is done. */
class LayoutRunnable(val loadingDialog: LoadingDialog) : () -> Unit {
    override fun invoke() {
        // If no dialog was built, dismissing does nothing.
        loadingDialog.dialog?.dismiss()
    }
}

/** Shows how many items the work has done so far. */
class ProgressNotifier(val loadingDialog: LoadingDialog, val progress: Int) : () -> Unit {
    override fun invoke() {
        // progress is fixed when the notifier is made. For example, text "Saving" with progress 3
        // shows "Saving (3)".
        loadingDialog.messageView.value.text = "${loadingDialog.text} ($progress)"
    }
}

/** Shows the loading dialog. */
class CustomRunnable(val loadingDialog: LoadingDialog) : () -> Unit {
    override fun invoke() {
        loadingDialog.dialog?.show()
    }
}

/** The saved screen's banner: shown when it loaded, hidden otherwise. */
class BannerAdCallback(val activity: SavedActivity) : AdListenerBase() {
    override fun onAdLoaded() {
        activity.bannerView().visibility = android.view.View.VISIBLE
    }

    override fun onAdFailed() {
        activity.bannerView().visibility = android.view.View.GONE
    }

    /**
     * Finishing hides the banner, just as a failure does.
     */
    override fun onFinished() {
        activity.bannerView().visibility = android.view.View.GONE
    }
}

/** Posted after a removal, once the grid has been updated: nothing is left to refresh then. */
class DelayedRefresh : Runnable {
    override fun run() {}
}
