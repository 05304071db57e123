/*
 * Checks MidDetailActivity's thirteen fields with the example state, then again with mpptModel and
 * inverterModel removed, when each field shows "--" with its unit, and checks that the top-right
 * button opens MidSettingActivity. fields is a lambda, so each call reads the texts as they are at
 * that moment.
 */
package com.dortevia.application.ui.device

import com.dortevia.application.field
import com.dortevia.application.nextBeat
import com.dortevia.application.startDevice
import com.dortevia.application.ui.setting.MidSettingActivity
import com.dortevia.application.waitUntil
import com.dortevia.icannetzero.databinding.ActivityMidDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MidDetailActivityTest {
    @Test
    fun showsTheMidStatusAndDashesWhereAbsent() {
        val device = startDevice()
        val controller = Robolectric.buildActivity(MidDetailActivity::class.java).setup()
        val b = controller.get().field("binding") as ActivityMidDetailBinding
        val fields = { listOf(b.msaTemperValue, b.msaVoltageValue, b.driveStatus, b.gridCount, b.feedbackStatus, b.readyStatus,
            b.powerStatus, b.spdStatus, b.atsStatus, b.midTotalVoltage, b.midCurrentL1, b.midCurrentL2, b.midTotalPower).map { it.text.toString() } }
        // The total power text stays empty until the first reply fills it.
        waitUntil("the MID status") { b.midTotalPower.text.isNotEmpty() }
        // midStatus 5: relay feedback and power on, relay ready and SPD off; bit 14 of armStatus and pcsStatus2_1 set
        assertEquals(listOf("25.3", "230.5", "闭合", "3 次", "吸合", "No Ready", "正常", "故障", "高电平", "230.1 V", "5.2 A", "4.8 A", "1200 W"), fields())

        // The groups are removed under the device's lock, so the next beat's detail reply no
        // longer has them.
        synchronized(device) { device.state.remove("mpptModel"); device.state.remove("inverterModel") }
        nextBeat()
        // "-- W" marks the first reply since the removal, and the other twelve fields must show
        // their dashes by the same time.
        waitUntil("the absent fields") { b.midTotalPower.text == "-- W" }
        assertEquals(listOf("--", "--", "--", "-- 次", "--", "--", "--", "--", "--", "-- V", "-- A", "-- A", "-- W"), fields())

        b.topNav.rightBtn.performClick()
        assertEquals(MidSettingActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
        device.close()
    }
}
