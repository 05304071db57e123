package com.dortevia.application.data

/** The EMS config: the device's time zone (hours from UTC), model and fill-up state (1 on). */
class JsonEmsConfigModel : JsonBase() {
    var timeZone: Int = 0
    var model: String? = null
    var fillUp: Int = 0
}
