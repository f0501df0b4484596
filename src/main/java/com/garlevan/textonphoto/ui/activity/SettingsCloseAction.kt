package com.garlevan.textonphoto.ui.activity

import unnamed.SaveResultCallback
import unnamed.ViewHelper

/**
 * Once saving completes, shows the apps list (ViewHelper.showAppListDialog).
 */
class SettingsCloseAction(private val activity: SettingsActivity) : SaveResultCallback() {
    override fun onComplete() {
        ViewHelper.showAppListDialog(activity)
    }
}
