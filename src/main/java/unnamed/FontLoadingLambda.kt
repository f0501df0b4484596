/*
 * Two-argument callback that receives a list of asset paths and an optional exception. It creates
 * a Typeface from each path in the app's assets and appends it to fonts, in list order.
 */
package unnamed

import android.graphics.Typeface
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.TextOnPhotosApp
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FontLoadingLambda(@JvmField val fonts: ArrayList<TypefaceHolder>) :
    Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Unchecked casts: an argument of the wrong type throws ClassCastException here, before
        // any font is added.
        p1 as ArrayList<String>
        p2 as Exception?
        for (s in p1) {
            AppHolder.getAppContext().getString(R.string.font_preview)
            val typeface =
                Typeface.createFromAsset(TextOnPhotosApp.instance.assets, s)
            fonts.add(TypefaceHolder(typeface))
        }
    }
}
