/*
 * Builds the Koin module for the license feature. It registers a named ModuleInitializer that
 * creates a LicenseInitializer, and binds LicenseService to one shared LicenseServiceImpl, both as
 * Koin singletons.
 */
package com.taptap.sdk.license.di

import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleFactory
import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.license.api.LicenseService
import com.taptap.sdk.license.service.LicenseServiceImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * TapTap License SDK 的模块工厂类
 */
class LicenseModuleFactory : ModuleFactory {
    override fun create(): Module {
        return module {
            // module initializer
            single<ModuleInitializer>(named(Initializers.LICENSE)) {
                // The Initializers.LICENSE qualifier keeps this binding apart from other
                // ModuleInitializer singletons of the same type, so it can be looked up by name.
                LicenseInitializer()
            }

            // 注册要使用单例模式的服务
            single<LicenseService> { LicenseServiceImpl() }
        }
    }
}
