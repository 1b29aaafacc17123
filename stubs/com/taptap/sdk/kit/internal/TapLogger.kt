// Stand-in for the SDK kit's logger: writes to standard output and standard error.
package com.taptap.sdk.kit.internal

object TapLogger {
    fun logi(tag: String, message: String) = println("I/$tag: $message")

    fun loge(tag: String, message: String? = null, e: Throwable? = null) =
        System.err.println("E/$tag: ${message ?: ""} ${e ?: ""}")
}
