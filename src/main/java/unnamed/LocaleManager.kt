/*
 * Builds a Context whose resources use the language saved in shared preferences. It also sets the
 * JVM default locale and updates the app resources' configuration.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

class LocaleManager(val context: Context?) {

	fun createLocaleContext(): Context {
		val sharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(
			SharedPrefsStore::class.java.canonicalName,
			Context.MODE_PRIVATE
		)
		// Keeps the first two characters, so a stored "pt_BR" gives "pt"; a value shorter than two
		// characters throws.
		val language: String =
			sharedPreferences.getString("KEY_APP_LANGUAGE", "en").toString().substring(0, 2)
		val locale: Locale = Locale(language)
		Locale.setDefault(locale)
		val appContext: Context = context!!
		val resources = appContext.getResources()
		val configuration: Configuration = Configuration(resources.getConfiguration())
		configuration.locale = locale
		resources
			.updateConfiguration(configuration, resources.getDisplayMetrics())
		// Layout direction is set only after updateConfiguration, so it reaches the returned
		// context but not the updated app resources.
		setLocaleForApi(configuration, locale)
		return appContext.createConfigurationContext(configuration)
	}

	private fun setLocaleForApi(configuration: Configuration, locale: Locale) {
		configuration.setLocale(locale)
		configuration.setLayoutDirection(locale)
	}

}
