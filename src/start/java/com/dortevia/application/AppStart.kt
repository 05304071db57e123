/*
 * Drives one launch end to end on a 360×740 dp xhdpi screen with native graphics, so the saved PNG
 * holds real drawing. StandInDevice is built from the same port resources the app's settings name.
 * The test waits first for CommonInsUtil to hold a detail model. It then runs the main looper 1.5
 * s more so that posted UI work lands before the capture. Printing and teardown follow, in that
 * order.
 */
package com.dortevia.application

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.dortevia.application.ui.device.MidNetZeroView
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import com.dortevia.standin.StandInDevice
import java.io.File
import java.net.URI
import java.nio.file.Path
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (Robolectric is the Android host here): the stand-in device on the ports of the app's
 * settings with the state file -Dstate, then the manifest's launcher activity. Once the heartbeat
 * has landed it saves the screen to target/app-start.png, prints the texts it shows, and stops both.
 * Run: mvn -q test -Dtest=AppStart [-Dstate=STATE.json]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // URI.port is -1 when the server URL names no port.
        val device = StandInDevice(Path.of(System.getProperty("state")),
            URI(app.getString(R.string.setting_server_url)).port, app.resources.getInteger(R.integer.setting_device_port))
        // The manifest's launcher intent; the activity class is loaded by name from its component.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup runs create, start, postCreate, resume and visible, so the window is attached and
        // laid out before it is drawn.
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup()
        val screen = controller.get().window.decorView
        waitUntil("the device's reply") { CommonInsUtil.getDeviceDetailModel() != null }
        // idleFor moves the main looper's clock 1.5 s ahead and runs each task due by then, so
        // views updated from the reply are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        // Sized to the decor view: 360×740 dp at xhdpi (2 px per dp) gives 720×1480 px.
        val png = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(png))
        // The path is relative to the working directory, and target/ must already exist.
        File("target/app-start.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/app-start.png. It shows:")
        texts(screen).filter { it.isNotBlank() }.forEach { println("  $it") }
        // Printed only when the screen holds a MidNetZeroView; each pair is a field name and its
        // label.
        findZeroView(screen)?.let { zero ->
            listOf("SolarPw" to "Solar kW", "GridPw" to "Grid kW", "GeneraPw" to "Generator kW", "HomeUsagePw" to "Load kW",
                "msaVoltage" to "MSA V", "zeroPercent" to "SOC %", "zeroVoltage" to "Battery V", "zeroAmpere" to "Battery A",
                "zeroStatus" to "State", "zeroLeftTime" to "Time left", "zeroTemperature" to "Min cell", "maxZeroTemperature" to "Max cell",
                "zeroTime" to "Device time").forEach { (name, label) -> println("  $label: ${zero.field(name)}") }
        }
        // Lifecycle order: pause, stop and destroy, and only then is the device closed.
        controller.pause().stop().destroy()
        device.close()
    }

    /**
     * Searches depth-first in child order; the first match wins, and the result is null when there
     * is none.
     */
    private fun findZeroView(v: android.view.View): MidNetZeroView? = when (v) {
        is MidNetZeroView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findZeroView(v.getChildAt(it)) }
        else -> null
    }
}
