package com.meltarix.portal.android.onlinestorage.config.cocos

import android.content.pm.PackageInfo
import android.os.Build

import com.meltarix.portal.android.cocos.model.context.Account
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

import java.util.Locale

/**
 * Base class for Cocos context providers. This class hides basic/default configuration values
 * required in most providers.
 *
 * @param T account object type
 */
abstract class GenericCocosContextProvider<T>(
    private val deviceClass: String,
    private val accounts: Array<T>,
    private val packageInfo: PackageInfo?,
    private val packageInformation: PackageInformation
) {

    /**
     * @return builder pre-filled with context values.
     */
    fun getPreFilledBuilder(): CocosContextBuilder {
        val builder = CocosContextBuilder()
        // Gives language and country joined by an underscore, for example "de_DE"; an empty
        // country leaves a trailing underscore.
        val language = Locale.getDefault().language + "_" + Locale.getDefault().country
        builder.setAppName("file")
        builder.setDebug(HostBuildConfig.isDebug())
        builder.setDeviceType(deviceClass)
        builder.setAppBrand(AppBrand.UNKNOWN)
        builder.setLanguage(language)
        builder.setManufacturer(Build.MANUFACTURER)
        builder.setModel(Build.MODEL)
        builder.setOsVersion(Build.VERSION.SDK_INT)
        builder.setVersionName(packageInformation.versionName)
        builder.setVersionCode(packageInformation.versionCode)
        // Without packageInfo, both elapsed times stay unset and the brand remains UNKNOWN.
        if (packageInfo != null) {
            // The result is in milliseconds since the first install, based on the device clock.
            builder.setElapsedTimeSinceInstall(System.currentTimeMillis() - packageInfo.firstInstallTime)
            builder.setElapsedTimeSinceUpdate(System.currentTimeMillis() - packageInfo.lastUpdateTime)
            builder.setAppBrand(getAppBrand(BrandHelper.detectBrand(packageInfo.packageName)))
        }
        // Accounts are added in array order; an empty array adds none.
        for (account in accounts) {
            builder.addAccount(getCocosAccount(account))
        }
        return builder
    }

    /**
     * @param brandId brand identifier
     * @return cocos app brand
     */
    private fun getAppBrand(brandId: Int): AppBrand =
            when (brandId) {
                0 -> AppBrand.GMX
                1 -> AppBrand.WEBDE
                2 -> AppBrand.MAILCOM
                3 -> AppBrand.EUE
                else -> AppBrand.UNKNOWN
            }

    /**
     * Converts an account object to a cocos account.
     *
     * @param account account object to be converted
     * @return cocos account
     */
    protected abstract fun getCocosAccount(account: T): Account
}
