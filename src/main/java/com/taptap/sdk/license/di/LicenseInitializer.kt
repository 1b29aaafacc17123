/*
 * Runs the license module's start-up step: init() forwards to LicenseTracker, whose single report
 * is an "init" action.
 */
package com.taptap.sdk.license.di

import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.license.internal.LicenseTracker

/**
 * License 模块的初始化器
 */
internal class LicenseInitializer : ModuleInitializer {
    override fun init() {
        LicenseTracker.trackInit()
    }
}
