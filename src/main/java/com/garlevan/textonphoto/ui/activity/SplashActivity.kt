package com.garlevan.textonphoto.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.iamdeveloper.textonphoto.R
import unnamed.AgreementCheckLambda
import unnamed.BaseActivity
import unnamed.SharedPrefsStore
import unnamed.SplashAdLauncher

/**
 * The launcher screen: once the app has started it opens the welcome screen on a first launch
 * (agreement not yet given) and the main screen afterwards.
 */
class SplashActivity : BaseActivity() {

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun openNextScreen(activity: SplashActivity?) {
            // Guards against a second call: only the first call opens a screen.
            if (activity == null || activity.nextScreenOpened) return
            activity.nextScreenOpened = true
            // Read before AgreementCheckLambda runs, so the decision uses the value from before
            // this launch.
            val agreed = SharedPrefsStore.getBoolean("KEY_USER_CONFIRM_AGREEMENT", false)
            AgreementCheckLambda(activity).invoke()
            // Only on a first launch is the splash finished here.
            if (!agreed) activity.finish()
        }
    }

    @JvmField
    var isReady = false

    @JvmField
    var readyHandled = false

    @JvmField
    var nextScreenOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        SplashAdLauncher(this).invoke()
    }
}
