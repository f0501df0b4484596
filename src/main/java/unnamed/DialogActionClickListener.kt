/*
 * Handles a click in one of three ways, chosen by option. obj must be the matching type (a
 * BottomSheetDialog for 0, EditImageActivity for 1, a RelativeLayout otherwise), or the cast
 * throws ClassCastException.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

/**
 * 根据 option 处理三种点击
 */
class DialogActionClickListener(val obj: KeyEvent.Callback, val option: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any value other than 0 or 1 falls into the last branch.
        when (option) {
            // 0：底部弹窗，点击动画结束后执行操作
            0 -> {
                val dialog = obj as com.google.android.material.bottomsheet.BottomSheetDialog
                // The action only runs after the scale animation on the clicked view has ended.
                ScaleAnimator(v).startAnimationWithEnd(SheetClickAction(dialog))
            }
            // 1：编辑页，退出当前视图的编辑状态
            1 -> {
                val editImage = obj as EditImageActivity
                // Nothing happens when no view is being edited.
                editImage.currentEditView?.setInEdit(false)
            }
            // 2：隐藏文字大小布局
            else -> {
                (obj as RelativeLayout).visibility = View.GONE
            }
        }
    }
}
