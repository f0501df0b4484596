/*
 * One click listener that serves several screens and picks its action by position. It can clear
 * the search box, delegate to MainActivity's action handler, dismiss a dialog, or run the welcome
 * screen's start flow. The start flow needs a network connection. It shows the start button's
 * progress bar and records the consent flags. It then either opens language selection once or
 * posts a delayed action.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.LanguagesActivity
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity
import com.garlevan.textonphoto.view.TappableButton

class ViewClickListener(@JvmField val param:Any,@JvmField val position:Int) : View.OnClickListener{

    /**
     * What param is depends on position: 0 a SearchFragment, 1 a MainActivity, 2 a
     * AlertDialogBuilder, anything else a WelcomeActivity. A mismatch throws ClassCastException.
     */
    override fun onClick(v: View?) {
        if(position==0){
            val f = param as SearchFragment
            // When searchInput is null, nothing is cleared and onSearchCleared is not called.
            f.searchInput?.let {
                it.text?.clear()
                f.onSearchCleared()
            }

        }else if(position==1){
            val f = param as MainActivity
            f.actionHandler().handle()
        }else if(position==2){
            val f = param as AlertDialogBuilder
            f.dismiss()
        }else {
            val activity = param as WelcomeActivity
            handleTap(v, activity)
            if (ConnectivityChecker(activity).isOnline()) {
                val tappableButton = activity.startButton.value as TappableButton
                tappableButton.progressBar?.visibility = View.VISIBLE
                SharedPrefsStore.putBoolean("KEY_NOTIFICATIONS", true)
                SharedPrefsStore.putBoolean("KEY_USER_CONFIRM_AGREEMENT", true)
                // The flag is set before navigating, so only the first online tap opens
                // LanguagesActivity and finishes this screen; later taps take the delayed branch.
                if (!SharedPrefsStore.getBoolean("PREF_KEY_QUICK_SETUP_LANGUAGE", false)) {
                SharedPrefsStore.putBoolean("PREF_KEY_QUICK_SETUP_LANGUAGE", true)
                    activity.startActivity(Intent(activity, LanguagesActivity::class.java))
                    activity.finish()
                } else {
                    // Runs DeferredAction with code 3 after 3000 ms on WelcomeActivity's shared
                    // handler; this activity is not finished here.
                    WelcomeActivity.mainHandler.postDelayed(DeferredAction(activity, 3), 3000)
                }
            } else {
                // When offline, no preferences are written and the progress bar is not shown.
                val context = activity
                val message = context.getString(R.string.no_network_found_txt)
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
