/*
 * Adapts a dialog listener so that only cancelling the dialog runs the optional callback, while
 * show and dismiss do nothing.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.DialogInterface
import unnamed.DialogListener

class DialogCallback(private val callback: (() -> Unit)?) :
    DialogListener {

    override fun onDialogShow(di: DialogInterface) {

    }

    override fun onDialogDismiss() {

    }

    override fun onDialogCancel(di: DialogInterface) {
        callback?.invoke()
    }
}
