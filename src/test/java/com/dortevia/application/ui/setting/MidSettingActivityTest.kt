/*
 * Checks how MidSettingActivity reads and saves field "53" of armConfig group "73": its three rows
 * show values decoded from it, choices made through each row's bottom menu are encoded back and
 * saved, an unknown power mode blocks saving, and a failed read can be retried. field53 reads the
 * device's value under the device's lock, because answer changes the state on server threads.
 */
package com.dortevia.application.ui.setting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import com.dortevia.application.customviews.TitleView
import com.dortevia.application.field
import com.dortevia.application.obj
import com.dortevia.application.startDevice
import com.dortevia.application.texts
import com.dortevia.application.waitUntil
import com.dortevia.icannetzero.databinding.ActivityMidSettingBinding
import com.dortevia.standin.StandInDevice
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MidSettingActivityTest {
    private lateinit var device: StandInDevice
    private lateinit var controller: ActivityController<MidSettingActivity>
    private val binding get() = controller.get().field("binding") as ActivityMidSettingBinding
    private val shown get() = texts(controller.get().window.decorView)
    private val field53 get() = synchronized(device) { device.state.obj("armConfig").obj("73").get("53").asInt }

    private fun open(value53: Int) {
        device = startDevice { obj("armConfig").obj("73").addProperty("53", value53) }
        controller = Robolectric.buildActivity(MidSettingActivity::class.java).setup()
        // The PCS type row stays empty until the config reply is shown.
        waitUntil("the config") { binding.msaPcsTypeSetting.value.isNotEmpty() }
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        device.close()
    }

    /** Opens the row's bottom menu and taps the item, as a finger would. */
    private fun choose(row: TitleView, item: String) {
        row.performClick()
        var list: ListView? = null
        // The menu is searched from the window's decor view rather than the binding, and counts as
        // found only once its list has children.
        waitUntil("the menu") {
            list = findList(controller.get().window.decorView, item)
            list?.childCount ?: 0 > 0
        }
        settle() // the menu's entry animation; a tap while it moves is ignored
        val child = (0 until list!!.childCount).map { list!!.getChildAt(it) }.first { item in texts(it) }
        val now = SystemClock.uptimeMillis()
        // The tap lands 5 px inside the item's top-left corner, in the list's coordinates, where
        // child.left and child.top are measured.
        val x = child.left + 5f
        val y = child.top + 5f
        list!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list!!.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
        // The settle after the up lets the menu close before the row is expected to show the
        // chosen value.
        waitUntil("the chosen value") { row.value == item }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun findList(v: View, item: String): ListView? = when (v) {
        is ListView -> v.takeIf { it.isShown && item in texts(it) }
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it), item) }
        else -> null
    }

    @Test
    fun readsField53AndSavesTheChosenSettings() {
        // 112 is 64 + 32 + 16: bit 6 gives Hybrid, bit 5 gives the reversed wiring, and bits 3-4
        // hold 2, the dual-supply mode. The two choices below clear bits 3-5, leaving 64.
        open(112)
        assertEquals(listOf("ATS反接线", "ATS控制双电源接入", "Hybrid"),
            listOf(binding.msaPortSetting.value, binding.msaPowerSetting.value, binding.msaPcsTypeSetting.value))
        choose(binding.msaPowerSetting, "只接入市电")
        choose(binding.msaPortSetting, "ATS正常接线")
        binding.configSaveBtn.performClick()
        // wiring 0 (bit 5), power mode 0 (bits 3-4), PCS type Hybrid (bit 6)
        waitUntil("field 53 saved") { field53 == 64 }
        waitUntil("the success tip") { "Success" in shown }
    }

    @Test
    fun unknownPowerModeIsRefusedWithATip() {
        // 24 sets bits 3 and 4, a power mode of 3, which the row shows as unknown. Saving is
        // refused before any request, so no "Setting..." tip appears and the field stays 24.
        open(24)
        assertEquals("未知", binding.msaPowerSetting.value)
        binding.configSaveBtn.performClick()
        waitUntil("the tip") { "请选择正确的电源接入方式" in shown }
        assertFalse("Setting..." in shown)
        assertEquals(24, field53)
    }

    @Test
    fun reloadRetriesAfterAFailedRead() {
        device = startDevice()
        // The failed read below depends on no device listening.
        device.close() // FunctionApi now points at a closed port
        controller = Robolectric.buildActivity(MidSettingActivity::class.java).setup()
        waitUntil("the failure tip") { "No Internet connection" in shown }
        assertEquals("", binding.msaPortSetting.value)
        // The new device takes new free ports and startDevice points FunctionApi at them, so the
        // reload reads from it.
        device = startDevice()
        binding.loadingView.loadingReloadView.performClick()
        waitUntil("the config") { binding.msaPortSetting.value == "ATS反接线" }
    }
}
