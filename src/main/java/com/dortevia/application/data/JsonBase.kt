package com.dortevia.application.data

/** The part every device reply has: error 0 for success, else an error code with its msg. */
open class JsonBase {
    var error: Int = 0
    var msg: String? = null
}
