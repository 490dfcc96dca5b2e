/*
 * Sets each new instance's typeface to one asset font, created on the first construction and
 * cached in a companion field that all later instances share.
 */
package com.peltavio.cotrackertai

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class PLTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    TextView(context, attrs, defStyle) {

    init {
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.assets, "fonts/GHKKengtung.ttf")
        }
        typeface = mTypeface
    }

    companion object {
        private var mTypeface: Typeface? = null
    }
}
