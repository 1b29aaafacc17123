package com.taptap.sdk.license.api

/**
 * License 模块对外服务接口
 */
interface LicenseService
