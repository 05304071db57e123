/*
 * Shows a live energy-flow dashboard for the current device by polling device detail through a
 * heartbeat while the screen is resumed and feeding the decoded values into binding.zeroview.
 * onResume starts the zeroview animation and the heartbeat, and onPause stops both along with any
 * alarm sound. Each successful heartbeat parses the payload, stores it in CommonInsUtil and runs
 * updateUI on the UI thread. In UDP mode the fill-up flag and time zone come from a chained
 * getOneKeyFullupStatus → getTimeZoneStatus pair of requests; in HTTPS mode they come from the
 * detail payload itself. The isChangeStatus flag stops polled values from overwriting the fill-up
 * switch while a user change is still pending.
 */
package com.dortevia.application.ui.device

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.data.NetZeroDataBean
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.setting.NewTimeZoneActivity
import com.dortevia.application.ui.setting.SettingRootViewActivity
import com.dortevia.application.ui.setting.UpcsSettingMainActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceDetailTypeMidBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import okhttp3.Call
import okhttp3.Response

/**
 * Implements ChildViewClickListener so that taps on regions of binding.zeroview arrive at onclick
 * as type strings.
 */
class DeviceDetailTypeMidActivity : BaseActivity(), MidNetZeroView.ChildViewClickListener {
    private lateinit var binding: ActivityDeviceDetailTypeMidBinding
    private var deviceInfoModel: JsonDeviceDetailModel? = null
    /**
     * True from a tap on the fill-up switch until the save request finishes or the dialog is
     * cancelled; while it is true, neither polling path writes to tlFullup.
     */
    private var isChangeStatus = false

    private var soundPool: SoundPool? = null
    private var valueAnimator: ValueAnimator? = null

    private var LatDEC = -1.0
    private var LngDEC = -1.0
    private var streamID = -1

