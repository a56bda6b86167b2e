package com.meltarix.portal.android.cocos.model.context

import com.meltarix.portal.android.cocos.model.context.types.AppBrand

/**
 * What the app tells the configuration server about itself, its device and its accounts. The
 * elapsed times are in milliseconds, null when unknown.
 */
data class CocosContext(
    val appName: String?,
    val debug: Boolean,
    val deviceType: String?,
    val appBrand: AppBrand?,
    val language: String?,
    val manufacturer: String?,
    val model: String?,
    val osVersion: Int,
    val versionName: String?,
    val versionCode: Long,
    val elapsedTimeSinceInstall: Long?,
    val elapsedTimeSinceUpdate: Long?,
    val accounts: List<Account>
)
