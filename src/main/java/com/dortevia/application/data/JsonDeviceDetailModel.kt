/*
 * Holds one detail reply: JsonBase's error and msg, plus one group for each part of the system.
 * Groups declared without ? start as empty objects holding zeros and empty strings, so readers can
 * use them without null checks. mpptModel, inverterModel, firmware and the nullable fields inside
 * groups start null.
 */
package com.dortevia.application.data

/** The device's detail reply: its readings, grouped as the device reports them. */
class JsonDeviceDetailModel : JsonBase() {
    var gridModel = GridModel()
    var solarModel = PowerModel()
    var loadModel = PowerModel()
    var genModel = PowerModel()
    var mpptModel: MpptModel? = null
    var inverterModel: InverterModel? = null
    var batteryModel = BatteryModel()
    var bmsModel = BmsModel()
    var emsConfigModel = JsonEmsConfigModel()
    var firmware: String? = null
    /** Minutes the battery lasts. */
    var leftTime: Int = 0

    /**
     * Open so that GridModel adds a status next to the same power field.
     */
    open class PowerModel {
        var power: Int = 0
    }

    class GridModel : PowerModel() {
        var status: Int = 0
    }

    class MpptModel {
        var msaLoadTotalVolt: Int? = null
        var msaTemp: Int? = null
        var midStatus: Int? = null
    }

    class InverterModel {
        var armStatus: Int? = null
        var twoMinOnGridCnt: Int? = null
        var pcsStatus2_1: Int? = null
        var armMidGridVoltageTotal: Int? = null
        var armMidGridCurrentL1: Int? = null
        var armMidGridCurrentL2: Int? = null
        var armMidPowerTotal: Int? = null
        var model: String? = null
    }

    /**
     * A soc of 1000 means 100 %.
     */
    class BatteryModel {
        /** Tenths of a percent. */
        var soc: Int? = null
        /** 1 charging, 2 discharging, else standby. */
        var status: Int? = null
    }

    class BmsModel {
        /**
         * Kept as text and shown as given, with no scaling.
         */
        var totalVolt: String = ""
        var totalCurr: String = ""
        var lowBatteryAlarm: Int = 0
        var sleepActivationFault: Int = 0
        /** Tenths of a degree. */
        var minCellTemp: Int = 0
        var maxCellTemp: Int = 0
    }
}
