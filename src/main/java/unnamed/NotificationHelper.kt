/*
 * Posts app notifications under one channel and one fixed id. showNotification posts a text
 * notification that opens MainActivity. For an image notification, set url, title, body and
 * packageName, then run BitmapDownloadTask. It fetches the bitmap off the main thread and passes
 * it to notifyWithImage, which posts a big-picture notification that opens the store page of
 * packageName.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build

import androidx.core.app.NotificationCompat

import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.MainActivity

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class NotificationHelper(
	val context: Context
) {
	/**
	 * title and body are shared: showNotification writes them and notifyWithImage reads them, so
	 * they must be set before the download task finishes.
	 */
	var title: String? = null
	var body: String? = null
	var url: String? = null
	var packageName: String? = null

	fun showNotification(title: String, body: String) {
		this.title = title
		this.body = body
		val intent = Intent(context, MainActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// on each call; FLAG_IMMUTABLE keeps the system from altering the intent.
		val pendingIntent = PendingIntent.getActivity(
			context,
			0 /* Request code */,
			intent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
		val CHANNEL_ID = context.getResources().getString(R.string.fcm_notification_channel_id)
		val channelName = context.getResources().getString(R.string.fcm_notification_channel_name)
		val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		//Set notification icon, text and tone
		val builder = NotificationText(context, CHANNEL_ID)

		builder.notification.icon = R.drawable.ic_app
		val titleText = title
		builder.title = NotificationText.limitLength(titleText)
		val bodyText = body
		builder.body = NotificationText.limitLength(bodyText)
				builder.setAutoCancel(true);
				builder.setSound(defaultSoundUri);
		builder.notification.`when` = System.currentTimeMillis()
				builder.contentIntent = pendingIntent;
		val notificationManager =
			context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Channels exist only from Android O on; creating a channel that already exists does no
		// harm, so this runs on every call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel =
				NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
			notificationManager.createNotificationChannel(channel)
		}

		//Display notification with Notification Channel ID
		notificationManager.notify(2548, builder.build())
	}

	/**
	 * Downloads the image at url on a background thread and returns the decoded Bitmap, or null on
	 * a malformed URL or an I/O error.
	 */
	inner class BitmapDownloadTask : AsyncTask<Any?, Any?, Any?>() {
		override fun doInBackground(vararg params: Any?): Any? {
			try {
				val url = URL(this@NotificationHelper.url)
				val conn =
					url.openConnection() as HttpURLConnection
						conn.setDoInput(true);
								conn.connect();
				val inputStream = conn.getInputStream()
				// use closes the stream even if decoding throws; disconnect runs only after use
				// has returned.
				return inputStream.use { BitmapFactory.decodeStream(it) }.also { conn.disconnect() }
			} catch (e: MalformedURLException) {
				e.printStackTrace()
			} catch (e: IOException) {
				e.printStackTrace()
			}
			return null
		}

		/**
		 * Runs on the main thread and posts the image notification even when the download failed
		 * and bitmap is null.
		 */
		override fun onPostExecute(o: Any?) {
			val bitmap = o as Bitmap?
			super.onPostExecute(bitmap)
			notifyWithImage(this@NotificationHelper, bitmap)
		}
	}

	companion object {
		@JvmStatic
		fun notifyWithImage(helper: NotificationHelper, largeIcon: Bitmap?) {
			val title = helper.title
			val body = helper.body
			var launchIntent: Intent = Intent(Intent.ACTION_VIEW);
			val context = helper.context
			val pm: PackageManager = context.getPackageManager()
			// getPackageInfo throws NameNotFoundException when the package is absent, which leaves
			// marketFound false.
			var marketFound = false
			try {
				pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES)
				marketFound = true
			} catch (e: PackageManager.NameNotFoundException) {
			}
			val str: String
			val str2: String

			// find if the Google Play app is on the device
			if (marketFound) {
				str = String.format("market://details?id=%1s", helper.packageName)
			} else {
				str2 = String.format(
					"https://play.google.com/store/apps/details?id=%1s",
					helper.packageName
				)
				str = str2
			}
			launchIntent.setData(Uri.parse(str))
			val pendingIntent = PendingIntent.getActivity(
				context,
				0 /* Request code */,
				launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
			)
			val CHANNEL_ID = context.getResources().getString(R.string.fcm_notification_channel_id)

			val channelName =
				context.getResources().getString(R.string.fcm_notification_channel_name)

			val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
			//Set notification icon, text and tone

			val builder = NotificationText(context, CHANNEL_ID)

			builder.notification.icon = R.drawable.ic_app
			builder.title = NotificationText.limitLength(title)
			builder.body = NotificationText.limitLength(body)
				builder.setAutoCancel(true);
				builder.setSound(defaultSoundUri);
				// The downloaded bitmap serves both as the large icon and as the expanded picture
				// below.
				builder.setLargeIcon(largeIcon);
				builder.notification.`when` = System.currentTimeMillis();
			val bigPictureStyle =
				NotificationCompat.BigPictureStyle();

			bigPictureStyle.bigPicture(largeIcon)
				builder.setStyle(bigPictureStyle);
				builder.contentIntent = pendingIntent;
			val notificationManager =
				context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			// Since android Oreo notification channel is needed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				val channel = NotificationChannel(
					CHANNEL_ID,
					channelName,
					NotificationManager.IMPORTANCE_DEFAULT
				)

				notificationManager.createNotificationChannel(channel)
			}
			// Uses the same id, 2548, as showNotification, so this replaces any notification
			// either method posted earlier.
			notificationManager.notify(2548, builder.build())
		}
	}
}
