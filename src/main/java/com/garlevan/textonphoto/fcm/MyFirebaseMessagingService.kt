/*
 * Turns incoming FCM messages into notifications, but only when the "KEY_NOTIFICATIONS" preference
 * is true. A message with a data payload gets a NotificationHelper whose BitmapDownloadTask is
 * started. A message with a notification payload gets a plain title/body notification. A message
 * carrying both runs both paths and so can produce two notifications.
 */
package com.garlevan.textonphoto.fcm

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.NotificationHelper
import unnamed.PushDataModel
import unnamed.SharedPrefsStore

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from

        // Opens the preferences file named after SharedPrefsStore's canonical class name. The !!
        // throws if SharedPrefsStore.context is still null.
        val sp: SharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)
        // A missing key reads as false, so notifications stay off until the preference has been
        // written as true.
        sp.getBoolean("KEY_NOTIFICATIONS", false).also{ allowNotifications ->
            if (allowNotifications) {

                if (remoteMessage.data.isNotEmpty()) {
                    // getValue throws NoSuchElementException if any of title, body, imageUrl or
                    // packageName is absent from a non-empty data map.
                    val title = remoteMessage.data.getValue("title")
                    val body = remoteMessage.data.getValue("body")
                    val imageUrl = remoteMessage.data.getValue("imageUrl")
                    val packageName = remoteMessage.data.getValue("packageName")
                    val pushDataModel = PushDataModel(title, body, imageUrl, packageName)

                    val hu = NotificationHelper(this)
                    hu.title = pushDataModel.title
                    hu.body = pushDataModel.body
                    hu.url = pushDataModel.imageUrl
                    hu.packageName = pushDataModel.packageName

                    // Fields must be set on the helper before the task is started, since the task
                    // is started right after they are assigned.
                    hu.BitmapDownloadTask().execute()
                }

                remoteMessage.notification?.let { notification ->
                    val messageTitle = notification.title.orEmpty()
                    val messageBody = notification.body.orEmpty()
                    NotificationHelper(this).showNotification(messageTitle, messageBody)
                }
            }
        }


    }
}
