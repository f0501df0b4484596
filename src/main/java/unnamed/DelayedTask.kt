/*
 * Runnable whose action depends on type. Type 2 shows an interstitial through the activity's ad
 * loader. The "fan" flavor passes false and FanAdCallback, and any other flavor passes true and
 * DefaultAdCallback. Every other type marks a view holder's description text as selected.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.MainActivity

class DelayedTask(val target: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                // target must match type; for example, type 2 with a view holder target throws
                // ClassCastException here.
                val activity = target as MainActivity
                if (AdConfig.flavor.equals("fan", ignoreCase = true)) {
                    activity.adLoader().showInterstitial(
                        activity,
                        false,
                        MainActivity.AdCallbacks.FanAdCallback(
                            activity
                        )
                    )
                } else {
                    activity.adLoader().showInterstitial(
                        activity,
                        true,
                        MainActivity.AdCallbacks.DefaultAdCallback(
                            activity
                        )
                    )
                }
            }

            else -> ((target as RecyclerView.ViewHolder) as AboutAdapter.AboutItemViewHolder).descriptionText.isSelected = true
        }
    }
}
