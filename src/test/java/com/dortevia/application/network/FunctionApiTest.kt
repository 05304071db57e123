/*
 * Runs FunctionApi against a StandInDevice on local ports and checks its callbacks: the heartbeat
 * repeats each period until ended, a set followed by a read returns the new value over both HTTP
 * and UDP, a closed device gives onFailure, and getErrorString picks its text. Answers only
 * collects result strings and failures, so waitUntil can poll them while replies arrive on other
 * threads.
 */
package com.dortevia.application.network

import com.dortevia.application.data.JsonBase
import com.dortevia.application.nextBeat
import com.dortevia.application.startDevice
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.waitUntil
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunctionApiTest {
    /** Records each answer. */
    private class Answers : RequestCallBack {
        val results = mutableListOf<String>()
        val failures = mutableListOf<IOException>()
        override fun onFailure(call: Call, e: IOException) {
            failures += e
        }

        override fun onSuccess(call: Call, response: Response, result: String) {
            results += result
        }
    }

    @Test
    fun heartBeatRepeatsUntilEnded() {
        val device = startDevice()
        val answers = Answers()
        FunctionApi.startHeartBeat(answers)
        waitUntil("the first detail") { answers.results.size == 1 }
        nextBeat()
        waitUntil("the second detail") { answers.results.size == 2 }
        // GsonUtils returns numbers as Double, hence 875.0; the value is batteryModel's soc in the
        // state file.
        assertEquals(875.0, (GsonUtils.jsonStringToHashMap(answers.results[1])["batteryModel"] as Map<*, *>)["soc"])
        FunctionApi.endHeartBeat()
        // Three more periods pass after endHeartBeat, the sleep lets any request already in flight
        // answer, and one last idle delivers it, so a count still at 2 shows that no later beat
        // was sent.
        repeat(3) { nextBeat() }
        Thread.sleep(200)
        nextBeat()
        assertEquals(2, answers.results.size)
        device.close()
    }

    @Test
    fun aSetThenAReadReturnsTheNewValueInBothModes() {
        val device = startDevice()
        // The second pass writes a different value than the first, so its read can only match if
        // that set took effect.
        for ((udp, value) in listOf(false to 1, true to 0)) {
            CommonInsUtil.setIsUseUDPReq(udp)
            val set = Answers()
            FunctionApi.getOnekeyfull(value, set)
            waitUntil("the set") { set.results.isNotEmpty() }
            val read = Answers()
            FunctionApi.getOnekeyfullStatus(read)
            waitUntil("the read") { read.results.isNotEmpty() }
            assertEquals("udp=$udp", value.toDouble(), GsonUtils.jsonStringToHashMap(read.results[0])["FillUp"])
        }
        device.close()
    }

    @Test
    fun noDeviceGivesOnFailureInBothModes() {
        // Starting and closing at once leaves FunctionApi pointed at ports nothing listens on.
        startDevice().close()
        for (udp in listOf(false, true)) {
            CommonInsUtil.setIsUseUDPReq(udp)
            val answers = Answers()
            FunctionApi.getDeviceConfig(answers)
            waitUntil("the failure, udp=$udp") { answers.failures.isNotEmpty() }
            assertEquals(0, answers.results.size)
        }
    }

    @Test
    fun errorStringPrefersTheMapThenTheMsgThenTheCode() {
        fun reply(error: Int, msg: String) = JsonBase().apply { this.error = error; this.msg = msg }
        // Code 3 has its own text, which wins over the msg. An unmapped code falls back to the
        // msg, and to "Unknown error, code: N" when the msg is empty.
        assertEquals("Device busy, please try again", FunctionApi.getErrorString(reply(3, "busy")))
        assertEquals("Battery fault", FunctionApi.getErrorString(reply(42, "Battery fault")))
        assertEquals("Unknown error, code: 42", FunctionApi.getErrorString(reply(42, "")))
    }
}
