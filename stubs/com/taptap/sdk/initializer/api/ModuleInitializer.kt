// Stand-in for the SDK core's ModuleInitializer: init() is called once on each module's
// initializer after Koin has started.
package com.taptap.sdk.initializer.api

interface ModuleInitializer {
    fun init()
}
