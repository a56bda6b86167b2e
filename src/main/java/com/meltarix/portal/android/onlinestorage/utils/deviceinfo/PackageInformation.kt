package com.meltarix.portal.android.onlinestorage.utils.deviceinfo

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

class PackageInformation(private val context: Context) {

    /**
     * The app's version name, as the package manager has it.
     */
    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * The app's version code, as the package manager has it.
     */
    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        )
}
