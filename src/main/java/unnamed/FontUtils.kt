package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import java.util.concurrent.ExecutorService

/**
 * Applies the app's fonts to views.
 */
class FontUtils() {
    /** Sets the font on a view when it is made (a list row's text, for example). */
    constructor(view: View, fontRes: Int) : this() {
        // The font is set as the object is made, and the instance keeps nothing.
        applyFont(view.context, view, fontRes)
    }

    companion object {
        /** Turns the Play Store review service's binder into its interface (InAppReviewManager). */
        @JvmField
        val reviewServiceFactory: (android.os.IBinder) -> android.os.IInterface? = { binder ->
            binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        }

        /**
         * Sets the font on the view, and on every TextView below it when it is a ViewGroup.
         */
        @JvmStatic
        fun applyFont(context: Context, view: View, fontRes: Int) {
            // If the font cannot be loaded, the view keeps its current typeface.
            val typeface = ResourcesCompat.getFont(context, fontRes) ?: return
            applyTypeface(view, typeface)
        }

        /**
         * Makes each text in [links] that occurs in the view's text clickable with the span at the
         * same index.
         */
        @JvmStatic
        fun applySpans(textView: TextView, links: Array<String>, spans: Array<ClickableSpan>) {
            val spannable = SpannableString(textView.text)
            for (i in links.indices) {
                // Only the first occurrence of each text is linked. spans must have at least as
                // many entries as links.
                val start = textView.text.toString().indexOf(links[i])
                if (start >= 0) {
                    spannable.setSpan(spans[i], start, start + links[i].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Without LinkMovementMethod, taps would not reach the clickable spans.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // SPANNABLE keeps the spans on the text that the view holds.
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        /** The dp length in pixels, rounded. */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int =
            if (context == null) Dimensions.dpToPx(dp.toInt()).toInt()
            else Math.round(dp * context.resources.displayMetrics.density)

        /** Plays the tap animation on a clicked view. */
        @JvmStatic
        fun animateClick(view: View, context: Context) {
            // A 700 ms pulse. The context is not used.
            YoYo.with(Techniques.Pulse).duration(700).playOn(view)
        }

        /** Executors handed out by the app, kept so that they can be found and shut down together. */
        @JvmField
        val executors = ArrayList<ExecutorService>()

        @JvmStatic
        fun register(service: ExecutorService) {
            // This only adds, so every registered service stays in the list.
            executors.add(service)
        }

        private fun applyTypeface(view: View, typeface: android.graphics.Typeface) {
            // Only TextViews get the typeface. Groups are searched all the way down, and every
            // other view is skipped.
            when (view) {
                is TextView -> view.typeface = typeface
                is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(view.getChildAt(i), typeface)
            }
        }
    }
}

/** A tap on a button: plays the tap animation on it. */
fun handleTap(view: View?, context: Context) {
    // A null view is ignored.
    if (view != null) FontUtils.animateClick(view, context)
}
