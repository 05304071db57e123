package com.dortevia.application.data

/** What MidNetZeroView shows: powers in W, SOC in %, battery volt and ampere, state, MSA voltage. */
class NetZeroDataBean(
    val solarPw: Int,
    val gridPw: Int,
    val generaPw: Int,
    val homeUsagePw: Int,
    val zeroPercent: Int,
    val zeroVoltage: Int,
    val zeroAmpere: Int,
    val zeroStatus: String,
    val msaVoltage: Int
)
