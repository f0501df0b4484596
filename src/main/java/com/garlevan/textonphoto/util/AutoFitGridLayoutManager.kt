/*
 * Grid layout manager created with a span count of 0 whose layout pass only defers to
 * GridLayoutManager; the protected constructor limits creation to subclasses.
 */
package com.garlevan.textonphoto.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitGridLayoutManager protected constructor(context: Context?) :
    GridLayoutManager(context, 0) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

}
