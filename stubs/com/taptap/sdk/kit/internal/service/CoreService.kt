// Stand-in for the SDK kit's CoreService, which hands out each module's openlog.
package com.taptap.sdk.kit.internal.service

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

interface CoreService {
    fun obtainOpenlog(module: String, version: String): ITapOpenlog?
}

/** Stand-in for the SDK core's service: its openlog prints each report in place of the log server. */
class StdoutCoreService : CoreService {
    override fun obtainOpenlog(module: String, version: String) = object : ITapOpenlog {
        override fun reportBusinessLog(action: String, params: Map<String, String>) =
            println("openlog: module=$module, version=$version, action=$action, params=$params")
    }
}
