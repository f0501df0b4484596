package unnamed

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** Logs the revenue that a MAX ad reports. */
class AdRevenueLogger(val kind: Int) : MaxAdRevenueListener {
    /**
     * Only a debug log under this tag; nothing else is reported.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        Log.d("AdRevenueLogger", "revenue paid by $ad")
    }
}
