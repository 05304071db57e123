/*
 * Shows a trip chart's over-voltage and under-voltage settings inside a GridLayout, and highlights
 * any value that differs from its default. Each constructor runs init, which inflates the binding
 * into this view, so the binding is ready before any other method is called. updateConfig writes
 * each parameter it is given into its text view, colours the view white when the value equals the
 * default and orange when it does not, and records the value in currentConfig. setDefaultConfig
 * replaces the stored defaults, and resetDefaultConfig redraws the chart with those defaults. The
 * OV2 row is fixed text that no parameter can change.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import com.dortevia.icannetzero.databinding.ViewUpcsGridVoltageDisturbanceTripChartBinding
import java.util.Locale

class UpcsGridVoltageDisturbanceTripChartView : GridLayout {
    /**
     * Assigned in init, which every constructor calls, so it is set before any public method runs.
     */
    lateinit var binding: ViewUpcsGridVoltageDisturbanceTripChartBinding

    /**
     * Time entries are raw units that updateConfig scales by 0.01 for display, so 1300 is shown as
     * "13.00".
     */
    private var defaultConfig = mapOf(
        "78" to 110, "10" to 1300,          // ov1, ovTime1
        "81" to 88, "11" to 2100,           // uv1, uvTime1
        "82" to 50, "12" to 200             // uv2, uvTime2
    )

    /**
     * Only updateConfig writes here, and it never clears the map. A key that no call has supplied
     * stays absent, and each key keeps its last written value across calls.
     */
    private val currentConfig = mutableMapOf<String, Int>()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        binding = ViewUpcsGridVoltageDisturbanceTripChartBinding.inflate(inflater, this, true)
    }

    fun setDefaultConfig(config: Map<String, Int>) {
        defaultConfig = config
    }

    fun resetDefaultConfig() {
        // The same map is passed as both the values and the defaults, so every key that is present
        // matches its default and shows white. A key missing from defaultConfig leaves its view
        // and its currentConfig entry unchanged.
        updateConfig(defaultConfig, defaultConfig)
    }

    /**
     * Returns the live mutable map typed as read-only, so a later updateConfig call changes what
     * earlier callers see.
     */
    fun getCurrentConfig(): Map<String, Any> {
        return currentConfig
    }

    /**
     * Handles each of the six keys on its own. A key that is absent or has a null value leaves
     * that view's text, its colour and its currentConfig entry untouched.
     */
    fun updateConfig(params: Map<String, Int>, defaultParams: Map<String, Int>) {
        // OV2: fix 120%, 0.16S
        binding.ov2Voltage.text = "120"
        binding.ov2Time.text = "0.16"

        // OV1
        if (params["78"] != null) {
            val voltage = params["78"].toString().toDouble().toInt()
            // A key missing from defaultParams counts as 0, so any nonzero value shows orange.
            val defaultVoltage = (defaultParams["78"] ?: 0).toString().toDouble().toInt()
            currentConfig["78"] = voltage

            binding.ov1Voltage.text = "$voltage"
            if (voltage == defaultVoltage) {
                binding.ov1Voltage.setTextColor(Color.WHITE)
            }
            else {
                binding.ov1Voltage.setTextColor(Color.parseColor("#FF9800"))
            }
        }
        if (params["10"] != null) {
            currentConfig["10"] = params["10"].toString().toDouble().toInt()
            // The comparison uses raw units as Doubles, before scaling, so 2100 against a default
            // of 2100 gives white, and the view shows "21.00".
            val time = params["10"].toString().toDouble()
            val defaultTime = (defaultParams["10"] ?: 0).toString().toDouble()
            // Locale.US keeps '.' as the decimal separator whatever the device locale is.
            binding.ov1Time.text = String.format(Locale.US, "%.2f", time * 0.01)
            if (time == defaultTime) {
                binding.ov1Time.setTextColor(Color.WHITE)
            }
            else {
                binding.ov1Time.setTextColor(Color.parseColor("#FF9800"))
            }
        }

        // UV1
        if (params["81"] != null) {
            val voltage = params["81"].toString().toDouble().toInt()
            val defaultVoltage = (defaultParams["81"] ?: 0).toString().toDouble().toInt()
            currentConfig["81"] = voltage

            binding.uv1Voltage.text = "$voltage"
            if (voltage == defaultVoltage) {
                binding.uv1Voltage.setTextColor(Color.WHITE)
            }
            else {
                binding.uv1Voltage.setTextColor(Color.parseColor("#FF9800"))
            }
        }
        if (params["11"] != null) {
            currentConfig["11"] = params["11"].toString().toDouble().toInt()
            val time = params["11"].toString().toDouble()
            val defaultTime = (defaultParams["11"] ?: 0).toString().toDouble()
            binding.uv1Time.text = String.format(Locale.US, "%.2f", time * 0.01)
            if (time == defaultTime) {
                binding.uv1Time.setTextColor(Color.WHITE)
            }
            else {
                binding.uv1Time.setTextColor(Color.parseColor("#FF9800"))
            }
        }

        // UV2
        if (params["82"] != null) {
            val voltage = params["82"].toString().toDouble().toInt()
            val defaultVoltage = (defaultParams["82"] ?: 0).toString().toDouble().toInt()
            currentConfig["82"] = voltage

            binding.uv2Voltage.text = "$voltage"
            if (voltage == defaultVoltage) {
                binding.uv2Voltage.setTextColor(Color.WHITE)
            }
            else {
                binding.uv2Voltage.setTextColor(Color.parseColor("#FF9800"))
            }
        }
        if (params["12"] != null) {
            currentConfig["12"] = params["12"].toString().toDouble().toInt()
            val time = params["12"].toString().toDouble()
            val defaultTime = (defaultParams["12"] ?: 0).toString().toDouble()
            // The factor is the same as for the other times, written in the other order, so 200 is
            // shown as "2.00".
            binding.uv2Time.text = String.format(Locale.US, "%.2f", 0.01 * time)
            if (time == defaultTime) {
                binding.uv2Time.setTextColor(Color.WHITE)
            }
            else {
                binding.uv2Time.setTextColor(Color.parseColor("#FF9800"))
            }
        }
    }
}
