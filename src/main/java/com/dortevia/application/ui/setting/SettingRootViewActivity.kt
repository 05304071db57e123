/*
 * Shows the stored firmware version, the app's version and the about lines as one text.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.BuildConfig

/** Settings: the stored firmware version, the app's version and the about info. */
open class SettingRootViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a null firmware shows "--". The about lines follow a blank line, one per line.
        showInfo(
            "Settings",
            "Firmware: ${CommonInsUtil.getFirmwareVersion() ?: "--"}\nApp: ${BuildConfig.VERSION_NAME}\n\n" +
                BuildConfig.aboutinfo.joinToString("\n")
        )
    }
}
