package com.dortevia.application.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dortevia.application.data.JsonBase
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import com.google.gson.Gson
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The device's requests. Each is one JSON object {"cmd": name, ...}: in HTTPS mode POSTed with
 * OkHttp to the server URL, in UDP mode sent as one datagram to the device, whose reply datagram
 * is the result. Every callback reaches its caller on the main thread.
 */
object FunctionApi {
    private const val HEARTBEAT_PERIOD_MS = 3000L
    private const val UDP_TIMEOUT_MS = 3000
    private val JSON = "application/json; charset=utf-8".toMediaType()

    private val client = OkHttpClient()
    private val udpExecutor = Executors.newCachedThreadPool()
    private val gson = Gson()
    private lateinit var context: Context
    private lateinit var main: Handler
    private var serverUrl = ""
    private var deviceHost = ""
    private var devicePort = 0
    private var errorMap: Map<String, String> = emptyMap()
    private var heartBeat: Runnable? = null

    /** Called at start with the settings: where the server and the device answer. */
    fun init(context: Context, serverUrl: String, deviceHost: String, devicePort: Int) {
        this.context = context.applicationContext
        if (::main.isInitialized) endHeartBeat()
        main = Handler(Looper.getMainLooper())
        this.serverUrl = serverUrl
        this.deviceHost = deviceHost
        this.devicePort = devicePort
        errorMap = context.resources.getStringArray(R.array.error_codes)
            .associate { it.substringBefore('|') to it.substringAfter('|') }
    }

    /** Asks for the device's detail now and then every few seconds, until endHeartBeat. */
    fun startHeartBeat(callBack: RequestCallBack?) {
        endHeartBeat()
        val beat = object : Runnable {
            override fun run() {
                send(mapOf("cmd" to "detail"), callBack, this)
                main.postDelayed(this, HEARTBEAT_PERIOD_MS)
            }
        }
        heartBeat = beat
        beat.run()
    }

    /** Stops the heartbeat; a detail reply still on its way is dropped. */
    fun endHeartBeat() {
        heartBeat?.let { main.removeCallbacks(it) }
        heartBeat = null
    }

    fun getOnekeyfullStatus(callBack: RequestCallBack) = send(mapOf("cmd" to "getFillUp"), callBack)

    fun getDeviceConfig(callBack: RequestCallBack) = send(mapOf("cmd" to "getDeviceConfig"), callBack)

    /** Turns fill-up on (1) or off (0). */
    fun getOnekeyfull(value: Int, callBack: RequestCallBack) =
        send(mapOf("cmd" to "setFillUp", "value" to value), callBack)

    fun getUniversalArmConfig(callBack: RequestCallBack) = send(mapOf("cmd" to "getArmConfig"), callBack)

    /** Writes the given config groups, e.g. {"73": {"53": 112}}. */
    fun setCompatibleArmConfigAndDeviceConfig(config: Map<String, Any>, callBack: RequestCallBack) =
        send(mapOf("cmd" to "setArmConfig", "config" to config), callBack)

    /** The messages of the device's error codes, by code. */
    fun getErrorMap(): Map<String, String> = errorMap

    /** The map's message for the reply's error code, else the reply's msg, else the bare code. */
    fun getErrorString(reply: JsonBase): String =
        errorMap[reply.error.toString()] ?: reply.msg?.takeIf { it.isNotEmpty() }
        ?: (context.getString(R.string.unknown_code_error) + reply.error)

    private fun send(request: Map<String, Any>, callBack: RequestCallBack?, owner: Runnable? = null) {
        val body = gson.toJson(request)
        if (CommonInsUtil.isIsUseUDPReq()) sendUdp(body, callBack, owner) else sendHttp(body, callBack, owner)
    }

    private fun sendHttp(body: String, callBack: RequestCallBack?, owner: Runnable?) {
        val request = Request.Builder().url(serverUrl).post(body.toRequestBody(JSON)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = deliver(owner) { callBack?.onFailure(call, e) }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        it.body!!.string()
                    }
                } catch (e: IOException) {
                    return onFailure(call, e)
                }
                deliver(owner) { callBack?.onSuccess(call, response, result) }
            }
        })
    }

    private fun sendUdp(body: String, callBack: RequestCallBack?, owner: Runnable?) {
        // The Call only names the exchange (it is never executed); the Response carries the reply.
        val call = client.newCall(Request.Builder().url("http://$deviceHost:$devicePort/").build())
        udpExecutor.execute {
            try {
                val result = DatagramSocket().use { socket ->
                    socket.soTimeout = UDP_TIMEOUT_MS
                    val data = body.toByteArray()
                    socket.send(DatagramPacket(data, data.size, InetAddress.getByName(deviceHost), devicePort))
                    val reply = DatagramPacket(ByteArray(65507), 65507)
                    socket.receive(reply)
                    String(reply.data, 0, reply.length)
                }
                val response = Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(result.toResponseBody(JSON)).build()
                deliver(owner) { callBack?.onSuccess(call, response, result) }
            } catch (e: IOException) {
                deliver(owner) { callBack?.onFailure(call, e) }
            }
        }
    }

    private fun deliver(owner: Runnable?, block: () -> Unit) {
        main.post { if (owner == null || owner === heartBeat) block() }
    }
}
