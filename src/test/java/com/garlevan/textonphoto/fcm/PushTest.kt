/*
 * Drives the Firebase messaging service under Robolectric and checks what reaches the shadow
 * notification manager. One test serves a small PNG from a local HTTP server, so the data-message
 * path can download its image. The other sends notification-style bundles and turns the
 * KEY_NOTIFICATIONS flag on between calls.
 */
package com.garlevan.textonphoto.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SharedPrefsStore
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored list: each read asks the shadow NotificationManager again, so it sees
     * notifications posted since the last read.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * A data-only message with the four fields the service reads. The image URL is a parameter so
     * it can carry the test server's random port.
     */
    private fun dataMessage(imageUrl: String) = RemoteMessage.Builder("app@fcm.googleapis.com")
        .setData(mapOf("title" to "New app", "body" to "Try it", "imageUrl" to imageUrl, "packageName" to "com.example.game")).build()

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), running due main-looper tasks each round. On
     * timeout it returns quietly, and the later single() call then fails.
     */
    private fun waitForNotification() {
        for (i in 0 until 100) { if (notifications.isNotEmpty()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun dataMessagePostsTheNotificationItsFieldsNameWithTheDownloadedImage() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the OS choose a free port; the real one is read back from server.address
        // when the URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/promo.png") { exchange -> exchange.sendResponseHeaders(200, png.size.toLong()); exchange.responseBody.use { it.write(png) } }
        server.start()
        try {
            // Without this flag nothing is posted, as the second test shows.
            SharedPrefsStore.putBoolean("KEY_NOTIFICATIONS", true)
            val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            service.onMessageReceived(dataMessage("http://127.0.0.1:${server.address.port}/promo.png"))
            waitForNotification()
        } finally {
            // Stopping in finally frees the port even if the service call or the wait throws.
            server.stop(0)
        }
        val posted = notifications.single()
        assertEquals("New app", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try it", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE))
        // The tap must open the web form of the store page for the message's packageName, built
        // here by rewriting the market prefix.
        assertEquals("market://details?id=com.example.game".replace("market://details", "https://play.google.com/store/apps/details"),
            shadowOf(posted.contentIntent).savedIntent.dataString)
        assertTrue(shadowOf(posted.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
    }

    @Test
    fun notificationMessagePostsItsTextsOnlyWhenNotificationsAreOn() {
        // These gcm.n.* keys are how the Firebase library reads a notification payload from a
        // bundle. Title and body become that notification's texts.
        val bundle = Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Hello"); putString("gcm.n.body", "World") }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundle))
        // With the notifications flag still at its default, nothing is posted.
        assertTrue(notifications.isEmpty())

        SharedPrefsStore.putBoolean("KEY_NOTIFICATIONS", true)
        service.onMessageReceived(RemoteMessage(bundle))
        assertEquals("Hello", notifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(shadowOf(notifications.single().contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)

        // A title with no body: no posted notification may show the literal text "null" for the
        // missing body.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Hello") }))
        assertTrue(notifications.none { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "null" })
    }
}
