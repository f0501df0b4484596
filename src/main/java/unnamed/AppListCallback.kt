/*
 * Updates the app-list screen from a Retrofit call that returns a list of AppInfo. On success it
 * keeps only enabled apps whose package name differs from the current context's package. It then
 * either appends them to the adapter and shows the list, or shows an empty-state icon and message.
 * Non-successful responses and null bodies go through onFailure, which hides the list, the
 * progress bar and the footer. The empty and failure paths both dismiss the dialog held in the
 * shared Ref and post a DelayedAction to the root view after 300 ms, with 5 and 3 respectively.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.iamdeveloper.textonphoto.R

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AppListCallback constructor(
    @JvmField val adapter: AppListAdapter,
    @JvmField val screen: AppListHost,
    @JvmField val appsList: RecyclerView,
    @JvmField val emptyIcon: ImageView,
    @JvmField val emptyText: TextView,
    @JvmField val loadingDialog: Ref.ObjectRef<out Dialog>,
    @JvmField val progressBar: ProgressBar,
    @JvmField val footerView: TextView
) : Callback<List<AppInfo>> {
    /**
     * The list, progress bar and footer are all hidden on failure.
     */
    override fun onFailure(call: Call<List<AppInfo>>, t: Throwable) {
        t.message
        progressBar.setVisibility(View.GONE)
        appsList.setVisibility(View.GONE)
        footerView.setVisibility(View.GONE)
        // The Ref may still hold null, in which case there is nothing to dismiss.
        val dialog = loadingDialog.element as Dialog?
        dialog?.dismiss()
        screen.rootView.postDelayed(DelayedAction(screen, 3), 300L)
    }

    override fun onResponse(call: Call<List<AppInfo>>, response: Response<List<AppInfo>>) {
        response.toString()
        // A screen that is already gone takes no result.
        if (screen.getContextRef().get() == null) return
        // A non-successful response or a null body is shown as a failure.
        if (response.isSuccessful()) {
            val it = response.body()
            if (it != null) {
                // For example, a body of this app (enabled), another enabled app and a disabled
                // app leaves one item in filtered.
                val iterator: kotlin.collections.Iterator<AppInfo> = it.iterator()
                // Enabled apps other than this one
                val filtered = java.util.ArrayList<AppInfo>()
                while (iterator.hasNext()) {
                    val appInfo: AppInfo = iterator.next()
                    if (appInfo.enabled && appInfo.packageName != screen.getContextRef()
                        .get()!!.getPackageName()
                    ) {
                        filtered.add(appInfo)
                    }
                }
                // Only an empty filtered list counts as "no apps", even when the body itself was
                // non-empty.
                if (filtered.isEmpty()) {
                    appsList.setVisibility(View.GONE)
                    emptyIcon.setImageResource(R.drawable.no_data_icon)
                    val errorString: String =
                        screen.getContextRef().get()!!.getResources()
                            .getString(R.string.inapp_no_apps)
                    emptyText.setText(errorString as CharSequence)
                    val dialog = loadingDialog.element
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                    screen.rootView.postDelayed(DelayedAction(screen, 5), 300L)
                } else {
                    adapter.addAll(filtered)
                    appsList.setVisibility(View.VISIBLE)
                    loadingDialog.element?.dismiss()
                }
                // This runs after both the empty and the non-empty branch, so the footer is shown
                // in either case.
                progressBar.setVisibility(View.GONE)
                footerView.setVisibility(View.VISIBLE)
            } else {
                onFailure(call, HttpException(response))
            }
        } else {
            onFailure(call, HttpException(response))
        }
    }
}
