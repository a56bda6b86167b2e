package com.meltarix.portal.android.onlinestorage.utils.deviceinfo

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

class PackageInformation(private val context: Context) {

    /**
     * The app's package info, as the package manager has it.
     */
    private val packageInfo: PackageInfo
        get() = context.packageManager.getPackageInfo(context.packageName, 0)

    val versionName: String
        get() = packageInfo.versionName.orEmpty()

    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
