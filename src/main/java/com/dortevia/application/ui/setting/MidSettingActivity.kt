/*
 * Shows, edits and saves a device setting that is stored as one packed integer under key "53" of
 * config group "73". getConfig fetches the config, splits bits 3–4, 5 and 6 into three labelled
 * rows, and keeps the raw number in config_73_53_value. The bottom menus only change row labels.
 * saveConfig turns the labels back into numbers through getValueWith and writes them into that
 * stored number, so the bits it does not touch come from the last load and are sent back as they
 * were.
 */
package com.dortevia.application.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityMidSettingBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class MidSettingActivity : BaseActivity() {


    /**
     * Set in onCreate before configView and getConfig, because both reach the views through it.
     */
    lateinit var binding: ActivityMidSettingBinding

    /**
     * Raw value from the last successful load; it stays 0 if loading never succeeded, so a save
     * then packs every bit it does not set as 0.
     */
    private var config_73_53_value: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMidSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        configView()

        // Runs after configView so the reload button and rows already have their listeners when
        // the result arrives.
        getConfig()



    }

    fun configView() {
        binding.loadingView.bringToFront()
        // Hides the loading view and asks for the config again.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.hide()
            getConfig()
        }


        binding.msaPortSetting.setOnClickListener {

            showPortBottomOptions()
            
        }

        binding.msaPcsTypeSetting.setOnClickListener {

            showPcsTypeBottomOptions()
        }

        binding.msaPowerSetting.setOnClickListener {
            showPowerBottomOptions()
        }

        binding.configSaveBtn.setOnClickListener {
            saveConfig()
        }


    }

    fun getConfig() {
        FunctionApi.getUniversalArmConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                // Only a toast is shown here; the rows keep their current labels and
                // config_73_53_value is not changed.
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                binding.loadingView.visibility = View.INVISIBLE
                binding.loadingView.hide()
                var tempMap: Map<String, Any> = GsonUtils.jsonStringToHashMap(result).toMap()

                // Unwraps the response by one level when it is nested under "Config"; otherwise
                // the top-level map is searched for "73" directly.
                if (tempMap.containsKey("Config")) {
                    tempMap = tempMap["Config"] as Map<String, Any>
                }

                if (tempMap.containsKey("73")) {
                    val group73 = tempMap["73"] as Map<String, Any>
                    if (group73.containsKey("57")) {
                        // Records whether group 73 has key "57", for use outside this screen.
                        CommonInsUtil.setTheArm73IsContain57Key(true)
                    } else {
                        CommonInsUtil.setTheArm73IsContain57Key(false)
                    }


                    if (group73.containsKey("53")) {

                        // Reading through Double accepts a number that arrives as text such as
                        // "105.0".
                        config_73_53_value = group73["53"].toString().toDouble().toInt()
                        // Worked example with 105 (binary 1101001): (105 shr 3) and 3 = 1, the
                        // second power option; (105 shr 5) and 1 = 1, reversed wiring; (105 shr 6)
                        // and 1 = 1, Hybrid.
                        val powerType = config_73_53_value shr 3 and 3
                        val portType: Int = config_73_53_value shr 5 and 1
                        val pcsType: Int = config_73_53_value shr 6 and 1

                        binding.msaPortSetting.value =
                            if (portType == 1) "ATS反接线" else "ATS正常接线"

                        // A two-bit value of 3 shows "未知". getValueWith maps that to -1, so the
                        // save is refused until the user picks a listed option.
                        binding.msaPowerSetting.value = when (powerType) {
                            0 -> "只接入市电"
                            1 -> "只接入油机"
                            2 -> "ATS控制双电源接入"
                            else -> {
                                "未知"
                            }
                        }

                        binding.msaPcsTypeSetting.value = if (pcsType == 1) "Hybrid" else "MID"

                    }


                }
            }

        })
    }

    fun saveConfig() {
        var commandMap = mutableMapOf<String, Any>()

        // getValueWith returns -1 for any label it does not list, including an empty one, so each
        // check below stops the save with a toast.
        val portType = getValueWith(binding.msaPortSetting.value)
        if (portType == -1) {
            showToastLong("请选择正确的市电接入方式").iconError()
            return
        }
        val powerType = getValueWith(binding.msaPowerSetting.value)
        if (powerType == -1) {
            showToastLong("请选择正确的电源接入方式").iconError()
            return
        }
        val pcsType = getValueWith(binding.msaPcsTypeSetting.value)
        if (pcsType == -1) {
            showToastLong("请选择正确的PCS类型").iconError()
            return
        }
        // Shown only once the choices pass, so a refused save leaves no wait dialog behind.
        WaitDialog.show("Setting...")


        // Bit 5 comes only from portType: 0xffdf clears the loaded bit 5 before the OR. 0xffe7
        // clears bits 3–4 for powerType, 0xffbf clears bit 6 for pcsType, and the 16-bit masks
        // drop loaded bits above 15. Example with loaded 105 and choices 0, 2, 0: 105 and 0xffe7 =
        // 97, or 16 = 113, and 0xffdf = 81, and 0xffbf = 17.
        var packedValue = portType   //ATS接线 第5位
        packedValue = packedValue shl 5
        packedValue = packedValue or ((config_73_53_value and 0xffe7 or (powerType shl 3)) and 0xffdf)    //市电类型  第3,4位
        packedValue = packedValue and 0xffbf
        packedValue = packedValue or (pcsType shl 6)

        commandMap.put("53", packedValue)

        // Sent as {"73": {"53": packedValue}}, so only this one key of the group is written.
        var queryMap = mapOf("73" to commandMap)
        FunctionApi.setCompatibleArmConfigAndDeviceConfig(
            queryMap,
            object :
                RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    // Uses the exception message when there is one, or else a generic string
                    // resource. The dialog is posted to the UI thread.
                    val errorString = e?.message ?: getString(R.string.unknown_code_error)
                    runOnUiThread {
                        TipDialog.show(errorString, WaitDialog.TYPE.ERROR)
                    }
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val jsonBean = GsonUtils.toBean(JsonBase::class.java, result)

                    // An error of 0 counts as success and shows the login_success string. Any
                    // other code is turned into text by FunctionApi.getErrorString.
                    if (jsonBean.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(jsonBean),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
    }

    /**
     * Maps every row label back to its bit value. The same numbers repeat across the three groups
     * and the row is not checked, so a label is trusted to come from its own menu.
     */
    private fun getValueWith(str: String): Int {
        return when (str) {
            "ATS正常接线" -> {
                0
            }

            "ATS反接线" -> {
                1
            }

            "只接入市电" -> {
                0
            }

            "只接入油机" -> {
                1
            }

            "ATS控制双电源接入" -> {
                2
            }

            "MID" -> {
                0
            }

            "Hybrid" -> {
                1
            }


            else -> {
                -1
            }
        }
    }


    /**
     * Lists the two wiring labels that getValueWith knows. Picking one only changes the row text;
     * nothing is sent until saveConfig.
     */
    private fun showPortBottomOptions() {
        val options = listOf(
            "ATS正常接线",
            "ATS反接线"
        )
        val bottomMenu = BottomMenu.build()
        bottomMenu.setTitle("Options")


        bottomMenu.setMenuList(options)
        bottomMenu.setTitleTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
            .setFontColor(Color.GRAY))
        bottomMenu.setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX))

        bottomMenu.setOnMenuItemClickListener { _: BottomMenu, s: CharSequence?, _: Int ->
            // 处理选项点击事件
            binding.msaPortSetting.setValue(s.toString())
            false
        }

        bottomMenu.show(this)
    }

    /**
     * Same menu setup with the three power-source labels, whose values 0–2 fill bits 3–4.
     */
    private fun showPowerBottomOptions() {
        val options = listOf(
            "只接入市电",
            "只接入油机",
            "ATS控制双电源接入"
        )
        val bottomMenu = BottomMenu.build()
        bottomMenu.setTitle("Options")


        bottomMenu.setMenuList(options)
        bottomMenu.setTitleTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
            .setFontColor(Color.GRAY))
        bottomMenu.setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX))

        bottomMenu.setOnMenuItemClickListener { _: BottomMenu, s: CharSequence?, _: Int ->
            // 处理选项点击事件
            binding.msaPowerSetting.setValue(s.toString())
            false
        }

        bottomMenu.show(this)
    }

    /**
     * Same menu setup with the two PCS labels, whose value 0 or 1 fills bit 6.
     */
    private fun showPcsTypeBottomOptions() {
        val options = listOf(
            "MID",
            "Hybrid"
        )
        val bottomMenu = BottomMenu.build()
        bottomMenu.setTitle("Options")


        bottomMenu.setMenuList(options)
        bottomMenu.setTitleTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
            .setFontColor(Color.GRAY))
        bottomMenu.setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER)
            .setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX))

        bottomMenu.setOnMenuItemClickListener { _: BottomMenu, s: CharSequence?, _: Int ->
            // 处理选项点击事件
            binding.msaPcsTypeSetting.setValue(s.toString())
            false
        }

        bottomMenu.show(this)
    }

}
