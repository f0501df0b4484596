package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.LanguagesActivity

/**
 * "Set language": saves the chosen language and its place in the list, marks the language set-up
 * as done and goes on (to the welcome screen until the agreement is given, else to the main
 * screen).
 */
class SetLanguageClickListener(val activity: LanguagesActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no language chosen, "en" is saved.
        val language = activity.selectedLanguage ?: "en"
        // A language missing from the list gives -1, which is stored as 0, the first row.
        val position = LanguageRepository.getLanguages(activity).values.indexOf(language).coerceAtLeast(0)
        // apply writes to disk in the background, but the next read in this process already sees
        // the new values.
        SharedPrefsStore().prefs.edit()
            .putString("KEY_APP_LANGUAGE", language)
            .putInt("KEY_APP_LANGUAGE_SELECTED", position)
            .putBoolean("PREF_KEY_QUICK_SETUP_LANGUAGE", true)
            .apply()
        AgreementCheckLambda(activity).invoke()
    }
}
