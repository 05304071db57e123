package com.dortevia.application.data

/**
 * The default and current grid profile configs ("72", "73" and the EMS config) that a grid profile
 * holder keeps. An interface, since GridProfileCustomizedConfigData names it without a
 * constructor call.
 */
interface GridProfileBaseData {
    var mDefaultConfig_72: MutableMap<String, Int>
    var mCurrentConfig_72: MutableMap<String, Int>
    var mDefaultConfig_73: Map<String, Int>
    var mCurrentConfig_73: MutableMap<String, Int>
    var mDefaultEmsConfig: Map<String, Int>
    var mCurrentEmsConfig: MutableMap<String, Int>
}
