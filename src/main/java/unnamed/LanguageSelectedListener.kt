package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.LanguagesActivity

/** Keeps the language that was tapped in the list as the screen's choice. */
class LanguageSelectedListener(val activity: LanguagesActivity) : (View, Int, String) -> Unit {
    override fun invoke(view: View, position: Int, language: String) {
        // This only stores the choice; the view and position are not used.
        activity.selectedLanguage = language
    }
}
