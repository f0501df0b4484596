package unnamed

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate

/** The dark-mode switch: saves the choice and applies the night mode at once. */
class DarkModeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Saved before the mode is applied, so screens recreated by the mode change read the new
        // value.
        SharedPrefsStore.putBoolean("KEY_THEME_DARK_MODE", isChecked)
        // Applies to the whole app, and AppCompat may recreate running activities to show it.
        AppCompatDelegate.setDefaultNightMode(
            if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}

/** The push-notifications switch: saves the choice, which the messaging service reads. */
class PushNotificationListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        SharedPrefsStore.putBoolean("KEY_NOTIFICATIONS", isChecked)
    }
}