    /**
     * Limits the activation-fault tip and its beep to one showing per activity instance; it is
     * cleared when the tip is shown or dismissed, and nothing sets it back to true.
     */
    private var isFirstShowDescriptionView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDeviceDetailTypeMidBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw under the system bars, so the root view is padded by
        // their insets to keep controls reachable.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        configView()
    }

    override fun onResume() {
        super.onResume()
        // The title is refreshed on every resume because the current device name can change while
        // another screen is on top.
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        binding.zeroview.startAnimator()
        initData()
    }


    override fun onPause() {
        super.onPause()
        binding.zeroview.stopAnimator()
        soundPool?.stop(streamID)
        // Ending the heartbeat here means no detail responses are processed while the screen is in
        // the background.
        FunctionApi.endHeartBeat()
    }

    private fun configView() {
        // The back listener is attached only when topNav itself has no click listener yet.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        binding.topNav.rightBtn?.visibility = View.VISIBLE
        // Model "PNZ-UN0" opens the UPCS settings screen; every other model opens the general
        // settings root.
        binding.topNav.rightBtn?.setOnClickListener {
            if (CommonInsUtil.getCurrentDevModel() == "PNZ-UN0"){
                startActivity(Intent(this,UpcsSettingMainActivity::class.java))
            }else{
                startActivity(Intent(this, SettingRootViewActivity::class.java))
            }
        }
        // Dismissing the tip also stops the looping beep and marks the tip as shown, so later
        // fault reports do not bring it back.
        binding.nzDes.imageButton.setOnClickListener {
            soundPool?.stop(streamID)
            binding.nzDes.visibility = View.GONE
            isFirstShowDescriptionView = false
        }
        // isChangeStatus is set before anything else so a heartbeat arriving in between cannot
        // flip the switch back; turning on asks for confirmation first, turning off saves at once.
        binding.tlFullup.setOnSwitchClick { p ->
            isChangeStatus = true
            if (p) {
                fillupDialog.value.show(this)
            } else {
                saveOnekeyFullupStatus(false)
            }
        }
        // The same listener is registered for every region, and onclick tells them apart by the
        // type string.
        binding.zeroview.setGeneratorListener(this)
        binding.zeroview.setGridListener(this)
        binding.zeroview.setHomeListener(this)
        binding.zeroview.setSolarListener(this)
        binding.zeroview.setZeroListener(this)
        binding.zeroview.setZeroTimeListener(this)
        binding.zeroview.setMsaVoltageListener(this)
    }

    private fun initData() {
        // Any running heartbeat is ended before one is started with this activity's callback, so
        // repeated resumes do not stack callbacks.
        FunctionApi.endHeartBeat()
        FunctionApi.startHeartBeat(heartBeatRequestCallBack)
    }

    /**
     * Nullable so onDestroy can drop the reference to this callback, which captures the activity.
     */
    private var heartBeatRequestCallBack: RequestCallBack? = object : RequestCallBack {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onSuccess(call: Call, response: Response, result: String) {
            // The same result is parsed twice: as JsonBase for error and msg, and as the full
            // detail model for the UI.
            val res = GsonUtils.toBean<JsonBase>(
                JsonBase::class.java,
                result
            )
            deviceInfoModel = GsonUtils.toBean<JsonDeviceDetailModel>(
                JsonDeviceDetailModel::class.java,
                result
            )
            // On error 0 the model is stored before the null check; in UDP mode the fill-up and
            // time-zone requests are chained off this response.
            if (res.error == 0) {
                deviceInfoModel?.let { CommonInsUtil.setDeviceDetailModel(it) }
                if (deviceInfoModel == null) {
                    PopTip.show("Json format failed,please try again").showShort().iconWarning()
                    return
                }
                if (CommonInsUtil.isIsUseUDPReq()) {
                    getOneKeyFullupStatus()
                }
                runOnUiThread {
                    binding.topNav.rightBtn?.visibility = View.VISIBLE
                    updateUI(deviceInfoModel!!)
                }
            } else {
                // On a nonzero code the model is marked error -1 before it is stored, so readers
                // of CommonInsUtil see a failed state, and the server message is shown as the
                // offline tip.
                deviceInfoModel?.error = -1
                CommonInsUtil.setDeviceDetailModel(deviceInfoModel)
                runOnUiThread {
                    binding.detailOfflineTipTView.visibility = View.VISIBLE
                    binding.detailOfflineTipTView.text = res.msg
                }
            }
        }
    }

    /**
     * Built lazily on the first switch-on and reused afterwards; it cannot be dismissed by tapping
     * outside.
     */
    var fillupDialog: Lazy<MessageDialog> = lazy {
        MessageDialog(
            getString(R.string.restor_tips_title),
            "Are you sure you want to fill up the battery?",
            getString(R.string.dialog_fillup),
            getString(R.string.dialog_cancel)
        )
            .setOkButton { baseDialog, _ ->
                saveOnekeyFullupStatus(true)
                // Both button handlers return false, which lets DialogX close the dialog after the
                // handler runs.
                false
            }
            .setCancelButton { baseDialog, _ ->
                isChangeStatus = false
                // Cancelling clears the pending flag and puts the switch back to off, since the
                // user never confirmed.
                binding.tlFullup.setClickSwitch(false)
                false
            }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            .setBackgroundColorRes(R.color.white)
    }



    /**
     * UDP path: reads the fill-up flag, then requests the time zone only after that read succeeds,
     * so a failed fill-up request also skips the time-zone update.
     */
    private fun getOneKeyFullupStatus() {
        FunctionApi.getOnekeyfullStatus(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e("onekeyFullup", result)
                val resBean = GsonUtils.jsonStringToHashMap(result)
                var fillUp = 0
                if (resBean.containsKey("FillUp")) {
                    fillUp = resBean["FillUp"].toString().toDouble().toInt()
                }
                getTimeZoneStatus()
                runOnUiThread {
                    // A pending user change takes precedence over the polled value.
                    if (!isChangeStatus) {
                        binding.tlFullup.setClickSwitch(fillUp == 1)
                    }
                }
            }

        })
    }

    private fun getTimeZoneStatus() {
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val emsConfig = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                // The offset is stored for other screens before the clock is formatted.
                CommonInsUtil.setCurrDevTimezone(emsConfig.timeZone)
                val tzTime = SimpleDateFormat("HH:mm", Locale.US)
                // Builds a custom GMT id from the whole-hour offset, e.g. 8 → "GMT+8:00" and -5 →
                // "GMT-5:00".
                tzTime.setTimeZone(
                    TimeZone.getTimeZone(
                        "GMT" + (if (emsConfig.timeZone >= 0) "+${emsConfig.timeZone}" else emsConfig.timeZone.toString()) + ":00"
                    )
                )
                runOnUiThread {
                    binding.zeroview.setZeroTime(tzTime.format(Date()))
                    // The fill-up switch is hidden for model PES-ABA3-S1, whether that model is
                    // reported by this config or is the stored current model.
                    binding.tlFullup.visibility = if (emsConfig.model == "PES-ABA3-S1" || CommonInsUtil.getCurrentDevModel() == "PES-ABA3-S1") View.GONE else View.VISIBLE
                }
            }

        })
    }

    /**
     * Sends 1 or 0; the switch ends in the requested state only when the response has error 0, and
     * it reverts to !isOpen on network failure or an error code, clearing isChangeStatus in each
     * case.
     */
    private fun saveOnekeyFullupStatus(isOpen: Boolean) {
        FunctionApi.getOnekeyfull(
            if (isOpen) 1 else 0,
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    showToastLong(
                        getString(
                            R.string.No_Internet
                        )
                    ).iconError()
                    isChangeStatus = false
                    runOnUiThread {
                        binding.tlFullup.setClickSwitch(!isOpen)
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val emsconfig = GsonUtils.toBean(
                        JsonEmsConfigModel::class.java, result
                    )
                    runOnUiThread {
                        isChangeStatus = false
                        if (emsconfig.error == 0) {
                            binding.tlFullup.setClickSwitch(isOpen)
                        } else {
                            // The message is looked up by code string in FunctionApi's error map;
                            // if there is no entry, the generic text is shown with the code
                            // appended.
                            showToastLong(FunctionApi.getErrorMap()[emsconfig.error.toString()]
                                ?: (getString(R.string.unknown_code_error) + emsconfig.error)).iconError()
                            binding.tlFullup.setClickSwitch(!isOpen)
                        }
                    }
                }
            })
    }


    /**
     * 更新UI
     * @param deviceInfoModel JsonDeviceDetailModel
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(deviceInfoModel: JsonDeviceDetailModel) {
        if (deviceInfoModel.error == 0) {
            binding.detailOfflineTipTView.visibility = View.GONE
            CommonInsUtil.setDeviceDetailModel(deviceInfoModel)
            // Powers whose magnitude is under 80 are shown as 0: -75 → 0, 120 → 120, -80 → -80.
            val gridPower =
                if (abs(deviceInfoModel.gridModel.power) < 80) 0 else deviceInfoModel.gridModel.power
            val solarPower =
                if (abs(deviceInfoModel.solarModel.power) < 80) 0 else deviceInfoModel.solarModel.power
            val loadPower =
                if (abs(deviceInfoModel.loadModel.power) < 80) 0 else deviceInfoModel.loadModel.power
            val genePower =
                if (abs(deviceInfoModel.genModel.power) < 80) 0 else deviceInfoModel.genModel.power
            val msaVoltage = deviceInfoModel.mpptModel?.msaLoadTotalVolt ?: 0
            // If grid status is 0 and arm bit 0 is set, the label reads Grid Disrupted; if the bit
            // is clear, Inverter Off; with no inverter model both tests fail and the label is only
            // made INVISIBLE, so it keeps its layout space.
            if (
                deviceInfoModel.gridModel.status == 0 &&
                (((deviceInfoModel.inverterModel?.armStatus ?: 0) and 0x01) == 1)
            ) {
                binding.detailGridDisruptedTipTView.text = "Grid Disrupted"
                binding.detailGridDisruptedTipTView.visibility = View.VISIBLE
            } else if (deviceInfoModel.inverterModel?.armStatus?.and(0x01) == 0) {
                binding.detailGridDisruptedTipTView.text = "Inverter Off"
                binding.detailGridDisruptedTipTView.visibility = View.VISIBLE
            } else {
                binding.detailGridDisruptedTipTView.text = "Grid Disrupted"
                binding.detailGridDisruptedTipTView.visibility = View.INVISIBLE
            }
            // soc must be non-null here; it is scaled by 0.1 and truncated, e.g. 853 → 85.
            val soc = ((deviceInfoModel.batteryModel.soc!!) * 0.1).toInt()
            // Voltage and current arrive as strings; anything that is not an integer becomes 0.
            val batVolt = deviceInfoModel.bmsModel.totalVolt.toIntOrNull() ?: 0
            val batCurr = deviceInfoModel.bmsModel.totalCurr.toIntOrNull() ?: 0
            val batState = getBatStateStr(deviceInfoModel.batteryModel.status)

            val nzb = NetZeroDataBean(
                solarPower, gridPower, genePower, loadPower,
                soc, batVolt, batCurr, batState,
                msaVoltage
            )
            binding.zeroview.updateUIData(nzb)
            // The centre turns red when lowBatteryAlarm is 1 and green otherwise.
            binding.zeroview.setColorCenter(if (deviceInfoModel.bmsModel.lowBatteryAlarm==1) "#FF0000" else "#259B24")

            // While the fault flag is 1, the tip and beep appear only on the first report; when
            // the flag clears, the tip is hidden and the beep stopped.
            if (deviceInfoModel.bmsModel.sleepActivationFault == 1) {
                if (isFirstShowDescriptionView) {
                    binding.nzDes.descriptionTitle = "Tips"
                    binding.nzDes.descriptionText =
                        "Battery system activation fault.\nPlease make sure at least one of the external power sources is normal and reboot the system to charge the battery."
                    binding.nzDes.visibility = View.VISIBLE
                    binding.nzDes.bringToFront()
                    isFirstShowDescriptionView = false
                    warning()
                }

            } else {
                binding.nzDes.visibility = View.GONE
                soundPool?.stop(streamID)
            }
            //设置可通用的firmVer
            CommonInsUtil.setFirmwareVersion(deviceInfoModel.firmware)
            // leftTime is treated as minutes: under 1440 it shows as hours, e.g. 90 → "1.5 h";
            // otherwise as days, e.g. 2880 → "2.0 d".
            binding.zeroview.setZeroLeftTime(convertLeftTimeToDisplayString(deviceInfoModel.leftTime))
            // Cell temperatures are scaled by 0.1, e.g. 253 → "25.3℃".
            binding.zeroview.setZeroTemperature(String.format("%.1f℃", deviceInfoModel.bmsModel.minCellTemp * 0.1))
            binding.zeroview.setMaxZeroTemperature(String.format("%.1f℃", deviceInfoModel.bmsModel.maxCellTemp * 0.1))
            // 由于如果网络形式是upd 不走这里的timezone 逻辑
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                // HTTPS path: the time zone and fill-up flag come from the embedded EMS config in
                // this same payload instead of separate requests.
                val utcOffset = deviceInfoModel.emsConfigModel.timeZone
                CommonInsUtil.setCurrDevTimezone(utcOffset)
                val tzTime = SimpleDateFormat("HH:mm")
                tzTime.setTimeZone(
                    TimeZone.getTimeZone(
                        "GMT" + (if (utcOffset >= 0) "+$utcOffset" else utcOffset.toString()) + ":00"
                    )
                )

                binding.zeroview.setZeroTime(tzTime.format(Date()))
                if (!isChangeStatus) {
                    if (deviceInfoModel.emsConfigModel.fillUp == 1) {
                        binding.tlFullup.setClickSwitch(true)
                    } else {
                        binding.tlFullup.setClickSwitch(false)
                    }
                }
                // This path checks inverterModel.model, whereas the UDP path checks the EMS config
                // model.
                binding.tlFullup.visibility = if (deviceInfoModel.inverterModel?.model == "PES-ABA3-S1" || CommonInsUtil.getCurrentDevModel() == "PES-ABA3-S1") View.GONE else View.VISIBLE
            }

        } else {
            binding.detailOfflineTipTView.visibility = View.VISIBLE
            binding.detailOfflineTipTView.text = deviceInfoModel.msg
        }
    }

    private fun getBatStateStr(status: Int?): String {
        // 1 maps to Charging and 2 to Discharging; any other value, including null, maps to
        // Standby.
        if (status == 1) {
            return "Charging"
        } else if (status == 2) {
            return "Discharging"
        }
        return "Standby"
    }

    private fun convertLeftTimeToDisplayString(lTime: Int): String {
        if (lTime < 24 * 60) {
            return String.format("%.1f h", lTime / 60.0)
        }
        return String.format("%.1f d", lTime / (24 * 60.0))
    }


    /**
     * The time region opens the time-zone screen; grid, solar and gen open the status detail
     * screen with a typeInfoTag; load and battery open the chart screen that matches the
     * transport; MSA opens its own detail screen. Unmatched types do nothing.
     */
    override fun onclick(type: String) {
        if (type == MidNetZeroView.TIME_RECT_ID) {
            // 开启timezone界面
            startActivity(Intent(this,NewTimeZoneActivity::class.java))
            return
        }
        val intent = Intent(
            this,
            UpcsDeviceStatusDetailActivity::class.java
        )
        if (type == MidNetZeroView.CIR_TYPE_GRID) {
            intent.putExtra("typeInfoTag", "Grid")
            startActivity(intent)
        } else if (type == MidNetZeroView.CIR_TYPE_SOLAR) {
            intent.putExtra("typeInfoTag", "Solar")
            startActivity(intent)
        } else if (type == MidNetZeroView.CIR_TYPE_GEN) {
            intent.putExtra("typeInfoTag", "Gen")
            startActivity(intent)
        } else if (type == MidNetZeroView.CIR_TYPE_LOAD) {
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                startActivity(
                    Intent(
                        this,
                        EnergyUsageChartActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this,
                        EnergyUsageChartUpdActivity::class.java
                    )
                )
            }
        } else if (type == MidNetZeroView.CIR_TYPE_BAT) {
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                startActivity(
                    Intent(
                        this,
                        EnergyUsageChartActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this,
                        EnergyUsageChartUpdActivity::class.java
                    )
                )
            }
        }
        // This check sits outside the chain, but the type strings differ, so at most one branch
        // starts an activity.
        if (type == MidNetZeroView.CIR_TYPE_MSA) {
            startActivity(Intent(this, MidDetailActivity::class.java))
        }
    }

    /**
     * Creates the pool once; the beep loads asynchronously, and playback starts in the
     * load-complete listener at full volume with loop -1, which repeats until stop is called with
     * the stored streamID.
     */
    private fun warning() {
        if (soundPool == null) {
            soundPool = SoundPool.Builder().setMaxStreams(2).build()
            soundPool?.setOnLoadCompleteListener { pool, _, _ ->
                streamID = pool.play(1, 1F, 1F, 0, -1, 1F)
            }
            soundPool?.load(this, R.raw.beep, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the pool frees its native resources, and nulling the callback drops its hold
        // on this activity.
        soundPool?.release()
        heartBeatRequestCallBack = null
    }
}
