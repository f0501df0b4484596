/*
 * Checks that a language saved under KEY_APP_LANGUAGE makes LocaleManager build a context in that
 * language, and that the application's own configuration changes with it.
 */
package unnamed

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun savedLanguageWrittenThroughAppPreferencesSetsTheLocale() {
        SharedPrefsStore.init(app)
        // Writes directly to the preferences file named after SharedPrefsStore's canonical class
        // name; commit finishes the write before the manager reads it.
        app.getSharedPreferences(SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)
            .edit().putString("KEY_APP_LANGUAGE", "fr_FR").commit()

        val localized = LocaleManager(app).createLocaleContext()

        // A saved fr_FR gives the language fr; only the language part is compared, for both the
        // new context and the application.
        assertEquals("fr", localized.resources.configuration.locales[0].language)
        assertEquals("fr", app.resources.configuration.locales[0].language)
    }
}
