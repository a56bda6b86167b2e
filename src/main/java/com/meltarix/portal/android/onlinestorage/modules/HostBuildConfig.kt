package com.meltarix.portal.android.onlinestorage.modules

/**
 * The build type of the host app, which the host sets at its start.
 */
object HostBuildConfig {

    @JvmStatic
    var debug = false

    @JvmStatic
    fun isDebug() = debug
}
