/*
 * Shows the live status of a MID unit. Each resume restarts the FunctionApi heartbeat. The
 * callback parses its success payload as JSON into JsonDeviceDetailModel, reduces it to a
 * MidStatusMode and renders it through updateWithModel, and pause ends the heartbeat.
 * midStatusMode holds the latest snapshot handed from the callback to the renderer. configView
 * wires the top bar once in onCreate, while onResume re-reads the device name and reloads data, so
 * the heartbeat runs only between onResume and onPause.
 */
package com.dortevia.application.ui.device

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.MidStatusMode
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.setting.MidSettingActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.databinding.ActivityMidDetailBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 名称：MidDetailActivity
 * 用途：MID详情页面（中负端综合状态展示）
 * 用法：
 *  1) onCreate加载布局并开启EdgeToEdge；onResume触发loadData
 *  2) loadData：结束心跳→开启心跳→onSuccess解析JsonDeviceDetailModel→构造MidStatusMode→更新UI；onPause结束心跳
 */
class MidDetailActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other method touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMidDetailBinding
    /**
     * Null until the first successful, parsable heartbeat response, then replaced as a whole by
     * each later one.
     */
    private var midStatusMode: MidStatusMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable edge-to-edge display
        enableEdgeToEdge()
        binding = ActivityMidDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars after enableEdgeToEdge; returning the insets unchanged lets child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        configView()
    }

    override fun onResume() {
        super.onResume()
        // Repeated here as well as in configView so the title follows a device change made while
        // another screen, such as the settings page, was on top.
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        loadData()
    }
    override fun onPause() {
        super.onPause()
        // Stops the periodic requests while the screen is hidden; loadData starts them again on
        // the next resume.
        FunctionApi.endHeartBeat()
    }

    private fun loadData() {
        // Ending before starting means loadData does not rely on onPause alone to clear an earlier
        // heartbeat before the next resume.
        FunctionApi.endHeartBeat()
        FunctionApi.startHeartBeat(object : RequestCallBack {
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                Log.e("suspend使用", "已经同步请求4444好了")
                // When toBean returns null the block is skipped and the screen keeps its previous
                // values. The four middle arguments split midStatus into bits 0 to 3; for
                // midStatus 5 (binary 0101) they are 1, 0, 1, 0. Arguments are positional, so
                // their order must match MidStatusMode's constructor, and a missing mpptModel or
                // inverterModel makes all of its fields null.
                GsonUtils.toBean(JsonDeviceDetailModel::class.java, result)?.let { detailModel ->
                    midStatusMode = MidStatusMode(
                        detailModel.mpptModel?.msaTemp,
                        detailModel.mpptModel?.msaLoadTotalVolt,
                        detailModel.inverterModel?.armStatus,
                        detailModel.inverterModel?.twoMinOnGridCnt,
                        detailModel.mpptModel?.midStatus?.and(0x01),
                        detailModel.mpptModel?.midStatus?.shr(1)?.and(0x01),
                        detailModel.mpptModel?.midStatus?.shr(2)?.and(0x01),
                        detailModel.mpptModel?.midStatus?.shr(3)?.and(0x01),
                        detailModel.inverterModel?.pcsStatus2_1,
                        detailModel.inverterModel?.armMidGridVoltageTotal,
                        detailModel.inverterModel?.armMidGridCurrentL1,
                        detailModel.inverterModel?.armMidGridCurrentL2,
                        detailModel.inverterModel?.armMidPowerTotal
                    )
                    updateWithModel(midStatusMode)
                }
            }

            override fun onFailure(call: Call?, e: IOException?) {

            }
        })
    }

    fun configView() {
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        // rightBtn is nullable, so the settings shortcut only appears when the nav bar provides
        // that button.
        binding.topNav.rightBtn?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                startActivity(Intent(this@MidDetailActivity, MidSettingActivity::class.java))
            }
        }
    }

    /**
     * Each row falls back to a placeholder when the model or its field is null, so a null model
     * resets every row to "--". Flag rows show green text for 1 and yellow for any other value.
     */
    private fun updateWithModel(model: MidStatusMode?) {
        // Raw values are in tenths: a temperature of 253 displays as "25.3".
        model?.msaTemp?.let { temp ->
            binding.msaTemperValue.text = (temp / 10.0).toString()
        } ?: run {
            binding.msaTemperValue.text = "--"
        }

        model?.msaLoadTotalVolt?.let { volt ->
            binding.msaVoltageValue.text = (volt / 10.0).toString()
        } ?: run {
            binding.msaVoltageValue.text = "--"
        }

        // Only bit 14 of armStatus is tested: 16384 (0x4000), or any value with that bit set,
        // shows closed, while 0 shows open.
        model?.armStatus?.let { status ->
            val isClose = (status shr 14) and 0x01 == 1
            binding.driveStatus.text = if (isClose) "闭合" else "断开"
            binding.driveStatus.setTextColor(if (isClose) Color.parseColor("#4CAF50") else Color.parseColor("#FFEB3B"))
        } ?: run {
            binding.driveStatus.text = "--"
        }

        // The count is shown as received, with no scaling.
        model?.twoMinOnGridCnt?.let { count ->
            binding.gridCount.text = "$count 次"
        } ?: run {
            binding.gridCount.text = "-- 次"
        }

        model?.midStatusRelayFeedback?.let {
            binding.feedbackStatus.text = if (it == 1) "吸合" else "断开"
            binding.feedbackStatus.setTextColor(if (it == 1) Color.parseColor("#4CAF50") else Color.parseColor("#FFEB3B"))
        } ?: run {
            binding.feedbackStatus.text = "--"
        }

        model?.midStatusRelayReady?.let {
            binding.readyStatus.text = if (it == 1) "Ready" else "No Ready"
            binding.readyStatus.setTextColor(if (it == 1) Color.parseColor("#4CAF50") else Color.parseColor("#FFEB3B"))
        } ?: run {
            binding.readyStatus.text = "--"
        }

        model?.midStatusPower?.let {
            binding.powerStatus.text = if (it == 1) "正常" else "故障"
            binding.powerStatus.setTextColor(if (it == 1) Color.parseColor("#4CAF50") else Color.parseColor("#FFEB3B"))
        } ?: run {
            binding.powerStatus.text = "--"
        }

        model?.midStatusSPDFault?.let {
            binding.spdStatus.text = if (it == 1) "正常" else "故障"
            binding.spdStatus.setTextColor(if (it == 1) Color.parseColor("#4CAF50") else Color.parseColor("#FFEB3B"))
        } ?: run {
            binding.spdStatus.text = "--"
        }

        // Applies the same bit 14 test used for armStatus, but to this separate field.
        model?.atsStatus?.let { status ->
            val isHigh = (status shr 14) and 0x01 == 1
            binding.atsStatus.text = if (isHigh) "高电平" else "低电平"
        } ?: run {
            binding.atsStatus.text = "--"
        }

        // Voltage and both currents are in tenths too: 2305 becomes "230.5 V".
        model?.armMidGridVoltageTotal?.let { volt ->
            binding.midTotalVoltage.text = (volt / 10.0).toString() + " V"
        } ?: run {
            binding.midTotalVoltage.text = "-- V"
        }

        model?.armMidGridCurrentL1?.let { current ->
            binding.midCurrentL1.text = (current / 10.0).toString() + " A"
        } ?: run {
            binding.midCurrentL1.text = "-- A"
        }

        model?.armMidGridCurrentL2?.let { current ->
            binding.midCurrentL2.text = (current / 10.0).toString() + " A"
        } ?: run {
            binding.midCurrentL2.text = "-- A"
        }

        // Power is shown unscaled, in watts.
        model?.armMidPowerTotal?.let { power ->
            binding.midTotalPower.text = "$power W"
        } ?: run {
            binding.midTotalPower.text = "-- W"
        }
    }
}
