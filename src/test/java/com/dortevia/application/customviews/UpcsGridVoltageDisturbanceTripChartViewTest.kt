/*
 * Checks that the trip chart view shows a config map in its eight cells, marks in orange each
 * value that differs from the default map, and that resetDefaultConfig brings back both the
 * default texts and the white colour. The expected texts and the reset map come from the
 * singleton's default config under key "72", so changing those defaults changes these
 * expectations.
 */
package com.dortevia.application.customviews

import android.graphics.Color
import com.dortevia.application.data.GridProfileCustomizedConfigData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpcsGridVoltageDisturbanceTripChartViewTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun updateConfigShowsValuesOrangeWhereTheyDifferFromTheDefault() {
        val chart = UpcsGridVoltageDisturbanceTripChartView(context)
        val defaults = GridProfileCustomizedConfigData.getInstance().getMDefaultWholeConfig()["72"]!!
        // Only two keys differ from the defaults, so only the cells they feed should turn orange.
        chart.updateConfig(defaults + mapOf("78" to 115, "11" to 1850), defaults)
        val b = chart.binding
        val cells = listOf(b.ov1Voltage, b.ov1Time, b.ov2Voltage, b.ov2Time, b.uv1Voltage, b.uv1Time, b.uv2Voltage, b.uv2Time)
        // Time cells show the stored value over 100 with two decimals, so key "11" at 1850 gives
        // "18.50" and its default 2100 gives "21.00" after the reset. Voltages show as stored.
        assertEquals(listOf("115", "13.00", "120", "0.16", "88", "18.50", "50", "2.00"), cells.map { it.text.toString() })
        val orange = Color.parseColor("#FF9800")
        assertEquals(listOf(orange, Color.WHITE, orange, Color.WHITE, Color.WHITE),
            listOf(b.ov1Voltage, b.ov1Time, b.uv1Time, b.uv1Voltage, b.uv2Time).map { it.currentTextColor })
        assertEquals(115, chart.getCurrentConfig()["78"])

        chart.resetDefaultConfig()
        assertEquals(listOf("110", "21.00"), listOf(b.ov1Voltage.text.toString(), b.uv1Time.text.toString()))
        assertEquals(listOf(Color.WHITE, Color.WHITE), listOf(b.ov1Voltage.currentTextColor, b.uv1Time.currentTextColor))
        // After the reset the current config holds only the six keys this chart edits, not the
        // whole default group.
        assertEquals(mapOf("78" to 110, "10" to 1300, "81" to 88, "11" to 2100, "82" to 50, "12" to 200), chart.getCurrentConfig())
    }
}
