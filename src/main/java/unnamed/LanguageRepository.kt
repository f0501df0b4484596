package unnamed

import android.content.Context
import com.iamdeveloper.textonphoto.R

/**
 * The languages the app can be shown in: each name (as it is written in that language) with its
 * code, in the order of the lists in arrays.xml.
 */
object LanguageRepository {
    @JvmStatic
    fun getLanguages(context: Context): LinkedHashMap<String, String> {
        val names = context.resources.getStringArray(R.array.language_names)
        val codes = context.resources.getStringArray(R.array.language_codes)
        val languages = LinkedHashMap<String, String>()
        // Names and codes pair by index, so codes needs at least as many entries as names; a
        // repeated name keeps its last code.
        for (i in names.indices) languages[names[i]] = codes[i]
        return languages
    }
}
