/*
 * On dialog show, posts a DialogRunnable to the owner's handler with zero delay, so it runs after
 * onShow returns.
 */
package unnamed

import android.content.DialogInterface

class DialogShowListener(private val owner: AppListHost) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        owner.handler.postDelayed(DialogRunnable(dialog, 1), 0)
    }
}
