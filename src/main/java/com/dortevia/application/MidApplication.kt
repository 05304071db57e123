/*
 * Sets up process-wide state once at start: DialogX, then CommonInsUtil's device name, model and
 * connection mode, then FunctionApi with the server URL, device host and device port, all read
 * from resources.
 */
package com.dortevia.application

import android.app.Application
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import com.kongzue.dialogx.DialogX

/** The start: DialogX, then the settings of res/values/settings.xml. */
class MidApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)
        CommonInsUtil.setCurrentDevName(getString(R.string.setting_device_name))
        CommonInsUtil.setCurrentDevModel(getString(R.string.setting_device_model))
        // Only the exact text "UDP" picks UDP mode; any other value picks HTTPS.
        CommonInsUtil.setIsUseUDPReq(getString(R.string.setting_connection_mode) == "UDP")
        FunctionApi.init(
            this,
            getString(R.string.setting_server_url),
            getString(R.string.setting_device_host),
            resources.getInteger(R.integer.setting_device_port)
        )
    }
}
