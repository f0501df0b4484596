/*
 * RecyclerView that swaps visibility with a separate empty view. When its adapter reports zero
 * items, the empty view is shown and the list hidden, and the reverse otherwise. An inner observer
 * makes this check and is registered on each adapter passed to setAdapter.
 */
package com.garlevan.textonphoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(
    context, attrs, defStyle) {
    private var emptyView: View? = null
    private val observer: AdapterObserver = AdapterObserver()
    fun checkEmpty() {
        try {
            // Registering an observer that is already registered throws IllegalStateException; the
            // catch block still runs the visibility check.
            adapter?.registerAdapterDataObserver(observer)
            observer.onChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            observer.onChanged()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches from the old adapter first so that it no longer drives this view.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        observer.onChanged()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    inner class AdapterObserver : AdapterDataObserver() {
        /**
         * Only the whole-data change callback is overridden. Nothing happens until both an adapter
         * and an empty view are set.
         */
        override fun onChanged() {
            val adapter: Adapter<*>? = adapter
            if (adapter != null && emptyView != null) {
                if (adapter.itemCount == 0) {
                    emptyView?.setVisibility(VISIBLE)
                    this@EmptyRecyclerView.setVisibility(View.GONE)
                } else {
                    emptyView?.setVisibility(View.GONE)
                    this@EmptyRecyclerView.setVisibility(VISIBLE)
                }
            }
        }
    }
}
