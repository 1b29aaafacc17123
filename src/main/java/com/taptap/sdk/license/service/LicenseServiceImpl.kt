package com.taptap.sdk.license.service

import com.taptap.sdk.license.api.LicenseService

/**
 * License 服务实现
 */
internal class LicenseServiceImpl : LicenseService
