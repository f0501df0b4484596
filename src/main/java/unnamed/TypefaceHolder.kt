/*
 * Wraps a single Typeface in an immutable holder object.
 */
package unnamed

import android.graphics.Typeface

class TypefaceHolder(val typeface: Typeface)
