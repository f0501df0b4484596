/*
 * Handles a pick in the settings language dialog: when the position differs from the stored one,
 * it shows a restart notice, saves the language value and position to the SharedPrefsStore
 * preferences, updates the label and closes the dialog.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.SettingsActivity

class LanguageSelectListener(
    val activity: SettingsActivity,
    val dialog: AlertDialogBuilder
) : SelectionListener<Any> {
    override fun onSelectionChanged(position: Int, title: String, value: Any) {
        // The value must be a String; any other type throws ClassCastException.
        val language = value as String

        // Picking the already selected entry does nothing, not even closing the dialog.
        if (SharedPrefsStore.getInt("KEY_APP_LANGUAGE_SELECTED", 0) != position) {
            SettingsActivity.showSnackbar(activity, R.string.restart_label, R.string.restart_to_apply_change_label)
            val preference: SharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(
                SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            editor.putString("KEY_APP_LANGUAGE", language).commit()
            val selectedPreference: SharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(
                SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE
            )
            val selectedEditor = selectedPreference.edit()
            selectedEditor.putInt("KEY_APP_LANGUAGE_SELECTED", position).commit()
            activity.languageTextView.value.text = title
            dialog.dismiss()
        }

    }

}
