package com.garlevan.textonphoto.ui.activity

import unnamed.BaseTask
import unnamed.ViewHelper

/**
 * When the task finishes, hands the activity to ViewHelper.handleActivity.
 */
class SettingsBackAction(private val activity: SettingsActivity) : BaseTask() {
    override fun onFinished() {
        ViewHelper.showAppListDialog(activity)
    }
}
