package com.dortevia.application

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import com.dortevia.application.customviews.NavView
import com.dortevia.icannetzero.BuildConfig
import com.dortevia.icannetzero.R
import com.kongzue.dialogx.dialogs.PopTip

/** The screens' base: the app's background colour (the screens draw white text) and tips. */
open class BaseActivity : ComponentActivity() {
    /** 24 units of the 750-wide design (0.48 sp each), in px. */
    val px24Value: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24 * 0.48f, resources.displayMetrics)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor(BuildConfig.baseacitivty_backgroundcolr)))
    }

    fun showToastLong(text: String): PopTip = PopTip.show(text).showLong()

    fun showToastLong(@StringRes text: Int): PopTip = PopTip.show(text).showLong()

    /** The plainest screen: the nav bar with its title and back button, and one text. */
    protected fun showInfo(title: String, info: String) {
        setContentView(R.layout.activity_info)
        findViewById<NavView>(R.id.top_nav)!!.setTitleString(title)
        findViewById<TextView>(R.id.info_text)!!.text = info
    }
}
