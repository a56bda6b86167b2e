package com.meltarix.portal.android.onlinestorage.utils.drawing

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.meltarix.portal.android.onlinestorage.module.R

object StorageIndicatorColorProvider {

    /**
     * The colour of a storage bar that is percentage full: it warns from 75 and alarms from 90.
     */
    @JvmStatic
    @ColorInt
    fun provideStorageUsageColor(context: Context, percentage: Int): Int =
        ContextCompat.getColor(
            context,
            when {
                percentage >= 90 -> R.color.cloud_storage_usage_critical
                percentage >= 75 -> R.color.cloud_storage_usage_warning
                else -> R.color.cloud_storage_usage_normal
            }
        )
}
