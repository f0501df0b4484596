package com.garlevan.textonphoto.ui.activity

import unnamed.BaseTask
import unnamed.ViewHelper

/**
 * When the task finishes, shows the apps list (ViewHelper.showAppListDialog).
 */
class SettingsBackAction(private val activity: SettingsActivity) : BaseTask() {
    override fun onFinished() {
        ViewHelper.showAppListDialog(activity)
    }
}
