package com.dortevia.application.customviews

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** The top bar: a back button (finishes the screen unless given another listener), the title, and a right button, hidden until a screen shows it. */
class NavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val backBtn: TextView = button("Back")
    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
        gravity = Gravity.CENTER
    }
    val rightBtn: TextView = button("Settings").apply { visibility = View.GONE }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(backBtn)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightBtn)
        backBtn.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitleString(text: String?) {
        title.text = text
    }

    private fun button(word: String) = TextView(context).apply {
        text = word
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#37474F"))
        setPadding(24, 16, 24, 16)
    }
}
