/*
 * Drives DeviceDetailTypeMidActivity against a StandInDevice whose state each test edits, and
 * checks the energy-flow view's readings, banners, fill-up switch, tips and the screens its boxes
 * and buttons open. open starts the device, then the activity, and waits until the first detail
 * reply has filled zeroStatus or shown the offline tip. state edits the device's JSON under the
 * device's lock, the same lock answer holds while it serves requests on server threads. Later
 * readings reach the screen only after nextBeat lets a heartbeat period pass.
 */
package com.dortevia.application.ui.device

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import com.dortevia.application.field
import com.dortevia.application.nextBeat
import com.dortevia.application.obj
import com.dortevia.application.startDevice
import com.dortevia.application.texts
import com.dortevia.application.ui.setting.NewTimeZoneActivity
import com.dortevia.application.ui.setting.SettingRootViewActivity
import com.dortevia.application.ui.setting.UpcsSettingMainActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.waitUntil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceDetailTypeMidBinding
import com.dortevia.standin.StandInDevice
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DeviceDetailTypeMidActivityTest {
    private lateinit var device: StandInDevice
    private lateinit var controller: ActivityController<DeviceDetailTypeMidActivity>
    private val activity get() = controller.get()
    /**
     * The binding and the view's values are read by reflection through field, so these getters
     * break if the activity or view renames them.
     */
    private val binding get() = activity.field("binding") as ActivityDeviceDetailTypeMidBinding
    private val zero get() = binding.zeroview
    /**
     * The fill-up row holds its switch as a child, and the first Switch found is used.
     */
    private val fillUpSwitch get() = (0 until binding.tlFullup.childCount).map { binding.tlFullup.getChildAt(it) }.first { it is Switch } as Switch

    private fun open(edit: JsonObject.() -> Unit = {}) {
        device = startDevice(edit)
        controller = Robolectric.buildActivity(DeviceDetailTypeMidActivity::class.java).setup()
        // Either outcome ends the wait: readings replace the "--" placeholder, or an error reply
        // shows the offline tip.
        waitUntil("the first detail") { zero.field("zeroStatus") != "--" || binding.detailOfflineTipTView.isShown }
    }

    /**
     * answer is synchronized on the device, so locking the same object keeps a request from seeing
     * an edit half made.
     */
    private fun state(block: JsonObject.() -> Unit) = synchronized(device) { device.state.block() }

    @After
    fun close() {
        // The activity is taken down before the ports close. A paused activity stops polling, as
        // showsTheDevicesReadings shows.
        controller.pause().stop().destroy()
        device.close()
    }

    @Test
    fun showsTheDevicesReadings() {
        open()
        // The second text in the top bar is the device type.
        assertEquals("MID", texts(binding.topNav)[1])
        val shown = listOf("SolarPw", "GridPw", "GeneraPw", "HomeUsagePw", "msaVoltage", "zeroPercent", "zeroVoltage",
            "zeroAmpere", "zeroStatus", "zeroLeftTime", "zeroTemperature", "maxZeroTemperature").map { zero.field(it) }
        // the generator's 60 W is under 80 W and shows as 0
        assertEquals(listOf("2.30", "1.50", "0.00", "1.80", "230.5", "87", "52.30", "1.20", "Charging", "1.5 h", "25.3℃", "28.1℃"), shown)
        // With the example state the view's clock is expected in GMT+8. The UDP test expects the
        // device's own zone instead.
        val clock = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT+8:00") }
        assertEquals(clock.format(Date()), zero.zeroTime)
        assertEquals(View.INVISIBLE, binding.detailGridDisruptedTipTView.visibility)
        assertEquals(View.VISIBLE, binding.tlFullup.visibility)

        // While paused, the solar change must not reach the view: two periods, a sleep for any
        // reply in flight and one more idle still leave "2.30". After resume, polling starts again
        // and 5000 W shows as "5.00".
        controller.pause()
        state { obj("solarModel").addProperty("power", 5000) }
        repeat(2) { nextBeat() }
        Thread.sleep(300)
        nextBeat()
        assertEquals("2.30", zero.field("SolarPw"))
        controller.resume()
        waitUntil("polling again on resume") { zero.field("SolarPw") == "5.00" }
    }

    @Test
    fun loadDotRunsOnTheHomeLine() {
        open()
        // Fixes the animation at half progress, so a single draw shows a known frame without
        // running the animation.
        zero.animationLength = 0
        zero.animationPercent = 0.5f
        val loadDots = mutableListOf<Float>()
        // The canvas records the x of each circle drawn in the load colour #0064d4, then draws it
        // as usual.
        zero.draw(object : Canvas(Bitmap.createBitmap(zero.width, zero.height, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                if (paint.color == Color.parseColor("#0064d4")) loadDots += cx
                super.drawCircle(cx, cy, radius, paint)
            }
        })
        // the home box and its line are centred at three quarters of the width
        assertEquals(listOf(zero.width / 4 * 3f), loadDots)
    }

    @Test
    fun bannerFollowsGridAndInverterState() {
        // Grid status 0 in the first detail shows "Grid Disrupted". Setting armStatus to 16384
        // then replaces it with "Inverter Off", and a low battery alarm turns the centre colour
        // red.
        open { obj("gridModel").addProperty("status", 0) }
        assertEquals("Grid Disrupted", binding.detailGridDisruptedTipTView.text)
        assertTrue(binding.detailGridDisruptedTipTView.isShown)
        state { obj("inverterModel").addProperty("armStatus", 16384) }
        nextBeat()
        waitUntil("Inverter Off") { binding.detailGridDisruptedTipTView.text == "Inverter Off" }
        state { obj("bmsModel").addProperty("lowBatteryAlarm", 1) }
        nextBeat()
        waitUntil("the low battery colour") { zero.colorCenter == "#FF0000" }
    }

    @Test
    fun errorReplyShowsTheOfflineTipWithItsMsg() {
        // A non-zero error makes the device refuse every request with that msg, so the first
        // detail is an error reply and the tip shows its msg.
        open { addProperty("error", 1); addProperty("msg", "Device offline") }
        assertTrue(binding.detailOfflineTipTView.isShown)
        assertEquals("Device offline", binding.detailOfflineTipTView.text)
    }

    private fun tapFillUp(): com.kongzue.dialogx.dialogs.MessageDialog {
        fillUpSwitch.performClick()
        // The dialog's buttons can be clicked only once the Lazy has been initialized and its
        // dialogImpl exists.
        waitUntil("the confirm dialog") { activity.fillupDialog.isInitialized() && activity.fillupDialog.value.dialogImpl != null }
        return activity.fillupDialog.value
    }

    @Test
    fun fillUpConfirmSendsItAndCancelTurnsTheSwitchBack() {
        open()
        assertFalse(fillUpSwitch.isChecked)
        // Cancel must turn the switch back off and send nothing, so the device's fillUp stays 0.
        tapFillUp().dialogImpl.btnSelectNegative.performClick()
        waitUntil("the switch back off") { !fillUpSwitch.isChecked }
        assertEquals(0, device.state.obj("emsConfigModel").get("fillUp").asInt)
        // Confirm sends the set, and the switch turns on once the device holds 1. A later poll
        // that reads 0 turns it off again, so the polled value drives the switch, not the tap.
        tapFillUp().dialogImpl.btnSelectPositive.performClick()
        waitUntil("fill-up on the device") { device.state.obj("emsConfigModel").get("fillUp").asInt == 1 }
        waitUntil("the switch on") { fillUpSwitch.isChecked }
        state { obj("emsConfigModel").addProperty("fillUp", 0) }
        nextBeat()
        waitUntil("polling drives the switch again") { !fillUpSwitch.isChecked }
    }

    @Test
    fun fillUpErrorReplyTurnsTheSwitchBackWithATip() {
        open()
        // The error is set after opening, so the first detail succeeds and only the fill-up set
        // fails. The tip is getErrorString's text for code 3.
        state { addProperty("error", 3); addProperty("msg", "busy") }
        tapFillUp().dialogImpl.btnSelectPositive.performClick()
        waitUntil("the error tip") { "Device busy, please try again" in texts(activity.window.decorView) }
        assertFalse(fillUpSwitch.isChecked)
    }

    @Test
    fun fillUpIsHiddenForPesAba3S1() {
        // Whether the fill-up row is hidden depends on the inverter model string in the detail
        // reply.
        open { obj("inverterModel").addProperty("model", "PES-ABA3-S1") }
        assertEquals(View.GONE, binding.tlFullup.visibility)
    }

    @Test
    fun udpModeReadsFillUpAndTimeZoneByTheirOwnRequests() {
        // UDP mode is set before the activity starts. The device's time zone -5 must then reach
        // CommonInsUtil and the clock, and fillUp 1 must reach the switch.
        CommonInsUtil.setIsUseUDPReq(true)
        open { obj("emsConfigModel").addProperty("fillUp", 1); obj("emsConfigModel").addProperty("timeZone", -5) }
        waitUntil("the time zone") { CommonInsUtil.getCurrDevTimezone() == -5 }
        waitUntil("the fill-up switch") { fillUpSwitch.isChecked }
        val clock = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT-5:00") }
        assertEquals(clock.format(Date()), zero.zeroTime)
    }

    @Test
    fun activationFaultShowsTheTipOnceWithABeep() {
        // The fault in the first detail shows the tip. The test reports the beep resource as
        // loaded, after which it must have been played.
        open { obj("bmsModel").addProperty("sleepActivationFault", 1) }
        assertTrue(binding.nzDes.isShown)
        assertEquals("Tips", binding.nzDes.descriptionTitle)
        val pool = activity.field("soundPool") as android.media.SoundPool
        shadowOf(pool).notifyResourceLoaded(R.raw.beep, true)
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.beep))
        binding.nzDes.imageButton.performClick()
        assertFalse(binding.nzDes.isShown)
        // A newer detail model, told apart by identity, must not bring the closed tip back while
        // the fault is still set.
        val before = CommonInsUtil.getDeviceDetailModel()
        nextBeat()
        waitUntil("the next detail") { CommonInsUtil.getDeviceDetailModel() !== before }
        assertFalse(binding.nzDes.isShown)
    }

    /** Taps the view's box and gives the screen it opened, or null. */
    private fun tap(rectName: String, atTop: Boolean = false): Intent? {
        val rect = zero.field(rectName) as RectF
        // atTop taps 2 px below the top edge instead of the centre, which the time box needs.
        val y = if (atTop) rect.top + 2 else rect.centerY()
        val now = SystemClock.uptimeMillis()
        zero.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), y, 0))
        zero.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rect.centerX(), y, 0))
        // Gives null when the tap opened nothing, so the assertions name the failing box.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun buttonsAndBoxesOpenTheirScreens() {
        open()
        // Draws once before any tap, because the taps use the rectangles the view holds.
        zero.draw(Canvas(Bitmap.createBitmap(zero.width, zero.height, Bitmap.Config.ARGB_8888)))
        // In HTTP mode the three source boxes open the status detail with a typeInfoTag, home and
        // battery open the usage chart, and the MSA box opens MidDetailActivity.
        for ((rect, screen, tag) in listOf(
            Triple("gridRectF", UpcsDeviceStatusDetailActivity::class.java, "Grid"),
            Triple("solarRectF", UpcsDeviceStatusDetailActivity::class.java, "Solar"),
            Triple("generRectF", UpcsDeviceStatusDetailActivity::class.java, "Gen"),
            Triple("homeRectF", EnergyUsageChartActivity::class.java, null),
            Triple("batRectF", EnergyUsageChartActivity::class.java, null),
            Triple("msaRectF", MidDetailActivity::class.java, null),
        )) {
            val opened = tap(rect)
            assertEquals(rect, screen.name, opened?.component?.className)
            assertEquals(rect, tag, opened?.getStringExtra("typeInfoTag"))
        }
        assertEquals(NewTimeZoneActivity::class.java.name, tap("timeRectF", atTop = true)?.component?.className)
        // In UDP mode home and battery open the UDP chart screen instead.
        CommonInsUtil.setIsUseUDPReq(true)
        assertEquals(EnergyUsageChartUpdActivity::class.java.name, tap("homeRectF")?.component?.className)
        assertEquals(EnergyUsageChartUpdActivity::class.java.name, tap("batRectF")?.component?.className)

        binding.topNav.rightBtn.performClick()
        assertEquals(SettingRootViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // With model "PNZ-UN0" the settings button opens UpcsSettingMainActivity instead of the
        // root settings screen.
        CommonInsUtil.setCurrentDevModel("PNZ-UN0")
        binding.topNav.rightBtn.performClick()
        assertEquals(UpcsSettingMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.topNav.backBtn.performClick()
        assertTrue(activity.isFinishing)
    }
}
