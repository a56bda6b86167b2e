/*
 * Fills a CocosContext step by step: each setter stores one value and returns this builder through
 * apply, so calls chain, and build hands the values to the constructor in its parameter order.
 */
package com.meltarix.portal.android.cocos.model.context

import com.meltarix.portal.android.cocos.model.context.types.AppBrand

/**
 * Collects the values of a CocosContext; a value set twice keeps the last one.
 */
class CocosContextBuilder {
    private var appName: String? = null
    private var debug = false
    private var deviceType: String? = null
    private var appBrand: AppBrand? = null
    private var language: String? = null
    private var manufacturer: String? = null
    private var model: String? = null
    /**
     * osVersion and versionCode stay 0 and debug stays false when never set, so a built context
     * cannot tell them from values set to those same numbers.
     */
    private var osVersion = 0
    private var versionName: String? = null
    private var versionCode = 0L
    private var elapsedTimeSinceInstall: Long? = null
    private var elapsedTimeSinceUpdate: Long? = null
    private val accounts = mutableListOf<Account>()

    fun setAppName(appName: String) = apply { this.appName = appName }

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setDeviceType(deviceType: String) = apply { this.deviceType = deviceType }

    fun setAppBrand(appBrand: AppBrand) = apply { this.appBrand = appBrand }

    fun setLanguage(language: String) = apply { this.language = language }

    fun setManufacturer(manufacturer: String) = apply { this.manufacturer = manufacturer }

    fun setModel(model: String) = apply { this.model = model }

    fun setOsVersion(osVersion: Int) = apply { this.osVersion = osVersion }

    fun setVersionName(versionName: String) = apply { this.versionName = versionName }

    fun setVersionCode(versionCode: Long) = apply { this.versionCode = versionCode }

    fun setElapsedTimeSinceInstall(elapsedTime: Long) = apply { elapsedTimeSinceInstall = elapsedTime }

    fun setElapsedTimeSinceUpdate(elapsedTime: Long) = apply { elapsedTimeSinceUpdate = elapsedTime }

    /**
     * Accounts add up in call order; adding the same account twice lists it twice.
     */
    fun addAccount(account: Account) = apply { accounts.add(account) }

    /**
     * toList copies the accounts, so a later addAccount leaves contexts already built unchanged.
     */
    fun build() = CocosContext(
        appName, debug, deviceType, appBrand, language, manufacturer, model, osVersion,
        versionName, versionCode, elapsedTimeSinceInstall, elapsedTimeSinceUpdate, accounts.toList()
    )
}
