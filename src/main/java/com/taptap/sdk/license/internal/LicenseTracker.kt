/*
 * Reports license lifecycle events (init, start, cancel, success, fail) as business logs through
 * an openlog handle obtained from the injected CoreService. Each track method builds a string map
 * with func_name, plus session_id and caller params for every event except init. It encodes that
 * map to JSON and passes it to reportBizLog under the single key "args". Encoding failures are
 * logged and replaced by a fixed placeholder, so the event is still sent. The openlog handle is
 * resolved on first report, so CoreService must be registered in Koin by then.
 */
package com.taptap.sdk.license.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.service.CoreService
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * License 模块事件追踪器
 */
object LicenseTracker : KoinComponent {

    /**
     * Resolved from Koin only when loggerHelper is first read, not when the object is created.
     */
    private val coreService by inject<CoreService>()

    /**
     * Computed once on first use and then cached, including a null result; after a null, every
     * later report goes only to the local TapLogger line.
     */
    private val loggerHelper: ITapOpenlog? by lazy {
        coreService.obtainOpenlog("TapLicense", "4.5.1")
    }

    /**
     * 上报初始化事件
     */
    internal fun trackInit() {
        val params = mutableMapOf(
            "func_name" to "init"
        )

        // If encoding throws, the event is still reported, with args set to the placeholder text
        // instead of JSON.
        val paramJson = try {
            TapJson.json.encodeToString(params)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }
        reportBizLog(
            "init",
            mapOf(
                "args" to (paramJson ?: "json convert error")
            )
        )
    }

    /**
     * 上报开始 License 请求事件
     */
    internal fun trackStart(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap()
    ) {
        val paramMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            // Caller params are added after the fixed keys, so they override them: params
            // mapOf("session_id" to "x") replaces the sessionId argument with "x".
            putAll(params)
        }

        val paramJson = try {
            TapJson.json.encodeToString(paramMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "start",
            mapOf("args" to (paramJson ?: "json convert error"))
        )
    }

    /**
     * 上报取消 License 请求事件
     */
    internal fun trackCancel(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap()
    ) {
        val paramMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            putAll(params)
        }

        val paramJson = try {
            TapJson.json.encodeToString(paramMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "cancel",
            mapOf("args" to (paramJson ?: "json convert error"))
        )
    }

    /**
     * 上报 License 请求成功事件
     */
    internal fun trackSuccess(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap()
    ) {
        val paramMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            putAll(params)
        }

        val paramJson = try {
            TapJson.json.encodeToString(paramMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "success",
            mapOf("args" to (paramJson ?: "json convert error"))
        )
    }

    /**
     * 上报 License 请求失败事件
     */
    internal fun trackFail(
        funcName: String,
        sessionId: String,
        params: Map<String, String> = emptyMap(),
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        val paramMap = mutableMapOf(
            "func_name" to funcName,
            "session_id" to sessionId
        ).apply {
            putAll(params)
        }

        // Error fields are added after the caller params and overwrite same-named entries. A null
        // code or message leaves its key out, and errorCode 1001 is stored as the string "1001".
        errorCode?.let { paramMap["error_code"] = it.toString() }
        errorMessage?.let { paramMap["error_msg"] = it }

        val paramJson = try {
            TapJson.json.encodeToString(paramMap)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", e = e)
            null
        }

        reportBizLog(
            "fail",
            mapOf("args" to (paramJson ?: "json convert error"))
        )
    }

    /**
     * 上报业务日志
     */
    private fun reportBizLog(action: String, paramMap: Map<String, String> = emptyMap()) {
        // Logs locally before the null-safe call, so every event appears in the log even when no
        // openlog handle exists.
        TapLogger.logi("TapLicense", "reportBizLog: action=$action, params=$paramMap")
        loggerHelper?.reportBusinessLog(action, paramMap)
    }
}
