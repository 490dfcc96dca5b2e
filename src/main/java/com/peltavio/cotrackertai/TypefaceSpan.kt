package com.peltavio.cotrackertai

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the spanned text in the asset font fonts/<fontFileName>.
 */
class TypefaceSpan(context: Context, fontFileName: String) : MetricAffectingSpan() {
    private val typeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/$fontFileName")

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
        paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
    }
}
