/*
 * Drives the settings, about and feedback screens and the more-apps sheet under Robolectric. Tests
 * click real views, then read the outcome from prefs, the snackbar in snack_view, the latest
 * dialog or toast, or the started intent. Every test installs ShadowPackageCheck and instruments
 * unnamed.ViewHelper. The last two tests exercise the apps list without a server. One waits for
 * the connection-error row. The other hands AppListCallback prepared responses directly.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AboutClickListener
import unnamed.ShadowPackageCheck
import unnamed.SharedPrefsStore
import unnamed.ViewHelper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper"])
class SettingsAboutFeedbackTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper by the given seconds and runs what becomes due. 0 runs only tasks
     * already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The snackbar is the first child of snack_view, and its text is found inside it.
     */
    private fun snackbarText(settings: SettingsActivity) =
        settings.findViewById<android.view.ViewGroup>(R.id.snack_view).getChildAt(0).findViewById<TextView>(R.id.snackbar_text).text.toString()

    @Test
    fun languageChangeIsSavedAndAsksForARestart() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layout_change_language).performClick()
        val adapter = settings.languageSelection.value
        // Clicking the row built for index 1 must store the code ar with selected index 1, update
        // the label and show the restart snackbar.
        adapter.getView(1, null, ListView(settings)).performClick()

        // The code is read straight from prefs, and the index through the static getInt helper.
        assertEquals("ar", SharedPrefsStore().prefs.getString("KEY_APP_LANGUAGE", null))
        assertEquals(1, SharedPrefsStore.getInt("KEY_APP_LANGUAGE_SELECTED", 0))
        assertEquals("العربية", settings.languageTextView.value.text)
        assertEquals(app.getString(R.string.restart_to_apply_change_label), snackbarText(settings))
    }

    @Test
    fun clearCacheEmptiesTheCacheAndSaysSo() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A file is put in the cache first, so the clear can be seen to remove it.
        File(settings.cacheDir, "old.tmp").writeText("x")
        settings.findViewById<View>(R.id.layout_clear_cache).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.clear_cache_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Queued looper work runs before the file and the snackbar are checked.
        idle()

        assertFalse(File(settings.cacheDir, "old.tmp").exists())
        assertEquals(app.getString(R.string.clear_cache_success_msg), snackbarText(settings))
    }

    @Test
    fun settingsBackClosesTheScreenThroughTheAdCall() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.onBackPressed()
        // Looper work runs before the check, so a finish posted by the back handling is counted.
        idle()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aboutRowsThatAreReusedShowTheirOwnIcon() {
        val list = Robolectric.buildActivity(AboutActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as unnamed.AboutAdapter
        // No view cache and a 150 px tall list force holders to be rebound while scrolling, where
        // a stale icon would show.
        list.setItemViewCacheSize(0)
        list.measure(0, 0); list.layout(0, 0, 1000, 150)
        // Scrolls down four steps and back up four, checking every visible item row after each
        // step.
        for (step in listOf(300, 300, 300, 300, -300, -300, -300, -300)) {
            list.scrollBy(0, step)
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i)) as? unnamed.AboutAdapter.AboutItemViewHolder ?: continue
                // Items are offset by one from adapter positions, because position 0 holds the
                // container_website row. A row must show its icon exactly when its iconRes is
                // non-zero.
                assertEquals(adapter.items[holder.adapterPosition - 1].iconRes != 0, holder.icon.visibility == View.VISIBLE)
            }
        }
    }

    @Test
    fun aboutItemsAndLinksStartWhatTheyName() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val list = about.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container_website).performClick()
        // One second of looper time passes before the started intent is read.
        idle(1)
        val site = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, site.component!!.className)
        assertEquals(app.getString(R.string.our_website_label), site.getStringExtra("fast_web_view_title"))

        // Calls the listener directly with each row id. Each call must start one intent, read off
        // in order.
        val listener = AboutClickListener(about)
        listener.onViewIndexChanged(list, R.id.about_privacy_policy)
        // The privacy page is passed on as a path, not a full URL.
        assertEquals("android/privacy/textonphoto/en", shadowOf(about).nextStartedActivity.getStringExtra("fast_web_view_url"))
        listener.onViewIndexChanged(list, R.id.about_contact_email)
        assertEquals("mailto:contact@mail.example", shadowOf(about).nextStartedActivity.dataString)
        listener.onViewIndexChanged(list, R.id.about_instagram)
        assertEquals("https://instagram.com/sample.profile", shadowOf(about).nextStartedActivity.dataString)
        listener.onViewIndexChanged(list, R.id.about_twitter)
        assertEquals("https://twitter.com/sample_user", shadowOf(about).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackIsRefusedOnAnEmptyFieldAndSentAsMail() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = feedback.findViewById<View>(R.id.submit_button)
        // Searches the submit view's subtree for the TextView that shows the send label.
        fun label(v: View): TextView? = if (v is TextView && v.text.toString() == app.getString(R.string.send_label)) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { label(g.getChildAt(it)) } }
        // The label's text size must equal the _14sdp dimension in pixels, within half a pixel.
        assertEquals(app.resources.getDimension(R.dimen._14sdp), label(submit)!!.textSize, 0.5f)
        // Fields are checked in order: subject, then description. Then, while log_checked is off,
        // a reminder about logs is shown instead of sending.
        submit.performClick()
        assertEquals(app.getString(R.string.enter_valid_fields_required_text), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.issue_subject).setText("Crash")
        submit.performClick()
        assertEquals(app.getString(R.string.enter_valid_describe_field_required_text), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.issue_description).setText("It closes")
        submit.performClick()
        assertEquals(app.getString(R.string.send_logs_msg), ShadowToast.getTextOfLatestToast())

        // Registers a mailto: SENDTO handler. With logs checked, submit then starts it carrying
        // the subject and description.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.mail"; name = "Mail" } })
        feedback.findViewById<CheckBox>(R.id.log_checked).isChecked = true
        submit.performClick()
        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Crash", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It closes", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun moreAppsSheetShowsItsErrorRowWhenTheServiceCannotBeReached() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        ViewHelper.showAppListDialog(feedback)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        idle()
        // The sheet must open fully expanded.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.state)
        val texts = ArrayList<String>()
        fun collect(v: View) { if (v is TextView && v.isShown) texts.add(v.text.toString()); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        // With no server, the request fails off the main thread. Polls up to 100 rounds, each a
        // 100 ms sleep plus 1 s of looper time, until the error row is visible.
        for (i in 0 until 100) { texts.clear(); collect(sheet.window!!.decorView); if (app.getString(R.string.inapp_error_connection) in texts) break; Thread.sleep(100); idle(1) }
        assertTrue(texts.toString(), app.getString(R.string.inapp_error_connection) in texts)
    }

    @Test
    fun moreAppsAnswersCloseTheLoadingDialogAndEndTheSpinner() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // A real Call built only to pass to onResponse. This test never executes it.
        val call = retrofit2.Retrofit.Builder().baseUrl("http://localhost/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build().create(unnamed.AppsService::class.java).fetchApps("app", "key", "en")
        val apps = retrofit2.Response.success(listOf(unnamed.AppInfo("Other", "com.example.other", true)))
        fun answer(response: retrofit2.Response<List<unnamed.AppInfo>>, gone: Boolean = false): Pair<android.app.Dialog, android.widget.ProgressBar> {
            // gone = true clears the host's context reference before the callback runs.
            val host = unnamed.AppListHost(feedback, unnamed.AuthParams("example.com", null, null, null, "api")).apply { if (gone) contextRef.clear() }
            val dialog = android.app.Dialog(feedback).apply { show() }
            val progress = android.widget.ProgressBar(feedback)
            // The Ref holds the loading dialog the callback is expected to dismiss.
            unnamed.AppListCallback(unnamed.AppListAdapter(feedback, null), host, androidx.recyclerview.widget.RecyclerView(feedback), android.widget.ImageView(feedback),
                TextView(feedback), kotlin.jvm.internal.Ref.ObjectRef<android.app.Dialog>().apply { element = dialog }, progress, TextView(feedback)).onResponse(call, response)
            return dialog to progress
        }
        // A successful answer closes the loading dialog.
        assertTrue(!answer(apps).first.isShowing)
        // With the context cleared, onResponse must return without throwing.
        answer(apps, gone = true)
        // An HTTP 500 with an empty body must also close the dialog and set the spinner to GONE.
        val (dialog, progress) = answer(retrofit2.Response.error(500, okhttp3.ResponseBody.Companion.run { "".toResponseBody() }))
        assertTrue(!dialog.isShowing)
        assertEquals(View.GONE, progress.visibility)
    }
}
