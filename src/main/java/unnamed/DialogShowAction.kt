/*
 * Function object that shows the holder's dialog when invoked, and does nothing while that dialog
 * is null.
 */
package unnamed

class DialogShowAction(private val holder: LoadingDialog) : () -> Unit {
        override operator fun invoke() {
            holder.dialog?.show()
        }
    }
