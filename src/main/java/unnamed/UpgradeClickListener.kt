/*
 * On click, dismisses the dialog first, then calls AppRestarter.openStoreListing with the activity
 * and its package name.
 */
package unnamed

import android.view.View

import com.garlevan.textonphoto.ui.activity.MainActivity

class UpgradeClickListener(
    val dialog: AlertDialogBuilder,
    val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val handler1 = MainActivity.handler
        dialog.dismiss()
        AppRestarter.openStoreListing(activity, activity.packageName)
    }
}
