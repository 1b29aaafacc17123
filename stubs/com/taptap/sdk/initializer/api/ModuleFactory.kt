// Stand-in for the SDK core's ModuleFactory: gives the core a module's Koin module.
package com.taptap.sdk.initializer.api

import org.koin.core.module.Module

interface ModuleFactory {
    fun create(): Module
}
