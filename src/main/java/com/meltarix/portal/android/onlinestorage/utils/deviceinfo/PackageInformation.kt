package com.meltarix.portal.android.onlinestorage.utils.deviceinfo

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

class PackageInformation(private val context: Context) {

    /**
     * The app's package info, asked of the package manager once, on first use.
     */
    private val packageInfo: PackageInfo by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val versionName: String
        get() = packageInfo.versionName.orEmpty()

    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
