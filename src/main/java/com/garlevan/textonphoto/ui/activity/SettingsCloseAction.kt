package com.garlevan.textonphoto.ui.activity

import unnamed.SaveResultCallback
import unnamed.ViewHelper

/**
 * Once saving completes, hands the activity to ViewHelper.handleActivity.
 */
class SettingsCloseAction(private val activity: SettingsActivity) : SaveResultCallback() {
    override fun onComplete() {
        ViewHelper.showAppListDialog(activity)
    }
}
