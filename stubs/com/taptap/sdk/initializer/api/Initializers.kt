// Stand-in for the SDK core's Initializers: the names that module initializers are bound under.
package com.taptap.sdk.initializer.api

object Initializers {
    const val LICENSE = "license"
}
