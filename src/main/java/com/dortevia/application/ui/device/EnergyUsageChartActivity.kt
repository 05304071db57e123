/*
 * Shows load power, battery SOC and BMS voltage and current from the stored detail model, read
 * once at creation, or "--" when none is stored.
 */
package com.dortevia.application.ui.device

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.application.utils.CommonInsUtil

/** Energy usage (HTTPS mode): the stored load and battery values. */
open class EnergyUsageChartActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A SOC of 875 shows 87.5 %; a null SOC shows 0.0 %.
        val info = CommonInsUtil.getDeviceDetailModel()?.let {
            "Load: ${it.loadModel.power} W\nBattery SOC: ${(it.batteryModel.soc ?: 0) / 10.0} %\n" +
                "Battery: ${it.bmsModel.totalVolt} V, ${it.bmsModel.totalCurr} A"
        }
        showInfo("Energy usage", info ?: "--")
    }
}
