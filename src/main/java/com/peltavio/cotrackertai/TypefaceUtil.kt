/*
 * Loads a font from assets and writes it by reflection into the named static field of Typeface;
 * any failure is only logged.
 */
package com.peltavio.cotrackertai

import android.content.Context
import android.graphics.Typeface
import android.util.Log

class TypefaceUtil {
    // Replaces a static Typeface field (e.g. "SERIF") with a font from assets via reflection
    fun overridefonts(
        context: Context,
        defaultFontToOverride: String,
        customFontFileNameInAssets: String
    ){
        try {
            val customFontTypeface = Typeface.createFromAsset(
                context.assets, customFontFileNameInAssets
            )
            val defaultFontTypefaceField =
                Typeface::class.java.getDeclaredField(defaultFontToOverride)
            defaultFontTypefaceField.isAccessible = true
            // The receiver is null because the field is static, so the new value holds for the
            // whole process.
            defaultFontTypefaceField[null] = customFontTypeface
        } catch (e: Exception) {
            Log.i(
                "TypeFaceUtil",
                "Cannot set font $customFontFileNameInAssets instead of $defaultFontToOverride"
            )
        }
    }
}
