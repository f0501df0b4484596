/*
 * Grid layout manager that picks its column count from a fixed column width and computes it once,
 * on the first layout pass.
 */
package com.garlevan.textonphoto.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class AutoFitGridLayoutManager(context: EditImageActivity, columnWidth: Int) :
    GridLayoutManager(context, 1) {
    private var columnWidth: Int = 0
    private var needsLayout = true

    /**
     * Property initializers run before this block, so this.columnWidth is still 0 here. Any
     * positive argument is stored, while zero or a negative value keeps it at 0 and skips the span
     * computation.
     */
    init {
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth
            needsLayout = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        if (needsLayout && columnWidth > 0) {
            var totalSpace: Int
            // Vertical columns share the width; otherwise they share the height.
            totalSpace = if (orientation == VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }
            // For example, 1080 px of space and 300 px columns gives 3 spans; space narrower than
            // one column still gives 1.
            spanCount = Math.max(1, totalSpace / columnWidth)
            // Cleared so that later layout passes keep this span count.
            needsLayout = false
        }
        super.onLayoutChildren(recycler, state)
    }


}
