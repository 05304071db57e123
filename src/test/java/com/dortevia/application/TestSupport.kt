package com.dortevia.application

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortevia.application.network.FunctionApi
import com.dortevia.standin.StandInDevice
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in device on free ports, with the example state as edited, and points FunctionApi at it. */
fun startDevice(edit: JsonObject.() -> Unit = {}): StandInDevice {
    val state = JsonParser.parseString(File("stubs/device/state.json").readText()).asJsonObject
    state.edit()
    val file = File.createTempFile("state", ".json").apply { deleteOnExit() }
    file.writeText(state.toString())
    val device = StandInDevice(file.toPath(), 0, 0)
    FunctionApi.init(RuntimeEnvironment.getApplication(), "http://localhost:${device.httpPort()}/", "localhost", device.udpPort())
    return device
}

fun JsonObject.obj(name: String): JsonObject = getAsJsonObject(name)

/** Runs the main looper until the condition holds (replies arrive from other threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** Lets the heartbeat's next period pass. */
fun nextBeat() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

/** The texts of every shown TextView below root. */
fun texts(root: View): List<String> = when {
    !root.isShown -> emptyList()
    root is TextView -> listOf(root.text.toString())
    root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** A private field of the first commit's code, as the screen holds it. */
fun Any.field(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
        type = type.superclass
    }
    error("no field $name")
}
