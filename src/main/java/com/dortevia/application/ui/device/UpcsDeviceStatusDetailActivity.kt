/*
 * Shows one source's power from the stored detail model, plus its status for Grid, titled with the
 * typeInfoTag extra.
 */
package com.dortevia.application.ui.device

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.application.utils.CommonInsUtil

/** One source's status (extra typeInfoTag: Grid, Solar or Gen) from the stored detail model. */
class UpcsDeviceStatusDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = intent.getStringExtra("typeInfoTag") ?: ""
        val model = CommonInsUtil.getDeviceDetailModel()
        // Tags must match exactly. Any other tag, a missing extra (which also leaves the title
        // empty) or no stored model shows "--".
        val info = when (tag) {
            "Grid" -> model?.let { "Power: ${it.gridModel.power} W\nStatus: ${it.gridModel.status}" }
            "Solar" -> model?.let { "Power: ${it.solarModel.power} W" }
            "Gen" -> model?.let { "Power: ${it.genModel.power} W" }
            else -> null
        }
        showInfo(tag, info ?: "--")
    }
}
