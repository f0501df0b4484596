/*
 * Checks the ad managers' loading paths when no ad is filled: failures reach the listeners, no ad
 * object is kept, and a failed load can be requested again. Each test loads and then idles the
 * main looper, so results posted to it are delivered before the asserts. An interstitial load
 * without a unit id must throw IllegalStateException.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * manager and activity.
     */
    private val adManager = AdManager(Robolectric.buildActivity(Activity::class.java).get())

    @Test
    fun interstitialThatIsNotFilledReachesTheListenerAndIsNotKept() {
        val events = mutableListOf<String>()
        // A unit id must be set before loading; without one, the load throws, as the last test
        // checks.
        adManager.interstitialAdUnitId = "unit"
        adManager.interstitialListener = object : AdCallback() {
            override fun onLoaded() { events += "loaded" }
            override fun onFailed() { events += "failed" }
        }

        adManager.loadInterstitialAd()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the failure callback runs; the unfilled load never reports loaded.
        assertEquals(listOf("failed"), events)
        // A failed load leaves interstitialAd null rather than keeping an empty ad.
        assertNull(adManager.interstitialAd)
    }

    @Test
    fun facebookAdsThatFailToLoadAreRequestedAgainOnTheNextLoad() {
        val facebook = FacebookAdManager(Robolectric.buildActivity(Activity::class.java).get())
        facebook.interstitialUnitId = "unit"
        facebook.rewardedVideoUnitId = "unit"
        val events = mutableListOf<String>()
        val interstitialListener = object : FullScreenAdListener {
            override fun onAdLoaded() { events += "interstitial loaded" }
            override fun onError(error: String?) { events += "interstitial failed" }
        }
        val rewardedListener = object : RewardedAdCallback {
            override fun onAdDisplayed() {}
            override fun onAdClicked() {}
            override fun onAdLoaded() { events += "rewarded loaded" }
            override fun onError(error: String) { events += "rewarded failed" }
            override fun onRewardedVideoClosed() {}
            override fun onRewardedVideoCompleted() {}
        }
        // The second round must again report both failures, so an earlier failed load does not
        // block a new request; the expected list is that pair twice, four events in order.
        repeat(2) {
            facebook.loadInterstitial(interstitialListener)
            facebook.loadRewardedVideo(rewardedListener)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(List(2) { listOf("interstitial failed", "rewarded failed") }.flatten(), events)
    }

    @Test(expected = IllegalStateException::class)
    fun interstitialWithoutUnitIdIsRefused() {
        adManager.loadInterstitialAd()
    }
}
