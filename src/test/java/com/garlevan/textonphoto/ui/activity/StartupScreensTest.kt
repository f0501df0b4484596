/*
 * Drives the first-run screens under Robolectric: the welcome screen with its agreement and policy
 * links, the language choice, and the storage permission. Each step is checked through the toast
 * it shows, the preferences it saves or the next intent it starts. setOnline swaps the
 * connectivity capabilities of the active network to steer the welcome screen's network check.
 * idle advances the paused main looper by a number of seconds so that delayed navigation can fire.
 * clickSpan finds a link by its visible label inside a Spanned text and calls its ClickableSpan
 * directly. Values saved in SharedPrefsStore by one step are read by screens launched later in the
 * same test.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iamdeveloper.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.PermissionRequest
import unnamed.ShadowPackageCheck
import unnamed.SharedPrefsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper"])
class StartupScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Online means the capabilities include NET_CAPABILITY_INTERNET; offline puts an empty
     * capabilities object on the same active network rather than removing the network.
     */
    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * With the default of zero seconds this runs only tasks already due; idle(3) also lets tasks
     * posted with delays of up to three seconds run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun clickSpan(text: TextView, label: String) {
        val spanned = text.text as Spanned
        // The label must appear in the text, and the span covering its first character must be the
        // only clickable span there, or single() throws and the test fails.
        val start = spanned.toString().indexOf(label)
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)
    }

    @Test
    fun welcomeStartIsRefusedOfflineAndRecordsTheAgreementOnline() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        setOnline(false)
        welcome.startButton.value.performClick()
        // Offline, the click only shows the no-network toast and leaves the agreement flag at
        // false.
        assertEquals(app.getString(R.string.no_network_found_txt), ShadowToast.getTextOfLatestToast())
        assertEquals(false, SharedPrefsStore.getBoolean("KEY_USER_CONFIRM_AGREEMENT", false))

        setOnline(true)
        welcome.startButton.value.performClick()
        // Online, the same click saves the agreement and also turns notifications on.
        assertTrue(SharedPrefsStore.getBoolean("KEY_USER_CONFIRM_AGREEMENT", false))
        assertTrue(SharedPrefsStore.getBoolean("KEY_NOTIFICATIONS", false))
        // The language is not set up yet: the quick set-up of the language comes first.
        assertEquals(LanguagesActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        // A second welcome screen, built after the agreement is saved, starts MainActivity only
        // once three seconds of looper time have passed, so that hand-off is delayed.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        again.startButton.value.performClick()
        idle(3)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun welcomePolicyLinkShowsTheAgreementWhoseLinkOpensThePrivacyPage() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val label = app.getString(R.string.privacy_policy_label)
        // The first click opens the agreement dialog; the second click, on the same label inside
        // the dialog's message, starts the web screen from the welcome activity.
        clickSpan(welcome.getPolicyTextView(), label)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.agreement_msg_text)
        clickSpan(message, label)

        val web = shadowOf(welcome).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(label, web.getStringExtra("fast_web_view_title"))
        // The url extra is a relative path, not a full address, and the title extra is the link's
        // label.
        assertEquals("android/privacy/textonphoto/en", web.getStringExtra("fast_web_view_url"))

        // The pages service's domain is hidden, so the page can't be fetched and the view loads the address.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get()
        val webView = shadowOf(screen.getWebView())
        // Polls up to 100 times, sleeping 100 ms and running the looper on each pass, which gives
        // the page load about ten seconds of real time to settle before the check.
        for (i in 0 until 100) if (webView.lastLoadedUrl == null) { Thread.sleep(100); idle() }
        // The web view ends up loading the relative path passed in, unchanged.
        assertEquals("android/privacy/textonphoto/en", webView.lastLoadedUrl)
    }

    @Test
    fun chosenLanguageIsSavedAndTheSetUpGoesOn() {
        // With the agreement already saved, the language screen is opened directly.
        SharedPrefsStore.putBoolean("KEY_USER_CONFIRM_AGREEMENT", true)
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out the list by hand at 1000 by 2000 pixels creates the view
        // holders that findViewHolderForAdapterPosition needs; without this, it returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Each pick clicks one row's clicker_parent, runs the posted work and lays the list out
        // again, so the rebound rows show the new choice.
        val pick = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.clicker_parent).performClick(); idle(); list.measure(0, 0); list.layout(0, 0, 1000, 2000) }
        // With no item animator, rebinding replaces the rows at once and no old holders are kept
        // for animations.
        list.itemAnimator = null
        // Picking row 1 and then row 0 moves the choice away from row 1, and the next lines expect
        // row 1 to be back at the default card colour.
        pick(1); pick(0)
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<androidx.cardview.widget.CardView>(R.id.card_view_container)
        // A freshly built CardView gives the default background colour that an unselected row must
        // show.
        assertEquals(androidx.cardview.widget.CardView(languages).cardBackgroundColor.defaultColor, card.cardBackgroundColor.defaultColor)
        // Row 1 is the final choice, and it is saved as language ar with position 1.
        pick(1)
        languages.findViewById<View>(R.id.set_language_button).performClick()

        val prefs = SharedPrefsStore().prefs
        assertEquals("ar", prefs.getString("KEY_APP_LANGUAGE", null))
        assertEquals(1, prefs.getInt("KEY_APP_LANGUAGE_SELECTED", 0))
        // The move to the permissions screen is delayed, so the looper is advanced three seconds
        // before checking it.
        idle(3)
        assertEquals(PermissionsActivity::class.java.name, shadowOf(languages).nextStartedActivity.component!!.className)
        // The next screen is shown in the chosen language: right to left.
        val next = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // Arabic is written right to left, so the saved choice shows as an RTL layout direction on
        // the next screen.
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.resources.configuration.layoutDirection)
    }

    @Test
    fun storageIsAskedForAfterTheRationaleAndTheGrantShowsTheGrantedStateAndGoesToMain() {
        val screen = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // The allow button first shows a rationale dialog; the permission request is made only
        // after that dialog's positive button is pressed.
        screen.allowAccessButton.performClick()
        val rationale = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(screen).lastRequestedPermission
        // Arrays are compared as lists because arrays compare by identity.
        assertEquals(PermissionRequest.STORAGE_PERMISSIONS.toList(), request.requestedPermissions.toList())

        // The grant is made on the application, then the result is delivered by hand, with one
        // PERMISSION_GRANTED entry for each requested permission.
        shadowOf(app).grantPermissions(*PermissionRequest.STORAGE_PERMISSIONS)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        // A granted result swaps the label for the success text, and the screen moves to
        // MainActivity after the three-second delay.
        assertEquals(app.getString(R.string.alert_title_success_label), screen.findViewById<TextView>(R.id.permission_label_text).text)
        idle(3)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun storageDenialShowsTheDeniedBanner() {
        val screen = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.deny_access_button).performClick()
        idle()
        val banner = screen.findViewById<android.view.ViewGroup>(R.id.alert_parent)
        // Denying shows a message inside alert_parent, and its first child must hold an
        // android.R.id.message text view with the access message.
        assertEquals(app.getString(R.string.permission_access_msg), (banner.getChildAt(0).findViewById<TextView>(android.R.id.message)).text)
    }

    @Test
    fun termsLinkOpensTheTermsPage() {
        val screen = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // The terms link sits inside acceptTextView and is found by its label, in the same way as
        // the policy link.
        clickSpan(screen.acceptTextView, app.getString(R.string.terms_label))
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(app.getString(R.string.terms_label), web.getStringExtra("fast_web_view_title"))
    }
}
