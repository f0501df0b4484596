/*
 * Exercises the ad configuration and loading path: a config answer written into the global
 * AdConfig, the counter that spaces out interstitials, banner loading with ads off, and the AdMob
 * start with its consent step. AdConfig is shared static state, so the After method switches ads
 * off and clears the network after each test to keep the tests independent. Each test uses a fully
 * set-up FeedbackActivity as its context, with ShadowPackageCheck installed.
 */
package unnamed

import android.os.Looper
import com.garlevan.textonphoto.ui.activity.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper"])
class AdsTest {
    @After
    fun adsOff() {
        AdConfig.enabled = false
        AdConfig.network = ""
    }

    @Test
    fun configAnswerChangesWhatTheLoaderReads() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The answer enables AdMob banner and interstitial units but sets no rewarded unit, so
        // rewarded is expected to read false afterwards.
        val admob = AdmobConfig(banner = AdUnit("banner-unit", true), interstitial = AdUnit("inter-unit", true))
        val answer = listOf(AudiencesConfig(appId = activity.packageName, audience = "admob", interval = 3, enabled = true,
            networks = NetworkList(admob = admob)))
        var applied: AudiencesConfig? = null
        // A Retrofit call object is built only to be passed to onResponse; the test itself never
        // executes it.
        val call = retrofit2.Retrofit.Builder().baseUrl("https://localhost/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(AdConfigService::class.java).fetchAudiences()
        @Suppress("UNCHECKED_CAST")
        AdConfigCallback({ config, _ -> applied = config }, activity)
            .onResponse(call as retrofit2.Call<List<AudiencesConfig>?>, Response.success(answer) as Response<List<AudiencesConfig>?>)

        // The callback hands the first list entry to the lambda and copies its values into
        // AdConfig; for example, interval 3 comes back as interstitialFrequency 3.
        assertEquals(answer[0], applied)
        assertEquals("admob", AdConfig.adNetwork)
        assertEquals(3, AdConfig.interstitialFrequency)
        assertEquals(true, AdConfig.bannerEnabled)
        assertEquals(true, AdConfig.interstitialEnabled)
        assertEquals(false, AdConfig.rewardedEnabled)
        assertEquals("banner-unit", AdConfig.admobBanner)
    }

    @Test
    fun theCounterDecidesWhenAnInterstitialWouldShow() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        // Gives the active network internet capability, so the loader sees the device as online.
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        AdConfig.network = "none"
        AdConfig.enabled = true
        AdConfig.enabledThree = true
        // With an interval of 3, only one request in every three actually asks for an
        // interstitial.
        AdConfig.interval = 3
        val loader = AdLoader.create(activity)
        val counter = AdPreferences(activity)
        var failures = 0
        val callback = object : SaveResultCallback() { override fun onAdFailed() { failures++ } }

        loader.showInterstitial(activity, true, callback)
        loader.showInterstitial(activity, true, callback)
        // The stored counter starts from its default of 1 and rises to 2 and then 3 over the two
        // calls that are not yet due, and each of those calls reports onAdFailed.
        assertEquals(3, counter.preferences.getInt(counter.counterKey, 1))
        assertEquals(2, failures)
        // The third request is due: the counter starts again and the loader is asked for the ad,
        // which the stand-ins never fill.
        loader.showInterstitial(activity, true, callback)
        // The third call finds the counter at the interval, resets it to 1 and asks for the ad;
        // its failure arrives only after the looper runs, so failures stays at 2 until idle.
        assertEquals(1, counter.preferences.getInt(counter.counterKey, 1))
        assertEquals(2, failures)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, failures)
    }

    @Test
    fun bannerLoadEndsInItsCallbackWhenAdsAreOff() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        var finished = false
        // Ads are not switched on here, and no looper is run, so onFinished must be called before
        // loadBanner returns.
        AdLoader.create(activity).loadBanner(android.widget.FrameLayout(activity), object : AdListenerBase() {
            override fun onFinished() { finished = true }
        })
        assertEquals(true, finished)
    }

    @Test
    fun admobStartAsksForConsentAndThenTheLoaderIsReady() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        AdConfig.network = "admob"
        AdConfig.enabled = true
        var finished = false
        val loader = AdLoader(activity, false, false) { finished = true }
        // Runs the work posted by the constructor, so the consent steps and the completion lambda
        // have their chance to run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The consent stand-in needs no form: its form load fails and the start goes on.
        assertEquals(com.google.android.gms.internal.consent_sdk.zzk.NOT_REQUIRED, loader.consentInfo.consentStatus)
        // A NOT_REQUIRED consent status together with DONE as the load state shows that the start
        // ran to its end and then called the lambda.
        assertEquals(AdLoadState.DONE, loader.adState)
        assertEquals(true, finished)
    }
}
