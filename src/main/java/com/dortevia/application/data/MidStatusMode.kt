package com.dortevia.application.data

/** The MID status that MidDetailActivity shows; null where the device did not report a value. */
class MidStatusMode(
    val msaTemp: Int?,
    val msaLoadTotalVolt: Int?,
    val armStatus: Int?,
    val twoMinOnGridCnt: Int?,
    val midStatusRelayFeedback: Int?,
    val midStatusRelayReady: Int?,
    val midStatusPower: Int?,
    val midStatusSPDFault: Int?,
    val atsStatus: Int?,
    val armMidGridVoltageTotal: Int?,
    val armMidGridCurrentL1: Int?,
    val armMidGridCurrentL2: Int?,
    val armMidPowerTotal: Int?
)
