/*
 * Shows the stored time zone as a GMT offset.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.application.utils.CommonInsUtil

/** The device's stored time zone. */
class NewTimeZoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val zone = CommonInsUtil.getCurrDevTimezone()
        // 8 shows GMT+8 and 0 shows GMT+0; -5 keeps its own sign and shows GMT-5.
        showInfo("Time zone", "GMT" + (if (zone >= 0) "+$zone" else zone.toString()))
    }
}
