package com.dortevia.application.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view that a layout binds and no screen of this app calls: just the view. */
class RxSelectBtnView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
