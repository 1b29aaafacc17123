/*
 * Checks the license module's Koin bindings and the openlog reports LicenseTracker sends. Koin
 * starts once per class with a CoreService whose openlog appends each report to the shared reports
 * list, and report() reads back exactly one of them per tracked call.
 */
package com.taptap.sdk.license

import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.service.CoreService
import com.taptap.sdk.license.api.LicenseService
import com.taptap.sdk.license.di.LicenseModuleFactory
import com.taptap.sdk.license.internal.LicenseTracker
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class LicenseModuleTest {
    companion object {
        /**
         * This list is shared by all tests: the openlog fills it, and report() empties it.
         */
        val reports = mutableListOf<Pair<String, Map<String, String>>>()

        @BeforeClass
        @JvmStatic
        fun startModule() {
            val openlog = object : ITapOpenlog {
                override fun reportBusinessLog(action: String, params: Map<String, String>) {
                    reports += action to params
                }
            }
            val core = object : CoreService {
                // The module and version are ignored, and the same openlog is returned each time.
                override fun obtainOpenlog(module: String, version: String) = openlog
            }
            // This sets the global context that the tests later read through GlobalContext.get(),
            // so every test sees the same singletons.
            startKoin { modules(module { single<CoreService> { core } }, LicenseModuleFactory().create()) }
        }
    }

    private fun report(track: () -> Unit): Pair<String, String?> {
        reports.clear()
        track()
        // single() throws unless exactly one report was made. The value compared is the "args"
        // entry, which is null when that key is absent.
        return reports.single().let { it.first to it.second["args"] }
    }

    @Test
    fun initializerReportsInitAndServiceIsSingle() {
        val koin = GlobalContext.get()
        val initializer = koin.get<ModuleInitializer>(named(Initializers.LICENSE))
        // The JSON string is compared exactly, so key order counts.
        assertEquals("init" to """{"func_name":"init"}""", report { initializer.init() })
        // Two lookups must yield one instance.
        assertSame(koin.get<LicenseService>(), koin.get<LicenseService>())
    }

    @Test
    fun startCancelAndSuccessSendCallerParams() {
        val args = """{"func_name":"check","session_id":"s1","k":"v"}"""
        val params = mapOf("k" to "v")
        // Caller params follow func_name and session_id, so k=v comes after s1.
        assertEquals("start" to args, report { LicenseTracker.trackStart("check", "s1", params) })
        assertEquals("cancel" to args, report { LicenseTracker.trackCancel("check", "s1", params) })
        assertEquals("success" to args, report { LicenseTracker.trackSuccess("check", "s1", params) })
        // A caller session_id key overrides the session argument: s1 is passed, but s2 appears in
        // its place.
        assertEquals(
            "start" to """{"func_name":"check","session_id":"s2"}""",
            report { LicenseTracker.trackStart("check", "s1", mapOf("session_id" to "s2")) }
        )
    }

    @Test
    fun failErrorArgumentsReplaceCallerKeys() {
        val params = mapOf("error_code" to "1", "error_msg" to "old")
        // Explicit code 403 and message replace the caller's error keys, written as strings.
        assertEquals(
            "fail" to """{"func_name":"check","session_id":"s1","error_code":"403","error_msg":"forbidden"}""",
            report { LicenseTracker.trackFail("check", "s1", params, 403, "forbidden") }
        )
        // Without error arguments, the caller's values 1 and old are kept.
        assertEquals(
            "fail" to """{"func_name":"check","session_id":"s1","error_code":"1","error_msg":"old"}""",
            report { LicenseTracker.trackFail("check", "s1", params) }
        )
    }
}
