/*
 * Builds a black, centred cover in code with a Loading… label above a Reload button. The view sets
 * no click on loadingReloadView, and hide only sets GONE, which nothing here undoes.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A cover shown while a screen loads, with a reload button (loadingReloadView) to try again. */
class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val loadingReloadView = TextView(context).apply {
        text = "Reload"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#37474F"))
        setPadding(32, 16, 32, 16)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Clickable so taps stop at the cover instead of reaching the views beneath it.
        isClickable = true
        setBackgroundColor(Color.BLACK)
        addView(TextView(context).apply {
            text = "Loading…"
            setTextColor(Color.WHITE)
        })
        addView(loadingReloadView)
    }

    fun hide() {
        visibility = View.GONE
    }
}
