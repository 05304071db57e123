/*
 * Builds a dark vertical panel in code from three white TextViews: the title, the text and a Close
 * button, stacked in that order. The two string properties read and write the texts. The panel
 * sets no listener of its own, so closing happens only through a listener that other code puts on
 * imageButton.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A tip panel: a title, a text and a button (imageButton) to close it. */
class DescriptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleView = text(18f)
    private val textView = text(14f)
    val imageButton = text(16f).apply {
        text = "Close"
        setBackgroundColor(Color.parseColor("#37474F"))
    }

    var descriptionTitle: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var descriptionText: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#263238"))
        addView(titleView)
        addView(textView)
        addView(imageButton)
    }

    /**
     * Each call makes a new TextView. Padding is in raw pixels, not dp, and textSize is in sp.
     */
    private fun text(size: Float) = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = size
        setPadding(24, 16, 24, 16)
    }
}
